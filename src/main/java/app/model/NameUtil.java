package app.model;

import java.util.Collection;
import java.util.Iterator;

/**
 * Static helpers on the names of model elements: plain, display and qualified names (built from
 * the element's parents, the repository root left out), type names read from an element's
 * properties, null-safe comparison of names and texts, identifiers made from names, names unique
 * among an element's siblings, and the removal of elements from the model.
 */
public class NameUtil {

    /** The separator of a qualified name. */
    public static final String SEPARATOR = ".";

    /**
     * The unique rule: an attribute whose multiplicity holds at most one value is not shown as
     * "unique". Off; nothing in the application sets it.
     */
    public static boolean useUniqueRule;

    /**
     * The model types that the model trees show no node of: they stand inside another element's
     * node (a class's attributes and operations, a table's columns) or belong to a diagram alone.
     */
    private static final String[] HIDDEN_TYPES = {"TimeInstance", "LifeLine", "StateCondition", "TimeUnit",
            "TimeMessage", "Stereotype", "Attribute", "Operation", "DBColumn"};

    private NameUtil() {
    }

    /** Whether the model trees leave elements of this model type out. */
    /** Whether two model addresses name the same element (the id each ends in). */
    public static boolean matchesAddress(String address, String other) {
        return address != null && other != null
                && app.util.PathUtil.toElementId(address).equals(app.util.PathUtil.toElementId(other));
    }

