/*
 * Prefixes dotted type names with global:: and returns other names, and every parseName input,
 * unchanged.
 */
package app.codegen.csharp;

import app.dbsettings.GeneratorSettings;
import v.orm.NameTranslator;

public class NameQualifier implements NameTranslator
{
	public String formatName(String pName, GeneratorSettings settings)
	{
		boolean prefix = true;

		if(prefix)
		{
			// Only qualified names get the global:: prefix:
			prefix = (pName.indexOf(".") > 0);

			if(prefix)
			{
				pName = "global::" + pName;
			}
		}

		return pName;
	}

	public String parseName(GeneratorSettings settings, String type)
	{
		return type;
	}
}
