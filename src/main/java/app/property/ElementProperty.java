/*
 * Base class for the rows of the element property grid, built on the JIDE Property tree. Each row
 * attaches itself when constructed: to a parent row, or, when it has none, directly to its
 * PropertySource. A row given no source takes its parent's. Reads and writes go to a
 * PropertyValueHolder when one is set, and otherwise to the source under the row's name. Writes to
 * the source are wrapped in a CompoundEdit. Subclasses supply getDisplayValue and receive their
 * initial value through onValueSet. Editability depends on whether the source is disposed and
 * whether the element can be modified.
 */
package app.property;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;

import java.util.Collection;
import java.util.List;

import app.undo.CompoundEdit;
import app.i18n.LanguageManager;
import app.model.helpers.FlagStore;
import app.model.helpers.NameResolver;
import app.model.helpers.TagBuilder;
import app.diagram2.ElementProperties;
import app.diagram2.ElementPropertyNode;
import app.diagram2.PropertySource;
import app.model.ModelElement3;

public abstract class ElementProperty extends Property
{
	private final ElementProperty parentProperty;
	private final PropertySource model;
    /**
     * Position among siblings, fixed at construction from the count taken just before this row was
     * added.
     */
    private	int	childIndex = 0;
    /**
     * When set, it takes the place of the source for reads, writes and hasValue. clearValueHolder
     * sets it back to null.
     */
    private	PropertyValueHolder		valueHolder;

	/**
	 * Two nulls are equal, and a null never equals a non-null; otherwise equals on the first value
	 * decides.
	 */
	public static boolean equalsNullSafe(Object 	value1, Object value2)
	{
		return (null == value1 ? null == value2 : value1.equals(value2));
	}

	/** equalsNullSafe, under the names the property cells compare elements by. */
	public static boolean isSame(Object value1, Object value2)
	{
		return equalsNullSafe(value1, value2);
	}

	public static boolean isSameElement(Object value1, Object value2)
	{
		return equalsNullSafe(value1, value2);
	}
	
	/**
	 * True only when some later element differs from the first by equals. A null array, or one
	 * with fewer than two elements, gives false. Example: {a, a, b} gives true and {a} gives
	 * false.
	 */
	public static boolean hasDifferentValues(Object[]	values)
	{
		if (null != values && values.length > 1) {
			Object	value = values[0];
			int	cnt = values.length;
			for (int i = 1; i < cnt; i++) {
				Object	value2 = values[i];
				if (!value.equals(value2)) {
					// different
					return (true);
				}
			}
		}
		return (false);
	}
    
    public ElementProperty(PropertySource model, ElementProperty parentProperty,
    			String name, String displayName, Class<?> valueClass,
    			ConverterContext	converterContext, EditorContext	editorContext,
    			List	items)
    {
        super(name, displayName, valueClass, null, converterContext, items);
        // With a parent, the index is read before addChild, so the first child gets 0. A null
        // source is replaced by the parent's.
        if (null != parentProperty) {
        	this.childIndex = parentProperty.getChildrenCount();
        	parentProperty.addChild(this);
        	if (null == model) {
        		model = parentProperty.getModel();
        	}
        }else {
        	// A root row takes as its index how many properties the source already holds, then
        	// registers with it.
        	this.childIndex = model.getSortedProperties().size();
        	model.addProperty(this);
        }
        
        // These fields are set only after registration, so the parent or source receives this row
        // before its model and parent fields are assigned.
        this.model = model;
        this.parentProperty = parentProperty;
        super.setEditorContext(editorContext);
        // The inherited expansion flag is set directly, so new rows start expanded without a call
        // to setExpanded, which would write to FlagStore.
        _expanded = true;
        // The name from NameResolver replaces the display name passed in, and a null result
        // becomes empty text.
        refreshDisplayName();
    }
    
    protected void	refreshDisplayName()
    {
    	String	displayName = NameResolver.getInstance().getDisplayName(this);
    	if (null == displayName) {
    		displayName = "";
    	}
    	setDisplayName(displayName);
    }
    
    /**
     * Empty hook that subclass constructors call with their initial value.
     */
    public void	onValueSet(Object value)
    {
    }
    
