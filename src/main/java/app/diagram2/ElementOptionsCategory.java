/*
 * Extends the styled element property page with class-node display options. doGetValue, doHasValue
 * and doSetValue each ask the superclass first, then handle nine option keys by wrapping the
 * element in choice or editor objects or by reading and writing two boolean flags. The tenth row,
 * Wrap Members, never reaches those methods; a WrapMembersProperty object serves it instead.
 * createViewDescriptors and describeProperties list the same rows, but describeProperties drops
 * the two enumeration-literal rows when the element's model element cannot take literals. The
 * attached element must be a ClassNode.
 */
package app.diagram2;

import app.ui.property.AttributeSortEditor;
import app.ui.property.EnumerationLiteralChoice;
import app.ui.property.OperationVisibilityChoice;
import app.ui.property.SortChoice;
import app.ui.property.SortTypeEditor;
import app.ui.property.VisibilityStyleChoice;
import app.editor.ElementEditor;
import app.nodes.ClassNode;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;
import app.diagram.DiagramElement;

public class ElementOptionsCategory extends StyledElementProperties
{
	/**
	 * Handled by none of the do methods: this row's value goes through the WrapMembersProperty
	 * objects passed with it.
	 */
	private static final String WRAP_MEMBERS = "Wrap Members";
	
	/**
	 * These strings serve as the lookup keys in the do methods and as the keys given to
	 * PropertyEntry and createProperty, so each method sees the same value.
	 */
	public static String SHOW_ATTRIBUTE_OPTION2 = "Show attribute option";  
	public static String SHOW_OPERATION_OPTION2 = "Show operation option";
	public static String SHOW_ENUMERATION_LITERAL_OPTION = "Show enumeration literal option";
	public static String ATTRIBUTE_SORT_TYPE2 = "Attribute sort type";   
	public static String OPERATION_SORT_TYPE2 = "Operation sort type";
	public static String ENUMERATION_LITERAL_SORT_TYPE = "Enumeration literal sort type";
	public static String SHOW_INITIAL_ATTRIBUTE_VALUE2 = "Show initial attribute value";
	public static String SHOW_OPERATION_SIGNATURE2 = "Show operation signature";
	public static String VISIBILITY_STYLE2 = "Visibility style";
	
	public ElementOptionsCategory(PropertyPanel aPanel) {
		super(aPanel);
	}

	@Override
	protected Object doGetValue(String key)
	{
		// Precondition: the attached element must be a ClassNode. The cast runs before the
		// superclass is asked, even for keys the superclass would handle.
		ClassNode lElement = (ClassNode)getElement();
		
		// A non-null superclass value shadows this class for the same key.
		Object lRet = super.doGetValue(key);
		
		if(lRet != null)
		{
			return lRet;
		}
		// Each call builds a fresh choice object wrapping the element. The grid reads and writes
		// the option through it, so nothing is stored here.
		if(SHOW_ATTRIBUTE_OPTION2.equals(key))
		{
			return new AttributeSortEditor(lElement);
		}
		if(SHOW_OPERATION_OPTION2.equals(key))
		{
			return new OperationVisibilityChoice(lElement);
		}
		if(SHOW_ENUMERATION_LITERAL_OPTION.equals(key))
		{
			return new EnumerationLiteralChoice(lElement);
		}
		if(ATTRIBUTE_SORT_TYPE2.equals(key))
		{
			return new SortChoice(lElement, SortChoice.attributeSortKind);
		}
		if(OPERATION_SORT_TYPE2.equals(key))
		{
			return new SortChoice(lElement, SortChoice.operationSortKind);
		}
		if(ENUMERATION_LITERAL_SORT_TYPE.equals(key))
		{
			return new SortTypeEditor(lElement);
		}
		if(SHOW_INITIAL_ATTRIBUTE_VALUE2.equals(key))
		{
			// Returned as Boolean to match the "Boolean" editor type these two keys get in the
			// descriptors.
			return lElement.isShowInitialAttributeValue() ? Boolean.TRUE : Boolean.FALSE;
		}
		if(SHOW_OPERATION_SIGNATURE2.equals(key))
		{
			return lElement.isShowOperationSignature() ? Boolean.TRUE : Boolean.FALSE;
		}
		if(VISIBILITY_STYLE2.equals(key))
		{
			return new VisibilityStyleChoice(lElement);
		}
		// Null marks an unknown key. Wrap Members lands here too, since its value comes from its
		// own property object.
		return null;
	}
	
	@Override
	protected boolean doHasValue(String key)
	{
		// Must stay in step with doGetValue: every key answered there is reported as present here.
		if(super.doHasValue(key))
		{
			return true;
		}
		if(SHOW_ATTRIBUTE_OPTION2.equals(key))
		{
			return true;
		}
		if(SHOW_OPERATION_OPTION2.equals(key))
		{
			return true;
		}
		if(SHOW_ENUMERATION_LITERAL_OPTION.equals(key))
		{
			return true;
		}
		if(ATTRIBUTE_SORT_TYPE2.equals(key))
		{
			return true;
		}
		if(OPERATION_SORT_TYPE2.equals(key))
		{
			return true;
		}
		if(ENUMERATION_LITERAL_SORT_TYPE.equals(key))
		{
			return true;
		}
		if(SHOW_INITIAL_ATTRIBUTE_VALUE2.equals(key))
		{
			return true;
		}
		if(SHOW_OPERATION_SIGNATURE2.equals(key))
		{
			return true;
		}
		if(VISIBILITY_STYLE2.equals(key))
		{
			return true;
		}	
		return false;
	}
	
