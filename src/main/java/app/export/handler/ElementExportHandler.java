/*
 * Default diagram exporter with two jobs: building a display tree for a diagram and registering
 * element type definitions into a DefinitionList. buildView first calls buildElementInfo for the
 * diagram's own header row, then passes each exportable diagram element to a processor that
 * ElementHandlerRegistry creates for its model type. exportTo handles grid diagrams through their
 * setting names and glossary cells. For other diagrams it walks the shapes and calls exportModel
 * recursively, which keeps one Definition per model type, links parents to children, merges
 * stereotypes, and descends into children and selected collection properties. Subclasses mostly
 * override getShapeTypes to widen which shapes exportTo accepts.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.converter.ExcelImporter;
import app.export7.DiagramExportService;
import app.export7.DiagramNode;
import app.export7.ExportOptions;
import app.markup.Definition;
import app.markup.DefinitionList;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.SettingElement;
import app.util.Logger;
import sheet.api.NameInfo;
import sheet.api.NameResolver;
import app.model.CompositeElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.Stereotype2;
import app.naming.AccessPolicy;
import app.grid.GridCell;
import app.grid.GridModel;

public class ElementExportHandler implements ExportHandler {

    /**
     * Names of properties whose collection values exportModel descends into, in addition to
     * children; getPropertyNames returns this same array whatever element it is given.
     */
    private String[] attributeNames = new String[]{"templateParameters", "types", "slots", "values" };

    /**
     * Final and returns null, so subclasses cannot supply a shared map through it.
     */
    protected final Map getSharedMap() {
        return null;
    }

    protected final String[] getPropertyNames(ModelElement3 inElement) {
        return attributeNames;
    }

    /**
     * Rejects elements with no model element, the Attribute and Activation model types, and any
     * type ExcelImporter reports as skipped; every other element is exported.
     */
    protected boolean shouldExport(DiagramElement inElement) {
        if (inElement.getModelElement() != null) {
            String modelType = inElement.getModelElement().getModelType();
            if ("Attribute".equals(modelType) || "Activation".equals(modelType)) {
                return false;
            }
            return !ExcelImporter.isSkippedType(modelType);
        }
        return false;
    }

    /**
     * Null means exportTo accepts only shapes the diagram itself accepts or container types;
     * subclasses return extra shape type names to accept.
     */
    protected String[] getShapeTypes() {
        return null;
    }

    /**
     * A null ID gives null without consulting the options context; any other ID is localized by
     * the export context.
     */
    public static String localize(String inId, ExportOptions inOptions) {
        return inId == null ? null : inOptions.getContext().localize(inId);
    }

    /**
     * With titled output on and a non-null element that has an access-policy identifier, that
     * identifier is used as is; a null element, untitled options or a missing identifier fall back
     * to localize.
     */
    public static String localizeForModel(ModelElement3 inElement, String inId, ExportOptions inOptions) {
        if (inOptions.isTitled() && inElement != null) {
            String id = AccessPolicy.getIdentifier(inElement);
            if (id != null) {
                return id;
            }
        }
        return localize(inId, inOptions);
    }

    /**
     * Collects label/value pairs in order and then splits them into parallel header and value
     * arrays. The prefix list holds only ID, Type and, when present, Parent User ID. The node's
     * reference is the localized ID, while its name is the raw diagram name.
     */
    public DiagramNode buildElementInfo(Diagram2 inDiagram, ExportOptions inOptions) {
        ArrayList infos = new ArrayList();
        ArrayList prefixes = new ArrayList();
        String oid = localize(inDiagram.getId(), inOptions);
        infos.add(new InfoItem("ID", oid));
        prefixes.add("ID");
        String name = inDiagram.getName();
        infos.add(new InfoItem("Name", name));
        infos.add(new InfoItem("Type", inDiagram.getType()));
        prefixes.add("Type");
        // User ID rows appear only for diagrams the access policy marks exportable; Parent User ID
        // comes before User ID, and only for namespaced names.
        if (AccessPolicy.getInstance().isExportable(inDiagram)) {
            NameInfo info = NameResolver.describeNamedNode(inDiagram);
            if (info.namespaced) {
                prefixes.add("Parent User ID");
                infos.add(new InfoItem("Parent User ID", info.prefix));
            }
            infos.add(new InfoItem("User ID", info.name));
        }
        infos.add(new InfoItem("Description", inOptions.getCache().describe(inDiagram)));
        // Parent Model is null when the diagram has no parent model, so localize is never asked
        // for a missing ID.
        infos.add(new InfoItem("Parent Model", inDiagram.getParentModel() == null ? null : localize(inDiagram.getParentModel().getId(), inOptions)));
        // Example: a diagram that is not exportable yields five columns (ID, Name, Type,
        // Description, Parent Model); an exportable namespaced one yields seven.
        int length = infos.size();
        String labels[] = new String[length];
        Object values[] = new Object[length];

        for (int i = 0; i < length; i++) {
            InfoItem node = (InfoItem) infos.get(i);
            labels[i] = node.label;
            values[i] = node.value;
        }
        DiagramNode result = new DiagramNode(inDiagram);
        result.setHeaders(labels, prefixes);
        result.setValues(values);
        result.setReference(oid);
        result.setName(name);
        return result;
    }

    public DiagramNode buildView(Diagram2 inDiagram, ExportOptions inOptions, ModelRepository2 inRepository) {
        DiagramNode info = buildElementInfo(inDiagram, inOptions);
        // A null iterator leaves only the header node, with no element rows.
        for (Iterator elements = inDiagram.getElementIterator(); elements != null && elements.hasNext();) {
            DiagramElement diagramElement = (DiagramElement) elements.next();
            if (!shouldExport(diagramElement)) {
                continue;
            }
            ModelElement3 modelElement = diagramElement.getModelElement();
            // Elements the options disallow are skipped silently; each processor writes its output
            // into the header node info.
            if (modelElement != null && inOptions.isAllowedFor(modelElement)) {
                ElementProcessor processor = ElementHandlerRegistry.getInstance().createHandler(modelElement.getModelType());
                processor.processElement(diagramElement, info, inOptions);
            }
        }
        return info;
    }

    public final void exportTo(Diagram2 inDiagram, DefinitionList inList, ModelRepository2 inRepository) {
        // Grid diagrams are exported from their setting names instead of shapes; the cast relies
        // on grid diagrams being SettingElements.
        if ("GridDiagram".equals(inDiagram.getType())) {
            SettingElement setting = (SettingElement) inDiagram;
            String names[] = setting.getSettingNames();
            if (names != null) {
                Definition glossary = null;
                // A new Definition is added for every setting name; the one named Glossary is
                // remembered, and if several share that name the last one wins.
                for (int i = 0; i < names.length; i++) {
                    String oldName = names[i];
                    Definition definition = new Definition(oldName);
                    inList.add(definition);
                    if ("Glossary".equals(oldName)) {
                        glossary = definition;
                    }
                }
                // Without a Glossary setting, only the setting-name definitions are added.
                if (glossary == null) {
                    return;
                }
                GridModel model = GridModel.create(setting, inDiagram.getModelRepository());
                if (model != null) {
                    GridCell cells[] = model.cells();
                    if (cells != null) {
                        // link the first glossary that owns term attributes to its definition
                        for (int i = 0; i < cells.length; i++) {
                            GridCell cell = cells[i];
                            ModelElement4 entry = cell.getElement();
                            ModelElement3 element = entry.getMetaModelElement();
                            if (element instanceof CompositeElement) {
                                // Only the first composite cell element with at least one
                                // GlossaryTermAttribute child adds that definition; the return
                                // stops after one, so at most one is added per diagram.
                                if (element.childrenCount("GlossaryTermAttribute") > 0) {
                                    Definition definition = new Definition("GlossaryTermAttribute");
                                    inList.add(definition);
                                    // The link is recorded both ways: the term definition is
                                    // tagged with the glossary's name, and the glossary gets the
                                    // term's name as an alias.
                                    definition.addTag(glossary.getName());
                                    glossary.addAlias(definition.getName());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // A shape is accepted when the diagram accepts its type, when it is a container type,
            // or when it appears in the subclass's getShapeTypes list; all others are only logged.
            List roots = Arrays.asList(DiagramExportService.CONTAINER_TYPES);
            DiagramElement elements[] = inDiagram.getElementArray();
            if (elements != null) {
                String types[] = getShapeTypes();
                Collection shapes = null;
                if (types != null) {
                    shapes = Arrays.asList(types);
                }
                for (int i = 0; i < elements.length; i++) {
                    DiagramElement diagramElement = elements[i];
                    String type = diagramElement.getShapeType();
                    if (inDiagram.acceptsShapeType(type) || roots.contains(type) ||
                            shapes != null && shapes.contains(type)) {
                        // Accepted shapes must still pass shouldExport, and their model element is
                        // exported as a top-level definition with no parent.
                        if (shouldExport(diagramElement)) {
                            exportModel(diagramElement.getModelElement(), inList, null);
                        }
                    } else {
                        Logger.log(">>>> SHAPE TYPE NOT INCLUDED IN EXPORTING EXCEL: "
                                + inDiagram.getType() + " > " + type);
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a null model or while edits are suppressed. One Definition per model type
     * name is reused across calls, so elements of the same type add their tags, aliases and
     * stereotypes to a single definition.
     */
    private void exportModel(ModelElement3 inModel, DefinitionList inList, Definition inParent) {
        if (inModel != null) {
            if (app.model.EditState.isSuppressed()) {
                return;
            }
            String type = inModel.getModelType();
            Definition definition = inList.findByName(type);
            if (definition == null) {
                definition = new Definition(type);
                inList.add(definition);
            }
            // With a parent, the child definition is tagged with the parent's name and the parent
            // gets the child's name as an alias.
            if (inParent != null) {
                definition.addTag(inParent.getName());
                inParent.addAlias(definition.getName());
            }
            boolean qualified = false;
            ModelElementCollection collection = inModel.getModelPropertyAsMetaModelElementCollection(
                    "stereotypes");
            // Stereotypes are merged into the definition's existing values without duplicates,
            // using contains; each stereotype element is cast to Stereotype2.
            if (collection != null && !collection.isMetaModelElementEmpty()) {
                ModelElement3 stereotypes[] = collection.toMetaModelElementArray();
                if (stereotypes != null) {
                    qualified = true;
                    Stereotype2[] list = definition.getValues();
                    ArrayList values;
                    if (list != null) {
                        values = new ArrayList(Arrays.asList(list));
                    } else {
                        values = new ArrayList();
                    }
                    // Example: existing values [A] and element stereotypes [A, B] give [A, B].
                    for (int i = 0; i < stereotypes.length; i++) {
                        ModelElement3 modelElement = stereotypes[i];
                        if (!values.contains(modelElement)) {
                            values.add((Stereotype2) modelElement);
                        }
                    }
                    list = (Stereotype2[]) values.toArray(new Stereotype2[values.size()]);
                    definition.setValues(list);
                }
            }
            // An element without a non-empty stereotype array marks its type's definition
            // required; later stereotyped elements of the same type never clear that flag.
            if (!qualified) {
                definition.setRequired(true);
            }
            // Children are exported before the collection-valued properties named by
            // getPropertyNames; both go through exportModels with this definition as parent.
            ModelElement3[] children = inModel.toChildrenArray();
            if (children != null) {
                exportModels(children, inList, definition);
            }
            String names[] = getPropertyNames(inModel);
            if (names != null) {
                for (int i = 0; i < names.length; i++) {
                    String name = names[i];
                    ModelProperty property = inModel.getModelPropertyByName(name);
                    if (property != null) {
                        Object value = property.getValueAsObject();
                        // Only collection values are descended into; scalar property values are
                        // ignored.
                        if (value instanceof ModelElementCollection) {
                            ModelElement3[] list = ((ModelElementCollection) value).toMetaModelElementArray();
                            exportModels(list, inList, definition);
                        }
                    }
                }
            }
        }
    }

    /**
     * A null array does nothing; only elements whose model type is in ELEMENT_TYPES are exported,
     * so any other element is dropped together with everything beneath it.
     */
    private void exportModels(ModelElement3 inArray[], DefinitionList inList, Definition inParent) {
        if (inArray != null) {
            for (int i = 0; i < inArray.length; i++) {
                ModelElement3 node = inArray[i];
                List types = Arrays.asList(DiagramExportService.ELEMENT_TYPES);
                if (types.contains(node.getModelType())) {
                    exportModel(node, inList, inParent);
                }
            }
        }
    }

}
