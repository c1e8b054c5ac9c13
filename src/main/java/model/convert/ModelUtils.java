package model.convert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.CompositeElement;
import app.model.Generalization;
import app.model.OperationElement;
import app.signature.EnumLiteralList;
import app.signature.EnumLiteralRef;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.StereotypeSet;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.NameSet;
import app.signature.TemplateArg;
import app.model.ModelElement4;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.TemplateBindInfo;
import app.model.TypeBindDetails;
import app.model.TypeBindList;
import app.signature.TypeReference;

/**
 * Model helpers of code engineering: an element's path name (its qualified name, as a type
 * reference names a class), lookups of classes and packages by path name, the package that holds a
 * class, and the classes in a selection.
 */
public final class ModelUtils {

    private static final String CLASS = "Class";

    private ModelUtils() {
    }

    /**
     * The association ends that stand as the element's attributes: the navigable, named far ends
     * of its associations.
     */
    public static app.model.AssociationEnd[] getRelationshipEnds(ModelElement3 element) {
        return app.model.ModelUtil.getNavigableAssociationEnds(element);
    }

    /**
     * The names of the element's parents and its own joined by "."; an element at the top of the
     * model (no parent) has its own name, and a package at the top of the model, which
     * NameUtil leaves out, begins the path of what it holds.
     */
    public static String getPathName(ModelElement4 element) {
        String path = NameUtil.getQualifiedName(element);
        ModelParent top = element instanceof ModelElement3 ? ((ModelElement3) element).getParent() : null;
        while (top != null && top.getParent() != null) {
            top = top.getParent();
        }
        if (top != null && "Package".equals(top.getModelType())) {
            return top.getName() + "." + path;
        }
        return path.isEmpty() && element != null ? NameUtil.getName(element) : path;
    }

    /**
     * The dotted name of a package, from the outermost package down. Unlike getPathName it keeps
     * the package at the top of the model, which has no parent.
     */
    public static String getPackagePath(ModelParent pkg) {
        return pkg.getParent() == null ? pkg.getName() : getPackagePath(pkg.getParent()) + "." + pkg.getName();
    }

    /**
     * The first element of one of the model types whose path name is the given one, or null. The
     * name may also start at the package at the top of the model, as a source's qualified name does.
     */
    public static ModelElement3 findElement(ModelRepository2 repository, String[] modelTypes, String pathName) {
        for (Iterator it = repository.elementsOfType(modelTypes); it.hasNext();) {
            ModelElement3 element = (ModelElement3) it.next();
            ModelParent parent = element.getParent();
            if (getPathName(element).equals(pathName)
                    || ((parent == null ? "" : getPackagePath(parent) + ".") + element.getName()).equals(pathName)) {
                return element;
            }
        }
        return null;
    }

    public static ModelElement3 findPackage(ModelRepository2 repository, String pathName) {
        return findElement(repository, new String[] {"Package"}, pathName);
    }

    /**
     * One step of a dotted path: the element of that name under the package (a package at the
     * root of the model when the package is null); unless findOnly, a package of that name is made
     * there when none is. Null when the step names no composite element.
     */
    public static CompositeElement resolvePackageStep(ModelRepository2 repository, CompositeElement pkg, String name, boolean findOnly) {
        ModelElement3 found = null;
        if (pkg == null) {
            found = findPackage(repository, name);
        } else {
            for (Iterator it = pkg.childIterator(); it.hasNext() && found == null;) {
                ModelElement3 child = (ModelElement3) it.next();
                if (name.equals(child.getName())) {
                    found = child;
                }
            }
        }
        if (found == null && !findOnly) {
            found = pkg == null ? repository.createElement("Package", name) : pkg.createChild("Package", name);
        }
        return found instanceof CompositeElement ? (CompositeElement) found : null;
    }

