/*
 * Builds the canvas dialog's input widgets: width and height spinners backed by double models,
 * plus a background color panel. Both models start at 100, range from 1 to MAX_SIZE and step by
 * 10. CanvasPanel pulls the models and components out through the getters once, while it builds
 * its layout.
 */
package app.dialog2;

import java.awt.Dimension;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.ui.colorpicker.ColorPanel;
import app.util.UiScale;

public class CanvasInputs {

    private static final double MAX_SIZE = 9999d;

    // Result objects
    private SpinnerNumberModel widthModel;
    private SpinnerNumberModel heightModel;

    private JSpinner widthSpinner;
    private JSpinner heightSpinner;

    private ColorPanel colorChooser;

    public CanvasInputs() {
        buildComponents();
    }

    private void buildComponents() {

        widthModel = new SpinnerNumberModel(100d, 1d, MAX_SIZE, 10d);
        heightModel = new SpinnerNumberModel(100d, 1d, MAX_SIZE, 10d);

        // One scaled size object is shared by both spinners so that they line up.
        Dimension spinSize = scaledDimension(50, 20);

        widthSpinner = new JSpinner(widthModel);
        widthSpinner.setPreferredSize(spinSize);
        // The "#0" pattern displays whole numbers even though the model holds doubles.
        widthSpinner.setEditor(new JSpinner.NumberEditor(widthSpinner, "#0"));

        heightSpinner = new JSpinner(heightModel);
        heightSpinner.setPreferredSize(spinSize);
        heightSpinner.setEditor(new JSpinner.NumberEditor(heightSpinner, "#0"));

        colorChooser = new ColorPanel();
        // The color panel gets its own smaller scaled size, which CanvasPanel later widens.
        colorChooser.setPreferredSize(scaledDimension(30, 20));

    }

    private static Dimension scaledDimension(int width, int height) {
        return UiScale.getInstance().scaleDimension(width, height);
    }

    public ColorPanel getColorChooser() {
        return colorChooser;
    }

    public JSpinner getHeightSpinner() {
        return heightSpinner;
    }

    public SpinnerNumberModel getHeightModel() {
        return heightModel;
    }

    public JSpinner getWidthSpinner() {
        return widthSpinner;
    }

    public SpinnerNumberModel getWidthModel() {
        return widthModel;
    }

}
