/*
 * A dialog that hosts the teamwork client view (TeamworkPanel2) and the entry points for project
 * operations. open checks the login and project-file state to decide whether to build the view;
 * openProject then creates a fresh view, clears project statuses and restores saved bounds, and
 * onClose saves the bounds under DIALOG_NAME. The operation methods turn the current Project2 into
 * a ProjectItem through ProjectResolver and pass it to TeamworkActionService. The capability
 * checks combine the managed-project test with the session's opened-file check.
 */
package teamwork.ui;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.dependents.RecoveryAction;
import app.diagram7.NamedBounds;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model8.NodeRef;
import app.util.PathUtil;
import app.project.Project2;
import app.project.ProjectInfo;
import app.settings2.OptionsRegistry;
import app.sync2.CommitOptions;
import app.sync2.TeamworkManager;
import app.util.Logger;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;

public class TeamworkPanel extends BaseDialog2 {
   private final TeamworkManager session;
   private TeamworkActionService controller;
   /**
    * Null until openProject runs; selectTab and refreshAll check for null, refreshView does not.
    */
   private TeamworkPanel2 view;
   private final ProjectResolver dialogHelper;
   /**
    * Key under which the dialog bounds are stored in the UI options, read in openProject and
    * written in onClose.
    */
   private final static String DIALOG_NAME="Teamwork/Teamwork Client Dialog";
   public void open(java.awt.Component parent) {
     open(parent, (Project2) null);
   }

   /**
    * Not logged in and no project file: access must be confirmed and the server must have told
    * its version (nonzero), or the dialog is never shown.
    */
   public void open(java.awt.Component parent, Project2 current) {
     if(!this.session.isLoggedIn()) {
       if(!this.session.hasProjectFile()) {
         if (!confirmAccess(parent))
           return;

         if(this.session.getConnection() != null && this.session.getConnection().getServer() != null && this.session.getConnection().getServer().getVersion() != 0) {
           openProjectWithCheck(parent, current);
         } else {
           return;
         }
       } else {
         // Logged out but with a project file: the handler is reloaded and the client opens with
         // no project selected.
         this.session.reloadHandler();
         showEmptyProject(parent);
       }
     } else {
       this.openProjectWithCheck(parent, current);
     }

     // Reached by every path that builds the view; the early returns above leave the dialog
     // hidden.
     SwingUtil.showDialog(parent, this);
   }

   public TeamworkPanel(TeamworkManager session) {
     this.session = session;
     // The service is built around this panel, and the resolver shares the same session.
     this.controller = new TeamworkActionService(this, this.session);
     this.dialogHelper = new ProjectResolver(this.session);
     setBorder(BorderFactory.createEmptyBorder());
   }

