/*
 * Loads the "CompactTreeLayout" block of an options XML tree into the compact-tree settings model
 * obtained from the OptionsRegistry. The children are gathered into an array, then five keys are
 * looked up in turn and read as int, float or boolean to fit their setters. A value is applied
 * only when its child exists and isValid() is true after the read, so absent or rejected entries
 * leave the model unchanged.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.DiagramPreferences2;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class CompactTreeLayoutSettings extends OptionReader
{
	public final static String compactTreeLayoutKey = "CompactTreeLayout";
	public final static String horizontalSpacingKey = "HorizontalSpacing";
	public final static String verticalSpacingKey = "VerticalSpacing";
	public final static String bendDistanceKey = "BendDistance";
	public final static String preferredAspectRatioKey = "PreferredAspectRatio";
	public final static String useAspectRatioOfViewKey = "UseAspectRatioOfView";

	public CompactTreeLayoutSettings()
	{
	}

	@Override
	public boolean apply(XmlElement el, OptionsRegistry optionsRegistry)
	{
		if (!compactTreeLayoutKey.equals(el.getAttribute("name")))
		{
			return false;
		}
		
		DiagramPreferences2 pref = optionsRegistry.getCompactTreeLayoutSettingModel();
		// Length follows getChildCount(); a null iterator leaves every slot null.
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
		element = findChildByName(horizontalSpacingKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setHorizontalSpacing(value);
			}
		}
		
		element = findChildByName(verticalSpacingKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setVerticalSpacing(value);
			}
		}
		
		element = findChildByName(bendDistanceKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setBendDistance(value);
			}
		}
		
		element = findChildByName(preferredAspectRatioKey, xmlItems);
		if (element != null)
		{
			// The aspect ratio is the one value read as a float.
			float value = readFloat(element);
			if (isValid())
			{
				pref.setPreferredAspectRatio(value);
			}
		}
		
		element = findChildByName(useAspectRatioOfViewKey, xmlItems);
		if (element != null)
		{
			boolean value = readBoolean(element);
			if (isValid())
			{
				pref.setAspectRatioOfView(value);
			}
		}
		
		// True means only that the name matched.
		return true;
	}
}
