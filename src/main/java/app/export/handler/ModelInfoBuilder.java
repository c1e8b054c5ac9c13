/*
 * Turns a model element, or a diagram element and its model element, into a StoryNode of labelled
 * rows and attaches it under a parent node. processElement and processModelElement both go through
 * buildElementInfo. It gathers rows from collectBasicInfo and the overridable collectPropertyInfo
 * and addEndpointInfo hooks. Unless the export is flat, it then recurses into contained children,
 * collection members and referenced elements, each exported by the handler the registry returns
 * for its type. The fields currentEntity and defaultParent carry per-instance state between these
 * calls, and subclasses steer the walk through getChildTypes, getCollectionProperties,
 * getReferenceProperties and localize.
 */
package app.export.handler;

import app.diagram.Connector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.model.IdentifiedData;
import app.model.NamedElement;
import app.model.CompositeModelProperty2;
import app.model.AssociationProperty;
import app.model.DocumentationProperty;
import app.model.Classifier;
import app.model.AttributeModel;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelPropertyReference;
import app.model.ModelElement4;
import app.model.ModelProperty;
import app.model.OperationElement;
import app.model.ModelRelationship;
import app.model.Classifier2;
import app.model.ReferenceProperty;
import app.model.StereotypeSet;
import app.model.ModelProperty2;
import app.diagram.DiagramElement;
import app.excel.ModelUtil;
import app.excel.MappingRegistry;
import app.text.TextUtils;
import app.naming.AccessPolicy;
import app.export7.StoryNode;
import app.export7.ExportOptions;
import app.converter.ExcelImporter;
import sheet.api.NameResolver;
import sheet.api.NameInfo;
import app.util.Logger;

/**
 * Model element info builder.
 * 
 */
public class ModelInfoBuilder implements ElementProcessor {

    /**
     * Label of the namespace-prefix row; whenever that row is added, this label is also put into
     * the mutated labels.
     */
    public static final String parentUserIdLabel = "Parent User ID";

    /**
     * Wraps the primitive in a newly allocated object on each call, as does boxInt below.
     */
    public static Boolean boxBoolean(boolean val) {
        return new Boolean(val);
    }

    public static Integer boxInt(int val) {
        return new Integer(val);
    }

    /**
     * Yields the exported ID of the element, while getElementName yields its path in the options'
     * context; both return null for a null element.
     */
    public static String getElementLabel(ModelElement3 element, ExportOptions options) {
        return formatElement(element, options, true);
    }

    public static String getElementName(ModelElement3 element, ExportOptions options) {
        return formatElement(element, options, false);
    }

    /**
     * With label true the element's ID is passed through ProductActionListener7.elementId;
     * otherwise the element must also be a ModelElement4, or the cast fails, and its path is built
     * by ModelUtil.elementPathOf.
     */
    private static String formatElement(ModelElement3 element, ExportOptions options, boolean label) {
        if (null != element) {
            if (label)
                return ProductActionListener7.elementId(element.getId(), options);
            else
                return ModelUtil.elementPathOf((ModelElement4) element, options.getContext());
        }
        return null;
    }

    /**
     * Formats a diagram element as its label, or as its exported ID when
     * options are given.
     */
    public static String formatEntity(DiagramElement entity, ExportOptions options) {
        // A null options argument is the only case that falls back to the diagram label.
        if (null != entity) {
            if (null == options)
                return entity.getLabel();
            return ProductActionListener7.elementId(entity.getId(), options);
        }

        return null;
    }

    /**
     * Diagram element of the last processElement call, read by addEndpointInfo, addProperties and
     * addChild; processModelElement leaves it unchanged.
     */
    protected DiagramElement currentEntity;

    @Override
    public StoryNode processElement(DiagramElement entity, StoryNode parent, ExportOptions options) {
        // Stored before building so the endpoint and property hooks can see whether the element is
        // drawn as a Connector.
        currentEntity = entity;
        String entityId = entity.getId();
        // The model element's nickname becomes both the Name row and the node's author.
        String issueTitle = entity.getModelElement().getNickname();
        return buildElementInfo(entity.getModelElement(), entityId, issueTitle, parent, options);
    }

    @Override
    public StoryNode processModelElement(ModelElement3 element, StoryNode parent, ExportOptions options) {
        return buildElementInfo(element, element.getId(), element.getNickname(), parent, options);
    }

