/*
 * Edits Java source for a model-to-code sync layer through the Eclipse JDT JDOM API and keeps one
 * shared instance reachable through getInstance. The lookup methods find a type, method or field
 * in a parsed DOM unit from a model handle, using the last part of the handle's binding when there
 * is one and its plain name otherwise. The delete and remove methods share one sequence: parse the
 * compilation unit with EditorSupport, find the node with those lookups, remove or change it, then
 * save the DOM back. addImport adds a missing import for a binding's type, following the import
 * style in LanguageSettings. Most public methods catch any exception, log it, and return false or
 * null.
 */
package app.eclipse.integration;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMImport;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;

import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.SynchBase;
import v.signature.NameSplitter;
import app.source.DomBuilder;
import app.cleanup.ElementDeleter;
import app.sync.actions.PackageSyncDeleteAction;
import v.eclipsesync.SyncContext;
import v.action.ActionBase;
import app.actioncontrol.ActionHost;
import v.settings2.LanguageSettings;
import app.util.Logger;

public class WriterUtil
{
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static WriterUtil instance = null;
	
	/**
	 * Decides whether a type string needs no import: after stripping array brackets, any name
	 * without a dot counts, and so does a direct member of java.lang; for example "int[][]" and
	 * "java.lang.String[]" give true, while "java.util.List[]" gives false.
	 */
	public boolean isBuiltinType(String type)
	{		
		// strip all array brackets
		String startString = type;
		// Brackets become NUL characters, and trim later removes them because trim drops every
		// leading and trailing character at or below a space; "java.util.List[]" ends as
		// "java.util.List".
		String endString = startString.replace('[', '\0');
		while(!endString.equals(startString))
		{
			startString = endString;
			endString = startString.replace('[', '\0');
		}
		startString = endString;
		endString = startString.replace(']', '\0');
		while(!endString.equals(startString))
		{
			startString = endString;
			endString = startString.replace(']', '\0');
		}	
		type = endString.trim();
		
		// Any simple name with no dot returns here, whether primitive, boxed or user-defined, so
		// the checks below only see dotted names.
		if (type.indexOf('.') < 0)
		{
			return true;
		}
		else if (type == null)
		{
			return true;
		}
		if (type.equals("Object"))
		{
			return true;
		}
		else if (type.startsWith("java.lang.") && type.indexOf('.', "java.lang.".length()) < 0)
		{
			// A direct member such as java.lang.Integer matches; java.lang.reflect.Method has
			// another dot after the prefix and falls through to false.
			return true;
		}
		else if (type.equals("Integer"))
		{
			return true;
		}
		else if (type.equals("String"))
		{
			return true;
		}
		else if (type.equals("Boolean"))
		{
			return true;
		}
		else if (type.equals("Double"))
		{
			return true;
		}
		else if (type.equals("Long"))
		{
			return true;
		}
		else if (type.equals("Float"))
		{
			return true;
		}
		else if (type.equals("Short"))
		{
			return true;
		}
		else if (type.equals("Byte"))
		{
			return true;
		}
		else if (type.equals("int"))
		{
			return true;
		}
		else if (type.equals("long"))
		{
			return true;
		}
		else if (type.equals("double"))
		{
			return true;
		}
		else if (type.equals("short"))
		{
			return true;
		}
		else if (type.equals("boolean"))
		{
			return true;
		}
		else if (type.equals("void"))
		{
			return true;
		}
		else if (type.equals("float"))
		{
			return true;
		}
		else if (type.equals("byte"))
		{
			return true;
		}
		
		return false;
		
	}
	
	
	// Returns the text before the last '$' or '.' separator.
	public String afterLastSeparator(String in)
	{
		// Gives null for null input, or when '$' and '.' occur only at index 0 or not at all;
		// "a.b$C" yields "a.b".
		if (in != null && (in.indexOf('$') > 0 || in.indexOf('.') > 0))
		{
			char[] c = in.toCharArray();
			int len = c.length;
			String ret = "";
			boolean found = false;
			for (int i=len-1; i>=0; i--)
			{
				
				// Walks from the end: characters are prepended only after the first separator from
				// the right is seen, so the separator itself and everything after it are dropped.
				if ( found)
				{
					ret = c[i] + ret;
				}
				if (!found && (in.charAt(i) == '$' || in.charAt(i) == '.'))
				{
					found = true;
				}
			}	
			return ret;
		}
		return null;
		
	}
	
