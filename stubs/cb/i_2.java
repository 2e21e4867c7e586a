/*
 * Stand-in for a Google Mobile Ads SDK type that the mediation classes name; nothing calls it.
 */
package cb;

public class i_2 {
}
