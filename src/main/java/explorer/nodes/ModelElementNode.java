/*
 * Explorer tree item wrapping a ModelElement3. The key is the element id, the label comes from
 * ElementLabels.describe and the type from getModelType. The icon comes from the factory passed
 * in, and the node is never expandable.
 */
package explorer.nodes;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.galriza.ElementLabels;
import app.model.ModelElement3;
import app.icons.IconFactory;

public class ModelElementNode extends NodeItem
{
    private final ModelElement3 element;

    public ModelElementNode( ModelElement3 element )
    {
        this.element = element;
    }

    public ModelElement3 getElement()
    {
        return this.element;
    }

    @Override
    public String getKey()
    {
        return this.element.getId();
    }

    @Override
    public String getLabel()
    {
        return ElementLabels.describe( this.element );
    }

    @Override
    public Icon getIcon( IconFactory sourceIconFactory )
    {
        return sourceIconFactory.getIcon( this.element );
    }

    @Override
    public boolean isExpandable()
    {
        return false;
    }

    @Override
    public String getTypeName()
    {
        return this.element.getModelType();
    }

    /**
     * True only when the node's user object is a ModelElementNode holding this exact instance.
     * Identity is compared rather than equals, and any other user object gives false.
     */
    public static boolean isSameElement( ModelElement3 modelElement , DefaultMutableTreeNode node )
    {
        return ((node.getUserObject() instanceof ModelElementNode)) && (modelElement == ((ModelElementNode) node.getUserObject()).getElement());
    }
}
