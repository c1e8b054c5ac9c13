/*
 * Maps a petal use-case diagram onto a new "UseCaseDiagram" Diagram2. updateShape creates that
 * diagram and records it as this mapper's sub-diagram. It also adds the diagram to the parent
 * diagram model when one is given, and maps the petal items into it. The other phases only set
 * state flags, and no model element is produced, so getModelElement returns null.
 */
package app.diagram.dependency;

import cb.petal.PetalObject;
import cb.petal.UseCaseDiagram;

import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.ItemListMapper;

/**
 * Imports UML use-case diagrams
 */
public class UseCaseDiagramImporter extends ItemListMapper {
    
    @Override
    public ModelElement3 getModelElement() {
        return null;
    }
    
    @Override
    public void createShape(ModelRepository2 modelrepository, DiagramModel2 parentDiagramModel,
                            ControllerRegistry registry, PetalObject ve, PageListDelegate pageList) 
    {
    	setResizable(true);
    }
    
    @Override
    public void updateShape(ModelRepository2 modelrepository, DiagramModel2 parentDiagramModel,
    						ControllerRegistry registry, PetalObject ve, PageListDelegate pageList) {
        UseCaseDiagram diagram = (UseCaseDiagram) ve;
        // A fresh diagram is created on each call; nothing is reused between calls.
        Diagram2 mdiag = ModelRegistry.getInstance().createDiagram("UseCaseDiagram");
        setSubDiagram(mdiag); // Set the submodel
        // With no parent diagram model, the diagram is reachable only through this mapper's
        // sub-diagram.
        if (parentDiagramModel != null) {
            parentDiagramModel.addSubDiagram(mdiag);
        }
        
        // Petal zoom is a percentage, so 150 becomes 1.5.
        mdiag.setZoom((double)diagram.getZoom() / 100.0d);
        mdiag.setTitle(diagram.getTitle());
        // Items go into the new diagram, while the parent diagram model is still passed through to
        // their mappers.
        mapItems(diagram.getItems(), modelrepository, parentDiagramModel, registry, mdiag, pageList);
        setLocked(true);
    }
    
    @Override
    public void initShape(ControllerRegistry registry, PageListDelegate pageList) {
        setFilled(true);
    }
    
    @Override
    public void finishShape(ControllerRegistry registry, PageListDelegate pageList) {
        setExpanded(true);
    }
}
