/*
 * Writes a model, or a chosen set of diagrams, to an XML exchange file in one of two format
 * versions. export first gathers exporters for elements, relationships, viewpoints and views
 * through collectContents and its two recursive helpers. It then lets each exporter write itself
 * under folder elements that are created only when first needed. While writing, exporters can call
 * back into this object for identifiers, kept in a persisted IdMapping, and for property
 * definitions, which resolveStyle and registerStyleName gather in two maps that export writes
 * last. Version, namespaces, lookup and the exporter map are only set once export starts, so their
 * getters return null before that.
 */
package app.alvotor.importer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.alvotor.importer2.ExportRequest;
import app.data.type.CellType;
import app.data.type.CellValue;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.docs.DocumentationUtils;
import app.exchange.ElementExporter;
import app.exchange.Exporter;
import app.exchange.RelationshipExporter;
import app.exchange.ViewExporter;
import app.exchange.ViewpointExporter;
import app.i18n.Translator;
import app.mapping.IdMapping;
import app.report.LogMessage;
import app.message.MessageLog;
import alvotor.mapping.AlvoTorElementWriterFactory;
import alvotor.mapping.AlvoTorShowOptions;
import alvotor.mapping.AlvoTorTypeNames;
import alvotor.mapping.AlvoTorVersion;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelFolder;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.TaggedValue;
import app.task.BackgroundTask;
import app.util.IdGenerator;
import app.viewpoint.ViewpointRepository;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlNode;

public class AlvotorExporter {

    public final AlvoTorShowOptions identifiers = new AlvoTorShowOptions();

    private final ModelRepository2 model;
    /** Maps model objects to the identifiers written to the export file */
    private final IdMapping importedIds;
    /** Reporter for the export process */
    private final MessageLog reporter;
    /**
     * Set from the request at the start of export; it decides the namespace settings, the root
     * attributes and where viewpoints, diagrams and definitions are placed.
     */
    private AlvoTorVersion version;
    /**
     * Chosen by version in export; supplies the container and item tag names used for the
     * definitions section.
     */
    private FormatSettings namespaces;
    /**
     * Recreated at each export call, so its content never carries over from one export to the
     * next.
     */
    private AlvoTorTypeNames lookup;
    /** If set to true, all processes should stop as soon as possible */
    private volatile boolean cancelled = false;

    // state variables
    private final Map<String, CellValue> styleEntries = new HashMap<>();
    /**
     * Maps a type-and-name key, or a plain name from registerStyleName, to a definition id, while
     * styleEntries maps that id to the definition itself; nothing in this class clears either map
     * between export calls on the same object.
     */
    private final Map<String, String> styleIdsByKey = new HashMap<>();
    /**
     * Assigned in export before any exporter writes, so getExportedObject only works from that
     * point on.
     */
    private Map<ModelElement3, Exporter> exportedByModel;

    /**
     * Loads the identifiers stored for the repository's project, so this export can reuse ids
     * written by earlier runs; they are saved back only after the file has been written.
     */
    public AlvotorExporter(ModelRepository2 mdl, MessageLog logger) {
        model = mdl;
        importedIds = new IdMapping("archimximporter/importedIds");
        importedIds.load(mdl.getProject());
        reporter = logger;
    }

    /**
     * Get the current version of AlvoTor
     * @return The version
     */
    public AlvoTorVersion getVersion() {
        return version;
    }

    /**
     * The namespaces of the current document
     * @return The namespaces
     */
    public FormatSettings getNamespaces() {
        return namespaces;
    }

    /**
     * Get the names defined in the current level of AlvoTor
     * @return The type names
     */
    public AlvoTorTypeNames getLookup() {
        return lookup;
    }

    /**
     * The repository we are using
     * @return The repository
     */
    public ModelRepository2 getModel() {
        return model;
    }

    /**
     * Write a progression report
     * @param message Progress message to write
     */
    public void reportProgress(LogMessage message) {
        reporter.add(message);
    }

    /** A problem met while exporting, written to the report as progress is. */
    public void reportProblem(LogMessage message) {
        reportProgress(message);
    }

