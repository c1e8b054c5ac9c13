/*
 * Reads an exchange-format XML file and turns its elements, relationships, viewpoints and views
 * into repository content. importFile picks format settings from the root namespace, and
 * collectElements turns the XML into an ordered list of builders. Each builder then runs build and
 * afterBuild against this importer, calling back into getOrCreateElement, getOrCreateConcept and
 * getOrCreateDiagramObject. Those methods resolve a file id through per-run caches, then through
 * an id mapping kept in the repository settings, then as a repository id, so a re-imported file
 * reuses earlier results. The mapping is loaded in the constructor and saved only after a run that
 * was not cancelled.
 */
package app.alvotor.importer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app2.DiagramElementClassRegistry;
import alvotor.mapping.AlvoTorReader;
import alvotor.mapping.AlvoTorShowOptions;
import alvotor.mapping.AlvoTorTypeNames;
import alvotor.mapping.AlvoTorVersion;
import app.connector.PluginConnectorFigure;
import app.data.type.CellType;
import app.data.type.CellValue;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.Translator;
import app.mapping.IdMapping;
import app.report.DiagramProblem;
import app.report.LogMessage;
import app.message.MessageLog;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.importer.AlvoTorBuilder;
import app.model.importer.AlvoTorDiagramImporter;
import app.model.importer.ElementBuilder;
import app.model.importer.ModelInitializer;
import app.model.importer.ViewpointImporter;
import app.shape.PluginShapeFigure;
import app.task.BackgroundTask;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Imports an AlvoTor exchange-format file into the repository. Elements, diagrams and diagram
 * objects are resolved by their file id first and then through the persisted id mapping, so
 * re-importing the same file updates earlier results instead of duplicating them.
 */
public class ModelImporter {

    public final AlvoTorShowOptions idMaps = new AlvoTorShowOptions();
    private final ModelRepository2 model;
    private final MessageLog problemHandler;
    private AlvoTorVersion version;
    /**
     * Replaced on every importFile call according to the detected version; collectElements reads
     * the property container and item names from it.
     */
    private FormatSettings formatSettings;
    private AlvoTorTypeNames importState;
    /**
     * Filled by collectElements before any builder runs, so getPropertyDefinition can answer
     * during build and afterBuild.
     */
    private Map<String, CellValue> propertyDefinitions = new HashMap<String, CellValue>();

    private final IdMapping idMapper;

    /**
     * Per-run caches from the ids found in the file to the objects created or matched for them.
     * The getOrCreate methods fill them, and the find methods check them before consulting the id
     * mapping.
     */
    private final Map<String, ModelElement3> elementsById = new HashMap<String, ModelElement3>();
    private final Map<String, Diagram2> conceptsById = new HashMap<String, Diagram2>();
    private final Map<String, DiagramElement> diagramObjectsById = new HashMap<String, DiagramElement>();

    /**
     * Diagrams and diagram objects made during this run, as opposed to ones found again; builders
     * query them through isCreatedConcept and isCreatedObject.
     */
    private final Collection<Diagram2> createdConcepts = new HashSet<Diagram2>();
    private final Collection<DiagramElement> createdObjects = new HashSet<DiagramElement>();

    private final Collection<ModelInitializer> postProcessors = new ArrayList<ModelInitializer>();
    /**
     * Volatile so that a cancel from another thread is seen by the import loops without locking.
     */
    private volatile boolean cancelled = false;

    public ModelImporter(ModelRepository2 model, MessageLog problemHandler) {
        this.model = model;
        // The mapping from file ids to repository ids is persisted under this settings key and
        // loaded here, so ids from earlier imports can be resolved in this run.
        this.idMapper = new IdMapping("archimximporter/importedIds");
        this.idMapper.load(model.getSettings());
        this.problemHandler = problemHandler;
    }

    public AlvoTorVersion getFormatVersion() {
        return this.version;
    }

    public FormatSettings getFormatSettings() {
        return this.formatSettings;
    }

    public AlvoTorTypeNames getImportState() {
        return this.importState;
    }

