/*
 * When the import path field loses focus, asks the owning dialog to load a project name from the
 * typed path.
 */
package app.branch;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

class PathFieldFocusListener extends FocusAdapter
{
   final AbstractImportDialog owner;

   PathFieldFocusListener(AbstractImportDialog abstractImportDialog)
   {
      super();
      this.owner = abstractImportDialog;
   }

   @Override
   public void focusLost(FocusEvent e)
   {
      String text = owner.importPathField.getText();
      // Blank text triggers no load; other text is passed on untrimmed.
      if ((text != null) && !"".equals(text.trim()))
      {
         File file = new File(text);
         owner.loadProjectName(file);
      }
   }
}
