/*
 * Decides which type names can be written short while code is generated from a class model. One
 * ImportSet holds explicit imports, the other holds implicit ones: java.lang plus the current
 * package. refreshImports sets the package, gathers type references from the classifier's
 * annotations, members, interfaces, attributes, methods and inner classes, and adds imports for
 * those not yet covered. updateImports fills the explicit set from a parsed unit instead. The
 * display methods use short names only when a type is covered and its simple name does not clash
 * with a used name from another package.
 */
package app.imports3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;

import app.eclipse.integration.JdtUtils;
import app.model12.AnnotationEntry;
import app.model12.AnnotationSet;
import app.model12.ArrayAnnotation;
import app.model12.Annotation2;
import app.model12.AttributeList;
import app.model12.ElementGroup;
import app.model12.NameValuePair;
import app.model12.Resettable;
import app.model16.AttributeImpl2;
import app.model16.ClassifierImpl;
import app.model16.OperationImpl2;
import app.model18.Attribute2;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.settings2.OptionsRegistry;
import app.signature.EnumLiteralRef;
import app.signature.MemberList;
import app.signature.TypeReference;

public class ImportManager
{
	//===================================================			
	private final ImportSet imports;
	private final ImportSet defaultImports;
	private String packageName;
	
	/**
	 * Simple names already in use in the generated code, kept free of duplicates by addUsedName.
	 */
	private List usedNames;
	//===================================================			

	public ImportManager()
	{
		this.imports = new ImportSet(this);
		// java.lang is always implicit; refreshImports adds the current package alongside it.
		this.defaultImports = new ImportSet(this, new String[] {"java.lang"}, null);
		this.usedNames = new ArrayList();
		// Stays the empty string until refreshImports sets it; ImportSet.isImported compares
		// package names against it.
		this.packageName = "";
	}
	
	public ImportSet getDefaultImports()
	{
		return defaultImports;
	}	
	
	public ImportSet getImports()
	{
		return imports;
	}
	
	/**
	 * Example: for a.b.List covered by an import, with List in usedNames and current package c,
	 * the clash check returns true and the full name a.b.List is used.
	 */
	public String getDisplayName(TypeReference ref)
	{
		if (isTypeImported(ref))
		{
			if (isMemberImported(ref))
			{
				return ref.toFullString();
			}
			else
			{
				return ref.toShortString();
			}
		}
		return ref.toFullString();
	}
	
	/**
	 * Applies the same rule as getDisplayName, using the reference's qualified and short names.
	 */
	public String getTypeName(EnumLiteralRef ref)
	{
		if (isTypeImported(ref))
		{
			if (isUsedType(ref))
			{
				return ref.getQualifiedName();
			}
			else
			{
				return ref.getShortName();
			}
		}
		return ref.getQualifiedName();
	}

	/**
	 * When clear is false, the unit's imports are merged into the existing ones; the add methods
	 * skip names already covered.
	 */
	public void updateImports(CompilationUnit unit, boolean clear)
	{
		if (clear)
		{
			this.imports.clear();
		}
		
		Iterator list = unit.imports().iterator();

		while (list.hasNext())
		{
			ImportDeclaration decl = (ImportDeclaration) list.next();

			String name = decl.getName().getFullyQualifiedName();
			
			if (decl.isOnDemand())
			{
				this.imports.addOnDemandImport(name);
			}
			else
			{
				this.imports.addSingleImport(name);
			}
		}	
	}

	// adds the reference and, recursively, the type references below it
	protected void collectChildren(TypeReference ref, List names)
	{
		// The reference is added before its type arguments, so parents come ahead of their
		// children; a null iterator means there are no arguments.
		names.add(ref);
		
		Iterator i = ref.typeArguments();
		
		while (i != null && i.hasNext())
		{
			Object obj = i.next();
			
			if (obj instanceof TypeReference)
			{
				this.collectChildren((TypeReference) obj, names);
			}
		}
	}

	public void refreshImports(ClassifierImpl cInst, boolean clear)
	{
		// The old package decides whether the implicit set must be rebuilt; a null package is
		// normalized so the equals check cannot fail.
		String previousPackage = this.packageName;
		this.packageName = cInst.getPackageName();
		
		if (this.packageName == null)
		{
			this.packageName = "";
		}

		// A different package replaces the earlier implicit package import; java.lang stays.
		if (!this.packageName.equals(previousPackage))
		{
			this.defaultImports.clear();
			this.defaultImports.addOnDemandImport("java.lang");
		}

		if (clear)
		{
			this.imports.clear();	
		}
		
		// The current package is always re-added, and addOnDemandImport ignores it if it is
		// already present.
		this.defaultImports.addOnDemandImport(this.packageName);
		
		// Imports are generated only when the preference to import instead of qualifying is on.
		if (OptionsRegistry.getInstance().getCodeSyncOptions().isAddImportInsteadOfQualifiedName())
		{
			List names = new Vector(30);

			collectNames(cInst, names);

			// insert children
			for (int i = names.size() - 1; i >= 0; i--)
			{
				// The loop runs down from the original last index, so references that
				// collectChildren appends at the end are not expanded again here; collectChildren
				// recurses into them itself.
				EnumLiteralRef ref = (EnumLiteralRef) names.get(i);
				
				if (ref instanceof TypeReference)
				{
					collectChildren((TypeReference) ref, names);
				}
			}

			// This pass also sees the appended references. Repeats do no harm, because once a name
			// has been added isImported returns true for it.
			for (int i = names.size() - 1; i >= 0; i--)
			{
				EnumLiteralRef ref = (EnumLiteralRef) names.get(i);

				String fqn = ref.getQualifiedName();

				if (!isImported(fqn))
				{
					String pkgName = JdtUtils.getPackageName(ref.getQualifiedName());
					
					// Types with a null or blank package cannot be imported and are skipped.
					if (pkgName != null && pkgName.trim().length() != 0)
					{
						// Chooses between importing the exact type, for example java.util.List,
						// and its whole package, java.util.*.
						if (OptionsRegistry.getInstance().getCodeSyncOptions().isImportQualifiedNameForReferenceType())
						{
							this.imports.addSingleImport(fqn);
						}
						else
						{
							this.imports.addOnDemandImport(pkgName);
						}
					}
				}
			}
		}
	}
	
