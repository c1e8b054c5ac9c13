/*
 * Drives a synchronization run through its ActionController base class. The constructor registers
 * five factories, each under a single character. Before each action runs, its description is shown
 * as the progress subtask. endSync writes every DOM held in the host's UnitCache back to its unit.
 * The host must be a SyncContext, since endSync casts it.
 */
package v.eclipsesync;

import java.util.Enumeration;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;

import v.action.ActionBase;
import v.action.FormatAction;
import app.actioncontrol.ActionController;
import app.actioncontrol.ActionHost;
import app.refactor2.UnitCache;
import app.eclipse.integration.EditorSupport;
import app.ui.eclipse.ProgressTaskManager;
import app.sync.actions.CreateClassAction;
import app.sync.actions.DeleteClassAction;
import app.sync.actions.FieldSyncCreateAction;
import app.sync.actions.FieldSyncDeleteAction;
import app.sync.actions.FieldSyncRemoveAction;
import app.sync.actions.MethodSyncCreateAction;
import app.sync.actions.MethodSyncDeleteAction;
import app.sync.actions.MethodSyncRemoveAction;
import app.sync.actions.UpdateClassAction;
import app.sync.factories.SyncElementFactory;
import app.sync.factories.SyncFileFactory;
import app.sync.factories.SyncPackageFactory;
import app.sync.factories.SyncTypeFactory;
import app.sync.factories.SyncUnitFactory;

public class ProjectSyncAction extends ActionController{
	
	public ProjectSyncAction(ActionHost host){
		super(host);
		// Factories are registered while the controller is built, so they exist before any action
		// runs.
		commitPendingActions();
	}
	
	/**
	 * Returns the progress label for an action. The instanceof tests are tried in order and the
	 * first match wins; any other action gets "Processing : " plus its diagram name.
	 */
	private String describeChange(ActionBase action){
		String text=" ";
		if(action instanceof CreateClassAction){
			text="Creating Class : "+action.getDiagram().getName();
		} else if(action instanceof DeleteClassAction){
			text="Deleting Class : "+action.getDiagram().getName();
		} else if(action instanceof UpdateClassAction){
			text="Updating Class : "+action.getDiagram().getName();
		} else if(action instanceof MethodSyncCreateAction){
			text="Creating Class : "+action.getDiagram().getName();
		} else if(action instanceof MethodSyncDeleteAction){
			text="Deleting Class : "+action.getDiagram().getName();
		} else if(action instanceof MethodSyncRemoveAction){
			text="Updating Class : "+action.getDiagram().getName();
		} else if(action instanceof FieldSyncCreateAction){
			text="Creating Class : "+action.getDiagram().getName();
		} else if(action instanceof FieldSyncDeleteAction){
			text="Deleting Class : "+action.getDiagram().getName();
		} else if(action instanceof FieldSyncRemoveAction){
			text="Updating Class : "+action.getDiagram().getName();
		} else if(action instanceof FormatAction){
			text="Processing Package : "+action.getDiagram().getName();
		} else{
			text="Processing : "+action.getDiagram().getName();
		}
		return text;
	}
	
	public void commitPendingActions(){
		this.registerAction('c',new SyncUnitFactory());
		this.registerAction('f',new SyncTypeFactory());
		this.registerAction('m',new SyncPackageFactory());
		this.registerAction('p',new SyncFileFactory());
		this.registerAction('a',new SyncElementFactory());
	}
	
	@Override
	public void endSync(){
		// Every unit cached during the run is saved from its DOM, so edits made only in a DOM
		// reach the files at the end.
		UnitCache cache = ((SyncContext)this.getHost()).getModel();
		Enumeration units=cache.keys();
		while(units.hasMoreElements()){
			ICompilationUnit unit=(ICompilationUnit)units.nextElement();
			IDOMCompilationUnit dom=cache.getDom(unit);
			EditorSupport.getInstance().saveDomUnit(unit,dom);
		}
	}
	
	@Override
	public void beforeExecuteAction(ActionBase action){
		// Of the four hooks, only this one does work: it sets the progress subtask to the action's
		// label.
		ProgressTaskManager.getInstance().updateSubTask(describeChange(action));
	}
	@Override
	public void afterExecuteAction(ActionBase action){
		
	}
	@Override
	public void beforePostSyncAction(ActionBase action){
		
	}
	@Override
	public void afterPostSyncAction(ActionBase action){
		
	}
}
