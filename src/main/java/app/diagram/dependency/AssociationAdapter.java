package app.diagram.dependency;

import cb.petal.Association;
import cb.petal.AssociationViewNew;
import cb.petal.List;
import cb.petal.Location;
import cb.petal.PetalObject;
import cb.petal.Role;
import cb.petal.RoleView;
import cb.petal.View;

import java.awt.Point;
import java.util.Vector;

import app.diagram.Connector;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.mapping.listener.PageListDelegate;

/**
 * Maps an association and its two roles. createShape registers the roles, initShape links the
 * model ends by role quid, and finishShape connects the shape ends, finishing the class mappers
 * first when needed.
 */
public class AssociationAdapter extends PetalShapeMapper {
    private Association     association;
    private AssociationLink    modelAssociation;
    private Role            firstRole;
    private Role            secondRole;
    private String          firstQuid;
    private String          secondQuid;

    public AssociationAdapter() {
    }

    @Override
    public ModelElement3 getModelElement() {
        return modelAssociation;
    }

    @Override
    public void createShape(ModelRepository2             model, 
						  DiagramModel2    diagram, 
						  ControllerRegistry registry,
						  PetalObject        source,
						  PageListDelegate         pages) {
        // La variable con la que Rose asocia el modelo con la vista
        association      = (Association)source;

        // Crea el modelo de la relación
        modelAssociation = (AssociationLink)model.createElement("Association", true);

		addStereotypes(modelAssociation, model, association.getStereotype());

        // Obtiene el primer rol de la relación
        firstRole        = association.getFirstRole();

        // Obtiene los modelos correspondientes a cada rol
        registry.create(firstRole, model, diagram, pages);

        //
        // Obtiene el segundo rol de la relación
        //
        secondRole       = association.getSecondRole();
        // Obtiene los modelos correspondientes a cada rol
        registry.create(secondRole, model, diagram, pages);

        // Guarda los quids de cada rol
        firstQuid  = firstRole.getQuid();
        // secondRole may be null; secondQuid then stays null.
        if (secondRole != null) secondQuid = secondRole.getQuid();

        // Establece las propiedades correspondientes al modelo de datos
		setCommonProperties(association, modelAssociation, model, diagram);
						  
		setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2             model, 
							DiagramModel2    diagram, 
							ControllerRegistry registry, 
							PetalObject        source,
							PageListDelegate         pages) {
		AssociationViewNew view = (AssociationViewNew)source;
		Connector          shape = (Connector)ModelRegistry.getInstance().newShape("Association");

		putViewShape(view, shape);

		//
		// Establece los vertices de la ligadura uniendo el arreglo de vertices tanto
		// de la parte inicial, como la final de la ligadura
		//

		RoleView                  roleView;
		List                      listPoints;
		// The second role's vertices are collected in reverse, then the first role's in order,
		// giving one continuous path; points shared by both lists become duplicates that are
		// handled below.
		Vector<Point>             vector = new Vector();

		//
		// El rol del comando que ejerce la acción
		//
		roleView   = view.getSecondRoleView();

		// Guarda la la información correspondiente a los puntos por los que paso la
		// ligadura
		listPoints = roleView.getVertices();

		if (listPoints != null) {
			// Guarda los vertices en orden inverso
			for (int i = listPoints.size()-1; i >= 0; --i) {
				Location    loc = (Location)listPoints.get(i);
				double      x   = loc.getFirstValue();
				double      y   = loc.getSecondValue();

				// Establece el vertice en la lista de vertices temporal de la ligadura
				double p_x = (x  / 3.125);
				// e.g. a vertex at (625, 312.5) becomes the point (200, 100).
				double p_y = (y  / 3.125);

				vector.add(new Point((int)p_x, (int)p_y));
			}
		}

		//
		// El rol del comando que es ejecutado por la acción
		//
		roleView = view.getFirstRoleView();

		// Guarda la la información correspondiente a los puntos por los que paso la
		// ligadura
		listPoints = roleView.getVertices();

		if (listPoints != null) {
			int lim_t = listPoints.size();

			for (int i = 0; i < lim_t; i++) {
				Location    loc = (Location)listPoints.get(i);
				double      x   = loc.getFirstValue();
				double      y   = loc.getSecondValue();

				// Establece el vertice en la lista de vertices temporal de la ligadura
				double p_x = (x  / 3.125);
				double p_y = (y  / 3.125);

				vector.add(new Point((int)p_x, (int)p_y));
			}
		}

		// Elimina los vertices repetidos
		// Debe ser hecha de tras para adelante para evitar problemas en el contador: 
		for (int i = vector.size()-1; i >= 0; --i) {
			// For a point that appears more than once, every copy is removed, not all but one;
			// e.g. [A, B, A] becomes [B].
			boolean removed;

			// Toma el punto a analizar
			Point pp = vector.get(i);

			// Revisa la lista de puntos para ver si todavía hay repetidos.
			removed = false;
			int q_i = vector.indexOf(pp);

			while (q_i >= 0 && q_i != i) {
				// El punto fue removido
				removed = true;

				// Remueve el dato de la lista
				vector.remove(q_i);

				// Forza a que mire la correspondencia del valor
				q_i = vector.indexOf(pp);			
			}

			// Si hubo repetición remueve uno de los puntos
			if (removed) vector.remove(pp);

			// Arregla el contador
			if (i > (vector.size()-1)) i = vector.size()-1;
		}

		// Escoge la conexión con las coordenadas adecuadas
		int      lim_t= vector.size();
		// If no vertices remain, the array is empty and no points are added.
		Point    pp[] = new Point[lim_t];

		vector.toArray(pp);

		// Modifica los vertices internos de la liga.
		for (int i=lim_t-1; i>=0; --i) {
			// Establece el punto en la ligadura
			shape.addPoint(pp[i]);
		}

		// agrega las propiedades correspondientes al modelo
		applyShapeProperties(view, view.getLabel(), modelAssociation, shape, model, diagram);

		// Obtiene los modelos correspondientes a cada rol
		registry.create(view.getFirstRoleView().getReferencedObject(), model, diagram, pages);

		// The referenced objects of both roles are registered before the role views themselves.
		registry.create(view.getSecondRoleView().getReferencedObject(), model, diagram, pages);

		// Guarda los roles respectivos
		registry.create(view.getFirstRoleView(), model, diagram, pages);

		registry.create(view.getSecondRoleView(), model, diagram, pages);

		setLocked(true);
	}

