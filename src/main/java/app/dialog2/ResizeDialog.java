/*
 * Asks for a new size for a shape, in pixels or in percent, and returns it as x and y scale
 * factors, or null when cancelled. The constructor builds the layout first because initValues and
 * addListeners use the spinners and buttons it creates. It then fills in values, attaches
 * listeners, sizes and positions the window, and registers dialog actions. The keep-ratio choice,
 * the mode and the percent values live in static fields shared across dialogs, and they are saved
 * only on confirm. The listener classes call back into the package-level and protected methods to
 * keep the height in step with the width and to enable the fields of the selected mode.
 */
package app.dialog2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.geom.RectShape;
import app.stencil.dialog2.UiFactory;
import app.stencil.dialog2.WindowUtils;
import app.util.UiScale;

public class ResizeDialog extends JDialog {
   private static final double MAX_PIXELS = 9999;
   private static final double MAX_PERCENT = 9999;
   /**
    * These static fields are read by initValues when a dialog opens and written by saveSettings.
    * They are shared by every ResizeDialog in the running program.
    */
   private static boolean lastKeepRatio = true;
   private static double lastWidthPercent = 100.0;
   private static double lastHeightPercent = 100.0;
   private static boolean lastPixelMode = true;
   /**
    * The shape's size seeds the pixel spinners, sets the aspect ratio in syncPixelHeight, and is
    * the divisor for the pixel factors in confirm.
    */
   private final RectShape originalSize;
   /**
    * Stays null until confirm fills it, and cancel sets it back to null.
    */
   private double[] result = null;
   private JCheckBox keepRatioBox;
   /**
    * Package-level so KeepRatioListener can test which mode is selected.
    */
   JRadioButton pixelButton;
   private JSpinner pixelWidthSpinner;
   private JSpinner pixelHeightSpinner;
   private SpinnerNumberModel pixelWidthModel;
   private SpinnerNumberModel pixelHeightModel;
   JRadioButton percentButton;
   private JSpinner percentWidthSpinner;
   private JSpinner percentHeightSpinner;
   private SpinnerNumberModel percentWidthModel;
   private SpinnerNumberModel percentHeightModel;

   // Returns the scale factors {x, y}, or null when the dialog was cancelled.
   public static double[] showResizeDialog(JFrame frame, RectShape s) {
      ResizeDialog dialog = new ResizeDialog(frame, s);
      // The dialog is modal, so setVisible blocks until confirm or cancel disposes it. Only then
      // is the result read.
      dialog.setVisible(true);
      return dialog.getResult();
   }

   public ResizeDialog(JFrame frame, RectShape s) {
      super(frame, "Resize", true);
      originalSize = s;
      initLayout();
      initValues();
      addListeners();
      configureWindow();
      initButtons();
   }

   private void initButtons() {
      WindowUtils.registerDialogActions(this, new OkListener(this), new CancelListener2(this));
   }

   private void addListeners() {
      // The ButtonGroup makes the two radio buttons mutually exclusive, so confirm always finds
      // exactly one of them selected.
      ButtonGroup group = new ButtonGroup();
      group.add(pixelButton);
      group.add(percentButton);
      keepRatioBox.addActionListener(new KeepRatioListener(this));
      pixelButton.addActionListener(new PixelModeListener(this));
      percentButton.addActionListener(new PercentModeListener(this));
      // Only the width spinners have listeners. Editing a height never changes the width.
      pixelWidthSpinner.addChangeListener(new PixelWidthListener(this));
      percentWidthSpinner.addChangeListener(new PercentWidthListener(this));
   }

   protected void syncPixelHeight() {
      // Keeps the original aspect ratio. For example, a 200x100 shape with width 300 gives height
      // 100/200*300 = 150. The value is truncated toward zero by the int cast, raised to at least 1,
      // and stays a Double, as the model's bounds and step are; it still has to fall within the
      // model's 1..9999 bounds.
      double height = originalSize.getHeight() / originalSize.getWidth() * pixelWidthModel.getNumber().doubleValue();
      pixelHeightModel.setValue(new Double(Math.max(1, (int) height)));
   }

   protected void syncPercentHeight() {
      // With keep-ratio on, both axes use the same percentage. For example, a width of 150 makes
      // the height 150. The height spinner has no listener, so this does not loop.
      percentHeightSpinner.setValue(percentWidthModel.getValue());
   }

   protected void setPixelFieldsEnabled(boolean enabled) {
      pixelWidthSpinner.setEnabled(enabled);
      // With keep-ratio on, the height is disabled because the width listener drives it.
      pixelHeightSpinner.setEnabled(enabled && !isKeepRatio());
   }

   protected void setPercentFieldsEnabled(boolean enabled) {
      percentWidthSpinner.setEnabled(enabled);
      percentHeightSpinner.setEnabled(enabled && !isKeepRatio());
   }

   final boolean isKeepRatio() {
      return keepRatioBox.isSelected();
   }

   private void initValues() {
      // The checkbox is restored before the enable calls below, so they read the restored
      // keep-ratio state. Listeners are not attached yet, so none of these calls triggers a sync.
      keepRatioBox.setSelected(lastKeepRatio);
      pixelButton.setSelected(lastPixelMode);
      setPixelFieldsEnabled(lastPixelMode);
      percentButton.setSelected(!lastPixelMode);
      setPercentFieldsEnabled(!lastPixelMode);
      // Only the percent values are restored. The pixel spinners always start at the shape's own
      // size.
      percentWidthModel.setValue(new Double(lastWidthPercent));
      percentHeightModel.setValue(new Double(lastHeightPercent));
   }