	public static WriterUtil getInstance()
	{
		if (instance == null)
			instance = new WriterUtil();
		return instance;
	}
	
	
	/**
	 * Returns an array holding a clone of each import node that is a direct child of the unit, in
	 * document order; it is empty when there are none and null when the unit is null.
	 */
	public IDOMImport[] getImports(IDOMCompilationUnit unit)
	{
		if (unit != null)
		{
			
			Enumeration enumeration = unit.getChildren();
			
			Vector v = new Vector();
			while (enumeration.hasMoreElements()) 
			{
				Object e = enumeration.nextElement();
				if (e instanceof IDOMImport)
				{
					v.add(e);
				}
			}
			
		
			int len = v.size();			
			IDOMImport[] ret = new IDOMImport[len];
			for (int i=0; i<len; i++)
			{
				IDOMImport imp = (IDOMImport)v.elementAt(i);
				ret[i] = (IDOMImport) imp.clone();
			}
			return ret;
		}
		return null;
	}
	
	
	/**
	 * Calls delete on each namespace that the package's getNamespaceArray returns.
	 */
	public void deleteClasses(Namespace2 packge)
	{
		Namespace[] types = packge.getNamespaceArray();
		for(int i=0; i<types.length; i++)
		{
			types[i].delete();
		}
		
	}
	
	
	/**
	 * Calls addImport once for each binding, and does nothing when any argument is null or the
	 * array is empty.
	 */
	public void addImports(ICompilationUnit cu, SynchBase[] binding, IDOMCompilationUnit idomUnit)
	{
		if (binding != null && idomUnit != null && cu != null && binding.length > 0)
		{
			for(int i=0; i<binding.length; i++)
			{
				addImport(cu, binding[i], idomUnit);
			}
		}
	}
	
	
	/**
	 * Replaces the last dotted segment with a wildcard, so "a.b.C" becomes "a.b.*"; a string with
	 * no dot after index 0 comes back unchanged.
	 */
	private String toWildcardImport(String str)
	{
		if (str != null)
		{
			int loc = str.lastIndexOf(".");
			if (loc > 0)
				str = str.substring(0, loc+1) + "*";
		}
		return str;
	}
	
