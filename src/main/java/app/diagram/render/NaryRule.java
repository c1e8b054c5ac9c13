/*
 * Declares the "NARY" rule with no behaviour beyond ElementRenderer's.
 */
package app.diagram.render;

public class NaryRule extends ElementRenderer {

    public NaryRule() {
        super("NARY");
    }

}
