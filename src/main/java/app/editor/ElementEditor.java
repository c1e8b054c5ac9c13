package app.editor;

import app.model.ModelElement3;

/**
 * What edits a model element from a diagram: the element menus of shapes and connectors
 * implement it. It also holds the checks that editing an element's properties asks: b tells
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

    static boolean b(ModelElement3 type) {
        return type != null;
    }

    /**
     * Whether the element (a model element, or its model type) can hold enumeration literals:
     * classes and enumerations do.
     */
    static boolean a(Object model) {
        Object type = model instanceof ModelElement3 ? ((ModelElement3) model).getModelType() : model;
        return "Class".equals(type) || "Enumeration".equals(type);
    }

    /** The class diagram's names of a: whether the owner takes enumeration literals. */
    static boolean canAddLiterals(Object model) {
        return a(model);
    }

    static boolean isSupported(Object model) {
        return a(model);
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
}
