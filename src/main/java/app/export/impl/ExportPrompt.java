/*
 * Shows ImportDialog and, when it returns 0, passes the entered path and the project to
 * ModelExporter. The method returns true whenever the dialog was confirmed. An exception from the
 * run is logged and not rethrown.
 */
package app.export.impl;

import java.awt.Component;

import app.exchange.ModelExporter;
import app.util.Logger;
import ui.word.DialogHelper;
import ui.word.ImportDialog;
import app.project.Project2;

public class ExportPrompt {

	public boolean promptAndExport(Component parent,Project2 project){
		
		
		ImportDialog dialog = new ImportDialog();
		
		boolean exported = false;	
		
		int confirm = DialogHelper.showDialog(parent, dialog);
		
		if (0==confirm)
		{
			String text = dialog.getPathText();
			
			try {
				new ModelExporter().run( text, project);
			} catch (Exception e) {
				Logger.logException(e);
			}
			
			exported = true;
		}
		
		return exported ;
		
	}
	
}
