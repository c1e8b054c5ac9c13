/*
 * Holds the branch logic shared by the plugin, its menu and its delegate. The children of a
 * PageTree root are the branches, and the tree's title stores the project id of the active one,
 * with null standing for the default "trunk" branch. switchBranch changes that title and swaps the
 * old branch node for the new one in the project collection. createSwitchMenu and chooseBranch
 * pick the target by menu item or by dialog. It also builds merge requests from a merge dialog and
 * caches a ConnectionResult that the delegate clears.
 */
package app.branch.switcher;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import app.branch.DialogUtils;
import app.solsatia.ProjectServices;
import app.solsatia.TeamworkProjectController;
import app.checkin.serial.TextPair;
import app.checkin.serial.ViewStateBase;
import app.checkout.ProjectCollection;
import app.checkout.ProjectStatus;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.net.session.ConnectionResult;
import v.pages.PageNode;
import v.pages.PageTree;
import app.revision.BranchRevisionProvider;
import app.revision.MergeDialog;
import app.dialog.Dialogs;
import app.connector2.VcsConnection;

public class BranchSwitcher {
	
	/**
	 * Label for the branch with no id, used by normalizeBranch and DefaultBranchLabel.
	 */
	public static final String DEFAULT_BRANCH = "trunk";
	
	/**
	 * Notified after each successful switch and used by BranchMenuListener to start one; must be
	 * set through setOwner before switchBranch runs.
	 */
	TeamworkProjectController owner;
	
	/**
	 * ProjectPluginDelegate clears this on refreshCvs and setPath.
	 */
	private ConnectionResult currentState;

	
	public ProjectServices createDelegate(VcsConnection aProject) {
		return new ProjectPluginDelegate(this, aProject);
	}	
	
	public void setOwner(TeamworkProjectController aOwner) {
		this.owner = aOwner;
	}
	
	/**
	 * Maps null, empty and whitespace-only names to "trunk"; other names are returned untrimmed,
	 * so " dev " stays " dev ".
	 */
	public static String normalizeBranch(String aBranch) {
		return aBranch == null || aBranch.trim().equals("" ) ? DEFAULT_BRANCH : aBranch;
	}


    /**
     * The first item is the default branch with a null id; the root's children follow after a
     * separator, sorted by name. aProjectInfo must be a PageTree.
     */
    public JMenu createSwitchMenu(Component aParent, ProjectCollection list,
            ProjectStatus aProjectInfo) {
    	Logger.debug("aProjectInfo " + aProjectInfo);
        JMenu result = new JMenu("Switch");
        PageTree root = ((PageTree) aProjectInfo).getRoot();
        result.add(createMenuItem(aParent, list, null, null, (PageTree) aProjectInfo));
        PageNode[] children = root.getChildrenFiltered(false);
        if (children != null) {
            int l = children.length;
            if (l > 0) {
                result.addSeparator();
                Arrays.sort(children, new ProjectNameComparator());
                for (int i = 0; i < l; i++) {
                	PageNode p = children[i];
                    result.add(createMenuItem(aParent, list, p.getName(), p.getProjectId(), (PageTree)aProjectInfo));
                }
            }
        }
        return result;
    }

	private JMenuItem createMenuItem(Component aParent, ProjectCollection aList,
			String aName, String aValue, PageTree aCurrent) {
		// The item for the active branch is disabled: with title "b2" the child whose id is "b2"
		// is greyed out, and with a null title the "trunk" item is.
		JMenuItem branch = new JMenuItem(normalizeBranch(aName));
		branch.addActionListener(new BranchMenuListener(this, aParent, aValue, aCurrent));
		if (equalsNullable(aValue, aCurrent.getTitle())) {
			branch.setEnabled(false);
		}
		return branch;
	}

	/**
	 * Two nulls are equal; a null and a non-null are not.
	 */
	public static boolean equalsNullable(String aValue, String aOther) {
		boolean equal;
		if (aValue == null) {
			equal = aOther == null;
		} else {
			equal = aValue.equals(aOther);
		}
		return equal;
	}    
    
    /**
     * Moves the project to the branch with the given id, or to the root itself when the id is
     * null. The old node is the child whose id equals the tree's title, falling back to the root
     * only when switching to a named branch. On success the title becomes the new id, both nodes
     * lose file path and checked-out flag, the old node is replaced by the new one in aProjects
     * and the owner is notified. Otherwise warnings are logged and null is returned.
     */
    protected ProjectStatus switchBranch(ProjectCollection aProjects,
			String aSwitchToBranchProjectId, PageTree aProject) {
        ProjectStatus newProject;
        ProjectStatus oldProject;
		if (aSwitchToBranchProjectId == null) {
			newProject = aProject;
			oldProject = aProject.findChild(aProject.getTitle());
		} else {
			newProject = aProject.findChild(aSwitchToBranchProjectId);
			ProjectStatus oldNode = aProject.findChild(aProject.getTitle());
			if (oldNode != null) {
				oldProject = oldNode;
			} else {
				oldProject = aProject;
			}
		}
        if (newProject != null && oldProject != null) {
        	aProject.setTitle(aSwitchToBranchProjectId);
            oldProject.setFilePath(null);
            oldProject.setCheckedOut(false);
            newProject.setFilePath(null);
            newProject.setCheckedOut(false);
            aProjects.replaceItem(oldProject, newProject);
            owner.notifyCommitted();
            return newProject;
        }
        Logger.warn("cannot swtich project , aSwitchToBranchProjectId " + aSwitchToBranchProjectId);
        Logger.warn("OldClientProject " + oldProject);
        Logger.warn("NewClientProject " + newProject);
        return null;
    }

