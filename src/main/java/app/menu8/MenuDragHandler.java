package app.menu8;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Listens on the tiles of the dash strip. A tile dragged along the strip moves to where the drop
 * frame shows; a tile dragged off the strip and let go leaves the dash menu, and its action shows
 * again in the action panels. Each tile that comes onto the strip is hidden in those panels.
 */
public class MenuDragHandler extends MouseAdapter {

    public MenuDragHandler(DragLayer layer, MenuPanel dashList, SidebarPanel palette) {
        this.layer = layer;
        this.dashList = dashList;
        this.palette = palette;
    }

    void attach(DraggableItem tile) {
        tile.removeMouseListener(this);
        tile.removeMouseMotionListener(this);
        tile.addMouseListener(this);
        tile.addMouseMotionListener(this);
    }

    void tileAdded(DraggableItem tile) {
        if (!TabStrip.isSeparator(tile)) this.dashList.setTileVisible(tile, false);
    }

    void tileRemoved(DraggableItem tile) {
        tile.removeMouseListener(this);
        tile.removeMouseMotionListener(this);
        if (!TabStrip.isSeparator(tile)) this.dashList.setTileVisible(tile, true);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            this.pressPoint = e.getPoint();
            ((DraggableItem) e.getComponent()).setPressed(true);
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && this.pressPoint != null) {
            DraggableItem tile = (DraggableItem) e.getComponent();
            if (!this.dragging) {
                this.dragging = true;
                this.layer.setDragImage(e);
                tile.setDragging(true);
            }
            this.palette.handleMouse(e, tile);
            if (isOverPalette(e)) {
                this.layer.hideDragImage();
            } else {
                this.layer.showDragImage();
                this.layer.moveDragImage(e, this.pressPoint);
            }
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            DraggableItem tile = (DraggableItem) e.getComponent();
            if (this.dragging) {
                this.dragging = false;
                this.layer.clearDragImage();
                tile.setDragging(false);
                if (isOverPalette(e)) this.palette.setTileState(tile, this.palette.stateOf(tile));
                else this.palette.addPanel(tile);
                this.palette.setEnabledAll(false);
            }
            this.pressPoint = null;
            tile.setPressed(false);
        }
    }

    private boolean isOverPalette(MouseEvent e) {
        Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this.palette);
        return this.palette.contains(p);
    }

    private final DragLayer layer;
    private final MenuPanel dashList;
    private final SidebarPanel palette;
    private Point pressPoint;
    private boolean dragging;
}
