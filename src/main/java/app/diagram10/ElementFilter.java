/*
 * Filters by model type the children that the factory creates for a document element. Types listed
 * under DisallowType are always dropped; when an AllowType list has entries, only its types are
 * kept, and otherwise every other type passes. load reads these lists and the DependTo field
 * conditions from XML. createElement applies the type rules to single elements and to expanded
 * element collections, and applyFilter removes items whose fields fail the DependTo conditions.
 * During rendering, beforeRender and afterRender report the current diagram or element and advance
 * the shared progress monitor.
 */
package app.diagram10;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.modelprop.PropertyHandler;
import app.modelprop.PropertyHandlerRegistry;
import document.bit.AddableCollection;
import document.bit.BreakElement;
import document.bit.ElementList;
import app.xml.XmlElement;

/**
 * This class filters all child elements which have the type to be included in a document.
 * Which types are allowed is defined in an xml element "AllowType" with an xml child tag "Type" and
 * a name attribute for the model type. 
 */
public class ElementFilter extends BreakElement  {
    /**
     * Null until load finds an AllowType tag; a null or empty list means every type that is not
     * disallowed is kept.
     */
    private Vector allowedTypes;
    /**
     * These types are dropped even when they also appear in the allowed list, because the disallow
     * test runs first.
     */
    private Vector disallowedTypes;
    /**
     * Maps a field or property-handler name to the text value it must have; filled from the Field
     * tags under DependTo.
     */
    private Hashtable dependencies;
 
    // specifies whether one or all matching conditions have to match
    private static final int MODE_ANY = 0;		// at least one dependency has to match
    private static final int MODE_ALL = 1;		// all dependencies have to match
    
    /**
     * Read from the type attribute of DependTo; any value other than MODE_ALL behaves as MODE_ANY
     * in matchesDependencies.
     */
    private int matchMode = MODE_ANY;
    
    // xml element constants
    private static final String ALLOW_TYPE_TAG = "AllowType";
    private static final String DISALLOW_TYPE_TAG = "DisallowType";
    private static final String TYPE_TAG = "Type";
    private static final String NAME_ATTR = "name";
    
