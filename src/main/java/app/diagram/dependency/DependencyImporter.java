/*
 * Turns a Rose dependency relationship and its views into an Include, Extend or Dependency model
 * element and matching connectors. createShape picks the element type from the stereotype and
 * stores the relationship and element in the two fields. updateShape builds a connector for each
 * view from that element's type and copies its vertices and label. initShape resolves both ends
 * through the controller registry and sets source and target according to the type. finishShape
 * makes sure the quidu end's mapper is finished, then attaches each connector to the shapes at its
 * ends; it and initShape read both fields, so createShape must run before them.
 */
package app.diagram.dependency;

import cb.petal.DependencyRelationship;
import cb.petal.DependencyView;
import cb.petal.ItemLabel;
import cb.petal.List;
import cb.petal.Location;
import cb.petal.PetalObject;
import cb.petal.QuidObject;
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
import app.shapes.Actor;

/**
 *  Class used to convert DependencyRelationship from Rational Rose into a
 *  connector; include and extend stereotypes become Include and Extend
 *  relationships
 *
 */
public class DependencyImporter extends PetalShapeMapper {

    /**
     * Set by createShape; its quidu names one end of the relationship and its parent's quid names
     * the other.
     */
    private DependencyRelationship relationship;
    /**
     * Built by createShape; its model type decides the connector kind in updateShape and the
     * direction of the ends in initShape.
     */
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

        relationship = (DependencyRelationship) object;

        String relationshipStereotype = relationship.getStereotype();

        //extend is only kept between use cases
        if ("extend".equalsIgnoreCase(relationshipStereotype)) {
            // Both ends are looked up. If either resolves to a mapper other than a
            // UseCaseImporter, the stereotype is cleared and the relationship falls through to a
            // plain Dependency. An end that resolves to no mapper does not clear it. For example,
            // an extend whose quidu end is mapped by a ClassImporter becomes a Dependency.
            PetalShapeMapper mapper = controllers.getByKey(relationship.getQuidu());
            PetalShapeMapper parentMapper = controllers.getByKey(((QuidObject) relationship.getParent()).getQuid());

            if (mapper != null && !(mapper instanceof UseCaseImporter)) {
                relationshipStereotype = "";
            }
            if (parentMapper != null && !(parentMapper instanceof UseCaseImporter)) {
                relationshipStereotype = "";
            }
        }

        // The comparison ignores case, so "Include" and "INCLUDE" both give an Include element; a
        // null stereotype matches neither branch and gives a Dependency.
        if ("include".equalsIgnoreCase(relationshipStereotype)) {
            element = (Relationship2) repository.getModel("Include", true);
        } else if ("extend".equalsIgnoreCase(relationshipStereotype)) {
            element = (Relationship2) repository.getModel("Extend", true);
        } else {
            element = (Relationship2) repository.getModel("Dependency", true);

            //only dependency relationships get stereotypes
            addStereotypes(element, repository, relationshipStereotype);
        }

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

        View view = (View) object;

        Connector connector;

        // The connector kind follows the element's model type; if createShape never ran and
        // element is null, a Dependency connector is used.
        if (element != null) {
            String type = element.getModelType();

            if ("Extend".equals(type)) {
                connector = (Connector) ModelRegistry.getInstance().create("Extend");
            } else if ("Include".equals(type)) {
                connector = (Connector) ModelRegistry.getInstance().create("Include");
            } else {
                connector = (Connector) ModelRegistry.getInstance().create("Dependency");
            }
        } else {
            connector = (Connector) ModelRegistry.getInstance().create("Dependency");
        }

        putViewShape(view, connector);

        //update verticies if any
        Vector list = new Vector();

