package app.sync2;

import app.model.ModelDefinition;

/**
 * Looks up model definitions by kind and id.
 */
public interface ElementLookup {

	/**
	 * Any meaning of the kind character is left to implementations.
	 */
	ModelDefinition findProfile(char kind, String id);
	
	void reset();
	
}
