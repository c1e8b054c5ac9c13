/*
 * Wraps one merge-tree model property as a tree item. The property's three value slots (current,
 * default and old) feed getContent/getAltContent/getSource, and they also feed
 * getDisplayName/getTitle/getLabel. Each of those text getters tries a fallback property's string
 * first, then the type- and name-driven rules in formatValue, then ActionDispatcher formatting
 * with an optional element lookup table. The property's conflict flags decide availability,
 * dragging, editing, deletion and the tooltip. The first matching flag, tested in a fixed order,
 * picks which edit-action class createViewModel and createEditor return. Every instance shares one
 * lazily created PageBuilder for enum labels.
 */
package app.model7;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import javax.swing.Action;

import app.checkin.MappingParser;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.undo2.ClearChildrenCommand;
import app.undo2.ClearOverrideCommand;
import app.undo2.ClearOverrideOwnerCommand;
import app.undo2.DiagramEditAction;
import app.undo2.EditAction;
import app.undo2.ElementDependencyNode;
import app.undo2.ElementNode;
import app.undo2.ExtendedDependencyNode;
import app.undo2.ImageViewer;
import app.undo2.Lifecycle;
import app.undo2.OverwriteMergeCommand;
import app.undo2.PointNode;
import app.undo2.SelectDefaultsCommand;
import app.undo2.SimpleDependencyNode;
import app.undo2.SwapCommand;
import app.undo2.ValueBinding;
import app.preferences.AppPreferences;
import app.settings2.OptionsRegistry;
import app.conflict.DetailPanel;
import app.project.Project2;
import app.labels.CharLabels;
import app.schema.DomainAttribute;
import app.schema.SchemaAttribute;
import app.schema.ElementSchema;
import app.pages.PageBuilder;
import app.quality.QualityReason;
import app.quality.QualityService;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.settings.ElementPropertyStore;
import app.properties.PropertyStore;
import app.util.Logger;

/**
 * Adapts a model property for the merge tree
 */
public class ModelElementAdapter extends ItemBase {

    /**
     * Shared by every adapter; it is created on the first formatEnumValue call that has an
     * attribute name and is reused afterwards.
     */
    private static PageBuilder formattingService;

    /**
     * Property element
     */
    private final ModelProperty element;
    /**
     * Handed as the parent component to OverwriteMergeCommand and ImageViewer; nothing else reads
     * it.
     */
    private final Component uiParent;
    /**
     * Only forwarded to OverwriteMergeCommand.
     */
    private final boolean contentURLEnabled;

    /**
     * Constructor
     *
     * @param e the source element
     * @param parent parent component for editors
     * @param contentURLEnabled URL's available
     * @param ctx the merge context
     */
    public ModelElementAdapter(ModelProperty e, Component parent,
            boolean contentURLEnabled, ModelContext ctx) {
        // The context stored here is what getContext() later returns, for schemas, settings,
        // project, model index and documents.
        super(ctx);
        element = e;
        uiParent = parent;
        this.contentURLEnabled = contentURLEnabled;
    }

    @Override
	public String getName() {
        return element.qualifiedName();
    }

    @Override
	public boolean isReadOnly() {
        return false;
    }

    @Override
	public boolean isPresent() {
        return element.needsUpdate();
    }

    @Override
	public boolean isAvailable() {
        if (!super.isAvailable()) {
            return false;
        }
        // These four markers are the ones isDraggable and getTooltip test, so a property flagged
        // by any of them is draggable but never available.
        return !element.isContainedDiagramElements() && !element.isDerived()
                && element.getSourceConnector() == null
                && element.getOwnerConnector() == null;
    }

    /**
     * getContent, getAltContent and getSource map to the value, default and old slots;
     * getDisplayName, getTitle and getLabel format the same three slots in that order.
     */
    @Override
	public Object getContent() {
        return element.getValue();
    }

    @Override
	public Object getAltContent() {
        return element.getDefaultValue();
    }

    @Override
	public Object getSource() {
        return element.getOldValue();
    }