    /**
     * Start cancelling the process; returns at once, the export stops at its next check
     */
    public void cancel() {
        // The flag is volatile so that a call from another thread is seen by the export loops,
        // which check it before each item and return false before the file is written or the ids
        // are saved.
        cancelled = true;
    }


    /**
     * After exporting, find the object that was exported from a certain model element
     * @param element The element that was exported
     * @return The object that was written to the XML document, or null if the element was not exported
     */
    public Exporter getExportedObject(ModelElement3 element) {
        // The map holds only element and relationship exporters, so viewpoints, diagrams and
        // anything the factory skipped give null.
        return exportedByModel.get(element);
    }

    /**
     * Returns true only when the whole document has been written. The definitions section is
     * filled from styleEntries only after every exporter has run, so definitions added through
     * resolveStyle or registerStyleName during their export are included.
     */
    public boolean export(ExportRequest request, BackgroundTask progress) {
        version = request.version;
        // Only v2 gets the older settings; any other version value falls through to the version 3
        // settings, and the same split decides the root namespace and schema location below.
        switch (version) {
            case v2: namespaces = FormatSettings.forVersion2(); break;
            default: namespaces = FormatSettings.forVersion3(); break;
        }
        lookup = new AlvoTorTypeNames();
        String rootNS;
        String rootSL;
        switch (version) {
            case v2:
                rootNS = "http://www.opengroup.org/xsd/alvotor";
                rootSL = "http://www.opengroup.org/xsd/alvotor alvotor_v2p1.xsd";
                break;
            default:
                rootNS = "http://www.opengroup.org/xsd/alvotor/3.0/";
                rootSL = "http://www.opengroup.org/xsd/alvotor/3.0/ alvotor3_Diagram.xsd";
                break;
        }

        // Create an empty document
        var document = new XmlDocument2();
        // The root element carries the default namespace, the schema-instance namespace and the
        // schemaLocation pair for the chosen version.
        XmlElement root = document.getRootNode().addElement("model");
        root.setAttribute("xmlns", rootNS);
        root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        root.setAttribute("xsi:schemaLocation", rootSL);

        // Raw collections filled by collectContents: element and relationship exporters in that
        // order, then viewpoint exporters, then view exporters.
        Collection exported = new ArrayList<>();
        Collection exportedViewpoints = new ArrayList<>();
        Collection exportedForViews = new ArrayList<>();

        progress.setStatusText(Translator.translate("Analyzing..."));
        // The result is the folder the document is named after, or null when the whole repository
        // or several diagrams are exported.
        ModelElement3 folder = collectContents(request, new AlvoTorElementWriterFactory(version), exported, exportedViewpoints, exportedForViews);
        if (cancelled) {
            return false;
        }

        // With a folder, the root takes its identifier, its name ("unnamed" when the name is
        // empty), and its documentation. Documentation mode 1 uses the two-argument call with
        // false and any other mode the one-argument call; empty documentation is not written.
        if (folder != null) {
            root.setAttribute("identifier", getElementIdentifier(folder));
            String name = folder.getName();
            if (name == null || name.length() == 0)
                name = "unnamed";
            Exporter.writeText(root, "name", name);
            String doc;
            if (folder.getModelRepository().getProject().getDocumentationMode() == 1)
                doc = DocumentationUtils.getDocumentation(folder, false);
            else
                doc = DocumentationUtils.getDocumentation(folder);
            if (doc != null && doc.length() > 0)
                Exporter.writeText(root, "documentation", doc);
        } else {
            // Without a folder, the root identifier is built from the project's unique id with the
            // same "Id-" prefix that other identifiers get, and an empty name element is written.
            var mdl = model.getProject();
            root.setAttribute("identifier", "Id-" + mdl.getUniqueId());
            Exporter.writeText(root, "name", "");
        }

        // One step per queued exporter; for example 10 element exporters, 2 viewpoints and 3 views
        // give a maximum of 15. The v2 branch below adds the skipped viewpoints so the bar still
        // ends full.
        progress.setMaximum(exported.size() + exportedViewpoints.size() + exportedForViews.size());
        progress.setProgress(0);

        // Built before any exporter writes, so other exporters can already find an element's
        // exporter through getExportedObject while the document is being written.
        exportedByModel = new HashMap<>();
        for (Exporter element : (Collection<Exporter>) exported) {
            if (element instanceof ElementExporter) {
                exportedByModel.put(((ElementExporter)element).getElement(), element);
            } else if (element instanceof RelationshipExporter) {
                exportedByModel.put(((RelationshipExporter)element).getElement(), element);
            }
        }

        progress.setStatusText(Translator.translate("Processing..."));
        XmlElement elementFolder = null;
        XmlElement relationshipFolder = null;
        XmlElement definitionsFolder = null;
        XmlElement viewsFolder = null;
        // Folders are created on first use, so an export without relationships writes no empty
        // relationships element; exporters of any other kind write directly under the root.
        for (Exporter element : (Collection<Exporter>) exported) {
            if (cancelled) {
                return false;
            }
            XmlElement selectedFolder;
            if (element instanceof ElementExporter) {
                if (elementFolder == null) {
                    elementFolder = root.addElement("elements");
                }
                selectedFolder = elementFolder;
            } else if (element instanceof RelationshipExporter) {
                if (relationshipFolder == null) {
                    relationshipFolder = root.addElement("relationships");
                }
                selectedFolder = relationshipFolder;
            } else {
                selectedFolder = root;
            }
            element.export(this, selectedFolder);
            progress.setProgress(progress.getProgress() + 1);
        }
        switch (version) {
            case v2:
                // version 2 files get no viewpoints; they are counted as done
                progress.setProgress(progress.getProgress() + exportedViewpoints.size());
                break;
            // Viewpoints go in a viewpoints child of views, so when there are viewpoints the views
            // element is created here, before any diagram is written.
            default: {
                XmlElement viewpointsFolder = null;
                for (ViewpointExporter viewpoint : (Collection<ViewpointExporter>) exportedViewpoints) {
                    if (cancelled) {
                        return false;
                    }
                    if (viewsFolder == null) {
                        viewsFolder = root.addElement("views");
                    }
                    if (viewpointsFolder == null) {
                        viewpointsFolder = viewsFolder.addElement("viewpoints");
                    }
                    viewpoint.export(this, viewpointsFolder);
                    progress.setProgress(progress.getProgress() + 1);
                }
                break;
            }
        }
        XmlElement diagramsFolder = null;
        for (ViewExporter view : (Collection<ViewExporter>) exportedForViews) {
            if (cancelled) {
                return false;
            }
            if (viewsFolder == null) {
                viewsFolder = root.addElement("views");
            }
            // In v2 diagrams sit directly under views; in later versions they go in a diagrams
            // child that follows the viewpoints.
            if (diagramsFolder == null) {
                switch (version) {
                    case v2:
                        diagramsFolder = viewsFolder;
                        break;
                    default:
                        diagramsFolder = viewsFolder.addElement("diagrams");
                        break;
                }
            }
            view.export(this, diagramsFolder);
            progress.setProgress(progress.getProgress() + 1);
        }
        // Sorting by display name through NameComparator makes the order of definitions
        // independent of the HashMap's iteration order.
        var styles = styleEntries.values().toArray(new CellValue[styleEntries.size()]);
        Arrays.sort(styles, new NameComparator(this));
        for (var style : styles) {
            if (cancelled) {
                return false;
            }
            // When a views element exists, the definitions container is created and inserted at
            // the index of views so it comes just before them; otherwise it is appended at the end
            // of the root.
            if (definitionsFolder == null) {
                if (viewsFolder == null) {
                    definitionsFolder = root.addElement(namespaces.definitionTags.containerName);
                } else {
                    // definitions go before the views
                    definitionsFolder = root.createElement(namespaces.definitionTags.containerName, false);
                    root.insertChild(definitionsFolder, root.indexOf((XmlNode) viewsFolder));
                }
            }
            XmlElement xmlElement = definitionsFolder.addElement(namespaces.definitionTags.itemName);
            // The definition id is the identifier. v2 writes the name as an attribute and later
            // versions as a name child; in both the type attribute comes from the data type's
            // name.
            xmlElement.setAttribute("identifier", style.rawValue);
            switch (version) {
                case v2:
                    xmlElement.setAttribute("name", style.displayFormat);
                    break;
                default:
                    Exporter.writeText(xmlElement, "name", style.displayFormat);
                    break;
            }
            xmlElement.setAttribute("type", style.dataType.getName());
        }

        // The mapping is saved only after a successful write, so ids registered during this
        // export, including newly prefixed ones, are kept for the next export of the project.
        document.write(request.file, true);
        // store the identifiers that were used
        importedIds.save(model.getProject());
        return true;
    }

