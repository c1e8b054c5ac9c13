/*
 * A NameTranslator that returns formatted names unchanged; when parsing, it keeps the full name
 * for sort order 1 and otherwise strips the prefix with CodeWriter.removePrefix.
 */
package app.codegen;

import v.orm.CodeWriter;
import v.orm.NameTranslator;
import app.dbsettings.GeneratorSettings;

public class IdentityNameMapper implements NameTranslator 
{
    public String formatName(String name, GeneratorSettings settings) 
	{
		return name;
	}

    public String parseName(GeneratorSettings settings, String fullName) 
	{
        if (settings.getSortOrder() == 1) {
            return fullName;
        }
        return CodeWriter.removePrefix(settings, fullName);
	}
}
