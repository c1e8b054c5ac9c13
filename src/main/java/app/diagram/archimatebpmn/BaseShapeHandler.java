package app.diagram.archimatebpmn;

import java.awt.geom.Point2D;
import java.util.Iterator;

import app.diagram6.VisioDocumentReader;
import app.diagram6.VisioUtil;
import app.source.ShapeData;
import app.xml.XmlElement;
import v.form.Names;
import v.form.Widget;

/**
 * Builds the widget of one shape of a drawing: its key and name, box (page units, the vertical
 * axis still pointing up), fill, line, path points and custom properties, then its sub-shapes.
 * A sub-shape named by one of getNameKeys is a feature of this shape (mapFeature); the others
 * are read as child widgets by the handler their own name resolves to.
 */
public class BaseShapeHandler implements ElementFactory
{
	private Names names;

	private VisioDocumentReader reader;

	public void registerElement( Names element )
	{
		names = element;
	}

	/** The names the registry registered this handler under; null when it was not registered. */
	protected Names getRegisteredNames()
	{
		return names;
	}

	protected VisioDocumentReader getReader()
	{
		return reader;
	}

	public Widget createElement( VisioDocumentReader reader, XmlElement element, Widget parent )
	{
		this.reader = reader;
		GeneralizationHandler.setReader( reader );
		Names keys = reader.getMasterKey( element );
		if ( keys == null )
		{
			keys = new Names( "<No NameU>" );
		}
		Widget widget = createWidget( keys );
		widget.setKey( element.getAttribute( "ID", (String)null ) );
		if ( parent != null )
		{
			parent.addChild( widget );
		}
		// A page shape names its master by the Master attribute, a sub-shape the master's
		// sub-shape by MasterShape; findMaster walks these names.
		String name = element.getAttribute( "Master", (String)null );
		if ( name == null )
		{
			name = element.getAttribute( "MasterShape", (String)null );
		}
		if ( name == null )
		{
			name = element.getAttribute( "ID", (String)null );
		}
		widget.setName( name, reader );
		applyProperties( widget, element, parent );
		return widget;
	}

	/**
	 * A master: keyed by its ID, which the page shapes name in their Master attribute; its
	 * first shape gives its box, properties and sub-shapes.
	 */
	public Widget createElement( VisioDocumentReader reader, XmlElement element, ShapeData parent )
	{
		this.reader = reader;
		GeneralizationHandler.setReader( reader );
		Names keys = VisioDocumentReader.parseNameU( element );
		if ( keys == null )
		{
			keys = new Names( "<No NameU>" );
		}
		Widget widget = createWidget( keys );
		widget.setKey( element.getAttribute( "ID", (String)null ) );
		XmlElement shapes = element.getChild( "Shapes", 0 );
		XmlElement shape = shapes != null ? shapes.getChild( "Shape", 0 ) : null;
		if ( shape != null )
		{
			applyProperties( widget, shape, null );
		}
		return widget;
	}

	/** The widget of the shape; createModelElement under the name the subclasses use. */
	protected Widget createWidget( Names names )
	{
		return createModelElement( names );
	}

	protected Widget createModelElement( Names names )
	{
		return new Widget( names );
	}

	/** The sub-shape names mapped as features of this shape; null maps none. */
	protected String[] getNameKeys()
	{
		return null;
	}

	/** The custom properties handed to applyProperty; null hands on every property. */
	protected String[] getKeyNames()
	{
		return null;
	}

	/** Whether the shape needs a text: without one of its own it takes its master's. */
	protected boolean isRequired()
	{
		return false;
	}

	/** Whether the "Name" feature's text names the shape. */
	protected boolean isNameEnabled()
	{
		return false;
	}

	/** Whether the features are shown. */
	protected boolean isVisible()
	{
		return true;
	}

	protected boolean isResizable()
	{
		return true;
	}

	/** Whether a property's list format ("a;b;c") is kept as its options. */
	protected boolean usesOptionList()
	{
		return false;
	}

	protected void applyProperties( Widget widget, XmlElement shape, Widget context )
	{
		readBox( widget, shape, context );
		widget.setVisible( true );
		widget.setFlag( "resizable", isResizable() );
		if ( reader != null )
		{
			widget.setPalette( reader.readFill( shape ) );
			widget.setStyle( reader.readLine( shape ) );
			widget.setPoints( reader.readGeometry( shape, widget.getLeft(), widget.getTop() - widget.getHeight() ) );
		}
		readProperties( widget, shape );
		readSubShapes( widget, shape );
		if ( isRequired() && widget.getText() == null && widget.getDefaults() != null )
		{
			widget.setText( widget.getDefaults().getText() );
		}
	}

	/** Stores the property's value under its name. */
	protected void applyProperty( String typeName, XmlElement property, Widget widget )
	{
		if ( typeName == null || property == null )
		{
			return;
		}
		String value;
		String format;
		if ( "Row".equals( property.getTagName() ) )
		{
			value = VisioUtil.getCellString( property, "Value", null );
			format = VisioUtil.getCellString( property, "Format", null );
		}
		else
		{
			value = VisioUtil.readTextChildren( property, "Value" );
			format = VisioUtil.readTextChildren( property, "Format" );
		}
		if ( value != null )
		{
			widget.setProperty( typeName, value );
		}
		if ( usesOptionList() && format != null )
		{
			widget.setProperty( typeName + ".options", format.split( ";" ) );
		}
	}

