/*
 * Declares two lookups that each return an ImportList for an element and wrapper.
 */
package app.mapping3;

import app.model.ModelElement3;
import app.model.wrapper.ModelWrapper;
import app.naming.ImportList;

public interface Resolver {
	ImportList resolveFirst(ModelElement3 model, ModelWrapper wrapper);
	ImportList resolveSecond(ModelElement3 model, ModelWrapper wrapper);
}
