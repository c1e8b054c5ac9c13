/*
 * Stand-in for the column view of the spreadsheet library the product bundles (package v.asu):
 * a column's width, whether it is fitted to its content and whether it is hidden.
 */
package v.asu;

public class h {

    private int size;
    private boolean autosize;
    private boolean hidden;

    public void b(int size) {
        this.size = size;
    }

    public int c() {
        return size;
    }

    public void b(boolean autosize) {
        this.autosize = autosize;
    }

    public boolean f() {
        return autosize;
    }

    public void a(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean g() {
        return hidden;
    }
}
