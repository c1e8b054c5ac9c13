package app.model;

import app.collections.DiagramNodeCollection;
import app.model4.ModelManager;
import app.model4.ModelObject;

/**
 * What a conversion action works in: the element of the conversion (a ModelElement2), with the
 * conversion's model object, the manager that holds the project, and the element's nodes.
 */
public interface ActionContext {
    ModelObject getModelObject();

    ModelManager getManager();

    DiagramNodeCollection getNodes();
}
