/*
 * Helpers for names in the model: splitting a method's comma-separated text, deriving package
 * parts from qualified names through NameSplitter tokens or dot scanning, climbing namespace
 * parent or owner links to the enclosing Namespace2, and collecting names or annotations from
 * arrays. Most helpers are static; the string helpers at the end need the shared instance from
 * getInstance. The array helpers return null for null or empty input.
 */
package app.arm;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SynchBase;
import v.signature.NameSplitter;

public class NameUtil
{	
	private static NameUtil instance = null;
	
	public static NameUtil getInstance()
	{
		if(instance == null)
		{
			instance = new NameUtil();
		}
		return instance;
	}
	
	/**
	 * Only the whole text is trimmed, not each token, so "A, B" gives ["A", " B"]; StringTokenizer
	 * drops empty tokens, so ",," gives null. Any exception, such as from a null method, is logged
	 * and gives null.
	 */
	public static String[] splitCommaList(CodeMethod method)
	{
		try
		{
			String text = method.getCommaSeparatedText();
			if(text == null)
			{
				return null;
			}
			text = text.trim();
			StringTokenizer tok = new StringTokenizer(text, ",");
			ArrayList aList = new ArrayList();
			while(tok.hasMoreElements())
			{
				aList.add(tok.nextToken());
			}
			if(aList.size() <= 0)
			{
				return null;
			}
			else
			{
				return (String[])aList.toArray(new String[aList.size()]);
			}
		}
		catch(Exception e)
		{
			app.util.Logger.log(e);
		}
		return null;
	}
	
	/** The names of the exceptions the method throws, as splitCommaList gives them. */
	public static String[] splitExceptionNames(CodeMethod method)
	{
		return splitCommaList(method);
	}

	/**
	 * Joins every token but the last with dots: tokens [a, b, C] give "a.b"; a single token gives
	 * "".
	 */
	public static String getPackagePrefix(String qualifiedName)
	{
		String[] tokens = NameSplitter.getInstance().split(qualifiedName);
		String prefix = "";
		if(tokens.length > 1)
		{
			for(int i = 0; i < tokens.length - 1; i++)
			{
				prefix = prefix + tokens[i];
				if(i != tokens.length - 2)
				{
					prefix = prefix + ".";
				}
			}
		}
		return prefix;
	}
	
	/**
	 * Re-joins all tokens, so [a, b, C] gives "a.b.C"; no tokens give "".
	 */
	public static String getPackageOf(Namespace2 cd)
	{
		String qname = cd.getQualifiedName();
		String[] tokens = NameSplitter.getInstance().split(qname);
		if(tokens.length == 0)
		{
			return "";
		}
		String packageName = "";
		for(int i = 0, length = tokens.length; i < length; i++)
		{
			packageName = packageName + tokens[i];
			if(i != length - 1)
			{
				packageName = packageName + ".";
			}
		}
		return packageName;
	}
	
	/**
	 * Drops the last token; one or zero tokens give "".
	 */
	public static String getParentPackage(Namespace namespace)
	{
		String qname = namespace.getQualifiedName();
		String[] tokens = NameSplitter.getInstance().split(qname);
		if(tokens.length == 1)
		{
			return "";
		}
		String packageName = "";
		for(int i = 0, length = tokens.length - 1; i < length; i++)
		{
			packageName = packageName + tokens[i];
			if(i != length - 1)
			{
				packageName = packageName + ".";
			}
		}
		return packageName;
	}
	
	/**
	 * Climbs owner links while the owner is a Namespace and returns the first namespace owned by a
	 * Namespace2; the Namespace2 test runs first, and an owner of neither kind gives null.
	 */
	public static Namespace getOutermostBlock(Namespace namespace)
	{
		if(namespace == null)
		{
			return null;
		}
		ModelElement2 owner = namespace.getOwnerElement();
		if(owner instanceof Namespace2)
		{
			return namespace;
		}
		else if(owner instanceof Namespace)
		{
			return getOutermostBlock((Namespace)owner);
		}
		return null;
	}
	
