/*
 * An abstract Item subtype that only forwards its workspace container to Item.
 */
package app.model;

public abstract class BaseNode
        extends Item {

    public BaseNode(Workspace2 container) {
        super(container);
    }

}
