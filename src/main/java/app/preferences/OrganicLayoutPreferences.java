/*
 * Holds the organic layout settings as bean properties and stores them in XML. Each setting pairs
 * a DEFAULT_ constant with a key constant, a field that starts from that default, a setter and a
 * getter. The setter stores the value and then fires a change event with boxed old and new values.
 * writeTo and readFrom handle the settings in the same order, one child element per key with a
 * "value" attribute. readFrom keeps the current value for any key it does not find. Only
 * setInitialPlacement checks its value against known constants, and readFrom skips that check by
 * assigning fields directly.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Preferences for the organic layout algorithm.
 */
public class OrganicLayoutPreferences extends XmlBoundBean
{
	/*
	 * If true, the layout does not allow any variations in different runs, but always generates the same layout.
	 */
	public static final boolean DEFAULT_ACTIVATE_DETERMINISTIC_MODE = false;
	
	/**
	 * The key names both the change event property and the XML element, so renaming it breaks
	 * reading of documents already written.
	 */
	public static final String ACTIVATE_DETERMINISTIC_MODE_KEY = "ActivateDeterministicMode";
	
	/**
	 * Starts from its DEFAULT_ constant. Through readFrom's fallback, that default also holds
	 * after loading a document that lacks the key.
	 */
	private boolean activateDeterministicMode = DEFAULT_ACTIVATE_DETERMINISTIC_MODE;
	
