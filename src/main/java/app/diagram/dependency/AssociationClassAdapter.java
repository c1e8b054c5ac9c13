package app.diagram.dependency;

import cb.petal.AssocAttachView;
import cb.petal.List;
import cb.petal.Location;
import cb.petal.PetalObject;
import cb.petal.View;

import java.awt.Point;
import java.util.Vector;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.mapping.listener.PageListDelegate;

/**
 * Maps an association-class attachment to a Connector shape and an AssociationClass relationship.
 * createShape must run before finishShape, because finishShape reads attachView and relationship.
 */
public class AssociationClassAdapter extends PetalShapeMapper {
    private AssocAttachView   attachView;
    private Relationship2         relationship;

    public AssociationClassAdapter() {
    }

    @Override
    public ModelElement3 getModelElement() {
        return relationship;
    }

    @Override
    public void createShape(ModelRepository2             model, 
						  DiagramModel2    diagram, 
						  ControllerRegistry registry,
						  PetalObject        source,
						  PageListDelegate         pages) {
        // La variable con la que Rose asocia el modelo con la vista
        attachView   = (AssocAttachView) source;
        // Crea el modelo 
        relationship = (Relationship2) model.createElement("AssociationClass", true);

        // Agrega las propiedades correspondientes al modelo de datos
		setCommonProperties(attachView, relationship, model, diagram);

		setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2             model, 
							DiagramModel2    diagram, 
							ControllerRegistry registry, 
							PetalObject        source,
							PageListDelegate         pages) {
		AssocAttachView view = (AssocAttachView)source;
		// A new Connector is made for each view; putViewShape ties it to the view so finishShape
		// can find it later by the view's tag.
		Connector      shape = (Connector)ModelRegistry.getInstance().newShape("AssociationClass");

		//
		// views
		//
		putViewShape(view, shape);

		//
		// vertices
		//
		Vector          vv = new Vector();
		List ll = (List)view.getProperty("vertices");

		// A view without a "vertices" property gives a connector with no intermediate points.
		if (ll!= null) {
			int size = ll.size();

			for (int i=0; i<size; i++) {
				Location loc = (Location)ll.get(i);
				// Each coordinate is divided by 3.125 and truncated toward zero; e.g. 312.5
				// becomes 100 and 10 becomes 3.
				int      p_x = (int)(loc.getFirstValue()  / 3.125);
				int      p_y = (int)(loc.getSecondValue() / 3.125);

				vv.add(new Point(p_x, p_y));
			}
		}

		int size = vv.size();

		if (size > 0) {
			Point _pp[] = new Point[size];

			vv.toArray(_pp);

			// Points are added last to first, so the connector holds them in reverse of the stored
			// vertex order.
			for (int i=size-1; i>=0; --i) {
				shape.addPoint(_pp[i]);
			}
		}

		applyShapeProperties(view, null, relationship, shape, model, diagram);

		setLocked(true);
	}

    @Override
    public void initShape(ControllerRegistry registry, PageListDelegate pages) {
        // La forma esta lista para ser mostrada en la vista
        setFilled(true);
    }

    @Override
    public void finishShape(ControllerRegistry registry, PageListDelegate pages) {
        // Establece el elemento del modelo de datos
        setModelElement(relationship);

        // Obtiene los tag de los comandos conectados en ambos extremos
        int tag_cl = attachView.getClient().getValue();
        // Both tags must be registered, since the findByTag results are dereferenced without a
        // null check.
        int tag_su = attachView.getSupplier().getValue();

        // Obtiene la información correspondientes a las vistas de las relaciones
        PetalShapeMapper   cachedClient = registry.findByTag(tag_cl);
        PetalShapeMapper   cachedSuppli = registry.findByTag(tag_su);

        // Liga las respectivas conexiones.
        View view_list[] = getViews();

        if (view_list != null) {
            // Revisa la lista de todas las ligas
            for (int i=0; i<view_list.length; i++) {
                // Client and supplier are set on every pass from the same cached mappers, so their
                // final values do not depend on which view is processed last.
                Connector shape = (Connector)findShapeByTag(((AssocAttachView)view_list[i]).getTag());

                // Escoge el tipo de conexión del comando.
                DiagramElement element = cachedSuppli.findShapeByTag(tag_su);

                // An element that is neither a node nor a connector leaves this end unattached and
                // the supplier unset.
                if (element instanceof DiagramNode) {
                    // Conecta la parte final de la ligadura
                    shape.setEndNode((DiagramNode)element);

                    // Conecta la relación con el destino
                    relationship.setSupplier((Classifier)cachedSuppli.getModelElement());
                } else if (element instanceof Connector) {
                    // Conecta la parte final de la ligadura
                    shape.setEndConnector((Connector)element);

                    // Conecta la relación con el destino
                    relationship.setSupplier((Classifier)cachedSuppli.getModelElement());
                }

                // Escoge el tipo de conexión del comando en el origen.
                element = cachedClient.findShapeByTag(tag_cl);

                if (element instanceof DiagramNode) {
                    // Conecta la parte inicial de la ligadura
                    shape.setStartNode((DiagramNode)element);

                    // Conecta la relación con el origen
                    relationship.setClient((Classifier)cachedClient.getModelElement());
                } else if (element instanceof Connector) {
                    // Conecta la parte inicial de la ligadura
                    shape.setStartConnector((Connector)element);

                    // Conecta la relación con el origen
                    relationship.setClient((Classifier)cachedClient.getModelElement());
                }
            }
        }
        // La forma esta lista para ser mostrada en la vista
        setExpanded(true);
    }
}