    /**
     * What holds the element's outermost class: its parent, or for a nested class the parent of
     * the class it is nested in; callers check whether that is a package.
     */
    public static ModelParent getRootPackage(ModelElement3 element) {
        ModelParent parent = element.getParent();
        while (parent != null && CLASS.equals(parent.getModelType())) {
            parent = parent.getParent();
        }
        return parent;
    }

    /** The classes among the elements, and those held anywhere below the other elements. */
    public static ModelElement3[] collectClassesIn(ModelElement3[] elements) {
        List<ModelElement3> classes = new ArrayList<ModelElement3>();
        for (ModelElement3 element : elements) {
            collectClasses(element, classes);
        }
        return classes.toArray(new ModelElement3[classes.size()]);
    }

    /**
     * Fills the template binding with the type reference: the type bound (the class or data type
     * of that name, else the name), its modifier, and one parameter binding for each type
     * argument, bound the same way.
     */
    public static void applyTypeRef(TypeReference info, TemplateBindInfo binding, ModelRepository2 repository) {
        ModelElement3 type = findElement(repository, new String[] {CLASS, "DataType"}, info.getTypeName());
        if (type != null) {
            binding.setBoundElement(type);
            info.setResolvedElement(type);
        } else {
            binding.setTypeName(info.getTypeName());
        }
        binding.setTypeModifier(info.getTypeModifier());
        TypeBindList list = new TypeBindList();
        for (TypeReference argument : info.getTypeArguments()) {
            TypeBindDetails details = (TypeBindDetails) repository.createElement("TemplateTypeBindDetails");
            TemplateBindInfo inner = (TemplateBindInfo) repository.createElement("TemplateTypeBindInfo");
            applyTypeRef(argument, inner, repository);
            details.setBindInfo(inner);
            list.add(details);
        }
        binding.setBindList(list);
    }

    /** The stereotype that marks each kind of class other than a plain one. */
    private static final Object[][] KIND_STEREOTYPES = {
        {ClassKind.INTERFACE, "Interface"}, {ClassKind.ENUM, "enumeration"}, {ClassKind.ANNOTATION, "Annotation"},
        {ClassKind.STRUCT, "struct"}, {ClassKind.UNION, "union"}, {ClassKind.TYPEDEF, "typedef"},
        {ClassKind.RECORD, "record"}, {ClassKind.ENTITY, "ORM Persistable"},
    };

    /** The kind of the class, as its stereotypes mark it; a class with none of them is a plain class. */
    public static ClassKind classKindOf(PackageElement element) {
        StereotypeSet stereotypes = element.getStereotypes(false);
        if (stereotypes != null) {
            for (Object[] kind : KIND_STEREOTYPES) {
                if (stereotypes.hasStereotype((String) kind[1])) {
                    return (ClassKind) kind[0];
                }
            }
        }
        return ClassKind.CLASS;
    }

    /** Marks the class as of the kind: the kind's stereotype on, those of the other kinds off. */
    public static void setClassKind(PackageElement element, ClassKind kind) {
        StereotypeSet stereotypes = element.getStereotypes(true);
        for (Object[] each : KIND_STEREOTYPES) {
            if (each[0] == kind) {
                stereotypes.ensureHasStereotype((String) each[1], element.getModelRepository());
            } else {
                stereotypes.removeStereotype((String) each[1]);
            }
        }
    }

    /**
     * Adds to the list the classes the element inherits from, by its generalizations, then the
     * names of those that no class of the model stands for (unresolved, joined by ", ").
     */
    public static void fillProperties(PackageElement element, String unresolved, MemberList list) {
        for (Relationship2 relation : element.toToRelationshipArray()) {
            if (relation instanceof Generalization) {
                Generalization gen = (Generalization) relation;
                list.add(toTypeRef(gen.getBinding(), gen.getTarget()));
            }
        }
        addNames(unresolved, list);
    }

