package app.projectactions;

import org.openide.nodes.Node;

import app.core.IdeSession;
import app.fileutil.ProjectFileHelper;
import app.codegen.sync.ActionState;

/**
 * Thread takes care of getting called after action has been triggered.
 */
final class SelectInModelTask extends Thread
{
 @Override
 public void run()
  {
        // Same collection step as the diagram task; nodes without a model object are dropped.
        java.util.Vector<Object> diagramElements=new java.util.Vector<Object>();
        Node nodes[]= ProjectFileHelper.getInstance().getActivatedNodes3();
        Object nodeObj;
        int len=nodes.length;
        for(int z=0;z<len;z++)
         { // Get the data elements list ready for processing
            nodeObj= ProjectFileHelper.getInstance().getNodeObject(nodes[z]);
            if(nodeObj!=null)
             diagramElements.add(nodeObj);
         }

        // The project is opened before selecting so the elements resolve in the loaded model.
        ProjectFileHelper.getInstance().openProject(ProjectFileHelper.getInstance().getProjectName(),ProjectFileHelper.getInstance().getProjectPath());
        if(diagramElements.size()>0)
         IdeSession.getInstance().getModelActions().selectInModel(diagramElements.toArray());
	IdeSession.getInstance().getModelActions().refreshModel();

        // Finish the pending processing within the app
	ActionState.getInstance().setPending(false);
 }
}
