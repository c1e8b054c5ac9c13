/*
 * Holds five layout settings: three byte-coded choices for layout style, orientation and port
 * style, and two int minimum distances. Setters store the value and fire a change with boxed old
 * and new values; the byte setters then log an error through Logger when the value matches no
 * constant, without rejecting it. writeTo widens each byte to short for the XML "value" attribute,
 * and readFrom reads it back as an int and narrows it to byte. Three alias setters pass through to
 * the matching setters.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;

public class LayoutPreferences3 extends XmlBoundBean {
	
	public static final byte LAYOUT_STYLE_DEFAULT = 0;
	public static final byte LAYOUT_STYLE_ALTERNATE = 1;
	/**
	 * LAYOUT_STYLE_NONE and LAYOUT_STYLE_DEFAULT are both 0, so a stored 0 cannot be told apart
	 * and only 0 and 1 pass the check in setLayoutStyle.
	 */
	public static final byte LAYOUT_STYLE_NONE = 0;
	public final static String LAYOUT_STYLE_KEY = "LayoutStyle";
	
	public static final int DEFAULT_MINIMAL_LAYER_DISTANCE = 50;
	public final static String MINIMAL_LAYER_DISTANCE_KEY = "MinimalLayerDistance";
	
	public static final int DEFAULT_MINIMAL_NODE_DISTANCE = 50;
	public final static String MINIMAL_NODE_DISTANCE_KEY = "MinimalNodeDistance";
	
	public static final byte ORIENTATION_OPTION_0 = 0;
	public static final byte ORIENTATION_OPTION_1 = 1;
	public static final byte ORIENTATION_OPTION_2 = 2;
	public static final byte ORIENTATION_OPTION_3 = 3;
	/**
	 * ORIENTATION_DEFAULT equals option 0, so the accepted orientations are 0 to 3;
	 * PORT_STYLE_DEFAULT likewise equals option 0, giving 0 to 2.
	 */
	public static final byte ORIENTATION_DEFAULT = 0;
	public final static String ORIENTATION_KEY = "Orientation";
	
	public static final byte PORT_STYLE_OPTION_0 = 0;
	public static final byte PORT_STYLE_OPTION_1 = 1;
	public static final byte PORT_STYLE_OPTION_2 = 2;
	public static final byte PORT_STYLE_DEFAULT = 0;
	public final static String PORT_STYLE_KEY = "PortStyle";

	private byte layoutStyle = LAYOUT_STYLE_DEFAULT;
	
	private int minimalLayerDistance = DEFAULT_MINIMAL_LAYER_DISTANCE;
	
	private int minimalNodeDistance = DEFAULT_MINIMAL_NODE_DISTANCE;
	
	private byte orientation = ORIENTATION_DEFAULT;
	
	private byte portStyle = PORT_STYLE_DEFAULT;

	
	/**
	 * @param layoutStyle byte
	 */
	public void setLayoutStyle( byte layoutStyle ) {
		byte oldLayoutStyle = this.layoutStyle;
		this.layoutStyle = layoutStyle;
		// The value is stored and announced before it is checked, so a value such as 5 stays set
		// and only produces a log line.
		firePropertyChange( LAYOUT_STYLE_KEY, new Byte( oldLayoutStyle ), new Byte( layoutStyle ) );
		boolean layoutStyleIdentified = false;
		// The comparisons run one after another with no early exit; the flag ends true if any
		// constant matches.
		if ( LAYOUT_STYLE_DEFAULT == layoutStyle ) {
			layoutStyleIdentified = true;
		}
		if ( LAYOUT_STYLE_ALTERNATE == layoutStyle ) {
			layoutStyleIdentified = true;
		}
		if ( LAYOUT_STYLE_NONE == layoutStyle ) {
			layoutStyleIdentified = true;
		}
		if ( !layoutStyleIdentified ) {
			Logger.error( "unknown setting on VPPreference: " + this + ".LayoutStyle" );
		}
	}
	
	/**
	 * @return byte
	 */
	public byte getLayoutStyle() {
		return layoutStyle;
	}

	
	/** 
	 * @param minimalLayerDistance int
	 */
	public void setMinimalLayerDistance( int minimalLayerDistance ) {
		int oldMinimalLayerDistance = this.minimalLayerDistance;
		this.minimalLayerDistance = minimalLayerDistance;
		// No range check: zero or negative distances are stored as given.
		firePropertyChange( MINIMAL_LAYER_DISTANCE_KEY, new Integer( oldMinimalLayerDistance ), new Integer( minimalLayerDistance ) );
	}
	
	/**
	 * @return int
	 */
	public int getMinimalLayerDistance() {
		return minimalLayerDistance;
	}

	
	/**
	 * @param minimalNodeDistance int
	 */
	public void setMinimalNodeDistance( int minimalNodeDistance ) {
		int oldMinimalNodeDistance = this.minimalNodeDistance;
		this.minimalNodeDistance = minimalNodeDistance;
		firePropertyChange( MINIMAL_NODE_DISTANCE_KEY, new Integer( oldMinimalNodeDistance ), new Integer( minimalNodeDistance ) );
	}
	
	/**
	 * @return int
	 */
	public int getMinimalNodeDistance() {
		return minimalNodeDistance;
	}

	
	/**
	 * @param orientation byte
	 */
	public void setOrientation( byte orientation ) {
		byte oldOrientation = this.orientation;
		this.orientation = orientation;
		firePropertyChange( ORIENTATION_KEY, new Byte( oldOrientation ), new Byte( orientation ) );
		boolean orientationIdentified = false;
		if ( ORIENTATION_OPTION_0 == orientation ) {
			orientationIdentified = true;
		}
		if ( ORIENTATION_OPTION_1 == orientation ) {
			orientationIdentified = true;
		}
		if ( ORIENTATION_OPTION_2 == orientation ) {
			orientationIdentified = true;
		}
		if ( ORIENTATION_OPTION_3 == orientation ) {
			orientationIdentified = true;
		}
		if ( ORIENTATION_DEFAULT == orientation ) {
			orientationIdentified = true;
		}
		// Example: setOrientation((byte)4) stores 4, fires the change and then logs, since 4
		// matches none of the five comparisons.
		if ( !orientationIdentified ) {
			Logger.error( "unknown setting on VPPreference: " + this + ".Orientation" );
		}
	}
	
	/**
	 * @return byte
	 */
	public byte getOrientation() {
		return orientation;
	}

	
	/**
	 * @param portStyle byte
	 */
	public void setPortStyle( byte portStyle ) {
		byte oldPortStyle = this.portStyle;
		this.portStyle = portStyle;
		firePropertyChange( PORT_STYLE_KEY, new Byte( oldPortStyle ), new Byte( portStyle ) );
		boolean portStyleIdentified = false;
		if ( PORT_STYLE_OPTION_0 == portStyle ) {
			portStyleIdentified = true;
		}
		if ( PORT_STYLE_OPTION_1 == portStyle ) {
			portStyleIdentified = true;
		}
		if ( PORT_STYLE_OPTION_2 == portStyle ) {
			portStyleIdentified = true;
		}
		if ( PORT_STYLE_DEFAULT == portStyle ) {
			portStyleIdentified = true;
		}
		// Port style values 3 and up, or any negative value, reach this log after already being
		// stored.
		if ( !portStyleIdentified ) {
			Logger.error( "unknown setting on VPPreference: " + this + ".PortStyle" );
		}
	}
	
	/**
	 * @return byte
	 */
	public byte getPortStyle() {
		return portStyle;
	}

	/** The settings readers' names: the minimal layer and node distances, and the layout style as the edge routing (1, orthogonal, is the alternate style). */
	public void setMinLayoutDistance( int distance ) {
		// Forwards to setMinimalLayerDistance, so the change fires under
		// MINIMAL_LAYER_DISTANCE_KEY.
		setMinimalLayerDistance( distance );
	}

	public void setMinNodeDistance( int distance ) {
		// Forwards to setMinimalNodeDistance, so the change fires under MINIMAL_NODE_DISTANCE_KEY.
		setMinimalNodeDistance( distance );
	}

	public void setEdgeRoutingStyle( byte style ) {
		// Goes through setLayoutStyle, so a value other than 0 or 1 is stored and logged the same
		// way.
		setLayoutStyle( style );
	}

	
	/**
	 * @see XmlBoundBean#writeTo(XmlElement)
	 */
	@Override
	public void writeTo( XmlElement xmlElement ) {
		// Each write appends new children without clearing xmlElement, so repeated writes into one
		// element leave duplicates, of which readFrom reads only the first.
		XmlElement childElement;
		
		byte layoutStyleVal = layoutStyle;
		childElement = xmlElement.addChild( LAYOUT_STYLE_KEY );
		// The cast to short selects the short overload of setAttribute; the sign is kept, so a
		// byte of -1 is written as -1.
		childElement.setAttribute( "value", (short)layoutStyleVal );
		
		int minimalLayerDistanceVal = minimalLayerDistance;
		childElement = xmlElement.addChild( MINIMAL_LAYER_DISTANCE_KEY );
		childElement.setIntAttribute( "value", minimalLayerDistanceVal );
		
		int minimalNodeDistanceVal = minimalNodeDistance;
		childElement = xmlElement.addChild( MINIMAL_NODE_DISTANCE_KEY );
		childElement.setIntAttribute( "value", minimalNodeDistanceVal );
		
		byte orientationVal = orientation;
		childElement = xmlElement.addChild( ORIENTATION_KEY );
		childElement.setAttribute( "value", (short)orientationVal );
		
		byte portStyleVal = portStyle;
		childElement = xmlElement.addChild( PORT_STYLE_KEY );
		childElement.setAttribute( "value", (short)portStyleVal );
		
	}


	@Override
	public void readFrom( XmlElement xmlElement ) {
		XmlElement childElement;
		
		// Bytes are read as an int and cast back, keeping only the low 8 bits: a stored 300
		// becomes 44 and 200 becomes -56. The read assigns the field directly, so an unknown value
		// is neither logged nor announced.
		byte layoutStyleVal = layoutStyle;
		if ( null != ( childElement = xmlElement.getChild( LAYOUT_STYLE_KEY, 0 ) ) ) {
			layoutStyleVal = (byte)childElement.getIntAttribute( "value", layoutStyle );
		}
		layoutStyle = layoutStyleVal;
		
		int minimalLayerDistanceVal = minimalLayerDistance;
		if ( null != ( childElement = xmlElement.getChild( MINIMAL_LAYER_DISTANCE_KEY, 0 ) ) ) {
			// A missing child keeps the current distance, which is also passed as the second
			// argument of the read.
			minimalLayerDistanceVal = childElement.getIntAttribute( "value", minimalLayerDistance );
		}
		minimalLayerDistance = minimalLayerDistanceVal;
		
		int minimalNodeDistanceVal = minimalNodeDistance;
		if ( null != ( childElement = xmlElement.getChild( MINIMAL_NODE_DISTANCE_KEY, 0 ) ) ) {
			minimalNodeDistanceVal = childElement.getIntAttribute( "value", minimalNodeDistance );
		}
		minimalNodeDistance = minimalNodeDistanceVal;
		
		byte orientationVal = orientation;
		if ( null != ( childElement = xmlElement.getChild( ORIENTATION_KEY, 0 ) ) ) {
			orientationVal = (byte)childElement.getIntAttribute( "value", orientation );
		}
		orientation = orientationVal;
		
		byte portStyleVal = portStyle;
		if ( null != ( childElement = xmlElement.getChild( PORT_STYLE_KEY, 0 ) ) ) {
			// The byte field widens to int as the second argument, matching getIntAttribute's int
			// parameter.
			portStyleVal = (byte)childElement.getIntAttribute( "value", portStyle );
		}
		portStyle = portStyleVal;
		
	}
	
}
