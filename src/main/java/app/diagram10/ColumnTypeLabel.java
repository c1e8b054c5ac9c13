/*
 * Renders a database column's data type as label text. getText sends the bound value through
 * formatValue. formatValue builds a type string only for "DBColumn" elements asked for their
 * "type" property, and hides it unless a show-only condition holds. appendType joins the
 * repository's type name with an optional "(length)". getFontName picks a font by testing the
 * element's properties against each attribute set the label carries.
 */
package app.diagram10;

import java.util.Enumeration;
import java.util.Iterator;

import app.model.DataType2;
import app.types.DataTypes;
import app.model.ModelElement3;
import app.model.ModelProperty;
import document.bit.DefaultElementFactory;
import document.bit.ElementAttributes;
import document.bit.FormattedField;
import app.util.Logger;

public class ColumnTypeLabel extends FormattedField
{
	public ColumnTypeLabel()
	{
		setFactory(new DefaultElementFactory());
	}
	
	@Override
	public String getText()
	{
		Object object = getValue();
		if (object != null)
		{ 
		    Logger.info("property name: " + getFieldName());
		    if (object instanceof ModelElement3)
		    {
		    }
			String val = formatValue(getFieldName(), object);
			Logger.info("val: " + val);
			// A read-only label keeps even empty text; otherwise empty or null text falls back to
			// the default value, or to null when none is set.
			if (isReadOnly())
				return formatText(val);
			else if (val == null || val.length() == 0)
				if (getDefaultValue() != null)
					return getDefaultValue();
				else
					return null;
			else
				return formatText(val);
		}
		return null;
	}
	
	@Override
	protected String formatValue(String propertyName, Object object)
	{
		String val = getColumnType(propertyName, object);
		
		val = applyFormat(val);
 
		// When show-only conditions are set, the text survives only if some named property's
		// string value equals its expected value; otherwise, and for values that are not
		// ModelElement3, it becomes an empty string.
		if (!hasShowOnly())
			return val;
		String[] names = getShowOnlyNames();
		boolean display = false;
		for(String name:names)
		{
			String expected = getShowOnly(name);
			if (object instanceof ModelElement3)
			{
				ModelProperty property = ((ModelElement3) object).getModelPropertyByName(name);
				if (property != null && property.getValueAsString().equals(expected)) 
					display = true;
			}
		}
		return display == true ? val : "";
	}
	
	protected String getColumnType(String propertyName, Object object)
	{
		if (object instanceof ModelElement3)
		{
			ModelElement3 owner = (ModelElement3) object;
			// Any other element type or property name yields an empty string, so this method only
			// renders the type of a database column.
			if (owner.getModelType().equals("DBColumn") && ("type").equals(propertyName))
			{
				StringBuffer sb = new StringBuffer();
				// The type name comes first, then "(length)" from the "length" property is added by
				// appendType when the type needs a length, e.g. a type string followed by "(20)".
				appendType(DataTypes.getDataType(owner.getModelPropertyAsInt(propertyName)), owner.getModelRepository().getTypeInfo().getTypeSettings(true).getMaxLength(), owner.getModelPropertyAsInt("length"), sb);

				return sb.toString();
			}
		}
		return "";
	}
	
	protected boolean matchesCondition(ModelElement3 metaClass, String name, String value)
	{
		if ((metaClass == null) || (name == null)) 
			return false;
		return false;
	}
	
	@Override
	public String getFontName()
	{
		String fontName = "";
		String nameProperty = "";
		String attrValue = "";
		String foundNavID = "";
		boolean macthed;
		ElementAttributes elementAttr;
		Enumeration attrVector;
		ModelElement3 metaClass = null;
		Object object;
		
		object = getValue();
		if( (object != null) && (object instanceof ModelElement3))
			metaClass = (ModelElement3) object;
		
		// An attribute set matches when each name in it equals the element's property of that
		// name; a null on either side counts as a mismatch, and a set with no names matches. The
		// last matching set's name becomes the font name. With no match, no attributes or a
		// non-ModelElement3 value, the inherited font is used.
		Iterator attrIter = getAttributes();
		if((attrIter != null) && (metaClass != null))
		{
			while(attrIter.hasNext())
			{
				elementAttr = (ElementAttributes) attrIter.next();
				attrVector = elementAttr.getAttributeNames();
				macthed = false;
				if(attrVector != null)
				{
					while(attrVector.hasMoreElements())
					{
						nameProperty = (String) attrVector.nextElement();
						attrValue = elementAttr.getAttribute(nameProperty);
						String propertyValue = metaClass.getModelPropertyAsString(nameProperty);
						if((propertyValue == null) || (attrValue == null))
							macthed = true;
						else if(!propertyValue.equals(attrValue))
							macthed = true;
					}
				}
				
				if(!macthed)
				{
					foundNavID = elementAttr.getName();
				}
			}
			if((foundNavID != null) && (foundNavID.length() > 0))
			{
				fontName = foundNavID;
			}
			else
				fontName = super.getFontName();
		}
		else
			fontName = super.getFontName();
		
		return fontName;
	}
	
	@Override
	public boolean isReadOnly()
	{
		return showWhenDefault;
	}
 
	private int appendType(DataType2 type, int maxLength, int length, StringBuffer sb)
	{
		String format = type.getTypeName(maxLength);
		String lengthStr = "";
		if (needsLength(length, type))
			lengthStr = "(" + length + ")";
		// A format holding the "($l)" placeholder gets the length text in its place, or loses the
		// placeholder when no length applies; other formats get the length text at the end. E.g. a
		// format "T($l) X" with length 20 gives "T(20) X".
		if (format.indexOf("($l)") != -1)
			sb.append(format.replaceAll("\\(\\$l\\)", lengthStr));
		else
		{
			sb.append(format);
			sb.append(lengthStr);
		}
		return length;
	}
	
	private boolean needsLength(int length, DataType2 type)
	{
		return (length > 0) && !type.isUnsized();
	}
	
}