    public ModelRepository2 getModel() {
        return this.model;
    }

    public void reportProblem(LogMessage message) {
        this.problemHandler.add(message);
    }

    /**
     * Sets the flag and returns at once; the import loop stops at its next cancellation check.
     */
    public synchronized void cancel() {
        this.cancelled = true;
    }

    public boolean importFile(File file, BackgroundTask progress) {
        XmlElement model = new XmlDocument2().loadFile(file).getRootElement();
        // Null when the root has no xmlns attribute.
        String namespace = model.getAttribute("xmlns", (String) null);

        // Checking version
        AlvoTorVersion version;
        // Each namespace is accepted with and without a trailing slash. Any other namespace, or
        // none at all, is treated as version 3.
        if ("http://www.opengroup.org/xsd/alvotor".equals(namespace) || "http://www.opengroup.org/xsd/alvotor/".equals(namespace)) {
            version = AlvoTorVersion.v2;
        } else if ("http://www.opengroup.org/xsd/alvotor/3.0/".equals(namespace) || "http://www.opengroup.org/xsd/alvotor/3.0".equals(namespace)) {
            version = AlvoTorVersion.v3;
        } else {
            version = AlvoTorVersion.v3;
        }
        this.version = version;

        // Setting format settings
        switch (this.version) {
            case v2:
                this.formatSettings = FormatSettings.forVersion2();
                break;
            default:
                this.formatSettings = FormatSettings.forVersion3();
                break;
        }

        // Creating state
        this.importState = new AlvoTorTypeNames();

        // Creating reader
        AlvoTorReader reader = new AlvoTorReader(version);

        // Analyzing
        Collection<AlvoTorBuilder> builders = new ArrayList<AlvoTorBuilder>();

        progress.setStatusText(Translator.translate("Analyzing..."));

        // Property definitions are stored directly; every element, relationship, viewpoint and
        // view becomes a builder appended in document order.
        this.collectElements(reader, model, builders);
        // collectElements returns early on cancel without signalling it, so the flag is checked
        // again here. The flag is never cleared, so once cancel has been called, every later
        // importFile call on this instance returns false.
        if (this.cancelled) {
            return false;
        }

        // Creating
        progress.setMaximum(builders.size() * 2);
        // Each builder advances the bar once in the build pass and once in the finalize pass. With
        // 10 builders the maximum is 20, and the build pass ends at 10.
        progress.setProgress(0);
        progress.setStatusText(Translator.translate("Processing..."));

        // Every builder's build runs before any afterBuild, so the second pass can resolve objects
        // made by builders that come later in the list.
        for (AlvoTorBuilder builder : builders) {
            if (this.cancelled) {
                return false;
            }

            builder.build(this);

            progress.setProgress(progress.getProgress() + 1);
        }

        // Post processing
        progress.setStatusText(Translator.translate("Finalizing..."));

        for (AlvoTorBuilder builder : builders) {
            if (this.cancelled) {
                return false;
            }

            builder.afterBuild(this);

            progress.setProgress(progress.getProgress() + 1);
        }

        // Processors registered through addPostProcessor run once, in registration order, with no
        // cancellation check.
        for (ModelInitializer init : this.postProcessors) {
            init.initialize(this);
        }

        // Only reached on a complete run, so a cancelled run never writes the mapping back to the
        // settings.
        this.idMapper.save(this.model.getSettings());
        return true;
    }

