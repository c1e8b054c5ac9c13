/*
 * The panel that holds the swatch row and tells the surrounding scroll view its size and scroll
 * steps. It never stretches to the viewport and scrolls by one 15-pixel swatch per unit or five
 * per block.
 */
package app.palette;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

class ScrollablePalette extends JPanel implements Scrollable {
    ScrollablePalette(ColorPalette palette) {
        this.palette = palette;
    }

    public boolean getScrollableTracksViewportHeight() {
        return false;
    }

    public boolean getScrollableTracksViewportWidth() {
        return false;
    }

    // swatches are 15 pixels square
    public Dimension getPreferredScrollableViewportSize() {
        // With 17 colors this gives 17*15+1 = 256 by 15. The leading none swatch is not part of
        // this count.
        return new Dimension(palette.colors.length * 15 + 1, 15);
    }

    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        return 75;
    }

    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        return 15;
    }
  
    
    final ColorPalette palette;
}
