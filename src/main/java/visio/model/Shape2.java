/*
 * Collects everything read for one shape: its identity, master, parent, geometry, line, shape and
 * fill styles, text and text runs, picture, kind, hidden flag, element containers and child
 * shapes. Containers and children are created lazily, so their getters return null, not an empty
 * list, until something is added. The parent link is a plain reference set through setParent;
 * adding children does not change it.
 */
package visio.model;

import java.util.ArrayList;
import java.util.List;

public class Shape2 extends ModelElement2 {

    private String name;
    private String text;

    private Master master;
    private String id;

    /**
     * Reference to the enclosing shape; null until setParent is called.
     */
    private Shape2 parent;

    private Geometry geometry;
    private LineStyle lineStyle;
    private ShapeStyle shapeStyle;
    /**
     * Stays null until the first addContainer call, and goes back to null when the last container
     * is removed.
     */
    private List<ElementList> containers;
    /**
     * Stays null until addChildren receives a non-empty list.
     */
    private List<Shape2> children;
    private FillStyle fillStyle;

    private TextBlock source;

    // picture shape
    private Picture picture;

    /**
     * Shapes start out visible.
     */
    private boolean hidden = false;

    private TextRuns textRuns;

    private ShapeKind kind;

    public Shape2() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public void setMaster(Master master) {
        this.master = master;
    }

    public Master getMaster() {
        return this.master;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setParent(Shape2 parent) {
        this.parent = parent;
    }

    public Shape2 getParent() {
        return this.parent;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public Geometry getGeometry() {
        return this.geometry;
    }

    public void setLineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public LineStyle getLineStyle() {
        return this.lineStyle;
    }

    public void setShapeStyle(ShapeStyle shapeStyle) {
        this.shapeStyle = shapeStyle;
    }

    public ShapeStyle getShapeStyle() {
        return this.shapeStyle;
    }

    /**
     * Creates the list on first use; the same container can be added more than once.
     */
    public void addContainer(ElementList shape) {
        if( this.containers == null) {
            this.containers = new ArrayList<ElementList>();
        }
        this.containers.add(shape);
    }

    public void removeContainer(ElementList container) {
        if( this.containers != null) {
            // remove(Object) drops only the first equal entry. Setting an emptied list back to
            // null makes "no containers" look the same as a shape that never had any.
            this.containers.remove(container);
            if( this.containers.size() == 0) {
                this.containers = null;
            }
        }
    }

    /**
     * Adds each of the lists, in order; a null list adds nothing.
     */
    public void addContainer(List<ElementList> list) {
        if (list != null) {
            for (ElementList container : list) {
                addContainer(container);
            }
        }
    }

    public void setContainers(List<ElementList> list) {
        // Stores the given list itself, so an empty list stays non-null until the next
        // removeContainer call sets it to null.
        this.containers = list;
    }

    public List<ElementList> getContainers() {
        return this.containers;
    }

    /**
     * The argument is an untyped list, so its elements are added without checks. The children list
     * is not created for a null or empty argument, and the parent fields of the added shapes are
     * left as they are.
     */
    public void addChildren(List children) {
        if( children != null) {
            if(!children.isEmpty()) {
                if( this.children == null) {
                    this.children = new ArrayList<Shape2>();
                }
                this.children.addAll(children);
            }
        }
    }

    /**
     * Returns the live list, or null while no children have been added.
     */
    public List<Shape2> getChildren() {
        return this.children;
    }

    public TextBlock getSource() {
        return this.source;
    }
    
    public void setSource(TextBlock source) {
        this.source = source;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return this.picture;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setTextRuns(TextRuns textRuns) {
        this.textRuns = textRuns;
    }

    public TextRuns getTextRuns() {
        return this.textRuns;
    }

    public void setFillStyle(FillStyle fillStyle) {
        this.fillStyle = fillStyle;
    }

    public FillStyle getFillStyle() {
        return this.fillStyle;
    }

    public void setKind(ShapeKind kind) {
        this.kind = kind;
    }

    public ShapeKind getKind() {
        return this.kind;
    }

}