    /**
     * Find the identifier of an element.
     * @param element The element to find an identifier for.
     * @return The identifier. If it equals the element's own id, it is prefixed with "Id-" and stored,
     * so any future references to it consistently use the same identifier as well.
     */
    public String getElementIdentifier(ModelElement3 element) {
        // A mapped identifier that differs from the element's own id is returned unchanged; only
        // one equal to the own id gets the prefix, for example own id abc becomes Id-abc and is
        // registered under that string.
        String id = importedIds.elementIdentifierOf(element);
        if (id.equals(element.getId())) {
            id = "Id-" + id;
            importedIds.registerElement(id, element);
        }
        return id;
    }

    /**
     * Same prefix rule as getElementIdentifier, applied to the presentation part of the mapping;
     * the DiagramElement overload of getDiagramObjectIdentifier also comes here.
     */
    public String getConnectionIdentifier(DiagramElement diagramConnection) {
        String id = importedIds.presentationIdentifierOf(diagramConnection);
        if (id.equals(diagramConnection.getId())) {
            id = "Id-" + id;
            importedIds.registerPresentation(id, diagramConnection);
        }
        return id;
    }

    /**
     * Same prefix rule for whole diagrams, which are kept in the diagram part of the mapping.
     */
    public String getDiagramObjectIdentifier(Diagram2 diagramObject) {
        String id = importedIds.diagramIdentifierOf(diagramObject);
        if (id.equals(diagramObject.getId())) {
            id = "Id-" + id;
            importedIds.registerDiagram(id, diagramObject);
        }
        return id;
    }