    /**
     * Converts values to a display string via domain metadata first, falling
     * back to null so callers can try other strategies.
     */
    private static String formatValue(Object o, boolean isParent,
            ModelProperty e, ModelContext ctx) {
        /*
         * If the detail is associated with a model element attribute, then use the parameters defined in its model element attribute
         */
        String value;
        // With a connector, the runtime type of o picks the rule; without one, only the parent's
        // name matters. Any case that yields no text reaches the final return null, which tells
        // callers to try ActionDispatcher.
        ModelElement2 c = e.getConnector();
        if (c != null) {
            // isParent is the inherited/default/old flag the caller passes. When it is set and
            // there is no value, one is looked up by the connector's type name and this property's
            // name. Kinds 'a' and 'b' read ElementPropertyStore, 'c' reads PropertyStore, and
            // other kinds leave o null.
            if (o == null && isParent) // get Text from parent properties if no value of current properties
            {
                if (c.getKind() == 'a') {
                    o = ElementPropertyStore.lookup(
                            c.getTypeNameOrDefault(),
                            e.getName());
                } else if (c.getKind() == 'b') {
                    o = ElementPropertyStore.lookup(
                            c.getTypeNameOrDefault(),
                            e.getName());
                } else if (c.getKind() == 'c') {
                    o = PropertyStore.lookup(
                            c.getTypeNameOrDefault(),
                            e.getName());
                }
            }
            // For kind 'a' a domain attribute's labels are tried first. The long is narrowed to
            // char, so only its low 16 bits select the label.
            if (o instanceof Long) {
                // check domain mapping to get display value
                if (c.getKind() == 'a') {
                    ElementSchema element = ctx.loadSchema(c.getTypeNameOrDefault());
                    if (element != null) {
                        SchemaAttribute schemaAttribute = element.getAttribute(e.getName());
                        if (schemaAttribute != null && schemaAttribute instanceof DomainAttribute) {
                            DomainAttribute domainAttribute = (DomainAttribute) schemaAttribute;
                            CharLabels labels = domainAttribute.getLabels();
                            if (labels != null) {
                                // Whatever labelFor returns, even null, ends formatValue here, so
                                // the enum and quality paths below are not tried once labels
                                // exist.
                                return labels.labelFor((char) ((Long) o).longValue());
                            }
                        }
                    }
                }
                // the quality score has its own description
                if ("qualityScore".equals(e.getName())) {
                    // intValue keeps only the low 32 bits of the long.
                    value = QualityService.describe(((Long) o).intValue());
                } else {
                    value = formatEnumValue(e, ((Long) o).intValue());
                }
                // A null from either formatter drops through to the final null rather than
                // returning the number as text.
                if (value != null) {
                    return value;
                }
            } else if (o instanceof Integer) {
                // enum value
                value = formatEnumValue(e, ((Integer) o).intValue());
                if (value != null) {
                    return value;
                } else {
                    return o.toString();
                }
            } else if (o instanceof Boolean) {
                return o.toString(); // true or false
            } else if (o instanceof String) {
                // Only the two timestamp names and qualityReason are formatted; other strings fall
                // through to null. A non-numeric timestamp throws NumberFormatException, which is
                // logged, and the method returns null.
                try {
                    // check dateTime
                    String propertyName = e.getName();
                    if ("pmCreateDateTime".equals(propertyName) || "pmLastModified".equals(propertyName)) {
                        AppPreferences settings = OptionsRegistry.getInstance().getGeneralOptions();
                        // The string is read as milliseconds since the epoch and printed with the
                        // general options' date and time patterns joined by one space.
                        long time = Long.parseLong(o.toString());
                        SimpleDateFormat timeFormat = new SimpleDateFormat(settings.getDateFormat() + " " + settings.getTimeFormat());
                        return timeFormat.format(new Date(time));
                    } else if ("qualityReason".equals(propertyName)) {
                        // check string value of quality score
                        QualityReason[] reasons = QualityService.parse(o.toString());
                        // A null from parse means no text; an empty array yields "".
                        if (reasons == null) {
                            return null;
                        }

                        value = "";
                        // Each reason adds a Problem line, a Suggestion line and a blank line, so
                        // two reasons give six lines.
                        for (QualityReason reason : reasons) {
                            value += "Problem : " + reason.getProblem() + "\n"
                                    + "Suggestion : " + reason.getSuggestion() + "\n\n";
                        }
                        return value;
                    }
                } catch (Exception ex) {
                    Logger.logError(ex);
                }
            } else if (o instanceof Object[]) {
                // Arrays are resolved only for the two address properties. Each string entry is
                // looked up by name and the found names are joined with ", ". Non-strings and
                // unknown names are skipped, so if nothing resolves the result is null.
                Object[] objArray = (Object[]) o;
                if (objArray.length > 0) {
                    String propertyName = e.getName();
                    if ("columnsAddress".equals(propertyName)
                            || "rowsAddress".equals(propertyName)) {
                        // A null table lets the method fall through to the final null.
                        ElementLookup map = createLookupTable(e, ctx);
                        if (map != null) {
                            value = null;
                            for (Object o2 : objArray) {
                                if (o2 instanceof String) {
                                    ModelDefinition me = map.findByName((String) o2);
                                    if (me != null) {
                                        String name = me.getName();
                                        if (value == null) {
                                            value = name;
                                        } else {
                                            value += ", " + name;
                                        }
                                    }
                                }
                            }
                            return value;
                        }
                    }
                }
            }
        } else if (c == null) { // flag, enum or text
            // Without a connector, formatting depends on the parent property; a property with no
            // parent gets null.
            ModelProperty p = e.getParent();
            if (p != null) {

                // Under "_modelSource", single-character strings map to fixed words; any other
                // string, length or type returns null.
                if ("_modelSource".equals(p.getName())) {
                    if (o instanceof String && ((String) o).length() == 1) {
                        char v = ((String) o).charAt(0);
                        if (v == 'n') // "n"
                        {
                            return "none";
                        } else if (v == 'm') // "m"
                        {
                            return "model";
                        } else if (v == 'c') // "c"
                        {
                            return "code";
                        } else if (v == 'r') // "r"
                        {
                            return "rose";
                        } else if (v == 'x') // "x"
                        {
                            return "xmi";
                        }
                    }
                } else if (o instanceof Long) {
                    // For other parents, longs become the enum label found through the parent's
                    // name, or else the plain number.
                    value = formatEnumValue(e, ((Long) o).intValue());
                    if (value != null) {
                        return value;
                    } else {
                        return o.toString();
                    }
                }
            }
        }

        return null; // undefined
    }

