package app.model;

import app.diagram.Diagram2;
import app.diagram.MemoryConnector;
import app.diagram.MemoryShape;
import app.diagram.MemoryActivityDiagram;
import app.diagram.MemoryOrmDiagram;
import app.diagram.MemoryProfileDiagram;
import app.diagram.MemoryAlvoTorDiagram;
import app.diagram.MemoryBrainstormDiagram;
import app.diagram.MemoryParametricDiagram;
import app.diagram.MemoryBusinessProcessDiagram;
import app.diagram.MemoryInteractionDiagram;
import app.diagram.MemoryDiagram;
import app.diagram.MemoryBlockDefinitionDiagram;
import app.undo4.UndoRegistry;
import app2.DiagramElementClassRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * The model types that the application can create, by name ("Class", "DBColumn", "UseCase",
 * "ClassDiagram", ...): for each, the factory of its model element, diagram shape or diagram, as
 * the model implementation registers it. Every call creates a new object; a type that is not
 * registered answers null. Callers create under several names; each kind has one body.
 */
public class ModelRegistry {

    private static final ModelRegistry INSTANCE = new ModelRegistry();

    private final Map<String, Supplier<?>> factories = new HashMap<String, Supplier<?>>();

    /** The plain schemas of the listed model types whose schema class the application does not hold. */
    private final Map<String, app.schema.ElementSchema> plainSchemas = new java.util.concurrent.ConcurrentHashMap<String, app.schema.ElementSchema>();

    /**
     * The in-memory shapes of the shape types that no factory is registered for: create and the
     * shape-making names make them; createElement, which makes model elements, does not.
     */
    private final Map<String, Supplier<?>> shapes = new HashMap<String, Supplier<?>>();

    /**
     * The repository of the model elements made outside a project: a project outside the user's
     * projects, made the first time one is needed.
     */
    private static final class Loose {
        static final ModelRepository2 REPOSITORY = new app.project.Project2(false, true).getRepository();
    }

    public static ModelRegistry getInstance() {
        return INSTANCE;
    }

    public static ModelRegistry getDefault() {
        return INSTANCE;
    }

    /**
     * What an import into a new project does first: drops the elements made outside a project and
     * registers the model types, as a program that runs the import without the workbench needs.
     */
    public void reset() {
        clear();
        initialize();
    }

    /** Drops the elements made outside a project, so those of an earlier load do not linger. */
    public void clear() {
        if (getRepository() instanceof MemoryModelRepository) {
            MemoryModelRepository repository = (MemoryModelRepository) getRepository();
            for (ModelElement3 element : repository.getAllElements()) {
                repository.release(element);
            }
        }
    }

    /** The repository of the elements the registry makes outside a project. */
    public ModelRepository2 getRepository() {
        return Loose.REPOSITORY;
    }

    /** The id of the project that holds the registry's repository; null while it is in none. */
    public String getId() {
        ModelRepository2 repository = getRepository();
        return repository == null || repository.getProject() == null ? null : repository.getProject().getId();
    }

    public ModelRepository2 getDefaultRepository() {
        return getRepository();
    }

