// Stand-in for the LiteAV beauty demo panel (com.tencent.liteav.demo.beauty, demo code, not served):
// two sliders (beauty and whiteness, 0-9) that pass their level to the kit given to setProxy.
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Offers only beauty and whiteness, as two sliders from 0 to 9, while the LiteAV demo panel has
 * many more beauty and filter options.
 */
public class BeautyPanel extends LinearLayout {

    private final BeautyParams params = new BeautyParams();
    private IBeautyKit proxy;

    public BeautyPanel(Context context) {
        this(context, null);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(slider(true));
        addView(slider(false));
    }

    public void setProxy(IBeautyKit proxy) {
        this.proxy = proxy;
    }

    private SeekBar slider(final boolean beauty) {
        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setMax(9);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (beauty) {
                    params.mBeautyLevel = progress;
                    if (proxy != null) {
                        proxy.setBeautyLevel(progress);
                    }
                } else {
                    params.mWhiteLevel = progress;
                    if (proxy != null) {
                        proxy.setWhitenessLevel(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        return seekBar;
    }
}
