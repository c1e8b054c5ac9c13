/*
 * Toolbar action that calls open() on the diagram controller's panel, but only while the
 * SyncPlugin session is synced. isAvailable enables it only when the teamwork flag is set, the
 * application, controller and model all exist, the model's project info has a non-empty path, the
 * session is synced and the panel reports that it is locked.
 */
package app.teamwork.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramController;
import app.view.SdeApplication;
import app.project.Project2;
import app.project.ProjectInfo;

public class BranchAction extends ToolbarAction{
	public BranchAction()
	{
		super("icons/teamworkserver/Branch.png");
	}
	
	protected String getBaseText()
	{
		 return LanguageManager.getInstance().translate("Branch...");
	}

	
	public void perform(AnActionEvent action)
	{
        // When the session is not synced, perform does nothing, so the panel is touched only while
        // a session is open.
        if (SyncPlugin.getInstance().isSessionSynced()) {
            SdeApplication.getInstance().getUmlController().getPanel().open();
        }

	}
	
	public boolean isAvailable(AnActionEvent event)
	{
		if ( PlatformFlags.teamworkEnabled){
			// Each null check guards the getter in the next step of the chain. Any missing link
			// falls through to the final false.
			if (null != SdeApplication.getInstance())
			{
				if (null != SdeApplication.getInstance().getUmlController())
				{
					DiagramController controller = SdeApplication.getInstance().getUmlController();
					
					Project2 p2 = controller.getModel();
					if (null != p2)
					{
						ProjectInfo projectInfo = p2.getProjectInfo();
						// The path is only read when projectInfo is present.
						String path = (projectInfo != null) ? projectInfo.getPath() : null;
						// The && chain stops at the first false test, so the session and the panel
						// are queried only once a non-empty path exists.
						if ((path != null) && (!path.equals("")) && 
							SyncPlugin.getInstance().isSessionSynced() && 
							(controller.getPanel().isLocked())) 
						{
							return true;
						}
		            }
		        }
		    }
		}
		return false;
	}
}
