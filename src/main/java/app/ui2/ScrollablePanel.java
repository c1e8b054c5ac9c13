/*
 * Scrollable view that ContentPane puts in its scroll pane. It always stretches to the viewport's
 * width and scrolls by 10 pixels per unit or block. The fitHeight flag decides whether it is sized
 * to the viewport's height or keeps its own height and scrolls vertically.
 */
package app.ui2;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

class ScrollablePanel extends JPanel implements Scrollable
{
    private boolean fitHeight = true;
    final ContentPane owner;

    ScrollablePanel(ContentPane owner_)
    {
        super();
        owner = owner_;
    }

    public void setFitHeight(boolean fit_)
    {
        fitHeight = fit_;
    }

    public Dimension getPreferredScrollableViewportSize()
    {
        return null;
    }

    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
    {
        return 10;
    }

    public boolean getScrollableTracksViewportHeight()
    {
        // Inverted: when fitHeight is true this returns false, so the panel keeps its preferred
        // height and scrolls vertically. When it is false, the panel is stretched to the viewport
        // height.
        return (fitHeight == false);
    }

    public boolean getScrollableTracksViewportWidth()
    {
        // Always tracking width means there is never a horizontal scroll bar, so content must wrap
        // or shrink to the visible width.
        return true;
    }

    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
    {
        return 10;
    }
}
