/*
 * A concrete Item with no state or behaviour beyond Item's.
 */
package app.model;

public class SourceNode extends Item {

    public SourceNode(Workspace2 container) {
        super(container);
    }



}
