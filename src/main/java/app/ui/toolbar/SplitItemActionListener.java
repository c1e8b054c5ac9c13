/*
 * Listener for one split-button menu item. It keeps the item's action and its split button, and
 * when the item fires it makes that action the button's top action and selects the button.
 */
package app.ui.toolbar;

import com.jidesoft.swing.JideToggleSplitButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

class SplitItemActionListener implements ActionListener {
   final DrawStateButtons buttons;
   final Action action;
   final JideToggleSplitButton button;

   SplitItemActionListener(DrawStateButtons buttons, Action action, JideToggleSplitButton button) {
      this.buttons = buttons;
      this.action = action;
      this.button = button;
   }

   public void actionPerformed(ActionEvent e) {
      buttons.setSplitAction(action, button);
      button.setButtonSelected(true);
   }
}
