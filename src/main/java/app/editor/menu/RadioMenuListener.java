/*
 * Refreshes an alignment menu each time it opens: it marks one of two radio items from the
 * manager's default relative-to value, then enables or disables a list of items together.
 */
package app.editor.menu;

import v.align.AlignmentManager;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class RadioMenuListener implements MenuListener {
   final AlignmentManager selection;
   final JRadioButtonMenuItem firstItem;
   final JRadioButtonMenuItem secondItem;
   final ArrayList items;
   final ViewMenuBuilder owner;


RadioMenuListener(ViewMenuBuilder item1,AlignmentManager item2,JRadioButtonMenuItem item3,JRadioButtonMenuItem item4,ArrayList item5) {
   owner = item1;
   selection = item2;
   firstItem = item3;
   secondItem = item4;
   items = item5;
}

public void menuSelected(MenuEvent e) {
   // A value of 2 selects firstItem; any other value selects secondItem.
   if (selection.getDefaultRelativeTo() == 2)
      firstItem.setSelected(true);
   else secondItem.setSelected(true);
   // One result of canAlignTo(0) applies to every item in the list.
   boolean enabled = selection.canAlignTo(0);
   Iterator pos = items.iterator();
   while (pos.hasNext()) {
      JMenuItem menuItem = (JMenuItem)pos.next();
      menuItem.setEnabled(enabled);
      }
   }

public void menuDeselected(MenuEvent e) {}

public void menuCanceled(MenuEvent e) {}

}