	/**
	 * True only when a '$' appears after the first character.
	 */
	private boolean hasNestedMarker(String str)
	{
		if (str != null && str.indexOf("$") > 0)
			return true;
		return false;
	}
	/**
	 * Cuts at the first '$', so "a.Outer$Inner$Deep" becomes "a.Outer"; the import then names the
	 * outermost type.
	 */
	private String stripNestedSuffix(String str)
	{
		if (str != null)
		{
			int loc = str.indexOf("$");
			if (loc > 0)
				str = str.substring(0, loc);
		}
		return str;
	}
		
	
	/**
	 * Builds the import name from the binding's qualified type, then inserts an import node into
	 * idomUnit unless one with that name is already present; for "a.b.Outer$Inner[]" the name is
	 * "a.b.Outer", or "a.b.*" under the package import style.
	 */
	public void addImport(ICompilationUnit cu, SynchBase binding, IDOMCompilationUnit idomUnit)
	{
		try
		{
			// With the IMPORT_NONE style, no import is ever written.
			if (LanguageSettings.getImportStyle() == LanguageSettings.IMPORT_NONE)
			{
				return;
			}

			
			// A declaring type given as the literal string "null" is treated the same as a missing
			// one.
			if (idomUnit != null && cu != null && binding != null && binding.getDeclaringType() != null && !binding.getDeclaringType().equals("null") )
			{
				String str = binding.getQualifiedType();
				String startString = str;
				String endString = startString.replace('[', '\0');
				while(!endString.equals(startString))
				{
					startString = endString;
					endString = startString.replace('[', '\0');
				}
				startString = endString;
				endString = startString.replace(']', '\0');
				while(!endString.equals(startString))
				{
					startString = endString;
					endString = startString.replace(']', '\0');
				}	
				str = endString;
				str = str.trim();
				if (hasNestedMarker(str))
				{
					str = stripNestedSuffix(str);
				}
				
				
				// Unlike toWildcardImport, a dot at index 0 is enough here to build a wildcard.
				if (LanguageSettings.getImportStyle() == LanguageSettings.IMPORT_PACKAGE)
				{
					int loc = str.lastIndexOf(".");
					if (loc > -1)
						str = str.substring(0, loc+1) + "*";
				}
				
				
				boolean found = false;
				// First checks the imports the compilation unit already declares, comparing each
				// full import name.
				IImportDeclaration[] imports = cu.getImports();
				for (int i=0; i<imports.length; i++)
				{
					if (str.equals(imports[i].getElementName())	)
					{						
						found = true;						
						break;
					}
				}	
				
				
				if (!found)
				{
					// Then checks the DOM children, so an import that an earlier call added to the
					// same idomUnit is also found and not added twice.
					Enumeration enumeration = idomUnit.getChildren();					
					while (enumeration.hasMoreElements()) 
					{
						Object e = enumeration.nextElement();
						if (e instanceof IDOMImport)
						{
							IDOMImport imp = (IDOMImport) e;
							if (imp.getName().equals(str))
							{								
								found = true;		
								break;
							}
						}
					}
				}
				
				
				// The builtin test uses the original qualified type, not the nested-stripped or
				// wildcard name built above.
				if (!found && !isBuiltinType(binding.getQualifiedType().trim()) )
				{
					IDOMNode pkg = JavaElementFinder.firstTypeOrImport(idomUnit);
					// A binding whose type is its own declaring type needs no import.
					if (isSelfImport(binding))
					{
						return;
					}
					
					
					IDOMImport createdImport = DomBuilder.getInstance().createImport(str);
					// The new import goes just before the node from firstTypeOrImport, because
					// JDOM insertSibling inserts before the receiver; with no such node it is
					// appended as the unit's last child.
					if (pkg != null && createdImport != null)
						pkg.insertSibling(createdImport);
					else
						idomUnit.addChild(createdImport);
										
				}
			}
		}
		catch(Exception ex)
		{
			// Any failure is only logged at debug level, and the unit keeps whatever changes were
			// made before the failure.
			Logger.debug(ex);
		}
	}
	
	/**
	 * Returns true when the binding's qualified type equals its declaring type.
	 */
	private boolean isSelfImport(SynchBase hd)
	{
		if (hd != null && hd.getQualifiedType() != null && hd.getQualifiedType().equals(hd.getDeclaringType()))
			return true;
		return false;
	}
	
	/**
	 * Compares element by element with equals; null and empty arrays count as equal to each other,
	 * while one null or empty array against a non-empty one gives false.
	 */
	private boolean arraysEqual(String[] strings, String[] strings2)
	{
		if ((strings != null && strings.length != 0) || (strings2 != null && strings2.length != 0))
		{
			if (strings != null && strings2 != null)
			{
				if (strings.length != strings2.length)
				{
					return false;
				}
				else
				{
					int len = strings.length;
					for (int i=0; i<len; i++)
					{
						if (!strings[i].equals(strings2[i]))
						{
							return false;
						}
					}
				}
			}
			else
				return false;
			
		}
		
		return true;
	}
	
	/**
	 * Returns a copy without the first element; {"foo","int","String"} gives {"int","String"}, and
	 * an array of length 0 or 1 gives an empty array.
	 */
	private String[] withoutFirst(String[] in)
	{
		if (in.length > 1)
		{
			String[] ret = new String[in.length - 1];
			int n = 0;
			int match = 0;
			for (int i=0; i<in.length; i++)
			{
				if (match != 0)
				{
					ret[n] = in[i];
					n++;
				}
				match++;
			}
			return ret;
		}
		return (new String[0]);		
	}
		
	
	/**
	 * The index counts only field children, from zero, so fields declared with 0 and 1 come back
	 * for indexes 0 and 1 whatever members lie between them; null when the index is past the last
	 * field.
	 */
	public IDOMField findFieldByIndex(IDOMType type, int index)
	{
	
		if (type != null)
		{
			Enumeration enumeration = type.getChildren();

			int count = 0;
			while (enumeration.hasMoreElements())
			{
				Object snippet = enumeration.nextElement();
				if (snippet instanceof IDOMField)
				{
					if (index == count)
					{
						return (IDOMField)snippet;
					}	
					count++;		
				}
			}
			
			
			ErrorLog.log("-------------1findIDOMMethodByIndex   cannot find method name = ");		
		}
		return null;
	}
	