    private StoryNode buildElementInfo(ModelElement3 source, String entityId, String issueTitle, StoryNode parent,
            ExportOptions options) {
        // From here on entityId is the exported form, used for the ID row, the node reference and
        // the formatter record alike.
        entityId = ProductActionListener7.elementId(entityId, options);
        String title = issueTitle;
        // Collects labels that the hooks flag as changed; it is handed to setHeaders together with
        // the full label array.
        Set<String> mutatedLabels = new HashSet<String>();
        List<InfoItem> addList = collectBasicInfo(source, entityId, title, mutatedLabels, options);
        // Splits the rows into parallel arrays, so labels[j] always names values[j].
        int size = addList.size();
        String[] labels = new String[size];
        Object[] values = new Object[size];

        for (int j = 0; j < size; j++) {
            InfoItem item = addList.get(j);
            labels[j] = item.label;
            values[j] = item.value;
        }

        StoryNode node = new StoryNode();
        node.setName(localize(source.getModelType()));
        node.setHeaders(labels, mutatedLabels);
        node.setValues(values);
        node.setReference(entityId);
        node.setAuthor(title);
        // Only the value 1 sets the optional flag, to false; any other value leaves it untouched.
        if (source.getAddToRepository() == 1)
            node.setOptionalFlag(Boolean.FALSE);
        // Without a model parent the handler falls back to defaultParent from prepareElement; if
        // both are null the node gets no category or note.
        ModelElement3 parentElement = source.getParent();
        if (parentElement == null)
            parentElement = defaultParent;
        if (parentElement != null) {
            node.setCategory(ProductActionListener7.elementId(parentElement.getId(), options));
            node.setNote(parentElement.getNickname());
        }
        parent.addChild(node);
        // Records which exported ID the source element received, after the node is attached under
        // its parent.
        options.getFormatter().record(source, entityId);

        // A flat export builds no nested nodes; relationships then show their ends as From and To
        // rows via addEndpointInfo instead.
        if (!options.isFlat()) {
            addChildInfo(source, node, options);
            // Nested nodes are added in a fixed order: containment children first, then collection
            // members, then referenced elements.
            addCollectionInfo(source, node, options);
            addReferenceInfo(source, node, options);
        }

        return node;
    }

    /**
     * Collects the ID, model ID, name and user ID rows ahead of the property
     * rows.
     */
    protected List<InfoItem> collectBasicInfo(ModelElement3 source, String entityId, String issueTitle,
            Collection<String> mutatedLabels, ExportOptions options) {
        // The returned list must accept inserts, since the fixed rows go in at indices 0 to 4
        // ahead of the property rows. Example: property rows [Stereotypes, Description] become
        // [ID, Model ID, Name, User ID, Stereotypes, Description], or, for a namespaced name, [ID,
        // Model ID, Name, Parent User ID, User ID, Stereotypes, Description].
        List<InfoItem> addList = collectPropertyInfo(source, mutatedLabels, options);
        addList.add(0, new InfoItem("ID", entityId));
        addList.add(1, new InfoItem("Model ID", ProductActionListener7.elementId(source.getId(), options)));
        addList.add(2, new InfoItem("Name", issueTitle));
        // The user ID rows appear only when AccessPolicy grants access to the element; otherwise
        // the list starts with just ID, Model ID and Name.
        if (AccessPolicy.getInstance().isAccessible(source)) {
            NameInfo nameInfo = NameResolver.describeModelElement(source);
            if (nameInfo.namespaced) {
                // if namespace, split each into a separate row
                mutatedLabels.add(parentUserIdLabel);
                addList.add(3, new InfoItem(parentUserIdLabel, nameInfo.prefix));
                addList.add(4, new InfoItem("User ID", nameInfo.name));
            } else {
                addList.add(3, new InfoItem("User ID", nameInfo.name));
            }
        }
        return addList;
    }

