/*
 * Drawn symbol on a Diagram2 with a title, label, comment, a referenced Element2 style, colors,
 * line width, location, size, visibility flags, an order and a back-reference to its sheet.
 * Diagram2.addShape sets the sheet and order. Identity comes from two fields, the file id and
 * objectId, with getNodeId preferring objectId. Many methods are alternate names over the same
 * fields; for example setObjectName and setDescription both write objectId, setInvertedY writes
 * flipped, and setLineColor and setFillColor write stroke and fill.
 */
package app.visio.model;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

public class Shape2 {
    private String title;
    private String label;
    private String comment;
    /**
     * The model element the shape draws; FreehandShape stores its Note here through setNote.
     */
    private Element2 style;

    private Color fill;
    private Color stroke;
    private int lineWidth;
    private Color shadowColor;
    private Color backColor;

    private Point location;
    /**
     * Shapes start visible and unlocked.
     */
    private boolean visible = true;
    private boolean locked = false;
    private Dimension size;
    private boolean hidden;

    private Diagram2 sheet;
    /**
     * Set by Diagram2.addShape from its order argument, which also raises the diagram's stepCount.
     */
    private int order;


    /**
     * The title is the only constructor argument; FreehandShape and TextBoxShape pass fixed
     * titles, NamedShape passes the caller's.
     */
    public Shape2(String title) {
        this.title = title;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Diagram2 getSheet() {
        return sheet;
    }

    /**
     * Diagram2.addShape calls this, so a shape added to a second diagram points only at the last
     * one.
     */
    public void setSheet(Diagram2 sheet) {
        this.sheet = sheet;
    }

    public Element2 getStyle() {
        return style;
    }

    public void setStyle(Element2 style) {
        this.style = style;
    }

    public Color getFill() {
        return fill;
    }

    public void setFill(Color fill) {
        this.fill = fill;
    }

    public Color getStroke() {
        return stroke;
    }

    public void setStroke(Color stroke) {
        this.stroke = stroke;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public Color getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(Color shadowColor) {
        this.shadowColor = shadowColor;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public Dimension getSize() {
        return size;
    }

    public void setSize(Dimension size) {
        this.size = size;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public Color getBackColor() {
        return backColor;
    }

    public void setBackColor(Color backColor) {
        this.backColor = backColor;
    }

    /** The symbol's Id attribute in the model file. */
    private String id;
    /**
     * The object id of the symbol (its a:ObjectID), or the qualified name a loader gives it when
     * the file has none.
     */
    private String objectId;
    private String type;
    private boolean useCodeAsName;
    /** Set when the file's rectangle runs upward, so the location is the bottom edge. */
    private boolean flipped;
    private Color gradientEndColor;
    /**
     * A boxed Integer, so it stays null until setGradientFillMode is called.
     */
    private Integer gradientFillMode;
    private boolean container;
    private boolean selected;
    private String labelStyle;
    private int padding;
    /**
     * labelStyle, padding and centered have getters only here, so they read null, 0 and false
     * unless assigned.
     */
    private boolean centered;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the file id written by setId.
     */
    public String getOwner() {
        return id;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        setObjectId(objectName);
    }

    /**
     * Writes objectId, replacing any value set through setObjectId or setObjectName.
     */
    public void setDescription(String description) {
        setObjectId(description);
    }

    public String getObjectName() {
        return objectId;
    }

    /**
     * Returns the objectId string, the same value as getObjectName.
     */
    public String getGroups() {
        return objectId;
    }

    /** The key the repository node of this symbol is found and made under. */
    public String getNodeId() {
        // For example, objectId null with id "S1" gives "S1"; once any object id is set, it wins
        // over the id.
        return objectId != null ? objectId : id;
    }

    public String getShapeName() {
        return getTitle();
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setUseCodeAsName(boolean useCodeAsName) {
        this.useCodeAsName = useCodeAsName;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    /**
     * Writes the same field as setFlipped, so isSized reports it.
     */
    public void setInvertedY(boolean invertedY) {
        setFlipped(invertedY);
    }

    /** Whether the height must be taken off the location to reach the top edge. */
    public boolean isSized() {
        // Reads the flipped flag; false until setFlipped or setInvertedY is called.
        return flipped;
    }

    /**
     * setLineColor and setFillColor write stroke and fill, the same fields as setStroke and
     * setFill.
     */
    public void setLineColor(Color color) {
        setStroke(color);
    }

    public void setFillColor(Color color) {
        setFill(color);
    }

    public void setGradientEndColor(Color gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
    }

    public void setGradientFillMode(Integer gradientFillMode) {
        this.gradientFillMode = gradientFillMode;
    }

    /**
     * Same value as getLineWidth, an int that defaults to 0.
     */
    public int getStrokeWidth() {
        return getLineWidth();
    }

    public String getDetails() {
        return getComment();
    }

    public String getLabelStyle() {
        return labelStyle;
    }

    public int getPadding() {
        return padding;
    }

    public boolean isCentered() {
        return centered;
    }

    public void setContainer(boolean container) {
        this.container = container;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
