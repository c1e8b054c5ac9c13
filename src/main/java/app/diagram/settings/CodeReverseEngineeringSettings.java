/*
 * Claims the "CodeReverseEngineering" options block by comparing its name attribute, returning
 * true without reading any child or touching the OptionsRegistry; the key constants here are not
 * used by apply.
 */
package app.diagram.settings;

import app.options2.OptionReader;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class CodeReverseEngineeringSettings extends OptionReader
{
	public final static String  codeReverseEngineeringKey = "CodeReverseEngineering";
	public final static String  removeModelAccCodeKey = "RemoveModelAccCode";
	public final static String  reverseAssociationKey = "ReverseAssociation";
	public final static String  vpideInstallPathKey = "VPIDEInstallPath";
	public final static String  jBuilderInstallPathKey = "JBuilderInstallPath";
	public final static String  jDeveloperInstallPathKey = "JDeveloperInstallPath";

	public CodeReverseEngineeringSettings()
	{
	}

	@Override
	public boolean apply(XmlElement el, OptionsRegistry optionsRegistry)
	{
		// Any other name, or none, returns false.
		if (!codeReverseEngineeringKey.equals(el.getAttribute("name")))
		{
			return false;
		}
		return true;
	}
}
