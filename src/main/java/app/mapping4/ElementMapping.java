package app.mapping4;

import app.model.ModelElement3;

/**
 * Mapping of one model element.
 */
public interface ElementMapping {

    /**
     * Sets name
     * @param name The name to set
     */
    void setName(String name);

    /**
     * Gets the simple name
     * @return String name associated with object
     */
    String getName();

    /**
     * The name that the code model's element of this mapping is found by: the simple name; a
     * class mapping adds its enclosing classes.
     */
    default String getFullName() {
        return getName();
    }

    /**
     * Sets flags
     * @see MappingFlags
     */
    void setFlags(int flags);

    /**
     * Gets flags
     * @see MappingFlags
     */
    int getFlags();

    /**
     * Sets qualifier
     * @param qualifier The qualifier to set
     */
    void setQualifier(String qualifier);

    /**
     * Gets qualifier
     * @return The qualifier
     */
    String getQualifier();

    /**
     * Documentation text carried by the mapped element.
     */
    String getDocumentation();

    /**
     * Records the action that owns this mapping.
     */
    void setOwner(ActionKind action);

    /**
     * Gets the object that owns this mapping
     * @return The owning object
     */
    ActionKind getOwner();

    /**
     * What the C++ code writer does with the element, resolved as getResolvedInfo resolves it,
     * except that an ADDED element is one it creates (MODIFY).
     */
    default ActionKind getActionKind() {
        ActionKind state = getResolvedInfo();
        return state == ActionKind.ADD ? ActionKind.MODIFY : state;
    }

    /**
     * What the change applier does with the element's code node, resolved from what the sync found:
     * an ADDED element is written (ADD), a REPLACED or MOVED one is changed (CHANGE), a REMOVED one,
     * or one that the model no longer holds (left UNVISITED), removed (REMOVE); any other state is passed on as it stands.
     */
    default ActionKind getResolvedInfo() {
        ActionKind state = getOwner();
        if (state == ActionKind.ADDED) {
            return ActionKind.ADD;
        }
        if (state == ActionKind.REPLACED || state == ActionKind.MOVED) {
            return ActionKind.CHANGE;
        }
        if (state == ActionKind.REMOVED || state == ActionKind.UNVISITED) {
            return ActionKind.REMOVE;
        }
        return state;
    }

    default ActionKind getAction() {
        return getOwner();
    }

    /**
     * Gets source element, if defined
     */
    ModelElement3 getModelElement();

    /**
     * Sets the model element
     */
    public void setModelElement(ModelElement3 modelElement);

    /**
     * Returns the root context from which this was originally mapped
     */
    public ClassMappingRegistry getRootContext();

}
