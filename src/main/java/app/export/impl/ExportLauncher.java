/*
 * Collects the rule elements to export, asks for a destination with ExportDialog, and starts an
 * ExportJob through ProgressRunner. Both public methods go through runExport. When there is
 * nothing to export, runExport shows an information message instead of the dialog.
 */
package app.export.impl;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.progress.ProgressRunner;
import app.rules.RuleElement;
import ui.word.DialogHelper;
import ui.word.ExportDialog;

public class ExportLauncher {

	public void exportAll(Component parent,Diagram2 diagram) {
		
		
		List elementList = new ArrayList();
		
		// Only elements that are RuleElement instances are kept, in diagram order. For a diagram
		// of three elements where one is a rule element, a one-entry array is exported with the
		// diagrams flag set to true.
		Iterator itr = java.util.Arrays.asList(diagram.getElements()).iterator();
		
		while(itr.hasNext()){
			DiagramElement element = (DiagramElement)itr.next();
			if((Object)element instanceof RuleElement ){
				RuleElement ruleElement = (RuleElement)(Object)element;
				
				elementList.add(ruleElement);
			}
		}
		
		RuleElement[] ruleElems = (RuleElement[])elementList.toArray(new RuleElement[elementList.size()]);
		
		runExport(parent, diagram, ruleElems,true);
		
	}
	
	public void exportRules(Component parent,Diagram2 diagram, RuleElement[] ruleElems){
		
		runExport(parent, diagram, ruleElems,false);
	}

	private void runExport(Component parent,Diagram2 diagram, RuleElement[] ruleElems,boolean includeDiagrams){
		// A null array and an empty array both end here, and no dialog or job is created.
		if( ruleElems == null || ruleElems.length <1){
			LanguageManager lm = LanguageManager.getInstance();
			Dialogs.showMessage(parent, lm.translate("No Rule Family can export."), lm.translate("Export"), JOptionPane.INFORMATION_MESSAGE);
			
		}else{
			ExportDialog dialog = new ExportDialog();
			
			int confirm = DialogHelper.showDialog(parent, dialog);
			
			// Only a return value of 0 counts as confirmation; any other value leaves without
			// exporting.
			if (0==confirm)
			{
		
				String path = dialog.getDestinationText();
		
				ProgressRunner.run(parent, new ExportJob(this,diagram, ruleElems, includeDiagrams, path, parent));
			
			}
		}
	}
}
