package app.shapes;

import app.shape.NamedNode;
import app.view.DiagramNode;
import java.util.Iterator;

/**
 * An activity swimlane ("ActivitySwimlane2") on a diagram: a node holding its partitions and
 * their cells as compartments, each known by its id.
 */
public interface ModelRef extends DiagramNode {

    void addCompartment(CompartmentShape compartment);
    void setCompartmentNode(CompartmentShape compartment);
    void setHeaderNode(DiagramNode header);
    void removeChild(DiagramNode child);
    Iterator compartmentIterator();
    void updateLayout();
    void setPartition(boolean partition);
    String[] getElementIds();
    void setElementIds(String[] ids);

    String[] getCompartmentIds();
    void setCompartmentIds(String[] ids);
    String[] getPartitionIds();
    void setPartitionIds(String[] ids);
    String[] getHorizontalPartitionIds();
    void setHorizontalPartitionIds(String[] ids);
    String[] getVerticalPartitionIds();
    void setVerticalPartitionIds(String[] ids);
    String[] getHorizontalIds();
    void setHorizontalIds(String[] ids);
    String[] getVerticalIds();
    void setVerticalIds(String[] ids);
    String[] getHorizontalNodeIds();
    void setHorizontalNodeIds(String[] ids);
    String[] getVerticalNodeIds();
    void setVerticalNodeIds(String[] ids);
    /** The partition header nodes along each side. */
    void setHorizontalNodes(NamedNode[] nodes);
    void setVerticalNodes(NamedNode[] nodes);
    void setHorizontalChildIds(String[] ids);
    void setVerticalChildIds(String[] ids);
    void setChildIds(String[] ids);
    void setHeaderIds(String[] ids);
    void setCellIds(String[] ids);
    String[] getRelatedIds();
    void setRelatedIds(String[] ids);
    String[] getFirstIds();
    void setFirstIds(String[] ids);
    String[] getSecondIds();
    void setSecondIds(String[] ids);
}