    /**
     * Formats an enum integer into a label using attribute PageBuilder
     */
    private static String formatEnumValue(ModelProperty me, int value) {
        // The PageBuilder key is the connector's type name, else the parent's name. With neither,
        // null is returned without creating the PageBuilder.
        String attributeName = null;
        ModelElement2 c = me.getConnector();
        if (c != null) {
            attributeName = c.getTypeNameOrDefault();
        } else if (me.getParent() != null) {
            attributeName = me.getParent().getName();
        }
        if (attributeName != null) {
            if (formattingService == null) {
                formattingService = new PageBuilder();
            }
            String formattedValue = formattingService.format(attributeName, value, me.getName());
            // An empty label counts as missing, so callers fall back to their own text.
            if (formattedValue != null && !"".equals(formattedValue)) {
                return formattedValue;
            }
        }
        return (null);
    }

    /**
     * Create an element lookup table when needed
     */
    private static ElementLookup createLookupTable(ModelProperty e, ModelContext ctx) {
        // A finder is built only for array values, model references, or names MappingParser treats
        // as transit methods. Its kind and root name come from the nearest connector up the parent
        // chain.
        Object o = e.getValue();
        if (o instanceof Object[] || o instanceof ModelReference || MappingParser.isTransitMethod(e.getName())) {
            char valueMode = getValueKind(e);
            String rootName = getValueKey(e);

            return (new ElementFinder(valueMode, rootName,
                    ctx.getSettings(), ctx.getProject()));
        } else {
            return (null);
        }
    }

