/*
 * Continues a page load for the online video screen once the token request returns. A 200 response
 * is turned into a Bearer header. A Retrofit client, built on the base URL that serverUrl returns,
 * then fetches the API links, and the first link's video status API is stored on the screen. A
 * second request sends that endpoint, the header, currentPage and index. The returned items are
 * appended to videoList and pushed to the adapter, which updates totalPages, pageSize, isLoading
 * and isFinished. Every failure path, whether a non-200 status, missing links or a network error,
 * calls pageLoadFailed and shows a toast.
 */
package app.onlinevideo.fragment;

import android.util.Log;
import android.widget.Toast;

import com.obvavex.fullscreenvideostatus.Modal.APIClient_data;
import com.obvavex.fullscreenvideostatus.Modal.Alldataexample;
import com.obvavex.fullscreenvideostatus.Modal.Api_onlinedata;
import com.obvavex.fullscreenvideostatus.Modal.RetrofitClient;
import com.obvavex.fullscreenvideostatus.Modal.Tokanmodal;
import com.obvavex.fullscreenvideostatus.Modal.apiLinkk;
import com.obvavex.fullscreenvideostatus.Modal.newexample;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoTokenCallback implements Callback<Tokanmodal> {
    public final OnlineData_VideoPlay videoPlay;
    /**
     * Chooses how the adapter is notified: false triggers a full notifyDataSetChanged, true
     * notifies only the range inserted at the end.
     */
    public final boolean shuffle;

    public VideoTokenCallback(OnlineData_VideoPlay data_videoPlayer, boolean shuffle){
        this.videoPlay = data_videoPlayer;
        this.shuffle = shuffle;
    }

    @Override
    public void onResponse(Call<Tokanmodal> call, Response<Tokanmodal> response) {

        // Only status 200 continues; any other code, including other 2xx codes, is treated as a
        // failed page.
        if (response.code() == 200 ) {

            Log.e("KKKKKKKKKK", "response bbb...0000..." + response);
            Log.e("KKKKKKKKKK", "response bbb...0000...  mParam2 :: "+videoPlay.index);

            Tokanmodal tokanmodal = response.body();



            Log.e("KKKKKKKKKK", "alldata..size.....");
            Log.e("KKKKKKKKKK", "response.body()   ..." + String.valueOf(response.body()));
            Log.e("KKKKKKKKKK", "tokanmodal..........");

            // Example: token "abc" becomes "Bearer abc". The nested callbacks capture this value
            // for the page request.
            String TOKEn = "Bearer " + tokanmodal.getToken();
            Retrofit.Builder builder = new Retrofit.Builder();
            // A new Retrofit instance with a Gson converter is built on every token response. It
            // serves only the links request; the page request uses the client from RetrofitClient.
            builder.baseUrl(APIClient_data.serverUrl("http://203.0.113.10:1133/"));
            GsonConverterFactory converterFactory = GsonConverterFactory.create();
            builder.addConverterFactory(converterFactory);
            Retrofit build = builder.build();
            Api_onlinedata service = build.create(Api_onlinedata.class);
            // first fetch the API links, then load the video page from the link it returns
            service.getAPIlinks().enqueue(new Callback<newexample>() {
                @Override
                public void onResponse(Call<newexample> call, Response<newexample> response) {

                    Log.e("vvvvvvvvvvvvvvvvv", "response bbb.url ..0000..." + response);

                    newexample newexampleapiURL = response.body();
                    // A null body or an empty link list fails the page. This check comes before
                    // get(0), so that call always has an element.
                    if (newexampleapiURL == null || newexampleapiURL.getAPIlinks().isEmpty()) {
                        pageLoadFailed();
                        Toast.makeText(videoPlay,"data not found",Toast.LENGTH_SHORT).show();
                        return;
                    }



                    // Only the first link entry is used. Its video status API is stored on the
                    // screen and passed as the endpoint of the page request.
                    videoPlay.videoStatusApi = ((apiLinkk) newexampleapiURL.getAPIlinks().get(0)).getVideoStatusAPI();
                    Log.e("KKKKKKKKKK", "mParam2......"+videoPlay.index);

                    Api_onlinedata retrofitClient = RetrofitClient.getRetrofitClient();
                    // currentPage is sent as it stands, as a string. On failure, pageLoadFailed
                    // steps it back by one.
                    retrofitClient.Alldatavideo(videoPlay.videoStatusApi,  TOKEn, String.valueOf(videoPlay.currentPage),  videoPlay.index).enqueue(new Callback<Alldataexample>() {
                        @Override
                        public void onResponse(Call<Alldataexample> call, Response<Alldataexample> response) {

                            if( response.code()==200 ){

                                Log.e("KKKKKKKKKK", "Alldataresponce......"+response);

                                Alldataexample Alldata = response.body();
                                // A 200 response with no body changes nothing on the screen,
                                // isLoading included.
                                if (Alldata != null) {
                                    videoPlay.totalPages = Alldata.getTotalPages();
                                    videoPlay.pageSize = Alldata.getRecordsPage();
                                    videoPlay.newVideos = Alldata.getData();
                                    Log.e("KKKKKKKKKK", "Alldata.....0000......getTotalRecords ::: "+Alldata.getTotalRecords());
                                    Log.e("KKKKKKKKKK", "Alldata......0000.......totalpage111 ::: "+videoPlay.totalPages);
                                    Log.e("KKKKKKKKKK", "Alldata......0000.......pageSize ::: "+videoPlay.pageSize);

                                    // videoList only grows. The adapter is given that same list,
                                    // so both refer to one object.
                                    videoPlay.videoList.addAll(videoPlay.newVideos);
                                    Log.e("KKKKKKKKKK", "Alldata size .............  cur_All_data   "+videoPlay.newVideos.size());

                                    if (!shuffle) {
                                        // Both branches shuffle videoListCopy, not videoList, so
                                        // the rows appear in the order the pages arrived.
                                        Collections.shuffle(videoPlay.videoListCopy);
                                        Log.e("KKKKKKKKKK", "..............11111  ");
                                        videoPlay.adapter.videos = videoPlay.videoList;
                                        Log.e("llll....", "setList...0000......list :: "+videoPlay.adapter.videos.size());
                                        videoPlay.adapter.notifyDataSetChanged();
                                    } else {
                                        Collections.shuffle(videoPlay.videoListCopy);
                                        Log.e("KKKKKKKKKK", "..............222222  ");
                                        // Example: videoList held 20 items and this page adds 10.
                                        // The size becomes 30, start is 20, and rows 20 to 29 are
                                        // reported as inserted.
                                        int start = videoPlay.videoList.size() - videoPlay.newVideos.size();
                                        videoPlay.adapter.videos = videoPlay.videoList;
                                        videoPlay.adapter.notifyItemRangeInserted(start, videoPlay.newVideos.size());
                                        Log.e("llll....", "addAll...0000......list :: "+videoPlay.adapter.videos.size());
                                    }
                                    videoPlay.isLoading = false;

                                    // isFinished is true only on exact equality. For example, with
                                    // totalPages 5 it becomes true once page 5 has loaded.
                                    videoPlay.isFinished = videoPlay.totalPages == videoPlay.currentPage;

                                }

                            }else {
                                Log.e("KKKKKKKKKK", "fail");
                                Log.e("KKKKKKKKKK", "response......"+response);
                                pageLoadFailed();
                                Toast.makeText(videoPlay,"data not found",Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void onFailure(Call<Alldataexample> call, Throwable t) {

                            pageLoadFailed();
                            Toast.makeText(videoPlay,"data not found",Toast.LENGTH_SHORT).show();
                        }
                    });


                    // These logs run as soon as the page request is queued, before its response
                    // arrives, because enqueue returns immediately.
                    Log.e("vvvvvvvvvvvvvvvvv", "newexample .:::::::::::::."+((apiLinkk) newexampleapiURL.getAPIlinks().get(0)).getVideoStatusAPI());
                    Log.e("vvvvvvvvvvvvvvvvv", "urlString   :::::::::::::::"+((apiLinkk) newexampleapiURL.getAPIlinks().get(0)).getVideoStatusAPI());

                }

                @Override
                public void onFailure(Call<newexample> call, Throwable t) {

                    pageLoadFailed();
                    Toast.makeText(videoPlay,"data not found",Toast.LENGTH_SHORT).show();
                }
            });

        }else {
            pageLoadFailed();
            Toast.makeText(videoPlay,"data not found",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Call<Tokanmodal> call, Throwable t) {

        pageLoadFailed();
        Toast.makeText(videoPlay,"data not found",Toast.LENGTH_SHORT).show();
    }

    /** A page request that brought no page: the next request asks for the same page again. */
    public void pageLoadFailed() {
        videoPlay.isLoading = false;
        // Example: a failed request for page 3 leaves currentPage at 2 and isLoading false.
        videoPlay.currentPage--;
    }
}