    /**
     * Appends builders in a fixed order: elements, then relationships, then viewpoints, then
     * views. A missing section simply adds nothing, and a cancel returns without notice.
     */
    private void collectElements(AlvoTorReader reader, XmlElement model, Collection<AlvoTorBuilder> builders) {
        // Property registry
        XmlElement registry = model.getChild(this.formatSettings.properties.containerName, 0);
        // The container and item names come from the version's format settings; a missing
        // container leaves no definitions.
        if (registry != null) {
            Iterator<? extends XmlElement> properties = registry.childIterator(this.formatSettings.properties.itemName);
            while (properties.hasNext()) {
                XmlElement element = properties.next();

                // Getting property name
                String typeName;
                // Version 2 keeps the name as a plain child value, while version 3 goes through
                // the localized lookup.
                switch (this.version) {
                    case v2:
                        typeName = element.getValue("name");
                        break;
                    default:
                        typeName = AlvoTorBuilder.getLocalizedValue(element, "name");
                        break;
                }

                CellValue value = new CellValue(
                        element.getAttribute("identifier", (String) null),
                        typeName,
                        CellType.fromName(element.getValue("type")));

                // A later definition with the same key replaces an earlier one.
                this.propertyDefinitions.put(value.rawValue, value);
            }
        }

        // Creating root element
        ModelElement3 root = ElementBuilder.createModelRoot(model, this);

        // Reading
        for (int i = 0; i < 2; i++) {
            String section;
            String elementName;
            // Pass 0 reads elements and pass 1 reads relationships, so every element builder
            // precedes every relationship builder in the list.
            if (i == 0) {
                section = "elements";
                elementName = "element";
            } else {
                section = "relationships";
                elementName = "relationship";
            }

            XmlElement elementsSection = model.getChild(section, 0);
            if (elementsSection != null) {
                Iterator<? extends XmlElement> elements = elementsSection.childIterator(elementName);
                while (elements.hasNext()) {
                    if (this.cancelled) {
                        return;
                    }

                    XmlElement element = elements.next();
                    // The reader may return null for an entry; such entries get no builder and are
                    // skipped.
                    AlvoTorBuilder builder = reader.readElement(element, root, this);

                    if (builder != null) {
                        builders.add(builder);
                    }
                }
            }
        }

        // Views
        XmlElement views = model.getChild("views", 0);
        if (views != null) {
	        // Viewpoints
            XmlElement viewpoints = views.getChild("viewpoints", 0);
            // Viewpoints are read without a cancellation check, unlike elements and views.
            if (viewpoints != null) {
                Iterator<? extends XmlElement> viewpoint = viewpoints.childIterator("viewpoint");
                while (viewpoint.hasNext()) {
                    XmlElement element = viewpoint.next();
                    builders.add(new ViewpointImporter(element));
                }
            }

            XmlElement diagramsRoot;
            // Version 2 places view entries directly under views, while version 3 nests them in a
            // diagrams child, which may be absent.
            switch (this.version) {
                case v2:
                    diagramsRoot = views;
                    break;
                default:
                    diagramsRoot = views.getChild("diagrams", 0);
                    break;
            }
            if (diagramsRoot != null) {
                Iterator<? extends XmlElement> elements = diagramsRoot.childIterator("view");
                while (elements.hasNext()) {
                    if (this.cancelled) {
                        return;
                    }

                    XmlElement element = elements.next();
                    builders.add(new AlvoTorDiagramImporter(element, root));
                }
            }
        }
    }

    public CellValue getPropertyDefinition(String id) {
        return this.propertyDefinitions.get(id);
    }

    /**
     * Lookup order is the cache by file id, then the cache by mapped id, then the repository by
     * mapped id; a null id gives null. When the mapping is recording, each id that misses the
     * first cache is recorded before it is mapped.
     */
    public ModelElement3 findElement(String id) {
        if (id == null) {
            return null;
        }

        // Try find by imported id
        ModelElement3 element = this.elementsById.get(id);

        // Mapping id
        if (element == null) {
            if (this.idMapper.isRecording()) {
                this.idMapper.recordElementId(id);
            }

            // The id is replaced by its mapped form, and the repository lookup below uses that
            // form as well.
            id = this.idMapper.mapElementId(id);

            element = this.elementsById.get(id);
        }

        if (element != null) {
            return element;
        }

        // Try find by repository id
        element = this.model.getElement(id);
        if (element != null) {
            return element;
        }

        return null;
    }

