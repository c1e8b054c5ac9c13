/*
 * Caches shape definitions by key and builds drawable views from them for one diagram context.
 * Definitions come from an Item's document or from an existing view's owner. Views are built
 * either by an SvgImage or by a ShapeClassLoader, with the project path passed along. shapesByKey
 * holds one definition per key, while keysByShape records each view created so far with the key it
 * came from; getInstances, removeInstance and pruneStale read that record. loadStencil reads a
 * stored instance file, finds the stencil definition it names and hands both to instantiate.
 */
package app.diagram.task;

import com.vp.modeler.shape.ShapeModel;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import app.connector.Canvas2;
import app.connector.Drawable;
import app.connector.DiagramContext;
import app.diagram.target.Item;
import app.element.ElementBase;
import app.model.ElementModel;
import app.shape.ShapeClassLoader;
import app.shape.ShapeElement;
import app.stencil.io.StencilPackager;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.util.PathUtils;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlText2;
import svg.paint.ShapeProperties;
import svg.paint.SvgImage;
import app.util.Logger;

public class ShapeCache
{
	/**
	 * Supplies the project path used to build views and to look up the ShapeXmlWorker.
	 */
	private DiagramContext project = null;
	/**
	 * Maps a shape key to the Canvas2 definition loaded for it; there is one entry per key, and a
	 * later put replaces an earlier one.
	 */
	private Hashtable shapesByKey = null;
	/**
	 * Maps each created view to the key of its definition, acting as the registry of live
	 * instances.
	 */
	private Hashtable keysByShape = null;

	public ShapeCache(DiagramContext p)
	{
		this.project = p;
		this.shapesByKey = new Hashtable();
		this.keysByShape = new Hashtable();
	}

	/**
	 * Empties both maps, so later lookups load definitions again from their items.
	 */
	public void clear()
	{
		this.shapesByKey.clear();
		this.keysByShape.clear();
	}

	/**
	  *   Drop cached shape definitions whose keys are referenced by created instances
	  */
	public void pruneStale()
	{
		// A key is dropped when any created view still maps to it, and keys with no views stay.
		// Removing through the iterator keeps the walk over keySet valid.
		for( Iterator keys = this.shapesByKey.keySet().iterator(); keys.hasNext(); )
		{
			Object o = keys.next();
			if( this.keysByShape.containsValue( o ) )
			{
				keys.remove();
			}
		}
	}

	/**
	  *   Return the cached shape definition of an item, loading it on first use
	  */
	public Canvas2 getShape( Item shapeIndex )
	{
		// check if we have already loaded it
		Object o = this.shapesByKey.get( shapeIndex.getInfo().getKey() );
		// A cache hit returns the definition first stored for the key, so later changes to the
		// item's document are not seen until the entry is cleared or pruned.
		if( o != null  )
		{// already exists
			return (Canvas2) o;
		}

		// convert the shape definition
		Canvas2 shapeDef = shapeIndex.getDocument();
		// Hashtable rejects null keys and values, so a null key or document throws
		// NullPointerException here.
		shapesByKey.put( shapeIndex.getInfo().getKey(), shapeDef );
		return shapeDef;
	}

	/**
	  *   Create new instance of a shape specified by shape key
	  */
	public Drawable createInstance( Item shapeIndex )
	{
		SvgImage svgShape = null;
		ShapeClassLoader classShape = null;

		String pn = this.project.getProjectPath();
		ElementBase shapeView = null;

		String shapekey = shapeIndex.getInfo().getKey();

		// convert the shape definition
		Canvas2 shapeDef = shapeIndex.getDocument();

		// Unlike getShape, the item's document always replaces any cached definition for the key
		// before the view is built.
		shapesByKey.put( shapekey, shapeDef );
		// Only SvgImage and ShapeClassLoader definitions yield a view; any other type returns null
		// but stays cached.
		if( shapeDef instanceof SvgImage )
		{
			svgShape = (SvgImage) shapeDef;
			shapeView = svgShape.createViewFor( pn );
			keysByShape.put( shapeView, shapekey );

			return shapeView;
		}
		else if( shapeDef instanceof ShapeClassLoader )
		{
			classShape = (ShapeClassLoader) shapeDef;
			shapeView = classShape.createView( pn );
			keysByShape.put( shapeView, shapekey );

			return shapeView;
		}

		return null;
	}

