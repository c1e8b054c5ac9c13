/*
 * Edits the repository connection details kept in the manager's state at index 1 through a modal
 * login dialog. loadModel shows the dialog and, on OK, saves the session and returns a detached
 * copy of those details; setModel writes user name, password and URL back into the stored object.
 */
package app.svn3;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.sync2.TeamworkManager;
import app.connection.LoginDialog;
import app.dialog.DialogWindow;

import v.nodes2.LinkInfo;

public class DialogSettingsEditor implements RepositoryView {

	private final TeamworkManager manager;

	public DialogSettingsEditor(TeamworkManager manager) {
		this.manager = manager;
	}

	public LinkInfo loadModel(String defaultProtocol) {
		LinkInfo vcs = (LinkInfo) manager.getStateAt(1);
		Component constraint = SwingUtilities.getRoot(manager.getParentComponent());
		LoginDialog dialog = new LoginDialog(manager, vcs, constraint, 1, false);
		DialogWindow dialogWindow = DialogWindow.create (constraint, true, 4);
	    dialogWindow.setContent (dialog);
	    dialog.initialize();
		// Any other result than OK returns null and nothing is saved.
		if (DialogWindow.OK == dialogWindow.showDialog()) {
			// Read again after the dialog closes rather than reusing vcs, then copied field by
			// field so the caller gets an object separate from the stored state.
			LinkInfo state = (LinkInfo) manager.getStateAt(1);
			LinkInfo copy = new LinkInfo();
			copy.setUserName(state.getUserName());
			copy.setPassword(state.getPassword());
			copy.setLabel( state.getLabel());
			copy.setUrl( state.getUrl());
			manager.saveSession();
			return copy;
		}
		return null;
	}

	public void setModel(LinkInfo modelOfView) {
		LinkInfo vcs = (LinkInfo) manager.getStateAt(1);	
		// The label is not written back, and nothing happens when no state is stored.
		if(vcs != null){
			vcs.setUserName(modelOfView.getUserName());
			vcs.setPassword(modelOfView.getPassword());
			vcs.setUrl(modelOfView.getUrl());
		}
	}

	public Component getView() {
		return manager.getParentComponent();
	}
	
}
