package app.xmi2;

import app.style3.StyleHandlerRegistry;

/**
 * Gives access to the model held by the implementor.
 */
public interface ModelProvider
{
	/**
	 * Callers get the model typed as a StyleHandlerRegistry.
	 */
	public StyleHandlerRegistry getModel ();
}
