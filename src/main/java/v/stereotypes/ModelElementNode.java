/*
 * Tree node whose user object is the given model element, passed straight to
 * DefaultMutableTreeNode.
 */
package v.stereotypes;

import javax.swing.tree.DefaultMutableTreeNode;

import app.model.ModelElement3;

public class ModelElementNode extends DefaultMutableTreeNode {

    public ModelElementNode(ModelElement3 element) {
        super(element);
    }

}