	public boolean isTypeImported(EnumLiteralRef ref)
	{
		return this.isImported(ref.getQualifiedName());
	}	
	
	public boolean isImported(String fqn)
	{
		// A name counts as imported when either the explicit set or the implicit set covers it.
		return this.imports.isImported(fqn) || this.defaultImports.isImported(fqn);
	}
	
	// collects the type references used by a classifier, its members and its nested classifiers
	public static void collectNames(ClassifierImpl intf, List names)
	{
		// References are appended without removing duplicates. Member and interface lists are
		// walked from the end, attributes and methods from the start, and inner classes
		// recursively; the casts require every attribute, method and inner class to be an
		// implementation instance.
		collectBodyNodes(intf.getAnnotations(), names);

		MemberList list = intf.getMembers();
		
		if (list != null)
		{
			for (int j = list.size() - 1; j >= 0; j--)
			{
				names.add(list.getTypeAt(j));
			}
		}

		MemberList list2 = intf.getInterfaces();
		
		if (list2 != null)
		{
			for (int i = list2.size() - 1; i >= 0; i--)
			{
				names.add(list2.getTypeAt(i));
			}
		}

		Attribute2[] attrs = intf.getAttributes();

		for (int i = 0; i < attrs.length; i++)
		{
			if (attrs[i].getType() != null)
			{
				names.add(attrs[i].getType());
			}

			collectBodyNodes(((AttributeImpl2) attrs[i]).getAnnotations(), names);
		}

		MethodDeclaration2[] meths = intf.getMethods();

		for (int i = 0; i < meths.length; i++)
		{
			// the return type may be null
			TypeReference ref = meths[i].getReturnType();
			
			if (ref != null)
			{
				names.add(ref);
			}

			FieldModel[] args = meths[i].getParameters();
			
			for (int j = 0; j < args.length; j++)
			{
				TypeReference r = args[j].getType();

				if (r != null)
				{
					names.add(r);
				}
			}

			collectBodyNodes(((OperationImpl2) meths[i]).getAnnotations(), names);
		}

		ClassDeclaration[] types = intf.getInnerClasses();

		for (int i = 0; i < types.length; i++)
		{
			collectNames((ClassifierImpl) types[i], names);
		}
	}

	/**
	 * A null set adds nothing; each annotation in the set is walked by collectAnnotationNodes.
	 */
	public static void collectBodyNodes(AnnotationSet set, List names)
	{
		if (set != null)
		{
			for (Iterator i = set.iterator(); i.hasNext();)
			{
				Annotation2 nv = (Annotation2) i.next();
				collectAnnotationNodes(nv, names);
			}
		}
	}

	/**
	 * Entry, array and attribute-list nodes add their key. Array values, attribute-list pair
	 * values and group items are walked recursively; groups add no key of their own, and other
	 * node kinds add nothing.
	 */
	public static void collectAnnotationNodes(Resettable node, List names)
	{
		if (node instanceof AnnotationEntry)
		{
			names.add(((AnnotationEntry) node).getKey());
		}
		else if (node instanceof ArrayAnnotation)
		{
			names.add(((ArrayAnnotation) node).getKey());
			collectAnnotationNodes(((ArrayAnnotation) node).getValue(), names);
		}
		else if (node instanceof AttributeList)
		{
			names.add(((AttributeList) node).getKey());

			NameValuePair[] pairs = ((AttributeList) node).getItems();

			for (int i = 0; i < pairs.length; i++)
			{
				collectAnnotationNodes(pairs[i].getValue(), names);
			}
		}
		else if (node instanceof ElementGroup)
		{
			Resettable[] resets = ((ElementGroup) node).getItems();

			for (int i = 0; i < resets.length; i++)
			{
				collectAnnotationNodes(resets[i], names);
			}
		}
	}
	
	/**
	 * Because there are no duplicates, a single removeUsedName call removes a name completely.
	 */
	public void addUsedName(String name)
	{
		if (!this.usedNames.contains(name))
		{
			this.usedNames.add(name);
		}
	}
	
	public boolean removeUsedName(String name)
	{
		return (this.usedNames.remove(name));
	}
	
	public boolean isMemberImported(TypeReference ref)
	{
		return clashesWithUsedName(ref.getQualifiedName());
	}
	
	public boolean isUsedType(EnumLiteralRef ref)
	{
		return clashesWithUsedName(ref.getQualifiedName());
	}
	
	/**
	 * Splits at the last dot: a.b.List gives package a.b and class List, and the result is true
	 * when List is in usedNames and a.b is not the current package. A name with no dot, or only a
	 * leading dot, keeps the whole string as the class name.
	 */
	public boolean clashesWithUsedName(String fqn)
	{
		int lastDotIndex = fqn.lastIndexOf(".");
		String packageName = "";
		String className = fqn;
		
		if (lastDotIndex > 0)
		{
			packageName = fqn.substring(0, lastDotIndex);
			className = fqn.substring(lastDotIndex + 1);
		}
		
		return (this.usedNames.contains(className) && (!packageName.equals(this.getPackageName())));
	}

	public String getPackageName()
	{
		return this.packageName;
	}	
}
