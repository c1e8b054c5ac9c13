package app.menu8;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.buttons.Feature;

/**
 * The model of the dash strip: its tiles in order and, while a tile is dragged over the strip, a
 * dashed frame where it would land. It starts with the registry's items, hands them back to the
 * registry in {@link #saveState()}, and tells its listener of each tile that comes or goes.
 */
public class TabStrip {

    public TabStrip() {
        for (DraggableItem item : MenuRegistry.getInstance().getVisibleItems()) {
            this.items.add(new DraggableItem(item.getFeature()));
        }
    }

    /** The tiles and the drop frame, in the order the view shows them. */
    List<BasePanel> panels() {
        return this.items;
    }

    void setView(JComponent view) {
        this.view = view;
    }

    public void setListener(MenuDragHandler listener) {
        this.listener = listener;
        for (DraggableItem tile : tiles(null)) listener.attach(tile);
    }

    public int indexOf(BasePanel panel) {
        return this.items.indexOf(panel);
    }

    public void removeItem(BasePanel panel) {
        if (this.items.remove(panel)) {
            if (panel instanceof DraggableItem && this.listener != null) {
                this.listener.tileRemoved((DraggableItem) panel);
            }
            changed();
        }
    }

    /**
     * Moves the drop frame to the place under the pointer, or takes it away when the pointer is off
     * the strip; tells whether the pointer is on the strip.
     */
    public boolean onDrag(MouseEvent e, DraggableItem tile) {
        boolean over = false;
        if (this.view != null && this.view.isShowing()) {
            Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this.view);
            over = this.view.contains(p);
            if (over) {
                int index = dropIndex(p, tile);
                List<DraggableItem> others = tiles(tile);
                int current = this.items.indexOf(this.frame);
                this.items.remove(this.frame);
                // The frame goes before the tile that follows the drop place, so a moved tile shows
                // where it lands among the others.
                int at = index < others.size() ? this.items.indexOf(others.get(index)) : this.items.size();
                this.items.add(at, this.frame);
                if (current != at) changed();
            } else {
                setDragging(false);
            }
        }
        return over;
    }

    /** The index, among the tiles other than the dragged one, before which the pointer points. */
    private int dropIndex(Point p, DraggableItem tile) {
        List<DraggableItem> others = tiles(tile);
        for (int i = 0; i < others.size(); i++) {
            Component c = others.get(i);
            if (p.y < c.getY() || p.y < c.getY() + c.getHeight() && p.x < c.getX() + c.getWidth() / 2) {
                return i;
            }
        }
        return others.size();
    }

    /**
     * Where the tile lands: at the drop frame while it shows, else where the tile stands, else at
     * the end.
     */
    public DragSession anchorOf(DraggableItem tile) {
        List<DraggableItem> others = tiles(tile);
        int frameAt = this.items.indexOf(this.frame);
        if (frameAt >= 0) {
            int index = 0;
            for (DraggableItem other : others) {
                if (this.items.indexOf(other) < frameAt) index++;
            }
            return new DragSession(index);
        }
        int own = this.items.indexOf(tile);
        return new DragSession(own >= 0 ? tiles(null).indexOf(tile) : -1);
    }

    /** Puts the tile at the session's place, taking the drop frame away. */
    public void insertTab(DraggableItem tile, DragSession dest) {
        boolean added = !this.items.contains(tile);
        this.items.remove(this.frame);
        this.items.remove(tile);
        int index = dest.index < 0 || dest.index > this.items.size() ? this.items.size() : dest.index;
        this.items.add(index, tile);
        if (added && this.listener != null) {
            this.listener.attach(tile);
            this.listener.tileAdded(tile);
        }
        changed();
    }

    /** When a drag ends, the drop frame goes. */
    public void setDragging(boolean dragging) {
        if (!dragging && this.items.remove(this.frame)) changed();
    }

    public void saveState() {
        MenuRegistry.getInstance().setItems(tiles(null));
    }

    public void persist() {
        saveState();
        MenuRegistry.getInstance().save();
    }

    public void clearAll() {
        for (DraggableItem tile : tiles(null)) removeItem(tile);
        setDragging(false);
    }

    /** The tiles, less the one given. */
    private List<DraggableItem> tiles(DraggableItem except) {
        List<DraggableItem> tiles = new ArrayList<>(this.items.size());
        for (BasePanel panel : this.items) {
            if (panel instanceof DraggableItem && panel != except) tiles.add((DraggableItem) panel);
        }
        return tiles;
    }

    static boolean isSeparator(DraggableItem tile) {
        return tile.getFeature() == Feature.SEPARATOR;
    }

    private void changed() {
        if (this.view != null) {
            this.view.removeAll();
            for (BasePanel panel : this.items) this.view.add(panel);
            this.view.revalidate();
            this.view.repaint();
        }
    }

    private final List<BasePanel> items = new ArrayList<>();
    private final DashedFramePanel frame = new DashedFramePanel();
    private JComponent view;
    private MenuDragHandler listener;
}
