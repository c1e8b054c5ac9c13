/*
 * Holds six layout settings: three coded byte choices (edge routing, node placement and
 * orientation), each with named option constants and a default, and three int minimum distances
 * with numeric defaults. Setters store the value and call firePropertyChange. The three byte
 * setters then compare the value with their option constants and call Logger.error for anything
 * else, after the value has already been stored and reported. writeTo writes every setting as a
 * value attribute on a child named by its key, and readFrom reads them back by key, narrowing the
 * byte settings with a cast.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;

public class LayoutPreferences4 extends XmlBoundBean {
	/**
	 * Edge routing recognises only these two codes, and DEFAULT_EDGE_ROUTING points at the first
	 * one.
	 */
	public static final byte EDGE_ROUTING_DIRECT = 0x00;
	public static final byte EDGE_ROUTING_ORTHOGONAL = 0x01;
	public static final byte DEFAULT_EDGE_ROUTING = EDGE_ROUTING_DIRECT;
	public static final String EDGE_ROUTING_KEY = "EdgeRouting"; // byte
	/**
	 * The distance defaults are plain ints with no unit given in this code, and the setters accept
	 * any int, including zero or negatives.
	 */
	public static final int DEFAULT_MINIMAL_EDGE_DISTANCE = 50; // number
	public static final String MINIMAL_EDGE_DISTANCE_KEY = "MinimalEdgeDistance"; // number
	public static final int DEFAULT_MINIMAL_LAYER_DISTANCE = 60; // number
	public static final String MINIMAL_LAYER_DISTANCE_KEY = "MinimalLayerDistance"; // number
	public static final int DEFAULT_MINIMAL_NODE_DISTANCE = 20; // number
	public static final String MINIMAL_NODE_DISTANCE_KEY = "MinimalNodeDistance"; // number
	/**
	 * Node placement recognises the five codes 0 to 4, and its default is code 1.
	 */
	public static final byte NODE_PLACEMENT_OPTION_0 = 0x00;
	public static final byte NODE_PLACEMENT_OPTION_1 = 0x01;
	public static final byte NODE_PLACEMENT_OPTION_2 = 0x02;
	public static final byte NODE_PLACEMENT_OPTION_3 = 0x03;
	public static final byte NODE_PLACEMENT_OPTION_4 = 0x04;
	public static final byte DEFAULT_NODE_PLACEMENT = NODE_PLACEMENT_OPTION_1;
	public static final String NODE_PLACEMENT_KEY = "NodePlacement"; // byte
	/**
	 * Orientation recognises the four codes 0 to 3, and its default is code 0.
	 */
	public static final byte ORIENTATION_OPTION_0 = 0x00;
	public static final byte ORIENTATION_OPTION_1 = 0x01;
	public static final byte ORIENTATION_OPTION_2 = 0x02;
	public static final byte ORIENTATION_OPTION_3 = 0x03;
	public static final byte DEFAULT_ORIENTATION = ORIENTATION_OPTION_0;
	public static final String ORIENTATION_KEY = "Orientation"; // byte

	/**
	 * LayoutPreferences4 defaults.
	 */
	private byte edgeRouting = DEFAULT_EDGE_ROUTING;
	/**
	 * The fields start from the DEFAULT_ constants, so changing a default there changes both the
	 * initial state and the public constant.
	 */
	private int minimalEdgeDistance = DEFAULT_MINIMAL_EDGE_DISTANCE;
	private int minimalLayerDistance = DEFAULT_MINIMAL_LAYER_DISTANCE;
	private int minimalNodeDistance = DEFAULT_MINIMAL_NODE_DISTANCE;
	private byte nodePlacement = DEFAULT_NODE_PLACEMENT;
	private byte orientation = DEFAULT_ORIENTATION;


	/**
	 * Property Setter.
	 */
	public void setEdgeRouting(byte edgeRouting) {
		// The new byte is assigned and passed to firePropertyChange before the check below. An
		// unlisted code such as 7 is therefore still stored, reported and later written by
		// writeTo; the check only decides whether to log.
		byte oldEdgeRouting = this.edgeRouting;
		this.edgeRouting = edgeRouting;
		firePropertyChange(EDGE_ROUTING_KEY, new Byte(oldEdgeRouting), new Byte(edgeRouting));
		// A recognised code returns early and skips the log. Any other value falls through to
		// Logger.error, whose message includes this object's toString and the key.
		if ((EDGE_ROUTING_DIRECT == edgeRouting)
				|| (EDGE_ROUTING_ORTHOGONAL == edgeRouting)
				|| (EDGE_ROUTING_DIRECT == edgeRouting)) {
			return;
		}
		Logger.error("unknown setting on VPPreference: " + this + "." + EDGE_ROUTING_KEY);
	}

	/**
	 * Property Getter.
	 */
	public byte getEdgeRouting() {
		return this.edgeRouting;
	}

	/**
	 * Property Setter.
	 */
	public void setMinimalEdgeDistance(int minimalEdgeDistance) {
		// The distance setters do no range check and log nothing.
		int oldMinimalEdgeDistance = this.minimalEdgeDistance;
		this.minimalEdgeDistance = minimalEdgeDistance;
		firePropertyChange(MINIMAL_EDGE_DISTANCE_KEY, new Integer(oldMinimalEdgeDistance), new Integer(minimalEdgeDistance));
	}

	/**
	 * Property Getter.
	 */
	public int getMinimalEdgeDistance() {
		return this.minimalEdgeDistance;
	}

	/**
	 * Property Setter.
	 */
	public void setMinimalLayerDistance(int minimalLayerDistance) {
		int oldMinimalLayerDistance = this.minimalLayerDistance;
		this.minimalLayerDistance = minimalLayerDistance;
		firePropertyChange(MINIMAL_LAYER_DISTANCE_KEY, new Integer(oldMinimalLayerDistance), new Integer(minimalLayerDistance));
	}

	/**
	 * Property Getter.
	 */
	public int getMinimalLayerDistance() {
		return this.minimalLayerDistance;
	}

	/**
	 * Property Setter.
	 */
	public void setMinimalNodeDistance(int minimalNodeDistance) {
		int oldMinimalNodeDistance = this.minimalNodeDistance;
		this.minimalNodeDistance = minimalNodeDistance;
		firePropertyChange(MINIMAL_NODE_DISTANCE_KEY, new Integer(oldMinimalNodeDistance), new Integer(minimalNodeDistance));
	}

	/**
	 * Property Getter.
	 */
	public int getMinimalNodeDistance() {
		return this.minimalNodeDistance;
	}

	/**
	 * Property Setter.
	 */
	public void setNodePlacement(byte nodePlacement) {
		// As with edge routing, a value outside 0 to 4 is kept and fired before the check; for
		// example, 5 reaches the Logger.error call.
		byte oldNodePlacement = this.nodePlacement;
		this.nodePlacement = nodePlacement;
		firePropertyChange(NODE_PLACEMENT_KEY, new Byte(oldNodePlacement), new Byte(nodePlacement));
		if ((NODE_PLACEMENT_OPTION_0 == nodePlacement)
				|| (NODE_PLACEMENT_OPTION_1 == nodePlacement)
				|| (NODE_PLACEMENT_OPTION_2 == nodePlacement)
				|| (NODE_PLACEMENT_OPTION_3 == nodePlacement)
				|| (NODE_PLACEMENT_OPTION_4 == nodePlacement)
				|| (NODE_PLACEMENT_OPTION_1 == nodePlacement)) {
			return;
		}
		Logger.error("unknown setting on VPPreference: " + this + "." + NODE_PLACEMENT_KEY);
	}

	/**
	 * Property Getter.
	 */
	public byte getNodePlacement() {
		return this.nodePlacement;
	}

	/**
	 * Property Setter.
	 */
	public void setOrientation(byte orientation) {
		// Orientation codes 0 to 3 return quietly, while 4 or -1 is stored, fired and then logged.
		byte oldOrientation = this.orientation;
		this.orientation = orientation;
		firePropertyChange(ORIENTATION_KEY, new Byte(oldOrientation), new Byte(orientation));
		if ((ORIENTATION_OPTION_0 == orientation)
				|| (ORIENTATION_OPTION_1 == orientation)
				|| (ORIENTATION_OPTION_2 == orientation)
				|| (ORIENTATION_OPTION_3 == orientation)
				|| (ORIENTATION_OPTION_0 == orientation)) {
			return;
		}
		Logger.error("unknown setting on VPPreference: " + this + "." + ORIENTATION_KEY);
	}

	/**
	 * Property Getter.
	 */
	public byte getOrientation() {
		return this.orientation;
	}

	/**
	 * Write to the XML element.
	 */
	@Override
	public void writeTo(XmlElement elem) {
		{
			// Each byte is widened to short for setShortAttribute with its sign kept, so a stored
			// byte of -1 is written as -1, not 255.
			byte edgeRouting = this.edgeRouting;
			elem.addChild(EDGE_ROUTING_KEY).setShortAttribute("value", edgeRouting);
		}
		{
			// The distances are written as ints with setIntAttribute.
			int minimalEdgeDistance = this.minimalEdgeDistance;
			elem.addChild(MINIMAL_EDGE_DISTANCE_KEY).setIntAttribute("value", minimalEdgeDistance);
		}
		{
			int minimalLayerDistance = this.minimalLayerDistance;
			elem.addChild(MINIMAL_LAYER_DISTANCE_KEY).setIntAttribute("value", minimalLayerDistance);
		}
		{
			int minimalNodeDistance = this.minimalNodeDistance;
			elem.addChild(MINIMAL_NODE_DISTANCE_KEY).setIntAttribute("value", minimalNodeDistance);
		}
		{
			byte nodePlacement = this.nodePlacement;
			elem.addChild(NODE_PLACEMENT_KEY).setShortAttribute("value", nodePlacement);
		}
		{
			byte orientation = this.orientation;
			elem.addChild(ORIENTATION_KEY).setShortAttribute("value", orientation);
		}
	}

	/**
	 * Read from the XML element.
	 */
	@Override
	public void readFrom(XmlElement elem) {
		{
			byte edgeRouting = this.edgeRouting;
			XmlElement e = elem.getChild(EDGE_ROUTING_KEY, 0);
			// A missing child keeps the current value, as in the other preference classes.
			if (e != null) {
				// Byte settings are read through getIntAttribute and narrowed by the cast, which
				// keeps only the low eight bits. A stored 300 becomes 44 and 128 becomes -128, and
				// the current byte is widened to int as the fallback argument.
				edgeRouting = (byte)e.getIntAttribute("value", this.edgeRouting);
			}
			this.edgeRouting = edgeRouting;
		}
		{
			int minimalEdgeDistance = this.minimalEdgeDistance;
			XmlElement e = elem.getChild(MINIMAL_EDGE_DISTANCE_KEY, 0);
			if (e != null) {
				minimalEdgeDistance = e.getIntAttribute("value", this.minimalEdgeDistance);
			}
			this.minimalEdgeDistance = minimalEdgeDistance;
		}
		{
			int minimalLayerDistance = this.minimalLayerDistance;
			XmlElement e = elem.getChild(MINIMAL_LAYER_DISTANCE_KEY, 0);
			if (e != null) {
				minimalLayerDistance = e.getIntAttribute("value", this.minimalLayerDistance);
			}
			this.minimalLayerDistance = minimalLayerDistance;
		}
		{
			int minimalNodeDistance = this.minimalNodeDistance;
			XmlElement e = elem.getChild(MINIMAL_NODE_DISTANCE_KEY, 0);
			if (e != null) {
				minimalNodeDistance = e.getIntAttribute("value", this.minimalNodeDistance);
			}
			this.minimalNodeDistance = minimalNodeDistance;
		}
		{
			byte nodePlacement = this.nodePlacement;
			XmlElement e = elem.getChild(NODE_PLACEMENT_KEY, 0);
			if (e != null) {
				nodePlacement = (byte)e.getIntAttribute("value", this.nodePlacement);
			}
			// Unlike setNodePlacement, no option check runs here, so an unlisted code from the XML
			// is accepted without a log entry.
			this.nodePlacement = nodePlacement;
		}
		{
			byte orientation = this.orientation;
			XmlElement e = elem.getChild(ORIENTATION_KEY, 0);
			if (e != null) {
				orientation = (byte)e.getIntAttribute("value", this.orientation);
			}
			// Orientation is loaded the same way, also without the check that setOrientation
			// makes.
			this.orientation = orientation;
		}
	}

}