	/**
	 * Like findFieldByIndex, but counts only method children.
	 */
	public IDOMMethod findMethodByIndex(IDOMType type, int index)
	{
	
		if (type != null)
		{
			type.getChildren();
			int count = 0;
			Enumeration enumeration = type.getChildren();

			while (enumeration.hasMoreElements())
			{
				Object snippet = enumeration.nextElement();
				if (snippet instanceof IDOMMethod)
				{
					IDOMMethod method = (IDOMMethod)snippet;
					if (index == count)
					{
						Logger.debug("findIDOMMethodByIndex return " + ((IDOMMethod)snippet).getContents() + " index " + index);
						return method;
					}	
					count++;		
				}
			}
			
			
			ErrorLog.log("-------------1findIDOMMethodByIndex   cannot find method name = ");		
		}
		return null;
	}
	
	/**
	 * Matches by method name (constructors by the type name) and parameter types.
	 */
	public IDOMMethod findMethod(IDOMType type, CodeMethod hd)
	{
		
		// When the binding splits into parts, the first part replaces the name and the rest are
		// the parameter types; with no binding, methodTypes stays null, which arraysEqual matches
		// only against methods with no parameters.
		if (type != null && hd != null)
		{
			Enumeration enumeration = type.getChildren();

			String methodName = hd.getName();
			String[] methodTypes = null;
			
			if (hd.getBinding() != null)
			{
				String s = hd.getBinding();
				String[] methodArray = NameSplitter.getInstance().splitMethod(s);
				
				if (methodArray != null && methodArray.length > 0)
				{
					methodName = methodArray[0];
					methodTypes = withoutFirst(methodArray);
				}
			}
			
			int count = 0;
			while (enumeration.hasMoreElements())
			{
				Object snippet = enumeration.nextElement();
				if (snippet instanceof IDOMMethod)
				{
					IDOMMethod method = (IDOMMethod)snippet;
					
					
					String s1 = ";";
					String s2 = (method.getParameterNames() != null ? method.getParameterNames().length + "" : "null");
					String s3 = ";";
					String s4 = (hd.getParameters() != null ? hd.getParameters().length + "" : "null");
					

					// A DOM method with a null name matches when the sought name equals the
					// enclosing type's name; the first match in document order is returned.
					if ((method.getName() != null && method.getName().equals(methodName)) || (method.getName() == null && methodName.equals(type.getName()) ))
					{
						if (arraysEqual(methodTypes, method.getParameterTypes()))
						{
							
							return method;
						}
					}					
				}
			}			
		}
		return null;
	}
	
	
	/**
	 * Searches only direct field children of the type; a non-empty binding replaces the field's
	 * plain name as the name to look for.
	 */
	public IDOMField findField(IDOMType type, SyncableField hd)
	{
		if (type != null && hd != null)
		{
			Enumeration enumeration = type.getChildren();

			String fieldName = hd.getName();
			
			if (hd.getBinding() != null)
			{
				String s = hd.getBinding();
				if (s != null && !s.equals(""))
				{
					fieldName = s;
				}
			}
			
			while (enumeration.hasMoreElements())
			{
				Object snippet = enumeration.nextElement();
				if (snippet instanceof IDOMField)
				{
					IDOMField field = (IDOMField)snippet;
					
					if (field.getName() != null && field.getName().equals(fieldName))
					{						
						return field;
					}					
				}
			}			
			
			ErrorLog.log("findIDOMField cannot find field name = " + hd.getName() + " s = " + fieldName);
		}
		
		return null;
	}
		
	
	/**
	 * Looks only at direct type children of parentType, without recursing, and matches on the last
	 * part of the split binding.
	 */
	public IDOMType findTypeByName(IDOMType parentType, Namespace hd)
	{
		if (parentType != null && hd != null)
		{
			Enumeration enumeration = parentType.getChildren();
			
			String s = hd.getName();
			if (hd.getBinding() != null)
			{
				String[] substrs = NameSplitter.getInstance().splitName(hd.getBinding());
				if (substrs != null && substrs.length > 0)
				{
					s = substrs[substrs.length-1];
				}
			}
			
			
			while (enumeration.hasMoreElements())
			{
				Object snippet = enumeration.nextElement();
				if (snippet instanceof IDOMType)
				{					
					IDOMType type = (IDOMType) snippet;					
					if (type.getName() != null && type.getName().equals(s))
					{
						return type;
					}	
				}
			}
			
		}
		ErrorLog.log("findIDOMType cannot find class name = " + hd.getName());
		return null;
	}
	
	
	/**
	 * Counts only type children, from zero; a negative index or one past the last type gives null
	 * after logging.
	 */
	public IDOMType findTypeByIndex(IDOMType parentType, int index)
	{
		if (parentType != null && index >= 0)
		{
			Enumeration enumeration = parentType.getChildren();
			
			
			int count = 0;
			while (enumeration.hasMoreElements())
			{
				Object snippet = enumeration.nextElement();
				if (snippet instanceof IDOMType)
				{		
					if (count == index)
					{
						return (IDOMType) snippet;	
					}
					else
						count++;					
				}
			}
		}		
		ErrorLog.log("findIdomTypeByIndex not found");
		return null;
	}
	
