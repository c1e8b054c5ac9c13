/*
 * Offers instant reverse engineering of the selected project files. performReverse first asks for
 * confirmation, then resolves the activated nodes to a single file or to the directory that
 * FileList finds enclosing them all. It passes that to the code-sync controller's instantReverse,
 * falling back to the root of the first project file system when nothing resolves. The
 * confirmation answer is kept in a static flag, so one yes covers every later instance.
 */
package app.files2;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import org.openide.filesystems.FileSystem;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.Node;

import app.config2.PlatformFlags;
import app.fileutil.ProjectFileHelper;
import app.view.SdeApplication;
import app.util.Logger;

public class InstantReverseSource extends FileList implements SyncSource {

    /**
     * The HTML markup lets the dialog put a line break between the two sentences.
     */
    private static final String NOT_SUPPORTED_MESSAGE = "<html><body>"
            + "Code Synchronization is supported in Standard Edition or above."
            + "<br>Would you like to perform Instant Reverse on the selected item(s)?"
            + "</html></body>";

    public File resolve(Object arg) {
        File res = null;
        try {
            Node[] nodes = ProjectFileHelper.getInstance().getActivatedNodes3();
            File[] fileSelection = ProjectFileHelper.getInstance().getNodeFiles(nodes);
            // A single selected file is returned as it is; any other selection goes through a
            // fresh FileList, and any exception is logged and yields null.
            if (fileSelection != null && fileSelection.length == 1) {
                return fileSelection[0];
            } else {
                // addFiles ignores a null selection, so first() then sees an empty list.
                InstantReverseSource current = new InstantReverseSource();
                current.addFiles(fileSelection);
                return current.first();
            }
        } catch (Exception ex) {
            Logger.logError(ex);
            return res;
        }
    }

    public void performReverse(Object arg) {
        if (confirmInstantReverse()) {
            File dir = resolve(arg);
            if (dir != null) {
                SdeApplication.getInstance().getUmlController().getCodeSync().instantReverse(dir);
            } else {
                // Used only when resolve gave null; if there are no file systems either, nothing
                // is reversed.
                FileSystem[] roots = ProjectFileHelper.getInstance().getFileSystems();
                if (roots != null && roots.length > 0) {
                    File rootFile = FileUtil.toFile(roots[0].getRoot());
                    SdeApplication.getInstance().getUmlController().getCodeSync().instantReverse(rootFile);
                }
            }
        } else {
            return;
        }
    }

    /**
     * Shared by all instances, so after one yes the dialog is not shown again; a no leaves it
     * false and the next call asks again.
     */
    private static boolean confirmed = false;

    private boolean confirmInstantReverse() {
        if (confirmed) {
            return true;
        }
        Component frame = ProjectFileHelper.getInstance().getMainFrame();
        int rc = JOptionPane.showConfirmDialog(frame, NOT_SUPPORTED_MESSAGE,
                "Code Synchronization not Supported",
                JOptionPane.YES_NO_OPTION);
        if (rc == JOptionPane.YES_OPTION) {
            confirmed = true;
            return true;
        }
        return false;
    }

    public boolean isAvailable() {
        // Availability reflects only the global code-sync flag and does not depend on the current
        // selection.
        return PlatformFlags.codeSyncEnabled;
    }
}
