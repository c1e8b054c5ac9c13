package app.diagram2;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import app.property.ElementProperty;
import app.propertyeditor.PropertyPanel;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * A source of information for a property table
 */
abstract public class PropertySource implements DiagramPropertyNames {
	/** Property panel */
	private final PropertyPanel host;

	/** Title of the property source */
	private String title;

	/** Properties of the property source */
	private ArrayList properties = new ArrayList();

	/** Registry collection, created on first use */
	private Collection registry;

	/** Flag indicating whether this property source is disposed */
	private boolean disposed;

	/**
	 * Constructor
	 */
	public PropertySource(final PropertyPanel host) {
		this.host = host;
	}

	/**
	 * Add a property to the property source
	 * 
	 * @param prop
	 *            A property to add
	 */
	public void addProperty(final Property prop) {
		// Duplicates are refused and logged, so each property appears at most once in this source.
		if ( !properties.contains(prop) )
			properties.add(prop);
		else
			Logger.error("Property is existed.");
	}

	/**
	 * Returns title of the property source
	 * 
	 * @return Title of the property source
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sorts the properties of the property source
	 * 
	 * @return A list of sorted properties
	 */
	public List getSortedProperties() {
		final List newProperties = new ArrayList();

		// A divider position of 1 shows a flat list sorted by display name; any other value keeps
		// the grouped tree in child order.
		if ( host.getDividerPosition() == 1 ) {
			// The list is copied into an array so the loop does not walk the live list.
			final Property[] pros = new Property[properties.size()];
			properties.toArray(pros);
			for ( Property pro : pros ) {
				collectProperty(pro, newProperties);
			}
			Collections.sort(newProperties, new NameComparator(this));
		} else {
			final Property[] props = new Property[properties.size()];
			properties.toArray(props);

			for ( Property prop : props ) {
				sortChildren(prop);
				newProperties.add(prop);
			}
		}

		return newProperties;
	}

	/**
	 * Collects the property into a list
	 * 
	 * @param prop
	 *            A property to check
	 * @param collectedList
	 *            A list for collected property
	 */
	private void collectProperty(final Property prop, final List collectedList) {
		// Remove any association to parents
		prop.setParent(null);
		// Only ElementProperty rows are collected; other property kinds are dropped from the flat
		// view.
		if ( prop instanceof ElementProperty ) {
			collectedList.add(prop);
			final List children = prop.getChildren();

			if ( children != null ) {
				Collections.sort(children, new NameComparator(this));
				prop.setChildren(children);
			}
		}
	}

	/**
	 * Sorts the children of a property
	 * 
	 * @param prop
	 *            A property to be sorted
	 */
	private void sortChildren(final Property prop) {
		if ( prop instanceof ElementProperty ) {
			final ElementProperty parent = ((ElementProperty) prop).getParentProperty();
			if ( parent != null ) {
				// The parent link cleared by a flat view is restored here when the element
				// property knows its parent.
				prop.setParent(parent);
			}

			// Sort the children of the property
			if ( prop.getChildrenCount() > 0 ) {
				final List children = prop.getChildren();
				if ( children != null ) {
					Collections.sort(children, new OrderComparator(this));
					prop.setChildren(children);
				}

				// Recurses into each child so the whole subtree is ordered by child index.
				for ( final Iterator j = prop.getChildren().iterator(); (j != null) && j.hasNext(); ) {
					final Property child = (Property) j.next();
					sortChildren(child);
				}
			}
		}
	}

	/**
	 * Refresh the property panel
	 */
	public void refresh() {
		if ( host != null )
			host.repaint();
	}

	/**
	 * A row's editor has made the element that this row tag names: the tag is kept in the
	 * registry and the table model refreshed, so that the new row shows.
	 */
	public void applyTag(final String tag) {
		getRegistry().add(tag);
		if ( host != null )
			refreshTable();
	}

	public void addReference(final String tag) {
		applyTag(tag);
	}

	/**
	 * Refresh property table model
	 */
	public void refreshTable() {
		// Assumes a host is present; unlike refresh, a null host is not checked here.
		final PropertyTable table = host.getTable();

		// Get table model of the property table
		final PropertyTableModel tableModel = (PropertyTableModel) table.getModel();
		if ( tableModel != null ) {
			final Property selectedProperty = table.getSelectedProperty();

			tableModel.refresh();
			// Refreshing the model loses the selection, so the previously selected row is put
			// back.
			table.setSelectedProperty(selectedProperty);
		}
	}

	/**
	 * Removes properties
	 * 
	 * @param properties
	 *            A list of properties to remove
	 */
	public void removeProperties(final Property[] properties) {
		final PropertyTable table = host.getTable();

		final PropertyTableModel tableModel = (PropertyTableModel) table.getModel();
		if ( tableModel != null ) {
			final List list = tableModel.getOriginalProperties();
			if ( list != null ) {
				// Each property is removed from both the table's original list and this source
				// before one table refresh.
				for ( int i = properties.length - 1; i >= 0; i-- ) {
					list.remove(properties[i]);
					this.properties.remove(properties[i]);
				}
			}

			refreshTable();
		}
	}

