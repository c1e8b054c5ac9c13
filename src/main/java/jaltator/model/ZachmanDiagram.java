package jaltator.model;

import app.model.ModelElement3;

/**
 * The model of a Zachman diagram (a "ZachmanDiagramContainer"), bound to its diagram by id.
 */
public interface ZachmanDiagram extends ModelElement3 {

	/** The id of the diagram (its "diagramId"). */
	default String getDiagramId() {
		return getModelPropertyAsString("diagramId");
	}
}
