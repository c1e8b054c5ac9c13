/*
 * Lays the shared drawing-state buttons out from top to bottom in a panel and forwards selection,
 * group merging and double-click calls to the button set, keeping no state of its own.
 */
package app.ui.toolbar;

import app.options.CanvasTool;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Convenience class for adding state buttons to a vertical panel.
 * 
 * @see DrawStateButtons
 */
public class DrawStatePanel extends JPanel implements CanvasTool
{
   // ================================================================================
   // Variables
   // ================================================================================
   private final DrawStateButtons buttons;

   // ================================================================================
   // Construction
   // ================================================================================
   public DrawStatePanel(DrawStateButtons buttons) {
      this.buttons = buttons;
      // A vertical box layout stacks the buttons in build order. Each button is left-aligned so
      // buttons of different widths line up on the left edge.
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      // Asking for the buttons builds them on first use, and a button set already used by another
      // view hands out the same component instances.
      AbstractButton[] abuttons = buttons.getButtons();
      for (int i = 0, count = abuttons.length; i < count; i++) {
         abuttons[i].setAlignmentX(Component.LEFT_ALIGNMENT);
         add(abuttons[i]);
      }
   }

   // ================================================================================
   // Methods that call model methods
   // ================================================================================
   public void addButtons(ButtonGroup group) {
      buttons.addButtons(group);
   }

   public void selectButton(AbstractButton button) {
      buttons.selectButton(button);
   }

   public void selectByDrawState(int drawstate, int shapetype) {
      buttons.selectByDrawState(drawstate, shapetype);
   }

   public void setDoubleClickEnabled(boolean enabled) {
      buttons.setDoubleClickEnabled(enabled);
   }
}
