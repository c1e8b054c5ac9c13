/*
 * Background thread started by UpdateModelAction2.perform that pushes the selected sources into
 * the model. run picks the IDE or the standalone path, and each path marks ActionState as running
 * for its duration. Each path then syncs or opens the project, refreshes the model and chooses an
 * update. If any selected file is a directory, it updates packages through toModelElements. If
 * only plain files are selected, it updates those elements. Otherwise, or when no package element
 * resolves, it updates the whole project.
 */
package app.projectactions;

import java.io.File;
import java.io.IOException;

import org.openide.cookies.SaveCookie;
import org.openide.nodes.Node;

import app.codegen.sync.ActionState;
import app.codegen.sync.DebugTrace;
import app.codegen.sync.SessionState;
import app.core.IdeSession;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.project.sync.SyncServices;
import app.project.util.ProjectNodes;
import app.util.Logger;
import v.syncmodel.NamedFileObject;
import v.syncmodel.StringPair;

/**
 * Thread takes care of getting called after action has been triggered.
 */
final class UpdateModelTask extends Thread
{
 /**
  * Forwarded unchanged to ProjectNodes.getFileObject in the IDE path; the standalone path ignores
  * it.
  */
 final boolean useSelection;

 UpdateModelTask(boolean useSelection)
 {
  this.useSelection = useSelection;
 }

 @Override
 public void run()
  {
    if(IdeVersion.isPreviousIde())
     updateInIde();
    else // Standalone application
     updateStandalone();
 }

 private void updateInIde()
 {
        // Name and path are read before syncing starts and are used only by the two whole-project
        // update branches.
        String projectName= ProjectNodes.getInstance().getFileName(ProjectNodes.getInstance().getFileObject(useSelection));
	String projectPath=ProjectNodes.getInstance().toFile(ProjectNodes.getInstance().getFileObject(useSelection)).getAbsolutePath();
	
	// The running flag is reset in the finally block, even if a later step throws.
	ActionState.getInstance().setRunning(true);
	try
	{

	SyncServices.getSyncUpdater().refresh();

	// Sync must start before toModelElements runs, because that method reads the sync file and its
	// source root from SyncServices.
	SyncServices.getSyncState().startSync(ProjectNodes.getInstance().getFileObject(useSelection));
	
	IdeSession.getInstance().getModelActions().refreshModel();

	// Get the list of selected nodes and their files
        Node []nodes= ProjectFileHelper.getInstance().getActivatedNodes3();
	// files alone drives the branch choice below; a null or empty array falls through to the
	// whole-project update.
	File []files= ProjectFileHelper.getInstance().getNodeFiles(nodes);
        int len=0;
        if(nodes!=null)	
         len=nodes.length;	

        // A failed save is logged and does not stop the remaining saves or the update that
        // follows.
        for(int z=0;z<len;z++)
         { // Save any modified node before updating
            try
            {
              SaveCookie cookie=nodes[z].getCookie(SaveCookie.class);
              if(cookie!=null)
               {
                 cookie.save();
               }
            }
           catch(IOException ex)
            {
              Logger.logException(ex);
            }
         }
        
	// Check whether the selection contains a package node
	// and if so try a complete package update.
	if(UpdateModelAction2.containsDirectory(files))
	 { // At least one node corresponds to a package
           // For a directory /p/src/com/acme under source root /p/src, the root length plus one
           // separator is cut off, giving com/acme, then com.acme. A null result means no node lay
           // below the root, so the whole project is updated instead.
           NamedFileObject []named_objects=UpdateModelAction2.toModelElements(nodes);
           if(named_objects!=null)
	    {
	      IdeSession.getInstance().getModelActions().updateFiles(named_objects,SessionState.getInstance().getProject(),true);
              DebugTrace.trace("update package");
	    }
           else
	    {
	      IdeSession.getInstance().getModelActions().updateProject(new StringPair(projectName,projectPath),SessionState.getInstance().getProject(),true);
              // The trace labels tell the two fallbacks apart: 1 when no directory was selected, 2
              // when no package element resolved.
              DebugTrace.trace("update project 2");
	    }
            
         }
	else if(files!=null && files.length>0)
	 { // At least one file was found
	   // Activated nodes are fetched again rather than reusing nodes, then converted to node
	   // objects for the element update.
	   Object []elements= ProjectFileHelper.getInstance().getNodeObjects(ProjectFileHelper.getInstance().getActivatedNodes3());
	   IdeSession.getInstance().getModelActions().updateElements(elements,SessionState.getInstance().getProject(),true);
           DebugTrace.trace("update file");
	 }
	else
	 {
	   IdeSession.getInstance().getModelActions().updateProject(new StringPair(projectName,projectPath),SessionState.getInstance().getProject(),true);
           DebugTrace.trace("update project 1 ");
	 }

	}
	finally
	{
 ActionState.getInstance().setRunning(false);
	}
 }

 private void updateStandalone()
 {
	// Pending is cleared before running is set, and both flags are cleared again in finally, so
	// neither stays set after an exception.
	ActionState.getInstance().setPending(false);
	ActionState.getInstance().setRunning(true);
	try
	{
        ProjectFileHelper.getInstance().openProject(ProjectFileHelper.getInstance().getProjectName(),ProjectFileHelper.getInstance().getProjectPath());
	IdeSession.getInstance().getModelActions().refreshModel();

	// Node objects are collected before the branch choice here, and modified nodes are not saved
	// first as they are in the IDE path.
	Object []elements= ProjectFileHelper.getInstance().getNodeObjects(ProjectFileHelper.getInstance().getActivatedNodes3());
	Node []nodes= ProjectFileHelper.getInstance().getActivatedNodes3();
	File []files= ProjectFileHelper.getInstance().getNodeFiles(nodes);

	// This is the same three-way choice as the IDE path, but the fallbacks use ProjectFileHelper's
	// project name and path.
	if(UpdateModelAction2.containsDirectory(files))
	 { // At least one node corresponds to a filesystem sub directory
           NamedFileObject []named_objects=UpdateModelAction2.toModelElements(nodes);
           if(named_objects!=null)
	    {
	      IdeSession.getInstance().getModelActions().updateFiles(named_objects,SessionState.getInstance().getProject(),true);
              DebugTrace.trace("update package");
	    }
           else
	    {
	      IdeSession.getInstance().getModelActions().updateProject(new StringPair(ProjectFileHelper.getInstance().getProjectName(),ProjectFileHelper.getInstance().getProjectPath()),SessionState.getInstance().getProject(),true);
              DebugTrace.trace("update project");
	    }
            
         }
	else if(files!=null && files.length>0)
	 { // At least one file was found
	   IdeSession.getInstance().getModelActions().updateElements(elements,SessionState.getInstance().getProject(),true);
           DebugTrace.trace("update file");
	 }
	else
	 {
	   IdeSession.getInstance().getModelActions().updateProject(new StringPair(ProjectFileHelper.getInstance().getProjectName(),ProjectFileHelper.getInstance().getProjectPath()),SessionState.getInstance().getProject(),true);
           DebugTrace.trace("update project");
	 }

	}
	finally
	{
	ActionState.getInstance().setRunning(false);
	ActionState.getInstance().setPending(false);	
	}
 }
}