    /**
     * Create an element lookup table when needed
     */
    private ElementLookup createLookupTableFor(String elementName,
            Object data) {
        // Same test as createLookupTable, but on the given data and name; kind and root name still
        // come from this adapter's own property.
        if (data instanceof Object[] || data instanceof ModelReference
                || MappingParser.isTransitMethod(elementName)) {
            char valueMode = getValueKind(element);
            String rootName = getValueKey(element);

            return (new ElementFinder(valueMode, rootName,
                    getContext().getSettings(), getContext().getProject()));
        } else {
            return (null);
        }
    }

    /**
     * Get the value mode of a model controller
     */
    private static char getValueKind(ModelProperty e) {
        // Recurses through parents until one has a connector. With none up to the root the kind is
        // 'a'.
        if (e != null) {
            ModelElement2 c = e.getConnector();
            if (c != null) {
                return (c.getKind());
            } else {
                return (getValueKind(e.getParent()));
            }
        } else {
            return ('a');
        }
    }

    /**
     * Get the root name of a model controller
     */
    private static String getValueKey(ModelProperty e) {
        // Same walk as getValueKind, but the result is null when no ancestor has a connector.
        if (e != null) {
            ModelElement2 c = e.getConnector();
            if (c != null) {
                return (c.getTypeNameOrDefault());
            } else {
                return (getValueKey(e.getParent()));
            }
        } else {
            return (null);
        }
    }

    /**
     * Return the source display text where models must be resolved.
     */
    public static String getDisplayText(ModelProperty e, ModelContext ctx) {
        // Order of tries: a string value on the fallback property is returned as is, then
        // formatValue, then ActionDispatcher. A non-string fallback value is not returned directly
        // but is formatted in place of the missing value.
        Object tag = e.getValue();
        if (tag == null) {
            // get fallback parent properties text if available
            ModelProperty pe = e.getFallbackProperty();
            if (pe != null) {
                tag = pe.getValue();
                if (tag != null && tag instanceof String) {
                    return (String) tag;
                }
            }
        }
        // isValueInherited lets formatValue pull a value from the property stores when tag is
        // still null.
        String value = formatValue(tag, e.isValueInherited(), e, ctx);
        if (value != null) {
            return value;
        }
        // The lookup table is decided by e's own value and name, not by tag.
        return (ActionDispatcher.formatValue(e.getName(), tag, ctx.getModelIndex(),
                createLookupTable(e, ctx)));
    }

    @Override
	public String getDisplayName() {
        return getDisplayText(element, getContext());
    }

    @Override
	public String getTitle() {
        // Same three-step scheme as getDisplayText, applied to the default slot.
        Object tag = element.getDefaultValue();
        if (tag == null) {
            // get fallback parent properties text if available
            ModelProperty pe = element.getFallbackProperty();
            if (pe != null) {
                tag = pe.getDefaultValue();
                if (tag != null && tag instanceof String) {
                    return (String) tag;
                }
            }
        }
        // isDefaultFlag plays the role isValueInherited plays for the current value.
        String value = formatValue(tag, element.isDefaultFlag(), element, getContext());
        if (value != null) {
            return value;
        }

        String elementName = element.getName();
        // ActionDispatcher gets the element's own default value through getAltContent, and the
        // table is built for that value.
        return (ActionDispatcher.formatValue(elementName, getAltContent(), getContext().getModelIndex(),
                createLookupTableFor(elementName, getAltContent())));
    }

    @Override
	public String getLabel() {
        // Same scheme again, on the old slot with isOldFlag.
        Object tag = element.getOldValue();
        if (tag == null) {
            // get fallback parent properties text if available
            ModelProperty pe = element.getFallbackProperty();
            if (pe != null) {
                tag = pe.getOldValue();
                if (tag != null && tag instanceof String) {
                    return (String) tag;
                }
            }
        }
        String value = formatValue(tag, element.isOldFlag(), element, getContext());
        if (value != null) {
            return value;
        }

        String elementName = element.getName();
        // Unlike getTitle, this uses formatValueMode with a trailing true argument.
        return (ActionDispatcher.formatValueMode(elementName, getSource(),
                getContext().getModelIndex(), createLookupTableFor(elementName, getSource()),
                true));
    }

