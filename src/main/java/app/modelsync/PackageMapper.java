package app.modelsync;

import java.util.ArrayList;
import java.util.Iterator;

import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.edit.RenameEdit;
import app.undo4.UndoManager2;
import v.modelutil.UmlModelUtil;

/**
 * Contains information about a mapped package.
 */
public class PackageMapper implements ClassFactory {

    /**
     * Fully qualified package name.
     */
    private String packageName;

    /**
     * Model element of the mapped package, if found.
     */
    private ModelParent element;

    /**
     * Classes mapped from Java classes.
     */
    private ArrayList classes;

    /**
     * Import statements for packages.
     */
    private ArrayList packageRefs;

    /**
     * Import statements for classes.
     */
    private ArrayList classRefs;


	/**
	 * Modeler that supplies the repository and type modifiers.
	 */
	private JavaElementModeler mapper;

    /**
     * Constructor.
     *
     */
    public PackageMapper(JavaElementModeler aMapper) {
        mapper = aMapper;

        // Each list starts empty rather than null, so the getters and loops below never need a
        // null check on these fields.
        classes = new ArrayList();
        packageRefs = new ArrayList();
        classRefs = new ArrayList();
    }

    /**
     * Get the context for this package.
     *
     * @return ModelRepository
     */
    public ModelRepository2 getContext() {
        // The repository always comes from the modeler, so a repository swapped on the modeler is
        // seen by later lookups.
        return mapper.getRepository();
    }

    public void loadPackage(String packageName) {
        this.packageName = packageName;

        //
        // Search for a matching package element.
        //
        element = (ModelParent) UmlModelUtil.getInstance().findPackage(getContext(), packageName, true);
        // The package's own name is registered as a class import, so types declared in this
        // package resolve through the class-reference pass of lookupName.
        this.addClassRef(packageName);
    }

    /**
     * Get the package.
     *
     * @return String
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Get the model elements of the contained classes.
     *
     * @return ModelElement[]
     */
    public ModelElement3[] getClassElements() {
        int size = classes.size();
        ModelElement3[] result = new ModelElement3[size];
        for (int loop = 0; loop < size; loop++) {
            // The result keeps the order in which classes were added, one element per mapper.
            result[loop] = ((ClassMapper) classes.get(loop)).getElement();
        }
        return result;
    }

    /**
     * Get the contained classes.
     *
     * @return ClassMapper[]
     */
    public ClassMapper[] getClasses() {
        ClassMapper[] result = new ClassMapper[classes.size()];
        classes.toArray(result);
        return result;
    }

    /**
     * Add an enumeration class.
     *
     * @return ClassMapper
     */
    public ClassMapper addEnumClass(String className) {
        // An enumeration class is the same Class element as a data type but with the Enum
        // stereotype removed; reusing an existing child with the same name makes repeated loads
        // idempotent.
        ClassMapper child = new ClassMapper(getContext(), element, className);
        JavaElementModeler.removeStereotype(child.getElement(), "Enum");
        classes.add(child);
        return child;
    }
    /**
     * Add an enumeration data type.
     *
     * @return ClassMapper
     */
    public ClassMapper addEnumDataType(String dataTypeName) {
      ClassMapper child = new ClassMapper(getContext(), element, dataTypeName);
      // The only difference from addEnumClass is that the Enum stereotype is added instead of
      // removed.
      JavaElementModeler.addStereotype(child.getElement(), "Enum");
      classes.add(child);
      return child;
    }

    /**
     * Get the import statements for packages.
     *
     * @return NameReference[]
     */
    public NameReference[] getPackageRefs() {
        NameReference[] result = new NameReference[packageRefs.size()];
        packageRefs.toArray(result);
        return result;
    }

    /**
     * Add a new package import statement.
     *
     */
    public NameReference addPackageRef(String refName) {
        NameReference ref = new NameReference(refName, NameReference.KIND_PACKAGE, getContext());
        // Duplicates are detected by NameReference.equals, which compares kind and name; the
        // returned reference may therefore be a new object equal to one already stored.
        if (!packageRefs.contains(ref)) {
            packageRefs.add(ref);
        }
        return ref;
    }

