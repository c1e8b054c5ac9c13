package app2.model;

import app.model.ModelElement3;

/**
 * An interaction overview (model type "InteractionOverview"), as the XMI export reads it: its pre-
 * and postcondition texts, whether it is reentrant, and the id of the diagram that shows it.
 */
public interface InteractionOverviewElement extends ModelElement3 {

    String getPrecondition();

    String getPostcondition();

    boolean isReentrant();

    String getDiagramId();
}
