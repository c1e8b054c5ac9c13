/*
 * Turns a Rose inheritance relationship and its views into a Generalization element and
 * connectors. createShape builds the element with its stereotypes and common properties.
 * updateShape creates a connector for each view, copying vertices and label. initShape sets the
 * element's source to the model element of the mapper named by the relationship's quidu.
 * finishShape finishes that mapper if needed and attaches the supplier end of each connector. Only
 * source and supplier are set here; the target and client are set by ClassImporter.initShape,
 * which walks a class's superclasses list.
 */
package app.diagram.dependency;

import cb.petal.InheritView;
import cb.petal.InheritanceRelationship;
import cb.petal.List;
import cb.petal.Location;
import cb.petal.PetalObject;
import cb.petal.View;

import java.awt.Point;
import java.util.Vector;

import app.diagram.Connector;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.mapping.listener.PageListDelegate;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.util.Logger;

/**
 *  Class used to convert InheritView from Rational Rose representation into a
 *  generalization connector
 *
 */
public class GeneralizationImporter extends PetalShapeMapper {

    /**
     * Set by createShape; initShape and finishShape read its quidu, so createShape must run first.
     */
    private InheritanceRelationship relationship;
    private Relationship2 element;

    /**
     * @see app.petal.PetalShapeMapper#getModelElement()
     */
    @Override
    public ModelElement3 getModelElement() {
        return element;
    }

    /**
     * @see app.petal.PetalShapeMapper#createShape(app.model.ModelRepository2,
     *      app.diagram.DiagramModel2, app.petal.ControllerRegistry,
     *      cb.petal.PetalObject, app.mapping.listener.PageListDelegate)
     */
    @Override
    public void createShape(ModelRepository2 repository, DiagramModel2 model, ControllerRegistry controllers,
            PetalObject object, PageListDelegate pages) {
        relationship = (InheritanceRelationship) object;
        element = (Relationship2) repository.getModel("Generalization", true);

        addStereotypes(element, repository, relationship.getStereotype());

        //Set common properties which are shared by all models.
        setCommonProperties(relationship, element, repository, model);
        setResizable(true);
    }

    /**
     * @see app.petal.PetalShapeMapper#updateShape(app.model.ModelRepository2,
     *      app.diagram.DiagramModel2, app.petal.ControllerRegistry,
     *      cb.petal.PetalObject, app.mapping.listener.PageListDelegate)
     */
    @Override
    public void updateShape(ModelRepository2 repository, DiagramModel2 model, ControllerRegistry controllers,
            PetalObject object, PageListDelegate pages) {

        InheritView view = (InheritView) object;
        Connector connector = (Connector) ModelRegistry.getInstance().create("Generalization");

        putViewShape(view, connector);

        //update verticies if any
        Vector list = new Vector();

        List vertices = (List) view.getProperty("vertices");
        if (vertices != null) {
            for (int i = 0, len = vertices.size(); i < len; i++) {
                Location loc = (Location) vertices.get(i);
                // Same scaling as in DependencyImporter: each coordinate is divided by 3.125 and
                // truncated, so 10 becomes 3.
                int xval = (int) (loc.getFirstValue() / 3.125);
                int yval = (int) (loc.getSecondValue() / 3.125);
                list.add(new Point(xval, yval));
            }
        }

        int nPoints = list.size();
        if (nPoints > 0) {
            Point[] points = new Point[nPoints];
            list.toArray(points);
            // Points are added from the last vertex to the first, so vertices A, B, C reach the
            // connector as C, B, A.
            for (int i = points.length - 1; i >= 0; --i) {
                connector.addPoint(points[i]);
            }
        }

        applyShapeProperties(view, view.getLabel(), element, connector, repository, model);

        setLocked(true);
    }

    /**
     *  Complete the mapping of this shape and perform any post mapping
     *  initialization, such as establishing associations
     *
     * @param controllers
     * @param pages
     */
    @Override
    public void initShape(ControllerRegistry controllers, PageListDelegate pages) {
        String quidu = relationship.getQuidu();
        // A quidu with no registered mapper is logged and leaves the source unset rather than
        // stopping the import.
        PetalShapeMapper controller = controllers.getByKey(quidu);

        if (controller != null) {
            Classifier source = (Classifier) controller.getModelElement();
            element.setSource(source);
        } else {
            Logger.logError("Can't resolve inheritance relationship: " + quidu);
        }

        setFilled(true);
    }

    /**
     * @see app.petal.PetalShapeMapper#finishShape(app.petal.ControllerRegistry,
     *      app.mapping.listener.PageListDelegate)
     */
    @Override
    public void finishShape(ControllerRegistry controllers, PageListDelegate pages) {
        reassociateShapes(element);

        PetalShapeMapper mapper = controllers.getByKey(relationship.getQuidu());
        // As in initShape, an unresolved quidu is logged and does not stop the import.
        if (mapper == null) {
            Logger.logError("Can't resolve inheritance relationship: " + relationship.getQuidu());
            setExpanded(true);
            return;
        }
        // The quidu end's mapper is finished first, so it has completed before its shapes serve as
        // connector ends; isExpanded prevents a second run.
        if (!mapper.isExpanded()) {
            mapper.finishShape(controllers, pages);
        }

        View[] viewList = getViews();
        View v;

        if (viewList != null) {
            for (int i = 0, len = viewList.length; i < len; i++) {
                v = viewList[i];

                InheritView iv = (InheritView) v;
                Connector connector = (Connector) findShapeByTag(iv.getTag());

                // The supplier tag is resolved only among the quidu end's shapes; a tag that
                // mapper does not own gives a null supplier.
                DiagramNode source = (DiagramNode) mapper.findShapeByTag(iv.getSupplier().getValue());
                connector.setSupplier(source);
            }
        }

        // Also reached early above when the quidu cannot be resolved, so other mappers see this
        // one as finished either way.
        setExpanded(true);
    }
}
