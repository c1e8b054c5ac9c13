/*
 * A background job that turns a diagram and its rule elements into a DecisionDiagram through
 * ModelConverter, then hands that model, the diagrams flag and the destination path to ExportTask.
 * The constructor sets the progress total and the title before ProgressRunner runs the job. If
 * anything is thrown, execute shows an error dialog, logs the error and aborts instead of
 * finishing.
 */
package app.export.impl;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.config2.ProductEnvironment;
import decision.model.DecisionDiagram;
import app.dialog.Dialogs;
import app.exchange.ExportTask;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.task.BackgroundTask;
import app.util.Logger;
import app.rules.RuleElement;

class ExportJob extends BackgroundTask{
	
	private final Diagram2 rootModel;
	
	private final RuleElement[] rules;
	
	private final boolean includeDiagrams;
	
	private final String path;
	
	private final Component parent;
	
	private final ExportLauncher launcher;
	
	public ExportJob(ExportLauncher launcher,Diagram2 diag,RuleElement[] rules,boolean decis,String path,Component parent){
		this.launcher = launcher;
		this.rootModel = diag;
		this.rules = rules;
		this.includeDiagrams = decis;
		this.path = path;
		this.parent = parent;
		// The total is 1000 progress steps, and cancelling is turned off for the whole run.
		setTotal(1000);
		setCancelable(false);
		setTitle(LanguageManager.getInstance().translate("Exporting Models..."));
		
	}
	
	@Override
	public void prepare() { }
	
	@Override
	public void execute() {
		try
		{
			DecisionDiagram ddw = new ModelConverter().buildExportModel(rootModel, rules);
			
			new ExportTask().export(ddw, includeDiagrams, path, this, parent);
					
			finish();
		}
		catch( Throwable err ) 
		{
			Dialogs.showMessage(getOwner(),"Export failed: "+err.getLocalizedMessage(), ProductEnvironment.getProductDisplayName(), JOptionPane.ERROR_MESSAGE);
			Logger.logError(err);
			abort();
		}
	}

}
