package clearcase;

import java.io.File;

import app.vcs.model.RemoteItem;

/**
 * Handles the local prop file of a ClearCase element: checks it in when it is
 * checked out, or deletes it when it is not versioned.
 */
public class ClearCasePropCleaner {

    private final ClearCaseVcs owner;

    /** Creates a fully initialized prop cleaner. */
    public ClearCasePropCleaner(ClearCaseVcs v) {
        this.owner = v;
    }

    public void deletePropFile(RemoteItem i) {
        ClearCaseElement file = (ClearCaseElement)i;
        String viewDir = owner.getViewDirectoryPath(file);
        String dctPath = file.getElementPath();
        // Assumes a three-character extension on the element path to derive the prop path.
        String dctName = dctPath.subSequence(0, dctPath.length() - 3).toString();
        String propPath = dctName + "prop";
        CleartoolRunner r = owner.getViewSettings();
        File dctFile = new File(viewDir, propPath);
        // A checked-out prop file is checked in; an unversioned one is deleted; a versioned,
        // checked-in one is left alone.
        if(dctFile.exists()) {
            if(r.isCheckedOut(viewDir, propPath)) {
                r.checkIn(viewDir, propPath);
            } else if(!r.isVersioned(viewDir, propPath, file.getBranch(), file.getDepth(), file.getBranchName()))
                dctFile.delete();
        }
    }
}