	/**
	 * Removes a property from the property source
	 * 
	 * @param property
	 *            A property to remove
	 */
	public void removeProperty(final Property property) {
		final PropertyTable table = host.getTable();

		final PropertyTableModel tableModel = (PropertyTableModel) table.getModel();
		if ( tableModel != null ) {
			final List list = tableModel.getOriginalProperties();
			// The original property list is assumed non-null here, unlike in removeProperties.
			list.remove(property);
			this.properties.remove(property);

			refreshTable();
		}
	}

	/**
	 * Returns a object according to a property name
	 * 
	 * @param property
	 *            A property name to get value from
	 * 
	 * @return Value of the property
	 */
	public Object getValue(final String property) {
		// Once disposed, reads return null, writes return false and hasValue returns false instead
		// of reaching the subclass.
		if ( isDisposed() )
			return null;

		return doGetValue(property);
	}

	/**
	 * Sets value for a property
	 * 
	 * @param property
	 *            A property
	 * @param value
	 *            Value of the property
	 * 
	 * @return <code>true</code> if the value is set successfully,
	 *         <code>false</code> otherwise
	 */
	public boolean setValue(final String property, final Object value) {
		if ( isDisposed() )
			return false;

		return doSetValue(property, value);
	}

	/**
	 * Determines whether a property has value
	 * 
	 * @param property
	 *            A property to check
	 * 
	 * @return <code>true</code> if the property has value, <code>false</code>
	 *         otherwise
	 */
	public boolean hasValue(final String property) {
		if ( isDisposed() )
			return false;

		return doHasValue(property);
	}

	/**
	 * getValue() implementation
	 */
	protected abstract Object doGetValue(String property);

	/**
	 * setValue() implementation
	 */
	protected abstract boolean doSetValue(String property, Object value);

	/**
	 * hasValue() implementation
	 */
	protected abstract boolean doHasValue(String property);

	/**
	 * Selects a property in the property panel
	 * 
	 * @param property
	 *            A property to select
	 */
	public void selectProperty(final Property property) {
		if ( host != null ) {
			final PropertyTable propertyTable = host.getTable();
			// Selection is changed only when the row differs, avoiding a redundant selection
			// event; a repaint happens either way.
			if ( propertyTable.getSelectedRow() != propertyTable.getRowIndex(property) ) {
				propertyTable.setSelectedProperty(property);
			}

			propertyTable.repaint();
		}
	}

	/**
	 * Shows a message
	 * 
	 * @param message
	 *            A message to show
	 */
	public void showMessage(final String message) {
		host.setPendingPropertyName(message);
	}

	/**
	 * Sets title of the property source
	 * 
	 * @param title
	 *            Title of the property source
	 */
	public void setTitle(final String title) {
		this.title = title;
	}

	/**
	 * Returns the property panel
	 * 
	 * @return The property panel
	 */
	public PropertyPanel getHost() {
		return host;
	}

	/**
	 * Gets grouping level of the property source
	 * 
	 * @return Grouping level
	 */
	public int getLevel() {
		return host.getDividerPosition();
	}

	/**
	 * Sets grouping level of the property source
	 * 
	 * @param level
	 *            Grouping level
	 */
	public void setLevel(final int level) {
		host.setDividerPosition(level);
	}

	/**
	 * Returns the registry of this property source, creating it on first use
	 * 
	 * @return Registry
	 */
	public Collection getRegistry() {
		if ( registry == null )
			registry = new HashSet();

		return registry;
	}

	/**
	 * Disposes the property source
	 */
	public void dispose() {
		// The flag is set first so value calls arriving during teardown are already refused.
		disposed = true;

		if ( registry != null ) {
			registry.clear();
			registry = null;
		}

		final int size = properties.size();
		// Each element property subtree has its value holders cleared before the list is emptied
		// and replaced.
		for ( int j = 0; j < size; j++ ) {
			final Object obj = properties.get(j);

			if ( obj instanceof ElementProperty ) {
				disposeProperty((ElementProperty) obj);
			}
		}

		properties.clear();
		properties = new ArrayList();
	}

	/**
	 * Disposes property
	 */
	private void disposeProperty(final ElementProperty prop) {
		// Children are cleared depth-first, then the property's own value holder.
		final List children = prop.getChildren();

		if ( children != null ) {
			final int size = children.size();
			for ( int i = 0; i < size; i++ ) {
				final Object obj = children.get(i);

				if ( obj instanceof ElementProperty ) {
					disposeProperty((ElementProperty) obj);
				}
			}
		}

		prop.clearValueHolder();
	}

	/**
	 * Return target object of the property source
	 * 
	 * @return Target object of the property source
	 */
	abstract public Object getTarget();

	/**
	 * Determines whether the property source is disposed
	 * 
	 * @return <code>true</code> if the property source is disposed, otherwise
	 *         <code>false</code>
	 */
	public boolean isDisposed() {
		return disposed;
	}

	/** The name the property accessors ask isDisposed under. */
	public boolean isViable() {
		return isDisposed();
	}

	/**
	 * Returns whether the diagram is editable
	 * 
	 * @return <code>true</code> if editable, otherwise <code>false</code>
	 */
	abstract boolean isEditable();

	/**
	 * Determines if this property source accepts the given property.
	 */
	abstract public boolean accepts(ElementProperty elementProperty);
}
