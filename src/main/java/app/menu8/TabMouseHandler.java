package app.menu8;

import java.awt.event.MouseEvent;

/**
 * Brings the tiles that are dragged, or double-clicked, from the action panels onto the dash
 * strip. The drag controller asks it on each drag event; while the pointer is over the strip, the
 * strip shows where the tile would land and the floating image is hidden.
 */
public class TabMouseHandler {

    public TabMouseHandler(DragController controller, DragLayer layer) {
        this.controller = controller;
        this.layer = layer;
    }

    public void setStrip(TabStrip strip) {
        this.strip = strip;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /** Tells whether the pointer is over the strip, where the strip takes the place of the image. */
    public boolean handlePress(MouseEvent event) {
        boolean over = this.strip.onDrag(event, (DraggableItem) event.getComponent());
        if (over && this.layer.isDragImageShown()) this.controller.hideDragImage();
        return over;
    }

    /** A tile let go over the strip: a new tile of its feature lands where the frame shows. */
    public void handleRelease(MouseEvent event) {
        DraggableItem source = (DraggableItem) event.getComponent();
        if (this.strip.onDrag(event, source)) {
            DraggableItem tile = new DraggableItem(source.getFeature());
            this.strip.insertTab(tile, this.strip.anchorOf(tile));
        }
        this.strip.setDragging(false);
    }

    /** A double-click puts a new tile of the feature at the end of the strip. */
    public void handleAdd(MouseEvent event) {
        if (!this.dragging) {
            DraggableItem tile = new DraggableItem(((DraggableItem) event.getComponent()).getFeature());
            this.strip.insertTab(tile, this.strip.anchorOf(tile));
        }
    }

    public void cancel() {
        this.strip.setDragging(false);
    }

    private final DragController controller;
    private final DragLayer layer;
    private TabStrip strip;
    private boolean dragging;
}
