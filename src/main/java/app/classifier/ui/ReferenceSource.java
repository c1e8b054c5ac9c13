package app.classifier.ui;

import java.util.ArrayList;

import app.dependents.Context2;
import app.diagram.DiagramElement;
import app.editor.ui.ReferenceSourceBase;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.project.Project2;

/**
 * Reference source whose choices come from the documentation editor's
 * listener, when it has any.
 */
class ReferenceSource extends ReferenceSourceBase
{
	final DocumentationEditor owner;


	ReferenceSource( DocumentationEditor parent
	               , ModelElement4 me
	               , Project2 project)
	{
		super( me, project);
		this.owner = parent;
	}


	@Override
	public Object[] getChoices()
	{
		Context2 listener;
		ModelElement3 selected;
		ArrayList<ModelElement4> acceptable;
	
		/*
		 * Pick up the elements from the editor's listener.
		 */
		listener = this.owner.listener;
		// The editor's listener supplies the choices when it holds at least one non-null element.
		// If it is missing, empty or all null, the base choices are used.
		if (listener != null)
		{
			acceptable = new ArrayList<ModelElement4>(); 
			for (int s = 0; s < listener.size(); s++)
			{
				selected = listener.get( s);
				if (selected != null)
				{
					acceptable.add( selected);
				}
			}
			if (!acceptable.isEmpty())
			{
				// The array is typed as ModelElement4 so callers may cast its elements to that
				// type.
				return acceptable.toArray(
					new ModelElement4[ acceptable.size()]);
			}
		}
		return super.getChoices();
	}
	
	
	@Override
	public DiagramElement getEditorType()
	{
		Object other;
	
		/*
		 * Use the editor's selected object if it is a diagram element.
		 */
		other = this.owner.getSelectedObject();
		// Any other selected object, including null, falls back to the base editor type.
		if (other instanceof DiagramElement)
		{
			return (DiagramElement) other;
		}
		return super.getEditorType();
	}
}
