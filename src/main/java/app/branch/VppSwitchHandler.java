/*
 * Perforce switch flow that asks for the depot path of a .vpp project file, checks it against the
 * file's connection and returns a new PerforceFile there. The input dialog starts at the file's
 * full path and makes browsed paths relative to //. The path must end in .vpp, be valid for the
 * connection and carry the same project name. Each failed check shows an error and returns null.
 */
package app.branch;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.vcs.model.RemoteItem;
import vcs.perforce.PerforceConnection;
import vcs.perforce.PerforceFile;
import vcs.perforce.PerforceLocation;
import vcs.perforce.PerforceProvider;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class VppSwitchHandler implements SwitchHandler {
    public VppSwitchHandler() {
        super();
    }

    public RemoteItem performSwitch(Component component, ProjectContext repository, RemoteItem item) {
        PerforceFile file = (PerforceFile) item;
        PerforceLocation location = file.getLocation();
        PerforceConnection connection = location.getConnection();

        UrlInputDialog dialog = new UrlInputDialog(repository, file.getParent(), "//", location.getFullPath());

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

            PerforceProvider provider = (PerforceProvider) new ProjectFiles(repository).getProvider(3);

            if (!provider.getP4Helper().isValidPath(connection, selectedFile)) {
                Dialogs.showMessage(component, languages.translate("Invalid path: ") + selectedFile, languages.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return null;
            }

            selectedFile = selectedFile.replaceAll("\\\\", "/");
            int slashIndex = selectedFile.lastIndexOf("/");

            String path;
            // A bare file name with no slash gets an empty folder path: Model.vpp gives path empty
            // and name Model, while //depot/proj/Model.vpp gives //depot/proj and Model.
            if (slashIndex == -1) {
                path = "";
            }
            else {
                path = selectedFile.substring(0, slashIndex);
            }

            // Cuts the .vpp suffix, whose four characters the earlier check ensures are present.
            String projectName = selectedFile.substring(slashIndex + 1, selectedFile.length() - 4);

            if (!projectName.equals(file.getProjectName())) {
                Dialogs.showMessage(component, languages.translate("Please select the same project:") + " " + file.getProjectName(), languages.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return null;
            }

            // The connection is reused from the original file, and the file name keeps its suffix.
            PerforceLocation pfl = new PerforceLocation(connection, path, selectedFile.substring(slashIndex + 1));
            return new PerforceFile(pfl);
        }
        return null;
    }
}
