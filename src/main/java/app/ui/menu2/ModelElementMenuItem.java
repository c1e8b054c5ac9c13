/*
 * Menu item that shows a diagram by its display name and opens it when clicked;
 * ModelElementMenuItemListener reads the package-visible element field to do so.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.diagram.Diagram2;
import app.diagram.FreehandDiagramUI;
import app.diagram.SettingElement;
import app.project.IconProvider;
import app.support.DiagramSupport;
import app.altalix.IconLoader;

public class ModelElementMenuItem extends JMenuItem {
	public ModelElementMenuItem(Diagram2 modelelement) {
		element = modelelement;
		setText(element.getDisplayName());
		// Freehand diagrams get one fixed image, setting elements the icon for their own icon key,
		// and any other diagram the icon for its diagram type; a diagram of both first kinds takes
		// the freehand image.
		if (element instanceof FreehandDiagramUI)
			setIcon(IconLoader
					.load("icons/JALTATOR/diagram/businessworkflow/BusinessWorkflowPaper.png"));
		else if (element instanceof SettingElement)
			setIcon(DiagramSupport.getIcon(((SettingElement) element)
					.getIconKey()));
		else
			setIcon(IconProvider.getInstance().getTypeIcon(element.getDiagramType()));
		addActionListener(new ModelElementMenuItemListener(this));
	}

	Diagram2 element;
}
