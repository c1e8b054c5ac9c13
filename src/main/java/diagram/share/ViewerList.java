/*
 * Panel for a scroll pane's viewport that keeps the viewport's width and grows in height, so items
 * lay out to the visible width and scroll vertically.
 */
package diagram.share;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

class ViewerList extends JPanel implements Scrollable {

    public ViewerList( LayoutManager lm ) {
        super( lm );
    }

    //
    // Scrollable implementation
    //
    public Dimension getPreferredScrollableViewportSize() {
        return null;
    }

    /**
     * The steps are 10 scaled pixels per unit and 30 per block, the same for both orientations and
     * directions.
     */
    public int getScrollableUnitIncrement( Rectangle visableRect, int orientation, int direction ) {
        return app.util.UiScale.getInstance().scale( 10 );
    }

    public int getScrollableBlockIncrement( Rectangle visableRect, int orientation, int direction ) {
        return app.util.UiScale.getInstance().scale( 30 );
    }

    /**
     * Tracking the width makes the layout fit the viewport's width, while not tracking the height
     * lets the panel grow taller and scroll.
     */
    public boolean getScrollableTracksViewportWidth() {
        return true;
    }

    public boolean getScrollableTracksViewportHeight() {
        return false;
    }

}
