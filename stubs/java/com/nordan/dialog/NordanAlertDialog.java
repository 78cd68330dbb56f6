/*
 * Stand-in for the NordanAlertDialog library (no registry serves it): a platform AlertDialog with
 * the title, message and two buttons; the positive one runs its callback.
 */
package com.nordan.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Wraps a platform AlertDialog, and build adds the positive button from its stored label and
 * callback.
 */
public class NordanAlertDialog {

    private final AlertDialog dialog;

    private NordanAlertDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        private String positiveText;
        private Runnable onPositive;

        public Builder(Activity activity) {
            builder = new AlertDialog.Builder(activity);
        }

        /**
         * The dialog type and the animation are ignored here, while the library styles and
         * animates the dialog by them.
         */
        public Builder setDialogType(DialogType type) {
            return this;
        }

        public Builder setAnimation(Animation animation) {
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            builder.setCancelable(cancellable);
            return this;
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            positiveText = text;
            return this;
        }

        public Builder onPositiveClicked(Runnable listener) {
            onPositive = listener;
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            builder.setNegativeButton(text, null);
            return this;
        }

        public NordanAlertDialog build() {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                if (onPositive != null) onPositive.run();
            });
            return new NordanAlertDialog(builder.create());
        }
    }
}
