/*
 * Asks for a new top-left position for shapes. The static showDialog builds a panel from the page
 * size and the shapes' current bounds, shows it in a RotateDialog and returns the panel's result.
 * The X and Y spinners range from minus the bounds' width or height, where the shapes lie just off
 * the left or top edge, up to the page's width or height. onConfirm returns {x, y} only when the
 * position differs from the current origin; cancel, an unchanged position, or closing without a
 * button all give null.
 */
package app.dialog2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.stencil.dialog2.UiFactory;
import app.util.UiScale;
import app.startpage.AltaLix;

public class MoveShapesPanel extends BaseOptionsPanel {

    // Result
    private double[] result;
    /**
     * The page size and the shapes' bounds are fixed at construction; createCoordinatePanel and
     * onConfirm read them.
     */
    private final Dimension size;
    private final Rectangle bounds;

    private JSpinner xSpinner;
    private JSpinner ySpinner;

    private SpinnerNumberModel xModel;
    private SpinnerNumberModel yModel;

    public static double[] showDialog(AltaLix frame, Dimension size, Rectangle bounds) {

        MoveShapesPanel p = new MoveShapesPanel(size, bounds);

        RotateDialog d = new RotateDialog(frame, "Move Shapes to", true, p);
        d.setSize(scaledDimension(200, 150));
        d.layoutDialog();
        d.setVisible(true);

        // Stays null unless onConfirm stored a changed position, because the constructor starts it
        // at null.
        return p.result;

    }

    private static Dimension scaledDimension(int width, int height) {
        return UiScale.getInstance().scaleDimension(width, height);
    }

    public MoveShapesPanel(Dimension size, Rectangle bounds) {

        super();

        this.size = size;
        this.bounds = bounds;

        result = null;

        buildLayout();

    }

    private void buildLayout() {
        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        p.add(createCoordinatePanel(), BorderLayout.NORTH);
        p.add(Box.createGlue(), BorderLayout.CENTER);
        p.add(createButtons(), BorderLayout.SOUTH);

        this.setLayout(new BorderLayout());
        this.add(UiFactory.getInstance().createPaddedPanel(scaledInt(10), p));
    }

    private static int scaledInt(int value) {
        return UiScale.getInstance().scale(value);
    }

    private Component createCoordinatePanel() {

        // The start value is clamped into [min, max] because SpinnerNumberModel's constructor
        // throws IllegalArgumentException for an out-of-range value. With a page width of 800 and
        // bounds x=900, width=50, the range is -50..800 and the spinner starts at 800.
        double initX = bounds.getX();
        double minX = -bounds.getWidth();
        double maxX = size.getWidth();
        if (initX > maxX) {
            initX = maxX;
        } else if (initX < minX) {
            initX = minX;
        }

        double initY = bounds.getY();
        double minY = -bounds.getHeight();
        double maxY = size.getHeight();
        if (initY > maxY) {
            initY = maxY;
        } else if (initY < minY) {
            initY = minY;
        }

        // 1. Create SpinnerNumberModels
        xModel = new SpinnerNumberModel(initX, minX, maxX, 10);
        // The step of 10 is widened to double, so both models hold doubles, and onConfirm reads
        // them as doubles.
        yModel = new SpinnerNumberModel(initY, minY, maxY, 10);

        xSpinner = new JSpinner(xModel);
        ySpinner = new JSpinner(yModel);

        JPanel c = new JPanel();
        c.setLayout(new BoxLayout(c, BoxLayout.Y_AXIS));
        c.add(labeledRow("X", 'X', xSpinner));
        c.add(Box.createVerticalStrut(scaledInt(10)));
        c.add(labeledRow("Y", 'Y', ySpinner));

        return c;

    }

    private Component labeledRow(String label, char mnemonic, JComponent ref) {

        // 1. create the label
        JLabel inputLabel = new JLabel(label);
        Dimension pre = inputLabel.getPreferredSize();
        // Labels get a fixed scaled width of 30 so that both spinners start at the same x.
        inputLabel.setPreferredSize(new Dimension(scaledInt(30), pre.height));
        inputLabel.setDisplayedMnemonic(mnemonic);
        inputLabel.setLabelFor(ref);

        // 2. create the panel
        JPanel inputPanel = new JPanel(new BorderLayout());
        inputPanel.add(inputLabel, BorderLayout.WEST);
        inputPanel.add(ref, BorderLayout.CENTER);

        return inputPanel;

    }

    private Component createButtons() {
        return UiFactory.getInstance().createOkCancelPanelWithBinder(this, new MoveConfirmListener(this),
                new MoveCancelListener(this));
    }

    protected void onCancel() {
        result = null;
        closeDialog();
    }

    protected void onConfirm() {

        double newX = xModel.getNumber().doubleValue();
        double newY = yModel.getNumber().doubleValue();

        // Compares exactly against the current origin. Confirming without editing returns null, so
        // the caller treats it like cancel.
        if (newX == bounds.getX() && newY == bounds.getY()) {
            result = null;
        } else {
            result = new double[] { newX, newY };
        }

        // Closing after the result is set lets showDialog read the final value.
        closeDialog();

    }

}
