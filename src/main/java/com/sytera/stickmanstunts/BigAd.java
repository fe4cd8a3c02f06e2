/*
 * Builds a promo view: a fixed 750x392 image scaled by ratio, with a close button in its top-right
 * corner. Tapping close just removes the view from bigAdHolder; tapping elsewhere also opens the
 * store page of another game. showingPromo is raised on construction and cleared by either tap.
 */
package com.sytera.stickmanstunts;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class BigAd extends LinearLayout {

    public BigAd(final Context context, final LinearLayout bigAdHolder, final float ratio) {
        super(context);
        // Kept because inside the listeners, this means the listener, not the view.
        final BigAd ad = this;
        BmxGameActivity.showingPromo = true;
        // With ratio 0.5 the ad is 375x196 and the close button 34x34, with 10-unit margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (750 * ratio), (int) (392 * ratio));
        setLayoutParams(params);
        setBackgroundResource(R.drawable.bigad);

        LinearLayout close = new LinearLayout(context);
        close.setBackgroundResource(R.drawable.closebutton);

        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams((int) (68 * ratio),
                (int) (68 * ratio));
        closeParams.rightMargin = (int) (20 * ratio);
        closeParams.topMargin = (int) (20 * ratio);

        close.setLayoutParams(closeParams);

        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                bigAdHolder.removeView(ad);
                BmxGameActivity.showingPromo = false;
            }
        });
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                bigAdHolder.removeView(ad);
                BmxGameActivity.showingPromo = false;
                MoreGames.openStore(context, MoreGames.MAFIA_SHOOTOUT);
            }
        });
        setGravity(Gravity.RIGHT);
        addView(close);
    }
}
