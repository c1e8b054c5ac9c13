package app.naming;

import java.util.Iterator;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
 * Names of the diagrams of a project: a new or renamed diagram takes a name that no diagram of
 * the same type holds.
 */
public class DiagramNames {

    private DiagramNames() {
    }

    public static boolean containsDiagram(String name, String type, DiagramModel2 diagrams) {
        for (Iterator i = diagrams.getDiagrams(); i != null && i.hasNext();) {
            Object next = i.next();
            if (next instanceof Diagram2) {
                Diagram2 diagram = (Diagram2) next;
                if (name.equals(diagram.getName()) && (type == null || type.equals(diagram.getType()))) {
                    return true;
                }
            }
        }
        return false;
    }
}
