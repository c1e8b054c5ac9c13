/*
 * Holds five diagram layout settings: a flag, three ints and a float, each with a default constant
 * and a key. Setters store the value and fire a property change with boxed old and new values.
 * writeTo and readFrom map each setting to a child element named by its key with a "value"
 * attribute, using setIntAttribute and getIntAttribute for the three ints and the overloaded
 * setAttribute and getAttribute for the flag and the float.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * Layout preferences of a diagram: aspect ratio handling, bend distance and the spacing between nodes.
 */
public class DiagramPreferences2 extends XmlBoundBean {
	
	public static final boolean DEFAULT_ASPECT_RATIO_OF_VIEW = true;
	public final static String ASPECT_RATIO_OF_VIEW_KEY = "AspectRatioOfView";
	/**
	 * Defaults are 20 for the bend distance, 10 for both spacings and 1.41f for the preferred
	 * ratio; the setters apply no range check, so zero or negative values are stored as given.
	 */
	public static final int DEFAULT_BEND_DISTANCE = 20;
	public final static String BEND_DISTANCE_KEY = "BendDistance";
	public static final int DEFAULT_HORIZONTAL_SPACING = 10;
	public final static String HORIZONTAL_SPACING_KEY = "HorizontalSpacing";
	public static final float DEFAULT_PREFERRED_ASPECT_RATIO = 1.41f;
	public final static String PREFERRED_ASPECT_RATIO_KEY = "PreferredAspectRatio";
	public static final int DEFAULT_VERTICAL_SPACING = 10;
	public final static String VERTICAL_SPACING_KEY = "VerticalSpacing";
	
	private boolean aspectRatioOfView = DEFAULT_ASPECT_RATIO_OF_VIEW;
	
	private int bendDistance = DEFAULT_BEND_DISTANCE;
	
	private int horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;
	
	private float preferredAspectRatio = DEFAULT_PREFERRED_ASPECT_RATIO;
	
	private int verticalSpacing = DEFAULT_VERTICAL_SPACING;

	
	/**
	 * @param aspectRatioOfView boolean
	 */
	public void setAspectRatioOfView( boolean aspectRatioOfView ) {
		boolean oldAspectRatioOfView = this.aspectRatioOfView;
		this.aspectRatioOfView = aspectRatioOfView;
		// Booleans are passed as the shared Boolean.TRUE and Boolean.FALSE constants, ints and the
		// float as new wrapper objects.
		firePropertyChange( ASPECT_RATIO_OF_VIEW_KEY, oldAspectRatioOfView ? Boolean.TRUE : Boolean.FALSE, aspectRatioOfView ? Boolean.TRUE : Boolean.FALSE );
	}
	
	/**
	 * @return boolean
	 */
	public boolean getAspectRatioOfView() {
		return aspectRatioOfView;
	}

	
	/**
	 * @param bendDistance int
	 */
	public void setBendDistance( int bendDistance ) {
		int oldBendDistance = this.bendDistance;
		this.bendDistance = bendDistance;
		firePropertyChange( BEND_DISTANCE_KEY, new Integer( oldBendDistance ), new Integer( bendDistance ) );
	}
	
	/**
	 * @return int
	 */
	public int getBendDistance() {
		return bendDistance;
	}

	
	/** 
	 * @param horizontalSpacing int
	 */
	public void setHorizontalSpacing( int horizontalSpacing ) {
		int oldHorizontalSpacing = this.horizontalSpacing;
		this.horizontalSpacing = horizontalSpacing;
		firePropertyChange( HORIZONTAL_SPACING_KEY, new Integer( oldHorizontalSpacing ), new Integer( horizontalSpacing ) );
	}
	
	/**
	 * @return int
	 */
	public int getHorizontalSpacing() {
		return horizontalSpacing;
	}

	
	/**
	 * @param preferredAspectRatio float
	 */
	public void setPreferredAspectRatio( float preferredAspectRatio ) {
		float oldPreferredAspectRatio = this.preferredAspectRatio;
		this.preferredAspectRatio = preferredAspectRatio;
		// The float is stored without rounding or limits; for example 0f or a negative ratio is
		// kept and announced as given.
		firePropertyChange( PREFERRED_ASPECT_RATIO_KEY, new Float( oldPreferredAspectRatio ), new Float( preferredAspectRatio ) );
	}
	
