/*
 * Settings screen that inflates a settings layout, binds its cards and shows the folder downloads
 * are saved in. Three cards start external activities. One opens a share chooser with promotional
 * text, one shows the privacy policy in a viewer, and one opens the current package's store page
 * with a web fallback. The storage path is rebuilt from the external storage root, the Downloads
 * folder and the app name on every view creation, and it is only displayed.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.obvavex.fullscreenvideostatus.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingFragment extends Fragment {
    /**
     * Views are bound in onCreateView and stay null until it has run.
     */
    public RelativeLayout baddbotom;
    public TextView xml_length_path;
    public CardView xml_length_story, xml_details, xml_Rateus_cardv, xml_Policy;
    public FrameLayout fl_adplace , xml_length_layout_frame;
    /**
     * The system re-creates fragments through this public no-argument constructor, so it must keep
     * taking no arguments.
     */
    public SettingFragment() {
        Log.d("i----","SettingFragment44");
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments bundle under param1 and param2, so they survive the
     * system re-creating the fragment.
     */
    public static SettingFragment newInstance(String param1, String param2) {
        Log.d("i----","SettingFragment");
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("i----","onCreate");
        // The null check covers a fragment built with the constructor directly instead of
        // newInstance.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("i----","onCreateView");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        Log.d("i----","R.layout.fragment_setting");
        // Each lookup assumes the id exists in fragment_setting. A missing id yields null, and the
        // listener set on it below would then throw.
        xml_length_path = (TextView) view.findViewById(R.id.pathstorage);
        xml_length_story = (CardView) view.findViewById(R.id.storage);
        xml_details = (CardView) view.findViewById(R.id.share);
        xml_Rateus_cardv = (CardView) view.findViewById(R.id.Rateus);
        xml_length_layout_frame = (FrameLayout) view.findViewById(R.id.fram);
        xml_Policy = (CardView) view.findViewById(R.id.policy);
        fl_adplace = view.findViewById(R.id.fl_adplaceholder);
        baddbotom = (RelativeLayout) view.findViewById(R.id.ad_bottom);
        // Builds a plain-text send intent and wraps it in a chooser, so the user picks a target
        // app on each tap.
        xml_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("i----","Share");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // The body is the app name followed by a fixed description and store address,
                // ending in two newlines.
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+ "   Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus" + "\n\n");
                startActivity (Intent.createChooser(intent, "Share via"));


            }
        });
        // Opens the fixed privacy policy web page through an ACTION_VIEW intent.
        xml_Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/2021/06/privacy-policy-this-page-is-used-to.html"));
                startActivity (i);
            }
        });

        xml_Rateus_cardv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is read only when the card is tapped, while the fragment is
                // attached, to get the package id for the store lookup.
                final String appPackageName = getActivity().getPackageName();
                Log.d("i----","Rateus");
                // Tries the market: scheme first. If no store app can handle it, the web store URL
                // for the same package is opened instead.
                try {
                    startActivity (new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    startActivity (new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        String o_mainpath1;
        // Example: with an external root of /storage/emulated/0 and an app name X, the path is
        // /storage/emulated/0/Download/X/, trailing slash included.
        o_mainpath1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name) + "/";

        Log.e("kkkkkkkkkkkkkkkk", ".....onCreateView..string.." + o_mainpath1);
        // Only the label is set here. The directory is neither created nor checked.
        xml_length_path.setText(o_mainpath1);
        return view;
    }

}
