/*
 * Implements the shape-mapper steps as empty methods, so an object given to this mapper yields no
 * model element, no shape and no links.
 */
package app.diagram.dependency;

import cb.petal.PetalObject;

import app.diagram.DiagramModel2;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.mapping.listener.PageListDelegate;

public class EmptyElementAdapter extends PetalShapeMapper {

	public EmptyElementAdapter() {
	}

	@Override
	public ModelElement3 getModelElement() {
		// No element is made, so callers get null; in ClassAttributeAdapter.initShape, for
		// example, a null element leaves the attribute type unchanged.
		return null;
	}

	@Override
	public void updateShape(ModelRepository2              model, 
							DiagramModel2     diagram, 
							ControllerRegistry registry,
							PetalObject        source,
							PageListDelegate         pages) {
	}

	@Override
	public void createShape(ModelRepository2             model, 
						  DiagramModel2    diagram, 
						  ControllerRegistry registry,
						  PetalObject        source,
							PageListDelegate         pages) {
	}

	@Override
	public void initShape(ControllerRegistry     registry, PageListDelegate pages) {
	}
	
	/**
	 * Unlike the other adapters, no step here calls setLocked, setFilled or setExpanded, so those
	 * flags stay as the base class leaves them.
	 */
	@Override
	public void finishShape(ControllerRegistry	     registry, PageListDelegate pages) {
	}

}
