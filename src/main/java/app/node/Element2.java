/*
 * Base of the runtime elements built by ModelCache. Each one keeps the cache that created it and
 * the identifier of its diagram definition, and subclasses implement execute to resolve their
 * links through that cache. toString looks the definition up again, giving for example "Task(17)",
 * or "(17)" when no definition is registered for the id.
 */
package app.node;

import app.diagram.DiagramElement;

public abstract class Element2
{
	private ModelCache model;
	private String identifier;

	public Element2(ModelCache model, String identifier)
	{
		init(model, identifier);
	}
	
	/**
	 * Package-private, so code in this package can re-point an element to another cache or
	 * identifier after construction.
	 */
	void init(ModelCache model, String identifier)
	{
		setModel(model);
		setIdentifier(identifier);
	}
	
	public abstract void execute();
	
	private void setModel(ModelCache model)
	{
		this.model = model;
	}
	
	public ModelCache getModel()
	{
		return this.model;
	}
	
	private void setIdentifier(String identifier)
	{
		this.identifier = identifier;
	}
	
	public String getIdentifier()
	{
		return this.identifier;
	}
	
	@Override
	public String toString()
	{
		ModelCache model = getModel();
		String identifier = getIdentifier();
		DiagramElement definition = model.findElement(this);
		String displayName = "";
		
		if(definition != null)
		{
			displayName = definition.getDisplayName();
		}
		
		return displayName + "(" + identifier + ")";
	}
}
