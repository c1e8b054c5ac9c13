/*
 * Presents the properties that several model elements have in common as one property source. The
 * constructor builds one category node per element, then merges the elements' tagged-value tables
 * and tagged-value groups through TaggedValuesHelper. Existence checks ask every node, reads come
 * from the first node, and writes go to all nodes. The optional diagram context decides whether
 * the source is editable, and dispose releases the nodes.
 */
package app.diagram2;

import java.util.List;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import model.property.ElementSelection;
import app.property.ElementProperty;
import app.propertyeditor.PropertyPanel;

/**
 * <p>
 * Properties of multiple model elements which are compatible.
 * e.g. tagged values defined both on component and instance
 */
public class CompositeProperties extends PropertySource {

    /**
     * Kept as given. Dispose sets it to null, after which getTarget returns null and accepts
     * returns false.
     */
    private ModelElement3[] elements;
    private final DiagramElement context;
    /**
     * Holds one node per element, at the same index as elements. It is null when elements was
     * null, and again after dispose.
     */
    private ElementPropertyNode[] properties;

    public CompositeProperties(ModelElement3[] elements,
                               DiagramElement context,
                               PropertyPanel panel) {
        super(panel);
        this.elements = elements;
        this.context = context;
        if (this.elements != null) {
            this.properties = new ElementPropertyNode[this.elements.length];
            for (int i = 0, len = this.elements.length; i < len; ++i) {
                ModelElement3 me = this.elements[i];
                // Each element gets its own category node from the shared factory, bound to the
                // same context and panel.
                properties[i] = CategoryFactory.getInstance().createElementCategory(me,
                                                                                    context,
                                                                                    panel);
            }
        }
        // Elements must be non-null here, since initTaggedValues reads its length.
        initTaggedValues();
    }

    private void initTaggedValues() {
        int count = elements.length;
        // Each element's descriptors become one table. collectTaggedValues keeps only rows whose
        // name and type match in every table, and adds nothing with fewer than two tables.
        PropertyTable2[] sources = new PropertyTable2[count];
        for (int i = 0; i < count; ++i) {
            ModelElement3 element = elements[i];
            PropertyTable2 table = new PropertyTable2();
            List tgvs = ElementPropertyNode.getPropertyDescriptors(element);
            if (tgvs != null) {
                table.setRows((PropertyEntry[]) tgvs.toArray(
                        new PropertyEntry[tgvs.size()]));
            }
            sources[i] = table;
        }
        TaggedValuesHelper tvHelper = new TaggedValuesHelper();

        // Both calls add child properties under this source, and both return without adding
        // anything when there are fewer than two elements.
        tvHelper.collectTaggedValues(sources, this);
        tvHelper.collectTaggedValueGroups(elements, this);

    }

    /**
     * A name counts only when every node has it. With zero elements the loop never runs and the
     * result is true, while null properties gives false.
     */
    @Override
    protected boolean doHasValue(String name) {
        if (properties != null) {
            // consider only the ones existing in all properties
            for (int i = 0, len = properties.length; i < len; ++i) {
                if (!properties[i].hasValue(name)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The first node's value stands for all nodes. An ElementSelection is replaced by a new one
     * built from all elements, and it is given the shared context when both elements and context
     * are set.
     */
    @Override
    protected Object doGetValue(String name) {
        Object result = null;
        if (properties!= null && properties.length > 0) {
            result = properties[0].getValue(name);
            if (result instanceof ElementSelection) {
                result = new ElementSelection(elements);
                if (elements != null && context != null) {
                    int len = elements.length;
                    DiagramElement[] contexts = new DiagramElement[len];
                    for (int i = 0; i < len; ++i) {
                        contexts[i] = context;
                    }
                    ((ElementSelection) result).setContext(context);
                }
            }
        }
        return result;
    }

    /**
     * Every node is asked to write, even after one has succeeded. The result is true if any node
     * accepted the value.
     */
    @Override
    protected boolean doSetValue(String name, Object value) {
        if (properties != null) {
            boolean result = false;
            for (int i = 0, len = properties.length; i < len; ++i) {
                result |= properties[i].setValue(name, value);
            }
            return result;
        }
        return false;
    }

    @Override
    public void dispose() {
        super.dispose();
        elements = null;
        if (properties != null) {
            for (int i = 0, len = properties.length; i < len; ++i) {
                properties[i].dispose();
            }
            properties = null;
        }
    }

    @Override
    public Object getTarget() {
        return elements;
    }

    public DiagramElement getContext() {
        return context;
    }

    /**
     * Without a context the source is editable. With a context, it follows the context's diagram,
     * and a missing diagram means not editable.
     */
    @Override
    boolean isEditable() {
        DiagramElement context = getContext();
        if (context != null) {
            boolean result = false;
            Diagram2 diagram = context.getDiagram();
            if (diagram != null) {
                result = diagram.isEditable();
            }
            return result;
        }
        return true;
    }

    /* (non-Javadoc)
     * @see app.diagram2.PropertySource#accepts(app.property.ElementProperty)
     */
    @Override
    public boolean accepts(ElementProperty property) {
        if (elements != null) {
            for (int i = 0, len = elements.length; i < len; ++i) {
                if (!elements[i].isAllowModifyForLocked()) return false;
            }
            return true;
        }
        return false;
    }


}
