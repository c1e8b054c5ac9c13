package app.editor.menu;

import javax.swing.JMenu;

/**
  * abstract class for sub menu that can populate itself on selection
  */

abstract class LazyMenu extends JMenu {
   /**
    * Set once by LazyMenuListener so populate runs only on the first selection.
    */
   boolean loaded = false;
   protected final Object data;
   final RecentMenuController owner;


public LazyMenu(RecentMenuController item1,Object data) {
   owner = item1;
   this.data = data;
   // Called from the constructor, so subclass fields assigned afterwards are still unset here;
   // updateLabel may rely only on data.
   updateLabel();
   addMenuListener(new LazyMenuListener(this,owner));
   }

protected abstract void updateLabel();

protected abstract void populate();

}
