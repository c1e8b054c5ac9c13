package app.diagram.dependency;

import cb.petal.CategoryView;
import cb.petal.ClassCategory;
import cb.petal.DependencyRelationship;
import cb.petal.DependencyView;
import cb.petal.Diagram;
import cb.petal.ImportView;
import cb.petal.List;
import cb.petal.PetalObject;
import cb.petal.RealizeRelationship;
import cb.petal.RealizeView;
import cb.petal.StateMachine;
import cb.petal.View;
import cb.petal.VisibilityRelationship;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.connector.ConnectorGroup;
import app.petal.ControllerRegistry;
import app.petal.ItemListMapper;
import app.petal.PetalShapeMapper;
import app.petal.QuidFinder;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.mapping.listener.PageListDelegate;

/**
 * Maps a class category to a Package or a Subsystem. createShape can also be reached from
 * updateShape when only a view was found, so it must take effect only once.
 */
public class ClassCategoryAdapter extends PetalShapeMapper {
    private ClassCategory                   category;
    private Classifier                  modelPackage;
    private DependencyRelationship[]        dependencies;
    private VisibilityRelationship[]        visibilities;
    private RealizeRelationship[]           realizations;

    public ClassCategoryAdapter() {
    }

    @Override
    public ModelElement3 getModelElement() {
        return modelPackage;
    }

