/*
 * Filters the adapter's full list (mAlbumsOrg) by title and gives the result to both the adapter's
 * getlist and the fragment's loadeddata; an empty query restores the full list.
 */
package app.onlinevideo.fragment;

import android.util.Log;
import android.widget.Filter;

import com.obvavex.fullscreenvideostatus.Modal.onlinedata;

import java.util.ArrayList;

public class VideoFilter extends Filter
{
    private final OnlineVideoFragment.VideoAdapter adapter;
    public VideoFilter(OnlineVideoFragment.VideoAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    /**
     * Runs off the UI thread, as Filter requires. A title matches when it contains the query
     * ignoring case, so "love" matches "My Love Song".
     */
    @Override
    public FilterResults performFiltering(CharSequence charSequence)
    {
        String charString = charSequence.toString();
        if (charString.isEmpty())
        {
            Log.e("bbbbb","charSequence2.."+charString);
            // For an empty query the full list object itself is returned, not a copy.
            adapter.getFragment().loadeddata = adapter.mAlbumsOrg;
        }
        else
        {
            Log.e("bbbbb","else..");
            ArrayList<onlinedata> filteredList = new ArrayList<>();
            for (onlinedata data : adapter.mAlbumsOrg)
            {
                if ((data.getTitle().toLowerCase().contains(charString.toLowerCase())) || data.getTitle().contains(charSequence))
                {
                    filteredList.add(data);
                    Log.e("bbbbb","arrayList  .size ..."+filteredList.size());
                    Log.e("bbbbb","arrayList  ...."+filteredList);
                    Log.e("bbbbb","mAlbumsOrg  ...."+ adapter.mAlbumsOrg.size());
                }
            }
            adapter.getFragment().loadeddata = filteredList;
            Log.e("bbbbb","getlist   ...."+adapter.getFragment().loadeddata);
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = adapter.getFragment().loadeddata;
        Log.e("bbbbb","filterResults   "+filterResults);
        return filterResults;
    }
    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults)
    {
        Log.e("bbbbb","filterResults.valuesv  ...   "+filterResults.values);
        Log.e("bbbbb","filterResults.charSequence  ...   "+charSequence);
        // Back on the UI thread, the result list becomes both the fragment's loadeddata and the
        // adapter's getlist before a full refresh.
        adapter.getFragment().loadeddata = (ArrayList<onlinedata>) filterResults.values;
        adapter.getlist = adapter.getFragment().loadeddata;
        adapter.notifyDataSetChanged();
    }
}
