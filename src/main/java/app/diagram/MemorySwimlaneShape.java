package app.diagram;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelPackage;
import app.model.PartitionList;
import app.shape.NamedNode;
import app.shapes.CompartmentShape;
import app.shapes.ModelRef;
import app.undo.ChangeEvent2;
import app.undo4.UndoManager2;
import app.view.DiagramNode;
import app2.changes.DiagramElementChange;

/**
 * An activity swimlane of the in-memory diagram model (shape type "ActivitySwimlane2"): its model
 * element (a ModelPackage) is cut into horizontal and vertical partitions, which the shape draws as
 * rows and columns under its name. Its menu's Add Horizontal Partition ("AddHorizontalPartition")
 * and Add Vertical Partition ("AddVerticalPartition") add a partition along that side, one undo
 * step each; the ids of its compartments and cells are its properties.
 */
public class MemorySwimlaneShape extends MemoryShape implements ModelRef {

    /** The shape type of a swimlane. */
    public static final String TYPE = "ActivitySwimlane2";

    /** The model type of a partition. */
    private static final String PARTITION = "ActivityPartition";

    /** The size a new swimlane takes. */
    private static final int WIDTH = 320;
    private static final int HEIGHT = 200;

    private final List<CompartmentShape> compartments = new ArrayList<CompartmentShape>();

