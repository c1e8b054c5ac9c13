/*
 * Holds one diagram with its model ID, title and an owned list of decision models, which getModels
 * hands out as a new array on each call.
 */
package decision.model;

import java.util.ArrayList;
import java.util.List;

import app.diagram.Diagram2;

public class DecisionDiagram {
    private Diagram2 diagram;

    private String modelId;

    private String title;

    private List<DecisionModel> models = new ArrayList<DecisionModel>();

    public DecisionDiagram() {
    }

    public Diagram2 getDiagram() {
        return diagram;
    }

    public void setDiagram( Diagram2 diagram ) {
        this.diagram = diagram;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId( String modelId ) {
        this.modelId = modelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public DecisionModel[] getModels() {
        return models.toArray( new DecisionModel[models.size()] );
    }

    public void setModels( List<DecisionModel> models ) {
        // Copies the elements, so later changes to the caller's list do not reach this object; a
        // null list makes addAll throw.
        this.models.clear();
        this.models.addAll( models );
    }
}