	/**
	 * Builds a fresh view for the same shape as an existing view. The definition cached under the
	 * owner's key wins over the owner itself, and anything that is not an ElementBase gives null.
	 */
	public Drawable resolveInstance( Drawable o )
	{
		Canvas2 shape = null;

		if( o instanceof ElementBase )
		{
			ElementBase e = (ElementBase) o;
			shape = e.getOwner();

			String pn = this.project.getProjectPath();
			ElementBase shapeView = null;

			// check if we have already loaded it
			String shapekey = shape.getInfo().getKey();

			if( shapesByKey.containsKey( shapekey ) )
			{
				Object stored = shapesByKey.get( shapekey );

				if( stored instanceof SvgImage )
				{// use stored shape
					SvgImage svgShape = (SvgImage) stored;
					shapeView = svgShape.createViewFor( pn );
					keysByShape.put( shapeView, shapekey );

					return shapeView;
				}
				else if( stored instanceof ShapeClassLoader )
				{// use stored shape
					ShapeClassLoader classShape = (ShapeClassLoader) stored;
					shapeView = classShape.createView( pn );
					keysByShape.put( shapeView, shapekey );

					return shapeView;
				}
			}

			// On a miss, or when the cached value is neither type, the owner becomes the cached
			// definition for the key.
			shapesByKey.put( shapekey, shape );
			if( shape instanceof SvgImage )
			{
				SvgImage svgShape = (SvgImage) shape;
				shapeView = svgShape.createViewFor( pn );
				keysByShape.put( shapeView, shapekey );

				return shapeView;
			}
			else if( shape instanceof ShapeClassLoader )
			{
				ShapeClassLoader classShape = (ShapeClassLoader) shape;
				shapeView = classShape.createView( pn );
				keysByShape.put( shapeView, shapekey );

				return shapeView;
			}
		}

		return null;
	}

	/**
	 * Builds a view from a definition plus stored instance properties, and a definition already
	 * cached under the key wins over shapeDef. The view must match the definition type,
	 * ShapeProperties for SvgImage and ShapeElement for ShapeClassLoader, or the cast throws
	 * ClassCastException. loadStencil passes ShapeProperties for SVGInstanceInfo files and a
	 * ShapeElement otherwise.
	 */
	private Drawable instantiate( Canvas2 shapeDef, ElementModel view )
	{
		SvgImage svgShape = null;
		ShapeClassLoader classShape = null;

		String pn = this.project.getProjectPath();
		ElementBase shapeView = null;

		// check if we have already loaded it
		String shapekey = shapeDef.getInfo().getKey();

		Object o = null;
		if( this.shapesByKey.containsKey( shapekey ) )
		{
			o = this.shapesByKey.get( shapekey );
			if( o instanceof SvgImage )
			{// use stored shape
				svgShape = (SvgImage) o;
				shapeView = svgShape.createView( (ShapeProperties) view );
				keysByShape.put( shapeView, shapekey );

				return shapeView;
			}
			else if( o instanceof ShapeClassLoader )
			{// use stored shape
				classShape = (ShapeClassLoader) o;
				shapeView = classShape.createViewWith( pn, (ShapeElement) view );
				keysByShape.put( shapeView, shapekey );

				return shapeView;
			}
		}

		this.shapesByKey.put( shapekey, shapeDef );
		if( shapeDef instanceof SvgImage )
		{
			svgShape = (SvgImage) shapeDef;
			shapeView = svgShape.createView( (ShapeProperties) view );
			keysByShape.put( shapeView, shapekey );

			return shapeView;
		}
		else if( shapeDef instanceof ShapeClassLoader )
		{
			classShape = (ShapeClassLoader) shapeDef;
			shapeView = classShape.createViewWith( pn, (ShapeElement) view );
			keysByShape.put( shapeView, shapekey );

			return shapeView;
		}

		return null;
	}

	/**
	 * Returns a new array holding every registered view in Hashtable order; with no views it is
	 * empty.
	 */
	public Drawable[] getInstances()
	{
		if( this.keysByShape == null )
		{
			return null;
		}

		Collection c = this.keysByShape.keySet();
		Drawable[] s = new Drawable[ c.size() ];
		c.toArray( s );

		return s;
	}

	/**
	 * Removes only the view's registration; its definition stays cached under its key.
	 */
	public void removeInstance( Drawable shape )
	{
		this.keysByShape.remove( shape );
	}

