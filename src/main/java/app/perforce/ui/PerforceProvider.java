/*
 * Supplies Perforce content to the repository browser. listFolders prefixes each name with a
 * one-character marker, 'D' for directories and 'F' for files, and checkPaths reads that marker
 * back and strips it. chooseLocation opens AddRepositoryDialog with the settings last passed to
 * onEvent and wraps the built connection in a ServerNode. getFilter limits nodes to the client
 * spec's user unless all clients are loaded. The remaining callbacks do nothing and return null or
 * false.
 */
package app.perforce.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;

import app.checkin.serial.NamedItem;
import app.checkout.ConnectionSettings;
import app.checkout.ProjectFilter;
import app.branch.DialogUtils;
import ui.midavex.CvsFolderNode;
import ui.midavex.RepositoryContext;
import ui.midavex.RepositoryTree;
import ui.midavex.RootNode;
import perforce.PerforceVcs;
import vcs.perforce.PerforceConnection;

public class PerforceProvider implements RepositoryContext {
	private static final char FILE_MARKER = 'F';
	private static final char DIR_MARKER = 'D';
	private final PerforceVcs perforce;
	/**
	 * Null until onEvent is called, in which case the dialog gets null and leaves its fields
	 * empty.
	 */
	private ConnectionSettings settings;

	public PerforceProvider(PerforceVcs perforce) {
        this.perforce = perforce;
    }
    
	public void onEvent(ConnectionSettings settings) {
		this.settings = settings;
	}

	public String[] listFolders(NamedItem path, String label, boolean editable) {
		// path must be a ServerNode, or the cast throws.
		PerforceConnection repo = ((ServerNode)path).getRepository();

		List l = new ArrayList();

		// With a non-blank label, the label's directories and then its accepted files are listed.
		// Otherwise whatever listWorkspaces returns is listed as directories.
		if(label != null && !label.trim().equals("")) {

			String[] files = perforce.listFiles(repo, label);
			
			String[] dirs = perforce.listDirectory(repo, label);
			
			// Directories always come before files in the result. A null array from either call
			// simply adds nothing.
			if(dirs != null) {
				for(int i = 0; i < dirs.length; i++) {
					l.add(DIR_MARKER + dirs[i]);
				}
			}
			
			if(files != null) {
				for(int i = 0; i < files.length; i++) {
					if(acceptsFile(files[i]))
						l.add(FILE_MARKER + files[i]);
				}
			}
		}
		else {
			String[] root = perforce.listWorkspaces(repo);
			if(root != null) {
				for(int i = 0; i < root.length; i++) {
					l.add(DIR_MARKER + root[i]);
				}
			}
		}

        return (String[])l.toArray(new String[l.size()]);
	}

	/**
	 * Hook for subclasses; here every file is accepted.
	 */
	protected boolean acceptsFile(String file) {
		return true;
	}

	/**
	 * Changes paths[0] in place by removing its first character, and returns whether that
	 * character was the directory marker. Example: "Dmain" leaves "main" and returns true. Both
	 * paths and paths[0] must be non-empty.
	 */
	public boolean checkPaths(String[] paths) {
		final boolean isDir = paths[0].charAt(0) == DIR_MARKER;
		paths[0] = paths[0].substring(1);
		
		return isDir;
	}

	public NamedItem chooseLocation(Component parent) {
		final AddRepositoryDialog dialog = new AddRepositoryDialog(settings);

        int option = DialogUtils.showDialog(parent, dialog);
        // Any option other than 0 means the dialog was not confirmed, and null is returned.
        if (0 != option) {
            return null;
        }
        else {
			PerforceConnection repo = dialog.buildRepository();
			if(repo != null)
				return new ServerNode(repo);
		}
		return null;
	}

	public RootNode createRootNode(List projects) {
		return null;
	}

	public Icon getFolderIcon(CvsFolderNode cvsFolderNode, boolean editable) {
		return null;
	}

	public ProjectFilter getFilter() {
		if(!perforce.getLoadAllClients()) {
        	String user = perforce.getPerforceInfo().getClientSpec().getUser();
        	if(user != null)
            	return new ServerNodeFilter(this, user);
        }
        
        return null;
	}

	public String getCurrentPath() {
		return null;
	}

	public NamedItem getCurrentLocation() {
        return null;
	}

	public void openFile(NamedItem path, String file) {
	}

	public Action[] getExtraActions(RepositoryTree views, boolean editable) {
		return null;
	}

	public boolean canCreateRemoteFolder() {
		return false;
	}

	public boolean renameItem(NamedItem parent, String parentPath, String newName, String[] segments, String oldName) {
		return false;
	}
}
