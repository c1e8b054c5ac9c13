package app.dialog2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;

import app.stencil.dialog2.UiFactory;
import app.util.UiScale;

/**
 * Options for automatic duplication. The static saved values carry the last confirmed settings to
 * the next time the dialog opens.
 */
public class AutoDuplicatePanel extends BaseOptionsPanel {

    /* value indicating what option the user has chosen */
    private int dialogResult = RESULT_CANCEL;

    // private objects
    private SpinnerNumberModel stepModel;
    private SpinnerNumberModel rotateModel;
    private SpinnerNumberModel scaleModel;
    private SpinnerNumberModel translateXModel;
    private SpinnerNumberModel translateYModel;

    private static int savedStep = 2;
    private static int savedRotate = 0;
    private static double savedScale = 1;
    private static int savedTranslateX = 0;
    private static int savedTranslateY = 0;

    /** Creates the panel with its spinners and buttons. */
    public AutoDuplicatePanel() {
        super();
        buildLayout();
    }

    /** Shows the auto duplicate dialog, starting from the values last
     * confirmed. The returned value is one of
     * <code>RESULT_CANCEL</code> or <code>RESULT_OK</code>.
     *
     * @param parent the parent frame of this dialog
     * @return the result of the user's interaction with the dialog
     */
    public int showDialog(JFrame parent) {

        // Loads the values confirmed last time; a cancelled session leaves them untouched.
        setStep(savedStep);
        setRotate(savedRotate);
        setScale(savedScale);
        setTranslateX(savedTranslateX);
        setTranslateY(savedTranslateY);

        // The dialog is modal, so show returns only after OK or Cancel sets dialogResult.
        RotateDialog d = new RotateDialog(parent, "Auto Duplicate", true, this);
        d.setSize(scaledDimension(300, 250));
        d.layoutDialog();
        d.show();

        // Values are stored only on OK, so Cancel throws away any edits.
        if (dialogResult == RESULT_OK) {
            savedStep = getStep();
            savedRotate = getRotate();
            savedScale = getScale();
            savedTranslateX = getTranslateX();
            savedTranslateY = getTranslateY();
        }

        return dialogResult;
    }

    private static int scaledInt(int value) {
        return UiScale.getInstance().scale(value);
    }

    private static Dimension scaledDimension(int width, int height) {
        return UiScale.getInstance().scaleDimension(width, height);
    }

    private static Border scaledBorder(int top, int left, int bottom, int right) {
        return UiScale.getInstance().scaleBorder(top, left, bottom, right);
    }

    private void buildLayout() {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());

        mainPanel.add(createSettingsPanel(), BorderLayout.NORTH);
        mainPanel.add(Box.createGlue(), BorderLayout.CENTER);
        mainPanel.add(createButtons(), BorderLayout.SOUTH);

        int pad = 10;
        mainPanel.setBorder(scaledBorder(pad, pad, pad, pad));