	/**
	 * Reads a saved instance file and returns a view for it. It returns null when the file is
	 * absent or when any step throws, and the exception is logged.
	 */
	public Drawable loadStencil( FileStore store, String stencilPath )
	{
		InputStream is = null;
		try
		{
			// load shape instance
			String pn = this.project.getProjectPath();
			ShapeXmlWorker xmlDecoder = ShapeXmlWorker.getInstance( pn );

			String actualPath = PathUtils.resolvePath( stencilPath );
			ProjectFile shapeInstFile = store.getFile( actualPath );
			if( shapeInstFile == null )
			{
				return null;
			}
			is = shapeInstFile.openStream();

			XmlDocument2 x = new XmlDocument2();
			XmlDocument xmlDocument = x.parse( is );
			XmlElement xmlRoot = xmlDocument.getRoot();
			// SVGInstanceInfo detection
			ElementModel stencilProps = null;
			Canvas2 shapeDef = null;
			// In the SVGInstanceInfo format the root's attributes and child elements hold the
			// properties directly, and getDetail names the stencil inside the container.
			if( xmlRoot.getName().equals( "SVGInstanceInfo" ) )
			{
				stencilProps = this.readStencilInfo( xmlDocument );
				x.dispose();
				is.close();

				shapeDef = StencilPackager.readFromContainer( pn, store, "genericshape/stencil/" + stencilProps.getDetail() );
				return this.instantiate( shapeDef, stencilProps );
			}

			String strPath = null;
			// In the other format, the loop scans the children of the root's first child for the
			// element whose property attribute is stencilPath. That element's first child's first
			// text node holds the path; if nothing matches, strPath stays null.
			Iterator xmlNodes = ( xmlRoot.children().next() ).children();
			boolean stop = true;
			while( xmlNodes.hasNext() && stop )
			{
				XmlElement node = (XmlElement) xmlNodes.next();
				if( node.getAttribute( "property" ).equals( "stencilPath" ) )
				{
					strPath = ( node.children().next().textNodes().next() ).getText();
					stop = false;
				}
			}
			shapeDef = StencilPackager.readFromContainer( pn, store, "genericshape/stencil/" + strPath );
			x.dispose();
			is.close();

			is = shapeInstFile.openStream();
			ShapeModel shapeModel = xmlDecoder.readShapeModel( is );
			Logger.debug( "ShapeModel StencilPath: " + shapeModel.getStencilPath() );
			ShapeElement view = new ShapeElement( shapeModel );
			is.close();

			return this.instantiate( shapeDef, view );

		}
		catch( Exception e )
		{
			Logger.error( e );
			return null;
		}
		finally
		{
			// Closes the last opened stream on every exit path, ignoring close errors.
			if( is != null )
			{
				try
				{
					is.close();
				}
				catch( IOException ce )
				{
				}
			}
		}
	}

	/*
	  * read from xml file
	  */
	private ShapeProperties readStencilInfo( XmlDocument xmlDocument )
	{
		// Only the first Bounds child sets the rectangle. Each other child is optional and only
		// its first occurrence is read: Background sets the fill color, Foreground the border
		// color, StrokeColor the text color, StrokeWeight the opacity and StrokePattern the font
		// size.
		XmlElement instanceNode = xmlDocument.getRoot();
		XmlElement boundNode = instanceNode.getChildren( "Bounds" ).next();
		Rectangle2D bound = this.readBounds( boundNode );
		//
		ShapeProperties view = new ShapeProperties( bound );
		view.setId( instanceNode.getAttribute( "id" ) );
		view.setStencilPath( instanceNode.getAttribute( "stencilPath" ) );
		//
		XmlElement property = null;
		if( instanceNode.countChildren( "Background" ) > 0 )
		{
			property = instanceNode.getChildren( "Background" ).next();
			view.setFillColor( this.readColor( property ) );
		}
		if( instanceNode.countChildren( "Foreground" ) > 0 )
		{
			property = instanceNode.getChildren( "Foreground" ).next();
			view.setBorderColor( this.readColor( property ) );
		}
		if( instanceNode.countChildren( "StrokeColor" ) > 0 )
		{
			property = instanceNode.getChildren( "StrokeColor" ).next();
			view.setTextColor( this.readColor( property ) );
		}
		if( instanceNode.countChildren( "StrokeWeight" ) > 0 )
		{
			property = instanceNode.getChildren( "StrokeWeight" ).next();
			view.setOpacity( property.getFloat( "value" ) );
		}
		if( instanceNode.countChildren( "StrokePattern" ) > 0 )
		{
			property = instanceNode.getChildren( "StrokePattern" ).next();
			view.setFontSize( property.getInt( "value" ) );
		}

		return view;
	}

	private Rectangle2D readBounds( XmlElement boundNode )
	{
		// Coordinates are attributes read as doubles; for example x=10, y=20, width=100 and
		// height=50 give a rectangle spanning 10 to 110 across and 20 to 70 down.
		double x = boundNode.getDouble( "x" );
		double y = boundNode.getDouble( "y" );
		double width = boundNode.getDouble( "width" );
		double height = boundNode.getDouble( "height" );

		return new Rectangle2D.Double( x, y, width, height );
	}

	private Color readColor( XmlElement colorNode )
	{
		// Each channel comes from its own attribute. java.awt.Color throws
		// IllegalArgumentException for any channel outside 0 to 255, which loadStencil logs and
		// turns into null.
		int r = colorNode.getInt( "Red" );
		int g = colorNode.getInt( "Green" );
		int b = colorNode.getInt( "Blue" );
		int a = colorNode.getInt( "Alpha" );
		return new Color( r, g, b, a );
	}

}
