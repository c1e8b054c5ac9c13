package app.uml2;

import app.model.ModelElement3;

/**
 * Implemented by adapters that the factory binds right after it creates them.
 */
public interface ModelElementHolder {
	
	/**
	 * adapts the given model element
	 */
	public void bind(ModelElement3 mme); 
	
	/**
	 * provides access to the bound element
	 */
	public ModelElement3 getModelElement();

}