    @Override
    public void createShape(ModelRepository2             model, 
							DiagramModel2  diagram,
							ControllerRegistry registry,
							PetalObject        source,
							  PageListDelegate         pages) {

        // This guard makes createShape run its body once, even when updateShape calls it again.
        if (modelPackage != null) return;

        // La variable con la que Rose asocia el modelo con la vista
        category = (ClassCategory)source;

        // Escoge el tipo de modelo según el estereotipo
        String      stereotype = category.getPropertyAsString("stereotype");

        // The stereotype "subsystem", in any case, gives a Subsystem with no stereotypes added;
        // anything else, including null, gives a Package that carries the stereotype.
        if ("subsystem".equalsIgnoreCase(stereotype)) {
            // Crea el modelo correspondiente a la categoria
            modelPackage = (Classifier)model.createElement("Subsystem", true);
        } else {
            // Crea el modelo correspondiente a la categoria
            modelPackage = (Classifier)model.createElement("Package", true);

            addStereotypes(modelPackage, model, stereotype);
        }

        //
        // Guarda cada una de los paquetes que son son visibles desde el
        // paquete actual
        //
        List            packList;
        DependencyRelationship  tmpRelation[] = null;

        // guarda cada una de las relaciones de dependencia
        packList = (List)category.getProperty("visible_modules");

        // A missing list leaves the array null, which initShape skips; an empty list gives an
        // empty array.
        if (packList != null) {
            // Escoge todas las relaciones de dependencia
            int size = packList.size();
            tmpRelation = new DependencyRelationship[size];

            for (int i = 0; i<size; i++) {
                // Each entry must be a DependencyRelationship, or the cast throws.
                tmpRelation[i]  = (DependencyRelationship)packList.get(i);
            }

            // Agrega las formas de las relaciones
            addShapes(packList, model, diagram, registry, pages);
        }

        // Asocia las relaciones de dependencias
        dependencies = tmpRelation;

        //
        // Guarda cada una de los paquetes que son son visibles desde el
        // paquete actual
        //
        VisibilityRelationship  expRelation[] = null;

        // guarda cada una de las realciones de exportación
        packList = (List)category.getProperty("visible_categories");

        if (packList != null) {
            // Escoge todas las categorias visibles desde él
            int size  = packList.size();
            expRelation = new VisibilityRelationship[size];

            for (int i = 0; i<size; i++) {
                expRelation[i]  = (VisibilityRelationship)packList.get(i);
            }

            // Agrega las formas de las relaciones
            addShapes(packList, model, diagram, registry, pages);
        }

        // Asocia las relaciones de exportación
        visibilities = expRelation;

        //
        // Guardar cada una de las interfaces que se requieren para poder
        // implementarse
        //
        RealizeRelationship  realRelation[] = null;

        // guarda cada una de las realciones
        packList = (List)category.getProperty("realized_interfaces");

        if (packList != null) {
            // Escoge todas las interfaces realizadas
            int size  = packList.size();
            realRelation = new RealizeRelationship[size];

            for (int i = 0; i<size; i++) {
                realRelation[i]  = (RealizeRelationship)packList.get(i);
            }

            // Agrega las formas de las relaciones
            addShapes(packList, model, diagram, registry, pages);
        }

        // Asocia las relaciones de realización
        realizations = realRelation;

        // Obtiene todos los modelos de la vista
        packList  = category.getLogicalModels();

        // Child models are added with modelPackage as their owner.
        if (packList != null) {
            // Guarda todos los modelos
            addChildModels(modelPackage, packList, model, diagram, registry, pages);
        }

        // Obtiene todas las presentaciones
        packList  = category.getLogicalPresentations();

        if (packList != null) {
            // Guarda todas las presentaciones
            addShapes(packList, model, diagram, registry, pages);
        }

        // Obtiene el diagrama de estado si existe
        StateMachine    machine = (StateMachine)category.getProperty("statemachine");

        // A state diagram whose mapper is not registered yet is skipped here.
        if (machine != null) {
            PetalObject           source1;
            List            diagramList;
            ItemListMapper   mapper;
            Diagram         diagram1;
            int                size;

            // Guarda la información
            registry.create(machine, model, diagram, pages);

            diagramList = (List)machine.getProperty("statediagrams");

            if (diagramList != null) {
                size = diagramList.size();

				if (size > 0) {
                	for (int i=0; i<size; i++) {
                 	   // Obtiene el diagrama
                   	   source1 = (PetalObject)diagramList.get(i);

                   		if (source1 instanceof Diagram) {
                        	diagram1     = (Diagram)source1;
                        	mapper       = (ItemListMapper)registry.getByKey(diagram1.getQuid());
                 
                        	if (mapper != null)
                            	mapper.linkSubDiagram(modelPackage, registry);
                        }
                 	}
				}
            }
        }

		// Agrega las propiedades correspondientes al modelo de datos
		setCommonProperties(category, modelPackage, model, diagram);

		setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2 model, 
							DiagramModel2 diagram, 
							ControllerRegistry registry, 
							PetalObject        source, 
							PageListDelegate         pages) {
		CategoryView view = (CategoryView)source;

		if (modelPackage == null) {
			if (category == null) {
				// When only a view is known, the category is looked up by the view's quidu in the
				// source tree.
				category = (ClassCategory)new QuidFinder(source).findByQuid(view.getQuidu());
			}

			if (category != null) {
				// Registering under the view's quidu lets later lookups by that quidu reach this
				// mapper.
				createShape(model, diagram, registry, category, pages);

				// Registra este mapper con el quidu de la vista
				registry.register(view.getQuidu(), this);
			}
		}

		// Escoge el tipo de representación que debe tener
        String stereotype = category == null ? null : category.getPropertyAsString("stereotype");

		// El tamaño asegura de que pueda entrar la categoria
		setDefaultHeight(95);
        // The defaults of 75 wide by 95 high are set before the shape is created.
        setDefaultWidth(75);
    
		DiagramNode shape;

		if ("subsystem".equalsIgnoreCase(stereotype)) {
			shape = (DiagramNode)ModelRegistry.getInstance().newShape("Subsystem");
		} else {
			shape = (DiagramNode)ModelRegistry.getInstance().newShape("Package");
		}

		// Establece la forma de acuerdo al tipo de paquete
		putViewShape(view, shape);

		// Agrega las propiedades correspondientes al modelo de datos
		applyShapeProperties(view, view.getLabel(), modelPackage, shape, model, diagram);

		setLocked(true);
	}

