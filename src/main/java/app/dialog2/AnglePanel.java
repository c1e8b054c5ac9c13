/*
 * Lets the user pick a rotation angle in a spinner and returns it from a modal dialog. The
 * constructor takes radians, and the spinner works in degrees. showRotateDialog wraps the panel in
 * a modal RotateDialog and blocks in setVisible until the dialog closes. It then reads getAngle.
 * The OK and cancel listeners call confirmAngle or cancelAngle, and each sets angleResult before
 * closing, so the value is ready when setVisible returns.
 */
package app.dialog2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.stencil.dialog2.UiFactory;
import app.util.UiScale;

public class AnglePanel extends BaseOptionsPanel {
   private double angleRadians;
   private Double angleResult;
   private SpinnerNumberModel angleModel;

   public AnglePanel(double angle) {
      this.angleRadians = angle;
      this.buildUI();
   }

   private void buildUI() {
      JLabel label = new JLabel("Angle: ");
      // The no-argument model has no minimum or maximum, so any angle can be typed. Only the value
      // and the step of 10 degrees are set afterwards.
      this.angleModel = new SpinnerNumberModel();
      double degrees = Math.toDegrees(this.angleRadians);
      this.angleModel.setValue(new Double(degrees));
      this.angleModel.setStepSize(new Integer(10));
      JSpinner angleSpinner = new JSpinner(this.angleModel);
      // The "#0" pattern shows whole degrees. For example, 0.5 radians is about 28.65 degrees and
      // shows as 29.
      angleSpinner.setEditor(new JSpinner.NumberEditor(angleSpinner, "#0"));
      label.setDisplayedMnemonic('A');
      label.setLabelFor(angleSpinner);
      JPanel controls = new JPanel();
      // Label and spinner both get a fixed scaled width of 60, and each keeps its own preferred
      // height.
      label.setPreferredSize(new Dimension(scaled(60), label.getPreferredSize().height));
      angleSpinner.setPreferredSize(new Dimension(scaled(60), angleSpinner.getPreferredSize().height));
      controls.setLayout(new FlowLayout(FlowLayout.CENTER));
      controls.add(label);
      controls.add(angleSpinner);
      this.setLayout(new BorderLayout());
      this.add(controls, "North");
      this.add(Box.createGlue(), "Center");
      this.add(this.createButtonPanel(), "South");
   }

   private static int scaled(int value) {
      return UiScale.getInstance().scale(value);
   }

   private Component createButtonPanel() {
      return UiFactory.getInstance().createOkCancelPanelWithBinder(this, new AngleOkListener(this), new AngleCancelListener(this));
   }

   public void confirmAngle() {
      // Converts the degree value back to radians. For example, 90 becomes about 1.5708.
      this.angleResult = new Double(Math.toRadians(this.angleModel.getNumber().doubleValue()));
      this.closeDialog();
   }

   public void cancelAngle() {
      // null tells callers of showRotateDialog that nothing was chosen.
      this.angleResult = null;
      this.closeDialog();
   }

   // Returns the chosen angle in radians, or null when the dialog was cancelled.
   public static Double showRotateDialog(JFrame frame, double defaultAngle) {
      AnglePanel options = new AnglePanel(defaultAngle);
      RotateDialog dialog = new RotateDialog(frame, "Rotate", true, options);
      // The RotateDialog constructor has already sized the window to 300x300 scaled and positioned
      // it. It is shrunk here and then positioned again for the new size.
      dialog.setSize(scaledSize(200, 120));
      dialog.layoutDialog();
      dialog.setVisible(true);
      return options.getAngle();
   }

   private static Dimension scaledSize(int width, int height) {
      return UiScale.getInstance().scaleSize(width, height);
   }

   public Double getAngle() {
      return this.angleResult;
   }
}
