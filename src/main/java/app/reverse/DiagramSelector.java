package app.reverse;

import java.util.ArrayList;
import java.util.List;

import app.bot.DiagramProvider;
import app.bot.ReverseOptions;
import app.model.ModelElement3;
import app.diagram.Diagram2;

/**
 * Default diagram selector based on the reverse options model.
 */
public class DiagramSelector implements DiagramProvider {

    private final Diagram2 diagram;
    private final ReverseOptions model;

    private ModelElement3 diagramModel;

    public DiagramSelector(Diagram2 diagram, ReverseOptions model) {
        super();
        this.diagram = diagram;
        this.model = model;
    }

    /**
     * Gets the current diagram.
     * 
     * @return The current diagram.
     */
    protected Diagram2 getDiagram() {
        return this.diagram;
    }

    /**
     * Gets the model.
     * 
     * @return The model.
     */
    protected ReverseOptions getModel() {
        return this.model;
    }

    /**
     * Sets the current diagram model reference (class or package).
     * 
     * @param value The class or package model.
     */
    protected void setDiagramModel(ModelElement3 value) {
        this.diagramModel = value;
    }

    /**
     * Gets the current diagram model reference (class or package).
     * 
     * @return The class or package model.
     */
    protected ModelElement3 getDiagramModel() {
        return this.diagramModel;
    }

    /**
     * Picks the default (or current) diagram out of an array of diagrams.
     * 
     * @param all All diagrams to pick out of.
     * @return The default chosen diagram.
     */
    public Diagram2 pickDefaultDiagram(Diagram2[] all) {
        Diagram2 selected = null;

        if (all != null && all.length > 0) {
            // A preset diagram wins only if it is among the candidates; otherwise the first
            // candidate is used.
            if (getDiagram() != null) {
                for (int index = 0; index < all.length; index++) {
                    if (getDiagram().equals(all[index])) {
                        selected = getDiagram();
                        break;
                    }
                }
            } else if (getDiagramModel() != null) {
                // Without a preset diagram, the model's diagram for the last queried class is
                // returned even if it is not in the array.
                Diagram2 diagram = getModel().getDiagram(getDiagramModel());
                if (diagram != null) {
                    return diagram;
                }
            }
            if (selected == null) {
                selected = all[0];
            }
        }
        // Returns null only when the array is null or empty.
        return selected;
    }

    /**
     * Gets the state diagrams of the specified class model.
     * 
     * @param classModel The class model to get diagrams for.
     * @return The array of state diagrams of the class.
     */
    public Diagram2[] getDiagrams(ModelElement3 classModel) {
        List all = new ArrayList();

        // Remembered so that a later pickDefaultDiagram call can look up this class's diagram.
        this.diagramModel = classModel;

        if (classModel != null) {
            Diagram2[] diagrams = classModel.toSubDiagramArray();
            for (int index = 0; index < diagrams.length; index++) {
                // Only diagrams whose type is exactly "StateDiagram" are kept; a null type throws.
                if (diagrams[index].getDiagramType().equals("StateDiagram")) {
                    all.add(diagrams[index]);
                }
            }
        }
        return (Diagram2[]) all.toArray(new Diagram2[all.size()]);
    }

}
