/*
 * Translates Rose element type names through one of two fixed tables, a legacy one and a modern
 * one, built once by a lazily created singleton. The tables are the same except that the legacy
 * one also maps SwimLane. For version "1.x" both mapping methods return the name unchanged. For
 * any other version, a name found in the chosen table is replaced, and any other name is returned
 * as given.
 */
package app.petal;

import java.util.Hashtable;

public class ElementNameMapper
{

	/**
	 * Static but assigned only in the private constructor, so both tables exist only once
	 * getInstance has run.
	 */
	private static Hashtable legacyMappings;

	private static Hashtable modernMappings;

	private static ElementNameMapper instance = null;

	private ElementNameMapper()
	{
		legacyMappings = new Hashtable();
		modernMappings = new Hashtable();
		populateLegacyMap();
		populateModernMap();
	}

	/**
	 * Synchronized so that concurrent first calls build a single instance and fill the tables only
	 * once.
	 */
	public static synchronized ElementNameMapper getInstance()
	{
		if(instance == null)
		{
			instance = new ElementNameMapper();
		}
		return instance;
	}

	private void populateLegacyMap()
	{
		legacyMappings.put("ActionState",
		        "ActivityAction");
		legacyMappings.put("InitialState",
		        "InitialNode");
		legacyMappings.put("FinalState",
		        "ActivityFinalNode");

		legacyMappings.put("ActivityObject",
		        "ObjectNode");
		legacyMappings.put("SwimLane",
		        "ActivityPartition");
		legacyMappings.put("DecisionPoint",
		        "DecisionNode");
		legacyMappings.put("Transition",
		        "ControlFlow");

		legacyMappings.put("ObjectFlow",
		        "ActivityObjectFlow");

		legacyMappings.put("State", "State2");
	}

	private void populateModernMap()
	{
		modernMappings.put("ActionState",
		        "ActivityAction");
		modernMappings.put("InitialState",
		        "InitialNode");
		modernMappings.put("FinalState",
		        "ActivityFinalNode");
		modernMappings.put("ActivityObject",
		        "ObjectNode");
		modernMappings.put("DecisionPoint",
		        "DecisionNode");
		modernMappings.put("Transition",
		        "ControlFlow");

		modernMappings.put("ObjectFlow",
		        "ActivityObjectFlow");

		modernMappings.put("State", "State2");
	}

	public String mapLegacyName(String version, String metamodelElement)
	{

		// version must not be null, because equals is called on it. Example: with "1.x",
		// "Transition" stays "Transition"; with any other version it becomes "ControlFlow".
		if(version.equals("1.x"))
		{
			return metamodelElement;
		}
		else
		{
			return lookupName(legacyMappings, metamodelElement);
		}
	}

	/** The shape type of a legacy element, named as its model type is. */
	public String mapLegacyShapeName(String version, String metamodelElement)
	{
		return mapLegacyName(version, metamodelElement);
	}

	public String mapModernName(String version, String metamodelElement)
	{

		if(version.equals("1.x"))
		{
			return metamodelElement;
		}
		else
		{
			// Unlike the legacy table, "SwimLane" has no entry here, so it comes back unchanged.
			return lookupName(modernMappings, metamodelElement);
		}
	}

	/**
	 * @param mapping
	 * @param metamodelElement
	 * @return String the mapped name, or the given name if it has no
	 * mapping.
	 */
	private String lookupName(Hashtable mapping, String metamodelElement)
	{
		String value = (String) mapping.get(metamodelElement);

		if(value == null)
		{
			value = metamodelElement;
		}

		return value;
	}
}