        setLayout(new BorderLayout());
        add(mainPanel);
    }

    private Component createButtons() {
        return UiFactory.getInstance().createOkCancelPanelWithBinder(this, new ConfirmListener(this), new CancelListener(this));
    }

    /**
     * closeDialog disposes the dialog, which ends the modal wait; the result is set straight
     * afterward on the same thread, before showDialog goes on to read it.
     */
    protected void onCancel() {
        closeDialog();
        dialogResult = RESULT_CANCEL;
    }

    protected void onConfirm() {
        closeDialog();
        dialogResult = RESULT_OK;
    }

    /**
     * Ranges: step 1 to 100, rotation -360 to 360 in steps of 10, scale 0.1 to 10, and each offset
     * -9999 to 9999.
     */
    private Component createSettingsPanel() {
        // 1. Create SpinnerNumberModels
        SpinnerNumberModel sModel = new SpinnerNumberModel(2, 1, 100, 1);
        JSpinner stepSpin = new JSpinner(sModel);

        // 2. Create SpinnerNumberModels
        SpinnerNumberModel rModel = new SpinnerNumberModel(0, -360, 360, 10);
        JSpinner rotateSpin = new JSpinner(rModel);

        // 3. create SpinnerNumberModels
        SpinnerNumberModel sclModel = new SpinnerNumberModel(1d, 0.1d, 10d, 0.1d);
        JSpinner scaleSpin = new JSpinner(sclModel);

        // 4. create SpinnerNumberModels
        SpinnerNumberModel toXModel = new SpinnerNumberModel(0, -9999, 9999, 10);
        JSpinner toXSpin = new JSpinner(toXModel);

        // 5. create SpinnerNumberModels
        SpinnerNumberModel toYModel = new SpinnerNumberModel(0, -9999, 9999, 10);
        JSpinner toYSpin = new JSpinner(toYModel);

        // The fields keep references to the models because the getters and setters work on these
        // models only.
        stepModel = sModel;
        rotateModel = rModel;
        scaleModel = sclModel;
        translateXModel = toXModel;
        translateYModel = toYModel;

        // 6. combine into a single panel
        int divider = scaledInt(10);
        JPanel settingsPanel = new JPanel();
        settingsPanel.setLayout(new BoxLayout(settingsPanel, BoxLayout.Y_AXIS));
        settingsPanel.add(labeledRow("Step", 'S', stepSpin));
        settingsPanel.add(Box.createVerticalStrut(divider));
        settingsPanel.add(labeledRow("Roate Degree", 'R', rotateSpin));
        settingsPanel.add(Box.createVerticalStrut(divider));
        settingsPanel.add(labeledRow("Scale", 'l', scaleSpin));
        settingsPanel.add(Box.createVerticalStrut(divider));
        settingsPanel.add(labeledRow("Translate X", 'X', toXSpin));
        settingsPanel.add(Box.createVerticalStrut(divider));
        settingsPanel.add(labeledRow("Translate Y", 'Y', toYSpin));

        return settingsPanel;
    }

    /**
     * The label width is fixed so that every spinner starts at the same x position.
     */
    private Component labeledRow(String label, char mnemonic, Component ref) {
        // 1. create the label
        JLabel inputLabel = new JLabel(label);
        Dimension pre = inputLabel.getPreferredSize();
        inputLabel.setPreferredSize(new Dimension(scaledInt(120), pre.height));
        inputLabel.setDisplayedMnemonic(mnemonic);
        inputLabel.setLabelFor(ref);
        // 2. create the panel
        JPanel inputPanel = new JPanel(new BorderLayout());
        inputPanel.add(inputLabel, BorderLayout.WEST);
        inputPanel.add(ref, BorderLayout.CENTER);

        return inputPanel;
    }

    /**@return the step entered in the dialog
     */
    public int getStep() {
        Number num = stepModel.getNumber();
        return num.intValue();
    }

    /**@return the rotate angle entered in the dialog
     */
    public int getRotate() {
        Number num = rotateModel.getNumber();
        return num.intValue();
    }

    /**@return the scale value entered in the dialog
     */
    public double getScale() {
        Number num = scaleModel.getNumber();
        return num.doubleValue();
    }

    /**@return the translate x value entered in the dialog
     */
    public int getTranslateX() {
        Number num = translateXModel.getNumber();
        return num.intValue();
    }

    /**@return the translate y value entered in the dialog
     */
    public int getTranslateY() {
        Number num = translateYModel.getNumber();
        return num.intValue();
    }

    /** Set the value to be displayed in the step spinner. */
    public void setStep(int step) {
        // The step model holds Integers, so values passed here must be Integer as well.
        stepModel.setValue(new Integer(step));
    }

    /** Set the value to be displayed in the rotate degrees spinner. */
    public void setRotate(int degrees) {
        rotateModel.setValue(new Integer(degrees));
    }

    /** Set the value to be displayed in the scale spinner. */
    public void setScale(double scale) {
        // The scale model holds Doubles, so values passed here must be Double as well.
        scaleModel.setValue(new Double(scale));
    }

    /** Set the value to be displayed in the translate x spinner. */
    public void setTranslateX(int dx) {
        translateXModel.setValue(new Integer(dx));
    }

    /** Set the value to be displayed in the translate y spinner. */
    public void setTranslateY(int dy) {
        translateYModel.setValue(new Integer(dy));
    }

}