    /** The identifier of a shape or connector of a view, by the rule of connections. */
    public String getDiagramObjectIdentifier(DiagramElement diagramObject) {
        return getConnectionIdentifier(diagramObject);
    }

    /**
     * Registers the id exactly as given; no "Id-" prefix is added here.
     */
    public void registerIdentifier(ModelElement3 element, String id) {
        importedIds.registerElement(id, element);
    }

    /**
     * Uses three sources in priority order: explicit diagrams, then a chosen folder, then the
     * whole repository. With diagrams, only what they show is exported, and a folder is returned
     * only when exactly one diagram is given and its owner is a folder. Elements are queued before
     * relationships, and items for which the factory returns null are dropped.
     */
    private ModelFolder collectContents(ExportRequest settings, AlvoTorElementWriterFactory properties, Collection<Exporter> toAdd, Collection<ViewpointExporter> toAddForViews, Collection<ViewExporter> views) {
        ModelFolder selectedFolder = null;
        AlvoTorDiagramUI[] diagramArray;
        ModelElement3[] elementArray;
        ModelElement3[] relationshipArray;
        ElementKey[] viewpointArray;
        if (settings.diagrams != null) {
            if (settings.diagrams.length == 1 && settings.diagrams[0].getOwner() instanceof ModelFolder)
                selectedFolder = (ModelFolder)settings.diagrams[0].getOwner();
            diagramArray = settings.diagrams;
            Collection<ModelElement3> elements = new ArrayList<>();
            Collection<ModelRelationship> relationships = new ArrayList<>();
            Collection<ElementKey> viewpoints = new ArrayList<>();
            for (AlvoTorDiagramUI diagram : settings.diagrams)
                collectFromDiagram(diagram, elements, relationships, viewpoints, properties);
            elementArray = elements.toArray(new ModelElement3[elements.size()]);
            relationshipArray = relationships.toArray(new ModelRelationship[relationships.size()]);
            viewpointArray = viewpoints.toArray(new ElementKey[viewpoints.size()]);
        } else if (settings.model != null) {
            selectedFolder = settings.model;
            Collection<AlvoTorDiagramUI> diagrams = new ArrayList<>();
            Collection<ModelElement3> elements = new ArrayList<>();
            Collection<ModelRelationship> relationships = new ArrayList<>();
            Collection<ElementKey> viewpoints = new ArrayList<>();
            collectFromElement(settings.model, diagrams, elements, relationships, viewpoints, properties);
            elementArray = elements.toArray(new ModelElement3[elements.size()]);
            relationshipArray = relationships.toArray(new ModelRelationship[relationships.size()]);
            viewpointArray = viewpoints.toArray(new ElementKey[viewpoints.size()]);
            diagramArray = diagrams.toArray(new AlvoTorDiagramUI[diagrams.size()]);
        } else {
            Collection<AlvoTorDiagramUI> diagrams = new ArrayList<>();
            Collection<ModelElement3> elements = new ArrayList<>();
            Collection<ModelRelationship> relationships = new ArrayList<>();
            Collection<ElementKey> viewpoints = new ArrayList<>();
            // For the whole repository, the AlvoTor diagrams listed by the diagram folder supply
            // views and their contents; all other elements come from iterating every model element
            // of the repository.
            Diagram2[] rootChildren = this.model.getDiagramFolder().getDiagrams();
            if (rootChildren != null)
                for (Diagram2 child : rootChildren) {
                    if (child instanceof AlvoTorDiagramUI) {
                        diagrams.add((AlvoTorDiagramUI)child);
                        collectFromDiagram((AlvoTorDiagramUI)child, elements, relationships, viewpoints, properties);
                    }
                }
            for (Iterator<ModelElement4> modelElements = this.model.elementIterator(); modelElements.hasNext(); ) {
                ModelElement4 element = modelElements.next();
                // Supported types are sorted by whether their meta element is a relationship;
                // contains checks keep an item already found on a diagram from being added twice.
                if (properties.supportsType(element.getModelType())) {
                    ModelElement3 metaElement = element.getMetaModelElement();
                    if (metaElement instanceof ModelRelationship) {
                        if (!relationships.contains(metaElement))
                            relationships.add((ModelRelationship)metaElement);
                        continue;
                    }
                    if (!elements.contains(metaElement))
                        elements.add(metaElement);
                    continue;
                }
                // Viewpoints are recognised by type name instead of by the factory; an unmodified
                // predefined viewpoint is left out even when a diagram uses it, since
                // collectFromDiagram adds it only on that path.
                if ("Viewpoint".equals(element.getModelType())) {
                    ElementKey viewpoint = (ElementKey)element.getMetaModelElement();
                    // predefined viewpoints are only added when modified
                    if (!viewpoint.isPredefined() || viewpoint.isModified()) {
                        if (!viewpoints.contains(viewpoint))
                            viewpoints.add(viewpoint);
                    }
                    continue;
                }
                // must be a model that we don't export
            }
            elementArray = elements.toArray(new ModelElement3[elements.size()]);
            relationshipArray = relationships.toArray(new ModelRelationship[relationships.size()]);
            viewpointArray = viewpoints.toArray(new ElementKey[viewpoints.size()]);
            diagramArray = diagrams.toArray(new AlvoTorDiagramUI[diagrams.size()]);
        }
        for (ModelElement3 element : elementArray) {
            // The factory decides per element whether an exporter exists; a null result means the
            // element is not written at all.
            Exporter viewWriter = properties.createElement(element);
            if (viewWriter != null)
                toAdd.add(viewWriter);
        }
        for (ModelElement3 relationship : relationshipArray) {
            Exporter viewWriter = properties.createElement(relationship);
            if (viewWriter != null)
                toAdd.add(viewWriter);
        }
        for (ElementKey viewpoint : viewpointArray)
            toAddForViews.add(new ViewpointExporter(viewpoint));
        for (AlvoTorDiagramUI nestedDiagram : diagramArray)
            views.add(new ViewExporter(nestedDiagram));
        return selectedFolder;
    }

