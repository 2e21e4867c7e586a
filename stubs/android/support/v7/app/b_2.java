/*
 * Stand-in for the support library's AlertDialog; its nested builder a_2 builds the framework's
 * AlertDialog: a(String) title, b(String) message, a(String, listener) button, c() show.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b_2 {

    public static class a_2 {

        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a_2 a(String title) {
            builder.setTitle(title);
            return this;
        }

        /**
         * The builder's context.
         */
        public Context a() {
            return builder.getContext();
        }

        public a_2 b(String message) {
            builder.setMessage(message);
            return this;
        }

        public a_2 a(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public AlertDialog c() {
            return builder.show();
        }
    }
}
