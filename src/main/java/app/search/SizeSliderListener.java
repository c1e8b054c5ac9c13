/*
 * Applies each slider move to the font size source, shows the value, then reads each menu action's
 * enabled state again.
 */
package app.search;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import toolbar.action.BaseAction;

class SizeSliderListener implements ChangeListener
{
   final JSlider slider;
   final JLabel label;
   final SizeSettingsPanel this$;

   SizeSliderListener(SizeSettingsPanel thisPtr, JSlider slider, JLabel label)
   {
      this$ = thisPtr;
      this.slider = slider;
      this.label = label;
   }
   
   public void stateChanged(ChangeEvent e)
   {
      int value = this.slider.getValue();
      this$.sizeSource.setFontSize(value);
      this.label.setText(String.valueOf(value));
      
      // A size change can change which actions apply, so each BaseAction's menu item is enabled or
      // disabled again; items that aren't actions and actions without a menu item are skipped.
      for (Object item : this$.items)
      {
         BaseAction action = item instanceof BaseAction ? (BaseAction) item : null;
         
         if (action != null)
         {
            JMenuItem menuItem = this$.getMenuItem(action);
         
            if (menuItem != null)
            {
               menuItem.setEnabled(action.isEnabled());
            }
         }
      }
   }
}
