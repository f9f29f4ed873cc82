/*
 * Shows the activity_make_icon_match layout and, ten seconds after creation, saves the bound frame
 * view into a new file named "Match Shape" through FileUtils. The outcome is only logged, and
 * onDestroy cancels a capture that is still waiting.
 */
package com.elvalin.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvalin.BaseApp;
import com.elvalin.R;
import com.elvalin.ui.grid.Callback;
import com.elvalin.ui.grid.FileUtils;
import com.elvalin.ui.grid.ratio.RatioRelativeLayout;

import java.io.File;

public class MakeIconActivity extends BaseApp {

    @BindView(R.id.frame_view)
    RatioRelativeLayout frameView;

    /**
     * Created on the thread that constructs the activity, so the delayed capture runs on the main
     * thread, where touching the view is allowed.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_icon_match);
        ButterKnife.bind(MakeIconActivity.this);

        handler.postDelayed(new Runnable() {

            @Override

            public void run() {


                File image = FileUtils.getNewFile(MakeIconActivity.this,"Match Shape");
                // The view, the target file and the value 100 are passed straight to FileUtils.
                // The callback only writes a log line for either result.
                FileUtils.saveframe_View(frameView, image,100,new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.e("onSuccess", getString(R.string.icon_create));
                    }

                    @Override
                    public void onFailed() {
                        Log.e("onFailed", getString(R.string.icon_not_create));
                    }
                });
            }
        }, 10 * 1000); // wait for 10 seconds
    }

    @Override
    protected void onDestroy() {
        // A capture still pending would save the view of a screen that is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
