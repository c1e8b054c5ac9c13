package app.projectactions;

import org.openide.nodes.Node;

import app.core.IdeSession;
import app.fileutil.ProjectFileHelper;
import app.codegen.sync.ActionState;

/**
 * Thread takes care of getting called after action has been triggered.
 */
final class SelectInDiagramTask extends Thread
{
 @Override
 public void run()
  {
        // Nodes with no model object are skipped, so the list may be shorter than the selection or
        // empty.
        java.util.Vector<Object> diagramElements=new java.util.Vector<Object>();
        Node nodes[]= ProjectFileHelper.getInstance().getActivatedNodes3();
        Object nodeObj;
        // Assumes the activated-node array is never null; a null array throws here.
        int len=nodes.length;
        for(int z=0;z<len;z++)
         { // Get the data elements list ready for processing
            nodeObj= ProjectFileHelper.getInstance().getNodeObject(nodes[z]);
            if(nodeObj!=null)
             diagramElements.add(nodeObj);
         }

        // The project is opened before selecting, so the elements are resolved against the loaded
        // model.
        ProjectFileHelper.getInstance().openProject(ProjectFileHelper.getInstance().getProjectName(),ProjectFileHelper.getInstance().getProjectPath());
        // With nothing to select only the refresh happens, yet the pending flag is still cleared.
        if(diagramElements.size()>0)
          IdeSession.getInstance().getModelActions().selectInDiagram(diagramElements.toArray());

	IdeSession.getInstance().getModelActions().refreshModel();

        // Finish the pending processing within the app
	ActionState.getInstance().setPending(false);	
 }
}
