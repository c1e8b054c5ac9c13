package app.diagram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import app.model.ModelElement3;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
import app.undo4.UndoManager2;
import app.view.DiagramNode;
import app2.changes.DiagramElementChange;

/**
 * A lane of a business process diagram of the in-memory diagram model (shape type "BPLane"),
 * inside its pool among the pool's other lanes. The lanes of a pool stand one above another when
 * a lane is wider than it is high, else side by side. It carries out the lane menu's commands:
 * move before ("5MvUp", "5MvLt") or after ("5MvDn", "5MvRt") the lane beside it, split in two
 * ("5SptLn") and merge the selected lanes of its pool into it ("4MgSlLns"); each change of a
 * shape's place, size or presence is recorded in the current undo manager.
 */
public class MemoryLaneShape extends MemoryShape implements LaneShape, LaneElement {

    /** The shape type of a business process lane. */
    public static final String TYPE = "BPLane";

    public MemoryLaneShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public boolean hasModelElement() {
        return getModelElement() != null;
    }

    public boolean isBoundary() {
        return flag("boundary", false);
    }

    public void setSwimlane(boolean swimlane) {
        put("swimlane", swimlane);
    }

    public void setOrientation(int orientation) {
        put("orientation", orientation);
    }

    public int getOrientation() {
        return intValue("orientation");
    }

    public int getShowIdOption() {
        return intValue("showIdOption");
    }

    public void setShowIdOption(int option) {
        put("showIdOption", option);
    }

    @Override
    public void execute(String name) {
        List<MemoryLaneShape> lanes = lanes();
        int index = lanes.indexOf(this);
        if (("5MvUp".equals(name) || "5MvLt".equals(name)) && index > 0) {
            swap(lanes.get(index - 1), this);
        } else if (("5MvDn".equals(name) || "5MvRt".equals(name)) && index < lanes.size() - 1) {
            swap(this, lanes.get(index + 1));
        } else if ("5SptLn".equals(name)) {
            split();
        } else if ("4MgSlLns".equals(name)) {
            merge(lanes);
        } else {
            super.execute(name);
        }
    }

    /** Lanes stand one above another when the lane is wider than it is high. */
    private boolean isVertical() {
        return getWidth() >= getHeight();
    }

    /** The lanes of this lane's pool, this one included, in the order they stand. */
    private List<MemoryLaneShape> lanes() {
        List<MemoryLaneShape> lanes = new ArrayList<MemoryLaneShape>();
        DiagramNode pool = getParent();
        for (DiagramNode child : pool == null ? Arrays.<DiagramNode>asList(this) : children(pool)) {
            if (child instanceof MemoryLaneShape && !((MemoryLaneShape) child).isRemoved()) {
                lanes.add((MemoryLaneShape) child);
            }
        }
        boolean vertical = isVertical();
        lanes.sort(Comparator.comparingInt(lane -> vertical ? lane.getY() : lane.getX()));
        return lanes;
    }

    /** Puts the second lane where the first starts and the first right after it. */
    private void swap(MemoryLaneShape first, MemoryLaneShape second) {
        if (isVertical()) {
            int start = first.getY();
            moveBy(second, 0, start - second.getY());
            moveBy(first, 0, start + second.getHeight() - first.getY());
        } else {
            int start = first.getX();
            moveBy(second, start - second.getX(), 0);
            moveBy(first, start + second.getWidth() - first.getX(), 0);
        }
    }

    /** Moves the shape with the shapes it holds. */
    private static void moveBy(DiagramNode shape, int dx, int dy) {
        record(shape, "x", "y");
        shape.setX(shape.getX() + dx);
        shape.setY(shape.getY() + dy);
        for (DiagramNode child : children(shape)) {
            moveBy(child, dx, dy);
        }
    }

    private static List<DiagramNode> children(DiagramElement shape) {
        List<DiagramNode> children = new ArrayList<DiagramNode>();
        for (java.util.Iterator it = shape.childIterator(); it.hasNext();) {
            children.add((DiagramNode) it.next());
        }
        return children;
    }

    /**
     * Halves the lane along its pool's axis; a new lane of the same pool takes the second half
     * and the shapes that stand in it.
     */
    private void split() {
        boolean vertical = isVertical();
        record(this, "width", "height");
        MemoryLaneShape lane = new MemoryLaneShape(UUID.randomUUID().toString(), null);
        if (vertical) {
            int half = getHeight() / 2;
            lane.setBounds(getX(), getY() + half, getWidth(), getHeight() - half);
            setHeight(half);
        } else {
            int half = getWidth() / 2;
            lane.setBounds(getX() + half, getY(), getWidth() - half, getHeight());
            setWidth(half);
        }
        ModelElement3 model = getModelElement();
        if (model != null) {
            lane.setModelElement(model.getModelRepository().createElement(TYPE, "Lane"));
        }
        if (getParent() != null) {
            getParent().addChild(lane);
        }
        lane.setRemoved(true);
        ((MemoryDiagram) getDiagram()).addShape(lane);
        record(lane, "removed");
        lane.setRemoved(false);
        for (DiagramNode child : children(this)) {
            if (vertical ? child.getY() >= lane.getY() : child.getX() >= lane.getX()) {
                removeChildShape(child);
                lane.addChild(child);
            }
        }
    }

    /**
     * Takes the lanes of the pool that are selected with this one off the diagram; this lane
     * grows over the room they took and holds their shapes.
     */
    private void merge(List<MemoryLaneShape> lanes) {
        List<DiagramElement> selected = Arrays.asList(getDiagram().getSelectedElements());
        record(this, "x", "y", "width", "height");
        for (MemoryLaneShape lane : lanes) {
            if (lane != this && selected.contains(lane)) {
                int left = Math.min(getX(), lane.getX());
                int top = Math.min(getY(), lane.getY());
                setBounds(left, top, Math.max(getX() + getWidth(), lane.getX() + lane.getWidth()) - left,
                        Math.max(getY() + getHeight(), lane.getY() + lane.getHeight()) - top);
                for (DiagramNode child : children(lane)) {
                    lane.removeChildShape(child);
                    addChild(child);
                }
                record(lane, "removed");
                lane.setRemoved(true);
            }
        }
    }

    /** Records the attributes' values now in the current undo manager. */
    private static void record(DiagramElement shape, String... attributes) {
        for (String attribute : attributes) {
            UndoManager2.getCurrent().remember(new DiagramElementChange(shape, attribute,
                    "removed".equals(attribute) ? boolean.class : int.class));
        }
    }
}
