/*
 * File chooser filter that accepts directories, so the user can move through folders, and files
 * ending in .emx or .efx in any letter case.
 */
package rational.importer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog.BaseDialog;

class EmxFileFilter extends FileFilter {

    public boolean accept(File f)
    {
        // For example, "Model.EMX" passes and "model.xmi" does not.
        if(f.isDirectory() || f.getName().toLowerCase().endsWith(".emx") || f.getName().toLowerCase().endsWith(".efx"))
        {
          return true;
        }
        else
        {
          return false;
        }
    }

    public String getDescription()
    {
        return BaseDialog.Messages.translate("Rational Model (*.emx, *.efx)"); 
    }
    
    EmxFileFilter(RationalImportDialog dialog) 
    {
        this.dialog = dialog;
    }

    final RationalImportDialog dialog;
}
