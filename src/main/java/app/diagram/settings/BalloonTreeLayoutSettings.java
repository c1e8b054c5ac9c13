/*
 * Reads the "BalloonTreeLayout" block of an options XML tree into the balloon-tree preferences
 * held by the OptionsRegistry. apply first checks the element's name attribute, then copies its
 * children into an array. It then looks up each known key with findChildByName and reads it with
 * the typed reader for that setting. Each value reaches its setter only when isValid() returns
 * true after the read, so an absent or rejected child leaves that preference as it was.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.LayoutPreferences2;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class BalloonTreeLayoutSettings extends OptionReader
{
	public final static String balloonTreeLayoutKey = "BalloonTreeLayout";
	public final static String rootNodePolicyKey = "RootNodePolicy";
	public final static String preferredChildWedgeKey = "PreferredChildWedge";
	public final static String preferredRootWedgeKey = "PreferredRootWedge";
	public final static String minEdgeLengthKey = "MinEdgeLength";
	public final static String compactnessFactorKey = "CompactnessFactor";
	public final static String allowOverlapsKey = "AllowOverlaps";

	public BalloonTreeLayoutSettings()
	{
	}

	@Override
	public boolean apply(XmlElement el, OptionsRegistry optionsRegistry)
	{
		// A missing name attribute also fails this check, since equals(null) is false, so nothing
		// is changed and false is returned.
		if (!balloonTreeLayoutKey.equals(el.getAttribute("name")))
		{
			return false;
		}
		
		LayoutPreferences2 pref = optionsRegistry.getBalloonTreeLayoutSettingModel();
		// Sized from getChildCount(); if getChildren() yields null, the array keeps only null
		// entries.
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
		element = findChildByName(rootNodePolicyKey, xmlItems);
		if (element != null)
		{
			byte value = readByte(element);
			if (isValid())
			{
				// Only 0, 1 and 2 are passed on; any other byte, for example 5, is dropped without
				// a setter call.
				if (value == 0)
				{
					pref.setRootNodePolicy((byte) 0);
				}
				else if (value == 1)
				{
					pref.setRootNodePolicy((byte) 1);
				}
				else if (value == 2)
				{
					pref.setRootNodePolicy((byte) 2);
				}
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
		
		element = findChildByName(preferredRootWedgeKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setPreferredRootWedge(value);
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
			float value = readFloat(element);
			if (isValid())
			{
				pref.setCompactnessFactor(value);
			}
		}
		
		element = findChildByName(allowOverlapsKey, xmlItems);
		if (element != null)
		{
			boolean value = readBoolean(element);
			if (isValid())
			{
				pref.setAllowOverlaps(value);
			}
		}
		
		return true;
	}
}
