/*
 * Splits names and method signatures into string segments through one shared stateless instance.
 * Every public split variant delegates to one of three helpers: splitDotted breaks at dots,
 * splitNested also treats '$' as a separator, and splitDescriptor separates a method name from its
 * parameter types and from trailing type-parameter text. StringTokenizer skips empty tokens, so
 * 'a..b' gives [a, b] and an empty input gives an empty array.
 */
package v.signature;

public abstract class NameSplitter
{
	private static final NameSplitter INSTANCE = new NameSplitter() {};

	public static NameSplitter getInstance()
	{
		return INSTANCE;
	}

	/**
	 * A signature such as "m(A, B)" gives the name then the parameter types; any other name is
	 * split at its dots.
	 */
	public String[] split(String name)
	{
		// The presence of '(' alone picks descriptor parsing: 'm(A, B)' gives [m, A, B], while
		// 'java.util.List' gives [java, util, List].
		return name.indexOf('(') >= 0 ? splitDescriptor(name) : splitDotted(name);
	}

	public String[] splitName(String qualifiedName)
	{
		return splitDotted(qualifiedName);
	}

	public String[] splitNames(String qualifiedName)
	{
		return splitDotted(qualifiedName);
	}

	public String[] splitFullName(String qualifiedName)
	{
		return splitDotted(qualifiedName);
	}

	public String[] splitSegments(String qualifiedName)
	{
		return splitDotted(qualifiedName);
	}

	public String[] splitPackageName(String qualifiedName)
	{
		return splitDotted(qualifiedName);
	}

	public String[] splitClassPath(String className)
	{
		return splitNested(className);
	}

	public String[] splitMethod(String signature)
	{
		return splitDescriptor(signature);
	}

	public String[] splitMethodSignature(String signature)
	{
		return splitDescriptor(signature);
	}

	/**
	 * The first segment of a dotted name, or "" for an empty one.
	 */
	public String getRootName(String qualifiedName)
	{
		String[] segments = splitDotted(qualifiedName);
		return segments.length > 0 ? segments[0] : "";
	}

	public String[] splitDotted(String classname)
	{
      	java.util.Vector namespaces = new java.util.Vector();
      	java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(classname, ".");

		while(tokenizer.hasMoreTokens())
        {
        	namespaces.add(tokenizer.nextToken());
        }

        return (String[])namespaces.toArray(new String[namespaces.size()]);
	}

	public String[] splitNested(String classname)
	{
      	java.util.Vector namespaces = new java.util.Vector();

      	// Nested-class separators become dots first, so 'p.Outer$Inner' gives [p, Outer, Inner].
      	String internal = classname.replace('$', '.');

		java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(internal, ".");

		while(tokenizer.hasMoreTokens())
        {
        	namespaces.add(tokenizer.nextToken());
        }

        return (String[])namespaces.toArray(new String[namespaces.size()]);
	}

	public String[] splitDescriptor(String classname)
	{
      	java.util.Vector namespaces = new java.util.Vector();

      	String extensionPart = null;
      	int index = classname.indexOf("<");

      	// A '<' at position 0 is not split off, because the test needs an index above zero.
      	if(index > 0)
      	{
      		extensionPart = classname.substring(index);
      		// Cuts just before "<", keeping the character ahead of it; "m()<T>"
      		// gives "m()" and "<T>".
      		classname = classname.substring(0, index);
      	}

		java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(classname, "(),");

		while(tokenizer.hasMoreTokens())
        {
        	// Tokens are trimmed and blank ones discarded, so 'm(A, B)<T>' yields [m, A, B, <T>]
        	// and 'm()' yields just [m].
        	String item = tokenizer.nextToken().trim();

        	if(item.length() > 0)
        	{
        		namespaces.add(item);
        	}
        }

        if(extensionPart != null)
        {
        	namespaces.add(extensionPart);
        }

        return (String[])namespaces.toArray(new String[namespaces.size()]);
	}

}