    /**
     * Reuses an element that resolves with the same model type, otherwise creates one, and returns
     * null if the type has no registered definition. Example: if file id X resolves to an element
     * of a different type, a new element is created under a fresh id and X is registered in the
     * mapping to point at it. The type is dereferenced, so it must not be null.
     */
    public ModelElement3 getOrCreateElement(String id, ModelElement3 parent, String name, String type) {
        // Creation flags
        boolean performCreation;
        boolean preserveId;

        // Trying to resolve element by id
        ModelElement3 element = this.findElement(id);
        // If nothing is found, the element is created and the file id is kept when possible. If an
        // element of another type is found, a new one is created but the file id is not reused.
        if (element == null) {
            performCreation = true;
            preserveId = true;
        } else {
            if (type.equals(element.getModelType())) {
                performCreation = false;
                preserveId = false;
            } else {
                performCreation = true;
                preserveId = false;
            }
        }

        if (performCreation) {
            // Check availability
            if (ModelRegistry.getInstance().getDefinition(type) == null) {
                // Report about error
                String elementName;
                // The name is quoted in the message, or shown as (no name) when it is null.
                if (name == null) {
                    elementName = "(no name)";
                } else {
                    elementName = '"' + name + '"';
                }
                this.reportProblem(new LogMessage(2,
                        "Cannot create element " + type + ' ' + elementName + ". " + type + " is not supported."));
                return null;
            }

            // Creating element
            if (parent != null) {
                // The file id is kept only when the mapping reports it as free. Otherwise the
                // repository assigns an id and the file id is registered as an alias for it, so
                // findElement resolves it next time.
                if (preserveId && this.idMapper.isIdAvailable(id)) {
                    // Allocate id
                    element = parent.createChild(type, id, name);
                } else {
                    element = parent.createChild(type, name);
                    this.idMapper.register(id, element);
                }
            } else {
                if (preserveId && this.idMapper.isIdAvailable(id)) {
                    // Allocate id
                    element = this.model.createElementWithId(type, id, name);
                } else {
                    element = this.model.createElement(type, name);
                    this.idMapper.register(id, element);
                }
            }

            // Cached under the file id so that later lookups in this run hit the first cache.
            this.elementsById.put(id, element);
        } else if (element != null) {
            // Adding a new parent
            if (parent != null) {
                // A reused element is also attached to the new parent.
                parent.addChild(element);
            }

            // Map element id
            if (id != null && !id.equals(element.getId())) {
                this.idMapper.register(id, element);
            }

            this.elementsById.put(id, element);
        }

        return element;
    }

    public void mapId(String id, ElementKey key) {
        this.idMapper.register(id, key);
    }

    /**
     * Works like findElement, except that the diagram store is asked with the mapped id. A cache
     * hit returns before any recording or mapping.
     */
    public Diagram2 findConcept(String id) {
        if (id == null) {
            return null;
        }

        // Trying to find by original id
        Diagram2 concept = this.conceptsById.get(id);

        if (concept != null) {
            return concept;
        }

        // Mapping id
        if (this.idMapper.isRecording()) {
            this.idMapper.recordDiagramId(id);
        }

        id = this.idMapper.mapDiagramId(id);

        // Trying to find by model id
        return this.model.getDiagramStore().getDiagram(id);
    }

    /**
     * A found diagram of the same type is reused, cached and reset. Otherwise a diagram is
     * created, named, cached and added to createdConcepts. If creation yields null, nothing is
     * registered or cached and null is returned.
     */
    public Diagram2 getOrCreateConcept(String id, String name, String type) {
        // Creation flags
        boolean performCreation;
        boolean preserveId;

        // Trying to resolve element by id
        Diagram2 concept = this.findConcept(id);
        if (concept == null) {
            performCreation = true;
            preserveId = true;
        } else {
            if (type.equals(concept.getDiagramType())) {
                performCreation = false;
                preserveId = false;
            } else {
                performCreation = true;
                preserveId = false;
            }
        }

        if (performCreation) {
            // Creating element
            if (preserveId && this.idMapper.isIdAvailable(id)) {
                concept = this.model.createDiagramWithId(type, id);
            } else {
                concept = this.model.createDiagram(type);
                if (concept != null) {
                    this.idMapper.register(id, concept);
                }
            }

            // Setting the data
            if (concept != null) {
                // Only newly created diagrams are named here; reused ones keep their current name.
                concept.setName(name, concept.getLanguage());
            }

            // Mapping
            if (concept != null) {
                this.conceptsById.put(id, concept);

                this.createdConcepts.add(concept);
            }
        } else if (concept != null) {
            this.conceptsById.put(id, concept);

            concept.reset();
        }

        return concept;
    }

