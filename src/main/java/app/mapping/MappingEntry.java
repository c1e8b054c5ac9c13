package app.mapping;

import app.model4.ModelManager;
import app.model4.ModelObject;

/**
 * An entry of a model mapping: the mapping object it holds, and the manager of the project it
 * belongs to.
 */
public interface MappingEntry {

    ModelObject getMapping();

    ModelManager getManager();
}