    /**
     * This method is to extract the primary property (or attribute) names for a
     * model object.
     * 
     * @param source
     * @return list of labels paired with their values
     */
    protected List<InfoItem> collectPropertyInfo(ModelElement3 source, Collection<String> mutatedLabels,
            ExportOptions options) {
        List<InfoItem> addList = new ArrayList<InfoItem>();

        // A stereotype row is produced only when the property holds a StereotypeSet, and for a
        // Classifier2 it is labelled "Type" instead.
        ModelElementCollection stereotypes = source.getModelPropertyAsMetaModelElementCollection("stereotypes");
        if (stereotypes instanceof StereotypeSet) {
            String label = "Stereotypes";
            if (source instanceof Classifier2)
                label = "Type";

            addList.add(new InfoItem(label, ModelUtil.stereotypeNames((StereotypeSet) stereotypes)));
        }

        // Subclasses that override this hook may add a Description row themselves through
        // addProperties, which is why the scan below follows it.
        addEndpointInfo(source, addList, mutatedLabels, options); // the endpoint is not a property (attribute)

        // check to see if the description is already herein; if not guarantee
        // its presence
        boolean needDoc = true;
        // Scanning by label keeps the Description row from appearing twice.
        for (InfoItem info : addList) {
            if ("Description".equals(info.label)) {
                needDoc = false;
                break;
            }
        }
        // Even when no row exists yet, one is added only if the element has a documentation
        // property.
        if (needDoc && source.getModelPropertyByName("documentation") != null)
            addList.add(new InfoItem("Description", options.getCache().documentationOf(source)));

        // The transit rows need both properties present; the values are paths from two different
        // ModelUtil helpers in the options' context.
        if (source.getModelPropertyByName("transitFrom") != null && source.getModelPropertyByName("transitTo") != null) {
            addList.add(new InfoItem(ModelUtil.toDisplayName("transitFrom"), formatTransitFrom(source, options)));
            addList.add(new InfoItem(ModelUtil.toDisplayName("transitTo"), formatTransitTo(source, options)));
        }
        return addList;
    }

    /**
     * Gives the named-element path of the source element for the transitFrom row.
     */
    protected final String formatTransitFrom(ModelElement3 source, ExportOptions options) {
        return ModelUtil.namedElementPath(source, options.getContext());
    }

    /**
     * Gives the alternate path of the source element for the transitTo row.
     */
    protected final String formatTransitTo(ModelElement3 source, ExportOptions options) {
        return ModelUtil.alternatePath(source, options.getContext());
    }

    /**
     * Needs to be overridden if the type supports any containment.
     */
    protected String[] getChildTypes(ModelElement3 element) {
        // A null result skips containment entirely; each returned name must equal a child's
        // getModelType exactly to be exported.
        return null;
    }

    private void addChildInfo(ModelElement3 source, StoryNode parent, ExportOptions options) {
        String[] types = getChildTypes(source);
        if (types == null)
            return; // pick up typical case

        for (String type : types) {
            // Containment children are not explicit, so each must pass options.isAllowedFor. The
            // null provenance gives their handler no fallback parent.
            addChildren(source.childIterator(type), type, false, parent, options, null);
        }
    }

    private void addChildren(Iterator<?> iter, String type, boolean explicit, StoryNode parent,
            ExportOptions options, ModelElement3 provenance) {

        // Every item is cast to ModelElement3, and only items whose model type equals the
        // requested type are exported.
        while (iter.hasNext()) {
            ModelElement3 next = (ModelElement3) iter.next();
            if (next.getModelType().equals(type) && (explicit || options.isAllowedFor(next)))
                addChild(next, parent, options, provenance);
        }
    }

    private void addChild(ModelElement3 child, StoryNode parent, ExportOptions options, ModelElement3 provenance) {
        ElementHandlerRegistry registry = ElementHandlerRegistry.getInstance();
        // Each child is exported by the handler the registry supplies for its own type, and its
        // prepareElement receives the provenance element as fallback parent.
        ElementProcessor builder = registry.createHandler(child.getModelType());
        builder.prepareElement(provenance);
        // For types ExcelImporter reports as skipped, the child is exported through its diagram
        // element on the current entity's diagram. It is dropped when there is no current entity
        // or that diagram has no element for it.
        if (ExcelImporter.isSkippedType(child.getModelType())) {
            if (currentEntity != null) {
                DiagramElement childEntity = currentEntity.getDiagram().findDiagramElement(child);
                if (null != childEntity)
                    builder.processElement(childEntity, parent, options);
            }
        } else {
            builder.processModelElement(child, parent, options);
        }
    }

    /**
     * Needs to be overridden if the type supports any collections.
     */
    protected CollectionProperty[] getCollectionProperties() {
        // A null result skips collection export; each entry names a property holding a collection,
        // the member type to export, and a flag.
        return null;
    }

