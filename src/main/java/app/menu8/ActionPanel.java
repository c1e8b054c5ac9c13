/*
 * Base for scrollable panels of draggable feature tiles: the constructor wraps an ItemPanel in a
 * scroll pane, and subclasses add tiles in buildItems through addAction, addActions and
 * addSeparator. populate runs buildItems once, and rebuild clears and reruns it only after that
 * first populate. setTileVisible shows or hides this panel's tile for the given tile's feature. It
 * finds that tile through a feature-to-tile map that is built lazily from the item panel and
 * dropped whenever the tiles are cleared.
 */
package app.menu8;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import ui.buttons.Feature;
import app.layout.LayoutUtils;

public abstract class ActionPanel extends JComponent
{
    public ActionPanel(DragController dragHandler)
    {
        this.setLayout(new BorderLayout());

        // === Add Scroll Pane ===
        this.itemPanel = this.createItemPanel(dragHandler);
        // The item panel must exist before the scroll pane is created, because createScrollPane
        // wraps the itemPanel field.
        this.add("Center", this.createScrollPane());
    }

    private JScrollPane createScrollPane()
    {
        JScrollPane scrollPane = new JScrollPane(this.itemPanel);
        LayoutUtils.setupScrollPane(scrollPane);
        return scrollPane;
    }

    private ItemPanel createItemPanel(DragController dragHandler)
    {
        return new ItemPanel(dragHandler);
    }

    public final void addTile(DraggableItem i)
    {
        this.itemPanel.addItem(i);
    }

    protected final Iterator<DraggableItem> tiles()
    {
        return this.itemPanel.iterator();
    }

    // === Populate ===
    public final void populate()
    {
        // The flag turns repeated calls into no-ops, so buildItems runs only once through here;
        // the same flag gates setTileVisible and rebuild.
        if (!populated)
        {
            this.populated = true;
            this.buildItems();
            this.revalidate();
            this.repaint();
        }
    }

    protected abstract void buildItems();

    protected final void addSeparator()
    {
        this.addTile(new DraggableItem(Feature.SEPARATOR));
    }

    protected final void addAction(Feature menu)
    {
        // Unavailable features get no tile at all, so they never enter the tile map either.
        if (menu.isAvailable())
        {
            DraggableItem t = new DraggableItem(menu);
            this.addTile(t);

            // Hide the tile if the registry lists its feature
            if (this.isActionHidden(menu)) { t.setVisible(false); }
        }
    }

    private boolean isActionHidden(Feature menu)
    {
        return MenuRegistry.getInstance().containsFeature(menu);
    }

    protected final void addActions(Feature... menus)
    {
        for (Feature m : menus) { this.addAction(m); }
    }

    // === Visibility Handling ===
    public void setTileVisible(DraggableItem tile, boolean visible)
    {
        if (this.populated)
        {
            DraggableItem target = findTile(tile);
            if (target != null) { target.setVisible(visible); }
        }
    }

    /**
     * Matches by feature, not by identity, so a tile from another panel finds this panel's tile
     * for the same feature; a null feature yields null.
     */
    protected DraggableItem findTile(DraggableItem tile)
    {
        return this.tileFor(tile.getFeature());
    }

    // Menu -> DraggableItem cache
    private Map<Feature, DraggableItem> tileCache = null;

    private DraggableItem tileFor(Feature menu)
    {
        DraggableItem tile = null;
        if (menu != null)
        {
            // Check cache existence
            if (this.tileCache == null) { this.tileCache = this.buildTileMap(); }

            // Pull from cache
            tile = this.tileCache.get(menu);
        }
        return tile;
    }

    /**
     * Later tiles overwrite earlier ones with the same feature, so when there are several
     * separators only the last one can be looked up.
     */
    private Map<Feature, DraggableItem> buildTileMap()
    {
        Map<Feature, DraggableItem> map = new HashMap<>(this.itemPanel.itemCount());
        Iterator<DraggableItem> it = this.itemPanel.iterator();
        while (it.hasNext())
        {
            DraggableItem compt = it.next();
            map.put(compt.getFeature(), compt);
        }
        return map;
    }

    public void rebuild()
    {
        if (this.populated)
        {
            // The cache must be dropped here because it still holds the removed tiles; the next
            // lookup rebuilds it from the new ones.
            this.clearTiles();
            this.buildItems();
            this.revalidate();
            this.repaint();
        }
    }

    private void clearTiles()
    {
        this.itemPanel.clearItems();
        this.tileCache = null;
    }

    // === Fields ===
    private final ItemPanel itemPanel;
    private boolean populated = false;
}