	/**
	 * Same climb as getOutermostBlock, but through parent links.
	 */
	public static Namespace getClassBlock(Namespace namespace)
	{
		if(namespace == null)
		{
			return null;
		}
		ModelElement2 owner = namespace.getParentElement();
		if(owner instanceof Namespace2)
		{
			return namespace;
		}
		else if(owner instanceof Namespace)
		{
			return getClassBlock((Namespace)owner);
		}
		return null;
	}
	
	/**
	 * Returns the Namespace2 itself rather than the namespace just below it.
	 */
	public static Namespace2 getOwningClass(Namespace namespace)
	{
		if(namespace == null)
		{
			return null;
		}
		ModelElement2 owner = namespace.getParentElement();
		if(owner instanceof Namespace2)
		{
			return (Namespace2)owner;
		}
		else if(owner instanceof Namespace)
		{
			return getOwningClass((Namespace)owner);
		}
		return null;
	}
	
	public static String getOwningClassName(Namespace namespace)
	{
		if(namespace == null)
		{
			return null;
		}
		ModelElement2 owner = namespace.getParentElement();
		if(owner instanceof Namespace2)
		{
			return ((Namespace2)owner).getName();
		}
		else if(owner instanceof Namespace)
		{
			return getOwningClassName((Namespace)owner);
		}
		return null;
	}
	
	/**
	 * One entry per parameter, in the same order.
	 */
	public static SynchBase[] getAnnotations(Parameter2[] parms)
	{
		if(parms == null || parms.length <= 0)
			return null;
		SynchBase[] result = new SynchBase[parms.length];
		for(int i = 0, l = result.length; i < l; i++)
		{
			result[i] = parms[i].getAnnotation();
		}
		return result;
	}
	
	public static String[] getElementNames(ModelElement2[] elements)
	{
		if(elements == null || elements.length <= 0)
		{
			return null;
		}
		
		String[] names = new String[elements.length];
		
		for(int i = 0; i < names.length; i++)
		{
			names[i] = elements[i].getElementName();
		}
		return names;
	}
	
	public static String[] getAnnotationNames(SynchBase[] elements)
	{
		if(elements == null || elements.length <= 0)
		{
			return null;
		}
		
		String[] names = new String[elements.length];
		
		for(int i = 0; i < names.length; i++)
		{
			names[i] = elements[i].getTypeName();
		}
		return names;
	}
	
	/**
	 * Last dot-separated token, so "java.util.List" gives "List"; a name whose only dot is at
	 * index 0 comes back unchanged.
	 */
	public String getSimpleName(String qualifiedName)
	{
		if(qualifiedName.indexOf(".") > 0)
		{
			StringTokenizer tok = new StringTokenizer(qualifiedName, ".");
			String next = "";
			while(tok.hasMoreElements())
			{
				next = tok.nextToken();
			}
			return next;
		}
		else
		{
			return qualifiedName;
		}
	}
	
	/**
	 * A dot at index 0 does not count, so ".A" has no package.
	 */
	public boolean hasPackage(String qualifiedName)
	{
		if(qualifiedName != null && qualifiedName.indexOf(".") > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Gives the same result as getSimpleName.
	 */
	public String getShortName(String qualifiedName)
	{
		if(qualifiedName.indexOf(".") > 0)
		{
			StringTokenizer tok = new StringTokenizer(qualifiedName, ".");
			String next = "";
			while(tok.hasMoreElements())
			{
				next = tok.nextToken();
			}
			return next;
		}
		else
		{
			return qualifiedName;
		}
	}
	
	/**
	 * Everything before the last dot, so "a.b.C" gives "a.b"; null when no dot appears past index
	 * 0.
	 */
	public String getQualifier(String qualifiedName)
	{
		if(qualifiedName.indexOf(".") > 0)
		{
			for(int i = qualifiedName.length() - 1; i >= 0; i--)
			{
				if(qualifiedName.charAt(i) == '.')
				{
					return qualifiedName.substring(0, i);
				}
			}
			return qualifiedName;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * The printed trace, cut to its first 1000 characters.
	 */
	public String stackTraceToString(Exception e)
	{
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));		
		return sw.toString().substring(0, (sw.toString().length() > 1000 ? 1000 : sw.toString().length()));
	}
	
	public String stackTraceToString(Throwable e)
	{
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));		
		return sw.toString().substring(0, (sw.toString().length() > 1000 ? 1000 : sw.toString().length()));
	}
	
}
