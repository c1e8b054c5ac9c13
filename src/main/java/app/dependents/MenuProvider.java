package app.dependents;

import java.awt.Component;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import app.diagram.DiagramElement;
import app.format.panel.PropertyPanel;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * The host of an element's stereotype menu: the component the menu opened on, the diagram element
 * it was opened for, and the stereotype work its items hand back to it.
 */
public interface MenuProvider {

	/** The component that opened the menu, or null before it was shown. */
	Component getComponent();

	/** The diagram element the menu was opened for, or null where it was opened outside a diagram. */
	DiagramElement getDiagram();

	/** Adds (add true) or removes stereotype s of the element type modelType, from repository. */
	void setStereotype(String modelType, ModelRepository2 repository, String s, boolean add);

	/** Opens the element's stereotypes editor, for project where it is not null. */
	void showStereotypes(Project2 project);

	/** The caption panel of the stereotype items. */
	PropertyPanel getPropertyPanel();

	/** A check box item for the stereotype name. */
	JCheckBoxMenuItem createCheckBox(String name);

	/** The item that opens the stereotypes editor. */
	JMenuItem createEditItem();
}
