/*
 * Bundles layout elements that share a group name into one Container2, so the distributors move
 * them as a single unit. Its bounds are the union of its members' bounds. setFrame,
 * setLayoutBounds and moveChildren all shift every member by the offset between that union's
 * location and the requested one, so the members keep their relative positions. Most other
 * Container2 members return null, false or true, or do nothing; only the key, type name, bounds,
 * frames and member list carry data.
 */
package app.layout.arrange2;

import java.awt.Rectangle;

import app.diagram.model3.Container2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.util.IdGenerator;

public class CompositeElement implements Container2 {

    /**
     * Members of the group; getBounds reads element 0 unconditionally, so the array must not be
     * empty.
     */
    private final Container2[] children;
    private String key;

    public CompositeElement(final Container2[] children) {
        this.children = children;
        // A fresh id per instance, fixed for its lifetime and returned by getKey.
        key = IdGenerator.newId();
    }

    public Port[] getConnectors() {
        return null;
    }

    public Port[] getPorts() {
        return null;
    }

    public Figure getContainer() {
        return null;
    }

    /**
     * Only the location of newBounds matters; its width and height are ignored. For example,
     * members whose union starts at (10, 20), moved to (40, 20), get dx 30 and dy 0, and each
     * member is handed its own bounds shifted by that amount.
     */
    public void moveChildren(final Rectangle newBounds) {
        final Rectangle oldBounds = getBounds();
        final int dx = newBounds.x - oldBounds.x;
        final int dy = newBounds.y - oldBounds.y;

        for (int i = 0; i < children.length; i++) {
            final Container2 child = children[i];
            final Rectangle childBounds = child.getBounds();
            childBounds.translate(dx, dy);
            child.moveChildren(childBounds);
        }
    }

    public Figure getParent() {
        return null;
    }

    public void setLevel(int level) {

    }

    public void setOrder(int order) {

    }

    public void refresh() {

    }

    /**
     * Always null, so a composite passed to LayoutUtils.groupByName again stays a single ungrouped
     * element.
     */
    public String getGroupName() {
        return null;
    }

    public String getKey() {
        return key;
    }

    /**
     * Not listed in LayoutUtils.skippedTypes, so excludeSkippedTypes keeps composites.
     */
    public String getTypeName() {
        return "LayoutGroup";
    }

    public String getDescription() {
        return null;
    }

    public Container2[] getSubElements() {
        return null;
    }

    /**
     * Folds the members' rectangles with union, giving the smallest rectangle that holds them all.
     */
    public Rectangle getBounds() {
        Rectangle result = children[0].getBounds();
        for (int i = 1; i < children.length; i++) {
            result = result.union(children[i].getBounds());
        }
        return result;
    }

    public void setBounds(Rectangle r) {

    }

    public Rectangle getClipBounds() {
        return null;
    }

    public boolean isFixed() {
        return false;
    }

    public ModelElement3 getStyle() {
        return null;
    }

    public DiagramElement getRenderer() {
        return null;
    }

    public Port[] getInputPorts() {
        return null;
    }

    public Port[] getOutputPorts() {
        return null;
    }

    public Figure getParentFigure() {
        return null;
    }

    public Figure getRootFigure() {
        return null;
    }

    public void setLayoutBounds(Rectangle r) {
        moveChildren(r);
    }

    public void setWidth(int width) {

    }

    public void setHeight(int height) {

    }

    public void layout() {

    }

    public String getTitle() {
        return null;
    }

    public String getText() {
        return null;
    }

    public String getName() {
        return null;
    }

    /** The members of the group. */
    public Container2[] getContainers() {
        return children;
    }

    public Rectangle getFrame() {
        return getBounds();
    }

    public void setFrame(Rectangle r) {
        moveChildren(r);
    }

    public Rectangle getDisplayFrame() {
        return getBounds();
    }

    public boolean isVisible() {
        return true;
    }

    public ModelElement3 getModelElement() {
        return null;
    }

    public DiagramElement getDiagramElement() {
        return null;
    }

    public ModelElement3[] getParameters() {
        return null;
    }
}