    /**
     * Returns null for a null diagram or a null id. A cache hit ignores the diagram argument;
     * otherwise the mapped id is looked up inside the given diagram only.
     */
    public DiagramElement findDiagramObject(Diagram2 diagram, String id) {
        if (diagram == null) {
            return null;
        }

        if (id == null) {
            return null;
        }

        // Try find by imported id
        DiagramElement object = this.diagramObjectsById.get(id);
        if (object != null) {
            return object;
        }

        if (this.idMapper.isRecording()) {
            this.idMapper.recordObjectId(id);
        }

        return diagram.getObject(this.idMapper.mapObjectId(id));
    }

    /**
     * Uses the same reuse-or-create rule as getOrCreateElement, keyed on shape type. The class
     * name lookup only decides whether the type is supported, with PluginShape and PluginConnector
     * accepted when the registry has no entry. An unsupported type is reported as a problem, with
     * the XML element attached, and the import carries on.
     */
    public DiagramElement getOrCreateDiagramObject(String id, String type, Diagram2 diagram, ModelElement3 parent, XmlElement mappingDataElement) {
        // Creation flags
        boolean performCreation;
        boolean preserveId;

        // Finding an object
        DiagramElement object = this.findDiagramObject(diagram, id);
        if (object == null) {
            performCreation = true;
            preserveId = true;
        } else {
            if (type.equals(object.getShapeType())) {
                performCreation = false;
                preserveId = false;
            } else {
                performCreation = true;
                preserveId = false;
            }
        }

        if (performCreation) {
            // Resolving class
            String className = DiagramElementClassRegistry.instance.getClassNameByShapeType(type);

            // Handle specials
            if (className == null) {
                if ("PluginShape".equals(type)) {
                    className = PluginShapeFigure.class.getName();
                } else if ("PluginConnector".equals(type)) {
                    className = PluginConnectorFigure.class.getName();
                }
            }

            if (className == null) {
                // Report about error
                this.reportProblem(new DiagramProblem(diagram, parent, this.model, (parent == null ? null : parent.getId()), 2,
                        "Diagram element " + type + " is not supported.", mappingDataElement));
            } else {
                // Creating element
                if (preserveId && this.idMapper.isIdAvailable(id)) {
                    object = diagram.createObjectWithId(type, id, true);
                } else {
                    object = diagram.createObject(type);
                    if (object != null) {
                        // As for elements, the file id becomes an alias when a new repository id
                        // had to be assigned.
                        this.idMapper.register(id, object);
                    }
                }

                // Mapping
                if (object != null) {
                    // Recording the object in createdObjects lets builders tell new objects from
                    // reused ones.
                    this.diagramObjectsById.put(id, object);
                    this.createdObjects.add(object);
                }
            }
        } else if (object != null) {
        	// Map element id
            if (id != null && !id.equals(object.getId())) {
                // A mapping entry is needed only when the file id differs from the object's own
                // id.
                this.idMapper.register(id, object);
            }
        	
            this.diagramObjectsById.put(id, object);
        }

        return object;
    }

    public boolean isCreatedConcept(Diagram2 concept) {
        return this.createdConcepts.contains(concept);
    }

    public boolean isCreatedObject(DiagramElement object) {
        return this.createdObjects.contains(object);
    }

    /**
     * The list is read once, after the finalize pass, so a processor is run only if it was added
     * before that point of the run.
     */
    public void addPostProcessor(ModelInitializer postProcessor) {
        this.postProcessors.add(postProcessor);
    }
}
