/*
 * Two ways to resolve a name to a model definition: an exact lookup and a search.
 */
package app.model7;

import app.model.ModelDefinition;

public interface ElementLookup {

    public ModelDefinition findByName(String name);
    public ModelDefinition findByNameSearch(String name);

}
