/*
 * Describes model elements to the details panels through TreeNodeAccessor. A ModelContainer2 is
 * the root and a MetaModel2 is a subgroup. Element lists are read with getElements(false) or
 * getSubnodes(false) and turned into arrays by NotificationPanel.toElementArray.
 */
package app.notification;

import app.model.MetaModel2;
import app.model.ModelContainer2;
import app.model.ModelElement3;
import app.model.ModelNode;

/**
* Supplies model elements as tree nodes for the details panels.
*/

public class ModelNodeAdapter implements TreeNodeAccessor
{

    public boolean isRoot(Object obj)
    {
        return obj instanceof ModelContainer2;
    }

    public boolean isSubgroup(Object obj)
    {
        return obj instanceof MetaModel2;
    }

    public Object[] getSubgroupChildren(Object subgroup)
    {
        MetaModel2 mm = (MetaModel2)subgroup;
        return NotificationPanel.toElementArray(mm.getElements(false));
    }

    public Object[] getRootChildren(Object root)
    {
        // Children of the root are requested by the name "Extension".
        return ((ModelContainer2)root).toChildrenArray("Extension");
    }

    public Object[] getChildren(Object obj)
    {
        Object[] result = null;
        if (obj instanceof ModelContainer2) {
            result = NotificationPanel.toElementArray(((ModelContainer2)obj).getElements(false));
        } else if (obj instanceof ModelNode) {
            result = NotificationPanel.toElementArray(((ModelNode)obj).getElements(false));
        }
        // Null for anything that is neither a container nor a ModelNode.
        return result;
    }

    public String getNodeId(Object node)
    {
        ModelElement3 modelNode = asNode(node);
        return modelNode.getId();
    }

    public int getNodeType(Object node)
    {
        ModelElement3 modelNode = asNode(node);
        // Reads the node type from the model property named "type".
        return modelNode.getModelPropertyAsInt("type");
    }

    public String getNodeHtml(Object node)
    {
        ModelElement3 modelNode = asNode(node);
        return NotificationPanel.describeElement(modelNode);
    }

    private ModelElement3 asNode(Object node)
    {
        return (ModelElement3)node;
    }

    public Object[] getNodeSubgroups(Object node)
    {
        // Casts to ModelNode, so a node that is only a ModelElement3 throws ClassCastException
        // here.
        ModelNode modelNode = (ModelNode)node;
        return NotificationPanel.toElementArray(modelNode.getSubnodes(false));
    }
}
