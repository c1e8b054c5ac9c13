package app.navigator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import app.diagram.Diagram2;

/**
 * The diagrams of a model tree's nodes: a diagram that changes (its name, its owner) shows again
 * and takes its place again.
 */
class DiagramChangeListener implements PropertyChangeListener {

    final ModelTree owner;

    private final List<Diagram2> diagrams = new ArrayList<Diagram2>();

    DiagramChangeListener(ModelTree owner) {
        this.owner = owner;
    }

    void register(Diagram2 diagram) {
        if (!diagrams.contains(diagram)) {
            diagrams.add(diagram);
            diagram.addDiagramListener(this);
        }
    }

    void dispose() {
        for (Diagram2 diagram : diagrams) {
            diagram.removeDiagramListener(this);
        }
        diagrams.clear();
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (e.getSource() instanceof Diagram2) {
            owner.refreshDiagramNode((Diagram2) e.getSource());
            owner.syncDiagram((Diagram2) e.getSource());
        }
    }
}
