/*
 * Turns a petal uses relationship into a "Dependency" model element with one connector per view.
 * createShape creates the model, adds its stereotypes and stores the relationship for the later
 * phases. updateShape builds a connector for each UsesView from its scaled vertices. initShape
 * sets the model's target to the classifier registered under the relationship's quidu. finishShape
 * attaches each connector's end node to the supplier's shape that matches the view's supplier tag.
 * Both of those last phases need the supplier mapper to be registered by then.
 */
package app.diagram.dependency;

import cb.petal.List;
import cb.petal.Location;
import cb.petal.PetalObject;
import cb.petal.UsesRelationship;
import cb.petal.UsesView;
import cb.petal.View;

import java.awt.Point;
import java.util.Vector;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.diagram.Connector;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;

/**
 * Imports a uses relationship as a dependency.
 */
public class DependencyImporter2 extends PetalShapeMapper {
    /**
     * Set in createShape; initShape gives it a target element.
     */
    private Relationship2 dependencyModel;
    /**
     * Kept so that initShape and finishShape can read the supplier quidu.
     */
    private UsesRelationship relationship;

    @Override
    public ModelElement3 getModelElement() {
        return dependencyModel;
    }
    
    @Override
    public void createShape(ModelRepository2 modelrepository, DiagramModel2 parentDiagramModel,
                            ControllerRegistry registry, PetalObject ve, PageListDelegate pageList) {
        relationship = (UsesRelationship) ve;
        dependencyModel = (Relationship2) modelrepository.createModelElement("Dependency", true);

        //set stereotypes
        addStereotypes(dependencyModel, modelrepository, relationship.getStereotype());
        
        setCommonProperties(relationship, dependencyModel, modelrepository, parentDiagramModel);
        setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2 modelrepository, DiagramModel2 parentDiagramModel,
    						ControllerRegistry registry, PetalObject ve, PageListDelegate pageList) 
    {
        UsesView usesView = (UsesView) ve;
        // A new connector is created for each call; putViewShape ties it to this view so
        // finishShape can find it again through findShapeByTag.
        Connector dependencyShape = (Connector)
        								ModelRegistry.getInstance().createShape("Dependency");
        
        putViewShape(usesView, dependencyShape);
        
        Vector points = new Vector();
        
        // copy points
        List vertices = (List)usesView.getProperty("vertices");
        // A view without vertices yields a connector with no points added.
        if (vertices != null) {
            int len = vertices.size();
            
            for (int i=0; i < len; i++) {
                Location location = (Location)vertices.get(i);
                // Each coordinate is divided by 3.125 and truncated; for example, the vertex
                // (3125, 6250) becomes the point (1000, 2000).
                int x = (int)(location.getFirstValue() / 3.125);
                int y = (int)(location.getSecondValue() / 3.125);
                
                points.add(new Point(x, y));
            }
        }
        
        int len = points.size();
        
        if (len > 0) {
            Point[] pnts = new Point[len];
            points.toArray(pnts);
            
            // Points are added in the same order as the petal vertices, first to last.
            for (int i = 0; i < len; i++) {
                dependencyShape.addPoint(pnts[i]);
            }
        }
        
        applyShapeProperties(usesView, usesView.getLabel(), dependencyModel, 
        							dependencyShape, modelrepository, parentDiagramModel);
        setLocked(true);
    }
    
    @Override
    public void initShape(ControllerRegistry registry, PageListDelegate pageList) {
        String supplierId = relationship.getQuidu();

        // Requires a mapper under the quidu whose model element is a Classifier; there is no null
        // check here.
        PetalShapeMapper supplierMapper = registry.getByKey(supplierId);
        Classifier supplierModel = (Classifier) supplierMapper.getModelElement();
        dependencyModel.setTargetElement(supplierModel);
        
        setFilled(true);
    }
    
    @Override
    public void finishShape(ControllerRegistry registry, PageListDelegate pageList) {
        reassociateShapes(dependencyModel);
        PetalShapeMapper supplierMapper = registry.getByKey(relationship.getQuidu());

        // Link each view's connector to the supplier's shape
        View[] views = getViews();
        // A null view array leaves the loop with zero passes.
        int len = views != null ? views.length : 0;

        for (int i = 0; i < len; i++) {
            UsesView depView = (UsesView) views[i];
            Connector depShape = (Connector) findShapeByTag(depView.getTag());
            // The view's supplier tag picks the matching shape among those held by the supplier
            // mapper.
            int supId = depView.getSupplier().getValue();
            DiagramNode supShape = 
            	(DiagramNode) supplierMapper.findShapeByTag(supId);
            // The supplier is attached at the end node; RealizationImporter attaches its supplier
            // at the start node instead.
            depShape.setEndNode(supShape);
        }
        setExpanded(true);
    }
}