	/**
	 * Search for nested class name
	 */
	public IDOMType findNestedTypeByName(Enumeration enumeration, String name)
	{
		if (enumeration != null && name != null && enumeration.hasMoreElements())
		{
			String s = "";
			String[] substrs = NameSplitter.getInstance().splitName(name);
			if (substrs != null && substrs.length > 0)
			{
				// Only the last part of the split name is compared, but the full name is passed
				// down to each recursive call, where it is split again.
				s = substrs[substrs.length-1];
			}
			
			while(enumeration.hasMoreElements())
			{
				Object snippet = enumeration.nextElement();				
								
				if (snippet instanceof IDOMType)
				{
					IDOMType type = (IDOMType) snippet;	
					
					
					if (type.getName() != null && type.getName().equals(s))
					{	
						return type;					
					}
					else
					{
						IDOMType is = findNestedTypeByName(type.getChildren(), name);				
						if (is != null)
							return is;	
					}	
				}
				
			}
		}
		return null;
	}
	
	
	/**
	 * Find first matching class in hierarchy of classes
	 */
	public IDOMType findNestedTypeByBinding(Enumeration enumeration, Namespace hd)
	{
		// Walks the tree in the same depth-first order as findNestedTypeByName, but takes the name
		// from hd.
		if (enumeration != null && hd != null && enumeration.hasMoreElements())
		{
			
			String name = hd.getName();
			if (hd.getBinding() != null)
			{
				String[] substrs = NameSplitter.getInstance().splitName(hd.getBinding());
				if (substrs != null && substrs.length > 0)
				{
					name = substrs[substrs.length-1];
				}
			}
			
			
			Enumeration enumer = enumeration;
			while(enumer.hasMoreElements())
			{
				Object snippet = enumer.nextElement();
				if (snippet instanceof IDOMType)
				{
					IDOMType type = (IDOMType) snippet;	
					
					
					if (type.getName() != null && type.getName().equals(name))
					{	
					
						return type;					
					}
					else
					{
						IDOMType is = findNestedTypeByBinding(type.getChildren(), hd);				
						if (is != null)
							return is;	
					}
				
				}
			}
		}
		// Each call that finds nothing writes this log line, including the nested calls made by
		// the recursion.
		ErrorLog.log("findIDOMTypeByGoThrough ---- [failed] " + hd.getName());
		return null;
			
	}
	
	
	/**
	 * Uses the binding-based name when hd has a binding.
	 */
	public IDOMType findUnitType(IDOMCompilationUnit idomUnit, Namespace hd)
	{
		return findUnitTypeIn(idomUnit, hd, true);	
	}
	
	
	/**
	 * Looks only at top-level types of the unit; with useBinding false, the plain model name is
	 * always used.
	 */
	public IDOMType findUnitTypeIn(IDOMCompilationUnit idomUnit, Namespace hd, boolean useBinding)
	{
		if (idomUnit != null && hd != null)
		{
			
			Enumeration enumeration = idomUnit.getChildren();
			
			String s = hd.getName();
			
			if (useBinding && hd.getBinding() != null)
			{
				String[] substrs = NameSplitter.getInstance().splitName(hd.getBinding());
				if (substrs != null && substrs.length > 0)
				{
					s = substrs[substrs.length-1];
				}
			}
			
			
			while (enumeration.hasMoreElements())
			{
				Object snippet = enumeration.nextElement();
				if (snippet instanceof IDOMType)
				{		
					IDOMType type = (IDOMType) snippet;	
					if (type.getName() != null && type.getName().equals(s))
					{
						ErrorLog.log("****found class name = " + hd.getName());		
						return type;
					}	
				}
			}
		}
		ErrorLog.log("cannot find class name = " + hd.getName());
		return null;
	}
	
	
	/**
	 * First deletes the selected model elements from the packages named by the binding's root
	 * name; then the first root whose package fragment has no children left has that fragment
	 * deleted, and the method returns true.
	 */
	public boolean deletePackage(ActionHost host, Namespace2 hd, ModelElement2[] selected, IPackageFragmentRoot[] roots, IPackageFragment[] fragments)
	{
		try
		{
			if (hd != null && roots != null)
			{
				
				if (selected != null && selected.length > 0)
				{
					ElementDeleter deleter = new ElementDeleter();
					IPackageFragment[] js = JavaElementFinder.findPackagesByName(roots, NameSplitter.getInstance().getRootName(hd.getBinding()));
					deleter.deleteFromRootsIn(host, roots, selected, js);	
				}		
				
				
				// A root whose fragment still has children only logs, and the loop goes on to the
				// next root.
				for (int i=0; i<roots.length; i++)
				{
					IPackageFragment leaf = roots[i].getPackageFragment(hd.getQualifiedName());
					if (leaf != null && !leaf.hasChildren())
					{
						leaf.delete(true, null);				
						return true;
					}
					ErrorLog.log("something wrong in processDeletePackage in processDelayDeletePackage");
				}				
			}
			return false;
		}
		catch(Exception ex)
		{
			ErrorLog.log(ex);
			return false;	
		}
	}
	
	
	/**
	 * Same two steps as deletePackage, but deletes every element of the package and, for each root
	 * whose package fragment is not empty, runs the pending PackageSyncDeleteAction.
	 */
	public boolean deletePackageDelayed(ActionHost host, Namespace2 hd, IPackageFragmentRoot[] roots, IPackageFragment[] fragments)
	{
		try
		{
			if (hd != null && roots != null)
			{
				ModelElement2[] selected = hd.getElementArray();
				if (selected != null && selected.length > 0)
				{
					ElementDeleter deleter = new ElementDeleter();
					IPackageFragment[] js = JavaElementFinder.findPackagesByName(roots, NameSplitter.getInstance().getRootName(hd.getBinding()));
					deleter.deleteFromRootsIn(host, roots, selected, js);		
				}		
				
				
				for (int i=0; i<roots.length; i++)
				{
					IPackageFragment leaf = roots[i].getPackageFragment(hd.getQualifiedName()); 
					if (leaf != null && !leaf.hasChildren())
					{
						leaf.delete(true, null);				
						return true;
					}
					
					// host is cast to SyncContext, and its current change is expected to be a
					// PackageSyncDeleteAction.
					SyncContext context = (SyncContext) host;
					if (host != null && context.getCurrentChange() != null)
					{
						PackageSyncDeleteAction action = (PackageSyncDeleteAction) context.getCurrentChange();
						action.addPackage(hd);
						action.execute(host);
						// Clearing the current change means the action runs at most once, so later
						// roots in the loop skip this block.
						context.setCurrentChange((ActionBase)null);
					}
					
					ErrorLog.log("something wrong in processDeletePackage Now do delay delete package");
				}	
				
			}
			return false;
		}
		catch(Exception ex)
		{
			ErrorLog.log(ex);
			return false;	
		}
	}
	
	
	/**
	 * A unit holding a single type is deleted as a whole file; otherwise only that top-level type
	 * is removed from the parsed DOM, and the unit is saved.
	 */
	public boolean deleteClass(ICompilationUnit icu, Namespace hd)
	{
		
		try
		{
			if (icu == null || hd == null)
				return false;
				
			if (icu.getTypes().length == 1)
			{
				icu.delete(true,null);
				return true;
			}	
			else
			{
				
				IDOMCompilationUnit idomUnit = EditorSupport.getInstance().parseDomUnit(icu);
					
				if (idomUnit == null)
					return false;	
				
				IDOMType idomType = findUnitType(idomUnit, hd);	
					
						
				if (idomType == null)
				{
					ErrorLog.log("Cannot find type in WriterUtil.processDeleteClass");
					return false;
				}
					
				idomType.remove();	
					
				EditorSupport.getInstance().saveDomUnit(icu, idomUnit);							
				return true;
			}	
		}
		catch(Exception ex)
		{
			ErrorLog.log(ex);
			return false;	
		}
	}
	
	
	/**
	 * Finds the top-level type and then the method by name and parameter types, removes the method
	 * and saves; returns false at the first step that finds nothing.
	 */
	public boolean deleteMethod(ICompilationUnit icu, Namespace classHd, CodeMethod methodHd)
	{
		try
		{
			if (icu == null || classHd == null || methodHd == null)
				return false;		
			
			IDOMCompilationUnit idomUnit =  EditorSupport.getInstance().parseDomUnit(icu);	
			if (idomUnit == null)
				return false;	

				
			IDOMType idomType = findUnitType(idomUnit, classHd);	
		
			if (idomType == null)
					return false;	
					
					
			IDOMMethod idomMethod = findMethod(idomType, methodHd);
					
			if (idomMethod == null)
			{
				ErrorLog.log("Cannot find type in WriterUtil.processDeleteMethod");
				return false;
			}
	
				
			idomMethod.remove();			
				
			EditorSupport.getInstance().saveDomUnit(icu, idomUnit);
				
			return true;
		}
		catch(Exception ex)
		{
			ErrorLog.log(ex);
			return false;	
		}
	}
	
	
	/**
	 * Finds the parameter by name alone and uses the first match; both arrays are rebuilt with
	 * ArrayUtil.stringsAt at the same index so the names stay paired with their types.
	 */
	public boolean removeParameter(ICompilationUnit icu, Namespace classHd, CodeMethod methodHd, Parameter2 fieldHd)
	{
		try
		{
			if (icu == null || classHd == null || methodHd == null || fieldHd == null)
				return false;	
			
			IDOMCompilationUnit idomUnit =  EditorSupport.getInstance().parseDomUnit(icu);	
			if (idomUnit == null)
				return false;	

				
			IDOMType idomType = findUnitType(idomUnit, classHd);	
		
			if (idomType == null)
					return false;	
					
					
			IDOMMethod idomMethod = findMethod(idomType, methodHd);
					
		
			String[] methodParamNames = idomMethod.getParameterNames();
			String[] methodParamTypes = idomMethod.getParameterTypes();
				
				
			int index = -1;
			
			for (int y=0; y<methodParamNames.length; y++)
			{
				if (methodParamNames[y].equals(fieldHd.getName()))
				{
					index = y;
					break;
				}
			}
			if (index >= 0)
			{	
				methodParamNames = ArrayUtil.stringsAt(methodParamNames, index);							
				methodParamTypes = ArrayUtil.stringsAt(methodParamTypes, index);						
				idomMethod.setParameters(methodParamTypes, methodParamNames);
				EditorSupport.getInstance().saveDomUnit(icu, idomUnit);	
				return true;
			}
			// No parameter with that name: nothing is saved.
			return false;
			
		}
		catch(Exception ex)
		{
			ErrorLog.log(ex);
			return false;	
		}
	}
		
	
	/**
	 * Same parse, find, remove and save sequence as deleteMethod, for a field.
	 */
	public boolean deleteField(ICompilationUnit icu, Namespace classHd, SyncableField fieldHd)
	{
		
		try
		{
			if (icu == null || classHd == null || fieldHd == null)
				return false;
		
			IDOMCompilationUnit idomUnit =  EditorSupport.getInstance().parseDomUnit(icu);	
			if (idomUnit == null)
				return false;	

				
			IDOMType idomType = findUnitType(idomUnit, classHd);	
		
			if (idomType == null)
					return false;	
					
					
			IDOMField idomField = findField(idomType, fieldHd);
				
				
			if (idomField == null)
			{
				ErrorLog.log("Cannot find type in WriterUtil.processDeleteField");
				return false;
			}
						
				
			idomField.remove();			
			EditorSupport.getInstance().saveDomUnit(icu, idomUnit);
			
			return true;
				
		}
		catch(Exception ex)
		{
			ErrorLog.log(ex);
			return false;	
		}
			
	}
	
	
	/**
	 * Returns the first unit whose top-level types include one whose simple name equals hd's plain
	 * name; the binding and the package are not checked.
	 */
	public ICompilationUnit findUnitByType(ICompilationUnit[] icus, Namespace hd)
	{	
		try
		{
			if (icus != null && hd != null)
			{
				int len = icus.length;
				for (int i=0; i<len; i++)
				{
					IType[] types = icus[i].getTypes();

					for (int j=0; j<types.length; j++)
					{
						if (hd.getName() != null && hd.getName().equals(types[j].getElementName()))
							return icus[i];
					}
				}
			}
			return null;
		}
		catch(Exception ex)
		{
			ErrorLog.log(ex);
			return null;	
		}
	}
	
	
	/**
	 * name is compared with the compilation unit's element name, which includes the file
	 * extension, as in "Foo.java"; pkg must equal the dotted name of the unit's parent package
	 * fragment.
	 */
	public ICompilationUnit findUnitInPackage(String pkg, String name, ICompilationUnit[] icus)
	{	
		try
		{
			if (pkg != null && name != null && icus != null)
			{
				int len = icus.length;
				for (int i=0; i<len; i++)
				{
					String testName = icus[i].getElementName();
					if (testName.equals(name))
					{
						IJavaElement testElement = icus[i].getParent();
						if (testElement != null && testElement instanceof IPackageFragment)
						{
							String testPackage = ((IPackageFragment)testElement).getElementName();
							if (pkg.equals(testPackage))
							{
								return icus[i];
							}
						}
					}
				}
			}
			return null;
		}
		catch(Exception ex)
		{
			ErrorLog.log(ex);
			return null;	
		}
				
	}
	
