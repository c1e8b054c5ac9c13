/*
 * Abstract base for model elements. Each element wraps a ModelObject that supplies its identifier
 * and its source and target ids. It also belongs to a ModelManager, owns a collection of diagram
 * nodes and holds a Classifier result. Subclasses name their type, create a fresh model object and
 * list the actions that execute runs.
 */
package app.model4;

import app.collections.DiagramNodeCollection;
import app.collections.DiagramNodeList;
import app.diagram.element2.Classifier;
import app.util.Logger;

public abstract class ModelElement2 implements app.mapping.MappingEntry, app.model.ActionContext {
    public ModelElement2() {
    }

    public ModelElement2(ModelObject modelObject) {
        this();
        setModelObject(modelObject);
    }

    public String getIdentifier() {
        // Null when there is no model object, and ModelElementList then never treats the element
        // as a duplicate.
        if (modelObject != null) {
            return modelObject.getIdentifier();
        }
        return null;
    }

    /**
     * Must be implemented in the concrete element class.
     */
    public abstract String getType();

    /**
     * Must be implemented in the concrete element class.
     */
    public abstract ModelObject createObject();

    /**
     * Gets the ModelElementActions run by execute().
     * Must be implemented in the concrete element class.
     */
    public abstract ModelElementAction[] getActions();

    /**
     * Performs all the associated ModelElementActions,
     * logging failures, and returns the result.
     */
    public Classifier execute() {
        // Actions run in array order, and a null array or null entries are skipped. An exception
        // from one action is logged and does not stop the later ones.
        ModelElementAction actions[] = getActions();
        if (actions != null) {
            for (ModelElementAction action : actions) {
                if (action != null) {
                    try {
                        action.perform();
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            }
        }
        // Returns whatever setResult last stored, null by default; execute itself never assigns
        // it.
        return result;
    }

    public ModelObject getModelObject() {
        return modelObject;
    }

    /** The mapping object that this entry holds: its model object. */
    public ModelObject getMapping() {
        return getModelObject();
    }

    public void setModelObject(ModelObject modelObject) {
        this.modelObject = modelObject;
    }

    public ModelManager getManager() {
        return manager;
    }

    public void setManager(ModelManager manager) {
        this.manager = manager;
    }

    public DiagramNodeCollection getNodes() {
        return nodes;
    }

    public void setNodes(DiagramNodeCollection nodes) {
        this.nodes = nodes;
    }

    public String getSourceId() {
        if (modelObject != null) {
            return modelObject.getSourceId();
        }
        return null;
    }

    public String getTargetId() {
        if (modelObject != null) {
            return modelObject.getTargetId();
        }
        return null;
    }

    public Classifier getResult() {
        return result;
    }

    public void setResult(Classifier result) {
        this.result = result;
    }

    private ModelObject modelObject = null;
    private ModelManager manager = null;
    /**
     * Starts as an empty DiagramNodeList, so getNodes returns a non-null collection unless
     * setNodes is given null.
     */
    private DiagramNodeCollection nodes = new DiagramNodeList();
    private Classifier result = null;
}
