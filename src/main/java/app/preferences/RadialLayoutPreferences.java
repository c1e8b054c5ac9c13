/*
 * Holds the radial layout settings as bean properties stored in XML, plus a set of alias getters.
 * Each setting has a DEFAULT_ constant for the field's starting value and a key that names both
 * its change event and its XML element. It also has a setter that stores the value and then fires
 * a boxed change event, and a getter. writeTo emits one child per key with a "value" attribute,
 * and readFrom reads them back in the same order, leaving a field unchanged when its key is
 * absent. The alias getters only forward to the regular getters, so they always return the same
 * values.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Preferences for the radial layout algorithm.
 */
public class RadialLayoutPreferences extends XmlBoundBean
{
	/*
	 * If set to true, nodes may overlap.
	 */
	public static final boolean DEFAULT_ALLOW_OVERLAPS = false;
	
	public static final String ALLOW_OVERLAPS_KEY = "AllowOverlaps";
	
	/**
	 * Off by default, through DEFAULT_ALLOW_OVERLAPS.
	 */
	private boolean allowOverlaps = DEFAULT_ALLOW_OVERLAPS;
	
	public void setAllowOverlaps(boolean newValue)
	{
		boolean oldValue = this.allowOverlaps;
		this.allowOverlaps = newValue;
		firePropertyChange(ALLOW_OVERLAPS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getAllowOverlaps()
	{
		return this.allowOverlaps;
	}
	
	/*
	 * If true the layout uses an automatically calculated radius value.
	 */
	public static final boolean DEFAULT_AUTOMATIC_RADIUS = true;
	
	public static final String AUTOMATIC_RADIUS_KEY = "AutomaticRadius";
	
	/**
	 * On by default. It is stored separately from fixedRadius, and neither setter changes the
	 * other field.
	 */
	private boolean automaticRadius = DEFAULT_AUTOMATIC_RADIUS;
	
	public void setAutomaticRadius(boolean newValue)
	{
		boolean oldValue = this.automaticRadius;
		this.automaticRadius = newValue;
		firePropertyChange(AUTOMATIC_RADIUS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getAutomaticRadius()
	{
		return this.automaticRadius;
	}
	
	/*
	 * This value has influence on the radius calculated for a subtree if automatic radius calculation is active.
	 */
	public static final double DEFAULT_COMPACTNESS_FACTOR = 0.5;
	
	public static final String COMPACTNESS_FACTOR_KEY = "CompactnessFactor";
	
	/**
	 * Starts at 0.5. The setter stores any double, with no range applied.
	 */
	private double compactnessFactor = DEFAULT_COMPACTNESS_FACTOR;
	
	public void setCompactnessFactor(double newValue)
	{
		double oldValue = this.compactnessFactor;
		this.compactnessFactor = newValue;
		firePropertyChange(COMPACTNESS_FACTOR_KEY, new Double(oldValue), new Double(newValue));
	}
	
	public double getCompactnessFactor()
	{
		return this.compactnessFactor;
	}
	
	/*
	 * The radius used for the layout if automatic radius calculation is not active.
	 */
	public static final double DEFAULT_FIXED_RADIUS = 200.0;
	
	public static final String FIXED_RADIUS_KEY = "FixedRadius";
	
	/**
	 * Starts at 200.0. It keeps its value even while automaticRadius is true.
	 */
	private double fixedRadius = DEFAULT_FIXED_RADIUS;
	
	public void setFixedRadius(double newValue)
	{
		double oldValue = this.fixedRadius;
		this.fixedRadius = newValue;
		firePropertyChange(FIXED_RADIUS_KEY, new Double(oldValue), new Double(newValue));
	}
	
	public double getFixedRadius()
	{
		return this.fixedRadius;
	}
	
	/*
	 * Nodes will not be further away from the straight line from their parent than this angle.
	 */
	public static final int DEFAULT_MAXIMAL_DEVIATION_ANGLE = 90;
	
	public static final String MAXIMAL_DEVIATION_ANGLE_KEY = "MaximalDeviationAngle";
	
	/**
	 * Starts at 90. Any int is accepted, so 400 or -10 are stored unchanged.
	 */
	private int maximalDeviationAngle = DEFAULT_MAXIMAL_DEVIATION_ANGLE;
	
	public void setMaximalDeviationAngle(int newValue)
	{
		int oldValue = this.maximalDeviationAngle;
		this.maximalDeviationAngle = newValue;
		firePropertyChange(MAXIMAL_DEVIATION_ANGLE_KEY, new Integer(oldValue), new Integer(newValue));
	}
	
	public int getMaximalDeviationAngle()
	{
		return this.maximalDeviationAngle;
	}
	
	/*
	 * The minimal length of the edges connecting the nodes.
	 */
	public static final int DEFAULT_MINIMAL_EDGE_LENGTH = 40;
	
	public static final String MINIMAL_EDGE_LENGTH_KEY = "MinimalEdgeLength";
	
	/**
	 * Starts at 40 from DEFAULT_MINIMAL_EDGE_LENGTH.
	 */
	private int minimalEdgeLength = DEFAULT_MINIMAL_EDGE_LENGTH;
	
	public void setMinimalEdgeLength(int newValue)
	{
		int oldValue = this.minimalEdgeLength;
		this.minimalEdgeLength = newValue;
		firePropertyChange(MINIMAL_EDGE_LENGTH_KEY, new Integer(oldValue), new Integer(newValue));
	}
	
	public int getMinimalEdgeLength()
	{
		return this.minimalEdgeLength;
	}
	
	/*
	 * The minimal distance between nodes.
	 */
	public static final int DEFAULT_MINIMAL_NODE_DISTANCE = 30;
	
	public static final String MINIMAL_NODE_DISTANCE_KEY = "MinimalNodeDistance";
	
	/**
	 * Starts at 30 from DEFAULT_MINIMAL_NODE_DISTANCE.
	 */
	private int minimalNodeDistance = DEFAULT_MINIMAL_NODE_DISTANCE;
	
	public void setMinimalNodeDistance(int newValue)
	{
		int oldValue = this.minimalNodeDistance;
		this.minimalNodeDistance = newValue;
		firePropertyChange(MINIMAL_NODE_DISTANCE_KEY, new Integer(oldValue), new Integer(newValue));
	}
	
	public int getMinimalNodeDistance()
	{
		return this.minimalNodeDistance;
	}
	
	/*
	 * The preferred wedge of the child nodes.
	 */
	public static final int DEFAULT_PREFERRED_CHILD_WEDGE = 340;
	
	public static final String PREFERRED_CHILD_WEDGE_KEY = "PreferredChildWedge";
	
	/**
	 * Starts at 340, and no upper limit is checked by the setter.
	 */
	private int preferredChildWedge = DEFAULT_PREFERRED_CHILD_WEDGE;
	
	public void setPreferredChildWedge(int newValue)
	{
		int oldValue = this.preferredChildWedge;
		this.preferredChildWedge = newValue;
		firePropertyChange(PREFERRED_CHILD_WEDGE_KEY, new Integer(oldValue), new Integer(newValue));
	}
	
	public int getPreferredChildWedge()
	{
		return this.preferredChildWedge;
	}
	
	/**
	 * Known style values. The default has the same value as STYLE_0, so the values that count as
	 * known are 0, 1 and 2.
	 */
	public static final byte STYLE_0 = 0x00;	
	public static final byte STYLE_1 = 0x01;	
	public static final byte STYLE_2 = 0x02;	
	public static final byte DEFAULT_STYLE = 0x00;	

	/*
	 * Determines the style of the layout.
	 */
	public static final String STYLE_KEY = "Style";
	
	private byte style = DEFAULT_STYLE;
	
	/**
	 * Stores and fires the change before checking the value. An unknown value such as 9 is kept,
	 * and the check only writes a log line.
	 */
	public void setStyle(byte newValue)
	{
		byte oldValue = this.style;
		this.style = newValue;
		firePropertyChange(STYLE_KEY, new Byte(oldValue), new Byte(newValue));

		// known becomes true if newValue matches any listed constant and stays false otherwise.
		boolean known = false;
		if (STYLE_0 == newValue) known = true;
		if (STYLE_1 == newValue) known = true;
		if (STYLE_2 == newValue) known = true;
		if (DEFAULT_STYLE == newValue) known = true;
		
		if (!known) Logger.log("unknown setting on VPPreference: " + this + "." + STYLE_KEY);
	}
	
	public byte getStyle()
	{
		return this.style;
	}
	
	/**
	 * Appends one child per setting in field order. Booleans and doubles use setAttribute
	 * overloads, ints use setIntAttribute, and the style byte is widened to short.
	 */
	@Override
	public void writeTo(XmlElement parent)
	{
		XmlElement element;
		
		boolean allowOverlaps = this.allowOverlaps;
		element = parent.addChild(ALLOW_OVERLAPS_KEY);
		element.setAttribute("value", allowOverlaps);

		boolean automaticRadius = this.automaticRadius;
		element = parent.addChild(AUTOMATIC_RADIUS_KEY);
		element.setAttribute("value", automaticRadius);

		double compactnessFactor = this.compactnessFactor;
		element = parent.addChild(COMPACTNESS_FACTOR_KEY);
		element.setAttribute("value", compactnessFactor);

		double fixedRadius = this.fixedRadius;
		element = parent.addChild(FIXED_RADIUS_KEY);
		element.setAttribute("value", fixedRadius);

		int maximalDeviationAngle = this.maximalDeviationAngle;
		element = parent.addChild(MAXIMAL_DEVIATION_ANGLE_KEY);
		element.setIntAttribute("value", maximalDeviationAngle);

		int minimalEdgeLength = this.minimalEdgeLength;
		element = parent.addChild(MINIMAL_EDGE_LENGTH_KEY);
		element.setIntAttribute("value", minimalEdgeLength);

		int minimalNodeDistance = this.minimalNodeDistance;
		element = parent.addChild(MINIMAL_NODE_DISTANCE_KEY);
		element.setIntAttribute("value", minimalNodeDistance);

		int preferredChildWedge = this.preferredChildWedge;
		element = parent.addChild(PREFERRED_CHILD_WEDGE_KEY);
		element.setIntAttribute("value", preferredChildWedge);

		byte style = this.style;
		element = parent.addChild(STYLE_KEY);
		// The byte is widened to short, which keeps both value and sign.
		element.setAttribute("value", (short) style);

	}
	
	/**
	 * Reads each key from the first child with that name, falling back to the current field value
	 * when the element or attribute is absent. Fields are assigned directly, so no events fire and
	 * style is not checked.
	 */
	@Override
	public void readFrom(XmlElement parent)
	{
		XmlElement element;
		
		boolean allowOverlaps = this.allowOverlaps;
		element = parent.getChild(ALLOW_OVERLAPS_KEY, 0);
		// The boolean fallback picks the boolean overload, and an absent attribute keeps the
		// current setting.
		if (null != element) allowOverlaps = element.getAttribute("value", this.allowOverlaps);
		this.allowOverlaps = allowOverlaps;

		boolean automaticRadius = this.automaticRadius;
		element = parent.getChild(AUTOMATIC_RADIUS_KEY, 0);
		if (null != element) automaticRadius = element.getAttribute("value", this.automaticRadius);
		this.automaticRadius = automaticRadius;

		double compactnessFactor = this.compactnessFactor;
		element = parent.getChild(COMPACTNESS_FACTOR_KEY, 0);
		if (null != element) compactnessFactor = element.getAttribute("value", this.compactnessFactor);
		this.compactnessFactor = compactnessFactor;

		double fixedRadius = this.fixedRadius;
		element = parent.getChild(FIXED_RADIUS_KEY, 0);
		if (null != element) fixedRadius = element.getAttribute("value", this.fixedRadius);
		this.fixedRadius = fixedRadius;

		int maximalDeviationAngle = this.maximalDeviationAngle;
		element = parent.getChild(MAXIMAL_DEVIATION_ANGLE_KEY, 0);
		// Read with getIntAttribute to match the setIntAttribute call in writeTo.
		if (null != element) maximalDeviationAngle = element.getIntAttribute("value", this.maximalDeviationAngle);
		this.maximalDeviationAngle = maximalDeviationAngle;

		int minimalEdgeLength = this.minimalEdgeLength;
		element = parent.getChild(MINIMAL_EDGE_LENGTH_KEY, 0);
		if (null != element) minimalEdgeLength = element.getIntAttribute("value", this.minimalEdgeLength);
		this.minimalEdgeLength = minimalEdgeLength;

		int minimalNodeDistance = this.minimalNodeDistance;
		element = parent.getChild(MINIMAL_NODE_DISTANCE_KEY, 0);
		if (null != element) minimalNodeDistance = element.getIntAttribute("value", this.minimalNodeDistance);
		this.minimalNodeDistance = minimalNodeDistance;

		int preferredChildWedge = this.preferredChildWedge;
		element = parent.getChild(PREFERRED_CHILD_WEDGE_KEY, 0);
		if (null != element) preferredChildWedge = element.getIntAttribute("value", this.preferredChildWedge);
		this.preferredChildWedge = preferredChildWedge;

		byte style = this.style;
		element = parent.getChild(STYLE_KEY, 0);
		// Narrowed by a cast, so a stored 257 becomes 1. The value is stored without setStyle's
		// known-value check.
		if (null != element) style = (byte) element.getIntAttribute("value", this.style);
		this.style = style;

	}

	/*
	 * The names the circular layout tool reads these settings by.
	 */
	public boolean isOverlapsAllowed()
	{
		return getAllowOverlaps();
	}

	public boolean isAutomaticRadius()
	{
		return getAutomaticRadius();
	}

	public double getRadius()
	{
		// Always returns fixedRadius, even when automaticRadius is true.
		return getFixedRadius();
	}

	public int getMinimumDistance()
	{
		// Forwards to the minimal node distance, not to the minimal edge length.
		return getMinimalNodeDistance();
	}

	public int getEdgeLength()
	{
		// Forwards to the minimal edge length, so callers of this name get a minimum rather than a
		// preferred length.
		return getMinimalEdgeLength();
	}

	public int getChildWedge()
	{
		return getPreferredChildWedge();
	}

	public byte getLayoutStyle()
	{
		// Returns the raw style byte, which can be a value outside the known constants if one was
		// set or loaded.
		return getStyle();
	}
}