	public ICompilationUnit[] getCompilationUnits2(IJavaProject project)
	{
		
		try
		{
			if (project == null)
			return null;
			
			ArrayUtil v = new ArrayUtil();
			IPackageFragment[] fragements = project.getPackageFragments();
			for (int i=0; i<fragements.length; i++)
			{
				
				// Package fragments with no underlying resource are skipped.
				if (fragements[i].getResource() != null)
				{
					v.addAll(fragements[i].getCompilationUnits());
				}
			}
			
			// Copies the collected objects into a typed array.
			Object arr[] = v.toArray();
			ICompilationUnit[] result = new ICompilationUnit[arr.length];
			for (int i=0; i<arr.length; i++)
			{
				result[i] = (ICompilationUnit)arr[i];
			}
			return result;	
			
		}
		catch(Exception ex)
		{
			ErrorLog.log(ex);
			return null;	
		}
		
	}
	
	
	/**
	 * Creates the package under the given source root by its qualified name, with force set and no
	 * progress monitor; any failure is logged, and null is returned.
	 */
	public IPackageFragment createPackageFragment(Namespace2 hd, IPackageFragmentRoot srcFolder)
	{
		try
		{
			if (hd == null || srcFolder == null)
				return null;
			
			return srcFolder.createPackageFragment(hd.getQualifiedName(), true, null);
			
		}
		catch(Exception ex)
		{
			ErrorLog.log(ex);
			return null;	
		}
	}	
	
}
