package app.shapes;

import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * The shape of a pool or lane of a business process diagram.
 */
public interface LaneShape extends DiagramNode {

    boolean hasModelElement();

    /** Whether the lane is the boundary of the process itself (the partner the process is). */
    boolean isBoundary();

    /** Whether the border of the lane is drawn (its property "borderVisible"). */
    default void setBorderVisible(boolean visible) {
        setProperty("borderVisible", visible);
    }

    /** Whether the shape is drawn as a swimlane (a pool holding lanes). */
    void setSwimlane(boolean swimlane);

    /** How the shape is drawn: 2 a frame with its header. */
    void setShapeStyle(int style);

    /** 0 horizontal, 1 vertical. */
    void setOrientation(int orientation);

    ModelElement3 getModelElement();

    /** The pool the shape shows. */
    default void setPool(ModelElement3 pool) {
        setModelElement(pool);
    }

    default void setParentNode(DiagramNode parent) {
        setParent(parent);
    }

    /** Whether the pool is drawn as a black box, its process hidden (its "blackBox"). */
    default void setBlackBox(boolean blackBox) {
        setBooleanProperty("blackBox", blackBox);
    }
    /** How the pool stretches to hold its shapes: 0 follows the diagram, 1 on, 2 off (its "autoStretch"). */
    default int getAutoStretch() {
        return getIntProperty("autoStretch");
    }

    default void setAutoStretch(int choice) {
        setIntProperty("autoStretch", choice);
    }

    /** Whether the pool is drawn as a black box, as setBlackBox keeps it. */
    default boolean isBlackBox() {
        return Boolean.parseBoolean(getStringProperty("blackBox"));
    }

    /** Whether the pool is the BPEL process's own partner (its "internal"). */
    default boolean isInternal() {
        return Boolean.parseBoolean(getStringProperty("internal"));
    }

    default void setInternal(boolean internal) {
        setBooleanProperty("internal", internal);
    }

    /** The show ID option (its "showIdOption"): 0 follows the diagram, 15 below the caption, 1 hidden. */
    default int getIdOption() {
        return getIntProperty("showIdOption");
    }

    /** 0 for a horizontal lane, 1 for a vertical one, as setOrientation keeps it. */
    default int getOrientation() {
        return getIntProperty("orientation");
    }

    /** How the lane takes its size: 1 keeps its own size, 0 follows its diagram's direction. */
    default int getMode() {
        return getIntProperty("mode");
    }

    default void setHorizontal(boolean horizontal) {
        setOrientation(horizontal ? 0 : 1);
    }

    /**
     * The pool (the participant) whose process holds the model element: the element itself or the
     * nearest of its owners of model type "BPPool"; null where none does.
     */
    static ModelElement3 getSide(ModelElement3 element) {
        for (Object owner = element; owner instanceof ModelElement3; owner = ((ModelElement3) owner).getParent()) {
            if ("BPPool".equals(((ModelElement3) owner).getModelType())) {
                return (ModelElement3) owner;
            }
        }
        return null;
    }
}
