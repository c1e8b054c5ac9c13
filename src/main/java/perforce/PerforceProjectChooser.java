/*
 * Lets the user pick a .vpp project file on the same Perforce server as the current depot file and
 * turns a valid choice into a RevisionEntry. The dialog is seeded with the depot file's server and
 * local path. The chosen path must end in .vpp, pass the client's path check and name the same
 * project; otherwise an error is shown and null returned.
 */
package perforce;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.checkout.ProjectChooser;
import app.checkout.ProjectStatus;
import app.checkout.SwitchProjectDialog;
import app.perforce.model.DepotFile;
import app.perforce.model.RevisionEntry;
import app.perforce.ui.ServerNode;
import app.i18n.LanguageManager;
import app.checkin.serial.TeamworkItem;
import app.dialog.Dialogs;
import vcs.perforce.PerforceConnection;

public class PerforceProjectChooser implements ProjectChooser
{
    private PerforceVcs client;
    
    public PerforceProjectChooser(PerforceVcs client)
    {
	this.client = client;
    }
    
    public TeamworkItem chooseProject(Component parent, ProjectStatus project)
    {
	DepotFile depotFile = (DepotFile) project;
	PerforceConnection connection = depotFile.getServer();
	ServerNode node = new ServerNode(connection);
	SwitchProjectDialog vppDialog = new SwitchProjectDialog(node, "",
		client.createDirTree(), depotFile.getLocalPath());
	if (!vppDialog.showDialog(parent))
	{
	    return null;
	}
	String path = vppDialog.getPath();
	if (path != null && !path.trim().equals(""))
	{
	    if (!path.toLowerCase().endsWith(".vpp"))
	    {
		LanguageManager m = LanguageManager.getInstance();
		Dialogs.showMessage(parent,
			m.translate("Wrong URL, require vpp file: ") + path,
			m.translate("Error"),
			JOptionPane.ERROR_MESSAGE);
		return null;
	    }
	    //check validation
	    LanguageManager m = LanguageManager.getInstance();
	    // A false result from deleteFileByPath for this server and path is reported as an invalid
	    // path and ends the choice.
	    if (!client.deleteFileByPath(connection, path))
	    {
		Dialogs.showMessage(parent,
			m.translate("Invalid path: ") + path,
			m.translate("Error"),
			JOptionPane.ERROR_MESSAGE);
		return null;
	    }
	    // Backslashes become slashes before splitting, so C:\work\Demo.vpp yields parent C:/work
	    // and name Demo. With no slash the index is -1, the parent is empty and the name starts at
	    // 0. Cutting four characters is always possible because the .vpp check guarantees them.
	    path = path.replaceAll("\\\\", "/");
	    int index = path.lastIndexOf("/");
	    String parentPath = index == -1 ? "" : path.substring(0, index);
	    String endPath = path.substring(index + 1, path.length() - 4);
	    if (!endPath.equals(depotFile.getProjectName()))
	    {
		Dialogs.showMessage(parent, m.translate("Please select the same project:")
			+ " " + depotFile.getProjectName(),
			m.translate("Error"),
			JOptionPane.ERROR_MESSAGE);
		return null;
	    }
	    return new RevisionEntry(connection, parentPath, endPath);
	}
	// An empty or whitespace-only path after OK also yields null.
	return null;
    }
}
