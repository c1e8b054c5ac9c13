/*
 * Project action that also needs the model-action platform flag, a selected project equal to the
 * active project, and an accessible model for the current selection. Running it first prepares
 * model access and then calls the subclass's perform; doRun is final, so that order holds for
 * every subclass.
 */
package app.action;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jface.action.IAction;

import app.workspace3.ActiveProjectResolver;
import app.project.Project2;

public abstract class ModelAction extends ProjectAction
{

	@Override
	public boolean isEnabledFor(Object value)
	{
		if (!ActionEnablement.isModelActionEnabled(this))
		{
			return false;
		}
    
    if (!super.isEnabledFor(value))
    {
    	return false;
    }
		if(VPSDEECPlugin.getDefault().getProjectSelection().getProject() != ActiveProjectResolver.getActiveProject())
			return false;
  
    Project2 ModelContext = VPSDEECPlugin.getDefault().getProjectSelection().getModel();
		
		return VPSDEECPlugin.getDefault().getModelAccess().isAccessible(ModelContext);
	}

	@Override
	public final void doRun( IAction action) throws Throwable
	{
      	VPSDEECPlugin.getDefault().getModelAccess().prepare();       
      	perform( action);
	}

	public abstract void perform( IAction action) throws Throwable;

}
