package app.names;

import app.codesync.CodeElementHolder;
import app.model3.Namespace2;
import v.signature.ElementSignature;

/**
 * The root of a code model that code sync reads, whose namespaces stand directly below it; the
 * update of its signature is the element signature's.
 * <p>
 * Under the same name callers also use it as a component's border style (the border chooser's
 * kinds, built through the protected constructor, with no code model below them) and as the
 * context whose properties a property picker offers.
 */
public abstract class BorderStyle extends ElementSignature {
    private String elementType;
    private boolean model;
    private boolean projectManagement;
    private String[] modelProperties;
    private String[] projectProperties;

    public BorderStyle(CodeElementHolder code) {
        super(code);
    }

    /** A border style or picker context: no code element stands behind it. */
    protected BorderStyle() {
        super(null);
    }

    /**
     * A picker context: the element type whose properties it offers, whether they are the model
     * properties of that type or the project management ones, and the names of each.
     */
    protected BorderStyle(String elementType, boolean model, boolean projectManagement,
            String[] modelProperties, String[] projectProperties) {
        this();
        this.elementType = elementType;
        this.model = model;
        this.projectManagement = projectManagement;
        this.modelProperties = modelProperties;
        this.projectProperties = projectProperties;
    }

    @Override
    public final void updateSignature() {
        super.updateSignature();
    }

    /** The namespaces directly below the root. */
    public Namespace2[] getRootNodes() {
        return getSubNamespaces();
    }

    @Override
    public void initialize() {
    }

    /**
     * The style a target gets when this style is applied to it. Styles hold no state that a
     * target changes, so each target shares this one.
     */
    public BorderStyle deriveFor(Object target) {
        return this;
    }

    /** The Swing border a border style paints; null where the look and feel's stands. */
    public javax.swing.border.Border createBorder() {
        return null;
    }

    public String getElementType() {
        return elementType;
    }

    public boolean isModel() {
        return model;
    }

    public boolean isProjectManagement() {
        return projectManagement;
    }

    public String[] getModelProperties() {
        return modelProperties;
    }

    public String[] getProjectProperties() {
        return projectProperties;
    }
}
