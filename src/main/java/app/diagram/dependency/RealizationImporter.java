/*
 * Turns a petal realize relationship into a "Realization" model element with one connector per
 * view. createShape creates the model with its stereotypes and stores the relationship.
 * updateShape builds a connector from each view's vertices, scaled and added in reverse order.
 * initShape sets the model's source to the classifier registered under the relationship's quidu,
 * and logs an error when nothing is registered there. finishShape then attaches each connector's
 * start node to the matching shape of that same mapper.
 */
package app.diagram.dependency;

import cb.petal.List;
import cb.petal.Location;
import cb.petal.PetalObject;
import cb.petal.RealizeRelationship;
import cb.petal.RealizeView;
import cb.petal.View;

import java.awt.Point;
import java.util.Vector;

import app.util.Logger;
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
 * Imports realization relationship
 */
public class RealizationImporter extends PetalShapeMapper {
    /**
     * Stored in createShape; initShape and finishShape both read its quidu.
     */
    private RealizeRelationship relationship;
    private Relationship2 realizationModel;
    
    @Override
    public ModelElement3 getModelElement() {
        return realizationModel;
    }
    
    @Override
    public void createShape(ModelRepository2 modelrepository, DiagramModel2 parentDiagramModel,
                            ControllerRegistry registry, PetalObject ve, PageListDelegate pageList) {
        relationship = (RealizeRelationship) ve;
        realizationModel = (Relationship2) modelrepository.createModelElement("Realization", true);

        //set stereotypes
        addStereotypes(realizationModel, modelrepository, relationship.getStereotype());        

        setCommonProperties(relationship, realizationModel, modelrepository, parentDiagramModel);
        setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2 modelrepository, DiagramModel2 parentDiagramModel,
    						ControllerRegistry registry, PetalObject ve, PageListDelegate pageList) {
        RealizeView realizeView = (RealizeView) ve;
        // One connector per view, registered through putViewShape so that finishShape can look it
        // up by the view's tag.
        Connector realizationShape = (Connector)ModelRegistry.getInstance().createShape("Realization");
        
        putViewShape(realizeView, realizationShape);
        
        Vector points = new Vector();
        
        // copy points
        List vertices = (List)realizeView.getProperty("vertices");
        if (vertices != null) {
            int len = vertices.size();
            
            for (int i=0; i < len; i++) {
                Location location = (Location)vertices.get(i);
                // Coordinates are scaled by 1/3.125 and truncated; for example, 1000 becomes 320.
                int x = (int)(location.getFirstValue() / 3.125);
                int y = (int)(location.getSecondValue() / 3.125);
                
                points.add(new Point(x, y));
            }
        }
        
        int len = points.size();
        
        if (len > 0) {
            Point[] pnts = new Point[len];
            points.toArray(pnts);
            
            // Vertices are added last to first, so petal vertices A, B, C become connector points
            // C, B, A.
            for (int i = len - 1; i >= 0; i--) {
                realizationShape.addPoint(pnts[i]);
            }
        }
        applyShapeProperties(realizeView, realizeView.getLabel(), realizationModel, 
        							realizationShape, modelrepository, parentDiagramModel);
        setLocked(true);
    }
    
    @Override
    public void initShape(ControllerRegistry registry, PageListDelegate pageList) {
        String concreteId = relationship.getQuidu();
        PetalShapeMapper concreteMapper = registry.getByKey(concreteId);
        
        // An unresolved quidu is logged, and the model's source element is left unset.
        if (concreteMapper != null) {
            Classifier concreteModel = (Classifier) concreteMapper.getModelElement();
            realizationModel.setSourceElement(concreteModel);
        } else {
            Logger.error("Can't resolve realize relationship: " + concreteId);
        }
        
        setFilled(true);
    }
    
    @Override
    public void finishShape(ControllerRegistry registry, PageListDelegate pageList) {
        reassociateShapes(realizationModel);
        // As in initShape, an unresolved quidu is tolerated; the views are then left unlinked.
        PetalShapeMapper abstractMapper = registry.getByKey(relationship.getQuidu());
        
        // Link each view's connector to the supplier's shape
        View[] views = getViews();
        
        // Linking needs both views and a resolved mapper; if either is missing, no start node is
        // set.
        if (views != null && abstractMapper != null) {
            int count = views.length;
            for (int i = 0; i < count; i++) {
                RealizeView inhView = (RealizeView) views[i];
                Connector inhShape = (Connector) findShapeByTag(inhView.getTag());
                int supId = inhView.getSupplier().getValue();
                DiagramNode supShape = (DiagramNode) abstractMapper.findShapeByTag(supId);
                // The shape from the quidu mapper becomes the start node, matching initShape,
                // which uses the same classifier as the source element.
                inhShape.setStartNode(supShape);
            }
        }
        setExpanded(true);
    }
}