    /**
     * Walks the folder tree depth first, gathering supported elements, relationships, AlvoTor
     * diagrams and the viewpoints and contents of those diagrams; contains checks avoid
     * duplicates.
     */
    private void collectFromElement(ModelElement3 folder, Collection<AlvoTorDiagramUI> diagrams, Collection<ModelElement3> elements, Collection<ModelRelationship> relationships, Collection<ElementKey> viewpoints, AlvoTorElementWriterFactory properties) {
        if (properties.supportsType(folder.getModelType()))
            if (folder instanceof ModelRelationship) {
                if (!relationships.contains(folder))
                    relationships.add((ModelRelationship)folder);
            } else if (!elements.contains(folder)) {
                elements.add(folder);
            }
        // A folder's own diagrams are gathered before the recursion into its children, so they
        // precede the diagrams of its subfolders in the views section.
        Diagram2[] childDiagrams = folder.toSubDiagramArray();
        if (childDiagrams != null)
            for (Diagram2 diagram : childDiagrams) {
                if (diagram instanceof AlvoTorDiagramUI) {
                    diagrams.add((AlvoTorDiagramUI)diagram);
                    collectFromDiagram((AlvoTorDiagramUI)diagram, elements, relationships, viewpoints, properties);
                }
            }
        ModelElement3[] elementChildren = folder.toChildrenArray();
        if (elementChildren != null)
            for (ModelElement3 child : elementChildren)
                collectFromElement(child, diagrams, elements, relationships, viewpoints, properties);
    }

