package app.layout4;

/**
 * An edge label's layout as ChainedLayouter saves it before the wrapped layout runs: the label's
 * upper-left corner and the side bits of its placement. It is a LabelLayout, as the other
 * layouters read the saved label layouts.
 */
public class SavedLabelLayout extends LabelLayout {

    public SavedLabelLayout(double x, double y, byte sides) {
        super(0.0, 0.0, sides);
        setLocation(x, y);
    }
}