    public MemorySwimlaneShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
        setWidth(WIDTH);
        setHeight(HEIGHT);
    }

    @Override
    public void execute(String name) {
        if ("AddHorizontalPartition".equals(name)) {
            addPartition(true);
        } else if ("AddVerticalPartition".equals(name)) {
            addPartition(false);
        } else {
            super.execute(name);
        }
    }

    /** A new partition, named after its place, at the end of the side's partitions of the model element. */
    private void addPartition(boolean horizontal) {
        if (!(getModelElement() instanceof ModelPackage)) {
            return;
        }
        ModelElement3[] held = horizontal ? getHorizontalPartitionElements() : getVerticalPartitionElements();
        ModelElement3 partition = getModelElement().getModelRepository().createElement(PARTITION);
        partition.setName("Partition" + (held.length + 1));
        UndoManager2.getCurrent().remember(new ChangeEvent2(partition, true));
        String property = horizontal ? "horizontalPartitionElements" : "verticalPartitionElements";
        UndoManager2.getCurrent().remember(new DiagramElementChange(this, property, ModelElement3[].class));
        ModelElement3[] now = java.util.Arrays.copyOf(held, held.length + 1);
        now[held.length] = partition;
        if (horizontal) {
            setHorizontalPartitionElements(now);
        } else {
            setVerticalPartitionElements(now);
        }
    }

    /** The horizontal partitions of the model element, in their order. */
    public ModelElement3[] getHorizontalPartitionElements() {
        return getModelElement() instanceof ModelPackage
                ? ((ModelPackage) getModelElement()).getHorizontalPartitions().toMetaModelElementArray() : new ModelElement3[0];
    }

    public void setHorizontalPartitionElements(ModelElement3[] partitions) {
        fill(((ModelPackage) getModelElement()).getHorizontalPartitions(), partitions, "horizontalPartitionIds");
    }

    public ModelElement3[] getVerticalPartitionElements() {
        return getModelElement() instanceof ModelPackage
                ? ((ModelPackage) getModelElement()).getVerticalPartitions().toMetaModelElementArray() : new ModelElement3[0];
    }

    public void setVerticalPartitionElements(ModelElement3[] partitions) {
        fill(((ModelPackage) getModelElement()).getVerticalPartitions(), partitions, "verticalPartitionIds");
    }

    /** Lets the list hold the partitions alone, and the shape their ids under the key. */
    private void fill(PartitionList list, ModelElement3[] partitions, String key) {
        for (ModelElement3 held : list.toMetaModelElementArray()) {
            list.removeMetaModelElement(held);
        }
        String[] ids = new String[partitions.length];
        for (int i = 0; i < partitions.length; i++) {
            list.addPartition(partitions[i]);
            ids[i] = partitions[i].getId();
        }
        put(key, ids);
    }

    private String[] ids(String key) {
        Object ids = props.get(key);
        return ids == null ? new String[0] : (String[]) ids;
    }

    public void addCompartment(CompartmentShape compartment) {
        compartments.add(compartment);
    }

    public void setCompartmentNode(CompartmentShape compartment) {
        addCompartment(compartment);
    }

    public void setHeaderNode(DiagramNode header) {
        put("header", header);
    }

    public void removeChild(DiagramNode child) {
        compartments.remove(child);
    }

    public Iterator compartmentIterator() {
        return compartments.iterator();
    }

    /** Draws the swimlane again in its partitions. */
    public void updateLayout() {
        put("layout", Long.valueOf(System.nanoTime()));
    }

    public void setPartition(boolean partition) {
        put("partition", partition);
    }

    public String[] getElementIds() {
        return ids("elementIds");
    }

    public void setElementIds(String[] ids) {
        put("elementIds", ids);
    }

    public String[] getCompartmentIds() {
        return ids("compartmentIds");
    }

    public void setCompartmentIds(String[] ids) {
        put("compartmentIds", ids);
    }

    public String[] getPartitionIds() {
        return ids("partitionIds");
    }

    public void setPartitionIds(String[] ids) {
        put("partitionIds", ids);
    }

    public String[] getHorizontalPartitionIds() {
        return ids("horizontalPartitionIds");
    }

    public void setHorizontalPartitionIds(String[] ids) {
        put("horizontalPartitionIds", ids);
    }

    public String[] getVerticalPartitionIds() {
        return ids("verticalPartitionIds");
    }

    public void setVerticalPartitionIds(String[] ids) {
        put("verticalPartitionIds", ids);
    }

    public String[] getHorizontalIds() {
        return ids("horizontalIds");
    }

    public void setHorizontalIds(String[] ids) {
        put("horizontalIds", ids);
    }

    public String[] getVerticalIds() {
        return ids("verticalIds");
    }

    public void setVerticalIds(String[] ids) {
        put("verticalIds", ids);
    }

    public String[] getHorizontalNodeIds() {
        return ids("horizontalNodeIds");
    }

    public void setHorizontalNodeIds(String[] ids) {
        put("horizontalNodeIds", ids);
    }

    public String[] getVerticalNodeIds() {
        return ids("verticalNodeIds");
    }

    public void setVerticalNodeIds(String[] ids) {
        put("verticalNodeIds", ids);
    }

    public void setHorizontalNodes(NamedNode[] nodes) {
        put("horizontalNodes", nodes);
    }

    public void setVerticalNodes(NamedNode[] nodes) {
        put("verticalNodes", nodes);
    }

    public String[] getRelatedIds() {
        return ids("relatedIds");
    }

    public void setRelatedIds(String[] ids) {
        put("relatedIds", ids);
    }

    public String[] getFirstIds() {
        return ids("firstIds");
    }

    public void setFirstIds(String[] ids) {
        put("firstIds", ids);
    }

    public String[] getSecondIds() {
        return ids("secondIds");
    }

    public void setSecondIds(String[] ids) {
        put("secondIds", ids);
    }

    public void setHorizontalChildIds(String[] ids) {
        put("horizontalChildIds", ids);
    }

    public void setVerticalChildIds(String[] ids) {
        put("verticalChildIds", ids);
    }

    public void setChildIds(String[] ids) {
        put("childIds", ids);
    }

    public void setHeaderIds(String[] ids) {
        put("headerIds", ids);
    }

    public void setCellIds(String[] ids) {
        put("cellIds", ids);
    }

    /** The box, its name at the top, the horizontal partitions as rows and the vertical ones as columns below it. */
    @Override
    void paint(Graphics2D g, boolean selected) {
        super.paint(g, selected);
        FontMetrics metrics = g.getFontMetrics();
        int top = getY() + metrics.getHeight() + 4;
        int height = getY() + getHeight() - top;
        g.setColor(selected ? Color.BLUE : Color.DARK_GRAY);
        g.drawLine(getX(), top, getX() + getWidth(), top);
        ModelElement3[] rows = getHorizontalPartitionElements();
        for (int i = 0; i < rows.length; i++) {
            int y = top + i * height / rows.length;
            g.drawLine(getX(), y, getX() + getWidth(), y);
            g.drawString(String.valueOf(rows[i].getName()), getX() + 4, y + metrics.getAscent() + 2);
        }
        ModelElement3[] columns = getVerticalPartitionElements();
        for (int i = 0; i < columns.length; i++) {
            int x = getX() + i * getWidth() / columns.length;
            g.drawLine(x, top, x, getY() + getHeight());
            g.drawString(String.valueOf(columns[i].getName()), x + 4, top + metrics.getAscent() + 2 + (rows.length > 0 ? metrics.getHeight() : 0));
        }
    }
}