	/**
	 * Saves the old value, assigns the new one, then fires the event. The order matters because
	 * listeners that call the getter see the new value.
	 */
	public void setActivateDeterministicMode(boolean newValue)
	{
		boolean oldValue = this.activateDeterministicMode;
		this.activateDeterministicMode = newValue;
		firePropertyChange(ACTIVATE_DETERMINISTIC_MODE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getActivateDeterministicMode()
	{
		return this.activateDeterministicMode;
	}
	
	/*
	 * If true, the layout may be optimized by the tree beautifier.
	 */
	public static final boolean DEFAULT_ACTIVATE_TREE_BEAUTIFIER = false;
	
	public static final String ACTIVATE_TREE_BEAUTIFIER_KEY = "ActivateTreeBeautifier";
	
	/**
	 * Off by default, through DEFAULT_ACTIVATE_TREE_BEAUTIFIER.
	 */
	private boolean activateTreeBeautifier = DEFAULT_ACTIVATE_TREE_BEAUTIFIER;
	
	public void setActivateTreeBeautifier(boolean newValue)
	{
		boolean oldValue = this.activateTreeBeautifier;
		this.activateTreeBeautifier = newValue;
		firePropertyChange(ACTIVATE_TREE_BEAUTIFIER_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getActivateTreeBeautifier()
	{
		return this.activateTreeBeautifier;
	}
	
	/*
	 * Determines the attraction between nodes.
	 */
	public static final int DEFAULT_ATTRACTION = 1;
	
	public static final String ATTRACTION_KEY = "Attraction";
	
	/**
	 * Starts at 1 from DEFAULT_ATTRACTION.
	 */
	private int attraction = DEFAULT_ATTRACTION;
	
	/**
	 * Any int is accepted, including zero and negative values. No range is checked here.
	 */
	public void setAttraction(int newValue)
	{
		int oldValue = this.attraction;
		this.attraction = newValue;
		// The int values are boxed with new Integer because the event carries objects.
		firePropertyChange(ATTRACTION_KEY, new Integer(oldValue), new Integer(newValue));
	}
	
	public int getAttraction()
	{
		return this.attraction;
	}
	
	/*
	 * The final temperature of the layout.
	 */
	public static final double DEFAULT_FINAL_TEMPERATURE = 1.0;
	
	public static final String FINAL_TEMPERATURE_KEY = "FinalTemperature";
	
	/**
	 * Starts at 1.0 from DEFAULT_FINAL_TEMPERATURE.
	 */
	private double finalTemperature = DEFAULT_FINAL_TEMPERATURE;
	
	/**
	 * Stores any double, including NaN or negative numbers, and fires the change with boxed Double
	 * values.
	 */
	public void setFinalTemperature(double newValue)
	{
		double oldValue = this.finalTemperature;
		this.finalTemperature = newValue;
		firePropertyChange(FINAL_TEMPERATURE_KEY, new Double(oldValue), new Double(newValue));
	}
	
	public double getFinalTemperature()
	{
		return this.finalTemperature;
	}
	
	/*
	 * The force to the center of the layout.
	 */
	public static final double DEFAULT_GRAVITY_FACTOR = 0.0;
	
	public static final String GRAVITY_FACTOR_KEY = "GravityFactor";
	
	/**
	 * Starts at 0.0 from DEFAULT_GRAVITY_FACTOR.
	 */
	private double gravityFactor = DEFAULT_GRAVITY_FACTOR;
	
	public void setGravityFactor(double newValue)
	{
		double oldValue = this.gravityFactor;
		this.gravityFactor = newValue;
		firePropertyChange(GRAVITY_FACTOR_KEY, new Double(oldValue), new Double(newValue));
	}
	
	public double getGravityFactor()
	{
		return this.gravityFactor;
	}
	
	/**
	 * Known values for initialPlacement. The default has the same value as INITIAL_PLACEMENT_1, so
	 * the values that count as known are 0, 1 and 2.
	 */
	public static final byte INITIAL_PLACEMENT_0 = 0x00;	
	public static final byte INITIAL_PLACEMENT_1 = 0x01;	
	public static final byte INITIAL_PLACEMENT_2 = 0x02;	
	public static final byte DEFAULT_INITIAL_PLACEMENT = 0x01;	

	/*
	 * The strategy used to place the nodes before the layout is carried out.
	 */
	public static final String INITIAL_PLACEMENT_KEY = "InitialPlacement";
	
	/**
	 * Starts at 1, the value of DEFAULT_INITIAL_PLACEMENT.
	 */
	private byte initialPlacement = DEFAULT_INITIAL_PLACEMENT;
	
	/**
	 * Stores and announces the new value before checking it. An unknown value such as 7 stays in
	 * the field, and the check only writes a log line.
	 */
	public void setInitialPlacement(byte newValue)
	{
		byte oldValue = this.initialPlacement;
		this.initialPlacement = newValue;
		firePropertyChange(INITIAL_PLACEMENT_KEY, new Byte(oldValue), new Byte(newValue));

		// known becomes true if newValue matches any listed constant and stays false otherwise.
		boolean known = false;
		if (INITIAL_PLACEMENT_0 == newValue) known = true;
		if (INITIAL_PLACEMENT_1 == newValue) known = true;
		if (INITIAL_PLACEMENT_2 == newValue) known = true;
		if (DEFAULT_INITIAL_PLACEMENT == newValue) known = true;
		
		// The log text includes this object's toString and the key name, which identifies the
		// setting that got the unknown value.
		if (!known) Logger.log("unknown setting on VPPreference: " + this + "." + INITIAL_PLACEMENT_KEY);
	}
	
	public byte getInitialPlacement()
	{
		return this.initialPlacement;
	}
	
	/*
	 * The initial temperature of the layout.
	 */
	public static final double DEFAULT_INITIAL_TEMPERATURE = 0.1;
	
	public static final String INITIAL_TEMPERATURE_KEY = "InitialTemperature";
	
	/**
	 * Starts at 0.1, which is lower than DEFAULT_FINAL_TEMPERATURE of 1.0. Neither setter relates
	 * the two values, so any pair may be stored.
	 */
	private double initialTemperature = DEFAULT_INITIAL_TEMPERATURE;
	
	public void setInitialTemperature(double newValue)
	{
		double oldValue = this.initialTemperature;
		this.initialTemperature = newValue;
		firePropertyChange(INITIAL_TEMPERATURE_KEY, new Double(oldValue), new Double(newValue));
	}
	
	public double getInitialTemperature()
	{
		return this.initialTemperature;
	}
	
	/*
	 * The factor applied to the iteration number of the layout.
	 */
	public static final double DEFAULT_ITERATION_FACTOR = 3.0;
	
	public static final String ITERATION_FACTOR_KEY = "IterationFactor";
	
	/**
	 * Starts at 3.0 from DEFAULT_ITERATION_FACTOR.
	 */
	private double iterationFactor = DEFAULT_ITERATION_FACTOR;
	
	public void setIterationFactor(double newValue)
	{
		double oldValue = this.iterationFactor;
		this.iterationFactor = newValue;
		firePropertyChange(ITERATION_FACTOR_KEY, new Double(oldValue), new Double(newValue));
	}
	
	public double getIterationFactor()
	{
		return this.iterationFactor;
	}
	
	/*
	 * The maximum duration of the organic layout algorithm.
	 */
	public static final long DEFAULT_MAXIMUM_DURATION = 300000L;
	
	public static final String MAXIMUM_DURATION_KEY = "MaximumDuration";
	
	/**
	 * Kept as a long and starts at 300000 from DEFAULT_MAXIMUM_DURATION. No bounds are checked.
	 */
	private long maximumDuration = DEFAULT_MAXIMUM_DURATION;
	
	public void setMaximumDuration(long newValue)
	{
		long oldValue = this.maximumDuration;
		this.maximumDuration = newValue;
		// The long values are boxed with new Long for the change event.
		firePropertyChange(MAXIMUM_DURATION_KEY, new Long(oldValue), new Long(newValue));
	}
	
	public long getMaximumDuration()
	{
		return this.maximumDuration;
	}
	
	/*
	 * If true, the node sizes are considered during the layout.
	 */
	public static final boolean DEFAULT_OBEY_NODE_SIZE = true;
	
	public static final String OBEY_NODE_SIZE_KEY = "ObeyNodeSize";
	
	/**
	 * On by default, through DEFAULT_OBEY_NODE_SIZE.
	 */
	private boolean obeyNodeSize = DEFAULT_OBEY_NODE_SIZE;
	
	public void setObeyNodeSize(boolean newValue)
	{
		boolean oldValue = this.obeyNodeSize;
		this.obeyNodeSize = newValue;
		firePropertyChange(OBEY_NODE_SIZE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getObeyNodeSize()
	{
		return this.obeyNodeSize;
	}
	
	/*
	 * The preferred edge length of the layout.
	 */
	public static final int DEFAULT_PREFERRED_EDGE_LENGTH = 80;
	
	public static final String PREFERRED_EDGE_LENGTH_KEY = "PreferredEdgeLength";
	
	/**
	 * Starts at 80 from DEFAULT_PREFERRED_EDGE_LENGTH. The setter accepts any int.
	 */
	private int preferredEdgeLength = DEFAULT_PREFERRED_EDGE_LENGTH;
	
	public void setPreferredEdgeLength(int newValue)
	{
		int oldValue = this.preferredEdgeLength;
		this.preferredEdgeLength = newValue;
		firePropertyChange(PREFERRED_EDGE_LENGTH_KEY, new Integer(oldValue), new Integer(newValue));
	}
	
	public int getPreferredEdgeLength()
	{
		return this.preferredEdgeLength;
	}
	
	/*
	 * Determines the repulsion between nodes.
	 */
	public static final int DEFAULT_REPULSION = 1;
	
	public static final String REPULSION_KEY = "Repulsion";
	
	/**
	 * Starts at 1 from DEFAULT_REPULSION.
	 */
	private int repulsion = DEFAULT_REPULSION;
	
	public void setRepulsion(int newValue)
	{
		int oldValue = this.repulsion;
		this.repulsion = newValue;
		firePropertyChange(REPULSION_KEY, new Integer(oldValue), new Integer(newValue));
	}
	
	public int getRepulsion()
	{
		return this.repulsion;
	}
	
	/**
	 * Default for sphereOfAction. No other named values exist for this setting, and its setter
	 * performs no known-value check.
	 */
	public static final byte DEFAULT_SPHERE_OF_ACTION = 0x00;	

	/*
	 * The influence range of the adjacent nodes of a node.
	 */
	public static final String SPHERE_OF_ACTION_KEY = "SphereOfAction";
	
	private byte sphereOfAction = DEFAULT_SPHERE_OF_ACTION;
	
	/**
	 * Stores any byte without a check, unlike setInitialPlacement.
	 */
	public void setSphereOfAction(byte newValue)
	{
		byte oldValue = this.sphereOfAction;
		this.sphereOfAction = newValue;
		firePropertyChange(SPHERE_OF_ACTION_KEY, new Byte(oldValue), new Byte(newValue));
	}
	
	public byte getSphereOfAction()
	{
		return this.sphereOfAction;
	}
	
	/**
	 * Appends one child per setting in field order, choosing the attribute writer by type. Ints
	 * use setIntAttribute. Booleans, doubles and the long use setAttribute overloads, and bytes
	 * are widened to short first.
	 */
	@Override
	public void writeTo(XmlElement parent)
	{
		XmlElement element;
		
		boolean activateDeterministicMode = this.activateDeterministicMode;
		element = parent.addChild(ACTIVATE_DETERMINISTIC_MODE_KEY);
		element.setAttribute("value", activateDeterministicMode);

		boolean activateTreeBeautifier = this.activateTreeBeautifier;
		element = parent.addChild(ACTIVATE_TREE_BEAUTIFIER_KEY);
		element.setAttribute("value", activateTreeBeautifier);

		int attraction = this.attraction;
		element = parent.addChild(ATTRACTION_KEY);
		// The ints go through setIntAttribute, which readFrom pairs with getIntAttribute.
		element.setIntAttribute("value", attraction);

		double finalTemperature = this.finalTemperature;
		element = parent.addChild(FINAL_TEMPERATURE_KEY);
		// Doubles use the double overload of setAttribute, chosen by the static type of the local.
		element.setAttribute("value", finalTemperature);

		double gravityFactor = this.gravityFactor;
		element = parent.addChild(GRAVITY_FACTOR_KEY);
		element.setAttribute("value", gravityFactor);

		byte initialPlacement = this.initialPlacement;
		element = parent.addChild(INITIAL_PLACEMENT_KEY);
		// Widening from byte to short keeps the number and its sign, so 1 is written as 1.
		element.setAttribute("value", (short) initialPlacement);

		double initialTemperature = this.initialTemperature;
		element = parent.addChild(INITIAL_TEMPERATURE_KEY);
		element.setAttribute("value", initialTemperature);

		double iterationFactor = this.iterationFactor;
		element = parent.addChild(ITERATION_FACTOR_KEY);
		element.setAttribute("value", iterationFactor);

		long maximumDuration = this.maximumDuration;
		element = parent.addChild(MAXIMUM_DURATION_KEY);
		// The long duration uses its own setAttribute overload, which readFrom mirrors with the
		// long fallback.
		element.setAttribute("value", maximumDuration);

		boolean obeyNodeSize = this.obeyNodeSize;
		element = parent.addChild(OBEY_NODE_SIZE_KEY);
		element.setAttribute("value", obeyNodeSize);

		int preferredEdgeLength = this.preferredEdgeLength;
		element = parent.addChild(PREFERRED_EDGE_LENGTH_KEY);
		element.setIntAttribute("value", preferredEdgeLength);

		int repulsion = this.repulsion;
		element = parent.addChild(REPULSION_KEY);
		element.setIntAttribute("value", repulsion);

		byte sphereOfAction = this.sphereOfAction;
		element = parent.addChild(SPHERE_OF_ACTION_KEY);
		element.setAttribute("value", (short) sphereOfAction);

	}
	
	/**
	 * Reads each key from the first child with that name. Both a missing element and a missing
	 * attribute fall back to the field's current value, so only the settings present in the
	 * document change.
	 */
	@Override
	public void readFrom(XmlElement parent)
	{
		XmlElement element;
		
		boolean activateDeterministicMode = this.activateDeterministicMode;
		element = parent.getChild(ACTIVATE_DETERMINISTIC_MODE_KEY, 0);
		if (null != element) activateDeterministicMode = element.getAttribute("value", this.activateDeterministicMode);
		this.activateDeterministicMode = activateDeterministicMode;

		boolean activateTreeBeautifier = this.activateTreeBeautifier;
		element = parent.getChild(ACTIVATE_TREE_BEAUTIFIER_KEY, 0);
		if (null != element) activateTreeBeautifier = element.getAttribute("value", this.activateTreeBeautifier);
		this.activateTreeBeautifier = activateTreeBeautifier;

		int attraction = this.attraction;
		element = parent.getChild(ATTRACTION_KEY, 0);
		// Read with getIntAttribute to match how writeTo stored it.
		if (null != element) attraction = element.getIntAttribute("value", this.attraction);
		this.attraction = attraction;

		double finalTemperature = this.finalTemperature;
		element = parent.getChild(FINAL_TEMPERATURE_KEY, 0);
		// Passing a double fallback selects the double overload of getAttribute.
		if (null != element) finalTemperature = element.getAttribute("value", this.finalTemperature);
		this.finalTemperature = finalTemperature;

		double gravityFactor = this.gravityFactor;
		element = parent.getChild(GRAVITY_FACTOR_KEY, 0);
		if (null != element) gravityFactor = element.getAttribute("value", this.gravityFactor);
		this.gravityFactor = gravityFactor;

		byte initialPlacement = this.initialPlacement;
		element = parent.getChild(INITIAL_PLACEMENT_KEY, 0);
		// Narrowed by a cast, so out-of-range numbers wrap, for example 258 becomes 2. The
		// known-value check in setInitialPlacement is not applied here.
		if (null != element) initialPlacement = (byte) element.getIntAttribute("value", this.initialPlacement);
		this.initialPlacement = initialPlacement;

		double initialTemperature = this.initialTemperature;
		element = parent.getChild(INITIAL_TEMPERATURE_KEY, 0);
		if (null != element) initialTemperature = element.getAttribute("value", this.initialTemperature);
		this.initialTemperature = initialTemperature;

		double iterationFactor = this.iterationFactor;
		element = parent.getChild(ITERATION_FACTOR_KEY, 0);
		if (null != element) iterationFactor = element.getAttribute("value", this.iterationFactor);
		this.iterationFactor = iterationFactor;

		long maximumDuration = this.maximumDuration;
		element = parent.getChild(MAXIMUM_DURATION_KEY, 0);
		// The long fallback selects the long overload, so a value larger than the int range reads
		// back intact.
		if (null != element) maximumDuration = element.getAttribute("value", this.maximumDuration);
		this.maximumDuration = maximumDuration;

		boolean obeyNodeSize = this.obeyNodeSize;
		element = parent.getChild(OBEY_NODE_SIZE_KEY, 0);
		if (null != element) obeyNodeSize = element.getAttribute("value", this.obeyNodeSize);
		this.obeyNodeSize = obeyNodeSize;

		int preferredEdgeLength = this.preferredEdgeLength;
		element = parent.getChild(PREFERRED_EDGE_LENGTH_KEY, 0);
		if (null != element) preferredEdgeLength = element.getIntAttribute("value", this.preferredEdgeLength);
		this.preferredEdgeLength = preferredEdgeLength;

		int repulsion = this.repulsion;
		element = parent.getChild(REPULSION_KEY, 0);
		if (null != element) repulsion = element.getIntAttribute("value", this.repulsion);
		this.repulsion = repulsion;

		byte sphereOfAction = this.sphereOfAction;
		element = parent.getChild(SPHERE_OF_ACTION_KEY, 0);
		// The same narrowing cast as initialPlacement, so 256 becomes 0.
		if (null != element) sphereOfAction = (byte) element.getIntAttribute("value", this.sphereOfAction);
		this.sphereOfAction = sphereOfAction;

	}
	
}
