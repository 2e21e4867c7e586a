/*
 * Stand-in for the image loader's request options: e() asks for a centre crop, c() hands the
 * options on as they are.
 */
package bg;

public class f_2 {

    public boolean centerCrop;

    public f_2 e() {
        centerCrop = true;
        return this;
    }

    public f_2 c() {
        return this;
    }
}
