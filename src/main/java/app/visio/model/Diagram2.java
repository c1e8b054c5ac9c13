/*
 * Diagram page that holds its shapes and connector paths in arrays that grow by one per addition,
 * together with a name, label, code, kind, zoom and a root element. Adding a shape or path sets
 * that object's sheet back-reference to this diagram. addShape also stamps the shape's order and
 * raises stepCount to the largest order seen. Several getters are alternate names for the same
 * fields, such as getDiagramType for the kind, getNickname for the code and getDocumentation for
 * the description.
 */
package app.visio.model;

public class Diagram2 {
    private String name;
    private String label;
    private String description;
    private String type;
    private String code;
    /**
     * -1 until setIndex is called.
     */
    private int index = -1;

    private Shape2[] shapes;
    private Path2[] paths;
    private Element2 root;
    /**
     * Largest order passed to addShape so far; it stays 0 when no shape was added or every order
     * was 0 or less.
     */
    private int stepCount = 0;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void addShape(Shape2 shape, int order) {
        shape.setSheet(this);
        shape.setOrder(order);
        // For example, adding shapes with orders 3 and then 1 leaves stepCount at 3, since
        // Math.max keeps the larger value.
        stepCount = Math.max(stepCount, order);

        shape.setSheet(this);

        // Each add copies the old array into a new one that is one slot longer, so an array
        // returned earlier by getShapes keeps its old length.
        if (shapes == null) {
            shapes = new Shape2[1];
            shapes[0] = shape;
        } else {
            int n = shapes.length;
            Shape2[] a = new Shape2[n + 1];
            System.arraycopy(shapes, 0, a, 0, n);
            a[n] = shape;
            shapes = a;
        }
   }

    /**
     * Null, not an empty array, until the first shape is added.
     */
    public Shape2[] getShapes() {
        return shapes;
    }

    /**
     * Sets only the path's sheet; unlike addShape it records no order and leaves stepCount
     * unchanged.
     */
    public void addPath(Path2 path) {
        path.setSheet(this);

        if (paths == null) {
            paths = new Path2[1];
            paths[0] = path;
        } else {
            int n = paths.length;
            Path2[] a = new Path2[n + 1];
            System.arraycopy(paths, 0, a, 0, n);
            a[n] = path;
            paths = a;
        }
    }

    /**
     * Null, not an empty array, until the first path is added.
     */
    public Path2[] getPaths() {
        return paths;
    }

    public Element2 getRoot() {
        return root;
    }

    public void setRoot(Element2 root) {
        this.root = root;
    }

    /** The diagram's Id in the model file. */
    private String id;
    /** The diagram's a:ObjectID. */
    private String ref;
    /** 0 conceptual, 1 logical, 2 physical; -1 when the file names none of these. */
    private int kind = -1;
    /** -1 keeps the zoom of the diagram it is imported into. */
    private int zoom = -1;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Same value as getKind, so -1 when no kind was set.
     */
    public int getDiagramType() {
        return getKind();
    }

    public int getZoom() {
        return zoom;
    }

    public String getDocumentation() {
        return getDescription();
    }

    public String getNickname() {
        return getCode();
    }

    /** The model or package that holds the diagram. */
    public void setParent(Element2 parent) {
        // Shares the root field with setRoot, so whichever is called last wins.
        setRoot(parent);
    }

    public String getOwnerName() {
        // Null when no root is set; otherwise the root's name, which may itself be null.
        return getRoot() == null ? null : getRoot().getName();
    }
}