    private void addCollectionInfo(ModelElement3 source, StoryNode parent, ExportOptions options) {
        CollectionProperty[] props = getCollectionProperties();
        if (props == null)
            return; // pick up typical case

        for (CollectionProperty builder : props) {
            addCollection(source, builder, parent, options);
        }
    }

    private void addCollection(ModelElement3 source, CollectionProperty builder, StoryNode parent, ExportOptions options) {
        // An error is logged when the property is missing or its value is neither a collection nor
        // null; an empty or null collection is not an error.
        boolean addError = true;
        ModelProperty prop = source.getModelPropertyByName(builder.propertyName);
        if (prop != null) {
            // get value of the property
            Object propValue = prop.getValueAsObject();
            if (propValue instanceof ModelElementCollection) {
                ModelElementCollection collection = (ModelElementCollection) propValue;
                addError = false;
                // The flag is passed as explicit, so a true flag exports members without the
                // isAllowedFor check; source becomes their fallback parent.
                addChildren(collection.metaModelElementIterator(builder.childType), builder.childType, builder.flag,
                        parent, options, source);
            } else if ((propValue == null))
                addError = false;
        }
        if (addError) {
            Logger.error("writeCollectionPropertyAsChilds fail : " + builder.propertyName + ", parent : " + source);
            Logger.flush();
        }
    }

    /**
     * Needs to be overridden if the type supports any references.
     */
    protected String[] getReferenceProperties() {
        return null;
    }

    private void addReferenceInfo(ModelElement3 source, StoryNode parent, ExportOptions options) {
        String[] refs = getReferenceProperties();

        if (refs == null)
            return; // pick up typical case

        // Only a property whose value is a single ModelElement3 is exported, without any
        // isAllowedFor check; missing properties and other values are skipped silently.
        for (String ref : refs) {
            ModelProperty prop = source.getModelPropertyByName(ref);
            if (prop != null) {
                Object value = prop.getValueAsObject();
                if (value instanceof ModelElement3) {
                    ModelElement3 child = (ModelElement3) value;
                    addChild(child, parent, options, source);
                }
            }
        }
    }

    /**
     * Add the "From" and "To" endpoint rows for connectors, or for
     * relationships when exporting flat.
     */
    protected void addEndpointInfo(ModelElement3 source, List<InfoItem> addList, Collection<String> mutatedLabels,
            ExportOptions options) {
        // For a connector, both rows are always added, and a missing endpoint yields a null ID and
        // model for elementIdFor. A row is marked mutated when isEndpointChanged finds the diagram
        // end differs from the relationship's end.
        if (currentEntity instanceof Connector) {
            Connector lane = (Connector) currentEntity;

            String fromId = null;
            ModelElement3 fromModel = null;
            DiagramElement fromEntity = ModelUtil.sourceEndpoint(lane);
            if (fromEntity != null) {
                fromId = fromEntity.getId();
                fromModel = fromEntity.getModelElement();

                boolean changed = isEndpointChanged(true, lane);
                if (changed)
                    mutatedLabels.add("From");
            }

            String fromLabel = "From";
            String fromVal = ProductActionListener7.elementIdFor(fromModel, fromId, options);
            addList.add(new InfoItem(fromLabel, fromVal));

            String toId = null;
            ModelElement3 toModel = null;
            DiagramElement toEntity = ModelUtil.targetEndpoint(lane);
            if (toEntity != null) {
                toId = toEntity.getId();
                toModel = toEntity.getModelElement();

                boolean changed = isEndpointChanged(false, lane);
                if (changed)
                    mutatedLabels.add("To");
            }
            String toLabel = "To";
            String toVal = ProductActionListener7.elementIdFor(toModel, toId, options);
            addList.add(new InfoItem(toLabel, toVal));

        } else if (options.isFlat() && source instanceof ModelRelationship) {
            ModelRelationship relationship = (ModelRelationship) source;

            String fromId = null;
            ModelElement3 fromModel = relationship.getFromModelElement();
            if (fromModel != null)
                fromId = fromModel.getId();

            String fromLabel = "From";
            String fromVal = ProductActionListener7.elementIdFor(fromModel, fromId, options);
            addList.add(new InfoItem(fromLabel, fromVal));

            String toId = null;
            ModelElement3 toModel = relationship.getToModelElement();
            if (toModel != null)
                toId = toModel.getId();

            String toLabel = "To";
            String toVal = ProductActionListener7.elementIdFor(toModel, toId, options);
            addList.add(new InfoItem(toLabel, toVal));
        }
    }

