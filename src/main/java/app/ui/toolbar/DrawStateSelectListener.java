/*
 * Action listener for the state toolbar's drop-down buttons: the button that fired the event
 * becomes the only selected button, through the toolbar's selectButton.
 */
package app.ui.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

class DrawStateSelectListener implements ActionListener {
   final DrawStateToolBar bar;

   DrawStateSelectListener(DrawStateToolBar bar) {
      this.bar = bar;
   }

   public void actionPerformed(ActionEvent e) {
      bar.selectButton((AbstractButton) e.getSource());
   }
}
