/*
 * Subversion switch flow that asks for the URL of a .vpp project file, checks it and returns a new
 * SvnProject at that location. The item's parent supplies the repository root URL, which also
 * seeds the browser in the input dialog. The URL must end in .vpp, have a positive head revision,
 * lie under the same root and carry the same project name. Each failed check shows an error and
 * returns null.
 */
package app.branch;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.vcs.model.RemoteItem;
import app.svn2.SvnLocation;
import app.svn2.SvnProject;
import app.svn2.SvnUrl;
import app.svn2.SvnVcs;
import app.util.PathUtils;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class UrlSwitchHandler implements SwitchHandler {
    public UrlSwitchHandler() {
        super();
    }

    public RemoteItem performSwitch(Component component, ProjectContext repository, RemoteItem item) {
        SvnProject project = (SvnProject) item;
        SvnUrl switchUrl = (SvnUrl) project.getParent();

        // The root URL is passed as the project name, so browsed URLs are made relative to the
        // root; the field starts at the project's full URL.
        UrlInputDialog dialog = new UrlInputDialog(repository, switchUrl, switchUrl.getUrl(), project.getLocation().getFullUrl());
        if (!dialog.showDialog(component)) {
            return null;
        }

        String selectedFile = dialog.getUrl();

        // A blank or null entry after OK returns null without a message.
        if (selectedFile != null && !selectedFile.trim().equals("")) {
            if (!selectedFile.toLowerCase().endsWith(".vpp")) {
                LanguageManager languages = LanguageManager.getInstance();
                Dialogs.showMessage(component, languages.translate("Wrong URL, require vpp file: ") + selectedFile, languages.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return null;
            }
            LanguageManager languages = LanguageManager.getInstance();

            SvnVcs vcs = (SvnVcs) new ProjectFiles(repository).getProvider(1);

            // A head revision of 0 or less is reported as an invalid URL.
            if (vcs.getHeadRevision(selectedFile) <= 0) {
                Dialogs.showMessage(component, languages.translate("Invalid URL: ") + selectedFile, languages.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return null;
            }

            // Backslashes become slashes, so lastIndexOf below finds the last separator of either
            // kind.
            selectedFile = selectedFile.replaceAll("\\\\", "/");
            int slashIndex = selectedFile.lastIndexOf("/");

            if (slashIndex == -1) {
                return null;
            }

            String svnRoot = switchUrl.getUrl();
            String projectPath = selectedFile.substring(0, slashIndex);
            // Drops the four characters of the .vpp suffix that the earlier check guarantees; for
            // root/proj/Model.vpp the path is root/proj and the name Model.
            String projectName = selectedFile.substring(slashIndex + 1, selectedFile.length() - 4);

            // Path prefix test against the repository root URL, on whole path segments.
            if (PathUtils.relativePath(svnRoot, projectPath) == null) {
                Dialogs.showMessage(component, languages.translate("Please select the same repository:") + " " + svnRoot, languages.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return null;
            }

            if (!projectName.equals(project.getProjectName())) {
                Dialogs.showMessage(component, languages.translate("Please select the same project:") + " " + project.getProjectName(), languages.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return null;
            }

            // The file name keeps its suffix here, Model.vpp in the example.
            SvnLocation location = new SvnLocation(svnRoot, projectPath, selectedFile.substring(slashIndex + 1));
            return new SvnProject(location);
        }
        return null;
    }
}