    /**
     * Add special logic to be able to get more properties.
     * 
     * @param source
     * @param addList
     * @param mutatedLabels
     *            add any that were translated
     * @param options
     */
    protected final void addProperties(ModelElement3 source, List<InfoItem> addList, Collection<String> mutatedLabels,
            String[] properitesNames, String[] propertyLabels, ExportOptions options) {
        // Uses currentEntity, so connector ends are resolved against the element last given to
        // processElement.
        addPropertyValues(currentEntity, source, addList, mutatedLabels, properitesNames, propertyLabels, options);
    }

    /**
     * Adds one row per existing property, in array order, and skips names that the source does not
     * have. Labels come from propertyLabels by index, and a missing or null entry is synthesized
     * from the property name. Example: names {"type", "documentation"} with labels {"Kind"} give
     * rows "Kind" and "Description".
     */
    protected static final void addPropertyValues(DiagramElement entity, ModelElement3 source, List<InfoItem> addList,
            Collection<String> mutatedLabels, String[] propertyNames, String[] propertyLabels, ExportOptions options) {
        // Now get more properties.
        if (propertyNames == null)
            return;

        for (int i = 0; i < propertyNames.length; i++) {
            // required
            String property = propertyNames[i];

            // optional
            String mappingLabel = null;
            if (propertyLabels != null && propertyLabels.length > i)
                mappingLabel = propertyLabels[i];

            String label = mappingLabel;
            if (label == null) {
                // synthesize a friendly name
                if ("documentation".equals(property))
                    label = "Description";
                else if ("returnTypeDocumentation".equals(property))
                    label = "Return Type Description";
                else
                    label = ModelUtil.toSpacedWords(property);
            }

            // Get the property and its value from the model object
            ModelProperty prop = source.getModelPropertyByName(property);

            if (null == prop)
                continue;

            // Get the value of the property
            Object propVal = prop.getValueAsObject();

            /**
             * Special processing converts the property values to descriptive
             * values.
             */
            if ("name".equals(property)) {
                propVal = source.getNickname();
            } else if ("documentation".equals(property)) {
                propVal = options.getCache().documentationOf(source);
            } else {
                // On a connector, end index 0 reads the source endpoint and any other index the
                // target. The label is flagged mutated when that diagram end differs from the
                // model end. With no connector or no endpoint, an element value becomes its
                // exported ID.
                if (prop instanceof ReferenceProperty || prop instanceof AssociationProperty) {
                    // on a connector the end is taken from the diagram endpoint
                    boolean needDefault = true;
                    if (entity instanceof Connector) {
                        Connector lane = (Connector) entity;

                        boolean source2Endpoint = false;
                        if (prop instanceof ReferenceProperty) {
                            ReferenceProperty ref = (ReferenceProperty) prop;
                            source2Endpoint = ref.getEndIndex() == 0;
                        } else if (prop instanceof AssociationProperty) {
                            AssociationProperty ref = (AssociationProperty) prop;
                            source2Endpoint = ref.getEnd() == 0;
                        }

                        DiagramElement endpoint = null;
                        if (source2Endpoint)
                            endpoint = ModelUtil.sourceEndpoint(lane);
                        else
                            endpoint = ModelUtil.targetEndpoint(lane);
                        if (endpoint != null) {
                            propVal = ProductActionListener7.elementIdFor(endpoint.getModelElement(), endpoint.getId(),
                                    options);
                            needDefault = false;

                            boolean changed = isEndpointChanged(source2Endpoint, lane);
                            if (changed)
                                mutatedLabels.add(label);
                        }
                    }
                    // Only a ModelElement3 value is mapped to its ID. A null or different value
                    // is kept as is.
                    if (needDefault && propVal instanceof ModelElement3)
                        propVal = ProductActionListener7.elementId(((ModelElement3) propVal).getId(), options);
                } else if ((prop instanceof ModelPropertyReference) && !(prop instanceof CompositeModelProperty2)) {
                    if (propVal instanceof NamedElement) {
                        propVal = ((NamedElement) propVal).getName();
                    } else {
                        ModelElement3 element = (ModelElement3) propVal;
                        propVal = getElementLabel(element, options);
                    }
                } else if (prop instanceof ModelProperty2) {
                    if (propVal instanceof ModelElement3)
                        propVal = getElementLabel((ModelElement3) propVal, options);
                } else if (prop instanceof DocumentationProperty) {

                    // The return type documentation of an operation is read from the operation's
                    // cached documentation.
                    if ("returnTypeDocumentation".equals((prop).getName())
                            && prop.getModelPropertyOwner().getOwnerAsMetaModelElement() instanceof OperationElement) {

                        OperationElement container = (OperationElement) prop.getModelPropertyOwner()
                                .getOwnerAsMetaModelElement();
                        propVal = options.getCache().documentationOf(container);

                    } else if ("text".equals((prop).getName())
                            && prop.getModelPropertyOwner().getOwnerAsMetaModelElement() instanceof IdentifiedData) {

                        IdentifiedData test = (IdentifiedData) prop.getModelPropertyOwner().getOwnerAsMetaModelElement();
                        String actualValue = test.getText();
                        if (actualValue == null || actualValue.length() == 0) {
                            String doc = ((IdentifiedData) prop.getModelPropertyOwner().getOwnerAsMetaModelElement())
                                    .getDocumentation(false);
                            if (doc != null)
                                actualValue = TextUtils.normalize(doc);
                        }
                        propVal = actualValue;
                    } else if ("text".equals((prop).getName())
                            && prop.getModelPropertyOwner().getOwnerAsMetaModelElement() instanceof IdentifiedData) {

                        IdentifiedData test = (IdentifiedData) prop.getModelPropertyOwner().getOwnerAsMetaModelElement();
                        String actualValue = test.getText();
                        if (actualValue == null || actualValue.length() == 0) {
                            String doc = ((IdentifiedData) prop.getModelPropertyOwner().getOwnerAsMetaModelElement())
                                    .getDocumentation(false);
                            if (doc != null)
                                actualValue = TextUtils.normalize(doc);
                        }
                        propVal = actualValue;
                    } else {
                        // Any other documentation property is exported as its string value.
                        propVal = prop.getValueAsString();
                    }
                } else if (prop instanceof AttributeModel) {
                    AttributeModel attProp = (AttributeModel) prop;
                    int mode = attProp.getKind();
                    String ownerType = source.getModelType();
                    String friendlyName = MappingRegistry.getInstance().lookupName(ownerType, prop.getName(), mode);
                    if (friendlyName != null)
                        propVal = friendlyName;
                } else if (propVal instanceof ModelElement3) {
                    propVal = getElementName((ModelElement3) propVal, options);
                } else if (propVal instanceof ModelElementCollection) {
                    propVal = ModelUtil.elementPathsOf((ModelElementCollection) propVal, options.getContext());
                }
            }

            addList.add(new InfoItem(label, propVal));
        }
    }

