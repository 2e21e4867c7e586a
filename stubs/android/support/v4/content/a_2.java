/*
 * Stand-in for the support library's ContextCompat under its short name: c() reads a colour.
 */
package android.support.v4.content;

import android.content.Context;

public class a_2 {

    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
