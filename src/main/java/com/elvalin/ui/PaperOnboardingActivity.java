/*
 * Shows a three-page introduction until the user leaves it through the go button, then hands over
 * to HomeActivity. The Tour flag in the shared media preferences records that exit, and on later
 * launches onCreate sees it and opens the home screen straight away. While the user pages, the go
 * button's label shows whether the last page is reached.
 */
package com.elvalin.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvalin.BaseApp;
import com.elvalin.R;
import com.elvalin.utils.Constants;
import com.elvalin.utils.Utils;
import com.ramotion.paperonboarding.PaperOnboardingEngine;
import com.ramotion.paperonboarding.PaperOnboardingPage;
import com.ramotion.paperonboarding.listeners.PaperOnboardingOnChangeListener;
import com.ramotion.paperonboarding.listeners.PaperOnboardingOnRightOutListener;

import java.util.ArrayList;

public class PaperOnboardingActivity extends BaseApp  {
    @BindView(R.id.txt_go)
    TextView txtGo;
    /**
     * Static; onCreate assigns it before the Tour check and before any click can write through it.
     */
    private static SharedPreferences mediaPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_main_layout);

        ButterKnife.bind(this);

        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);


        // finish() does not end onCreate, so the onboarding engine below is still built for the
        // closing screen.
        if (mediaPrefs.getString(Constants.Tour, "").equalsIgnoreCase("Y")) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        PaperOnboardingEngine engine = new PaperOnboardingEngine(findViewById(R.id.onboardingRootView), getDataForOnboarding(), getApplicationContext());

        engine.setOnChangeListener(new PaperOnboardingOnChangeListener() {
            @Override
            public void onPageChanged(int oldElementIndex, int newElementIndex) {
                // Index 2 is the third and last page, so the label reads NEXT there and SKIP on
                // every other page.
                if (newElementIndex == 2) {
                    txtGo.setText(getResources().getString(R.string.txt_NEXT));

                } else {
                    txtGo.setText(getResources().getString(R.string.txt_SKIP));

                }
            }
        });

        // Swiping past the last page does nothing here.
        engine.setOnRightOutListener(new PaperOnboardingOnRightOutListener() {
            @Override
            public void onRightOut() {
            }
        });
    }

    /**
     * Pages appear in list order, so the index checked in onPageChanged depends on this order and
     * count.
     */
    private ArrayList<PaperOnboardingPage> getDataForOnboarding() {
        // prepare data
        PaperOnboardingPage scr1 = new PaperOnboardingPage("Photo Selection", "Pick maximum number of photo from gallery for verity of photo grid.",
                Color.parseColor("#678FB4"), R.drawable.screen2, R.drawable.icon1);
        PaperOnboardingPage scr2 = new PaperOnboardingPage("Frame Selection", "Various photo frame base on your selected photo. Select frame and make awesome photo.",
                Color.parseColor("#65B0B4"), R.drawable.screen1, R.drawable.icon2);
        PaperOnboardingPage scr3 = new PaperOnboardingPage("Save & Share", "Can save and share your photo with friend from WhatsApp, Facebook, etc..",
                Color.parseColor("#9B90BC"), R.drawable.screen3, R.drawable.icon3);

        ArrayList<PaperOnboardingPage> elements = new ArrayList<>();
        elements.add(scr1);
        elements.add(scr2);
        elements.add(scr3);
        return elements;
    }


    @OnClick(R.id.txt_go)
    public void onViewClicked() {
        // Setting Tour to Y before leaving makes the next onCreate jump straight to the home
        // screen.
        Utils.storeStateOfString(mediaPrefs, Constants.Tour, "Y");
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
