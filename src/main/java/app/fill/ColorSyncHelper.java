/*
 * Keeps a color bar button and four channel spinners (red, green, blue and alpha at indexes 0 to
 * 3) in step for a ColorChooserPanel2. onSourceChanged reads a color from the control that
 * changed, writes it into the others and hands it to the panel. setColor pushes an outside color
 * into all of them. The updating flag blocks re-entry, so the writes these methods make do not
 * start another round.
 */
package app.fill;

import java.awt.Color;

import app.ui.colorpicker.ColorButton;

public class ColorSyncHelper {

    private final ColorChooserPanel2 panel;
    private ColorButton colorModel;
    private ChannelSpinnerModel[] spinners;
    /**
     * True for the length of each sync; listeners read it through isUpdating to drop the events
     * caused by those writes.
     */
    private boolean updating = false;

    public ColorSyncHelper(ColorChooserPanel2 panel) {
        this.panel = panel;
        this.colorModel = panel.getGradientBar();
        this.spinners = panel.getSpinners();
    }

    public void onSourceChanged(Object source) {
        if (updating) {
            return;
        }

        // Because null returns here, the null branch of applyColor is reached only through
        // setColor.
        if (source == null) return;

        updating = true;
        Color c = readColor(source);
        if (c != null) {
            applyColor(source, c);
            panel.updateColor(c);
        }
        updating = false;
    }

    private void applyColor(Object source, Color c) {

        // A color from setColor: the bar and all four spinners, alpha included, take it.
        if (source == null) {
            colorModel.setColor(c);
            writeSpinners(c, true);

        } else if (source == colorModel) {
            colorModel.setColor(c);
            writeSpinners(c, false);

        } else {
            // A spinner was the source; the spinners already hold these values, so only the bar is
            // written.
            colorModel.setColor(c);
        }
    }

    private Color readColor(Object source) {

        // RGB comes from the bar while alpha always comes from spinner 3; for example, bar
        // (10,20,30) with alpha spinner 128 gives Color(10,20,30,128).
        if (source == colorModel) {
            Color sliderColor = colorModel.getColor();

            int r = sliderColor.getRed();
            int g = sliderColor.getGreen();
            int b = sliderColor.getBlue();
            int a = spinners[3].getNumber().intValue();

            return new Color(r, g, b, a);
        }

        int r = spinners[0].getNumber().intValue();
        int g = spinners[1].getNumber().intValue();
        int b = spinners[2].getNumber().intValue();
        int a = spinners[3].getNumber().intValue();

        return new Color(r, g, b, a);
    }

    private void writeSpinners(Color c, boolean includeAlpha) {
        spinners[0].setValue(new Integer(c.getRed()));
        spinners[1].setValue(new Integer(c.getGreen()));
        spinners[2].setValue(new Integer(c.getBlue()));

        if (includeAlpha) {
            spinners[3].setValue(new Integer(c.getAlpha()));
        }
    }

    public void setColor(Color c) {
        if (updating) {
            return;
        }

        updating = true;

        if (c != null) {
            applyColor(null, c);
        }

        updating = false;
    }

    public Color getColor() {
        return colorModel.getColor();
    }

    public boolean isUpdating() {
        return updating;
    }
}
