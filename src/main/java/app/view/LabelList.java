package app.view;

import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramElement;

/**
 * The labels a diagram node holds, in the order they were added.
 */
public class LabelList {

    private final List<DiagramElement> items = new ArrayList<DiagramElement>();

    public void addLabel(DiagramElement item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }

    /** Takes over every label of the other list that this one lacks. */
    public void addAllLabels(LabelList other) {
        if (other != null) {
            for (DiagramElement item : other.items) {
                addLabel(item);
            }
        }
    }

    public List<DiagramElement> getLabels() {
        return new ArrayList<DiagramElement>(items);
    }

    public int size() {
        return items.size();
    }
}
