/*
 * Flow layout for ItemPanel's tiles. Each pass resets a cursor to the panel's start offsets and
 * places visible tiles left to right in list order, wrapping to a new row when a tile would cross
 * the right margin. Each row moves down by its tallest tile plus the vertical gap. Tiles with
 * border insets are shifted up and left by those insets and move the cursor on only by their inner
 * size, so their frames reach into the gaps.
 */
package app.menu8;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Iterator;

import app.dependents.AttributeGroup;
import app.dependents.ColumnExportStyle;

class ItemFlowLayout extends AttributeGroup
{
    ItemFlowLayout(ItemPanel itemPanel)
    {
        super();
        this.panel = itemPanel;
    }

    @Override
    protected void layoutChildren(ColumnExportStyle gp)
    {
        if (!this.panel.items.isEmpty())
        {
            // Configure layout state
            this.availableWidth = this.panel.getWidth();
            this.availableHeight = this.panel.getHeight();
            this.cursorX = ItemPanel.START_X;
            this.cursorY = ItemPanel.START_Y;
            // The cursor fields carry over between passes, so they must be reset here before any
            // tile is placed.
            this.rowHeight = 0; // initial

            // Start laying out all the children
            for (Iterator<DraggableItem> it = this.panel.items.iterator(); it.hasNext(); )
            {
                DraggableItem item = it.next();
                layoutItem(gp, item);
            }
        }
    }

    private void layoutItem(ColumnExportStyle gp, DraggableItem item)
    {
        // Invisible tiles take no space, so hiding a tile closes its gap on the next layout.
        if (item.isVisible())
        {
            // Compute an item-size
            Dimension size = item.getPreferredSize();

            // Check bounds and wrap if necessary...
            wrapIfNeeded(size, item);

            // Check item state + positioning
            if (item.hasBorderInsets())
            {
                // Placement logic
                placeItem(gp, item, size);
            }

            // Add to the internal layout
            else gp.setBounds(item, this.cursorX, this.cursorY, size.width, size.height);

            // Increment the cursor
            this.cursorX += size.width + ItemPanel.GAP_X;
            trackRowHeight(size);
        }
    }

    /**
     * Both branches end with size reduced by the insets, so the cursor and row height use the
     * inner size; they differ only in whether the bounds given to gp are the reduced size or the
     * full size. A 100x60 tile with insets of 4 moves the cursor on by 92 + 10.
     */
    private void placeItem(ColumnExportStyle gp, DraggableItem item, Dimension size)
    {
        Insets insets = item.getFrameInsets();
        // Shrink by the insets before placing the element
        if (this.isShrinkToFit()) { placeShrunk(gp, item, size, insets); }

            // Otherwise place at full size first, then shrink
        else { placeShrinkFirst(gp, item, size, insets); }
    }

    private void placeShrunk(ColumnExportStyle gp, DraggableItem item, Dimension size, Insets insets)
    {
        size.width -= insets.left + insets.right;
        size.height -= insets.top + insets.bottom;
        gp.setBounds(item, this.cursorX - insets.left, this.cursorY - insets.top, size.width, size.height);
    }

    private void placeShrinkFirst(ColumnExportStyle gp, DraggableItem item, Dimension size, Insets insets)
    {
        gp.setBounds(item, this.cursorX - insets.left, this.cursorY - insets.top, size.width, size.height);
        size.width -= insets.left + insets.right;
        size.height -= insets.top + insets.bottom;
    }


    private void wrapIfNeeded(Dimension size, DraggableItem item)
    {
        int widthToUse = size.width; // default
        if (item.hasBorderInsets())
        {
            Insets i = item.getFrameInsets();
            widthToUse -= i.left + i.right;
        }

        // A tile already at the row start is never wrapped, so a tile wider than the panel gets
        // its own row instead of leaving an empty one. With width 300, cursor 200 and a 100-wide
        // tile, 300 > 285, so the tile wraps.
        if (!(this.cursorX + widthToUse <= this.availableWidth - ItemPanel.START_X) &&
            this.cursorX != ItemPanel.START_X)
        {
            // Reset the cursor
            this.cursorX = ItemPanel.START_X;
            this.cursorY += this.rowHeight + ItemPanel.GAP_Y;

            // Reset the row height
            this.rowHeight = 0;
        }
    }

    private void trackRowHeight(Dimension size)
    {
        if (size.height > this.rowHeight)
        {
            this.rowHeight = size.height;
        }
    }

    private int cursorX, cursorY, rowHeight;
    private int availableWidth, availableHeight;
    final ItemPanel panel;
}