    @Override
    protected PropertyEntry[] createViewDescriptors()
    {
        // The StringSelection rows take their choice objects from doGetValue. The Wrap Members
        // entry carries its own property object.
        return super.concatProperties(super.createViewDescriptors(), 
            new PropertyEntry[]{
				new PropertyEntry(SHOW_ATTRIBUTE_OPTION2, "StringSelection"), 
				new PropertyEntry(SHOW_OPERATION_OPTION2, "StringSelection"), 
				new PropertyEntry(SHOW_ENUMERATION_LITERAL_OPTION, "StringSelection"),
				new PropertyEntry(ATTRIBUTE_SORT_TYPE2, "StringSelection"), 
				new PropertyEntry(OPERATION_SORT_TYPE2, "StringSelection"), 
				new PropertyEntry(ENUMERATION_LITERAL_SORT_TYPE, "StringSelection"), 
				new PropertyEntry(SHOW_INITIAL_ATTRIBUTE_VALUE2, "Boolean"),
				new PropertyEntry(SHOW_OPERATION_SIGNATURE2, "Boolean"),
				new PropertyEntry(VISIBILITY_STYLE2, "StringSelection"),
				new PropertyEntry(WRAP_MEMBERS, "Boolean", new WrapMembersProperty(this))
            });
    }
    
    @Override
    protected void describeProperties(ParentProperty lCategory)
    {
        super.describeProperties(lCategory);
        PropertyFactory lPropertyFactory = PropertyFactory.getInstance();
        lPropertyFactory.createProperty(lCategory,
                SHOW_ATTRIBUTE_OPTION2, "", "StringSelection");
        lPropertyFactory.createProperty(lCategory,
                SHOW_OPERATION_OPTION2, "", "StringSelection");
        
        
        DiagramElement element = getElement();
        // Computed once and gates both enumeration rows. A null element means neither row is
        // created.
        boolean isEnumerateSupport = element != null && ElementEditor.canAddLiterals(element.getModelElement());
        if (isEnumerateSupport) {
            lPropertyFactory.createProperty(lCategory,
                    SHOW_ENUMERATION_LITERAL_OPTION, "", "StringSelection");
        }
        lPropertyFactory.createProperty(lCategory,
                ATTRIBUTE_SORT_TYPE2, "", "StringSelection");
        lPropertyFactory.createProperty(lCategory,
                OPERATION_SORT_TYPE2, "", "StringSelection");
        if (isEnumerateSupport) {
            lPropertyFactory.createProperty(lCategory,
                    ENUMERATION_LITERAL_SORT_TYPE, "", "StringSelection");
        }
        lPropertyFactory.createProperty(lCategory,
                SHOW_INITIAL_ATTRIBUTE_VALUE2, "", "Boolean");
        lPropertyFactory.createProperty(lCategory,
                SHOW_OPERATION_SIGNATURE2, "", "Boolean");
        lPropertyFactory.createProperty(lCategory,
                VISIBILITY_STYLE2, "", "StringSelection");
		// This is a separate WrapMembersProperty from the one built in createViewDescriptors; both
		// act on the same element.
		lPropertyFactory.createProperty(lCategory,
				WRAP_MEMBERS, "", "Boolean", new WrapMembersProperty(this));        
    }

	@Override
	protected boolean doSetValue(String key, Object value)
	{
		ClassNode lElement = (ClassNode)getElement();
		
		// Keys the superclass accepts return early, so this class never sees them.
		if(super.doSetValue(key, value))
		{
			return true;
		}
		if(SHOW_ATTRIBUTE_OPTION2.equals(key))
		{
			// The value must be a String for the choice keys and a Boolean for the two flag keys;
			// another type throws ClassCastException.
			new AttributeSortEditor(lElement).setValue((String)value);
		}
		else if(SHOW_OPERATION_OPTION2.equals(key))
		{
			new OperationVisibilityChoice(lElement).setValue((String)value);
		}
		else if(SHOW_ENUMERATION_LITERAL_OPTION.equals(key))
		{
			new EnumerationLiteralChoice(lElement).setValue((String)value);
		}
		else if(ATTRIBUTE_SORT_TYPE2.equals(key))
		{
			new SortChoice(lElement, SortChoice.attributeSortKind).setValue((String)value);
		}
		else if(OPERATION_SORT_TYPE2.equals(key))
		{
			new SortChoice(lElement, SortChoice.operationSortKind).setValue((String)value);
		}
		else if(ENUMERATION_LITERAL_SORT_TYPE.equals(key))
		{
			new SortTypeEditor(lElement).setValue((String)value);
		}
		else if(SHOW_INITIAL_ATTRIBUTE_VALUE2.equals(key))
		{
			lElement.setShowInitialAttributeValue(((Boolean)value).booleanValue());
		}
		else if(SHOW_OPERATION_SIGNATURE2.equals(key))
		{
			lElement.setShowOperationSignature(((Boolean)value).booleanValue());
		}
		else if(VISIBILITY_STYLE2.equals(key))
		{
			new VisibilityStyleChoice(lElement).setValue((String)value);
		}
		else
		{
			// False tells the caller the key was not handled, which is the case for Wrap Members
			// and for any unknown key.
			return false;
		}
		return true;
	}
}
