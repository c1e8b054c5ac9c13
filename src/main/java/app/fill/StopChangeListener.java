/*
 * Forwards each gradient slider stop event to the color sync, passing the selected stop's color,
 * or null when none is selected.
 */
package app.fill;

import app.gradient.slider.ShapeHolder;
import app.gradient.slider.ShapeListener;
import app.gradient.slider.ShapeMarker;

class StopChangeListener implements ShapeListener {
    final GradientFillPanel owner;

    StopChangeListener(GradientFillPanel owner) {
        this.owner = owner;
    }

    /**
     * The slider fires shapeAdded when a stop is selected; this only syncs colors without
     * applying, while the other four events also apply the fill.
     */
    public void shapeAdded(ShapeHolder sc) {
        refreshEditor(false);
    }

    public void shapeRemoved(ShapeHolder sc) {
        refreshEditor(true);
    }

    public void shapeChanged(ShapeHolder sc) {
        refreshEditor(true);
    }

    public void shapeSelected(ShapeHolder sc) {
        refreshEditor(true);
    }

    public void shapeDeselected(ShapeHolder sc) {
        refreshEditor(true);
    }

    private void refreshEditor(boolean dirty) {
        ShapeMarker stop = owner.opacitySlider.getSelected();
        if (stop != null) {
            owner.editor.syncColorAndNotify(owner.opacitySlider, stop.getFillColor(), dirty);
        } else {
            owner.editor.syncColorAndNotify(owner.opacitySlider, null, dirty);
        }
    }
}
