/*
 * Maps Java elements to model elements through a string key built from package and type names, so
 * that two handle objects naming the same type resolve to one ModelElement2. getInstance hands out
 * one shared instance. put stores a model and binds it to events through the project context.
 * lookup, contains and remove rebuild the same key from the element they are given. Only types and
 * package fragments get distinct keys, and every other element falls back to one shared key.
 */
package app.model15;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

import app.model3.ModelElement2;
import app.up.PackageNames;

/** 
 ** Seperate logical uniqueness of IJavaElements from object identity
 **
 **/

public class ElementCache {
    /**
     * Created on the first getInstance call. The public constructor can still make separate caches
     * that do not share entries with this one.
     */
    private static ElementCache instance = null;
	/**
	 * Keys are the strings from keyOf and values are the ModelElement2 objects passed to put.
	 */
	private Hashtable cache;

	public ElementCache()
	{
		cache = new Hashtable();
	}
	
	
	public static ElementCache getInstance()
	{
		if (instance==null)
		{
			instance = new ElementCache();
		}
		  
		return instance;
	}


	/**
	 * Returns null when nothing is stored under the element's key. The cast relies on put being
	 * the only way values enter the table.
	 */
	public ModelElement2 lookup(IJavaElement ele)
	{
	    Object value = cache.get(this.keyOf(ele));
		  
		return (ModelElement2)value;
	}
		
	// Store the associated model element under the key of the Java element
	public void put(ModelElement2 model, IJavaElement ele)
	{
		// Hashtable.contains tests values, not keys. If this same model object is already stored
		// under any key, nothing is stored and no event is bound again.
		if (!cache.contains(model)) {
			cache.put(this.keyOf(ele), model);
			
			// The delegate is cast to JavaProjectContext, so put fails with a ClassCastException
			// if the delegate has another type.
			JavaProjectContext context = (JavaProjectContext) PackageNames.getInstance().getDelegate();
			
			context.bindEvent(model);
		}
	}
	
	
	/**
	 * A type named C in package a.b gives CLASS$a.b$C. A type whose package fragment is null, and
	 * any member or other element kind, leaves key null and gets the shared fallback below.
	 */
	private String keyOf(IJavaElement ele)
	{			
		String key = null;
		
		if (ele.getElementType() == IJavaElement.TYPE)
		{ 

			IPackageFragment pack =  ((IType)ele).getPackageFragment();
			if (pack != null)
			{
					key = buildKey(pack.getElementName(),ele.getElementName(),false);
						
			}
			
		}
		else if (ele.getElementType() == IJavaElement.PACKAGE_FRAGMENT) 
		{
					key = buildKey(((IPackageFragment)ele).getElementName(),null,false);
		}
	//////	
	///
	///		Members not cached
	///
			
		
		if (key==null)
		{
			
			return ""; //$NON-NLS-1$
			
		}
		else
		{
			return key;
		}
	}
	
	
	
	private String buildKey(String packName, String className, boolean namespace)
	{
		String key = ""; //$NON-NLS-1$
		
		
		if (namespace)
		{
			key = "PACKAGE" + "$" + packName + "$"; //$NON-NLS-1$ //$NON-NLS-2$	
		}
		else
		{
			key = "CLASS" + "$" + packName + "$" + className; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		return key;
	
	}
	
	
			
		private boolean isMethod(IJavaElement ele)
		{
			if (ele.getElementType() == IJavaElement.METHOD)
			{
				return true;
			
			}
			else
			{
				return false;
			}
		
		}
		  
		private boolean isField(IJavaElement ele)
		{		
			if (ele.getElementType() == IJavaElement.FIELD)
			{
				return true;
				
			}
			else
			{
				return false;
			}
		}
		
		private boolean isType(IJavaElement ele)
		{		
				
				if (ele.getElementType() == IJavaElement.TYPE)
				{
					return true;
					
				}
				else
				{
					return false;
				}
		}
		
		/**
		 * True only for a type whose parent is not a compilation unit, such as a member type
		 * declared inside another type.
		 */
		private boolean isNestedType(IJavaElement ele)
		{		
			    if (ele.getParent() instanceof ICompilationUnit)
				{
            		return false;
					
				}
				else
				{
					if (isType(ele))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
		}
		
		
		
	
	
	

	public void remove(IJavaElement ele)
	{
		cache.remove(this.keyOf(ele));
	}
	
	
	public Enumeration keys()
	{
	    return cache.keys();	
	}
	
	
	public Enumeration values()
	{
	    return cache.elements();	
	}
	
	
	public boolean contains(IJavaElement ele)
	{			
		return cache.containsKey(this.keyOf(ele));
	}
	
		
	public void clear()
	{
		cache.clear();	
	}
	
	
	
}
