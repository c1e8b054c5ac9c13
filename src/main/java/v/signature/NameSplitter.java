package v.signature;

public abstract class NameSplitter
{
	public String[] splitDotted(String classname)
	{
      	java.util.Vector namespaces = new java.util.Vector();
      	// Empty segments are dropped: "a..b" gives ["a", "b"].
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

      	// "$" is treated like ".", so "p.Outer$Inner" gives ["p", "Outer", "Inner"].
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

      	// A "<" at position 0 is not split off and is tokenized with the rest.
      	if(index > 0)
      	{
      		extensionPart = classname.substring(index);
      		// Cuts one character before "<", dropping the character just ahead of it; "m()<T>"
      		// gives "m(" and "<T>".
      		classname = classname.substring(0, (index-1));
      	}

		// Parentheses and commas all separate tokens, so "m(A, B)" gives ["m", "A", "B"].
		java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(classname, "(),");

		while(tokenizer.hasMoreTokens())
        {
        	String item = tokenizer.nextToken().trim();

        	if(item.length() > 0)
        	{
        		namespaces.add(item);
        	}
        }

        if(extensionPart != null)
        {
        	// The generic part, if any, is always the last element.
        	namespaces.add(extensionPart);
        }

        return (String[])namespaces.toArray(new String[namespaces.size()]);
	}

}
