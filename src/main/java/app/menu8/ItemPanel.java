/*
 * Holds one action panel's tiles as child components positioned by ItemFlowLayout, which reads the
 * items list and the start and gap constants here. addItem and removeItem keep that list, the
 * component children and the drag controller's mouse listeners in step.
 */
package app.menu8;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import app.dependents.AttributeGroup;

public class ItemPanel extends JComponent
{
    private static final int PREF_PADDING_Y = 15;
    private static final int PREF_PADDING_X = 15;

    static final int START_X = 15;
    static final int START_Y = 15;
    static final int GAP_X = 10;
    static final int GAP_Y = 20;

    public ItemPanel(DragController dragHandler)
    {
        // With no layout manager, positioning is left to doLayout, which delegates to the flow
        // layout.
        this.setLayout(null);
        this.dragHandler = dragHandler;
    }

    @Override
    public void doLayout() { this.flowLayout.layout(); }

    @Override
    public Dimension getPreferredSize()
    {
        return this.isPreferredSizeSet() ? super.getPreferredSize() :
            computePreferredSize();
    }

    private Dimension computePreferredSize()
    {
        // Set our bounds according to parent
        Container parent = getParent();
        // Taking the parent's width first makes the flow wrap against the visible width; inside
        // ActionPanel's scroll pane that parent is the viewport, so rows wrap instead of widening
        // the panel.
        if (parent != null) { setSize(parent.getWidth(), getHeight()); }

        // Apply layout
        Dimension dim = this.flowLayout.preferredLayoutSize();

        // Apply padding
        dim.width += PREF_PADDING_X;
        dim.height += PREF_PADDING_Y;

        return dim;
    }

    final void addItem(DraggableItem item)
    {
        // Add the tile
        this.items.add(item);
        this.add(item);

        // Attach drag handlers
        item.addMouseListener(this.dragHandler);
        item.addMouseMotionListener(this.dragHandler);
    }

    private void removeItem(DraggableItem tile)
    {
        // Detach the tile
        this.items.remove(tile);
        this.remove(tile);

        // Remove drag handlers
        tile.removeMouseListener(this.dragHandler);
        tile.removeMouseMotionListener(this.dragHandler);
    }

    /**
     * Package-visible so ItemFlowLayout can iterate it; list order is layout order, which is the
     * order tiles were added.
     */
    final List<DraggableItem> items = new ArrayList<>(80);

    public Iterator<DraggableItem> iterator()
    {
        return this.items.iterator();
    }

    public int itemCount()
    {
        return this.items.size();
    }

    public void clearItems()
    {
        if (!this.items.isEmpty())
        {
            // Remove every tile, working on a copy of the list
            DraggableItem[] removeArray = this.items.toArray(new DraggableItem[this.items.size()]);
            for (DraggableItem tile : removeArray) { this.removeItem(tile); }

            // Revalidate and repaint
            this.revalidate();
            this.repaint();
        }
    }

    // == Layout helpers ==
    private final AttributeGroup flowLayout = new ItemFlowLayout(this);
    private final DragController dragHandler;
}