        List vertices = (List) view.getProperty("vertices");
        if (vertices != null) {
            for (int i = 0, len = vertices.size(); i < len; i++) {
                Location loc = (Location) vertices.get(i);
                // Each coordinate is divided by 3.125 and truncated by the int cast, so a vertex
                // at (625, 100) becomes the point (200, 32).
                int xval = (int) (loc.getFirstValue() / 3.125);
                int yval = (int) (loc.getSecondValue() / 3.125);
                list.add(new Point(xval, yval));
            }
        }

        int nPoints = list.size();
        if (nPoints > 0) {
            Point[] points = new Point[nPoints];
            list.toArray(points);
            // Points are added in the order the vertices are listed, unlike
            // GeneralizationImporter, which adds them in reverse.
            for (int i = 0; i < nPoints; i++) {
                connector.addPoint(points[i]);
            }
        }

        ItemLabel label = null;

        //only dependency views carry a label
        if ((Object) view instanceof DependencyView) {
            label = ((DependencyView) (Object) view).getLabel();
        }

        // label stays null for views other than DependencyView.
        applyShapeProperties(view, label, element, connector, repository, model);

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
        // The quidu end is resolved without a guard, while a failure to resolve the parent end is
        // logged and leaves target null.
        Classifier source = (Classifier) controllers.getByKey(relationship.getQuidu()).getModelElement();
        Classifier target = null;

        try {
            target = (Classifier) controllers.getByKey(((QuidObject) relationship.getParent()).getQuid()).getModelElement();
        } catch (Exception e) {
            //the parent may not resolve
            Logger.logException(e);
        }

        //the direction depends on the relationship type
        if (element.getModelType().equals("Extend")) {
            // For Extend the quidu end is the source and the parent the target. For Include and
            // Dependency this is reversed, so a dependency owned by class A that names B by quidu
            // gets source A and target B. A null target leaves that end unset.
            element.setSource(source);

            if (target != null) {
                element.setTarget(target);
            }
        } else {
            element.setTarget(source);

            if (target != null) {
                element.setSource(target);
            }
        }

        setFilled(true);

    }

    /**
     *  Re-associates the shapes and links each connector to the shapes at
     *  its ends.
     *
     * @param controllers
     * @param pages
     */
    @Override
    public void finishShape(ControllerRegistry controllers, PageListDelegate pages) {
        reassociateShapes(element);

        PetalShapeMapper mapper = controllers.getByKey(relationship.getQuidu());
        // The quidu end's mapper is finished first, so it has completed before its shapes serve as
        // connector ends; isExpanded keeps it from being finished twice.
        if (!mapper.isExpanded()) {
            mapper.finishShape(controllers, pages);
        }

        View[] viewList = getViews();
        View v;

        if (viewList != null) {
            // Looked up once outside the loop; a null parent mapper leaves the parent-side end of
            // every connector unset.
            PetalShapeMapper parentMapper = controllers.getByKey(((QuidObject) relationship.getParent()).getQuid());
            for (int i = 0, len = viewList.length; i < len; i++) {
                v = viewList[i];

                Connector connector = (Connector) findShapeByTag(v.getTag());

                // The supplier end is looked up in the mapper of the quidu end and the client end in
                // the mapper of the parent; an end its mapper does not own becomes null.
                DiagramNode source = (DiagramNode) mapper.findShapeByTag(
                        v.getSupplier().getValue());
                if ((Object) connector instanceof Actor) {
                    connector.setSupplier(source);
                } else {
                    connector.setClient(source);
                }
                // A view without a client reference only gets its quidu-side end attached.
                if (v.getClient() != null) {
                    DiagramNode target = parentMapper == null ? null : (DiagramNode) parentMapper.findShapeByTag(
                            v.getClient().getValue());
                    if (target != null) {
                        if ((Object) connector instanceof Actor) {
                            connector.setClient(target);
                        } else {
                            connector.setSupplier(target);
                        }
                    }
                }
            }
        }

        // Marks this mapper as finished, which other mappers check through isExpanded before
        // calling finishShape on it.
        setExpanded(true);
    }
}