    /**
     * Adds the diagram's viewpoint, when the repository finds one, and the model elements behind
     * its shapes and connectors; entries without a model element or of an unsupported type are
     * skipped.
     */
    private void collectFromDiagram(AlvoTorDiagramUI diagram, Collection<ModelElement3> elements, Collection<ModelRelationship> relationships, Collection<ElementKey> viewpoints, AlvoTorElementWriterFactory properties) {
        ElementKey viewpoint = new ViewpointRepository().findViewpoint(diagram);
        if (viewpoint != null && !viewpoints.contains(viewpoint))
            viewpoints.add(viewpoint);
        DiagramElement[] diagramElements = diagram.getDiagramElements();
        if (diagramElements != null)
            for (DiagramElement element : diagramElements) {
                ModelElement3 modelElement = element.getModelElement();
                if (modelElement != null && properties.supportsType(modelElement.getModelType()))
                    if (modelElement instanceof ModelRelationship) {
                        if (!relationships.contains(modelElement))
                            relationships.add((ModelRelationship)modelElement);
                    } else if (!elements.contains(modelElement)) {
                        elements.add(modelElement);
                    }
            }
    }

    /**
     * Returns null for an unknown type name, and otherwise finds or creates the definition for
     * this type and name, then writes the resolved id back into the tagged value so later calls go
     * straight to the entry.
     */
    public CellValue resolveStyle(TaggedValue definition) {
        CellType type = CellType.fromName(definition.getTypeName());
        if (type == null)
            return null;
        // The key joins the type's string form and the name with "|", matching the styleKey built
        // from a stored entry below, so both forms can be compared directly.
        String key = CellType.fromName(definition.getTypeName()) + "|" + definition.getName();
        String id = definition.getDefinitionId();
        CellValue style = null;
        // Without its own id, the definition borrows the id previously given to the same type and
        // name, so equal properties share one definition.
        if (id == null) {
            id = styleIdsByKey.get(key);
        }
        // A stored id is reused only when the entry under it has the same key. For example, id D1
        // whose entry is named Cost while this tagged value is named Price gets a new generated
        // id, whereas D1 with no entry yet is kept and a new entry is created under D1.
        if (id != null) {
            style = styleEntries.get(id);
            if (style != null) {
                String styleKey = style.dataType + "|" + style.displayFormat;
                if (!key.equals(styleKey)) {
                    id = null;
                    style = null;
                }
            }
        }
        if (style == null) {
            if (id == null) {
                id = IdGenerator.newId();
            }
            style = new CellValue(id, definition.getName(), type);
            styleEntries.put(style.rawValue, style);
            styleIdsByKey.put(key, style.rawValue);
        }
        definition.setDefinitionId(style.rawValue);
        return style;
    }

    /**
     * Uses the name itself as key, id and display name with string type; a name already registered
     * is returned at once without replacing its entry.
     */
    public String registerStyleName(String name) {
        if (styleIdsByKey.containsKey(name))
            return name;
        styleEntries.put(name, new CellValue(name, name, CellType.$string));
        styleIdsByKey.put(name, name);
        return name;
    }
}