	@Override
    public void initShape(ControllerRegistry registry,
						  PageListDelegate pages) {

        Classifier              classifier;
        DependencyRelationship  tmpDepend[];
        VisibilityRelationship  tmpVisibility[];
        RealizeRelationship     tmpRealize[];

        tmpDepend = dependencies;
        classifier    = modelPackage;

        // Dependencies and visibilities make this package the client and attach each connector's
        // start to this package's node, found by the view's client tag.
        if (tmpDepend != null) {
            Relationship2         relation;
            PetalShapeMapper   mapper;
            Connector          shape;
            DiagramNode               diagramnode;
            DependencyView          relationship;

            // Guarda todas las conexiones
            for (DependencyRelationship dd:tmpDepend) {
                // Each relationship mapper must be registered; a missing one causes a null
                // dereference.
                mapper = registry.getByKey(dd.getQuid());
                relation = (Relationship2)mapper.getModelElement();
                relation.setClient(classifier);

                // Obtiene el elemento que representa la información
                 View viewTmp[] = mapper.getViews();

                // Lo que se hace es buscar el elemento gráfico que representa la información
                if (viewTmp != null) {
                    // Va obteniendo cada uno de los elementos
                    for (View tmpView:viewTmp) {
                        // Obtiene la información de la vista
                        relationship  = (DependencyView)tmpView;

                        int tag = relationship.getClient().getValue();

                        // Obtiene la información de conexión
                        shape = (Connector)mapper.findShapeByTag(relationship.getTag());
                        // Establece el nodo por el cual fue conectado
                        diagramnode = (DiagramNode)findShapeByTag(tag);
                        shape.setStartNode(diagramnode);
                    }
                }
            }
        }

        // Asocia las relaciones de visibilidad
        tmpVisibility = visibilities;
        classifier    = modelPackage;

        if (tmpVisibility != null) {
            Relationship2               vvRelation;
            VisibilityRelationship  vvVisibility;

            PetalShapeMapper   mapper;
            Connector          shape;
            DiagramNode               diagramNode;
            ImportView          relationShip;

            // Guarda todas las conexiones
            for (VisibilityRelationship tmpVisibility1 : tmpVisibility) {
                vvVisibility = tmpVisibility1;
                mapper = registry.getByKey(vvVisibility.getQuid());
                vvRelation = (Relationship2)mapper.getModelElement();
                vvRelation.setClient(classifier);

                // Obtiene el elemento que representa la información
                 View viewTmp[] = mapper.getViews();

                // Lo que se hace es buscar el elemento gráfico que representa la información
                if (viewTmp != null) {
                    // Va obteniendo cada uno de los elementos
                    for (View tmpView:viewTmp) {
                        // Obtiene la información de la vista
                        relationShip = (ImportView)tmpView;

                        int tag = relationShip.getClient().getValue();

                        // Obtiene la información de conexión
                        shape = (Connector)mapper.findShapeByTag(relationShip.getTag());
                        // Establece el nodo por el cual fue conectado
                        diagramNode = (DiagramNode)findShapeByTag(tag);
                        shape.setStartNode(diagramNode);
                    }
                }
            }
        }

        // Realizations also make this package the client, but they attach the connector's end, not
        // its start, to the package node.
        if (realizations != null) {
            // Asocia las relaciones de realización
            tmpRealize = realizations;
            classifier      = modelPackage;

            if (tmpRealize != null) {
                Relationship2          reRelation;
                RealizeView            reRealize;
                RealizeRelationship    vvRealizes;

                PetalShapeMapper   mapper;
                Connector          shape;
                DiagramNode               diagramNode;

                // Guarda todas las conexiones
                for (RealizeRelationship tmpRealize1 : tmpRealize) {
                    vvRealizes = tmpRealize1;

                    // Obtiene el mapper de la relación
                    mapper  = registry.getByKey(vvRealizes.getQuid());
                    // Obtiene el modelo de la relación
                    reRelation  = (Relationship2)mapper.getModelElement();
                    // Establece la conexión ( realización de la interfaz )
                    reRelation.setClient(classifier);

                    // Obtiene las vistas de la relación
                    View viewTmp[] = mapper.getViews();

                    if (viewTmp != null) {
                        // Va obteniendo cada uno de los elementos
                        for (View tmpView1:viewTmp) {
                            // Obtiene la información de la vista
                            reRealize    = (RealizeView)tmpView1;
                            int tag = reRealize.getClient().getValue();

                            // Obtiene la información de conexión
                            shape = (Connector)mapper.findShapeByTag(reRealize.getTag());
                            // Establece el nodo por el cual fue conectado
                            diagramNode = (DiagramNode)findShapeByTag(tag);
                            shape.setEndNode(diagramNode);
                        }
                    }
                }
            }
        }

        // Obtiene todas las presentaciones
        List packList  = category.getLogicalPresentations();
        
        // Each sub-diagram in the presentations is linked with this package as its owner.
        if (packList != null) {
            PetalObject                source1;
            Diagram              diagram1;
            ItemListMapper  mapper;
            int                         size = packList.size();

            // Guarda todas las presentaciones
            for (int i=0; i<size; i++) {
                // Obtiene el modelo
                source1 = (PetalObject)packList.get(i);

                if (source1 instanceof Diagram) {
                    diagram1     = (Diagram)source1;
                    mapper       = (ItemListMapper)registry.getByKey(diagram1.getQuid());

                    if (mapper != null)
                        mapper.linkSubDiagram(modelPackage, registry);
                }
            }
        }

        // La forma esta lista para ser mostrada en la vista
        setFilled(true);
    }

