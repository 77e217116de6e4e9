/*
 * Ad listener built for an ad row's view holder; a failed ad load triggers no action here.
 */
package app.onlinevideo.fragment;

import com.google.android.gms.ads.AdListener;

public class AdLoadListener extends AdListener{
    public AdLoadListener(OnlineVideoFragment.VideoAdapter.AdViewHolder viewHolder) {
    }


    @Override
    public void onAdFailedToLoad(int i) {

    }
}
