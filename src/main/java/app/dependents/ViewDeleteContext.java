package app.dependents;

import java.awt.Component;
import java.util.Arrays;
import java.util.Vector;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelView;
import app.undo.CompoundEdit;
import v.model.Command;

/**
 * The delete context of the views a diagram's menu deletes: the dialogs open over the diagram, the
 * views being deleted are the ones the master view check counts as going first, and the steps form
 * one undo step, "Delete". A master view deleted while its model element stays hands the master to
 * the model's first view that stays.
 */
class ViewDeleteContext implements DeleteContext
{
	private final Component component;
	private final Vector elements;
	private CompoundEdit edit;

	ViewDeleteContext(Component component, DiagramElement[] views)
	{
		this.component = component;
		this.elements = new Vector(Arrays.asList(views));
	}

	public Component getComponent()
	{
		return component;
	}

	public void markForDeletion(DiagramElement xNode)
	{
		if (!elements.contains(xNode))
		{
			elements.add(xNode);
		}
		ModelElement3 model = xNode.getModelElement();
		if (model != null && xNode.getId() != null && xNode.getId().equals(model.getMasterModelViewId()))
		{
			for (ModelView view : model.toModelViewArray())
			{
				if (!elements.contains(view.getDiagramElement()))
				{
					model.setMasterModelViewId(view.getDiagramElementId());
					break;
				}
			}
		}
	}

	public Vector getElements()
	{
		return elements;
	}

	public void beginUndo()
	{
		edit = new CompoundEdit();
		edit.add(new AnnotatedEntry(component, 5, "Delete", 0));
		edit.setMode(0);
	}

	public Command createAction(char iID)
	{
		return new Command(iID);
	}

	public void finishAction(char iID, boolean bUndoRunning, boolean bDidUndo)
	{
		component.repaint();
	}

	public void endUndo()
	{
		if (edit != null)
		{
			edit.end();
		}
	}
}
