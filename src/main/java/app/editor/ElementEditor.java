package app.editor;

import app.model.ModelElement3;

/**
 * What edits a model element from a diagram: the element menus of shapes and connectors
 * implement it. It also holds the checks that editing an element's properties asks: isType tells
 * whether a new type given to an association end is a type at all, in which case the end's
 * initial value, written for the old type, is dropped.
 */
public interface ElementEditor {

    /** The icon the editor shows an attribute or operation with: its model type's icon. */
    static javax.swing.ImageIcon getIcon(ModelElement3 element) {
        return app.project.IconProvider.getInstance().getIcon(element);
    }

    /**
     * A class that takes the interface stereotype becomes an interface: it and each of its
     * operations turn abstract.
     */
    static void updateInterface(ModelElement3 element) {
        if (element instanceof app.model.PackageElement) {
            ((app.model.PackageElement) element).setAbstract(true);
        }
        ModelElement3[] children = element.toChildrenArray();
        if (children != null) {
            for (ModelElement3 child : children) {
                if ("Operation".equals(child.getModelType())) {
                    child.setModelPropertyAsBoolean("abstract", true);
                }
            }
        }
    }

    /**
     * Whether the element can be edited from a diagram of the context: it is modifiable and held
     * in the repository of the context's project.
     */
    static boolean isEditable(ModelElement3 element, app.diagram.DiagramModel2 context) {
        return element != null && element.canModify() && (context == null || context.getProject() == null
                || element.getModelRepository() == context.getProject().getRepository());
    }

    static boolean isType(ModelElement3 type) {
        return type != null;
    }

    /**
     * Whether the element (a model element, or its model type) can hold enumeration literals:
     * classes and enumerations do.
     */
    static boolean canAddLiterals(Object model) {
        Object type = model instanceof ModelElement3 ? ((ModelElement3) model).getModelType() : model;
        return "Class".equals(type) || "Enumeration".equals(type);
    }

    static boolean isSupported(Object model) {
        return canAddLiterals(model);
    }

    /**
     * Whether a chain of generalizations already leads from the one classifier (the general end)
     * to the other (the specific end).
     */
    static boolean canConnect(app.model.Classifier from, app.model.Classifier to) {
        java.util.Set<app.model.Classifier> seen = new java.util.HashSet<app.model.Classifier>();
        java.util.Deque<app.model.Classifier> todo = new java.util.ArrayDeque<app.model.Classifier>();
        if (from != null) {
            todo.add(from);
        }
        while (!todo.isEmpty()) {
            app.model.Classifier current = todo.poll();
            if (!seen.add(current)) {
                continue;
            }
            for (app.model.Relationship2 relationship : current.toFromRelationshipArray()) {
                if ("Generalization".equals(relationship.getModelType()) && relationship.getToModelElement() != null) {
                    if (relationship.getToModelElement() == to) {
                        return true;
                    }
                    todo.add(relationship.getToModelElement());
                }
            }
        }
        return false;
    }

    /** The visibility a visibility index names: public, private, protected or package. */
    static String toVisibility(int index) {
        String[] names = { "public", "private", "protected", "package" };
        return index >= 0 && index < names.length ? names[index] : names[0];
    }

    /** A type id as a number two signatures compare: 0 for none. */
    static int resolveTypeId(String typeId) {
        return typeId == null ? 0 : typeId.hashCode();
    }

    /**
     * Whether another operation of the owner has the name, visibility, abstract flag and
     * parameter types that the checked operation would have.
     */
    static boolean hasDuplicate(OperationCheck check) {
        java.util.List<String> types = parameterTypes(check.operation);
        for (ModelElement3 other : otherOperations(check.parent, check.operation)) {
            if (java.util.Objects.equals(check.name, other.getNickname())
                    && check.visibility.equals(other.getModelPropertyAsStringSelection("visibility"))
                    && check.abstractFlag == other.getModelPropertyAsBoolean("abstract")
                    && parameterTypes(other).equals(types)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether another operation of the owner has the name, parameter types, return type and const
     * flag that the checked operation would have.
     */
    static boolean hasSameSignature(SignatureCheck check) {
        java.util.List<String> types = parameterTypes(check.operation);
        for (ModelElement3 other : otherOperations(check.column, check.operation)) {
            app.model.ReturnTypeInfo info = other instanceof app.model.Operation ? ((app.model.Operation) other).getReturnTypeInfo() : null;
            ModelElement3 detail = other.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
            if (java.util.Objects.equals(check.nickname, other.getNickname())
                    && check.returnTypeId == (info == null ? 0 : resolveTypeId(info.getTypeId()))
                    && check.value.booleanValue() == (detail != null && detail.getModelPropertyAsBoolean("const"))
                    && parameterTypes(other).equals(types)) {
                return true;
            }
        }
        return false;
    }

    private static java.util.List<ModelElement3> otherOperations(ModelElement3 owner, ModelElement3 operation) {
        java.util.List<ModelElement3> operations = new java.util.ArrayList<ModelElement3>();
        ModelElement3[] children = owner.toChildrenArray();
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i] != operation && "Operation".equals(children[i].getModelType())) {
                operations.add(children[i]);
            }
        }
        return operations;
    }

    private static java.util.List<String> parameterTypes(ModelElement3 operation) {
        java.util.List<String> types = new java.util.ArrayList<String>();
        ModelElement3[] children = operation.toChildrenArray();
        for (int i = 0; children != null && i < children.length; i++) {
            if ("Parameter".equals(children[i].getModelType())) {
                types.add(children[i].getModelPropertyAsString("type"));
            }
        }
        return types;
    }
}
