/*
 * A concrete BaseNode with no state of its own beyond Item's.
 */
package app.model;

public class BasicUnit extends BaseNode {

    public BasicUnit(Workspace2 container) {
        super(container);
    }

}
