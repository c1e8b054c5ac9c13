package app.creation;

import java.awt.Component;

import app.catalog.DiagramTypeFilter;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;

/**
 * What the new diagram dialog is asked for: the project's diagram model, the type and target to
 * select first, the element the diagram goes under, and which types the dialog offers.
 */
public class NewDiagramRequest {

	/** The element the new diagram goes under; null puts it at the project's top level. */
	public ModelElement3 parentModel;
	/** The window the dialog opens over. */
	public Component parentComponent;
	public DiagramModel2 project;
	/** The type selected when the dialog opens; null selects none. */
	public String diagramType;
	/** Only the editor diagram types are offered. */
	public boolean editorsOnly;
	/** The target (a sub-type) selected with the type. */
	public String target;
	public boolean businessRuleEditorEnabled;
	public boolean gridEnabled;
	/** Which diagram types the dialog offers. */
	public DiagramTypeFilter typeFilter;
	public boolean showRelatedDiagrams;
}
