/*
 * Wraps a platform AlertDialog. The Builder collects a title, the list from resources, a checked
 * index and two callbacks, and show() builds and displays the AlertDialog, stores it in one Dialog
 * and returns that Dialog. The same Dialog is handed to the button callback.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zennevan.videoplayer.R;

/**
 * A single-choice list dialog with one button. The list comes from the resume_choices array;
 * a choice is handed to the ChoiceCallback at once, and the button to the ButtonCallback.
 */
public final class Dialog {

    public interface ChoiceCallback {
        boolean onSelection(int index);
    }

    public interface ButtonCallback {
        void onClick(Dialog dialog);
    }

    private AlertDialog alertDialog;

    /**
     * Call only after show() has set alertDialog.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }

    public static final class Builder {
        private final Context context;
        private final Dialog dialog = new Dialog();
        private String title;
        private CharSequence[] items;
        private ButtonCallback buttonCallback;
        private int checked;
        private ChoiceCallback choiceCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Call before show(), or the items handed to the AlertDialog stay null.
         */
        public Builder prepareList() {
            items = context.getResources().getTextArray(R.array.resume_choices);
            return this;
        }

        public Builder onButton(ButtonCallback callback) {
            buttonCallback = callback;
            return this;
        }

        /**
         * checked is the row marked when the dialog opens; left unset it is 0, the first row.
         */
        public Builder singleChoice(int checked, ChoiceCallback callback) {
            this.checked = checked;
            choiceCallback = callback;
            return this;
        }

        public Dialog show() {
            dialog.alertDialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // Fires on every tap of a row, so a choice takes effect before OK is
                            // pressed; the returned boolean is dropped.
                            choiceCallback.onSelection(which);
                        }
                    })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // Passes the wrapper so the callback can dismiss it.
                            buttonCallback.onClick(dialog);
                        }
                    })
                    .show();
            return dialog;
        }
    }
}
