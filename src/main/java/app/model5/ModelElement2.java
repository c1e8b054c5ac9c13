package app.model5;

import java.util.ArrayList;

/**
 * Abstract model element that keeps its properties as key/value entries.
 */
public abstract class ModelElement2 {
	
	/*
	 * Internal Data Structures
	 */

	private ArrayList properties;		// of type <code>PropertyEntry</code>

	/**
	 * Constructs a new ModelElement2 object.
	 */
	public ModelElement2() {
		this.properties = new ArrayList();
	}

	/**
	 * Returns the model ID.
	 */

	public String getModelId() {
		return getPropertyValue(ElementPropertyKeys.MODEL_ID_KEY);
	}
	
	/**
	 * Assigns the model ID for this model element.
	 */
	public void setModelId(String modelId) {
		setProperty(ElementPropertyKeys.MODEL_ID_KEY, modelId);
	}
	
	/**
	 * Returns the model element name.
	 */
	public String getName() {
		return getPropertyValue(ElementPropertyKeys.NAME_KEY);
	}
	
	/**
	 * Assigns the model element name.
	 */
	public void setName(String name) {
		setProperty(ElementPropertyKeys.NAME_KEY, name);
	}
	
	/**
	 * Returns the raw documentation string.
	 */
	public String getDocumentation() {
		return getPropertyValue(ElementPropertyKeys.DOCUMENTATION_KEY);
	}
	
	/**
	 * Assigns the raw documentation string.
	 */
	public void setDocumentation(String doc) {
		setProperty(ElementPropertyKeys.DOCUMENTATION_KEY, doc);
	}
	
	/**
	 * Returns the HTML documentation string.
	 */
	public String getHtmlDocumentation() {
		return getPropertyValue(ElementPropertyKeys.HTML_DOCUMENTATION_KEY);
	}
	
	/**
	 * Assigns the HTML documentation string.
	 */
	public void setHtmlDocumentation(String htmlDoc) {
		setProperty(ElementPropertyKeys.HTML_DOCUMENTATION_KEY, htmlDoc);
	}
	
	/**
	 * Returns the stereotype representation.
	 */
	public String getStereotype() {
		return getPropertyValue(ElementPropertyKeys.STEREOTYPE_KEY);
	}
	
	/**
	 * Assigns the stereotype representation.
	 */
	public void setStereotype(String stereotype) {
		setProperty(ElementPropertyKeys.STEREOTYPE_KEY, stereotype);
	}
	
	/**
	 * Returns the visibility indicator.
	 */
	public String getVisibility() {
		return getPropertyValue(ElementPropertyKeys.VISIBILITY_KEY);
	}
	
	/**
	 * Assigns the visibility indicator.
	 */
	public void setVisibility(String visibility) {
		setProperty(ElementPropertyKeys.VISIBILITY_KEY, visibility);
	}
	
	/**
	 * Returns the value used when a property is assigned a null value.
	 */
	public abstract String defaultValueFor(String key);
	
	/**
	 * Finds the property with the specified key. The key is case
	 * sensitive. The method returns null if no property was found.
	 */
	public PropertyEntry findProperty(String key) {
		// The scan runs from the end so that the most recently added entry with a key wins if
		// duplicates were ever added.
		for (int index = properties.size()-1; index >= 0; index--) {
			PropertyEntry entry = getPropertyAt(index);
			if (entry.getKey().equals(key)) {
				return entry;
			}
		}
		return null;
	}
	
	/**
	 * Returns the property entry at the specified ordinal position.
	 * @param index is the <i>zero</i> based index
	 */
	public PropertyEntry getPropertyAt(int index) {
		return (PropertyEntry) properties.get(index);
	}
	
	/**
	 * Assigns the property with the specified key.
	 * @param key is the non-null property key
	 * @param value is the property value string (may be null)
	 */
	public void setProperty(String key, String value) {
		PropertyEntry entry;
		
		if (key == null) {
			throw new RuntimeException("property name cannot be null.");
		}
		
		// A null value is replaced by the subclass default before it is stored, so
		// getPropertyValue returns null only for a key that was never set.
		if (value == null) {
			value = defaultValueFor(key);
		}
		entry = findProperty(key);
		// New keys are appended; existing entries are updated in place and keep their position.
		if (entry == null) {
			entry = new PropertyEntry();
			entry.setKey(key);
			properties.add(entry);
		}
		entry.setValue(value);
	}
	
	/**
	 * Returns the value string for the property with the
	 * specified name.
	 */
	public String getPropertyValue(String key) {
		PropertyEntry entry = findProperty(key);
		return (entry == null ? null : entry.getValue());
	}
	
	/**
	 * Returns the number of properties associated with this model element.
	 */
	public int getPropertyCount() {
		return properties.size();
	}
	
	/**
	 * Returns an array with the underlying property entries. The array
	 * is guaranteed to be non-null, but may be empty.
	 */
	public PropertyEntry[] getProperties() {
		return (PropertyEntry[]) properties.toArray(new PropertyEntry[properties.size()]);
	}
	
	/**
	 * Removes the property entry with the specified key. The method
	 * returns <code>true</code> if the entry was found and removed;
	 * <code>false</code> if the entry was not found and no change was
	 * made to the underlying structure.
	 */
	public boolean removeProperty(String key) {
		// Only the entry that findProperty finds, which is the last one with the key, is removed.
		return removeEntry(findProperty(key));
	}
	
	/**
	 * Removes the specified entry from the underlying collection.
	 */
	public boolean removeEntry(PropertyEntry entry) {
		if (entry != null) {
			return properties.remove(entry);
		}
		return false;
	}

}
