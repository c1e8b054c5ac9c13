/*
 * Copies a server URL for each selected node to the clipboard, one per line. Each URL is built
 * from the team server address, the project id and the node id. Unlike the path items, the lines
 * keep the selection order and are not sorted.
 */
package app.filebrowser;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import app.bug.FileNode;
import app.sync2.TeamworkManager;
import app.project.Project2;
import app.teamwork3.TaskManagerClient;

/** Copies the server URLs of the selection to the clipboard. */
class CopyUrlListener implements ActionListener {
	final TeamworkManager context;
	final FileContextMenu menu;

	CopyUrlListener(FileContextMenu menu, TeamworkManager context) {
		this.menu = menu;
		this.context = context;
	}
	
	public void actionPerformed(ActionEvent e) {
		FileNode[] selection = menu.getSelection();
		if (selection != null && selection.length > 0) {
			// The server address is looked up once per action, not once per node.
			String serverUrl = TaskManagerClient.getServerUrl(context);
			ArrayList files = new ArrayList();
			for (int i = 0; i < selection.length; i++) {
				FileNode node = selection[i];
				Project2 project = menu.getProject();
				// Each entry has the form serverUrl/files/projectId/nodeId, using the menu's
				// current project.
				files.add(serverUrl + "/files/" + project.getProjectInfo().getId() + "/" + node.getId());

			}
			
			StringBuffer str = new StringBuffer();
			for(Iterator i = files.iterator(); i.hasNext();) {
				String url = (String) i.next();
				if(str.length() > 0) {
					str.append(System.getProperty("line.separator"));
				}
				str.append(url);
			}

			StringSelection data = new StringSelection(str.toString());
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(data, null);				
		}
	}
	
}
