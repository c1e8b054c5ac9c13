/*
 * Base class for the property sheet of one diagram element. attach binds the element once and
 * titles the sheet with the translated model type, or with the element type when there is no
 * model. It then creates Name and Parent, a View group filled by the subclass through
 * describeProperties, and the model's own properties, and it registers a change listener. Name and
 * Parent values are handled here and every other key goes through ElementPropertyNode.
 * buildPropertyTable gives the same layout as descriptors for MultiElementProperties to merge.
 * attach must come first, because the methods use the element without null checks.
 */
package app.diagram2;

import java.util.ArrayList;
import java.util.List;

import app.model.NamedElement;
import app.ui.undo.CommandHistory;
import app.i18n.LanguageManager;
import app.model.AssociationEnd;
import app.model.EditState;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.helpers.ModelFilter;
import app.model.helpers.NameTranslator;
import app.property.ElementProperty;
import app.property.GroupProperty;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;
import app.view.rename.RenameDispatcher;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import model.property.ElementSelection;

/**
 * The type Element properties.
 */
public abstract class ElementProperties extends PropertySource {
	/**
	 * Null before attach and after dispose; most methods dereference it directly.
	 */
	private DiagramElement element;
	
	private ElementChangeListener listener;
	
	/**
     * Instantiates a new Element properties.
     *
     * @param host the host
     */
    public ElementProperties(PropertyPanel host) {
        super(host);
    }
    
    /**
     * Build property table property table 2.
     *
     * @return the property table 2
     */
    public PropertyTable2 buildPropertyTable() {
    	PropertyTable2 table = new PropertyTable2();
    	
    	// Compose table of table descriptors.
	    List descs = new ArrayList();
    	descs.add(new PropertyEntry("Name", "Name"));
    	descs.add(new PropertyEntry("Parent", "Name"));
    	// The View row nests the subclass's descriptors. Model descriptors follow only when the
    	// element has a model and the lookup returns a list.
    	descs.add(new PropertyEntry("View", "Group", createViewDescriptors()));
    	
    	ModelElement3 model = element.getModelElement();
        if (model != null) {
			List modelDescs = ElementPropertyNode.getPropertyDescriptors(model);
			if (modelDescs != null) {
				descs.addAll(modelDescs);
			}
        }
        table.setRows((PropertyEntry[]) descs.toArray(new PropertyEntry[descs.size()]));

    	return table;
    }
    
    /**
     * Create view descriptors property entry [ ].
     *
     * @return the property entry [ ]
     */
    protected abstract PropertyEntry[] createViewDescriptors();
    
	/**
	 * Attach.
	 *
	 * @param elem the elem
	 */
	public void attach(DiagramElement elem) {
		// A second attach while an element is bound is ignored, so the element and its listener
		// stay the same until dispose.
		if (element == null) {
			element = elem;
			
			String type = "";
			ModelElement3 model = element.getModelElement();
            if (model != null) {
				type = model.getModelType();
            }
			else {
				type = element.getElementType();
			}
			type = NameTranslator.getInstance().translate(type);
			PropertyFactory fact = PropertyFactory.getInstance();
			
			super.setTitle(type);
			// Name and Parent are created only for elements backed by a model element, and each
			// only when the element says it is shown.
			if(element.getModelElement()!=null){
				if (element.isNameShown()) {
					fact.createProperty(this,"Name", "", "Name");
				}			
				if (element.isParentShown()) {
					fact.createProperty(this, "Parent", "", "Name");
				}
			}
			GroupProperty node = (GroupProperty) fact.createProperty(this, "View", "", "Group");
			describeProperties(node);
			// A View group that describeProperties left empty is removed so the sheet shows no
			// empty heading.
			if (!node.hasChildren()) {
				removeProperty(node);
			}
			addModelProperties (this);
	        // The listener is kept in a field so dispose can remove this same instance.
	        element.addListener(listener = new ElementChangeListener(this));
		}
	}
	
	/**
     * Add model properties.
     *
     * @param result the result
     */
    protected void addModelProperties(PropertySource result) {
		ModelElement3 model = element.getModelElement();
        if (model != null) {
			ElementPropertyNode.buildProperties(model, result, getRegistry());
        }
	}
	
