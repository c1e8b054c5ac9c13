/*
 * Lets the user choose a .vpp file in the same repository and project as a RepositoryEntry, and
 * returns a ProjectInfo for it. A ProjectDialog opens at the entry's selected path and its current
 * project file. The chosen URL then goes through checks in turn: the .vpp suffix, a positive
 * remote revision, a slash, a place under the root URL and a matching file name. A failure returns
 * null, and all but the slash check first show an error dialog.
 */
package app.svn;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.svn.model.ProjectInfo;
import app.svn.ui.ServerPath;
import app.checkout.ProjectChooser;
import app.checkout.ProjectDialog;
import app.checkout.ProjectStatus;
import app.checkin.serial.TeamworkItem;
import app.i18n.LanguageManager;
import app.svn.model.RepositoryEntry;
import app.dialog.Dialogs;
import app.util.PathUtils;

public class SvnRepositoryChooser implements ProjectChooser {

    private final SvnProvider manager;

    public SvnRepositoryChooser(SvnProvider provider) {
        manager = provider;
    }

    public TeamworkItem chooseProject(Component component, ProjectStatus status) {
        // Casts status without a check, so any other status type throws ClassCastException.
        RepositoryEntry entry = (RepositoryEntry) status;
        ServerPath serverPath = new ServerPath(entry.getSelectedPath());
        ProjectDialog dialog = new ProjectDialog(serverPath, manager.createDiffTree(), entry.getUrl() + "/" + entry.getFileName() + ".vpp");
        if (!dialog.showDialog(component)) {
            return null;
        }
        String selectedUrl = dialog.getPath();
        if (selectedUrl != null && !selectedUrl.trim().equals("")) {
            if (!selectedUrl.toLowerCase().endsWith(".vpp")) {
                LanguageManager languageManager = LanguageManager.getInstance();
                Dialogs.showMessageDialog(component, languageManager.translate("Wrong URL, require vpp file: ") + selectedUrl, languageManager.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return null;
            }
            LanguageManager languageManager = LanguageManager.getInstance();
            // A zero or negative revision from the server marks the URL as invalid.
            if (manager.getRemoteRevision(selectedUrl) <= 0) {
                Dialogs.showMessageDialog(component, languageManager.translate("Invalid URL: ") + selectedUrl, languageManager.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return null;
            }
            // Example: a/b\Proj.vpp becomes a/b/Proj.vpp, with parent a/b and file name Proj; the
            // four characters cut from the end are the .vpp suffix.
            String normalized = selectedUrl.replaceAll("\\\\", "/");
            int lastIndexOf = normalized.lastIndexOf("/");
            if (lastIndexOf == -1) {
                return null;
            }
            String rootUrl = serverPath.getUrl();
            String parentUrl = normalized.substring(0, lastIndexOf);
            String fileName = normalized.substring(lastIndexOf + 1, normalized.length() - 4);
            ProjectInfo projectInfo;
            // Path prefix test against the root URL, on whole path segments.
            if (PathUtils.relativePath(rootUrl, parentUrl) == null) {
                Dialogs.showMessageDialog(component, languageManager.translate("Please select the same repository:") + " " + rootUrl, languageManager.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return null;
            }
            // The file name check counts case, while the suffix check above ignores it.
            if (!fileName.equals(entry.getFileName())) {
                Dialogs.showMessageDialog(component, languageManager.translate("Please select the same project:") + " " + entry.getFileName(), languageManager.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return null;
            }
            // The ProjectInfo takes root URL, parent URL and file name, in that order.
            projectInfo = new ProjectInfo(rootUrl, parentUrl, fileName);
            return projectInfo;
        }
        return null;
    }

}