    /**
     * Provide a map for any labels whose values need to be localized (if this
     * relates to the type)
     * 
     * @param modelType
     * @return the passed in type or a localized type for it
     */
    protected String localize(String modelType) {
        // By default the node is named by the raw model type; subclasses return a display name
        // instead.
        return modelType;
    }

    /**
     * Fallback parent set by prepareElement; buildElementInfo uses it only when the source element
     * has no model parent.
     */
    private ModelElement3 defaultParent;

    public ModelElement3 getDefaultParent() {
        return defaultParent;
    }

    @Override
    public void prepareElement(ModelElement3 parent) {
        defaultParent = parent;
    }

    /**
     * Returns true only when the connector's model element is a relationship, the chosen diagram
     * endpoint exists, and the relationship end is non-null and a different object. For example, a
     * relationship from A drawn from a shape of B yields true for the source end.
     */
    protected static boolean isEndpointChanged(boolean source2Endpoint, Connector lane) {
        ModelElement3 relationship = lane.getModelElement();
        if (!(relationship instanceof ModelRelationship))
            return false;

        DiagramElement endpoint = null;
        if (source2Endpoint)
            endpoint = ModelUtil.sourceEndpoint(lane);
        else
            endpoint = ModelUtil.targetEndpoint(lane);
        if (endpoint != null) {
            Classifier relEnd = null;
            if (source2Endpoint)
                relEnd = ((ModelRelationship) relationship).getFromModelElement();
            else
                relEnd = ((ModelRelationship) relationship).getToModelElement();

            if (relEnd != null && relEnd != endpoint.getModelElement())
                return true;
        } // else nothing to compare it against
        return false;
    }
}