    /**
     * Adds to the list the interfaces the element realizes, then the names of those that no
     * interface of the model stands for (unresolved, joined by ", ").
     */
    public static void fillOperations(PackageElement element, String unresolved, MemberList list) {
        for (Relationship2 relation : element.toToRelationshipArray()) {
            if (relation instanceof InterfaceGeneralization) {
                InterfaceGeneralization realization = (InterfaceGeneralization) relation;
                list.add(toTypeRef(realization.getTypeRef(), realization.getTarget()));
            }
        }
        addNames(unresolved, list);
    }

    private static TypeReference toTypeRef(TemplateBindInfo binding, ModelElement3 target) {
        if (binding != null) {
            return toTypeRef(binding);
        }
        TypeReference ref = new TypeReference(target.getName(), getPathName(target));
        ref.setModelElement(target);
        return ref;
    }

    private static void addNames(String names, MemberList list) {
        if (names == null) {
            return;
        }
        for (String name : splitNames(names)) {
            if (name.length() > 0) {
                list.add(parseTypeName(name));
            }
        }
    }

    /** The names of a list joined by ",", a comma between type arguments ("Map<K, V>") kept. */
    private static List<String> splitNames(String names) {
        List<String> result = new ArrayList<String>();
        int depth = 0, start = 0;
        for (int i = 0; i < names.length(); i++) {
            char c = names.charAt(i);
            depth += c == '<' ? 1 : c == '>' ? -1 : 0;
            if (c == ',' && depth == 0) {
                result.add(names.substring(start, i).trim());
                start = i + 1;
            }
        }
        result.add(names.substring(start).trim());
        return result;
    }

    /** The type a name written in code stands for, with its type arguments ("Comparable<a.B>"). */
    private static TypeReference parseTypeName(String name) {
        int open = name.indexOf('<');
        if (open < 0 || !name.endsWith(">")) {
            return new TypeReference(name);
        }
        TypeReference ref = new TypeReference(name.substring(0, open).trim());
        for (String argument : splitNames(name.substring(open + 1, name.length() - 1))) {
            ref.addTypeArgument(parseTypeName(argument));
        }
        return ref;
    }

    /**
     * The type reference a template binding stands for: the type bound (its element, else its
     * name) with its modifier, and a type argument for each parameter binding.
     */
    public static TypeReference toTypeRef(TemplateBindInfo binding) {
        ModelElement3 type = binding.getBoundElement();
        TypeReference ref;
        if (type != null) {
            ref = new TypeReference(type.getName(), getPathName(type), binding.getTypeModifier());
            ref.setModelElement(type);
        } else {
            ref = new TypeReference(binding.getTypeName());
            ref.setTypeModifier(binding.getTypeModifier());
        }
        TypeBindList list = binding.getBindList();
        if (list != null) {
            for (TypeBindDetails details : list.getDetails()) {
                if (details.getBindInfo() != null) {
                    ref.addTypeArgument(toTypeRef(details.getBindInfo()));
                }
            }
        }
        return ref;
    }

    /**
     * The type reference of the binding (see toTypeRef), keeping the short name the class's
     * reference had when both name the same type.
     */
    public static TypeReference toTypeRefWithBindings(TemplateBindInfo binding, TypeReference current) {
        TypeReference ref = toTypeRef(binding);
        if (current == null || !current.getFullName().equals(ref.getFullName())) {
            return ref;
        }
        TypeReference kept = new TypeReference(current.getShortName(), ref.getFullName(), ref.getTypeModifier());
        kept.setModelElement(ref.getModelElement());
        for (TypeReference argument : ref.getTypeArguments()) {
            kept.addTypeArgument(argument);
        }
        return kept;
    }

    /** The name the attribute's type is written with, when no element of the model is its type. */
    public static String getAttributeTypeName(AssociationEnd3 attribute) {
        return attribute.getTypeName();
    }

    /** The attribute linked to the end (setEndTarget), else the one of the class at the end's other side that bears its name, or null. */
    public static AssociationEnd3 getEndTarget(AssociationEnd2 end) {
        return end.getModelEnd() != null ? end.getModelEnd() : end.getDefaultModelEnd();
    }

