package app.diagram;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

import app.shape.ObjectContainer;
import app.shape.Shape2;
import app.shapes.ShapeList;
import app.util.Cache;

/**
 * A layer of a page of the shape editor: its shapes, its name, whether it is shown and can be
 * edited, how it is drawn (normally, or as outlines in its outline colour), its colour, and the
 * layers it hangs under (parent) or is masked or inverted by (by id).
 */
public class Layer extends DiagramShape {

    public static final int TYPE = 91010;
    public static final String TAG = "VPLayer";

    /** The draw modes. */
    public static final int DRAW_NORMAL = 0;
    public static final int DRAW_OUTLINE = 1;

    /** What a layer keeps of its last painting. */
    public static class RenderState {
        private final Cache cache = new Cache();

        public Cache getCache() {
            return cache;
        }
    }

    private final ObjectContainer objects = new ObjectContainer();
    private final RenderState renderState = new RenderState();
    private String name;
    private boolean visible = true;
    private boolean editable = true;
    private int drawMode = DRAW_NORMAL;
    private Color outlineModeColor = Color.BLUE;
    private Color color;
    private int colorMode;
    private int parentId = -1;
    private int maskId = -1;
    private int maskLayerId = -1;
    private int invertLayerId = -1;
    private boolean flag;

    public Layer() {
        super(TYPE);
        name = "Layer" + getId();
    }

    public Layer(String name) {
        this();
        this.name = name;
    }

    @Override
    public String getXmlTag() {
        return TAG;
    }

    /** The layer's shapes, in drawing order. */
    public ObjectContainer getObjects() { return objects; }
    public ObjectContainer getObjectList() { return objects; }
    public ShapeList getShapes() { return objects; }
    public ShapeList getShapeList(boolean create) { return objects; }
    public ShapeList getGroup(boolean create) { return objects; }

    /** The shapes a click may select: none on a hidden or locked layer. */
    public ShapeList getSelectableShapes() {
        ShapeList list = new ShapeList();
        if (visible && editable) list.addAll(objects.getItems());
        return list;
    }

    public RenderState getRenderState() { return renderState; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; renderState.getCache().flush(); }
    public boolean isEditable() { return editable; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public int getDrawMode() { return drawMode; }
    public void setDrawMode(int drawMode) { this.drawMode = drawMode; }
    public Color getOutlineModeColor() { return outlineModeColor; }
    public void setOutlineModeColor(Color color) { outlineModeColor = color; }
    public Color getColor() { return color; }
    public void setColor(Color color) { this.color = color; renderState.getCache().flush(); }
    public int getColorMode() { return colorMode; }
    public void setColorMode(int mode) { colorMode = mode; }
    public boolean getFlag() { return flag; }
    public void setFlag(boolean flag) { this.flag = flag; }

    public int getParentId() { return parentId; }
    public void setParentId(int id) { parentId = id; }
    public void setParent(Layer parent) { parentId = parent == null ? -1 : parent.getId(); }
    public int getMaskId() { return maskId; }
    public void setMaskId(int id) { maskId = id; }
    public void setMask(Layer mask) { maskId = mask == null ? -1 : mask.getId(); }
    public int getMaskLayerId() { return maskLayerId; }
    public void setMaskLayerId(int id) { maskLayerId = id; }
    public int getInvertLayerId() { return invertLayerId; }
    public void setInvertLayerId(int id) { invertLayerId = id; }

    @Override
    public GeneralPath getPath() {
        return objects.getPath();
    }

    /** A hidden layer draws nothing; in outline mode only the outlines, in the outline colour. */
    @Override
    public void draw(Graphics2D g, boolean previewMode) {
        if (!visible) return;
        if (drawMode == DRAW_OUTLINE) {
            Color old = g.getColor();
            g.setColor(outlineModeColor);
            for (Object o : new ArrayList(objects.getItems())) {
                if (o instanceof Shape2 && ((Shape2) o).getOutline() != null) g.draw(((Shape2) o).getOutline());
            }
            g.setColor(old);
        } else {
            objects.draw(g, previewMode);
        }
    }

    @Override
    public void moveBy(double dx, double dy) {
        objects.moveBy(dx, dy);
    }

    /** The shapes of the layer with the groups opened. */
    public List getAllShapes() {
        return LayerUtils.collect(objects.getItems(), false);
    }
}
