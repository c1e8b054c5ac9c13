/*
 * Maps a mechanism object by passing its list of logical models to the inherited addShapes,
 * contributing no model element of its own. It marks itself resizable, locked, filled and expanded
 * in the create, update, init and finish steps respectively.
 */
package app.petal;

import cb.petal.List;
import cb.petal.Mechanism;
import cb.petal.PetalObject;

import app.diagram.DiagramModel2;
import app.mapping.listener.PageListDelegate;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class MechanismMapper extends PetalShapeMapper {

    @Override
    public ModelElement3 getModelElement() {
        // Callers get null, as no model element belongs to the mechanism itself.
        return null;
    }

    @Override
    public void createShape(ModelRepository2 repository,
                            DiagramModel2 model,
                            ControllerRegistry controllerRegistry,
                            PetalObject po,
                            PageListDelegate delegate) {
        Mechanism mechanism = (Mechanism)po;
        List owned = mechanism.getLogicalModels();
        // A mechanism without logical models adds no shapes but is still marked resizable.
        if (owned != null)
            addShapes(owned, repository, model, controllerRegistry, delegate);
        setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2 repository,
                            DiagramModel2 model,
                            ControllerRegistry controllerRegistry,
                            PetalObject po,
                            PageListDelegate delegate) {
        setLocked(true);
    }

    @Override
    public void initShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
        setFilled(true);
    }

    @Override
    public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
        setExpanded(true);
    }
}
