package typemap;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import app.text.TextUtil;

/**
 * A singleton class that maps Java type names to C# type names.
 */
public class TypeMapper
{
    private static TypeMapper instance;
    private List mappings = new ArrayList();

    /**
     * Maps fully qualified class names to the short names used as keys in the mappings list.
     */
    private Hashtable javaClassNames;

    /**
     * The constructor initializes the type mapping table.
     */
    private TypeMapper()
    {
        mappings.add(new TypeMapping("boolean", new String[] {"bool"}));
        mappings.add(new TypeMapping("Boolean", new String[] {"bool"}));
        mappings.add(new TypeMapping("double", new String[] {"double"}));
        mappings.add(new TypeMapping("Double", new String[] {"double"}));
        mappings.add(new TypeMapping("float", new String[] {"float"}));
        mappings.add(new TypeMapping("Float", new String[] {"float"}));
        mappings.add(new TypeMapping("byte", new String[] {"byte"}));
        mappings.add(new TypeMapping("Byte", new String[] {"byte"}));
        mappings.add(new TypeMapping("short", new String[] {"short"}));
        mappings.add(new TypeMapping("Short", new String[] {"short"}));
        mappings.add(new TypeMapping("int", new String[] {"int"}));
        mappings.add(new TypeMapping("Integer", new String[] {"int"}));
        mappings.add(new TypeMapping("BigDecimal", new String[] {"Decimal"}));
        mappings.add(new TypeMapping("long", new String[] {"long"}));
        mappings.add(new TypeMapping("Long", new String[] {"long"}));
        mappings.add(new TypeMapping("Date", new String[] {"DateTime"}));
        mappings.add(new TypeMapping("Time", new String[] {"DateTime"}));
        mappings.add(new TypeMapping("Timestamp", new String[] {"DateTime"}));
        mappings.add(new TypeMapping("Blob", new String[] {"byte[]"}));  
        mappings.add(new TypeMapping("String", new String[] {"string"}));
        mappings.add(new TypeMapping("byte[]", new String[] {"byte[]"}));
        mappings.add(new TypeMapping("Character", new String[] {"char"}));
        mappings.add(new TypeMapping("char", new String[] {"char"}));
        mappings.add(new TypeMapping("Clob", new String[] {"string"}));  

        javaClassNames = new Hashtable();
        javaClassNames.put("java.util.Date", "Date");
        javaClassNames.put("java.sql.Date", "Date");
		javaClassNames.put("java.sql.Time", "Time");
        javaClassNames.put("java.sql.Timestamp", "Timestamp");
        javaClassNames.put("java.math.BigDecimal", "BigDecimal");
        javaClassNames.put("java.sql.Clob", "Clob");
        javaClassNames.put("java.sql.Blob", "Blob");
    }

    /**
     * Returns the name of the Java type mapped to the given C# type name.
     * @param jdbcType The C# type name.
     * @return The Java type name, or null if there is none.
     */
    public String lookupJavaType(String jdbcType)
    {
        // "byte[]" is rejected up front because both Blob and byte[] map to it, so it has no
        // single Java type.
        if (TextUtil.isEmpty(jdbcType) || jdbcType.equals("byte[]"))
			return null;

        // Entries are scanned in insertion order, so a shared alias resolves to the first Java
        // type added: "bool" gives "boolean", not "Boolean", and "string" gives "String", not
        // "Clob".
        for (int i = 0, n = mappings.size(); i < n; i++) {
            TypeMapping typeMapping = (TypeMapping)mappings.get(i);
			String[] aliases = typeMapping.getAliases();
			// Aliases are checked from last to first. Every entry here has one alias, so the order
			// only matters if an entry gains more.
			for (int c = aliases.length - 1; c >= 0; c--)
			{
				if (aliases[c].equals(jdbcType))
				{
					return typeMapping.getJavaType();
				}
			}
        }
        return null;
    }

	/** Returns the fully qualified class name for the given short name, or the name itself. */
	public String getFullName(String className)
	{
		// Both java.util.Date and java.sql.Date map to "Date". Hashtable order is unspecified, so
		// for "Date" either full name may come back.
		for (Iterator it = javaClassNames.keySet().iterator(); it.hasNext();)
		{
			String fullName = (String)it.next();
			if (javaClassNames.get(fullName).equals(className))
				return fullName;
		}
		// Names with no entry, such as primitives and String, come back unchanged.
		return className;
	}
	
	/** Returns the first C# type name mapped to the given Java type, or null. */
	public String getPrimaryAlias(String javaType)
	{
		// A fully qualified name is first reduced to its short form, e.g. "java.sql.Timestamp"
		// becomes "Timestamp", then matched against the table.
		Object primaryType = javaClassNames.get(javaType);

		if (primaryType != null)
			javaType = primaryType.toString();

		// The scan runs from the end, so a duplicate Java type would resolve to its last entry.
		// Only the first alias of the matching entry is returned.
		for (int i = mappings.size() - 1; i >= 0; --i)
		{
			TypeMapping typeMapping = (TypeMapping)mappings.get(i);
			if (typeMapping.getJavaType().equals(javaType))
			{
				return typeMapping.getAliases()[0];	
			}
		} 

		return null;
	}
	
    /**
     * The instance is created lazily on first call and reused after that.
     */
    public static TypeMapper getInstance()
    {
        if (instance == null)
            instance = new TypeMapper();

        return instance;
    }
}
