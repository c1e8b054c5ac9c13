/*
 * Pairs a VOB root with a path inside it to name a location in a view. Two instances are equal
 * only when both the path and the VOB match as strings.
 */
package clearcase;

public class ViewPath2 {

    private String vob;
    private String path;

    public ViewPath2(String vob, String path) {
        this.vob = vob;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getVob() {
        return vob;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof ViewPath2) {
            ViewPath2 p = (ViewPath2) obj;
            return p.path.equals(path) && p.vob.equals(vob);
        }
        return false;
    }
}