    /**
     * Also builds the diagram links for the state machine's diagrams.
     */
    @Override
    public void finishShape(ControllerRegistry registry, PageListDelegate pages) {
        // Establece el elemento del modelo de datos
        setModelElement(modelPackage);

        // Establece la información del diagrama
        attachDiagramViews(registry, category.getLogicalPresentations());

        // Obtiene el diagrama de estado si existe
        StateMachine   machine = (StateMachine)category.getProperty("statemachine");

        if (machine != null) {
            // Guarda todos los diagrmas del estado
            attachDiagramViews(registry, (List)machine.getProperty("statediagrams"));
        }

        // La forma esta lista para ser mostrada en la vista
        setExpanded(true);
    }

    /**
     * Establece cada una de las presentaciones que debe tener la categoria.
     * @param   sourceList  Lista de diagramas que se toma como fuente.
     */
    private void attachDiagramViews(ControllerRegistry registry, List sourceList) {

        // A null list is ignored.
        if (sourceList == null) {
            return;
        }

        PetalObject           source;
        Diagram         diagram;
        ItemListMapper  mapper;

        Diagram2         genDiagram;
        int                size = sourceList.size();

        // Asocia cada uno de los diagramas de la lista
        for (int i=0; i<size; i++) {
            // Obtiene el modelo
            source   = (PetalObject)sourceList.get(i);

            if (source instanceof Diagram) {
                diagram    = (Diagram)source;
                mapper     = (ItemListMapper)registry.getByKey(diagram.getQuid());

                if (mapper != null) {
                    genDiagram  = mapper.getSubDiagram();

                    // Obtiene todos los elementos gráficos que hace referencia al
                    // modelo
                     View viewTmp[] = getViews();

                    // With no views, a single link is made from the category itself and is not
                    // stored through addDiagramLink; otherwise one link is made per view and
                    // stored when it is not null.
                    if (viewTmp == null || viewTmp.length == 0) {
                        // No existen item de cuales colgar el diagrama
                        registry.getOwner().resolveConnector(category, 
													modelPackage,
													null,
													source, genDiagram);
                    } else {
                        for (int j=0; j<viewTmp.length; j++) {
                            ConnectorGroup link = registry.getOwner().resolveConnector(viewTmp[j], 
																			  modelPackage, 
																			  (PetalObject)viewTmp[j].getParent(), 
																			  source, genDiagram);

                            // Establece el subdiagrama de la categoria.
                            if (link != null) {
                                // Guarda el diagrama
                                registry.getOwner().registerConnector(category, link);
                            }
                        }
                    }
                }
            }
        }
    }
}
