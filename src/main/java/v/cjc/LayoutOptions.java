package v.cjc;

/**
 * How the shapes of a part preview are laid out: the layout style and the largest size, in
 * pixels, a preview takes.
 */
public class LayoutOptions {

    private int style;

    private int maximum;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }
}
