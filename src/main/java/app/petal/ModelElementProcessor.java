/*
 * Abstract shape mapper whose subclasses put a parsed Rose object into the model repository and,
 * in a separate call, connect its relations. Both calls receive the repository, the diagram model,
 * the registry and the mapper.
 */
package app.petal;

import app.diagram.DiagramModel2;
import app.model.ModelRepository2;
import cb.petal.PetalObject;

public abstract class ModelElementProcessor extends PetalShapeMapper
{
	public abstract void addToModel(ModelRepository2 repository,
	        DiagramModel2 dmod, ControllerRegistry registry,
	        PetalShapeMapper shape, PetalObject object);

	public abstract void connectRelations(ModelRepository2 repository,
	        DiagramModel2 dmod, ControllerRegistry registry,
	        PetalShapeMapper shape, PetalObject object);

}
