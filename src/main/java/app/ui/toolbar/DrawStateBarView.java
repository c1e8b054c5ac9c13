/*
 * Lays a shared set of drawing-state buttons out on a command bar and forwards selection, group
 * merging and double-click calls to that button set. The constructor asks the button set for its
 * buttons and adds each one left-aligned. Every other method only delegates, so the bar keeps no
 * selection state of its own.
 */
package app.ui.toolbar;

import app.options.CanvasTool;
import com.jidesoft.action.CommandBar;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * Convenience class for adding state buttons to a command bar.
 * 
 * @see DrawStateButtons
 */
public class DrawStateBarView extends CommandBar implements CanvasTool
{
   // ================================================================================
   // Variables
   // ================================================================================
   private final DrawStateButtons buttons;

   // ================================================================================
   // Construction
   // ================================================================================
   public DrawStateBarView(DrawStateButtons buttons) {
      this.buttons = buttons;
      // getButtons builds the buttons on its first call and later returns the same button objects,
      // so every view made from one button set is handed the same component instances.
      AbstractButton[] abuttons = this.buttons.getButtons();
      for (int i = 0, count = abuttons.length; i < count; i++) {
         abuttons[i].setAlignmentX(Component.LEFT_ALIGNMENT);
         add(abuttons[i]);
      }
   }

   // ================================================================================
   // Methods that call models methods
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