    /** Whether the class holds one value for each of its association ends (property "singleValued"). */
    public static boolean isSingleValued(PackageElement element) {
        return element.getModelPropertyAsBoolean("singleValued");
    }

    /** The name of the operation's return type, when no element of the model is its type. */
    public static String getReturnTypeName(OperationElement operation) {
        return operation.getReturnTypeName();
    }

    /**
     * The reference a value specification makes: to the element it refers to, else to the name
     * it was given.
     */
    public static EnumLiteralRef toEnumLiteralRef(ModelElement3 value) {
        ModelElement3 target = value.getModelPropertyAsMetaModelElement("referencedElement");
        if (target == null) {
            return new EnumLiteralRef(value.getModelPropertyAsString("referencedElement"));
        }
        EnumLiteralRef ref = new EnumLiteralRef(target.getName(), getPathName(target));
        ref.setResolvedElement(target);
        return ref;
    }

    /** The references the value specifications make, added to the list in order. */
    public static void copyEnumLiterals(ModelElementCollection values, EnumLiteralList list) {
        for (ModelElement3 value : values.toMetaModelElementArray()) {
            list.add(toEnumLiteralRef(value));
        }
    }

    /** The name of the parameter's type: its element's, or the name it is written by. */
    public static String getParameterTypeName(v.model.Parameter2 parameter) {
        return parameter.getModelPropertyAsString("type");
    }

    /** The names of the template parameters, added to the set. */
    public static void copyTemplateParameters(ModelElementCollection parameters, NameSet names) {
        for (Iterator it = parameters.metaModelElementIterator(); it.hasNext();) {
            names.add(new TemplateArg(((ModelElement3) it.next()).getName()));
        }
    }

    /**
     * Makes the template parameters those of the set: the parameters it does not name are
     * removed, and a new TemplateParameter is added for each name that none has, in order.
     */
    public static void applyTemplateParameters(NameSet names, ModelElementCollection parameters, ModelRepository2 repository) {
        List<String> wanted = new ArrayList<String>();
        for (TemplateArg arg : names.toArray()) {
            wanted.add(arg.getName());
        }
        List<String> present = new ArrayList<String>();
        for (ModelElement3 parameter : parameters.toMetaModelElementArray()) {
            if (wanted.contains(parameter.getName())) {
                present.add(parameter.getName());
            } else {
                parameters.removeMetaModelElement(parameter);
            }
        }
        for (String name : wanted) {
            if (!present.contains(name)) {
                parameters.addMetaModelElement(repository.createElement("TemplateParameter", name));
            }
        }
    }

    /**
     * The package of the path name ("a.b"), made with any package above it that is missing; new
     * packages go under the root of the model that holds the element.
     */
    public static ModelElement3 findOrCreatePackage(ModelRepository2 repository, ModelElement3 element, String pathName) {
        ModelElement3 found = findPackage(repository, pathName);
        if (found != null) {
            return found;
        }
        ModelElement3 parent = null;
        for (ModelElement3 e = element; e != null; e = e.getParent() instanceof ModelElement3 ? (ModelElement3) e.getParent() : null) {
            parent = e;
        }
        String path = "";
        for (String name : pathName.split("\\.")) {
            path = path.length() == 0 ? name : path + "." + name;
            ModelElement3 pkg = findPackage(repository, path);
            if (pkg == null) {
                // A package made at the top has no root above it, so its path name leaves its own
                // name out: look for it (and what is below it) by name under the step before.
                pkg = repository.findElement("Package", name, parent);
            }
            if (pkg == null) {
                pkg = parent == null ? repository.createElement("Package", name) : parent.createChild("Package", name);
            }
            parent = pkg;
        }
        return parent;
    }

    private static void collectClasses(ModelElement3 element, List<ModelElement3> classes) {
        if (CLASS.equals(element.getModelType())) {
            classes.add(element);
            return;
        }
        for (Iterator it = element.childIterator(); it.hasNext();) {
            collectClasses((ModelElement3) it.next(), classes);
        }
    }

