/*
 * Dialog panel for editing a document's page size and background color. showDialog clears the
 * previous results, copies the document's page size and background into the inputs, shows a
 * RotateDialog and returns the recorded result once setVisible returns. The OK listener calls
 * applyChanges, which stores an integer Dimension and the chosen color; the Cancel listener
 * records RESULT_CANCEL. After a showing that ended without confirming, getCanvasSize and
 * getBackgroundColor return null.
 */
package app.dialog2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.stencil.dialog2.UiFactory;
import app.ui.colorpicker.ColorPanel;
import app.util.UiScale;
import app.startpage.AltaLix;
import app.document.Document2;

public class CanvasPanel extends BaseOptionsPanel {

    private Dimension canvasSize;
    private SpinnerNumberModel widthModel;
    private SpinnerNumberModel heightModel;
    private JSpinner widthSpinner;
    private JSpinner heightSpinner;

    private ColorPanel colorChooser;
    private Color background;

    /**
     * 0 equals RESULT_CANCEL.
     */
    private int result; // Default 0 means cancel dialog

    public int showDialog(AltaLix frame, Document2 c) {
        // Clearing these first keeps values confirmed in an earlier showing from being read after
        // a later cancel.
        canvasSize = null;
        background = null;
        loadCanvas(c);
        RotateDialog d = new RotateDialog(frame, "Canvas", true, this);
        d.setSize(scaledDimension(340, 200));
        d.setVisible(true);
        return getResult();
    }

    private static Dimension scaledDimension(int width, int height) {
        return UiScale.getInstance().scaleDimension(width, height);
    }

    public CanvasPanel() {
        super();
        buildLayout();
    }

    private void loadCanvas(Document2 document) {
        Dimension size = document.getPageSize();
        // The models from CanvasInputs hold doubles, so the page size is passed as Double.
        widthModel.setValue(new Double(size.getWidth()));
        heightModel.setValue(new Double(size.getHeight()));
        colorChooser.setColor(document.getBackground());
    }

    private void buildLayout() {
        // The panel itself is the layout root: the size rows go north, glue fills the middle and
        // the buttons go south.
        JPanel mainPanel = this;
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(createSizePanel(), BorderLayout.NORTH);
        mainPanel.add(Box.createGlue(), BorderLayout.CENTER);
        mainPanel.add(createButtons(), BorderLayout.SOUTH);
    }

    private Component createButtons() {
        return UiFactory.getInstance().createOkCancelPanelWithBinder(this, new CanvasConfirmListener(this),
                new CanvasCancelListener(this));
    }

    private JPanel createSizePanel() {
        // This step assigns the model and spinner fields that loadCanvas and applyChanges use, so
        // it has to run during construction, before any showDialog.
        CanvasInputs canvasInputs = new CanvasInputs();

        widthModel = canvasInputs.getWidthModel();
        heightModel = canvasInputs.getHeightModel();
        widthSpinner = canvasInputs.getWidthSpinner();
        heightSpinner = canvasInputs.getHeightSpinner();
        colorChooser = canvasInputs.getColorChooser();

        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
        optionsPanel.add(Box.createVerticalStrut(scaledInt(10)));
        optionsPanel.add(labeledRow("Width: ", 'W', widthSpinner));
        optionsPanel.add(labeledRow("Height: ", 'H', heightSpinner));
        optionsPanel.add(labeledRow("Background Color: ", 'B', colorChooser));
        return optionsPanel;
    }

    private static int scaledInt(int value) {
        return UiScale.getInstance().scale(value);
    }

    private JPanel labeledRow(String label, char mnemonic, JComponent ref) {
        JLabel inputLabel = new JLabel(label);
        inputLabel.setPreferredSize(new Dimension(scaledInt(120), (int) inputLabel.getPreferredSize().getHeight()));
        // Every input, including the color panel, is forced to a scaled width of 180 so that the
        // rows line up beside the 120-wide labels.
        ref.setPreferredSize(new Dimension(scaledInt(180), (int) ref.getPreferredSize().getHeight()));

        inputLabel.setDisplayedMnemonic(mnemonic);
        inputLabel.setLabelFor(ref);

        JPanel inputPanel = new JPanel(scaledFlowLayout(FlowLayout.CENTER, 2, 2));
        inputPanel.add(inputLabel);
        inputPanel.add(ref);
        return inputPanel;
    }

    private FlowLayout scaledFlowLayout(int alignment, int hgap, int vgap) {
        return UiScale.getInstance().scaleFlowLayout(alignment, hgap, vgap);
    }

    public Dimension getCanvasSize() {
        return canvasSize;
    }

    final void applyChanges() {

        // intValue truncates, so a width of 250.9 becomes 250.
        this.canvasSize = new Dimension(widthModel.getNumber().intValue(),
                heightModel.getNumber().intValue());

        background = colorChooser.getColor();

        result = BaseOptionsPanel.RESULT_OK;

        // The fields are set before the dialog closes so that showDialog reads the final result.
        closeDialog();

    }

    final void cancelChanges() {
        result = BaseOptionsPanel.RESULT_CANCEL;
        closeDialog();
    }

    public Color getBackgroundColor() {
        return background;
    }

    /**
     * @return the result
     */
    private int getResult() {
        return result;
    }

}
