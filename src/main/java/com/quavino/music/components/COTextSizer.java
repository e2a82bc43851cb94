/*
 * A three-button row that sets the web view's text zoom in percent: child 0 lowers it by 5, child
 * 1 resets it to 100, and child 2 raises it by 5. The zoom stays within 80 to 120, and the haptic
 * click plays only when the value changes or is reset.
 */
package com.quavino.music.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.LinearLayout;

import com.quavino.music.databinding.ActivityMainBinding;

public class COTextSizer extends LinearLayout {

    /**
     * The percentage passed to setTextZoom; it is kept here and never read back from the web view
     * settings.
     */
    private int textSize = 100;
    private ActivityMainBinding binding;

    public COTextSizer(Context context) {
        super(context);
    }

    public COTextSizer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COTextSizer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COTextSizer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initialize(final ActivityMainBinding binding){
        this.binding = binding;

        getChildAt(2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // From 100, four taps give 105, 110, 115 and 120. At 120 the check fails, so a
                // fifth tap does nothing, haptics included.
                if(textSize < 120){
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                    textSize = textSize + 5;
                    binding.WebView.getSettings().setTextZoom(textSize);
                }
            }
        });

        getChildAt(1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                textSize = 100;
                binding.WebView.getSettings().setTextZoom(textSize);
            }
        });

        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // From 100, four taps give 95, 90, 85 and 80, and then the value stops.
                if(textSize > 80){
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                    textSize = textSize - 5;
                    binding.WebView.getSettings().setTextZoom(textSize);
                }
            }
        });


    }
}
