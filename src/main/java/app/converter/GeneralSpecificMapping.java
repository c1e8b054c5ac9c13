/*
 * Supplies TemplateInfoResolver with a fixed map, "General" to "from" and "Specific" to "to",
 * which is built once and shared by every instance.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class GeneralSpecificMapping extends TemplateInfoResolver
{
    private static final Map<String, String> mappings;

    static
    {
        mappings = new HashMap<String, String>();
        mappings.put("General", "from");
        mappings.put("Specific", "to");
    }

    @Override
    protected Map<String, String> getPropertyMap()
    {
        return mappings;
    }
}