    /**
     * Registers the diagrams and diagram elements whose classes DiagramElementClassRegistry names,
     * each under its type name, for every named class that the application holds; a shape class
     * that is not there leaves its type unregistered, and a diagram type whose class is not there
     * is made as a diagram of the in-memory diagram model (MemoryDiagram, for a business process
     * diagram MemoryBusinessProcessDiagram, for an activity diagram MemoryActivityDiagram, for a CRC card diagram MemoryCrcCardDiagram, for a grid diagram MemoryGridDiagram, for a matrix diagram MemoryMatrixDiagram, for a chart diagram and a RACI diagram MemoryChartDiagram, for a textual analysis diagram
     * MemoryTextualAnalysisDiagram, for an
     * interaction diagram MemoryInteractionDiagram, for an ORM diagram MemoryOrmDiagram, for a business motivation model diagram MemoryBusinessMotivationModelDiagram, for a block
     * definition diagram MemoryBlockDefinitionDiagram, for a parametric diagram MemoryParametricDiagram, for a
     * use case description diagram MemoryUseCaseDescriptionDiagram), which
     * makes its own shapes and connectors. A shape type whose class is not there is made as a
     * shape or connector of the in-memory diagram model (MemoryShape, for a lane MemoryLaneShape;
     * MemoryConnector), which the diagram it is added to takes.
     */
    public void initialize() {
        DiagramElementClassRegistry classes = DiagramElementClassRegistry.instance;
        for (String type : classes.getAllDiagramTypes()) {
            if (!registerClass(type, classes.getClassNameByDiagramType(type))) {
                register(type, MemoryBusinessProcessDiagram.TYPE.equals(type) ? MemoryBusinessProcessDiagram::new
                        : MemoryActivityDiagram.TYPE.equals(type) ? MemoryActivityDiagram::new
                        : MemoryInteractionDiagram.TYPE.equals(type) ? MemoryInteractionDiagram::new
                        : MemoryAlvoTorDiagram.TYPE.equals(type) ? MemoryAlvoTorDiagram::new
                        : app.diagram.MemoryBusinessMotivationModelDiagram.TYPE.equals(type) ? app.diagram.MemoryBusinessMotivationModelDiagram::new
                        : MemoryBrainstormDiagram.TYPE.equals(type) ? MemoryBrainstormDiagram::new
                        : MemoryParametricDiagram.TYPE.equals(type) ? MemoryParametricDiagram::new
                        : MemoryOrmDiagram.TYPE.equals(type) ? MemoryOrmDiagram::new
                        : app.diagram.MemoryErDiagram.TYPE.equals(type) ? app.diagram.MemoryErDiagram::new
                        : app.diagram.MemoryUseCaseDiagram.TYPE.equals(type) ? app.diagram.MemoryUseCaseDiagram::new
                        : MemoryProfileDiagram.TYPE.equals(type) ? MemoryProfileDiagram::new
                        : app.diagram.MemoryCrcCardDiagram.TYPE.equals(type) ? app.diagram.MemoryCrcCardDiagram::new
                        : app.diagram.MemoryGridDiagram.TYPE.equals(type) ? app.diagram.MemoryGridDiagram::new
                        : app.diagram.MemoryMatrixDiagram.TYPE.equals(type) ? app.diagram.MemoryMatrixDiagram::new
                        : app.diagram.MemoryChartDiagram.TYPE.equals(type) ? app.diagram.MemoryChartDiagram::new
                        : app.diagram.MemoryTextualAnalysisDiagram.TYPE.equals(type) ? app.diagram.MemoryTextualAnalysisDiagram::new
                        : MemoryBlockDefinitionDiagram.TYPE.equals(type) ? MemoryBlockDefinitionDiagram::new
                        : app.diagram.MemoryClassDiagram.TYPE.equals(type) ? app.diagram.MemoryClassDiagram::new
                        : app.diagram.Diagram4.DIAGRAM_TYPE.equals(type) ? app.diagram.MemoryUseCaseDescriptionDiagram::new : () -> new MemoryDiagram(type));
            }
        }
        // the RACI diagram (Modeling, RACI Diagram), which DiagramElementClassRegistry does not list, is a chart diagram in RACI notation
        register(app.diagram.project.DiagramKind.RACI_DIAGRAM_TYPE, app.diagram.MemoryChartDiagram::raci);
        for (String type : classes.getAllShapeTypes()) {
            if (!registerClass(type, classes.getClassNameByShapeType(type))) {
                // a factory registered for the type before (an import's) gives way to the in-memory shape
                synchronized (this) {
                    factories.remove(type);
                }
                shapes.put(type, classes.isConnector(type) ? () -> MemoryConnector.create(type, UUID.randomUUID().toString(), null)
                        : () -> MemoryShape.create(type, UUID.randomUUID().toString(), null));
            }
        }
        // What an editor tells the undo history of before it changes a property's value.
        UndoRegistry.getInstance().register(ModelProperty.class, ModelPropertyUndo.class);
        // What the documentation editor, the border chooser and the text editor of a diagram
        // property tell it of before a change.
        UndoRegistry.getInstance().register(app.undo.SwapRecord.class, app.undo.SwapRecordUndo.class);
    }

    /** Registers the type's class; false when the application does not hold it. */
    private boolean registerClass(String type, String className) {
        Class<?> implementation;
        try {
            implementation = Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
        register(type, () -> {
            try {
                return implementation.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + className, e);
            }
        });
        return true;
    }

    /** Registers the factory of a model type; a later registration of the same type replaces it. */
    public synchronized void register(String type, Supplier<?> factory) {
        factories.put(type, factory);
    }

    /** A new object of the type: a model element, a shape or a diagram; null if the type is not registered. */
    public Object create(String type) {
        Supplier<?> factory;
        synchronized (this) {
            factory = factories.get(type);
            if (factory == null) {
                factory = shapes.get(type);
            }
        }
        return factory == null ? null : factory.get();
    }

