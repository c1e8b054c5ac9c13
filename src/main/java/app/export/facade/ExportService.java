/*
 * Gives callers three ways in to export work: export every rule element of a diagram, export only
 * the rule elements passed in, or run the prompt-driven export for a project. Each call builds a
 * fresh helper, so no state is kept between calls.
 */
package app.export.facade;

import java.awt.Component;

import app.export.impl.ExportLauncher;
import app.export.impl.ExportPrompt;
import app.diagram.Diagram2;
import app.rules.RuleElement;
import app.project.Project2;

public class ExportService {

	public void exportModel(Component parent,Diagram2 diagram){
		
        ExportLauncher ml = new ExportLauncher();
		
		ml.exportAll(parent, diagram);
		
	}
	/**
	 * Unlike the two-argument form, this one exports only the given rule elements, and the job it
	 * starts gets false for its diagrams flag.
	 */
	public void exportModel(Component parent,Diagram2 diagram,RuleElement[] rules){
		
        ExportLauncher ml = new ExportLauncher();
		
		ml.exportRules(parent, diagram, rules);
		
	}
	public boolean canExport(Component parent,Project2 project){
		
        ExportPrompt ml = new ExportPrompt();
		
		return ml.promptAndExport(parent, project);
		
	}
}