    /**
     * Copies the model's annotations into a code annotation set: each by the name its caption
     * gives ("@Id", "@Table(name = \"T\")"), a marker when it has no parentheses, else a
     * single-value annotation whose value is the text between them.
     */
    public static void copyAnnotations(app.model.AnnotationList annotations, app.model12.AnnotationSet set) {
        for (app.model.Annotation2 annotation : annotations.getAnnotations()) {
            String text = annotation.getCaption();
            if (text == null) {
                continue;
            }
            text = text.trim();
            if (text.startsWith("@")) {
                text = text.substring(1);
            }
            int open = text.indexOf('(');
            app.signature.TypeSpec key = new app.signature.TypeSpec((open < 0 ? text : text.substring(0, open)).trim());
            if (open < 0) {
                set.add(new app.model12.AnnotationEntry(key, null));
            } else {
                int close = text.lastIndexOf(')');
                app.model12.ArrayAnnotation single = new app.model12.ArrayAnnotation(key, null);
                single.add(new app.model12.ValueExpression(text.substring(open + 1, close > open ? close : text.length()).trim()));
                set.add(single);
            }
        }
    }

    /**
     * Queues on the batch the writing of a code annotation set back into the model's annotation
     * list: the list's annotations are replaced by one a code annotation, captioned with its text.
     */
    public static void syncAnnotations(final app.model12.AnnotationSet set, final app.model.AnnotationList annotations,
            ModelRepository2 repository, app.codesync5.ActionBatch batch) {
        batch.addAction(new app.codesync5.ModelAction() {
            public void execute() {
                app.model.Annotation2[] old = annotations.getAnnotations();
                app.model.Workspace2 owner = old.length > 0 ? old[0].getRegistry() : null;
                for (app.model.Annotation2 annotation : old) {
                    annotations.remove(annotation);
                }
                if (set == null) {
                    return;
                }
                for (Iterator it = set.iterator(); it.hasNext();) {
                    app.model12.Annotation2 code = (app.model12.Annotation2) it.next();
                    app.model.Annotation2 annotation = new app.model.Annotation2(owner);
                    annotation.setCaption(code instanceof app.model12.ArrayAnnotation && code.getValue() != null
                            ? code + "(" + code.getValue() + ")" : code.toString());
                    annotations.add(annotation);
                }
            }
        });
    }

    /** The class of the model at the mapping's qualified name, or null. */
    public static PackageElement findElementFrom(ModelRepository2 repository, app.mapping4.ClassMapping mapping) {
        return (PackageElement) findElement(repository, new String[] {CLASS}, mapping.getQualifiedName());
    }

    /** Unlinks the association end from the attribute that stood for it. */
    public static void clearEnd(AssociationEnd2 end) {
        end.setEndTarget(null);
    }

    /** Unlinks every association end of the attribute's model that the attribute stands for. */
    public static void removeEndFor(AssociationEnd3 attribute) {
        ModelRepository2 repository = ((ModelElement3) attribute).getModelRepository();
        if (repository == null) {
            return;
        }
        for (Iterator it = repository.elementsOfType(new String[] {"AssociationEnd"}); it.hasNext();) {
            AssociationEnd2 end = (AssociationEnd2) it.next();
            if (end.getModelEnd() == attribute) {
                clearEnd(end);
            }
        }
    }

    /** Whether members made in the owner are public unless set otherwise: an interface's are. */
    public static boolean isPublicByDefault(ModelElement3 owner) {
        return owner instanceof PackageElement && app.model.InterfaceUtil.isInterface((PackageElement) owner);
    }

    /** Whether the class is an association class: an association links it to the association it stands for. */
    public static boolean hasRelationships(PackageElement element) {
        Relationship2[] relations = element.toToRelationshipArray();
        for (int i = 0; relations != null && i < relations.length; i++) {
            if (relations[i] instanceof app.model.Association4
                    && relations[i].getFromClassifier() instanceof app.model.AssociationLink) {
                return true;
            }
        }
        return false;
    }
}
