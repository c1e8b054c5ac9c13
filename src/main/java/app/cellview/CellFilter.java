package app.cellview;

import app.model.ModelElement3;

/**
 * An interface that can be used to determine if a model element should be added to the cell collection
 */
public interface CellFilter {

	public boolean accepts(ModelElement3 me);
}