	/**
	 * @return float
	 */
	public float getPreferredAspectRatio() {
		return preferredAspectRatio;
	}

	
	/**
	 * @param verticalSpacing int
	 */
	public void setVerticalSpacing( int verticalSpacing ) {
		int oldVerticalSpacing = this.verticalSpacing;
		this.verticalSpacing = verticalSpacing;
		firePropertyChange( VERTICAL_SPACING_KEY, new Integer( oldVerticalSpacing ), new Integer( verticalSpacing ) );
	}
	
	/**
	 * @return int
	 */
	public int getVerticalSpacing() {
		return verticalSpacing;
	}

	/**
	 * @see XmlBoundBean#writeTo(XmlElement)
	 */
	@Override
	public void writeTo( XmlElement xmlElement ) {
		// Each call appends new children to xmlElement without clearing it, so repeated writes
		// into one element leave duplicates, of which readFrom reads only the first.
		XmlElement childElement;
		
		// Write order is the flag, bend distance, horizontal spacing, ratio, vertical spacing;
		// reading finds each child by name, so this order is not required when loading.
		boolean aspectRatioOfViewVal = aspectRatioOfView;
		childElement = xmlElement.addChild( ASPECT_RATIO_OF_VIEW_KEY );
		childElement.setAttribute( "value", aspectRatioOfViewVal );
		
		int bendDistanceVal = bendDistance;
		childElement = xmlElement.addChild( BEND_DISTANCE_KEY );
		childElement.setIntAttribute( "value", bendDistanceVal );
		
		int horizontalSpacingVal = horizontalSpacing;
		childElement = xmlElement.addChild( HORIZONTAL_SPACING_KEY );
		childElement.setIntAttribute( "value", horizontalSpacingVal );
		
		float preferredAspectRatioVal = preferredAspectRatio;
		childElement = xmlElement.addChild( PREFERRED_ASPECT_RATIO_KEY );
		// The float field selects the float overload of setAttribute, while the ints use
		// setIntAttribute explicitly.
		childElement.setAttribute( "value", preferredAspectRatioVal );
		
		int verticalSpacingVal = verticalSpacing;
		childElement = xmlElement.addChild( VERTICAL_SPACING_KEY );
		childElement.setIntAttribute( "value", verticalSpacingVal );
		
	}


	@Override
	public void readFrom( XmlElement xmlElement ) {
		XmlElement childElement;
		
		// A missing child leaves the field at its current value, which is also the second argument
		// of the read; fields are assigned directly, so loading fires no change events.
		boolean aspectRatioOfViewVal = aspectRatioOfView;
		if ( null != ( childElement = xmlElement.getChild( ASPECT_RATIO_OF_VIEW_KEY, 0 ) ) ) {
			aspectRatioOfViewVal = childElement.getAttribute( "value", aspectRatioOfView );
		}
		aspectRatioOfView = aspectRatioOfViewVal;
		
		int bendDistanceVal = bendDistance;
		if ( null != ( childElement = xmlElement.getChild( BEND_DISTANCE_KEY, 0 ) ) ) {
			bendDistanceVal = childElement.getIntAttribute( "value", bendDistance );
		}
		bendDistance = bendDistanceVal;
		
		int horizontalSpacingVal = horizontalSpacing;
		if ( null != ( childElement = xmlElement.getChild( HORIZONTAL_SPACING_KEY, 0 ) ) ) {
			horizontalSpacingVal = childElement.getIntAttribute( "value", horizontalSpacing );
		}
		horizontalSpacing = horizontalSpacingVal;
		
		float preferredAspectRatioVal = preferredAspectRatio;
		if ( null != ( childElement = xmlElement.getChild( PREFERRED_ASPECT_RATIO_KEY, 0 ) ) ) {
			// Passing the float field as second argument selects the float overload of
			// getAttribute, pairing with the float write above.
			preferredAspectRatioVal = childElement.getAttribute( "value", preferredAspectRatio );
		}
		preferredAspectRatio = preferredAspectRatioVal;
		
		int verticalSpacingVal = verticalSpacing;
		if ( null != ( childElement = xmlElement.getChild( VERTICAL_SPACING_KEY, 0 ) ) ) {
			verticalSpacingVal = childElement.getIntAttribute( "value", verticalSpacing );
		}
		verticalSpacing = verticalSpacingVal;
		
	}
	
	
}
