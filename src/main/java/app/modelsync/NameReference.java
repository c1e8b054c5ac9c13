package app.modelsync;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.modelutil.UmlModelUtil;

/**
 * Simple reference to either a class name or package name.
 * A class name references a class in a package. A package
 * name references either a class or a subpackage in the package.
 * The class or package is resolved dependent on this context.
 */
public class NameReference {

    /**
     * The name is a class.
     */
    public static final short KIND_CLASS = 0;

    /**
     * The name is a package.
     */
    public static final short KIND_PACKAGE = 1;

    /**
     * The text name for the reference.
     */
    private String name;

    /**
     * The kind of reference.
     */
    private short kind;

    /**
     * The context of the name reference.
     */
    private ModelRepository2 context;

    /**
     * Qualified names of the classes contained in the referenced element.
     */
    private String[] cachedNames;

    /**
     * Constructor.
     *
     * @param name The text name for the reference.
     * @param kind The kind of reference.
     * @param context The repository context.
     */
    public NameReference(String name, short kind, ModelRepository2 context) {
        this.name = name;
        this.kind = kind;
        this.context = context;
    }

    /**
     * Get the text name for the reference.
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * Get the kind of reference.
     * Either a class or a package.
     *
     */
    public short getKind() {
        return kind;
    }

    /**
     * A reference can contain a reference to a
     * given qualified class name.
     *
     */
    public boolean containsQualified(String typeName) {

        // The contained names are loaded once on first query and cached for the life of this
        // reference.
        if (!loaded) {
            loadNames();
        }

        int count = cachedNames != null ? cachedNames.length : 0;
        for (int loop = 0; loop < count; loop++) {
            // A match needs the full name, so "java.util" with "List" matches the stored
            // "java.util.List".
            if (cachedNames[loop].equals(this.getName() + "." + typeName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Have the contained names been loaded?
     */
    private boolean loaded = false;
    /**
     * Load the qualified names of contained classes,
     * including nested classes.
     */
    private void loadNames() {

        if (this.getKind() == NameReference.KIND_PACKAGE) {

            java.util.Vector tmp = new java.util.Vector();

            // For a package reference the name is looked up with findPackage, while a class
            // reference uses findClass below.
            ModelElement3 pack = UmlModelUtil.getInstance().findPackage(this.getContext(), this.getName(), false);
            if (pack != null) {
                collectNames(pack.toChildrenArray("Class"), tmp);
            }
            int count = tmp.size();
            // With no classes the cache stays null, which containsQualified treats as empty.
            if (count > 0) {
                cachedNames = new String[count];
                tmp.toArray(cachedNames);
            }

            // Loading is marked done even when nothing was found, so a failed lookup is not
            // repeated.
            loaded = true;
        } else if (this.getKind() == NameReference.KIND_CLASS) {

            java.util.Vector tmp = new java.util.Vector();

            ModelElement3 aClass = UmlModelUtil.getInstance().findClass(this.getContext(), this.getName());
            if (aClass != null) {
                collectNames(aClass.toChildrenArray("Class"), tmp);
            }
            int count = tmp.size();
            if (count > 0) {
                cachedNames = new String[count];
                tmp.toArray(cachedNames);
            }

            loaded = true;
        }
    }

    /**
     * Add qualified names for classes and all child classes.
     *
     * @param classes Class elements to add.
     * @param tmp Collected names.
     */
    private void collectNames(ModelElement3[] classes, java.util.Vector tmp) {
        int count = classes != null ? classes.length : 0;
        for (int loop = 0; loop < count; loop++) {
            ModelElement3 aClass = classes[loop];
            // '$' becomes '.' so nested classes can be matched by dotted names such as
            // "pkg.Outer.Inner".
            tmp.add(UmlModelUtil.getInstance().getFullName(aClass).replace('$', '.'));
            // Recursion collects every nested level below each class.
            collectNames(aClass.toChildrenArray("Class"), tmp);
        }
    }

    /**
     * Get the repository context for this name reference.
     *
     */
    public ModelRepository2 getContext() {
        return context;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof NameReference) {
            NameReference other = (NameReference) object;
            // Equality depends only on kind and name, not the repository; hashCode is not
            // overridden, so this only serves list lookups.
            if (other.kind == kind) {
                result = other.name.equals(name);
            }
        }
        return result;
    }
}