    public void	setValue(Object value)
    {
    	// A write the source does not accept is dropped without notice.
    	if (!model.accepts(this)) {
    		return;
    	}
    	
    	if (null != this.valueHolder) {
    		this.valueHolder.setValue(value);
    	}else {
    		// Only writes to the source are grouped between begin and end; a value holder handles
    		// its own writes.
    		CompoundEdit	compoundEdit = new CompoundEdit();
    		compoundEdit.begin(0);
    		model.setValue(getName(), value);
    		compoundEdit.end();
    	}
    }
    
    private boolean	isSameValue(Object	value1, Object value2)
    {
    	if (null != value1) {
    		return (value1.equals(value2));
    	}else {
    		return (value2 == null);
    	}
    }
    
    public Object	getValue()
    {
    	if (null != this.valueHolder) {
    		return (this.valueHolder.getValue());
    	}
        return (model.getValue(getName()));
    }
    
    /**
     * With a holder, the answer is whether the holder is modifiable. Otherwise the source says
     * whether it has a value under this name.
     */
    public boolean	hasValue()
    {
    	if (null != this.valueHolder) {
    		return (this.valueHolder.isModifiable());
    	}
    	return (model.hasValue(getName()));
    }
    
    /** The row itself, through which the cell editors write its value. */
    public ElementProperty getProperty()
    {
        return this;
    }

    /** The key the table refreshes the row by: its name. */
    public String getKey()
    {
        return getName();
    }

    public String getRowKey()
    {
        return getKey();
    }

    /** The property source that holds this row: its model. */
    public PropertySource getContainer()
    {
        return getModel();
    }

    public PropertySource	getModel()
    {
        return (this.model);
    }
    
    public ElementProperty getParentProperty()
    {
    	return (this.parentProperty);
    }
    
    public abstract String getDisplayValue();

    public String   getTagDescription()
    {
        return (TagBuilder.getInstance().getDisplayName(getName()));    	
    }

    public boolean isCollapsible()
    {
        return (false);
    }

    protected final boolean isRoot()
    {
        return (getParentProperty() == null);
    }
    
    public void setExpanded(boolean expanded)
    {
        super.setExpanded(expanded);
        // Saves the expansion state in FlagStore under the row's name, with a flag telling whether
        // this is a root row.
        FlagStore.getInstance().setFlag(getName(), expanded, isRoot());
    }
    
    protected Collection    getChildModels()
    {
        return (getModel().getRegistry());
    }
    
    public int getChildIndex()
    {
    	return (this.childIndex);
    }

    public ElementProperty getLastChild()
    {
        int count = super.getChildrenCount();
        // The child is cast to ElementProperty, so every child added to a row must be one.
        ElementProperty ret = (ElementProperty) super.getChildAt(count - 1);
        return (ret);
    }
    
    public PropertyValueHolder	getValueHolder()
    {
    	return (this.valueHolder);
    }
    
    public void	setValueHolder(PropertyValueHolder	valueHolder)
    {
    	this.valueHolder = valueHolder;
    }
    
    public String	getDisplayName()
    {
    	// The stored display name is passed through LanguageManager on every read, not once when
    	// it is set.
    	return (LanguageManager.getInstance().translate(super.getDisplayName()));
    }
    
    /**
     * A disposed source gives false. For an ElementPropertyNode, the row is editable only if its
     * element can be modified. For ElementProperties, an element that cannot be modified still
     * allows rows whose direct parent is a GroupProperty named View, and a missing element allows
     * editing. Any other source gives true.
     */
    public boolean	canEdit()
    {
        if (this.model.isDisposed()) {
            return (false);
        } else if (this.model instanceof ElementPropertyNode) {
            ElementPropertyNode node = (ElementPropertyNode)this.model;
            if (!node.getModelElement().canModify()) {
                return (false);
            }
        } else if (this.model instanceof ElementProperties) {
            ElementProperties node = (ElementProperties)this.model;
            ModelElement3   elm = node.getElement().getModelElement();
            if (null != elm && !elm.canModify()) {
                boolean    isViewProp = false;
                if ((_parent instanceof GroupProperty)
                    && "View".equals(((ParentProperty)_parent).getName())){
                    isViewProp = true;
                }
                return (isViewProp);
            }
        }
    	
    	return (true);
    }
    
    public void	clearValueHolder()
    {
    	this.valueHolder = null;
    }
}
