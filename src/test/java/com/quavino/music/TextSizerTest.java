/*
 * Checks that the three text size buttons lower, reset and raise the WebView's text zoom in steps
 * of 5, held within 80 and 120.
 */
package com.quavino.music;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TextSizerTest extends AppCase {
    /**
     * The zoom carries over between calls. Starting from 100, one tap gives 95. Five more taps
     * would reach 70 but stop at 80. The reset gives 100 and one tap up gives 105. Ten more taps
     * would reach 155 but stop at 120.
     */
    private int zoomAfter(int button, int taps) {
        for (int i = 0; i < taps; i++) {
            binding.TopMenu.TextSizer.getChildAt(button).performClick();
        }
        return binding.WebView.getSettings().getTextZoom();
    }

    @Test
    public void smallerResetAndLargerStepTheTextZoomByFiveAndStopAt80And120() {
        assertEquals(95, zoomAfter(0, 1));
        assertEquals(80, zoomAfter(0, 5));
        assertEquals(100, zoomAfter(1, 1));
        assertEquals(105, zoomAfter(2, 1));
        assertEquals(120, zoomAfter(2, 10));
    }
}
