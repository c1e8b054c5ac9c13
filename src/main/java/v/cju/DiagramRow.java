package v.cju;

/**
 * One row of a shape stacked in rows (DiagramRowModel), such as a region of a concurrent state:
 * its height, which the rows' resize panel drags.
 */
public class DiagramRow {

    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
