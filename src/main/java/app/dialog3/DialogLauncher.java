/*
 * Opens a category dialog: creates a DialogWindow parented on the pane's top-level ancestor, puts
 * a new ActionDialog in it and shows it.
 */
package app.dialog3;

import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;

public class DialogLauncher implements v.dialog.DialogLauncher
{
   public void show(app.dock.CategoryPane root, String title)
   {
      DialogWindow window = DialogWindow.create(SwingUtilities.getRoot(root), title);
      ActionDialog dialog = new ActionDialog(root, title);
      window.setContent(dialog);
      window.show();
   }
}