	/**
	 * A feature named by getKeyNames is a property of the shape (its name, for one) and goes to
	 * applyProperty; the others, and with isNameEnabled the named ones too, are read as child
	 * widgets, shown or hidden.
	 */
	protected void mapFeature( String key, XmlElement element, Widget parent )
	{
		String[] keyNames = getKeyNames();
		boolean property = keyNames != null && contains( keyNames, key );
		if ( property )
		{
			applyProperty( key, element, parent );
		}
		if ( !property || isNameEnabled() )
		{
			Widget child = reader != null ? reader.readShape( element, parent ) : null;
			if ( child != null )
			{
				child.setVisible( isVisible() );
			}
		}
	}

	/**
	 * PinX/PinY place the shape's LocPin; a one-dimensional shape spans its begin and end
	 * points. A sub-shape's box is relative to its parent's lower left corner.
	 */
	private void readBox( Widget widget, XmlElement shape, Widget parent )
	{
		double originX = 0;
		double originY = 0;
		if ( parent != null )
		{
			originX = parent.getLeft();
			originY = parent.getTop() - parent.getHeight();
		}
		double width = length( shape, "XForm", "Width" );
		double height = length( shape, "XForm", "Height" );
		double left = originX + length( shape, "XForm", "PinX" ) - length( shape, "XForm", "LocPinX" );
		double bottom = originY + length( shape, "XForm", "PinY" ) - length( shape, "XForm", "LocPinY" );
		if ( shape.getChild( "XForm1D", 0 ) != null || VisioUtil.hasCellNamed( shape, "BeginX" ) )
		{
			double bx = originX + length( shape, "XForm1D", "BeginX" );
			double by = originY + length( shape, "XForm1D", "BeginY" );
			double ex = originX + length( shape, "XForm1D", "EndX" );
			double ey = originY + length( shape, "XForm1D", "EndY" );
			left = Math.min( bx, ex );
			bottom = Math.min( by, ey );
			width = Math.abs( ex - bx );
			height = Math.abs( ey - by );
			widget.setProperty( "begin", new Point2D.Double( bx, by ) );
			widget.setProperty( "end", new Point2D.Double( ex, ey ) );
		}
		widget.setLeft( left );
		widget.setTop( bottom + height );
		widget.setWidth( width );
		widget.setHeight( height );
	}

	private static double length( XmlElement shape, String section, String name )
	{
		XmlElement xform = shape.getChild( section, 0 );
		if ( xform != null )
		{
			return VisioUtil.readPixels( xform.getChild( name, 0 ) );
		}
		return VisioUtil.getCellLength( shape, name, 0 );
	}

	private void readProperties( Widget widget, XmlElement shape )
	{
		String[] keyNames = getKeyNames();
		Iterator props = shape.getChildren( "Prop" );
		while ( props != null && props.hasNext() )
		{
			XmlElement prop = (XmlElement)props.next();
			String typeName = prop.getAttribute( "NameU", (String)null );
			if ( typeName == null )
			{
				typeName = prop.getAttribute( "Name", (String)null );
			}
			applyNamedProperty( keyNames, typeName, prop, widget );
		}
		XmlElement section = VisioUtil.findCell( shape, "Section", "Property" );
		if ( section != null )
		{
			Iterator rows = section.getChildrenNamed( "Row" );
			while ( rows != null && rows.hasNext() )
			{
				XmlElement row = (XmlElement)rows.next();
				applyNamedProperty( keyNames, row.getAttribute( "N", (String)null ), row, widget );
			}
		}
	}

	private void applyNamedProperty( String[] keyNames, String typeName, XmlElement prop, Widget widget )
	{
		if ( keyNames == null || typeName == null || contains( keyNames, typeName ) )
		{
			applyProperty( typeName, prop, widget );
		}
		else
		{
			String value = VisioUtil.readTextChildren( prop, "Value" );
			if ( value != null )
			{
				widget.setProperty( typeName, value );
			}
		}
	}

	private void readSubShapes( Widget widget, XmlElement shape )
	{
		XmlElement shapes = shape.getChild( "Shapes", 0 );
		if ( shapes == null || reader == null )
		{
			return;
		}
		String[] keys = getNameKeys();
		Iterator children = shapes.getChildrenNamed( "Shape" );
		while ( children != null && children.hasNext() )
		{
			XmlElement child = (XmlElement)children.next();
			Names childNames = VisioDocumentReader.parseNameU( child );
			String key = childNames != null ? childNames.primary : null;
			if ( keys != null && key != null && contains( keys, key ) )
			{
				mapFeature( key, child, widget );
			}
			else
			{
				reader.readShape( child, widget );
			}
			// readShape and mapFeature read with their own handler; this one's reader is kept
			GeneralizationHandler.setReader( reader );
		}
	}

	private static boolean contains( String[] array, String value )
	{
		for ( String item : array )
		{
			if ( value.equals( item ) )
			{
				return true;
			}
		}
		return false;
	}
}