   private void initLayout() {
      Container pane = getContentPane();
      pane.setLayout(new BorderLayout());
      pane.add(createKeepRatioBox(), "North");
      pane.add(createSizePanel(), "Center");
      pane.add(createButtonPanel(), "South");
   }

   private Component createButtonPanel() {
      return UiFactory.getInstance().createOkCancelPanel(new DialogOkListener(this), new DialogCancelListener(this));
   }

   private Component createSizePanel() {
      JPanel panel = new JPanel();
      // The pixel row sits above the percent row.
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      panel.add(createPixelPanel());
      panel.add(createPercentPanel());
      JPanel p = new JPanel(new BorderLayout());
      p.add(panel, "North");
      p.add(Box.createGlue(), "Center");
      return p;
   }

   private Component createPercentPanel() {
      percentButton = new JRadioButton("Percent");
      percentButton.setMnemonic('P');
      percentButton.setPreferredSize(scaledSize(80, 20));
      // Percent range is 1 to 9999 with step 1, and both start at 100 before initValues restores
      // the last values.
      percentWidthModel = new SpinnerNumberModel(100.0, 1.0, 9999.0, 1.0);
      percentHeightModel = new SpinnerNumberModel(100.0, 1.0, 9999.0, 1.0);
      percentWidthSpinner = new JSpinner(percentWidthModel);
      Dimension spinnerSize = scaledSize(50, 20);
      percentWidthSpinner.setPreferredSize(spinnerSize);
      percentHeightSpinner = new JSpinner(percentHeightModel);
      percentHeightSpinner.setPreferredSize(spinnerSize);
      JPanel fieldPanel = new JPanel();
      fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
      fieldPanel.add(createLabeledField("Width: ", 'i', percentWidthSpinner));
      fieldPanel.add(createLabeledField("Height: ", 'e', percentHeightSpinner));
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      panel.add(percentButton);
      panel.add(fieldPanel);
      return panel;
   }

   private static Dimension scaledSize(int width, int height) {
      return UiScale.getInstance().scaleSize(width, height);
   }

   private JPanel createPixelPanel() {
      pixelButton = new JRadioButton("Pixel");
      pixelButton.setMnemonic('l');
      pixelButton.setPreferredSize(scaledSize(80, 20));
      // SpinnerNumberModel throws IllegalArgumentException when the initial value is outside its
      // bounds. The shape's width and height must therefore lie between 1 and 9999.
      pixelWidthModel = new SpinnerNumberModel(originalSize.getWidth(), 1.0, 9999.0, 10.0);
      pixelHeightModel = new SpinnerNumberModel(originalSize.getHeight(), 1.0, 9999.0, 10.0);
      pixelWidthSpinner = new JSpinner(pixelWidthModel);
      Dimension spinnerSize = scaledSize(50, 20);
      pixelWidthSpinner.setPreferredSize(spinnerSize);
      pixelHeightSpinner = new JSpinner(pixelHeightModel);
      pixelHeightSpinner.setPreferredSize(spinnerSize);
      JPanel fieldPanel = new JPanel();
      fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
      fieldPanel.add(createLabeledField("Width: ", 'W', pixelWidthSpinner));
      fieldPanel.add(createLabeledField("Height: ", 'H', pixelHeightSpinner));
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      panel.add(pixelButton);
      panel.add(fieldPanel);
      return panel;
   }

   /**
    * The label's mnemonic moves focus to the field through setLabelFor.
    */
   private JPanel createLabeledField(String label, char mnemonic, Component field) {
      JPanel panel = new JPanel();
      JLabel l = new JLabel(label);
      l.setPreferredSize(scaledSize(50, 30));
      l.setDisplayedMnemonic(mnemonic);
      l.setLabelFor(field);
      panel.add(l);
      panel.add(field);
      return panel;
   }

   private Component createKeepRatioBox() {
      keepRatioBox = new JCheckBox("Keep ratio");
      keepRatioBox.setMnemonic('K');
      return keepRatioBox;
   }

   private void configureWindow() {
      setSize(scaledSize(300, 300));
      WindowUtils.positionWindow(this);
   }

   final void confirm() {
      double widthFactor = 1.0;
      double heightFactor = 1.0;
      // Pixel mode divides the new size by the old one. For example, a 200x100 shape set to
      // 300x150 gives {1.5, 1.5}. Percent mode divides by 100, so 150 and 50 give {1.5, 0.5}.
      if(pixelButton.isSelected()) {
         double newWidth = pixelWidthModel.getNumber().doubleValue();
         double newHeight = pixelHeightModel.getNumber().doubleValue();
         double oldWidth = originalSize.getWidth();
         double oldHeight = originalSize.getHeight();
         result = new double[]{newWidth / oldWidth, newHeight / oldHeight};
      } else if(percentButton.isSelected()) {
         widthFactor = getPercentWidth() / 100.0;
         heightFactor = getPercentHeight() / 100.0;
         result = new double[]{widthFactor, heightFactor};
      }

      // Settings are saved only here, so a cancel keeps those from the last confirmed dialog.
      saveSettings();
      dispose();
   }

   private void saveSettings() {
      lastKeepRatio = isKeepRatio();
      // Both percent values are saved even in pixel mode, so they come back in the next dialog.
      lastWidthPercent = getPercentWidth();
      lastHeightPercent = getPercentHeight();
      lastPixelMode = pixelButton.isSelected();
   }

   private double getPercentWidth() {
      return percentWidthModel.getNumber().doubleValue();
   }

   private double getPercentHeight() {
      return percentHeightModel.getNumber().doubleValue();
   }

   /**
    * Reached from the Cancel button and from the dialog-level cancel action. A cancel never
    * changes the saved settings.
    */
   protected void cancel() {
      result = null;
      dispose();
   }

   private double[] getResult() {
      return result;
   }
}
