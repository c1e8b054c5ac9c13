package app.diagram.settings;

import app.options2.OptionReader;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

/**
 * Reader for the "UIOptions" section of the old options file: the section is handed to the
 * registry's UI options, which read it as they read their own saved element.
 */
public class UIOptionsReader extends OptionReader
{
	public static final String uiOptionsKey = "UIOptions";

	public UIOptionsReader()
	{
	}

	@Override
	public boolean apply(XmlElement el, OptionsRegistry optionsRegistry)
	{
		if (!uiOptionsKey.equals(el.getAttribute(OptionReader.nameKey)))
		{
			return false;
		}
		optionsRegistry.getUiOptions().readFrom(el);
		return true;
	}
}
