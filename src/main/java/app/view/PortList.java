package app.view;

import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramElement;

/**
 * The ports a diagram node holds, in the order they were added.
 */
public class PortList {

    private final List<DiagramElement> items = new ArrayList<DiagramElement>();

    public void addPort(DiagramElement item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }

    /** Takes over every port of the other list that this one lacks. */
    public void addAllPorts(PortList other) {
        if (other != null) {
            for (DiagramElement item : other.items) {
                addPort(item);
            }
        }
    }

    public List<DiagramElement> getPorts() {
        return new ArrayList<DiagramElement>(items);
    }

    public int size() {
        return items.size();
    }
}