	/**
	 * Returns null when the data is not a PageTree, when no source branch exists (after telling
	 * the user), or when the dialog result is anything but 0. Otherwise the TextPair carries the
	 * source branch first, the target project id second, the revision range and the
	 * all-except-merged flag.
	 */
	public ViewStateBase showMergeDialog(ProjectPluginDelegate delegate, 
			Component aParent, ProjectStatus projectData) {
		if (false == projectData instanceof PageTree) {
			Logger.warn("wrong aClientProjectInfo " + projectData);
			return null;
		}
		PageTree project = (PageTree)projectData;
		BranchRevisionProvider source = new BranchRevisionProvider(this, delegate, project);
		if (false == source.hasChoices()) {
			Dialogs.showMessage(aParent, 
					"No branch found.",
					"Merge", 
					JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		MergeDialog dialog = new MergeDialog(source);
		int result = DialogUtils.showDialog(aParent, dialog);
		if(0 != result) {
			return null;
		}
		
		String fromBranch = source.toRevisionString(dialog.getSelectedSource());
		int fromRevision = dialog.getFromRevision();
		int toRevision = dialog.getToRevision();
		boolean allExceptMerged = dialog.isAllExceptMerged();
		
		TextPair response = new TextPair();
		response.setFirst(fromBranch);
		response.setFromRevision(fromRevision);
		response.setSecond(project.getProjectId());
		response.setToRevision(toRevision);
		response.setAllExceptMerged(allExceptMerged);
		
		return response;
	}

	public void setCurrentState(ConnectionResult aState) {
		this.currentState = aState;
		
	}

	public ConnectionResult getState() {		
		return currentState;
	}

	public void clearState() {
		// Dereference
		this.currentState = null;		
	}

	/**
	 * Picks the target branch and performs the switch; a node is first replaced by its root.
	 * Without a dialog, selectedName is used directly as the branch id.
	 */
	public ProjectStatus chooseBranch(ProjectCollection projects,
			Component parent, String selectedName, PageTree selectedProjectData,
			boolean showDialog) {
		
		PageTree root = selectedProjectData;
		if (selectedProjectData instanceof PageNode) {
			PageNode selectedProjectNode = (PageNode) selectedProjectData;
			root = selectedProjectNode.getRoot();
		}
		
		String branchName = selectedName;
		if (showDialog) {
			// The choices are the default label followed by each child's name, minus the current
			// branch. Example: children "dev" and "rel" with "dev" active leave "trunk" and "rel".
			List list = new ArrayList();
			DefaultBranchLabel Ddefault = new DefaultBranchLabel(this);
			list.add(Ddefault);
            PageNode[] children = root.getChildrenFiltered(false);
			if (children != null) {
	            for (PageNode p : children) {
	                list.add(p.getName());
	            }
			}
			String currentName = root.getTitle();
			PageNode currentProjectNode = root.findChild(currentName);
			Object currentProjectNodeName = null;
			if (currentProjectNode != null) {
				currentProjectNodeName = currentProjectNode.getName(); 
			}
			// DefaultBranchLabel keeps Object's identity equals, so list.remove and the later
			// Ddefault.equals match only this very instance.
			if ( currentProjectNodeName == null) {
				currentProjectNodeName = Ddefault;
			}
			// the current branch is not offered as a target
			list.remove(currentProjectNodeName);
			LanguageManager l = LanguageManager.getInstance();
			if (list.isEmpty()) {
				JOptionPane.showMessageDialog(parent, 
					l.translate("No branch found."),
					l.translate("Switch to"), 
					JOptionPane.INFORMATION_MESSAGE);
				return null;
			}
			Object conversionResult = Dialogs.showInput(parent, 
					l.translate("Please select a branch/tag to switch."),
					l.translate("Switch to"), 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					list.toArray(), null);

			if (conversionResult == null) {
				return null;
			}
			// If the chosen name matches no child, branchName keeps selectedName.
			if (Ddefault.equals(conversionResult)) {
				branchName = null;
			} else {	
				PageNode selectedNode = root.findChildByName((String)conversionResult);
				if (selectedNode != null) {
					branchName = selectedNode.getProjectId();
				}
			}
		}

		ProjectStatus result = switchBranch(projects, branchName, root);
		
		return result;
	}

	/**
	 * A tag is a PageNode at depth 1; anything else, including a root, is not.
	 */
	public boolean isTagProject(ProjectStatus aFile) {
		if (aFile instanceof PageNode) {
			PageNode node = (PageNode) aFile;
			return node.getDepth() == 1;
		}
		return false;
	}
	
}