	@Override
	public void initShape(ControllerRegistry     registry, PageListDelegate pages) {
		PetalShapeMapper shapeMapper;
		RelationshipEnd2     end;

		// An end is set only when a mapper is registered under the role's quid; otherwise the
		// association stays without that end.
		if (firstRole != null) {
			shapeMapper = registry.getByKey(firstRole.getQuid());

			if (shapeMapper != null) {
				end = (RelationshipEnd2)shapeMapper.getModelElement();

				// Establece el inicio de la relación
				modelAssociation.setFrom(end);
			}
		}

		if (secondRole != null) {
			shapeMapper = registry.getByKey(secondRole.getQuid());

		  if (shapeMapper != null) {
				end = (RelationshipEnd2)shapeMapper.getModelElement();

				// Establece el final de la relación
				modelAssociation.setTo(end);
			}
		}

        // La forma esta lista para ser mostrada en la vista
        setFilled(true);
	}

    @Override
    public void finishShape(ControllerRegistry registry, PageListDelegate pages) {
        // Establece el elemento del modelo de datos
        setModelElement(modelAssociation);

        // Obtiene las vistas de la relación
        View view_list[] = getViews();

		if (view_list != null) {
			AssociationViewNew view;
			PetalShapeMapper   fromMapper;
			PetalShapeMapper   toMapper;
			DiagramNode        fromNode;
			DiagramNode        toNode;
			Connector          shape;
			String             fromClass;
			String             toClass;

			// Revisa la lista de todas las ligas
			for (int i=0, lim_t=view_list.length; i<lim_t; i++) {
				view  = (AssociationViewNew)view_list[i];
				shape = (Connector)findShapeByTag(view.getTag());

				// Obtiene el quidu de la clase del rol inicial de la relación
				fromClass  = ((AssociationEndImporter)registry.getByKey(view.getFirstRoleView().getQuidu())).getSource().getQuidu();
				fromMapper = registry.getByKey(fromClass);

				// Si el mapper no fue finalizado ahora es el momento de hacerlo
				if (!fromMapper.isExpanded()) {
					// The class mapper is finished early so its shapes exist before
					// findShapeByTag; the isExpanded check keeps it from being finished twice.
					fromMapper.finishShape(registry, pages);
				}

				// Obtiene el quidu de la clase del rol final de la relación
				toClass  = ((AssociationEndImporter)registry.getByKey(view.getSecondRoleView().getQuidu())).getSource().getQuidu();
				toMapper = registry.getByKey(toClass);

				// Si el mapper no fue finalizado ahora es el momento de hacerlo
				if (!toMapper.isExpanded()) {
					toMapper.finishShape(registry, pages);
				}

				// Obtiene los tag de los connectores en las dos partes
				int supp = view.getFirstRoleView().getSupplier().getValue();
				// Each role view's supplier tag names the node at that end.
				int clie = view.getSecondRoleView().getSupplier().getValue();

				// Obtiene la conexión con la que se conecto
				fromNode = (DiagramNode)fromMapper.findShapeByTag(supp);
				toNode   = (DiagramNode)toMapper.findShapeByTag(clie);

				// Observe que el quidu del cliente de la relación puede estar en la parte inicial o final
				// de la relación. Depende como haya sido dibujada.
				// Establece la parte inicial de la relación
				if (association.getFirstRole().getQuidu().equalsIgnoreCase(fromClass)) {
					shape.setStartNode(fromNode);
				} else if (association.getFirstRole().getQuidu().equals(toClass)) {
					shape.setStartNode(toNode);

					// Obtiene los puntos de la relación
					final Point[] vertexList = shape.getPoints();

					// Limpia el vector de puntos
					shape.clearPoints();

					// Agrega al punto al revez
					for (int j = vertexList.length-1; j >= 0; --j) {
						shape.addPoint(vertexList[j]);
					}
				}

				// Establece la parte final de la relación
				if (association.getSecondRole().getQuidu().equals(fromClass)) {
					shape.setEndNode(fromNode);
				} else if (association.getSecondRole().getQuidu().equalsIgnoreCase(toClass)) {
					shape.setEndNode(toNode);
				}
			}
        }

        // La forma esta lista para ser mostrada en la vista
        setExpanded(true);
    }
}
