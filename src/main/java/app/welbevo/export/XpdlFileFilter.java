/*
 * Limits the export file chooser to .xpdl files and gives the filter its translated description.
 */
package app.welbevo.export;

import java.io.File;

import app.i18n.LanguageManager;

class XpdlFileFilter extends javax.swing.filechooser.FileFilter {

    final ExportXpdlDialog dialog;
    
    
    XpdlFileFilter(ExportXpdlDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public boolean accept(File f) {
        // Directories always pass so the user can browse into them. Files need a ".xpdl" suffix in
        // any letter case, so "A.XPDL" is accepted.
        if (f.isFile() && (!f.getName().toLowerCase().endsWith(".xpdl")))
            return false;
        return true;
    }
    
    
    @Override
    public String getDescription() {
        return LanguageManager.getInstance().translate("XPDL File (*.xpdl)");
    }
    
}