    private static final String DEPEND_TO_TAG = "DependTo";
    private static final String FIELD_TAG = "Field";
    private static final String FIELD_NAME_ATTR = "name";
    private static final String VALUE_ATTR = "value";
    private static final String TYPE_ATTR = "type";
        
    
    public ElementFilter() {
        setContext(DocumentGenerator.getContext());
    }
    
    
    /**
     * The factory result is cast to an AddableCollection. Its kept items go into a new collection,
     * and releaseList then empties the original.
     */
    @Override
    public ElementList createElement(String s, Object obj) {

        // create all child elements
    	AddableCollection elements = (AddableCollection) getFactory().createElement(s, obj);

        // create empty collection which will be filled with some children
        AddableCollection newElements = new AddableCollection();
        
        // check which elements are not allowed to be part of the document.
        while (elements.hasNext()) {
            Object next = elements.next();
                       
            // single model element
            if (next instanceof ModelElement3) {
            	ModelElement3 element = (ModelElement3) next;

                // An empty use case description container is dropped only when it arrives as a
                // single element, not when it comes inside a collection below; hasNoContent
                // decides what empty means.
                if (((("UseCaseDescriptionItemContainer").equals(element.getModelType())) && (hasNoContent(element))) ||
                     isDisallowedType(element.getModelType())) {
                    // skip element, don't add it to the new collection
                } else if (isAllowAll()) {
                	newElements.addItem(element);
                } else if (isAllowedType(element.getModelType())) {
                	newElements.addItem(element);
                }
                
            // collection of model elements
            } else if (next instanceof ModelElementCollection) {

            	// A collection is flattened: each model element in it is tested on its own and
            	// added individually, so the result holds only single elements.
            	Iterator it = ((ModelElementCollection) next).metaModelElementIterator();
                while (it.hasNext()) 
                {
                	ModelElement3 element = (ModelElement3)it.next();

                    if (!isDisallowedType(element.getModelType())) {
                        if (isAllowAll()) {
                        	newElements.addItem(element);
                        } else {
                            if (isAllowedType(element.getModelType())) {
                                
                            	newElements.addItem(element);
                            }
                        }
                    }
                }
            }
        }
        
        // release the list of all child elements
        releaseList(elements);
        
        // create new element collection for filtered elements
        return newElements;   	
    }

    
    // tests UseCaseDescriptionItemContainer for empty content
    private boolean hasNoContent(ModelElement3 element) {
        // A container without children is empty. Otherwise it counts as filled if any
        // UseCaseDescriptionItem child has a non-empty value property, or any
        // FlowOfEventItemContainer child has children; other child types are ignored. Example: one
        // item whose value is "" plus a flow container with no children leaves the container
        // empty.
        if (element.childrenCount() == 0)
            return true;
        
        boolean isEmpty = true;
        Iterator it = element.childIterator();
        while (it.hasNext()) {
        	ModelElement3 child = (ModelElement3) it.next();
            if ("UseCaseDescriptionItem".equals(child.getModelType())) {
                String content = child.getModelPropertyAsString("value");
                if ((content != null) && (content.length() > 0))
                    isEmpty = false;
                
            } else if ("FlowOfEventItemContainer".equals(child.getModelType())) {
                if (child.childrenCount() > 0)
                    isEmpty = false;      
            }
        }
        
        return isEmpty;
    }
    
    
	/**
	 * Sets the progress message before the value is rendered; values other than diagrams and model
	 * elements leave the message as it was.
	 */
	@Override
	public void beforeRender() {
	    if (getValue() != null) {
	        if (getValue() instanceof Diagram2) {
	        	String msg = "Generating " + ((Diagram2) getValue()).getDiagramType() 
	        	                          + " : " + ((Diagram2) getValue()).getDiagramName();
                DocumentGenerator.getProgressMonitor().setMessage(msg);
	        } else if (getValue() instanceof ModelElement3) {
                String msg = "Generating document for " + ((ModelElement3) getValue()).getModelType() 
                                                        + " : " + ((ModelElement3) getValue()).getName();
                DocumentGenerator.getProgressMonitor().setMessage(msg);
	        }
	    }
	}
    
	
	@Override
	public void afterRender()  {
        // update progress monitor, stay slightly below the total
        int total = DocumentGenerator.getProgressMonitor().getTotal();
        // Adds this element's item count to the progress and caps the result at 98 percent of the
        // total. Example: a total of 1000 gives a border line of 980; a current value of 990 is
        // set to 980, a value of 500 is set as it is, and exactly 980 leaves the monitor
        // unchanged.
        int current = DocumentGenerator.getProgressMonitor().getCurrent() + countItems();
        int borderLine = (int) (total - (total * 0.02));
        if (current > borderLine) {
            DocumentGenerator.getProgressMonitor().setCurrent(borderLine);
        } else if (current < borderLine) {
            DocumentGenerator.getProgressMonitor().setCurrent(current);
        }

	}
	
	
	@Override
	public void load(XmlElement element) {
		super.load(element);
		
        // Each list tag is read from its first occurrence only. A repeated load adds to the
        // existing lists rather than replacing them.
        if (element.hasChild(ALLOW_TYPE_TAG)) {
            XmlElement allowList = element.getChild(ALLOW_TYPE_TAG, 0);
            if (allowList != null) {
                Iterator it = allowList.getChildren(TYPE_TAG);
                if (allowedTypes == null) 
                    allowedTypes = new Vector();
                readNames(it, allowedTypes);
            }
        }
        
        if (element.hasChild(DISALLOW_TYPE_TAG)) {
            XmlElement disallowList = element.getChild(DISALLOW_TYPE_TAG, 0);
            if (disallowList != null) {
                Iterator it = disallowList.getChildren(TYPE_TAG);
                if (disallowedTypes == null)
                    disallowedTypes = new Vector();
                readNames(it, disallowedTypes);
            }
        }
        
        if (element.hasChild(DEPEND_TO_TAG)) {
            XmlElement dependList = element.getChild(DEPEND_TO_TAG, 0);
            // The type attribute picks the match mode, which defaults to MODE_ANY when the
            // attribute is absent.
            setMatchMode(dependList.getIntAttribute(TYPE_ATTR, MODE_ANY));
            
            if (dependList != null) {
                Iterator it = dependList.getChildren(FIELD_TAG);
                if (dependencies == null)
                    dependencies = new Hashtable();
                readNameValues(it, dependencies);
            }
        }
    }
    
    
	/**
	 * Reads name attributes of a given xml child-element and adds the values to given vector.
	 */
    private void readNames(Iterator typeElements, Vector names) {
        while (typeElements.hasNext()) {
            XmlElement type = (XmlElement) typeElements.next();
            // Type entries without a name attribute, or with an empty name, are skipped.
            String name = type.getAttribute(NAME_ATTR, "");
            if ((name != null) && (name.length() > 0))
                names.add(name);
        }
    }
    
    
    /**
     * Reads name and value attributes of a given xml child-element and adds the values to given hashtable.
     */
    private void readNameValues(Iterator dependElements, Hashtable dependencies) {
        while (dependElements.hasNext()) {
            XmlElement type = (XmlElement) dependElements.next();
            // A Field without a name is skipped. A missing value attribute is stored as an empty
            // string, which then matches only fields whose text is empty.
            String name = type.getAttribute(FIELD_NAME_ATTR, "");
            if ((name != null) && (name.length() > 0))
                dependencies.put(name, type.getAttribute(VALUE_ATTR, ""));
        }
    }
    
    
    public Iterator getAllowedTypes() {
        if (allowedTypes != null)
            return allowedTypes.iterator();
        
        return (new Vector()).iterator();
    }
    
    
    public Iterator getDisallowedTypes() {
        if (disallowedTypes != null) {
            return disallowedTypes.iterator();
        }
            
        return (new Vector()).iterator();
    }
    
    
    /**
     * True for an absent or empty allow list, so configuring only DisallowType keeps all other
     * types.
     */
    public boolean isAllowAll() {
        if ((allowedTypes == null) || (allowedTypes.size() == 0))
            return true;
        
        return false;
    }
    
    
    public boolean isAllowedType(String type) {
        if (allowedTypes != null)
            return allowedTypes.contains(type);
        
        return false;
    }
    
    
    public boolean isDisallowedType(String type) {
        if (disallowedTypes != null) {
            return disallowedTypes.contains(type);
        }
        
        return false;
    }
    
    
    /**
     * Without conditions, or for values that are not model elements, everything matches. Each
     * condition compares its stored value with the field text, which comes from a registered
     * property handler when one exists and from the model property otherwise. In MODE_ANY one
     * equal field is enough; in MODE_ALL the first unequal field ends the loop with false.
     * Example: conditions kind=A and state=B, on an element with kind A and state C, match in
     * MODE_ANY but not in MODE_ALL, whatever the key order.
     */
    public boolean matchesDependencies(Object element) {
        if ((dependencies == null) || (dependencies.size() == 0))
            return true;
            
        if (element instanceof ModelElement3) {
        	ModelElement3 cElem = (ModelElement3) element;
        	
            boolean matches = false;
            
            for (Enumeration key = dependencies.keys(); key.hasMoreElements();) {
                String name = (String) key.nextElement();
                if (name == null)
                    continue;
                
                String depValue = (String) dependencies.get(name);
                // check value of this field
                PropertyHandler ph = PropertyHandlerRegistry.getInstance().lookup(name);
                if (depValue == null)
                    continue;
                
                String fieldValue;
                if (ph != null) {
                    fieldValue = ph.toText(cElem);
                } else {
                	fieldValue = cElem.getModelPropertyAsString(name);
                }
                
                if (depValue.equals(fieldValue)) {
                    matches = true;
                } else if (getMatchMode() == MODE_ALL) {
                    matches = false;
                    break;
                }
            }
            return matches;
        }
    	return true;
    }
    
    
    /**
     * @param matchMode The matchMode to set.
     */
    public void setMatchMode(int matchMode) {
        this.matchMode = matchMode;
    }
    
    
    /**
     * @return Returns the matchMode.
     */
    public int getMatchMode() {
        return matchMode;
    }
    

    /**
     * Drops from the collection the items whose fields do not match the DependTo conditions.
     */
    @Override
    public void applyFilter(AddableCollection elements) {
        if (elements == null)
            return;
        // Iterates over an array snapshot, so removing items from the collection does not disturb
        // the loop.
        Object[] items = elements.asArray();
        for (int i = 0; i < items.length; i++) {
            if (!matchesDependencies(items[i]))
                elements.removeItem(items[i]);
        }
    }


    /** Empties a child list once its items were taken over. */
    protected void releaseList(AddableCollection list) {
        if (list != null) {
            // Removes from the last index downward, so each index still points at an item when it
            // is removed.
            for (int i = list.size() - 1; i >= 0; i--)
                list.removeItemAt(i);
        }
    }


    /** The number of items this filter's element list holds. */
    protected int countItems() {
        // Counts the items in the element list at the time of the call, or zero when there is no
        // list yet.
        ElementList list = getElement();
        return list == null ? 0 : list.size();
    }

}