    @Override
	public int getPriority() {
        // Zero means unset, and the fallback property's index is used instead; if that is also
        // zero, the result stays 0.
        int priority = element.getIndex();
        if (priority == 0) {
            // get fallback parent properties text if available
            ModelProperty pe = element.getFallbackProperty();
            if (pe != null) {
                priority = pe.getIndex();
            }
        }
        return priority;
    }

    @Override
	public int getIndex() {
        // Same zero-means-unset fallback as getPriority, on the count.
        int index = element.getCount();
        if (index == 0) {
            // get fallback parent properties text if available
            ModelProperty pe = element.getFallbackProperty();
            if (pe != null) {
                index = pe.getCount();
            }
        }
        return index;
    }

    @Override
	public ModelProperty[] getChildren() {
        return (element.getSubProperties());
    }

    @Override
	public boolean canEdit() {
        // True if any one of the nine flags holds.
        return element.hasChangedElement() || element.isModified()
                || element.hasMismatchedChild()
                || element.hasStringPropertyChange()
                || element.isColumnsChanged()
                || element.isExtensionPoint()
                || element.isProcessType()
                || element.referencesConnectorType()
                || element.hasAlternate();
    }

    @Override
	public boolean isDirty() {
        // Dirty means indexed and not needing an update.
        boolean dirty = !element.isUnindexed() && !element.needsUpdate();

        // Position and size of a caption are not treated as dirty
        if (dirty) {
            // Inside a "_captionUIModel" parent, x, y, width and height never count as dirty, so
            // moving or resizing a caption does not mark the item.
            ModelProperty pe = element.getParent();
            if (pe != null && "_captionUIModel".equals(pe.getName())) {
                String propertyName = element.getName();
                if ("x".equals(propertyName) || "y".equals(propertyName) || "width".equals(propertyName) || "height".equals(propertyName)) {
                    dirty = false;
                }
            }
        }

        return dirty;
    }

    @Override
	public boolean hasContent() {
        // hasContent, hasPreview and hasFile hold only for the "embeddedPath" property, each when
        // its own slot (value, default, old) is non-null.
        if (this.isEmbeddedPath()) {
            return (element.getValue() != null);
        } else {
            return false;
        }
    }

    @Override
	public boolean hasPreview() {
        if (this.isEmbeddedPath()) {
            return (element.getDefaultValue() != null);
        } else {
            return false;
        }
    }

    @Override
	public boolean hasFile() {
        if (this.isEmbeddedPath()) {
            return (element.getOldValue() != null);
        } else {
            return false;
        }
    }

    @Override
	public boolean isDraggable() {
        // The same four markers isAvailable excludes.
        if (element.getSourceConnector() != null) {
            return true;
        }
        if (element.getOwnerConnector() != null) {
            return true;
        }
        if (element.isContainedDiagramElements()) {
            return true;
        }
        if (element.isDerived()) {
            return true;
        }
        return false;
    }

    @Override
	public boolean canDelete() {
        // A metaModelElement whose connector's parent is tracked cannot be deleted
        if ("metaModelElement".equals(element.getName())) {
            ModelElement2 me = element.getConnector();
            if (me != null) {
                me = me.getParentElement();
                if (me != null && me.isTracked()) {
                    return false;
                }
            }
        }

        // The same flags as canEdit except hasChangedElement, which allows editing but not
        // deletion.
        return element.isModified() || element.hasMismatchedChild()
                || element.hasStringPropertyChange()
                || element.isColumnsChanged()
                || element.isExtensionPoint()
                || element.isProcessType()
                || element.referencesConnectorType()
                || element.hasAlternate();
    }

