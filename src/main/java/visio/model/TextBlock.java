package visio.model;

/**
 * The text margins of a shape or style sheet, as read from its TextBlock element.
 */
public class TextBlock extends ModelElement2 {

    private double leftMargin;
    private double rightMargin;
    private double topMargin;
    private double bottomMargin;

    public TextBlock() {
    }

    public double getLeftMargin() {
        return this.leftMargin;
    }

    public void setLeftMargin(double leftMargin) {
        this.leftMargin = leftMargin;
    }

    public double getRightMargin() {
        return this.rightMargin;
    }

    public void setRightMargin(double rightMargin) {
        this.rightMargin = rightMargin;
    }

    public double getTopMargin() {
        return this.topMargin;
    }

    public void setTopMargin(double topMargin) {
        this.topMargin = topMargin;
    }

    public double getBottomMargin() {
        return this.bottomMargin;
    }

    public void setBottomMargin(double bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
