/*
 * Edits the number of turns of a spiral shape with an integer spinner from 1 to 100 in steps of 1.
 * setShape loads the turn count from the shape's radial data. User changes go to a
 * SpiralTurnsListener, which ignores changes while updating is true.
 */
package app.shape3;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.shape.Shape2;
import app.radial.RadialShape;
import app.seshape.TransformedShape;
import app.stencil.dialog2.UiFactory;

public class SpiralPanel extends AltaLix {
    public SpiralPanel() {
        buildUi();
        addListeners();
        // updating is already true from its field initializer, so any model event during
        // construction is ignored; it is cleared only after the listener is attached.
        updating = false;
    }

    @Override
    public String getTitle() {
        return "Spiral";
    }

    @Override
    public void setShape(Shape2 shape) {
        super.setShape(shape);
        spiral = (TransformedShape)shape;
        syncTurns(spiral);
    }

    private void syncTurns(TransformedShape shape) {
        // A null shape leaves the spinner at its last value.
        if (shape != null) {
            updating = true;
            // The shape's data must be a RadialShape, or the cast throws.
            turnsModel.setValue(new Integer(((RadialShape)shape.getSEShape().getShapeData()).getTurn()));
            updating = false;
        }
    }

    private void buildUi() {
        turnsModel = new SpinnerNumberModel(1, 1, 100, 1);
        JSpinner spiralTurns = new JSpinner(turnsModel);
        spiralTurns.setEditor(new JSpinner.NumberEditor(spiralTurns, "#0"));
        JPanel turnsPanel = UiFactory.getInstance().createLabeledField("Truns:", spiralTurns, 50);
        JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(turnsPanel);
        
        setLayout(new BorderLayout());
        add(UiFactory.getInstance().createPaddedPanel(10, panel), BorderLayout.NORTH);
        add(Box.createGlue(), BorderLayout.CENTER);
    }

    private void addListeners() {
        turnsModel.addChangeListener(new SpiralTurnsListener(this));
    }

    TransformedShape spiral;
    SpinnerNumberModel turnsModel;
    boolean updating = true;
}
