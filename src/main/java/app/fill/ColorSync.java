/*
 * Keeps the gradient slider and the color chooser showing the same selected stop color, and runs
 * the owner's apply listener after edits. One updating flag guards each entry point. A change made
 * in one widget fires events from the other, and those re-enter here and return at once instead of
 * looping. restoreState loads a saved gradient into the cycle combo and slider. captureState
 * builds a new linear or radial gradient from them.
 */
package app.fill;

import app.paint.GradientPaint2;
import app.paint.LinearGradientPaint2;
import app.paint.Paint2;
import app.gradient.RadialGradient;
import app.gradient.slider.GradientSlider;
import java.awt.Color;
import java.awt.Component;

public class ColorSync {

    private boolean updating;
    private GradientSlider slider;
    private ColorChooserPanel2 colorPanel;
    private CycleCombo cycleCombo;

    private final GradientFillPanel owner;

    public ColorSync(GradientFillPanel owner) {
        this.owner = owner;
        updating = false;
        slider = owner.getOpacitySlider();
        colorPanel = owner.getColorChooser();
        cycleCombo = owner.getTypeCombo();
    }

    public void syncColor(Component panel, Color color) {
        syncColorAndNotify(panel, color, true);
    }

    /**
     * When notify is false the colors are still pushed between widgets but apply is skipped;
     * StopChangeListener passes false for selection events.
     */
    public void syncColorAndNotify(Component panel, Color color, boolean notify) {
        if (updating) {
            // Ignore changes caused by an update that is already in progress
            return;
        }
        updating = true;
        pushColor(panel, color);
        if (notify) {
            owner.getApplyListener().apply();
        }
        updating = false;
    }

    public void notifyChange() {
        if (updating) {
            return;
        }
        updating = true;
        owner.getApplyListener().apply();
        updating = false;
    }

    private void pushColor(Component panel, Color color) {

        // A slider change copies its selected stop color into the chooser, and a null color (no
        // stop selected) leaves the chooser as it is. A chooser change recolors the slider's
        // selected stop instead.
        if (panel == slider) {
            if (color == null) {
                return;
            }
            colorPanel.setColor(color);
        } else if (panel == colorPanel) {
            slider.setSelectedColor(color);
            slider.repaint();

        }
    }

    public void restoreState(Paint2 state) {
        // Only paints of type 90 or 91 are restored; any other type returns without touching the
        // widgets.
        if (state.getType() != 90 && state.getType() != 91) {
            return;
        }

        // Set before the combo and slider are changed, so the events they fire during the restore
        // reach syncColorAndNotify or notifyChange and are ignored rather than applying a
        // half-loaded gradient.
        updating = true;

        GradientPaint2 gState = (GradientPaint2) state;

        cycleCombo.setMode(gState.getCycleMode());

        slider.setState(gState);
        slider.repaint();
        pushColor(slider, slider.getSelectedColor());

        updating = false;
    }

    public GradientPaint2 captureState() {
        GradientPaint2 gShape = null;

        // Style 0 yields a linear gradient, style 1 a radial one, and any other style returns null
        // with nothing captured.
        if (owner.getStyle() == 0) {
            gShape = new LinearGradientPaint2();
        } else if (owner.getStyle() == 1) {
            gShape = new RadialGradient();
        } else {
            return null;
        }

        gShape.setCycleMode(cycleCombo.getMode());
        gShape.setColors(slider.getColors());
        gShape.setPositions(slider.getPositions());

        return gShape;
    }
}
