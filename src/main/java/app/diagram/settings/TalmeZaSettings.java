/*
 * Acts as a recogniser for a single options block: apply compares the element's name attribute
 * with "TalmeZaSet" and returns true on a match.
 */
package app.diagram.settings;

import app.options2.OptionReader;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

/**
 * Only recognises the "TalmeZaSet" block; the declared child keys are not read, so no
 * preference changes.
 */
public class TalmeZaSettings extends OptionReader
{
	public final static String  talmeZaSetKey = "TalmeZaSet";
	public final static String  refreshModelByCodeWhenOpenKey = "RefreshModelByCodeWhenOpen";
	public final static String  refreshModelByCodeWhenAppLoseFocusKey = "RefreshModelByCodeWhenAppLoseFocus";
	public final static String  saveGeneratedCodeKey = "SaveGeneratedCode";
	public final static String  saveGenCodeWhenSwitchToOtherApplKey = "SaveGenCodeWhenSwitchToOtherAppl";

	public TalmeZaSettings()
	{
	}

	@Override
	public boolean apply(XmlElement el, OptionsRegistry optionsRegistry)
	{
		// A missing name attribute fails the comparison, since equals(null) is false, and returns
		// false.
		if (!talmeZaSetKey.equals(el.getAttribute("name")))
		{
			return false;
		}
		return true;
	}
}