   public void showErrorMessage(java.awt.Component anchor, String error) {
     // A null or empty message is not shown; it is logged as an error and the log is flushed.
     if(error != null && error.length() > 0) {
       if(anchor == null) {
         // With no anchor given, the dialog is placed over this panel's root window.
         anchor = SwingUtilities.getRoot(this);
       }

       Dialogs.show(anchor, error,LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
     } else {
       Logger.error("empty error message");
       Logger.flush();
     }

   }

   public void showInfoMessage(java.awt.Component anchor, String info) {
     // While the dialog is visible and its first child is the client view, the message goes to
     // that view's status line, even if blank; otherwise a non-blank message is translated and
     // shown in a dialog, and a blank one is dropped.
     if(this.isVisible() && this.getComponentCount() > 0 && this.getComponent(0) instanceof TeamworkPanel2) {
       ((TeamworkPanel2)this.getComponent(0)).showStatus(info);
     } else if(info != null && !info.trim().equals("")) {
       if(anchor == null) {
         anchor = SwingUtilities.getRoot(this);
       }

       Dialogs.show(anchor, LanguageManager.getInstance().translate(info));
     }

   }

   private ProjectItem resolveProject(java.awt.Component anchor, Project2 current) {
     // allowAbsent false and silent true; openProject uses the opposite pair.
     return findProject(anchor, current, false, true);
   }

   private ProjectItem findProject(java.awt.Component anchor, Project2 current, boolean allowAbsent, boolean silent) {
     return this.dialogHelper.findProject(anchor, current, allowAbsent, silent);
   }

   public boolean canOpen(Project2 current, java.awt.Component anchor) {
     return this.dialogHelper.canOpen(current, anchor);
   }

   private boolean isManagedProject(Project2 current) {
     return this.dialogHelper.isManagedProject(current);
   }

   public boolean isEditable(Project2 current) {
     return this.dialogHelper.isEditable(current);
   }

   /**
    * canUpdate, canCommit and canRevert share one test: a managed project whose file the session's
    * handleOpenedFile check does not claim.
    */
   public boolean canUpdate(Project2 current) {
     return this.isManagedProject(current) && !this.session.handleOpenedFile(current);
   }

   public boolean canCommit(Project2 current) {
     return this.isManagedProject(current) && !this.session.handleOpenedFile(current);
   }

   public boolean canCheckoutLocal(Project2 current) {
     // The lock check runs only when the project's file matches a known ProjectItem; otherwise the
     // result of the first test stands.
     boolean result = this.isManagedProject(current) && !this.session.handleOpenedFile(current);
     if(result && current != null) {
       java.io.File projectFile = current.getFile();
       if(projectFile != null) {
         ProjectItem item = this.session.findProjectByPath(projectFile.getAbsolutePath());
         if(item != null) {
           result = this.session.canLock(item);
         }
       }
     }

     return result;
   }

   public boolean canRevert(Project2 current) {
     return this.isManagedProject(current) && !this.session.handleOpenedFile(current);
   }

   /**
    * canSync and canView skip the opened-file check.
    */
   public boolean canSync(Project2 current) {
     return this.isManagedProject(current);
   }

   public boolean canView(Project2 current) {
     return this.isManagedProject(current);
   }

   /** Commits the project, as selectProject does, before a diagram of it is regenerated. */
   public NodeRef findNodeRef(java.awt.Component anchor, Project2 current) {
     return selectProject(anchor, current);
   }

   /**
    * Commits with null status, branch name and message.
    */
   public NodeRef selectProject(java.awt.Component anchor, Project2 current) {
     return this.commitSelected(anchor, current, null, null, null);
   }

   public NodeRef commitSelected(java.awt.Component anchor, Project2 current, RecoveryAction status, String mode, String message) {
     NodeRef result = null;
     ProjectItem selected = this.resolveProject(anchor, current);
     if(selected != null) {
       ArrayList<String> locked = null;
       // current must be non-null whenever a project resolves, because its diagrams are walked
       // here.
       Iterator<Diagram3> diagramElements = current.getDiagrams().iterator();
       if(diagramElements != null) {
         while(diagramElements.hasNext()) {
           Iterator<Diagram2> iter = diagramElements.next().iterator();
           if(iter != null) {
             while(iter.hasNext()) {
               Diagram2 child = iter.next();
               child.getLock(true);
               if(child.isElementLocked()) {
                 if(locked == null) {
                   locked = new ArrayList<String>(50);
                 }
                 locked.add(child.getId());
               }
             }
           }
         }
       }

       try {
         CommitOptions options = new CommitOptions(1);
         TeamworkActionService svc = this.getController();
         // The tracker comes from the service's overlay for the selected project; the mode
         // argument becomes the branch name.
         options.setTracker(svc.buildOverlay(selected));
         options.setMessage(message);
         options.setStatus(status);
         options.setBranchName(mode);

         result = svc.commit(anchor, selected, options);
       } catch (Throwable e) {
         throw e;
       }
     }

     return result;
   }

   /**
    * This and the operation methods below share one shape: resolve the project silently, then call
    * one controller method; when no project resolves, nothing happens.
    */
   public void performOperation(java.awt.Component anchor, Project2 current, Diagram2[] removedElements, DiagramElement[] removedDiagramElements, ModelElement3[] removedModelElements) {
     ProjectItem selected = this.resolveProject(anchor, current);
     if(selected != null) {
       this.getController().performOperation(anchor, selected, removedElements, removedDiagramElements, removedModelElements);
     }

   }

   public void branchOrTag(java.awt.Component anchor, Project2 current) {
     ProjectItem selected = this.resolveProject(anchor, current);
     if(selected != null) {
       this.getController().branchOrTag(anchor, selected, 1);
     }

   }

   public void unlockProject(java.awt.Component anchor, Project2 current) {
     ProjectItem selected = this.resolveProject(anchor, current);
     if(selected != null) {
       this.getController().createTag(anchor, selected);
     }

   }

   public void lockProject(java.awt.Component anchor, Project2 current) {
     ProjectItem selected = this.resolveProject(anchor, current);
     if(selected != null) {
       this.getController().createBranch(anchor, selected);
     }

   }

   public void updateProject(java.awt.Component anchor, Project2 current) {
     ProjectItem selected = this.resolveProject(anchor, current);
     if(selected != null) {
       this.getController().mergeProject(anchor, selected);
     }

   }

   public void commitProject(java.awt.Component anchor, Project2 current) {
     ProjectItem selected = this.resolveProject(anchor, current);
     if(selected != null) {
       this.getController().commitProject(anchor, selected);
     }

   }

   public void markProject(java.awt.Component anchor, Project2 current) {
     ProjectItem selected = this.resolveProject(anchor, current);
     if(selected != null) {
       this.getController().revertProject(anchor, selected);
     }

   }

   public void addProjectItems(java.awt.Component anchor, Project2 current, String[] itemIds) {
     ProjectItem selected = this.resolveProject(anchor, current);
     if(selected != null) {
       this.getController().showCheckinLogs(anchor, selected, itemIds);
     }

   }

   private void openProjectWithCheck(java.awt.Component anchor, Project2 current) {
     // With no known projects the empty view is built and then asked to handle a drop; the order
     // is needed because showEmptyProject is what assigns view.
     ProjectItem[] arr = this.session.toProjectArray();
     if(arr != null && arr.length > 0) {
       this.openProject(anchor, current);
     } else {
       this.showEmptyProject(anchor);
       this.view.handleDrop(anchor);
     }

   }

   public void refreshView() {
     // Needs a view, so openProject must have run before this is called.
     this.view.disconnect();
   }

   private void setContentComponent(javax.swing.JComponent view) {
     // Replaces every child with the new view under a fresh BorderLayout, then refreshes the look.
     this.removeAll();
     this.setLayout(new java.awt.BorderLayout());
     this.add(view);
     this.updateUI();
   }

   public boolean canCommitCurrent() {
     // Uses this panel's root window as the anchor for the access prompt.
     return this.confirmAccess(SwingUtilities.getRoot(this));
   }

   public TeamworkActionService getController() {
     return this.controller;
   }

   /** Shows the client view's tab at that index. */
   public void selectTab(int index) {
     if(this.view != null) {
       this.view.tabbedPane.setSelectedIndex(index);
     }
   }

   /** Reads the repositories and the selected project's status again into the client view. */
   public void refreshAll() {
     if(this.view != null) {
       this.view.reloadRepositories();
       this.view.checkProjectStatus(true);
     }
   }

   public boolean confirmAccess(java.awt.Component anchor) {
     return this.dialogHelper.confirmAccess(anchor);
   }

   public boolean confirmAccessMode(java.awt.Component anchor, boolean forceMode) {
     return this.dialogHelper.confirmAccessMode(anchor, forceMode);
   }

   private void showEmptyProject(java.awt.Component anchor) {
     this.openProject(anchor, (Project2) null);
   }

   private void openProject(java.awt.Component anchor, Project2 current) {
     // Every known project's status is cleared before the new view is built, so no old status
     // carries into it.
     ProjectItem[] projects = this.session.toProjectArray();
     if(projects != null) {
       ProjectItem[] en = projects;
       int len = projects.length;

       for(int i = 0; i < len; ++i) {
           ProjectItem project = en[i];
           project.clearStatus();
       }
     }

     // The view is built as fresh when there is no project or the project reports itself fresh.
     TeamworkPanel2 ownerView = new TeamworkPanel2(this, this.session, current == null || current.isFresh());
     ProjectItem selected = null;
     if(current != null) {
       // Unlike resolveProject, this lookup allows an absent project and is not silent.
       selected = this.findProject(anchor, current, true, false);
     }

     if(selected != null) {
       // A matched project is selected in the view; otherwise the view just checks project status.
       ownerView.selectProject(selected);
     } else {
       ownerView.checkProjectStatus(true);
     }

     this.view = ownerView;
     this.setContentComponent(ownerView);
     this.setCloseButton(ownerView.getCloseButton());
     String title = LanguageManager.getInstance().translate("Teamwork Client");
     // The title gains the state's name, as "<translated title> - <name>".
     if(this.session.getState() != null) {
       title = (new StringBuffer(title)).append(" - ").append(this.session.getState().getName()).toString();
     }

     this.setTitle(title);
     Rectangle storedBounds = null;
     NamedBounds storedState = OptionsRegistry.getInstance().getUiOptions().findByName(DIALOG_NAME);
     if(storedState != null) {
       Rectangle bounds = storedState.getBounds();
       // Stored bounds with zero width or height are ignored, so the dialog falls back to position
       // mode 4 at 800 by 600.
       if(bounds != null && bounds.getWidth() > 0.0D && bounds.getHeight() > 0.0D) {
         storedBounds = bounds;
       }
     }

     if(storedBounds != null) {
       this.setPositionMode(1);
       this.setDialogBounds(storedBounds);
     } else {
       this.setPositionMode(4);
       this.setDialogSize(800, 600);
     }

     ownerView.requestFocus();
     // The login prompt is shown after the view asks for focus.
     ownerView.showLoginPrompt();
   }

   public TeamworkPanel2 getClientView() {
     return this.view;
   }

   @Override
   protected void onClose() {
     super.onClose();
     Rectangle bounds = this.getDialogBounds();
     // Bounds are saved only with positive width and height; the named entry is created on the
     // first close that has them.
     if(bounds.width > 0 && bounds.height > 0) {
       NamedBounds storedState = OptionsRegistry.getInstance().getUiOptions().findByName(DIALOG_NAME);
       if(storedState == null) {
         storedState = new NamedBounds();
         storedState.setName(DIALOG_NAME);
         OptionsRegistry.getInstance().getUiOptions().add(storedState);
       }

       storedState.setBounds(bounds);
     }

     TeamworkPanel2 ownerView = this.getClientView();
     if(ownerView != null) {
       ownerView.addStateListener();
     }

   }

   public String findLocalProjectPath(String absolutePath) {
     // Passes the absolute path as projectType with a null relative path to findMatchingProject.
     return this.findMatchingProject(absolutePath, (String)null);
   }

   public String findProjectPath(Project2 project) {
     if(project != null) {
       ProjectInfo info = project.getInfo();
       if(info != null) {
         // The relative path comes from the session for the given project, and the project type
         // from its info.
         String relativePath = this.session.getSession().getRelativePath(project);
         return this.findMatchingProject(info.getType(), relativePath);
       }
     }

     return null;
   }

   /**
    * Scans the projects in order and returns the category of the first whose loaded description
    * equals projectType and whose local path matches; it returns null for a null type, a null
    * project array or no match.
    */
   private final String findMatchingProject(String projectType, String relativePath) {
     if(projectType != null) {
       ProjectItem[] arr = this.session.toProjectArray();
       if(arr != null) {
         String rootDir = this.session.getSession().getRootDirectory();
         // Both paths go through the same PathUtil.normalize call with the session root, so the
         // comparison is between normalized forms.
         String lclPath = PathUtil.normalize(relativePath, rootDir, true);
         ProjectItem[] items = arr;
         int count = arr.length;

         for(int index = 0; index < count; ++index) {
           ProjectItem item = items[index];
           if(projectType.equals(item.getLoadedDescription()) && this.equalsNullSafe(lclPath, PathUtil.normalize(item.getLocalPath(), rootDir, true))) {
             return item.getCategory();
           }
         }
       }
     }

     return null;
   }

   private final boolean equalsNullSafe(String str1, String str2) {
     // Two nulls count as equal; a null and a non-null string do not.
     return str1 == null?str2 == null:str1.equals(str2);
   }
}
