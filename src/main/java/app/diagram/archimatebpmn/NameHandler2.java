/*
 * Shape handler that requires a "Name" key and sets a widget's text, and possibly a hint, from
 * shape text. When pens are enabled it also sets a pen, read from the shape or taken from an owner
 * widget. Subclasses that turn off usesNameKey always take the name from the shape's own text
 * instead of from the named property.
 */
package app.diagram.archimatebpmn;

import app.diagram6.VisioUtil;
import app.xml.XmlElement;
import v.form.Pen;
import v.form.Widget;

public class NameHandler2 extends BaseShapeHandler
{
	protected String[] getKeyNames()
	{
		return new String[] { "Name" };
	}

	protected boolean isRequired()
	{
		return true;
	}

	protected void applyProperties( Widget widget, XmlElement shape, Widget context )
	{
		super.applyProperties( widget, shape, context );
		
		if ( GeneralizationHandler.isPenEnabled() )
		{
			Widget element = widget;

			Pen pen = GeneralizationHandler.readPen( shape, 0 );
			
			// An owner's pen is looked up only when the shape gives no pen and the widget has a
			// name; the result is set even when it is null.
			if ( pen == null && element.getName() != null )
			{
				Widget owner = GeneralizationHandler.findPenOwner( element );
				
				if ( owner != null )
				{
					pen = owner.getPen(); 
				}
			}
			
			element.setPen( pen );
		}
	
		// In name-key mode the shape text is used only if the text is still null after the earlier
		// steps.
		if ( !usesNameKey() || widget.getText() == null )
		{
			applyNameProperty( widget, shape );
		}
	}


	protected void applyNameProperty( Widget widget, XmlElement shape )
	{
		String text = VisioUtil.readTrimmedText( shape );

		// When parseTaggedPair returns a pair, the first part becomes the hint and the second part
		// becomes the text.
		String[] array = VisioUtil.parseTaggedPair( text );

		if ( array != null )
		{
			widget.setHint( array[0] );

			text = array[1];
		}

		widget.setText( text );
	}

	
	protected void applyProperty( String typeName, XmlElement property, Widget widget )
	{
	    // Because && binds tighter than ||, this means usesNameKey and (the type equals the name
	    // key or typeName is null), so a null typeName is also treated as the name.
	    if ( usesNameKey() && ( getNameKey() != null && getNameKey().equals( typeName ) || typeName == null ) )
		{
	    	applyNameProperty( widget, property );
		}
		else
		{
			super.applyProperty( typeName, property, widget );
		}
	}

	
	protected boolean usesNameKey()
	{
		return true;
	}
	
	protected String getNameKey() 
	{
		return "Name";
	}
	
}
