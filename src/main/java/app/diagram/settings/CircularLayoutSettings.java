/*
 * Copies the "CircularLayout" block of an options XML tree into the circular-layout preferences
 * from the OptionsRegistry. After the name check, the element's children are gathered into an
 * array. Each known key is then found with findChildByName, read with the matching typed reader,
 * and handed to its setter only when isValid() is true afterwards. Keys that are absent or fail
 * validation leave their preference unchanged, and true is returned once the name matches.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.RadialLayoutPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class CircularLayoutSettings extends OptionReader
{
	public final static String circularLayoutKey = "CircularLayout";
	public final static String styleKey = "Style";
	public final static String maxDeviationAngleKey = "MaxDeviationAngle";
	public final static String autoRadiusKey = "AutoRadius";
	public final static String minNodeDistanceKey = "MinNodeDistance";
	public final static String fixedRadiusKey = "FixedRadius";
	public final static String preferredChildWedgeKey = "PreferredChildWedge";
	public final static String minEdgeLengthKey = "MinEdgeLength";
	public final static String compactnessFactorKey = "CompactnessFactor";
	public final static String alowOverlapsKey = "AlowOverlaps";

	public CircularLayoutSettings()
	{
	}

	@Override
	public boolean apply(XmlElement el, OptionsRegistry optionsRegistry)
	{
		if (!circularLayoutKey.equals(el.getAttribute("name")))
		{
			return false;
		}
		
		RadialLayoutPreferences pref = optionsRegistry.getCircularLayoutSettingModel();
		// The array length comes from getChildCount(); with a null iterator every slot stays null.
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
		element = findChildByName(styleKey, xmlItems);
		if (element != null)
		{
			// Any byte that reads as valid goes straight to setStyle; no range is checked here.
			byte value = readByte(element);
			if (isValid())
			{
				pref.setStyle(value);
			}
		}
		
		element = findChildByName(maxDeviationAngleKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setMaximalDeviationAngle(value);
			}
		}
		
		element = findChildByName(autoRadiusKey, xmlItems);
		if (element != null)
		{
			boolean value = readBoolean(element);
			if (isValid())
			{
				pref.setAutomaticRadius(value);
			}
		}
		
		element = findChildByName(minNodeDistanceKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setMinimalNodeDistance(value);
			}
		}
		
		element = findChildByName(fixedRadiusKey, xmlItems);
		if (element != null)
		{
			// FixedRadius is read as a double, unlike the int-valued distance and wedge keys
			// around it.
			double value = readDouble(element);
			if (isValid())
			{
				pref.setFixedRadius(value);
			}
		}
		
		element = findChildByName(preferredChildWedgeKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setPreferredChildWedge(value);
			}
		}
		
		element = findChildByName(minEdgeLengthKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setMinimalEdgeLength(value);
			}
		}
		
		element = findChildByName(compactnessFactorKey, xmlItems);
		if (element != null)
		{
			double value = readDouble(element);
			if (isValid())
			{
				pref.setCompactnessFactor(value);
			}
		}
		
		// The lookup uses the constant's spelling "AlowOverlaps", which differs from the
		// "AllowOverlaps" key of the balloon-tree reader.
		element = findChildByName(alowOverlapsKey, xmlItems);
		if (element != null)
		{
			boolean value = readBoolean(element);
			if (isValid())
			{
				pref.setAllowOverlaps(value);
			}
		}
		
		// True means the block was recognised, not that any child was applied.
		return true;
	}
}
