/*
 * Holds a menu entry's name, its replaceable icon and the handler that loads files for it.
 */
package app.ui.menu;

import java.io.File;

import javax.swing.Icon;

class MenuEntry {
   private String name;
   private Icon icon;
   private EntryHandler handler;

   MenuEntry(String name, Icon icon, EntryHandler handler) {
      this.name = name;
      this.icon = icon;
      this.handler = handler;
   }

   void setIcon(Icon icon) {
      this.icon = icon;
   }

   void loadFile(File file) {
      // Loading is delegated entirely to the handler; a null handler makes this throw
      // NullPointerException.
      this.handler.load(file);
   }

   Icon getIcon() {
      return this.icon;
   }

   String getName() {
      return this.name;
   }

   EntryHandler getHandler() {
      return this.handler;
   }
}
