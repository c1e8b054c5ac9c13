/*
 * Base for thumbnail panels that puts a header label to the right of the thumbnail and a content
 * component under that label, placed by hand in doLayout. Subclasses set the label text and pass
 * their component to setContent. Thumbnail position and width come from ThumbnailPanel, and the
 * spacing constants are scaled by UiScale.
 */
package app.notification;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.JComponent;

import app.util.UiScale;

abstract class LabeledThumbnailPanel extends ThumbnailPanel {
    
    private static final int gap = UiScale.getInstance().scale(5);
    private static final int rightPadding = UiScale.getInstance().scale(10);
    protected static final int bottomGap = UiScale.getInstance().scale(10);
    private static final int labelGap = UiScale.getInstance().scale(20);
    
    protected final StyledLabel label;

    /**
     * The label sits at imageX + imageWidth + labelGap, level with the image top, and is cut to
     * the right boundary. For example, with x at 150, the right boundary at 390 and a preferred
     * width of 300, the label gets width 240. The content fills the area from there to the right
     * and bottom margins, less padding and bottomGap.
     */
    @Override
    public void doLayout() {
        final int compWidth = getWidth();
        final int compHeight = getHeight();
        final int rightBoundary = compWidth-rightMargin;
        
        final int imgX = getImageX();
        final int imgY = getImageY();
        int x = imgX+getImageWidth()+labelGap;
        
        if (label.isVisible()) {
            Dimension size = label.getPreferredSize();
            if (x+size.width > rightBoundary) {
                size.width = rightBoundary - x;
            }
            label.setBounds(x, imgY, size.width, size.height);
        }
        
        if (content != null) {
            // With the label hidden, the content starts in the label's column at the image top.
            x = (label.isVisible() ? label.getX() : x);
            int y = (label.isVisible() ? label.getY() + label.getHeight() + gap : imgY);
            int w = compWidth-rightMargin-rightPadding-x;
            int h = compHeight-bottomMargin-bottomGap-y;
            content.setBounds(x, y, w, h);
        }
    }

    /**
     * Stays null until setContent; until then layout skips it and getContentHeight reports 0.
     */
    private JComponent content = null;

    /** The space between the label and the content. */
    protected final int contentGap = gap;

    /** Where the content starts: the top of the image, below the label when it shows. */
    protected final int getLabelHeight() {
        return getImageY() + (label.isVisible() ? label.getPreferredSize().height : 0);
    }

    /** The content's preferred height. */
    protected final int getContentHeight() {
        return content == null ? 0 : content.getPreferredSize().height;
    }
    
    protected final void setContent(JComponent component) {
        this.content = component;
    }

    protected LabeledThumbnailPanel(NotificationPanel owner) {
        super(owner);
        // The null layout leaves all placement to doLayout.
        setLayout(null);
        add(label = new StyledLabel());
        // Fixed preferred height of a scaled 200 plus the bottom margin; a width of 0 leaves the
        // width to the container.
        final int preferredHeight = UiScale.getInstance().scale(200)+bottomMargin;
        setPreferredSize(new Dimension(0, preferredHeight));
    }
    
    @Override
    protected final void repaintImage(Image img) {
        super.repaintImage(img);
        // The label's x depends on the image width, so a new image needs a fresh layout.
        revalidate();
    }

}