	/**
	 * Gets element.
	 *
	 * @return the element
	 */
	public final DiagramElement getElement() {
		return element;
	}
	
	@Override
    protected Object doGetValue(String key) {
		if ("Name".equals(key)) {
			// Name yields the element itself rather than a string.
			return element;
		}
		if ("Parent".equals(key)) {
			ModelElement3 model = element.getModelElement();
			if (model != null) {
				ModelParent parent = model.getParent();
				if (parent != null) {
					return parent;
				}
				// A translated "<None>" is shown both when there is no model and when the model
				// has no parent.
				return LanguageManager.getInstance().translate("<None>");
			}
			return LanguageManager.getInstance().translate("<None>");
		}
		Object result = ElementPropertyNode.getPropertyValue(element.getModelElement(), element, key);
		// An ElementSelection gets the element as its context before being returned.
		if (result instanceof ElementSelection) {
		    ((ElementSelection) result).setContext(element);
		}
		return result;
	}
	
	@Override
    protected boolean doSetValue(String key, Object value) {
        // While ModelFilter reports unfiltered, nothing is written and false is returned.
        if (ModelFilter.getInstance().isUnfiltered()) return false;
		ModelElement3 model = element.getModelElement();
		if ("Name".equals(key)) {
			if (!(model != null)) {
			    // With no model, the name is stored as the element's "name" property, and the
			    // change is registered with the command history before it is made.
			    CommandHistory.getInstance().registerChange(element, "name", String.class);
			    element.setProperty("name", (String) value);
			}
			else {
			    String newName = (String) value;
			    // The else branch runs only for a null or empty name on a NamedElement whose model
			    // is an AssociationEnd that does not allow empty names. There the editing flag is
			    // off during the rename and is restored in the finally block even if the rename
			    // throws.
			    if ((newName != null && newName.length() != 0)
			            || !(element instanceof NamedElement)
			            || !(model instanceof AssociationEnd)
			            || model.getModelPropertyAsBoolean
			                ("allowEmptyName")) {
			        RenameDispatcher.getInstance().rename(model, newName);
			    }
			    else {
			        boolean editing = EditState.isEditing();
			        EditState.setEditing(false);
			        try {
			            RenameDispatcher.getInstance().rename(model, newName);
			        }
			        finally {
			            EditState.setEditing(editing);
			        }
			    }
			}
			return true;
		}
		if ("Parent".equals(key)) {
			// Parent is accepted and reported as set, but nothing is changed.
			return true;
		}
		if (model != null) {
			return ElementPropertyNode.setPropertyValue(model, element, key, value, getHost());
		}
		return false;
	}
	
	@Override
    protected boolean doHasValue(String key) {
		if ("Name".equals(key)) {
			return true;
		}
		if ("Parent".equals(key)) {
			return true;
		}
		if ("View".equals(key)) {
			return true;
		}
		// The model may be null here; it is passed to the lookup unchanged.
		return ElementPropertyNode.isPropertyAvailable(element.getModelElement(), element, key);
	}

	/**
	 * Describe properties.
	 *
	 * @param cat the cat
	 */
	protected abstract void describeProperties(ParentProperty cat);
	
	@Override
    public void dispose() {
		super.dispose();
		// The listener is removed while the element is still set, because removal goes through the
		// element.
		if (element != null) {
			if (listener != null) {
	        	element.removeListener(listener);
	        	listener = null;				
			}
			element = null;		
		}
	}
	
	@Override
    public Object getTarget() {
		return element;
	}
	
	@Override
    boolean isEditable() {
		DiagramElement el = getElement();
		if (el != null) {
			Diagram2 d2 = el.getDiagram();
			// An element that is not on a diagram counts as editable.
			return d2 != null? d2.isEditable() : true;
		}
		return true;
	}

    @Override
    public boolean accepts(ElementProperty arg0) {
        DiagramElement el = getElement();
        if (el != null) {
            Diagram2 d2 = el.getDiagram();
            // Only an element whose diagram reports isAllowModifyForLocked false is rejected; no
            // element or no diagram accepts.
            if (d2 != null && !d2.isAllowModifyForLocked()) return false;
        }
        return true;
    }
}
