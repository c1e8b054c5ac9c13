/*
 * Presents a single property sheet for a selection of diagram elements by wrapping one
 * ElementProperties per element and merging their answers. The constructor builds the wrapped
 * sources through CategoryFactory and then the combined descriptors. Each element's property table
 * goes to TaggedValuesHelper, and tagged-value groups are added only when every element has a
 * model. Reads either combine values from all elements or take the first element's value; writes
 * go to every element. hasValue needs every element to support the key, and dispose disposes each
 * wrapped source.
 */
package app.diagram2;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import app.ui.undo.CommandHistory;
import app.model.ModelElement3;
import app.property.ElementProperty;
import app.propertyeditor.PropertyPanel;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import model.property.ElementSelection;

/**
 * The type Multi element properties.
 */
public final class MultiElementProperties extends PropertySource {
	/**
	 * Parallel to elementProperties: index i in both arrays refers to the same element.
	 */
	private DiagramElement[] elements;
	
	private ElementProperties[] elementProperties;
	
	/**
     * Instantiates a new Multi element properties.
     *
     * @param elems the elems
     * @param host  the host
     */
    public MultiElementProperties(DiagramElement[] elems, PropertyPanel host) {
		super(host);
		this.elements = elems;
		
		int count = elems.length;
		elementProperties = new ElementProperties[count];
		for (int i = 0; i < count; i++) {
			DiagramElement elem = elems[i];
			// One wrapped source per element, in selection order.
			elementProperties[i] = CategoryFactory.getInstance().createCategories2(elem, host);
		}
		
		super.setTitle("Diagram Elements");
	    populateCombinedDescriptors();
	}
	
	/**
	 * Populate combined descriptors.
	 */
	private void populateCombinedDescriptors() {
	    // The block runs only when at least one wrapped source exists.
	    int entryCount = -1;
	    if (this.elementProperties != null
		    && (entryCount = elementProperties.length) > 0) {
		// Inventory all element descriptors.
		PropertyTable2[] inventory = new PropertyTable2[entryCount];
	        for (int i = 0; i < entryCount; ++i) {
		    inventory[i] = elementProperties[i].buildPropertyTable();
	        }
	        // Construct descriptors for instantiated elements.
	        TaggedValuesHelper taggedHelper = new TaggedValuesHelper();
	        taggedHelper.collectTaggedValues(inventory, this);
	        // Construct descriptors for element model tagged value groups.
	        entryCount = elements.length;
	        ModelElement3[] models = new ModelElement3[entryCount];
	        for (int i = 0; i < entryCount; ++i) {
		    DiagramElement element = elements[i];
		    ModelElement3 model = element.getModelElement();
		    if (model == null) {
			// A single element without a model discards the array, so tagged-value groups are
			// skipped for the whole selection.
			models = null;
			break;
		    }
		    models[i] = model;
	        }
	        if (models != null) { 
		    taggedHelper.collectTaggedValueGroups(models, this);
	        }
	    }
	}

	@Override
    protected Object doGetValue(String key) {
		Object result = null;
		if (elements != null && elements.length > 0) {
		    // These four appearance keys yield an Object[] with one value per element in selection
		    // order, nulls included; for example, three shapes give a three-entry array.
		    if ("Fill".equals(key) || "Line".equals(key)
			|| "Font".equals(key)
		            || "Transparency".equals(key)) {
		        List valueList = new ArrayList();
		        for (int i = 0; i < elementProperties.length; ++i) {
		            valueList.add(elementProperties[i].getValue(key));
		        }
		        result = valueList.toArray();
		    }
			else {
			    // For other keys the first element's value is the sample that decides how the
			    // result is shaped.
			    result = elementProperties[0].getValue(key);
			    if (result instanceof ElementSelection) {
			        int entryCount = elements.length;
			        ModelElement3[] models = new ModelElement3[entryCount];
			        for (int i = 0; i < entryCount; ++i) {
			            DiagramElement element = elements[i];
			            ModelElement3 model = element.getModelElement();
			            models[i] = model;
			        }
			        // A selection value is replaced by one covering every element's model, with
			        // null for an element without one, and with all elements as contexts.
			        ElementSelection es = new ElementSelection(models);
			        es.setContexts(elements);
			        result = es;
			    }
			    else {
			        // When the helper gives a class for the sample, each element's value of that
			        // class is collected into a typed array. Values of another type and nulls are
			        // dropped, so two matching values out of three elements give a two-entry
			        // array. When no class is given, the first element's value is returned as it
			        // is.
			        Class valueClass = TaggedValuesHelper.classOf(result);
			        if (valueClass != null) {
			            List valueList = new ArrayList();
			            for (int i = 0, size = elementProperties.length; i < size; ++i) {
			                ElementProperties elementProperty = elementProperties[i];
			                Object value = elementProperty.getValue(key);
			                if (valueClass.isInstance(value)) valueList.add(value);
			            }
			            Object[] array = (Object[]) Array.newInstance(valueClass, valueList.size());
			            valueList.toArray(array);
			            return array;
			        }
			    }
			}
		}
		return result;
	}
	
	@Override
    protected boolean doSetValue(String key, Object value) {
		if (elementProperties != null && elementProperties.length > 0) {
			if (value == null) {
				// A null value is replaced by the current combined value before writing; for the
				// four appearance keys that is the Object[] built by doGetValue.
				value = doGetValue(key);
			}
			// Every key except Fill, Line and Font is written inside one history begin/end block,
			// named "Change <key> of Shapes", so all elements change in one undo step.
			boolean span = !"Fill".equals(key) && !"Line".equals(key) && !"Font".equals(key);
			CommandHistory history = null;
	        if (span) {
	            history = CommandHistory.getInstance();
	            history.begin("Change " + key + " of Shapes");
	        }
			for (int i = 0; i < elementProperties.length; ++i) {
				elementProperties[i].setValue(key, value);
			}
	        if (span) {
	            history.end();
	        }
		}
		// Reports success even when there are no wrapped sources and nothing was written.
		return true;
	}

	@Override
    protected boolean doHasValue(String key) {
		if (elementProperties != null && elementProperties.length > 0) {
			int count = elementProperties.length;
			for (int i = 0; i < count; i++) {
				// A key that any element lacks is hidden for the whole selection.
				if (!elementProperties[i].hasValue(key)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
    public void dispose() {
		super.dispose();
		elements = null;
		if (elementProperties != null) {
			for (int i = 0, count = elementProperties.length; i < count; i++) {
				// Disposing each wrapped source also removes its element listener.
				elementProperties[i].dispose();
			}
			elementProperties = null;		
		}
	}

	@Override
    public Object getTarget() {
		return elements;
	}

	/**
	 * Gets elements.
	 *
	 * @return the elements
	 */
	public DiagramElement[] getElements() {
		return elements;
	}

	@Override
    boolean isEditable() {
		DiagramElement[] les = getElements();
		if (les != null) {
			for (int li = 0; li < les.length; li++) {
				DiagramElement le = les[li];
				Diagram2 l = le.getDiagram();
				if (l != null) {
					// A single element on a non-editable diagram makes the whole selection
					// non-editable.
					if (!l.isEditable())
						return false;
				}
			}
		}
		return true;
	}

    @Override
    public boolean accepts(ElementProperty arg0) {
        DiagramElement[] elements = getElements();
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                DiagramElement element = elements[i];
                Diagram2 diagram = element.getDiagram();
                // One element whose diagram reports isAllowModifyForLocked false rejects the
                // change for all.
                if (diagram != null && !diagram.isAllowModifyForLocked()) return false;
            }
        }
        return true;
    }
}
