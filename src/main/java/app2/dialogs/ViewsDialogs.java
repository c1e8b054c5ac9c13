package app2.dialogs;

import java.awt.Component;

import app.diagram.DiagramElement;
import app.dialog.DialogWindow;
import app.format.panel.ViewDialogModel;
import app.format.panel.ViewModel;

/** Opens the views dialog of a diagram element's model element over the parent (ViewDialogModel). */
public class ViewsDialogs
{
	public static void show(Component parent, DiagramElement element)
	{
		if (element.getModelElement() != null)
		{
			DialogWindow.create(parent, true, 2).showDialog(new ViewDialogModel(parent, element.getModelElement(), new ViewModel()));
		}
	}
}
