/*
 * Callback for the new remote folder dialog when a CVS module is created. buildUrl joins the
 * parent path and the entered name, and validate creates the module through the owning
 * CreateModuleDialog.
 */
package app.branch;

import app.cvs.CvsRoot;
import app.cvs.FileItem;
import app.cvs.ModuleLocation;
import app.util.PathUtils;

class ModuleCreateCallback implements RemoteFolderSource {
    final CvsRoot context;
    final String path;
    final ModuleTreeChooser owner;

    ModuleCreateCallback(ModuleTreeChooser owner, CvsRoot context, String path) {
        this.owner = owner;
        this.context = context;
        this.path = path;
    }

    public String buildUrl(String shortName) {
        return PathUtils.join(path, shortName);
    }

    public String validate(String shortName, String comment) {
        // createModule returns null on success or otherwise a message to show; on success the new
        // item is stored in the dialog's created field, where createModuleItem picks it up.
        String result = owner.owner.createModule(context, path, shortName, comment);
        if (null == result) {
            // Create a location with information from remote folder dlg
            owner.owner.created = new FileItem(new ModuleLocation(context, path, shortName));
            return null;
        }

        return result;
    }
}
