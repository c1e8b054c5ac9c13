package app.ui.menu;

import java.io.File;

/**
 * What a menu entry (MenuEntry) does with a file chosen under it: loads it.
 */
interface EntryHandler {

   void load(File file);
}