    /** A new object of a type registered with register or by its class; null for any other type. */
    private Object createRegistered(String type) {
        Supplier<?> factory;
        synchronized (this) {
            factory = factories.get(type);
        }
        return factory == null ? null : factory.get();
    }

    /**
     * The factory of a registered type, else the definition of a model type (getDefinition); null
     * when the type is unknown.
     */
    public synchronized Object getMetaModel(String type) {
        Object factory = factories.get(type);
        return factory != null ? factory : getDefinition(type);
    }

    /** The element type of that name (its factory or definition); null when it is not supported. */
    public Object getElementType(String type) {
        return getMetaModel(type);
    }

    public Object findMetaModel(String type) {
        return getMetaModel(type);
    }

    public Object lookupType(String type) {
        return getMetaModel(type);
    }

    public Object find(String type) {
        return create(type);
    }

    public Object get(String type) {
        return create(type);
    }

    public Object getSelection(String type) {
        return create(type);
    }

    public Object createShape(String type) {
        return create(type);
    }

    public Object newShape(String type) {
        return create(type);
    }

    public Object createPresentation(String type) {
        return create(type);
    }

    /** A new shape of the type; null if the type is not registered. */
    public app.diagram.DiagramElement createDiagramElement(String type) {
        return (app.diagram.DiagramElement) create(type);
    }

    public Object createNode(String type) {
        return create(type);
    }

    /**
     * A new model element of the type; a type that no factory is registered for is made by the
     * in-memory model, in the repository of a project of its own (outside the user's projects),
     * which does not hold it.
     */
    public ModelElement3 createElement(String type) {
        Object created = createRegistered(type);
        return created != null ? (ModelElement3) created : getRepository().createElement(type, false);
    }

    public ModelElement3 getElement(String type) {
        return createElement(type);
    }

    /** A new shape of the type: the registered one, else the in-memory model's shape of that type. */
    public Object getSubsystem(String type) {
        Object shape = create(type);
        return shape != null ? shape : MemoryShape.create(type, UUID.randomUUID().toString(), null);
    }

    public ModelElement3 createModel(String type) {
        return createElement(type);
    }

    public ModelElement3 createModelElement(String type) {
        return createElement(type);
    }

    public Diagram2 createDiagram(String type) {
        return (Diagram2) create(type);
    }

    public Diagram2 newDiagram(String type) {
        return createDiagram(type);
    }

    /** A new diagram of the type that takes the given id. */
    public Diagram2 createDiagram(String type, String id) {
        Diagram2 diagram = createDiagram(type);
        if (diagram != null) {
            diagram.setId(id);
        }
        return diagram;
    }

    /** The definition of the model type: the name of its schema class that the application lists, or null for a type it does not know. */
    public String getDefinition(String type) {
        return type == null ? null : app2.DiagramElementClassRegistry.instance.getSchemaClassByModelType(type);
    }

    /** The type's definition, whose properties the model tables read (getSchema). */
    public app.schema.ElementSchema getTypeDefinition(String type) {
        return getSchema(type);
    }

    /** The property picker's name of getSchema: the schema of the model type. */
    public app.schema.ElementSchema findModelClass(String type) {
        return getSchema(type);
    }

    /** The schema of a model type with its connector rules, as the relationship checks read it. */
    public app.schema.MetaModelSchema lookup(String type) {
        return app.schema.MetaModelSchema.of(type);
    }

    /** The class the memory repository makes elements of the model type of. */
    public Class<?> getModelClass(String type) {
        return UmlModelElements.elementClass(type);
    }

    /** The tree menus' name of getSchema. */
    public app.schema.ElementSchema findSchema(String type) {
        return getSchema(type);
    }

    /**
     * The schema of the model type (SchemaRegistry); a type that DiagramElementClassRegistry lists
     * but whose schema class the application does not hold has the plain schema (held under an
     * owner, matched by name and owner, no attributes declared, with the type's connector rules:
     * MetaModelSchema), kept once it is made so that the
     * schema registry does not look for the missing class again; null for a type it does not list.
     */
    public app.schema.ElementSchema getSchema(String type) {
        app.schema.ElementSchema schema = type == null ? null : plainSchemas.get(type);
        if (schema == null) {
            schema = model.support.SchemaRegistry.getInstance().loadSchema(type);
            if (schema == null && getDefinition(type) != null) {
                schema = app.schema.MetaModelSchema.of(type);
                plainSchemas.put(type, schema);
            }
        }
        return schema;
    }
}
