/*
 * Declares what a menu builder needs from its context: the graph, the diagram element, the
 * selected and current model elements, and factories for menus and items keyed by action command.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public interface MenuContext2
{
	Diagram2 getGraph();
	DiagramElement getDiagramContext();


	ModelElement3[] getSelectedElements();

	ModelElement3 getElement();

	JMenu createMenu(String actionCommand, String actionName, String name);

	JMenuItem createMenuItem(String actionCommand, String name);
}
