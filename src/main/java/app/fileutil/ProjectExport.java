/*
 * Gates a project export on the project being saved. A project with an empty path is exported at
 * once. A modified project prompts a yes/no dialog, where yes saves it to ProjectFileHelper's
 * default project file first, and no cancels the export. An unmodified project goes ahead.
 */
package app.fileutil;

import javax.swing.JOptionPane;

import app.codegen.sync.SessionState;
import app.core.IdeSession;
import app.util.Logger;

public class ProjectExport {
    public static String saveMessage= "The project must be saved before exporting. \nDo you want to save it now?";

    private static boolean isProjectModified() {
        boolean b=false;
        try{
            // If the modified state cannot be read, the error is logged and the project is treated
            // as unmodified.
            b=IdeSession.getInstance().getProjectManager().isModified();
        }catch(Exception e){
            Logger.logException(e);
        }
        return b;
    }

    public static boolean confirmExport() {
        if(SessionState.getInstance().getProject().getPath().equals("")){
            return true;
        }
        if(isProjectModified()) {
            // Any answer other than yes, including closing the dialog, cancels the export.
            int value=JOptionPane.showConfirmDialog(ProjectFileHelper.getInstance().getMainFrame(),saveMessage,"Export Project",JOptionPane.YES_NO_OPTION);
            if(value!=JOptionPane.YES_OPTION){
                return false;
            }else{
                saveProject();
                return true;
            }
        }else{
            return true;
        }
    }

    private static void saveProject(){
        final String s =ProjectFileHelper.getInstance().getDefaultProjectFile();
        IdeSession.getInstance().getProjectManager().save(s);
    }
}
