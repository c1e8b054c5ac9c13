/*
 * Supplies ElementMatcher with a fixed map, "Extended Case" to "from" and "Extension" to "to",
 * which is built once and shared by every instance.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class ExtensionMapping extends ElementMatcher
{
    private static final Map<String, String> mappings;

    static
    {
        mappings = new HashMap<String, String>();
        mappings.put("Extended Case", "from");
        mappings.put("Extension", "to");
    }

    @Override
    protected Map<String, String> getPropertyMap()
    {
        return mappings;
    }
}
