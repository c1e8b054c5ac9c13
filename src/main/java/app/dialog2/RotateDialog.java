/*
 * Shows a BaseOptionsPanel as a dialog's only content and maps the dialog-level actions registered
 * with WindowUtils onto the panel's buttons. The constructor links the panel to the dialog, adds
 * it to the content pane, sizes the window to 300x300 scaled and positions it. The first listener
 * given to registerDialogActions clicks the panel's OK button, and the second clicks its cancel
 * button. Either one does nothing when the panel returns no such button.
 */
package app.dialog2;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

import app.stencil.dialog2.WindowUtils;
import app.util.UiScale;

public class RotateDialog extends JDialog {
   private final BaseOptionsPanel panel;

   public RotateDialog(JFrame frame, String title, boolean modal, BaseOptionsPanel panel) {
      super(frame, title, modal);
      this.panel = panel;
      // The panel gets its dialog before any content is built or shown.
      this.panel.setDialog(this);
      this.initDialog();
   }

   private void initDialog() {
      this.buildContent();
      this.sizeWindow();
      this.addListeners();
   }

   private void sizeWindow() {
      this.setSize(scaledSize(300, 300));
      this.layoutDialog();
   }

   private static Dimension scaledSize(int width, int height) {
      return UiScale.getInstance().scaleSize(width, height);
   }

   private void buildContent() {
      Container pane = this.getContentPane();
      pane.setLayout(new BorderLayout());
      pane.add(this.panel, "Center");
   }

   private void addListeners() {
      WindowUtils.registerDialogActions(this, new SecondaryButtonListener(this), new PrimaryButtonListener(this));
   }

   /**
    * doClick fires the button's own listeners, so the panel's usual cancel path runs.
    */
   protected void clickPrimary(ActionEvent e) {
      AbstractButton btn = this.panel.getCancelButton();
      if(btn != null) {
         btn.doClick();
      }

   }

   /**
    * doClick fires the OK button's listeners, so the panel's usual confirm path runs.
    */
   protected void clickSecondary(ActionEvent e) {
      AbstractButton btn = this.panel.getOkButton();
      if(btn != null) {
         btn.doClick();
      }

   }

   /** Places the dialog in the middle of its owner. */
   public void center() {
      this.setLocationRelativeTo(this.getOwner());
   }

   public void layoutDialog() {
      WindowUtils.positionWindow(this);
   }
}
