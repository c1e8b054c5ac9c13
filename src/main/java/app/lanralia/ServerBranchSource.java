/*
 * Implements BranchSource against a server connection, listing the repositories held in a
 * RevisionList. Deleting goes through the VcsConnection and, on success, asks the project
 * controller to update its status. Icons are chosen from static images by item type and expansion
 * state.
 */
package app.lanralia;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.solsatia.TeamworkProjectController;
import app.branch.switcher.BranchSwitcher;
import app.checkin.serial.ConflictGroup;
import app.checkin.serial.DeleteBranchResult;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.RevisionList;
import app.checkout.ProjectStatus;
import app.connector2.VcsConnection;
import app.altalix.IconLoader;

public class ServerBranchSource implements BranchSource
{
  /**
   * Loaded once when the class initialises and shared by every instance.
   */
  private static final ImageIcon BRANCH_ICON = IconLoader.load("icons/teamworkserver/Branch.png");
  private static final ImageIcon TAG_ICON = IconLoader.load("icons/teamworkserver/Tag.png");
  private static final ImageIcon PROJECT_ICON = IconLoader.load("icons/toolbar/Project.png");
  private static final ImageIcon BRANCH_CLOSED_ICON = IconLoader.load("icons/teamworkserver/BranchCloseFolder.png");
  private static final ImageIcon BRANCH_OPEN_ICON = IconLoader.load("icons/teamworkserver/BranchOpenFolder.png");

  private final BranchSwitcher session;
  private final RevisionList repository;
  private final VcsConnection client;
  private final ProjectStatus workspace;
  private final TeamworkProjectController context;

  public ServerBranchSource(RevisionList repository, TeamworkProjectController context, VcsConnection client, BranchSwitcher session, ProjectStatus workspace)
  {
    this.repository = repository;
    this.context = context;
    this.client = client;
    this.session = session;
    this.workspace = workspace;
  }

  /**
   * Returns null on success and error text otherwise, which is the contract DeleteBranchDialog
   * checks.
   */
  public String deleteBranch(String projectId, String branch)
  {
    DeleteBranchResult result = client.getRevisionInfo(projectId, branch);
    if(result != null)
    {
      String error = result.getErrorMessage();
      // A blank error message counts as success. The controller's status is updated before
      // returning.
      if(error == null || error.trim().equals(""))
      {
        context.updateStatus();
        return null;
      }
      else
      {
        return error;
      }
    }
    else
    {
      // A missing result still produces error text, so the dialog stays open and shows it.
      return "Server response invaild.";
    }
  }

  public RevisionItem2[] getItems()
  {
    return repository.toArray();
  }

  /**
   * Returns null when no workspace was given.
   */
  public String getDisplayName()
  {
    if(workspace != null)
    {
      return workspace.getProjectId();
    }
    else
    {
      return null;
    }
  }

  /**
   * Example: a RevisionItem with version 1 gets the tag icon and any other version the branch
   * icon. A ConflictGroup gets the open or closed folder according to expanded, and any other
   * object gets null.
   */
  public Icon getIcon(Object item, boolean expanded)
  {
    if(item instanceof RevisionItem)
    {
      if(((RevisionItem)item).getVersion() == 1)return TAG_ICON;
      return BRANCH_ICON;
    }
    else
      if(item instanceof ConflictGroup)
      {
        if(expanded)return BRANCH_OPEN_ICON;
        else return BRANCH_CLOSED_ICON;
      }

    return null;
  }
}
