package app.requirement.list;

import app.editor.ui.ElementContextBase;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement4;
import app.model.ModelRepository2;

/**
 * Context which exposes the owner's element.
 */
class ContextAdapter extends ElementContextBase
{
	/**
	 * The owner
	 */
	final DetailPanel owner;
	
	/**
	 * Create the context adapter
	 */
	ContextAdapter(DetailPanel owner)
	{
		this.owner = owner;
	}
	
    /**
     * Gets the current diagram; always null
     */
    @Override
    public Diagram2 getDiagram()
    {
        // This context has no diagram, selected objects or diagram element; only the element and
        // repository come from the owner.
        return null;
    }

    /**
     * Gets the current element
     */
    @Override
    public ModelElement4 getElement()
    {
        // The element is read from the owner on each call, so it follows the owner's current
        // element.
        return owner.element;
    }
    
    /**
     * Gets the selected objects;  always null
     * @return array of objects
     */
    @Override
    public Object[] getSelectedObjects()
    {
        return null;
    }

    /**
     * Gets the current diagram element;  always null
     */
    @Override
    public DiagramElement getDiagramElement()
    {
        return null;
    }

    /**
     * Gets the model repository;  the owner's model repository
     */
    @Override
    public ModelRepository2 getModelRepository()
    {
        // This requires the owner's element to be non-null when called.
        return owner.element.getModelRepository();
    }

}
