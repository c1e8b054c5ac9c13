/*
 * Transfers the "ClassicOrganicLayout" block of an options XML tree into the organic-layout
 * preferences returned by the OptionsRegistry. apply rejects elements with another name attribute
 * and collects the children into an array. It then visits thirteen keys in a fixed order, each
 * found with findChildByName and read as boolean, int, double, byte or long to match its setter. A
 * setter runs only if its child exists and isValid() is true right after that child's read; every
 * other preference keeps its current value.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.OrganicLayoutPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class ClassicOrganicLayoutSettings extends OptionReader
{
	public final static String classicOrganicLayoutKey = "ClassicOrganicLayout";
	public final static String activateDeterministicModeKey = "ActivateDeterministicMode";
	public final static String activateTreeBeautifierKey = "ActivateTreeBeautifier";
	public final static String attractionKey = "Attraction";
	public final static String finialTemperatureKey = "FinialTemperature";
	public final static String gravityFactorKey = "GravityFactor";
	public final static String initialPlacementKey = "InitialPlacement";
	public final static String initialTemperatureKey = "InitialTemperature";
	public final static String iterationFactorKey = "IterationFactor";
	public final static String maxDurationKey = "MaxDuration";
	public final static String obeyNodeSizeKey = "ObeyNodeSize";
	public final static String preferredEdgeLengthKey = "PreferredEdgeLength";
	public final static String repulsionKey = "Repulsion";
	public final static String sphereOfActionKey = "SphereOfAction";

	public ClassicOrganicLayoutSettings()
	{
	}

	@Override
	public boolean apply(XmlElement el, OptionsRegistry optionsRegistry)
	{
		// An element without a name attribute also fails here, because equals(null) returns false.
		if (!classicOrganicLayoutKey.equals(el.getAttribute("name")))
		{
			return false;
		}
		
		OrganicLayoutPreferences pref = optionsRegistry.getClassicOrganicLayoutSettingModel();
		// Children are copied once so every lookup below searches the same array; if getChildren()
		// returns null, all slots remain null.
		XmlElement xmlItems[] = new XmlElement[el.getChildCount()];
		Iterator its = el.getChildren();
		if (its != null)
		{
			int index = 0;
			while (its.hasNext())
			{
				xmlItems[index++] = (XmlElement)its.next();
			}
		}
		
		XmlElement element = null;
		element = findChildByName(activateDeterministicModeKey, xmlItems);
		if (element != null)
		{
			boolean value = readBoolean(element);
			if (isValid())
			{
				pref.setActivateDeterministicMode(value);
			}
		}
		
		element = findChildByName(activateTreeBeautifierKey, xmlItems);
		if (element != null)
		{
			boolean value = readBoolean(element);
			if (isValid())
			{
				pref.setActivateTreeBeautifier(value);
			}
		}
		
		element = findChildByName(attractionKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setAttraction(value);
			}
		}
		
		// The "FinialTemperature" key, spelled as in the constant, is the one that feeds
		// setFinalTemperature.
		element = findChildByName(finialTemperatureKey, xmlItems);
		if (element != null)
		{
			double value = readDouble(element);
			if (isValid())
			{
				pref.setFinalTemperature(value);
			}
		}
		
		// Gravity factor, like the temperatures and the iteration factor, is read as a double.
		element = findChildByName(gravityFactorKey, xmlItems);
		if (element != null)
		{
			double value = readDouble(element);
			if (isValid())
			{
				pref.setGravityFactor(value);
			}
		}
		
		element = findChildByName(initialPlacementKey, xmlItems);
		if (element != null)
		{
			// The initial placement byte is forwarded unchecked; any valid byte value reaches the
			// setter.
			byte value = readByte(element);
			if (isValid())
			{
				pref.setInitialPlacement(value);
			}
		}
		
		element = findChildByName(initialTemperatureKey, xmlItems);
		if (element != null)
		{
			double value = readDouble(element);
			if (isValid())
			{
				pref.setInitialTemperature(value);
			}
		}
		
		element = findChildByName(iterationFactorKey, xmlItems);
		if (element != null)
		{
			double value = readDouble(element);
			if (isValid())
			{
				pref.setIterationFactor(value);
			}
		}
		
		element = findChildByName(maxDurationKey, xmlItems);
		if (element != null)
		{
			// Max duration is the only key read as a long.
			long value = readLong(element);
			if (isValid())
			{
				pref.setMaximumDuration(value);
			}
		}
		
		element = findChildByName(obeyNodeSizeKey, xmlItems);
		if (element != null)
		{
			boolean value = readBoolean(element);
			if (isValid())
			{
				pref.setObeyNodeSize(value);
			}
		}
		
		element = findChildByName(preferredEdgeLengthKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setPreferredEdgeLength(value);
			}
		}
		
		element = findChildByName(repulsionKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setRepulsion(value);
			}
		}
		
		element = findChildByName(sphereOfActionKey, xmlItems);
		if (element != null)
		{
			// Like the initial placement, the sphere-of-action byte has no range check here.
			byte value = readByte(element);
			if (isValid())
			{
				pref.setSphereOfAction(value);
			}
		}
		
		// Returns true for any matching block, even one with no recognised children.
		return true;
	}
}