    /**
     * Get the import statements for classes.
     *
     * @return NameReference[]
     */
    public NameReference[] getClassRefs() {
        NameReference[] result = new NameReference[classRefs.size()];
        classRefs.toArray(result);
        return result;
    }

    /**
     * Add a new class import statement.
     *
     */
    public NameReference addClassRef(String refName) {
        NameReference ref = new NameReference(refName, NameReference.KIND_CLASS, getContext());
        // Same de-duplication as addPackageRef, keyed on KIND_CLASS plus name.
        if (!classRefs.contains(ref)) {
            classRefs.add(ref);
        }
        return ref;
    }

    /**
     * Loop through the classes and resolve references.
     *
     */
    public void resolveClasses() {

        // Working on a copy of the list lets a resolution step add classes without disturbing this
        // loop.
        ClassMapper[] children = getClasses();

        int count = children != null ? children.length : 0;
        for (int loop = 0; loop < count; loop++) {
            // One failing class is logged and skipped so the remaining classes are still resolved.
            try {
                this.resolveClass(children[loop]);
            } catch (Throwable anError) {
                Logger.error(anError);
            }
        }
    }

    /**
     * Resolve information for a single class element.
     *
     */
    private void resolveClass(ClassMapper classMap) {

        String name = null;
        String context = null;

        ModelParent package1 = classMap.getElement().getParent();
        // The context is the qualified name of the class's parent, such as "a.b" or "a.b$Outer"; a
        // root-level class gets an empty context.
        context = package1 != null ? this.qualifiedName(package1) : "";

        //
        // Process specializations. For each supplier name...
        // 1. Resolve in current context to a supplier element. 
        //    This is the source end of the generalization.
        // 2. Get or create a Generalization association between
        //    the supplier and the class mapper element.
        //
        String[] supNames = classMap.getSupplierNames();
        int supCount = supNames != null ? supNames.length : 0;
        for (int i = 0; i < supCount; i++) {

            String supplierName = supNames[i];
            name = this.resolveName(supplierName, context);
            // An unresolved name falls back to the raw text, which findClass may still match
            // exactly.
            name = name != null ? name : supplierName;

            ModelElement3 supplierElement = UmlModelUtil.getInstance().findClass(this.getContext(), name);
            // A supplier not found in the model is silently skipped; no generalization is created
            // for it.
            if (supplierElement != null) {
                UmlModelUtil.getInstance().getOrCreateGeneralization(supplierElement, classMap.getElement());
            }

        }

        //
        // Process references. For each client name...
        // 1. Resolve in current context to a client element. 
        // 2. Get or create a Realization between
        //    the client and the class mapper element.
        //
        String[] cliNames = classMap.getClientNames();
        int cliCount = cliNames != null ? cliNames.length : 0;
        for (int i = 0; i < cliCount; i++) {

            String clientName = cliNames[i];
            name = this.resolveName(clientName, context);
            name = name != null ? name : clientName;

            ModelElement3 clientElement = UmlModelUtil.getInstance().findClass(this.getContext(), name);
            // As with suppliers, a missing client element leaves no realization.
            if (clientElement != null) {
              UmlModelUtil.getInstance().getOrCreateRealization(clientElement, classMap.getElement());
            }

        }

        //
        // Process properties. For each Attribute child element...
        // 1. For a type property having a text value, resolve it to
        //    a type. The type should be a model element reference.
        //  2. Update the type property value to be the model element
        //    reference. Create an association end named after the attribute.
        //
        Iterator itor = classMap.getElement().childIterator("Attribute");
        if (itor != null) {

            while (itor.hasNext()) {

                ModelElement3 attr = (ModelElement3) itor.next();

                ModelProperty2 proto = (ModelProperty2) attr.getModelPropertyByName("type");
                // A type that already points to a model element was resolved before and is left
                // untouched.
                if (proto.getMetaModelElementValue() == null) {

                    String value = proto.getTextValue();
                    if (value != null) {

                        // resolveType uses this package, not the class context, so nested-class
                        // imports are looked up from the package.
                        String actualValue = this.resolveType(value);
                        ModelElement3 any = UmlModelUtil.getInstance().findClass(this.getContext(), (actualValue != null ? actualValue : value));
                        if (any != null) {
                            // The undo manager records each property before it changes, but only
                            // when enabled and not replaying, so an undo does not record itself.
                            UndoManager2 undoManager = UndoManager2.getCurrent();
                            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                                undoManager.remember(proto);
                            }
                            // The text type is replaced by a reference to the model element,
                            // turning the attribute into an association.
                            proto.setValue(any);

                            //
                            // Get or create a corresponding association end
                            // named after the attribute.
                            //
                            RelationshipEnd2 end = UmlModelUtil.getInstance().getOrCreateAssociationEnd(classMap.getElement(), attr.getName(), any);
                            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                                undoManager.remember(new RenameEdit(end));
                            }
                            // The end is named after the attribute even when it already existed,
                            // so renamed attributes carry over to the end.
                            end.setNameForCreate(attr.getName());

                            //
                            // Set the multiplicity of the end.
                            //
                            String typeModifier = this.mapper.getTypeModifier(attr);
                            // No modifier means a single value, so multiplicity is "1"; an array
                            // modifier such as "[]" gives "*". Other modifiers leave multiplicity
                            // as it was.
                            if (typeModifier == null || typeModifier.trim().length() == 0) {
                                if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                                    undoManager.remember(end.getModelPropertyByName("multiplicity"));
                                }
                                end.setModelPropertyAsStringSelection("multiplicity", "1");
                            } else if (typeModifier.startsWith("[")) {
                                if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                                    undoManager.remember(end.getModelPropertyByName("multiplicity"));
                                }
                                end.setModelPropertyAsStringSelection("multiplicity", "*");
                            }

                            //
                            // Set the visibility of the end.
                            //
                            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                                undoManager.remember(end.getModelPropertyByName("visibility"));
                            }
                            // The end copies the attribute's visibility so the two views stay
                            // consistent.
                            end.setModelPropertyAsStringSelection("visibility", attr.getModelPropertyAsStringSelection("visibility"));

                            //
                            // Set a reference to the source attribute model element.
                            //
                            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                                undoManager.remember(end.getModelPropertyByName("referencedAttribute"));
                            }
                            // The end keeps a link back to the attribute it was derived from.
                            end.setModelPropertyAsMetaModelElement("referencedAttribute", attr);

                        } else if (actualValue != null) {
                            UndoManager2 undoManager = UndoManager2.getCurrent();
                            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                                undoManager.remember(proto);
                            }
                            proto.setValue(actualValue);
                        }
                    }
                }
            }
        }

        //
        // Process operations.
        //
        itor = classMap.getElement().childIterator("Operation");
        if (itor != null) {
            while (itor.hasNext()) {

                ModelElement3 op = (ModelElement3) itor.next();

                ModelProperty2 proto = (ModelProperty2) op.getModelPropertyByName("returnType");
                // Return types follow the same rules as attribute types, but no association end is
                // created.
                if (proto.getMetaModelElementValue() == null) {
                    String value = proto.getTextValue();
                    if (value != null) {
                        String actualValue = this.resolveType(value);
                        ModelElement3 any = UmlModelUtil.getInstance().findClass(this.getContext(), (actualValue != null ? actualValue : value));
                        if (any != null) {
                            UndoManager2 undoManager = UndoManager2.getCurrent();
                            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                                undoManager.remember(proto);
                            }
                            proto.setValue(any);
                        } else if (actualValue != null) {
                            UndoManager2 undoManager = UndoManager2.getCurrent();
                            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                                undoManager.remember(proto);
                            }
                            proto.setValue(actualValue);
                        }
                    }
                }

                //
                // Process parameters.
                //
                Iterator paramItor = op.childIterator("Parameter");
                if (paramItor != null) {
                    while (paramItor.hasNext()) {

                        ModelElement3 param = (ModelElement3) paramItor.next();

                        // Parameter types are resolved like return types; the proto variable is
                        // reused for each parameter.
                        proto = (ModelProperty2) param.getModelPropertyByName("type");
                        if (proto.getMetaModelElementValue() == null) {
                            String value = proto.getTextValue();
                            if (value != null) {
                                String actualValue = this.resolveType(value);
                                ModelElement3 any = UmlModelUtil.getInstance().findClass(this.getContext(), (actualValue != null ? actualValue : value));
                                if (any != null) {
                                    UndoManager2 undoManager = UndoManager2.getCurrent();
                                    if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                                        undoManager.remember(proto);
                                    }
                                    proto.setValue(any);
                                } else if (actualValue != null) {
                                    UndoManager2 undoManager = UndoManager2.getCurrent();
                                    if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                                        undoManager.remember(proto);
                                    }
                                    proto.setValue(actualValue);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Qualify a Java type in a property to match a model.
     * The Java type often does not match the qualified name
     * of the target model element. For example, a fully qualified
     * Java type name may include a package name inside a Class
     * name. Dependent on any imports for the current package,
     * the resolved name may be any one of these possibilities.
     * <ol>
     * <li>java.lang.String, java.lang.String[].
     * <li>mypackage.MyClass, mypackage.MyClass$Inner, mypackage.MyClass$Inner[].
     * <ol>
     *
     * @param type Fully qualified type name.
     * @return String The resolved name, may be null.
     */
    public String resolveType(String type) {
        // Resolution context is the package being loaded; for a nested reference the caller passes
        // the class context instead.
        return this.resolveName(type, this.packageName);

    }

    /**
     * Qualify a Java type in a property to match a model.
     * The Java type often does not match the qualified name
     * of the target model element. For example, a fully qualified
     * Java type name may include a package name inside a Class
     * name. Dependent on any imports for the current package,
     * the resolved name may be any one of these possibilities.
     * <ol>
     * <li>java.lang.String, java.lang.String[].
     * <li>mypackage.MyClass, mypackage.MyClass$Inner, mypackage.MyClass$Inner[].
     * <ol>
     *
     * @param type Fully qualified Java type name.
     * @param context Fully qualified context name.
     * @return String The resolved name, may be null.
     */
    private String resolveName(String type, String context) {

        String typeModifier = null;

        //
        // Trim off an array modifier to work with model elements.
        //
        int modPos = type.indexOf("[");
        if (modPos > 0) {
            typeModifier = type.substring(modPos);
            type = type.substring(0, modPos);
        }

        String resolvedName = this.lookupName(type, context);
        // A failed lookup returns null, dropping the modifier too.
        if (resolvedName != null && typeModifier != null) {
            resolvedName += typeModifier;
        }

        return resolvedName;
    }

    /**
     * Qualify a Java type in a property to match a model.
     * The Java type often does not match the qualified name
     * of the target model element. For example, a fully qualified
     * Java type name may include a package name inside a Class
     * name. Use a list of imports and current package context
     * to build a target name. Then test the name to see if a model
     * element exists.
     *
     * @param type Fully qualified Java type name.
     * @param context Fully qualified context name.
     * @return String The resolved name, may be null.
     */
    private String lookupName(String type, String context) {

        String name = null;
        String value = null;
        ModelElement3 model = null;
        NameReference[] refs = null;

        //
        // Done if no type is given or the type is primitive.
        //
        if (isPrimitive(type)) {
            return null;
        }

        //
        // Is the type the name of a model element?
        //
        model = UmlModelUtil.getInstance().findClass(this.getContext(), type);
        if (model != null) {
            return this.qualifiedName(model);
        }

        //
        // Is the package context + type a model element?
        //
        value = context != null ? context.replace('$', '.') + "." + type : type;
        model = UmlModelUtil.getInstance().findClass(this.getContext(), value);
        if (model != null) {
            return this.qualifiedName(model);
        }

        //
        // Using the current Java package, test for a child element. 
        //
        if (this.packageName != null) {
            value = this.packageName + "." + type;
            model = UmlModelUtil.getInstance().findClass(this.getContext(), value);
            if (model != null) {
                return this.qualifiedName(model);
            }
        }

        //
        // Does the type map to an imported package?
        //
        refs = this.getPackageRefs();
        int pkgCount = refs != null ? refs.length : 0;
        for (int k = 0; k < pkgCount; k++) {

            name = refs[k].getName();

            // An import equal to the type is only accepted if a model element exists with that
            // name.
            if (name.equals(type)) {
                model = UmlModelUtil.getInstance().findClass(this.getContext(), type);
                return model != null ? this.qualifiedName(model) : null;
            }

            // A suffix match, such as import "java.util.List" for type "List", returns the import
            // name without checking the model.
            if (name.endsWith("." + type)) {
                return name;
            }

            //
            // The context is from the Java text, not the UML name.
            //
            if (name.equals(context) && refs[k].containsQualified(type)) {
                return name + "$" + type.replace('.', '$');
            }
        }

        //
        // Does the type map to an imported class?
        //
        refs = this.getClassRefs();
        int classCount = refs != null ? refs.length : 0;
        for (int k = 0; k < classCount; k++) {

            // The first import whose loaded class names include name + "." + type wins, so import
            // order decides ties.
            if (refs[k].containsQualified(type)) {
                return refs[k].getName() + "." + type;
            }
        }

        // Null tells callers to fall back to the unresolved text.
        return null;
    }

    /**
     * Get a qualified name for an element.
     * Use package and class names to qualify the
     * base name.
     *
     */
    String qualifiedName(ModelElement3 element) {

        String name = element.getName();
        ModelParent elementParent = element.getParent();

        while (elementParent != null) {
            String nextModelType = elementParent.getModelType();
            if ("Package".equals(nextModelType)) {
                name = elementParent.getName() + "." + name;
            } else if ("Class".equals(nextModelType)) {
                name = elementParent.getName() + "$" + name;
            }
            elementParent = elementParent.getParent();
        }

        return name;
    }

    /**
     * Get a child element of a given type by its name.
     * Remember that a Class can be a child of a Package.
     * So search both lists for a match if a Package is given.
     * @param parent, may be null.
     * @param name Child element name.
     * @param classOnly Only search for class elements.
     * @param repository ModelRepository
     */
    static ModelElement3 findChild(ModelParent parent, String name, boolean classOnly, ModelRepository2 repository) {

        ModelElement3 model = null;
        // A null parent gives a null type, so neither branch searches and null is returned.
        String parentType = parent != null ? parent.getModelType() : null;

        // classOnly restricts the search to classes even when the parent is a package.
        if ("Class".equals(parentType) || classOnly) {
            model = parent != null ? parent.getChildByName("Class", name) : null;
        } else if ((parentType == null || "Package".equals(parentType)) && parent != null) {
            // Inside a package a subpackage wins over a class with the same name.
            model = parent.getChildByName("Package", name);
            if (model == null) {
                model = parent.getChildByName("Class", name);
            }
        }

        return model;
    }

    /**
     * Is a string a primitive Java type?
     *
     */
    private static final String[] PRIMITIVE_TYPES = new String[]{"boolean", "char", "byte", "short", "int", "long", "float", "double", "void"};
    public static boolean isPrimitive(String type) {
        boolean result = false;
        // Null counts as primitive so callers can treat "no type" the same as a primitive.
        if (type == null) {
            result = true;
        }
        if (!result) {
            int len = PRIMITIVE_TYPES.length;
            int i = 0;
            // The loop stops on the first match; names are compared case-sensitively.
            for (; i < len && !result; i++) {
                result = type.equals(PRIMITIVE_TYPES[i]);
            }
        }
        return result;
    }
}
