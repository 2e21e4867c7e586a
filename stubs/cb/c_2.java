/*
 * Stand-in for a Google Mobile Ads SDK type that the mediation classes name; nothing calls it.
 */
package cb;

public class c_2 {

    public static class b_2 {
    }
}
