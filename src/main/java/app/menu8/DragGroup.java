/*
 * Keeps an ordered group of at most three tiles, with a two-way link between each tile and its
 * group. add pulls a tile out of any previous group, dissolving that group if only one tile is
 * left, and then records this group on the tile; remove clears the link. dragTo and insertAt
 * reorder tiles inside the group, and dragTo picks the slot from the mouse position.
 */
package app.menu8;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

public class DragGroup {

    private final List<DraggableItem> tiles = new ArrayList<>(MAX_SIZE);

    private static final int MAX_SIZE = 3;

    public boolean add(DraggableItem tile)
    {
        boolean addedSuccessfully = false;
        // A full group, or a tile already in this group, leaves everything unchanged and returns
        // false.
        if (this.size() < MAX_SIZE)
        {
            DragGroup tileGroup = tile.getGroup();
            if (tileGroup != this)
            {
                // Remove tile from other column if necessary
                if (tileGroup != null)
                {
                    tileGroup.remove(tile);
                    // A group reduced to one tile is dissolved, so its last tile ends up with no
                    // group.
                    tileGroup.removeIfSingle();
                }

                // Add to list
                this.tiles.add(tile);

                // Destination reference
                tile.setGroup(this);

                addedSuccessfully = true;
            }
        }

        return addedSuccessfully;
    }

    public void remove(DraggableItem tile)
    {
        if (tile.getGroup() == this)
        {
            this.tiles.remove(tile);
            tile.setGroup(null);
        }
    }

    public DraggableItem first()
    {
        return !this.tiles.isEmpty() ? this.tiles.get(0) : null;
    }

    public Iterator<DraggableItem> iterator()
    {
        return this.tiles.iterator();
    }

    public void removeIfSingle()
    {
        if (this.size() == 1) this.remove(this.first());
    }

    private int size()
    {
        return this.tiles.size();
    }

    public boolean dragTo(DraggableItem tile, MouseEvent e)
    {
        boolean dragged = false;

        // Check reference
        int index = indexOf(tile);
        if (index >= 0)
        {
            // Determine the new position...
            int newIndex = findDropIndex(tile, e);
            if (newIndex != index)
            {
                reorder(tile, index, newIndex);
                dragged = true;
            }
        }

        return dragged;
    }

    /**
     * newIndex is the slot before which the tile goes, counted while the tile is still in the
     * list. When moving right, adding first and then removing the old slot shifts the tile back by
     * one: moving A to 2 in [A,B,C] gives [A,B,A,C] and then [B,A,C], so A lands just before C.
     */
    private void reorder(DraggableItem tile, int index, int newIndex)
    {
        // Remove...
        if (newIndex < index)
        {
            this.tiles.remove(index);
            this.tiles.add(newIndex, tile);
        }

        // Add...
        else // newIndex >= index
        {
            this.tiles.add(newIndex, tile);
            this.tiles.remove(index);
        }
    }

    /**
     * Converts the event point into the tile parent's coordinates and returns the index of the
     * first tile whose vertical midpoint is at or below the point, or the size if the point is
     * below every midpoint. With midpoints at 20 and 70, y=30 gives 1.
     */
    private int findDropIndex(DraggableItem tile, MouseEvent e)
    {
        Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), tile.getParent());
        int newIndex = -1;
        // Figure out a new position based on e's coordinates
        int targetIndex = 0;
        for (Iterator<DraggableItem> it = this.tiles.iterator(); newIndex == -1 && it.hasNext(); )
        {
            DraggableItem compTile = it.next();
            if (p.y <= compTile.getY() + (compTile.getHeight() / 2)) newIndex = targetIndex;
            else targetIndex++;
        }

        // Check bounds
        if (newIndex == -1) { newIndex = this.size(); }

        return newIndex;
    }

    public int indexOf(DraggableItem tile)
    {
        return this.tiles.indexOf(tile);
    }

    public DraggableItem[] toArray()
    {
        return this.tiles.toArray(new DraggableItem[this.tiles.size()]);
    }

    /**
     * Adopts the tile first if it belongs elsewhere, then moves it with the same add-then-remove
     * order as reorder, so index counts slots as they were before the move.
     */
    public void insertAt(DraggableItem tile, int index)
    {
        // Check that tile belongs to us
        if (tile.getGroup() != this) { this.add(tile); }

        // Check if a move is needed
        int tileIndex = this.indexOf(tile);
        if (tileIndex != index)
        {
            // Ok - need to reorder
            if (index < tileIndex)
            {
                this.tiles.remove(tileIndex);
                this.tiles.add(index, tile);
            } else // index > tileIndex
            {
                this.tiles.add(index, tile);
                this.tiles.remove(tileIndex);
            }
        }
    }
}
