/*
 * Builds the sort submenu of a navigator tree lazily, the first time the menu is selected. It adds
 * two radio items, by name and following the diagram navigator, that share one SortOptionListener.
 * Each item carries its mode number, 0 or 1, as its action command, and that listener parses the
 * number to set the sort mode.
 */
package app.tree6;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;

class SortMenuListener implements MenuListener
{
   final DiagramNavigatorTree owner;

   SortMenuListener(DiagramNavigatorTree owner)
   {
      this.owner = owner;
   }

   public void menuSelected(MenuEvent event)
   {
      Object src = event.getSource();
      if (src instanceof JMenu)
      {
         JMenu menu = (JMenu)src;
         // Detaching itself at once means a later selection cannot append the items a second time.
         menu.removeMenuListener(this);

         LanguageManager languageManager = LanguageManager.getInstance();
         ActionListener sortOptionListener = new SortOptionListener(this);
         // The stored mode picks which item starts selected; a mode other than 0 or 1 leaves
         // neither selected.
         byte sortOption = OptionsRegistry.getInstance().getProjectTreeOptions().getSortMode();

         // The button group makes the two items mutually exclusive, so choosing one deselects the
         // other.
         ButtonGroup sortGroup = new ButtonGroup();
         JRadioButtonMenuItem sortByNameItem = new JRadioButtonMenuItem(languageManager.translate("By Name"));
         sortGroup.add(sortByNameItem);
         menu.add(sortByNameItem);

         // The current mode's item is shown selected; every item keeps its listener since the
         // menu is built only once.
         if (sortOption == 0)
         {
            sortByNameItem.setSelected(true);
         }
         sortByNameItem.addActionListener(sortOptionListener);
         // The action command is the mode as text, "0" here, which SortOptionListener turns back
         // into a byte.
         sortByNameItem.setActionCommand(String.valueOf(0));

         JRadioButtonMenuItem followNavigatorItem =
            new JRadioButtonMenuItem(languageManager.translate("Follow Diagram Navigator"));

         sortGroup.add(followNavigatorItem);
         menu.add(followNavigatorItem);

         if (sortOption == 1)
         {
            followNavigatorItem.setSelected(true);
         }
         followNavigatorItem.addActionListener(sortOptionListener);
         followNavigatorItem.setActionCommand(String.valueOf(1));
      }
   }

   public void menuDeselected(MenuEvent e)
   {
   }

   public void menuCanceled(MenuEvent e)
   {
   }
}
