package app2.commands;

import java.awt.Component;

import app.diagram.ClassDiagram2;

/**
 * Changes the data model level of an entity relationship diagram: 0 conceptual, 1 logical,
 * 2 physical.
 */
public final class ModelLevelChanger {

    private ModelLevelChanger() {
    }

    /** Sets the diagram's level; parent is the component the change was asked from, or null. */
    public static void changeModelLevel(ClassDiagram2 diagram, int level, Component parent) {
        diagram.setDataModel(level);
    }
}
