/*
 * Builds an exit confirmation dialog and shows it from inside the MainActivity constructor, so
 * creating one is enough to display it. OK dismisses the dialog and finishes the activity, while
 * Cancel only dismisses it. The other two constructors only pass through, with no layout, no
 * buttons and no show call.
 */
package com.quavino.music.components;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quavino.music.MainActivity;
import com.quavino.music.R;

public class COExitDialog extends Dialog {

    public COExitDialog(@NonNull final MainActivity activity) {
        super(activity);
        // Must come before setContentView, because the platform rejects window feature requests
        // once the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show, without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_app_exit);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A dim amount of 0.9 darkens the activity behind almost to black; it only takes effect
        // together with the dim flag added above.
        lp.dimAmount = 0.9f;
        getWindow().setAttributes(lp);

        final Button bDialogExitOK = findViewById(R.id.BDialogAppExitOK);
        bDialogExitOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bDialogExitOK.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Dismissing before finishing keeps the dialog window from staying attached to an
                // activity that is closing.
                dismiss();
                activity.finish();
            }
        });

        final Button bDialogExitCANCEL = findViewById(R.id.BDialogAppExitCANCEL);
        bDialogExitCANCEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bDialogExitCANCEL.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                dismiss();
            }
        });

        show();
    }

    public COExitDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected COExitDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