    public static boolean isHiddenType(String modelType) {
        for (int i = 0; i < HIDDEN_TYPES.length; i++) {
            if (HIDDEN_TYPES[i].equals(modelType)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the model trees leave elements of this model type out (isHiddenType). */
    public static boolean isExcludedType(String modelType) {
        return isHiddenType(modelType);
    }

    // ------------------------------------------------------------------ names

    /** Gives a foreign key its default name again: FK followed by the names of its two tables. */
    public static void resetRelationshipName(Relationship2 foreignKey) {
        Classifier from = foreignKey.getFromModelElement();
        Classifier to = foreignKey.getToModelElement();
        foreignKey.setName("FK" + (from == null ? "" : from.getName()) + (to == null ? "" : to.getName()));
    }

    /** Logs a relationship that lacks an end, which the class/table mapper leaves out. */
    public static void reportMissingEnds(Relationship2 relationship) {
        app.util.Logger.warn("Relationship " + relationship.getName() + " (" + relationship.getId()
                + ") has no " + (relationship.getFromEnd() == null ? "from" : "to") + " end and is not mapped.");
    }

    /** A leftover table, foreign key or association the synchronization left: its name is set again (refreshName). */
    public static void rename(ModelElement3 element) {
        refreshName(element);
    }

    /** Sets the element's name again, so that what a name change does runs for a name set quietly. */
    public static void refreshName(ModelElement3 element) {
        element.setName(element.getName());
    }

    /** Gives a column its default name again: the name of the attribute it maps, where it maps one. */
    public static void normalizeName(Column column) {
        resetColumnName(column);
    }

    public static void resetColumnName(Column column) {
        AssociationEnd3 attribute = column.getAttributeModel();
        if (attribute != null && attribute.getName() != null) {
            column.setName(attribute.getName());
        }
    }

    /** The element of the id in the project's model, or null when it has none. */
    /** The child of the parent with the given id; null when there is no parent or no such child. */
    /** The element under the parent that the key names: its child of that name, else its element of that id at any level. */
    public static ModelElement3 findByName(ModelElement3 parent, String key) {
        if (parent == null || key == null) {
            return null;
        }
        ModelElement3 child = parent.getChildByName(key);
        return child != null ? child : parent.getChildByIdInAllLevel(key);
    }

    public static ModelElement3 findChild(ModelElement3 parent, String id) {
        return parent == null ? null : parent.getChildById(id);
    }

    /** The element of the id in the repository of the context element, else under it; null without a context. */
    public static ModelElement3 findElement(ModelElement3 context, String id) {
        if (context == null || id == null) {
            return null;
        }
        ModelElement3 found = context.getModelRepository() == null ? null : context.getModelRepository().getModelElementById(id);
        return found != null ? found : context.getChildByIdInAllLevel(id);
    }

    /** The element a mirror stands for, else the element itself. */
    public static ModelElement3 findTarget(ModelElement3 element) {
        return element.getMirrorSource() != null ? element.getMirrorSource() : element;
    }

    /** The element of the id at any level under the root; null when there is no root or no such element. */
    public static ModelElement3 resolve(ModelElement3 root, String id) {
        return root == null ? null : root.getChildByIdInAllLevel(id);
    }

    /**
     * The element of the owner type whose list property (such as a use case's "useCaseNotes")
     * holds the element; null when none of its model does.
     */
    public static ModelElement3 findOwner(ModelElement3 element, String ownerType, String property) {
        ModelRepository2 repository = element == null ? null : element.getModelRepository();
        ModelElement3[] owners = repository == null ? null : repository.findElementsOfType(ownerType);
        for (int i = 0; owners != null && i < owners.length; i++) {
            ModelElementCollection list = owners[i].getModelPropertyAsMetaModelElementCollection(property, false);
            if (list != null && list.containsMetaModelElement(element)) {
                return owners[i];
            }
        }
        return null;
    }

    public static ModelElement3 resolve(ModelElement3 element, String ownerType, String property) {
        return findOwner(element, ownerType, property);
    }

    public static ModelElement3 findById(String id, app.project.Project2 project, Object scope) {
        return project == null || id == null ? null : project.getModelRepository().getModelElementById(id);
    }

    /**
     * The project's default profile: the first profile of its model; where it has none, a new
     * profile named "Profile" when create is set, else null. The window is not asked anything.
     */
    public static ProfileNode findProfile(java.awt.Window window, app.project.Project2 project, boolean create) {
        ModelElement3[] profiles = project.getModelRoot().findByType("Profile");
        if (profiles != null && profiles.length > 0) {
            return (ProfileNode) profiles[0];
        }
        return create ? (ProfileNode) project.getModelRoot().createElement("Profile", "Profile") : null;
    }

    public static ModelElement3 findElement(String id, app.project.Project2 project, String scope) {
        return findById(id, project, scope);
    }

    public static ModelElement3 findInModel(String id, app.project.Project2 project, String path) {
        return findById(id, project, path);
    }

    /** Opens the element's specification, in its own project. */
    public static void openElement(ModelElement3 element) {
        ElementEditors.open(element, null);
    }

    /** The name a default profile is made with. */
    public static final String DEFAULT_PROFILE_NAME = "Default Profile";

    /**
     * The project's default profile: its first element of model type Profile. When it has none,
     * one is made (named DEFAULT_PROFILE_NAME) if create is true, else null is answered. The view
     * is the tree that asks.
     */
    public static ProfileNode findOrCreateProfile(Object view, app.project.Project2 project, boolean create) {
        ModelRepository2 repository = project == null ? null : project.getModelRepository();
        if (repository == null) {
            return null;
        }
        for (java.util.Iterator it = repository.getElementsOfType("Profile"); it != null && it.hasNext();) {
            Object element = it.next();
            if (element instanceof ProfileNode) {
                return (ProfileNode) element;
            }
        }
        if (!create) {
            return null;
        }
        ModelElement3 profile = repository.createElement("Profile");
        profile.setName(DEFAULT_PROFILE_NAME);
        return (ProfileNode) profile;
    }

    /** The element's name, "" for a null element or name. */
    public static String getName(ModelElement4 element) {
        if (element == null || element.getName() == null) {
            return "";
        }
        return element.getName();
    }

    /** The qualified name when {@code qualified}, else the plain name. */
    public static String getName(ModelElement4 element, boolean qualified) {
        return qualified ? getQualifiedName(element) : getName(element);
    }

    /**
     * The name, qualified when {@code qualified}, followed by the element's model type in
     * brackets when {@code withType}.
     */
    public static String getName(ModelElement4 element, boolean qualified, boolean withType) {
        String name = getName(element, qualified);
        if (withType && element != null) {
            name = name + " (" + element.getModelType() + ")";
        }
        return name;
    }

    /** The icon of an attribute: its model type's icon. */
    public static javax.swing.ImageIcon getIcon(AssociationEnd3 attribute) {
        return app.project.IconProvider.getInstance().getIcon(attribute);
    }

    public static String getDisplayName(ModelElement4 element) {
        return getName(element);
    }

    public static String getDisplayName(ModelElement4 element, boolean qualified) {
        return getName(element, qualified);
    }

    public static String getDisplayName(ModelElement4 element, boolean qualified, boolean withType) {
        return getName(element, qualified, withType);
    }

    public static String displayName(ModelElement4 element) {
        return getName(element);
    }

    public static String displayName(ModelElement4 element, boolean qualified, boolean withType) {
        return getName(element, qualified, withType);
    }

    public static String nameOf(ModelElement4 element) {
        return getName(element);
    }

    /** A diagram's name, as the diagram menus show it. */
    public static String nameOf(app.diagram.Diagram2 diagram) {
        return diagram.getName();
    }

    public static String nameOf(ModelElement4 element, boolean qualified, boolean withType) {
        return getName(element, qualified, withType);
    }

    /** The qualified name, as a join names a table's column ("orders.id"). */
    public static String formatName(ModelElement4 element) {
        return getQualifiedName(element);
    }

    public static String formatName(ModelElement4 element, boolean qualified) {
        return getName(element, qualified);
    }

    public static String formatName(ModelElement4 element, boolean qualified, boolean withType) {
        return getName(element, qualified, withType);
    }

    public static String format(ModelElement4 element, boolean qualified, boolean withType) {
        return getName(element, qualified, withType);
    }

    /** As the three-argument form; an element without a name (an unnamed relationship) shows the label given. */
    public static String format(ModelElement4 element, boolean qualified, boolean withType, String label) {
        String name = getName(element, qualified, withType);
        return (name == null || name.isEmpty()) && label != null ? label : name;
    }

    public static String describe(ModelElement4 element, boolean qualified, boolean withType) {
        return getName(element, qualified, withType);
    }

    public static String elementName(ModelElement4 element, boolean qualified) {
        return getName(element, qualified);
    }

    public static String getLabel(ModelElement4 element, boolean qualified) {
        return getName(element, qualified);
    }

    public static String formatOperation(ModelElement4 element, boolean qualified) {
        return getName(element, qualified);
    }

    /** The diagram's name, "" for a null diagram or name. */
    public static String getName(app.diagram.Diagram2 diagram) {
        return diagram == null || diagram.getName() == null ? "" : diagram.getName();
    }

    public static String getDisplayName(app.diagram.Diagram2 diagram) {
        return getName(diagram);
    }

    public static String getDisplayName(app.diagram.DiagramElement shape, boolean qualified, boolean withType) {
        return describe(shape, qualified, withType);
    }

    /** The name of the shape's model element, or the shape's own name when it shows none. */
    public static String getName(app.diagram.DiagramElement shape) {
        return describe(shape, false, false);
    }

    /** As {@link #getName(ModelElement4, boolean, boolean)} for the shape's model element, or the shape's own name. */
    public static String describe(app.diagram.DiagramElement shape, boolean qualified, boolean withType) {
        if (shape == null) {
            return "";
        }
        if (shape.getModelElement() != null) {
            return getName(shape.getModelElement(), qualified, withType);
        }
        return shape.getName() == null ? "" : shape.getName();
    }

    /** The qualified name, followed by the model type in brackets when {@code withType}. */
    public static String getPathName(ModelElement4 element, boolean withType) {
        return getName(element, true, withType);
    }

    /** The plain name, followed by the model type in brackets when {@code withType}. */
    public static String getShortName(ModelElement4 element, boolean withType) {
        return getName(element, false, withType);
    }

    public static String getSimpleName(ModelElement4 element) {
        return getName(element);
    }

    public static String simpleName(ModelElement4 element) {
        return getName(element);
    }

    public static String simpleNameOf(ModelElement4 element) {
        return getName(element);
    }

    /** The names of the element and its parents joined by "."; see {@link #getQualifiedName(ModelElement4, String)}. */
    public static String getQualifiedName(ModelElement4 element) {
        return getQualifiedName(element, SEPARATOR);
    }

    /**
     * The names of the element's parents, outermost first, and its own, joined by
     * {@code separator}. The repository root (the element that has no parent) is no part of it,
     * so the root itself and a null element give "".
     */
    public static String getQualifiedName(ModelElement4 element, String separator) {
        StringBuilder sb = new StringBuilder();
        for (ModelElement4 e = element; e != null && parentOf(e) != null; e = parentOf(e)) {
            if (sb.length() > 0) {
                sb.insert(0, separator);
            }
            sb.insert(0, getName(e));
        }
        return sb.toString();
    }

    public static String qualifiedName(ModelElement4 element) {
        return getQualifiedName(element);
    }

    public static String qualifiedName(ModelElement4 element, boolean qualified, boolean withType) {
        return getName(element, qualified, withType);
    }

    public static String getPath(ModelElement4 element) {
        return getQualifiedName(element);
    }

    private static ModelElement4 parentOf(ModelElement4 element) {
        if (element instanceof ModelElement3) {
            return ((ModelElement3) element).getParent();
        }
        return element.getParentProxy();
    }

    /** The name under its namespace, "namespace.name", or the name alone when there is no namespace. */
    public static String toDisplayName(String namespace, String name) {
        if (namespace == null || namespace.length() == 0) {
            return nullToEmpty(name);
        }
        return namespace + SEPARATOR + nullToEmpty(name);
    }

    /**
     * The element's name trimmed and in lower case, so that names differing only in case or
     * surrounding blanks count as the same; null when the element has no name.
     */
    public static String normalizedName(ModelElement3 element) {
        String name = element.getName();
        if (name == null || name.trim().length() == 0) {
            return null;
        }
        return name.trim().toLowerCase(java.util.Locale.ENGLISH);
    }

    /** Gives the element the name and answers whether the element took it. */
    public static boolean setName(ModelElement3 element, String name) {
        element.setName(name);
        return name == null ? element.getName() == null : name.equals(element.getName());
    }

    /** True when the element has a name that is not blank. */
    public static boolean isNameValid(ModelElement3 element) {
        return element.getName() != null && element.getName().trim().length() > 0;
    }

    /**
     * The operation's name followed by the type names of its "Parameter" children in brackets,
     * "name(int,String)", the types qualified when {@code qualified}; a parameter without a type
     * takes an empty place, so operations with more parameters differ.
     */
    public static String getSignature(ModelElement3 operation, boolean qualified) {
        StringBuilder sb = new StringBuilder(getName(operation)).append('(');
        boolean first = true;
        for (Iterator it = operation.childIterator("Parameter"); it != null && it.hasNext();) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            sb.append(nullToEmpty(getTypeName((ModelElement3) it.next(), "type", "typeModifier", qualified)));
        }
        return sb.append(')').toString();
    }

    // ------------------------------------------------------------------ type names

    /** The type name without the qualifier; see {@link #getTypeName(ModelElement3, String, String, boolean)}. */
    public static String getTypeName(ModelElement3 element, String typeProperty, String modifierProperty) {
        return getTypeName(element, typeProperty, modifierProperty, false);
    }

    /**
     * The name of the type that the element's property {@code typeProperty} holds, an element of
     * the model (its qualified name when {@code qualified}) or plain text, followed by the text of
     * its property {@code modifierProperty} (such as "[]" or "*"). Null when no type is set.
     */
    public static String getTypeName(ModelElement3 element, String typeProperty, String modifierProperty,
            boolean qualified) {
        String type;
        ModelElement3 typeElement = element.getModelPropertyAsMetaModelElement(typeProperty);
        if (typeElement != null) {
            type = qualified ? getQualifiedName(typeElement) : getName(typeElement);
        } else {
            type = element.getModelPropertyAsString(typeProperty);
        }
        if (type == null || type.length() == 0) {
            return null;
        }
        String modifier = modifierProperty == null ? null : element.getModelPropertyAsString(modifierProperty);
        return modifier == null ? type : type + modifier;
    }

    public static String getDeclaredTypeName(ModelElement3 element, String typeProperty, String modifierProperty) {
        return getTypeName(element, typeProperty, modifierProperty);
    }

    public static String formatType(ModelElement3 element, String typeProperty, String modifierProperty,
            boolean qualified) {
        return getTypeName(element, typeProperty, modifierProperty, qualified);
    }

    // ------------------------------------------------------------------ comparing names and texts

    /** Equal texts; when {@code nullIsEmpty}, null and "" are the same text. */
    public static boolean sameText(String a, String b, boolean nullIsEmpty) {
        if (nullIsEmpty) {
            a = nullToEmpty(a);
            b = nullToEmpty(b);
        }
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isSameText(String a, String b, boolean nullIsEmpty) {
        return sameText(a, b, nullIsEmpty);
    }

    public static boolean equalText(String a, String b) {
        return sameText(a, b, false);
    }

    public static boolean equalText(String a, String b, boolean nullIsEmpty) {
        return sameText(a, b, nullIsEmpty);
    }

    public static boolean isSame(String a, String b, boolean nullIsEmpty) {
        return sameText(a, b, nullIsEmpty);
    }

    public static boolean isEqual(String a, String b) {
        return sameText(a, b, false);
    }

    public static boolean isEqual(String a, String b, boolean nullIsEmpty) {
        return sameText(a, b, nullIsEmpty);
    }

    public static boolean matches(String a, String b, boolean nullIsEmpty) {
        return sameText(a, b, nullIsEmpty);
    }

    public static boolean matchesName(String a, String b, boolean nullIsEmpty) {
        return sameText(a, b, nullIsEmpty);
    }

    public static boolean equalsName(String a, String b, boolean nullIsEmpty) {
        return sameText(a, b, nullIsEmpty);
    }

    /**
     * Sets an initial or default value from its text: "name()" refers to an operation of the
     * scope, a plain name to an attribute of the scope; text that names neither is kept as text.
     */
    public static void applyInitialValue(ModelRepository2 repository, ModelParent scope,
            ModelProperty property, String text) {
        Object value = text;
        if (scope != null && text != null) {
            String name = text.trim();
            boolean call = name.endsWith("()");
            if (call) {
                name = name.substring(0, name.length() - 2).trim();
            }
            ModelElement found = scope.getChildByName(call ? "Operation" : "Attribute", name);
            if (found != null) {
                value = found;
            }
        }
        property.setValueFromObject(value);
    }

    /** Names are the same when equal, an unset name being the same as an empty one. */
    public static boolean isSameName(String a, String b) {
        return sameText(a, b, true);
    }

    public static boolean isSameName(String a, String b, boolean nullIsEmpty) {
        return sameText(a, b, nullIsEmpty);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    // ------------------------------------------------------------------ making names

    /**
     * The name made fit to be an identifier of generated code: each character that may not
     * stand in an identifier becomes '_', and one that may not start it gets a '_' before it.
     * The language does not change the rule. Null stays null.
     */
    public static String toIdentifier(Object language, String name) {
        if (name == null || name.length() == 0) {
            return name;
        }
        StringBuilder sb = new StringBuilder(name.length() + 1);
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            sb.append(Character.isJavaIdentifierPart(c) ? c : '_');
        }
        if (!Character.isJavaIdentifierStart(sb.charAt(0))) {
            sb.insert(0, '_');
        }
        return sb.toString();
    }

    /** A multiplicity as it is stored: its text without blanks ("0 .. *" gives "0..*"); null stays null. */
    public static String formatMultiplicity(String multiplicity) {
        return multiplicity == null ? null : multiplicity.replaceAll("\\s+", "");
    }

    /** A value as it is stored: the text without leading and trailing blanks; null stays null. */
    public static String normalize(String text) {
        return text == null ? null : text.trim();
    }

    /** The text with its first letter upper case. */
    public static String capitalize(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * {@code base}, or when another child of the element's parent already holds that name,
     * {@code base} with the first number from 2 up that makes it unique among them.
     */
    public static String uniqueName(ModelElement3 element, String base) {
        ModelElement3 parent = element.getParent();
        if (parent == null || !isTaken(parent, element, base)) {
            return base;
        }
        int n = 2;
        while (isTaken(parent, element, base + n)) {
            n++;
        }
        return base + n;
    }

    /**
     * The name of a new element of the model type: {@code base}, or {@code base} with the first
     * number from 2 up that no other element of the type holds, among the parent's children when
     * a parent is given, else in the repository. {@code element} is the element named, if made.
     */
    public static String buildName(ModelElement3 element, String modelType, ModelElement3 parent, String base,
            ModelRepository2 repository) {
        String name = base;
        int n = 2;
        while (isTaken(element, modelType, parent, name, repository)) {
            name = base + n++;
        }
        return name;
    }

    private static boolean isTaken(ModelElement3 element, String modelType, ModelElement3 parent, String name,
            ModelRepository2 repository) {
        if (parent != null) {
            for (Iterator it = parent.childIterator(); it.hasNext();) {
                ModelElement3 child = (ModelElement3) it.next();
                if (child != element && name.equals(child.getName()) && modelType != null
                        && modelType.equals(child.getModelType())) {
                    return true;
                }
            }
            return false;
        }
        ModelElement3 found = repository == null ? null : repository.findElement(modelType, name);
        return found != null && found != element;
    }

    private static boolean isTaken(ModelElement3 parent, ModelElement3 element, String name) {
        for (Iterator it = parent.childIterator(); it.hasNext();) {
            ModelElement3 child = (ModelElement3) it.next();
            if (child != element && name.equals(child.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The numbers of the collection, in its order. */
    public static int[] toIntArray(Collection<Integer> numbers) {
        int[] result = new int[numbers.size()];
        int i = 0;
        for (Integer number : numbers) {
            result[i++] = number.intValue();
        }
        return result;
    }

    /** The flags of the list, in its order. */
    public static boolean[] convertBooleanList(java.util.List<Boolean> flags) {
        boolean[] result = new boolean[flags.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = flags.get(i).booleanValue();
        }
        return result;
    }

    // ------------------------------------------------------------------ mirrors

    /**
     * Whether the element (or the model element a proxy stands for) has a stereotype of that
     * name applied.
     */
    public static boolean hasStereotype(ModelElement4 element, String name) {
        ModelElement3 model = element instanceof ModelElement3 ? (ModelElement3) element
                : element == null ? null : element.getMetaModelElement();
        StereotypeSet stereotypes = model == null ? null : model.getStereotypes(false);
        if (stereotypes == null || name == null) {
            return false;
        }
        for (Iterator it = stereotypes.metaModelElementIterator(); it.hasNext();) {
            if (name.equals(((ModelElement3) it.next()).getName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the element has any of the stereotypes named. */
    public static boolean hasAnyStereotype(ModelElement4 element, String[] names) {
        for (int i = 0; names != null && i < names.length; i++) {
            if (hasStereotype(element, names[i])) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMirror(ModelElement3 element) {
        return element.getMirrorSource() != null;
    }

    public static ModelElement3 getMirrorSource(ModelElement3 element) {
        return element.getMirrorSource();
    }

    // ------------------------------------------------------------------ removing elements

    /** Deletes the element from the model; a null or already deleted element is left alone. */
    public static void deleteElement(ModelElement3 element) {
        if (element != null && !element.isDeleted()) {
            element.delete(null);
        }
    }

    public static void delete(ModelElement3 element) {
        deleteElement(element);
    }

    public static void remove(ModelElement3 element) {
        deleteElement(element);
    }

    public static void removeElement(ModelElement3 element) {
        deleteElement(element);
    }

    public static void dispose(ModelElement3 element) {
        deleteElement(element);
    }

    public static void deleteRelationship(ModelElement3 element) {
        deleteElement(element);
    }

    /** The property under which a diagram or a shape keeps the order its children are shown in. */
    public static final String SORT_IDS_PROPERTY = "customizedSortDiagramElementIds";

    /** Keeps the ids of the shape's children in the order the user sorted them. */
    public static void setSortIds(app.diagram.DiagramElement shape, String[] ids) {
        shape.setProperty(SORT_IDS_PROPERTY, ids);
    }

    /** Keeps the ids of the diagram's shapes in the order the user sorted them. */
    public static void setCustomSortIds(app.diagram.Diagram2 diagram, String[] ids) {
        diagram.setProperty(SORT_IDS_PROPERTY, ids);
    }

    /**
     * The repository's stereotypes ("Stereotype" elements) that an element of the model type may
     * take: those whose base type is the model type or that name none; with all, every one.
     */
    public static ModelElement3[] getStereotypes(String modelType, ModelRepository2 repository, boolean all) {
        java.util.List<ModelElement3> stereotypes = new java.util.ArrayList<ModelElement3>();
        if (repository != null) {
            for (Iterator it = repository.getModelElements("Stereotype"); it != null && it.hasNext();) {
                ModelElement3 stereotype = (ModelElement3) it.next();
                String base = stereotype instanceof Stereotype2 ? ((Stereotype2) stereotype).getBaseType() : null;
                if (all || base == null || base.length() == 0 || base.equals(modelType)) {
                    stereotypes.add(stereotype);
                }
            }
        }
        return stereotypes.toArray(new ModelElement3[stereotypes.size()]);
    }

    public static ModelElement3[] findStereotypes(String modelType, ModelRepository2 repository, boolean all) {
        return getStereotypes(modelType, repository, all);
    }

    /**
     * The element that the element's repository holds under its id, which shows its views; the
     * element itself where it has no repository or the repository holds no other.
     */
    public static ModelElement3 resolveElement(ModelElement3 element) {
        return toRepositoryElement(element);
    }

    public static ModelElement3 toRepositoryElement(ModelElement3 element) {
        ModelRepository2 repository = element.getModelRepository();
        ModelElement3 held = repository == null ? null : repository.findElementById(element.getId());
        return held != null ? held : element;
    }

    /** Whether the element is one of the project's own (not one of a linked project). */
    public static boolean belongsTo(ModelElement3 element, app.project.Project2 project) {
        return element != null && project != null && element.getProject() == project;
    }

    /** The name with a language keyword escaped by a leading '_'; a null or empty name gives null. */
    public static String escapeKeyword(app.dbsettings.GeneratorSettings settings, String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        return app.ddl2.JavaKeywordChecker.getInstance().isKeyword(name) ? "_" + name : name;
    }

    /**
     * The element of the given model type that holds the scope, or the scope itself where it is of
     * that type: the table whose page holds a record's cells in its section of the given name
     * ("records"); null where none does.
     */
    public static ModelElement3 resolveChild(ModelParent scope, String modelType, String section) {
        Object current = scope;
        while (current instanceof ModelElement3) {
            ModelElement3 element = (ModelElement3) current;
            if (modelType.equals(element.getModelType())) {
                return element;
            }
            current = element.getParent();
        }
        return null;
    }
    /**
     * Whether the element belongs to the project or to a project it references itself; an element
     * of a project that only a referenced project references is not drawn in its diagrams.
     */
    public static boolean isDirectlyReferenced(ModelElement3 element, app.project.Project2 project) {
        app.project.Project2 owner = element == null ? null : element.getProject();
        return owner == null || owner == project || owner.getParentProject() == project;
    }

    /** Repaints the program's windows, so that their trees and diagrams show the model as it stands. */
    public static void refresh() {
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            if (window.isDisplayable()) {
                window.repaint();
            }
        }
    }

    /** Writes the stream into the store under the name, and closes it. */
    public static void storeStream(app.storage.FileStore store, java.io.InputStream in, String name) throws java.io.IOException {
        try {
            store.write(name, in);
        } finally {
            in.close();
        }
    }
}