    @Override
	public String getTooltip() {
        // When several markers are set, the first in this order supplies the text.
        if (element.getSourceConnector() != null) {
            return "The referenced model is deleted on other version.";
        } else if (element.getOwnerConnector() != null) {
            return "The referenced model is deleted on local.";
        } else if (element.isDerived()) {
            return "'defaultPackage' should be equals to the name of 'parentModel'";
        } else if (element.isContainedDiagramElements()) {
            return "Recursive parent-child relationship occurs.";
        } else {
            return null;
        }
    }

    @Override
	public EditAction createViewModel() {
        // The first matching condition wins, so hasChangedElement overrides every other flag and
        // the later branches only see properties without the earlier flags.
        if (element.hasChangedElement()) {
            return new ElementDependencyNode(element);
        } else if (element.isExtensionPoint()) {
            if (element.isKnownProcessType()) {
                // This path expects a connector; the view shows the connector's "extensionPoint"
                // property instead of this one.
                ModelProperty exp = element.getConnector().getConnectorList().findProperty(
                        "extensionPoint");
                return new ElementDependencyNode(exp); // view the connector's extension point property instead
            } else {
                return new DiagramEditAction(element);
            }
        } else if (element.getSourceConnector() != null) {
            return new ExtendedDependencyNode(element);
        } else if (element.getOwnerConnector() != null) {
            return new ClearOverrideCommand(element);
        } else if (element.isContainedDiagramElements()) {
            return new SwapCommand(element);
        } else if (element.isBoundValue()) {
            return new ValueBinding(element);
        } else if (element.referencesConnectorType()) {
            return new SelectDefaultsCommand(element);
        } else {
            // A non-empty collection opens the overwrite-merge view with the UI parent; a null or
            // empty one gets a plain dependency node.
            Collection vs = element.getCollectionValues();
            if (vs != null && vs.size() != 0) {
                return new OverwriteMergeCommand(element, vs, uiParent,
                        contentURLEnabled);
            } else {
                return new ElementDependencyNode(element);
            }
        }
    }

    @Override
	public EditAction createSecondaryView() {
        return new ElementDependencyNode(element);
    }

    @Override
	public EditAction createEditor() {
        // Same ordering idea as createViewModel, with hasChangedElement not tested and different
        // classes per flag.
        if (element.isExtensionPoint()) {
            return new ElementNode(element);
        } else if (element.getSourceConnector() != null) {
            return new ClearOverrideOwnerCommand(element);
        } else if (element.getOwnerConnector() != null) {
            return new SimpleDependencyNode(element);
        } else if (element.isContainedDiagramElements()) {
            return new ClearChildrenCommand(element);
        } else if (element.isBoundValue()) {
            return new PointNode(element);
        } else if (element.referencesConnectorType()) {
            return new RelationshipSelection(element);
        } else {
            return new ElementNode(element);
        }
    }

    @Override
	public Lifecycle createRenderer() {
        // Only "embeddedPath" gets a renderer; all other properties get null.
        if (this.isEmbeddedPath()) {
            return new ImageViewer(element, uiParent);
        }
        return null;
    }

    private boolean isEmbeddedPath() {
        if (element.getName().equals("embeddedPath")) {
            return true;
        }
        return false;
    }

    /**
     * Whether this is the documentation property
     */
    @Override
	public boolean isLocked() {
        // True only for the property named "documentation".
        return ("documentation".equals(element.getName()));
    }

    @Override
	protected String getKey() {
        return element.getName();
    }

    @Override
	public Action[] getActions(ActionDispatcher ad, DetailPanel owner) {
        // Shape groups get a single merge action; every other property gets null rather than an
        // empty array.
        if (element.isShapeGroup()) {
            Action merge = new MergeAction(ad, element);
            return new Action[]{merge};
        } else {
            return null;
        }
    }

    @Override
	public Project2 getIcon() {
        // Unindexed properties show the primary document; all others show the secondary one, which
        // getSecondaryIcon returns unconditionally.
        if (element.isUnindexed()) {
            return getContext().getPrimaryDocument();
        } else {
            return getContext().getSecondaryDocument();
        }
    }

    @Override
	public Project2 getSecondaryIcon() {
        return getContext().getSecondaryDocument();
    }
}
