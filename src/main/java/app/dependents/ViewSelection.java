/*
 * Plain holder of a selection's project, source component, elements, model elements and popup
 * menu, with both delete permissions true until cleared.
 */
package app.dependents;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.Project2;

public class ViewSelection
{
	public Project2 diagram;

	public JComponent sourceComponent;

	public DiagramElement[] elements;

	public ModelElement3[] modelElements;

	public JPopupMenu popupMenu;

	public boolean allowDeleteView = true;

	public boolean allowDeleteModel = true;
}
