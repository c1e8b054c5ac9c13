package app.shapes;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import java.awt.Font;
import java.util.Iterator;

/**
 * A compartment of an activity swimlane ("ActivitySwimlane2Compartment"): the cell where one
 * horizontal and one vertical partition cross, holding the shapes placed in it.
 */
public interface CompartmentShape extends DiagramNode, app2.shapes.CompartmentElement {

    /** Names the shape the compartment belongs to (as a swimlane's compartment its header), kept as its property "parentId". */
    default void setParentId(String parentId) {
        setProperty("parentId", parentId);
    }

    String getHorizontalPartitionId();
    String getVerticalPartitionId();
    void setHorizontalPartitionId(String id);
    void setVerticalPartitionId(String id);
    String getHorizontalId();
    void setHorizontalId(String id);
    String getVerticalId();
    void setVerticalId(String id);
    String getPartitionId();
    void setPartition(String partitionId);

    /** The row of the compartment: its horizontal partition. */
    default String getRowId() {
        return getHorizontalId();
    }

    default void setRowId(String id) {
        setHorizontalId(id);
    }

    /** The column of the compartment: its vertical partition. */
    default String getColumnId() {
        return getVerticalId();
    }

    default void setColumnId(String id) {
        setVerticalId(id);
    }

    void setOwnerId(String id);
    String getSourceId();
    String getTargetId();
    String getFromId();
    String getToId();
    String getPrimaryName();
    String getFallbackName();
    DiagramElement[] getContainedShapes();
    Iterator elementIterator();
    Font getCompartmentFont();
    void setCompartmentFont(Font font);

    /** The id of the partition header that heads the compartment of a horizontal swimlane. */
    void setHorizontalHeader(String headerId);

    /** The id of the partition header that heads the compartment of a vertical swimlane. */
    void setVerticalHeader(String headerId);

    /** The partition the compartment belongs to, by the id of its header shape (setPartition). */
    default void setModelId(String id) {
        setPartition(id);
    }
}
