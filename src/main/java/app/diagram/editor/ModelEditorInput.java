/*
 * Wraps a DiagramView as workbench editor input, taking the name and tooltip from the underlying
 * diagram model. It reports that it always exists and has no adapter, image or persistable.
 */
package app.diagram.editor;

import app.view.DiagramView;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class ModelEditorInput implements IEditorInput
{
	private final DiagramView model;

	public ModelEditorInput(DiagramView model)
	{
		this.model = model;
	}

	public DiagramView getModel()
	{
		return model;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Object getAdapter(Class adapter)
	{
		return null;
	}

	@Override
	public boolean exists()
	{
		return true;
	}

	@Override
	public ImageDescriptor getImageDescriptor()
	{
		return null;
	}

	@Override
	public String getName()
	{
		// Both name and tooltip go through getDiagramModel(), so a model without a diagram model
		// fails here.
		return getModel().getDiagramModel().getName();
	}

	@Override
	public IPersistableElement getPersistable()
	{
		// Returning null means the workbench cannot save this input to restore it later.
		return null;
	}

	@Override
	public String getToolTipText()
	{
		return getModel().getDiagramModel().getName();
	}

}
