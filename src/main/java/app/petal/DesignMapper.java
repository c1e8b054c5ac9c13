/*
 * Maps a design object by handing its process structure and root subsystem, when present, to the
 * controller registry so each gets its own mapper. The design itself contributes no model element.
 */
package app.petal;

import cb.petal.Design;
import cb.petal.PetalObject;
import cb.petal.Processes;
import cb.petal.SubSystem;

import app.diagram.DiagramModel2;
import app.mapping.listener.PageListDelegate;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class DesignMapper extends PetalShapeMapper {

    @Override
    public ModelElement3 getModelElement() {
        // No model element belongs to the design itself, so callers get null.
        return null;
    }

    @Override
    public void createShape(ModelRepository2 repository,
                            DiagramModel2 model,
                            ControllerRegistry controllerRegistry,
                            PetalObject po,
                            PageListDelegate delegate) {
        Design design = (Design)po;
        // Either part may be missing, and each is created only when present, the process structure
        // before the root subsystem.
        Processes processes = design.getProcessStructure();
        if (processes != null)
            controllerRegistry.create(processes, repository, model, delegate);
        SubSystem subsystem = design.getRootSubsystem();
        if (subsystem != null)
            controllerRegistry.create(subsystem, repository, model, delegate);
        // Marked resizable even when neither part exists.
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
