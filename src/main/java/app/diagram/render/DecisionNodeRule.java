/*
 * Declares the "DecisionNode" rule with no behaviour beyond ModelBoundRenderer's.
 */
package app.diagram.render;

public class DecisionNodeRule extends ModelBoundRenderer {

    public DecisionNodeRule() {
        super("DecisionNode");
    }

}
