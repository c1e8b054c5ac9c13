/*
 * Checks out a branch's project into a local folder through the CVS client and reports the
 * revision that results. checkout first asks matchesRepository whether an existing CVS folder
 * belongs to the same repository path, and asks the user before overwriting one that does not. It
 * then clears the destination, runs one of the client's checkout calls and copies the checked-out
 * project file to the requested path. Finally it records the revision found by currentRevision and
 * findRevision. The client is fetched from the provider once, at construction, and reused for
 * every call.
 */
package app.cvs2;

import java.awt.Component;
import java.io.File;
import java.io.FileFilter;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.model8.ListItem2;
import v.merge.BranchItem;
import v.merge.VersionSpec;
import app.db.FileUtils;

public class ProjectCheckout {

    /**
     * Package-visible so NonDirectoryFilter can ask this same provider which files are
     * CVS-managed.
     */
    final CvsProvider context;
    private CvsClient client;

    public ProjectCheckout(CvsProvider theContext) {
        this.context = theContext;
        this.client = context.getClient();
    }

    /**
     * Returns an empty item, not marked checked, when the user declines the overwrite or when the
     * checkout leaves no project file or no CVS folder; nVersion below 1 means the latest
     * revision.
     */
    public ListItem2 checkout(final BranchItem data, String path, int nVersion) {
        
        ListItem2 result = new ListItem2();
        Logger.debug("----- checkout project to path ----- " + path);
        
        int n = nVersion;
        BranchItem branch = data;
        
        // get necessary information from branch
        VersionSpec spec = branch.getSpec();
        CvsRoot serverRoot = spec.getRepository();
        String branchPath = spec.getBranchName();
        String tag = branch.getCategory();
        int order = branch.getOrder();

        // resolve project file name
        File targetMmh = new File(path);
        String sProjectName = branch.getName();
        File targetVpp = context.getVppFile(targetMmh, sProjectName);
        File targetDif = context.getFileWithSuffix(targetMmh, sProjectName, "dif");

        // check if an existing checkout of another repository would be overwritten
        File mmhDest = targetVpp.getParentFile();
        File cvsFolder = new File(mmhDest, "CVS");

        // The prompt appears only when a CVS folder is already present and the project file does
        // not resolve to the same repository and branch path; with no CVS folder the checkout goes
        // ahead silently.
        if (cvsFolder.exists()
                && !matchesRepository(serverRoot, branchPath, targetVpp.getAbsolutePath())) {

            LanguageManager lang = LanguageManager.getInstance();
            Component p = SwingUtilities.getRoot(context.getComponent());
            String s1 = lang.translate("exists and will be deleted. Proceed?");
            String s2 = lang.translate("Confirm Overwrite");

            if (JOptionPane.YES_OPTION != Dialogs.showConfirm(p, "\"" + sProjectName + "\" " + s1, s2,
                    JOptionPane.YES_NO_OPTION)) {
                return result; // RESPONSE TO PREVENT FILE OVERWRITE
            }

        }

        // clean up destination before checkout
        FileUtils.deleteContents(mmhDest, new NonDirectoryFilter(this));
        targetMmh.delete();
        targetVpp.delete();
        targetDif.delete();
        FileUtils.delete(cvsFolder, (FileFilter) null); // Clean up everything CVS
        // Recreated so the destination exists for the checkout even when it was missing.
        mmhDest.mkdirs();

        // check out the latest revision unless a version number is given
        if (n < 1) {
            if (tag != null) {
                client.checkoutRevision(serverRoot, branchPath, mmhDest, tag);
            } else {
                client.checkoutLocal(serverRoot, branchPath, mmhDest);
            }
        } else { // check out specifying a version number
            if (tag != null) {
                client.checkoutRevisionAt(serverRoot, branchPath, mmhDest, tag,
                        n);
            } else {
                client.checkoutRevisionAt(serverRoot, branchPath, mmhDest, null,
                        n);
            }
        }

        // Success is judged only by files on disk, not by anything the client returns: both the
        // project file and the CVS folder must exist afterwards.
        boolean success = targetVpp.exists() && cvsFolder.exists();

        if (success) {
            // Copies the checked-out project to the requested path unless both name the same file.
            if (!FileUtils.isSameFile(targetVpp, targetMmh)) {
                FileUtils.copyFile(targetVpp, targetMmh);
            }

            int nCurrentRevision;

            // A tagged branch whose order is 2 is fixed at revision 1 without asking the server;
            // every other case runs cvs status.
            if (tag != null && order == 2) {
                nCurrentRevision = 1;
            } else {
                nCurrentRevision = currentRevision(serverRoot,
                        targetVpp.getPath(), tag);
            }

            result.setOrder(nCurrentRevision);
            result.setChecked(true);
            result.setPath(branch.getIdentifier());
        }
        return result;
    }

    /**
     * Runs cvs log on the local file and compares the RCS path it reports with root repository,
     * branch and file name joined by slashes; e.g. /cvs, main and p.vpp give /cvs/main/p.vpp. No
     * parsable path means no match.
     */
    public boolean matchesRepository(CvsRoot serverRoot, String branch,
            String sFilePath) {
        String[] log = client.log(serverRoot, sFilePath, true);
        CvsOutputParser parser = new CvsOutputParser();
        String repository = parser.getRcsFilePath(log);
        if (repository != null) {
            File folder = new File(sFilePath);
            String project = folder.getName();
            String sPath = serverRoot.getRepository() + "/" + branch + "/"
                    + project;
            return sPath.equals(repository);
        } else {
            return false;
        }
    }

    /**
     * A -1 from findRevision becomes 0; any other value passes through unchanged.
     */
    public int currentRevision(CvsRoot serverRoot, String sFilePath, String tag) {
        int x = findRevision(sFilePath, tag);
        if (x != -1) {
            return x;
        } else {
            return 0;
        }
    }

    /**
     * Runs cvs status on the file and lets the parser pick the revision number for the given tag;
     * currentRevision treats -1 as not found.
     */
    public int findRevision(String sFilePath, String tag) {
        String[] log = client.status(sFilePath, true);
        CvsOutputParser parser = new CvsOutputParser();
        return parser.getRevisionNumber(log, tag);
    }

}
