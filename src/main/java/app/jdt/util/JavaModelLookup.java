/*
 * Answers lookups over a Java project's model. It resolves dotted and '$'-separated type names to
 * types and gathers same-named package fragments into a PackageScope. It also finds fields and
 * methods, lists package, sub-package and nested type names, reads method bodies and exception
 * lists, and prunes element selections. Units whose header holds the do-not-modify marker are
 * invisible to the type scans, which go through getUnitTypes or isProtectedFile, and every
 * project-wide fragment scan skips packages that JdtSynchronizer excludes. Failures are mostly
 * caught and logged, leaving null or a partial result, so callers must handle null returns.
 */
package app.jdt.util;

import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMMethod;

import app.util.Logger;
import app.eclipse.sync.PackageScope;

public class JavaModelLookup {

	/**
	 * Single shared instance, created lazily by getInstance; the class holds no other state.
	 */
	private static JavaModelLookup instance;

	private JavaModelLookup () {
		super();
	}

	/**
	 * Creates the instance on the first call and returns that same one on every later call.
	 */
	public static JavaModelLookup getInstance () {

		if (instance == null) {
			instance = new JavaModelLookup();
		}
		return instance;
	}


	// a unit carrying the do-not-modify marker is skipped by the lookups
	public boolean isProtectedFile (ICompilationUnit unit) {

		boolean found = false;
		// Only the header comment returned by SourceExtractor is searched; a null header means the
		// unit is not protected.
		String content = SourceExtractor.getInstance().getHeaderComment(unit);
		if (content != null)
			if (content.indexOf("\"Northwind Modeler: DO NOT MODIFY THIS FILE!\"") > 0)
				found = true;
		return found;
	}

	/**
	 * Splits at the last dot into a package name and a type path, so "app.ui.Outer$Inner" looks up
	 * "Outer$Inner" in the group for "app.ui". A name without a dot is searched in the default
	 * package "". Returns null when the package or the type isn't found.
	 */
	public IType findType (String name, IJavaProject project) {

		int lastIndexOf = name.lastIndexOf(".");
		String groupName = "";
		String typeName = null;
		if (lastIndexOf > 0) {
			groupName = name.substring(0, lastIndexOf);
			typeName = name.substring(lastIndexOf + 1);
		} else
			typeName = name;
		return findTypeInGroup(typeName, findPackageGroup(groupName, project));
	}

	private IType findTypeInGroup (String typeName, PackageScope group) {

		IType returned = null;
		// Fragments are tried in the order the scope gives them and the first match wins; a null
		// group yields null.
		IPackageFragment[] fragments = group != null ? group.fragmentArray() : null;
		IPackageFragment fragment;
		int fragNum = fragments != null ? fragments.length : 0;
		for (int k = 0; returned == null && k < fragNum; ++k) {
			fragment = fragments[k];
			returned = this.findTypeByPath(typeName, fragment);
		}
		return returned;
	}

	public IType findTypeInGroupByName (String className, PackageScope group) {

		IType returned = null;
		// Any package prefix is dropped, so "app.ui.Outer$Inner" becomes "Outer$Inner" and is
		// searched only within the given group.
		int lastIndex2 = className.lastIndexOf(".");
		if (lastIndex2 > 0)
			className = className.substring(lastIndex2 + 1);
		returned = this.findTypeInGroup(className, group);
		return returned;
	}

	private IType findTypeByPath (String typePath, IPackageFragment fragment) {

		IType returned = null;
		Object owner = fragment;
		try {
			// Each '$'-separated token narrows the search one level. The first is matched among
			// the top-level types of the fragment's units, later ones among the member types of
			// the previous match. A miss sets owner to null, which ends the loop and gives null.
			StringTokenizer st = new StringTokenizer(typePath, "$");
			while (owner != null && st.hasMoreTokens()) {
				String typeName = st.nextToken();
				// is owner a datatype or package
				if (owner instanceof IType) {
					// check all it's own types
					IType ownerType = (IType) owner;
					IType searchedType = null;
					IType[] ownerTypes = ownerType.getTypes();
					int ownerTypesNum = ownerTypes != null ? ownerTypes.length : 0; 
					for (int k = 0; searchedType == null && k < ownerTypesNum; ++k) {
						IType ownerTypeK = ownerTypes[k];
						if (ownerTypeK.getElementName().equals(typeName))
							searchedType = ownerTypeK;
					}
					owner = searchedType;
				} else if (owner instanceof IPackageFragment) {
					// check all compilation units of the package and
					// their own types
					IPackageFragment pFragment = (IPackageFragment) owner;
					JavaModelLookup lookUp = this.getInstance();
					IType searchedType = null;
					ICompilationUnit[] frgUnits = pFragment.getCompilationUnits();
					int unitNum = frgUnits != null ? frgUnits.length : 0; 
					for (int k = 0; searchedType == null && k < unitNum; ++k) {
						ICompilationUnit unitK = frgUnits[k];
						// getUnitTypes returns null for protected units, so their types are never
						// matched here.
						IType[] allTypes = lookUp.getUnitTypes(unitK);
						int typeNum = allTypes != null ? allTypes.length : 0;
						for (int ka = 0; searchedType == null && ka < typeNum; ++ka) {
							IType typeKa = allTypes[ka];
							if (typeKa.getElementName().equals(typeName))
								searchedType = typeKa;
						}
					}
					owner = searchedType;
				}
			}
			if (owner != null)
				returned = (IType) owner;
		} catch (Throwable t) {
			Logger.error(t);
			returned = null;
		}
		return returned;
	}


	/**
	 * Gathers every non-excluded fragment whose name equals groupName into one scope, such as the
	 * same package in several source folders. Returns null when none matches or when listing
	 * fails.
	 */
	public PackageScope findPackageGroup (String groupName, IJavaProject project) {

		PackageScope returned = null;
		try {
			IPackageFragment[] fragments = project.getPackageFragments();
			IPackageFragment fragment;
			int fragNum = fragments != null ? fragments.length : 0;
			for (int k = 0; k < fragNum; ++k) {
				fragment = fragments[k];
				if ( ! JdtSynchronizer.getInstance().isExcludedPackage(fragment)
						&& fragment.getElementName().equals(groupName)) {
					if (returned == null)
						returned = new PackageScope(groupName);
					returned.addFragment(fragment);
				}
			}
		} catch (Throwable t) {
			Logger.error(t);
		}
		return returned;
	}


	/**
	 * Returns the first field with exactly that name, or null; a failure such as a null type is
	 * logged and also gives null.
	 */
	public IField findField (String fieldName, IType type) {

		IField field = null;
		try {
			IField[] fields = type.getFields();
			int fieldNum = fields != null ? fields.length : 0; 
			for (int k = 0; field == null && k < fieldNum; ++k) {
				IField fieldK = fields[k];
				if (fieldK.getElementName().equals(fieldName))
					field = fieldK;
			}
		} catch (Throwable t) {
			Logger.error(t);
		}
		return field;
	}

	/**
	 * A null array counts as empty, so null matches a zero-length array. Otherwise lengths must
	 * agree and names must be equal position by position, e.g. {"int", "String"} does not match
	 * {"String", "int"}.
	 */
	private boolean sameParameterTypes (String[] paramTypeNames1, String[] paramTypeNames2) {

		boolean sameParamTypes = true;
		int paramNum = paramTypeNames1 != null ? paramTypeNames1.length : 0;
		int paramNum2 = paramTypeNames2 != null ? paramTypeNames2.length : 0;
		if (paramNum == paramNum2) {
			for (int k = 0; sameParamTypes && k < paramNum; ++k) {
				String paramTypeK = paramTypeNames1[k];
				sameParamTypes = paramTypeK.equals(paramTypeNames2[k]);
			}
		} else
			sameParamTypes = false;
		return sameParamTypes;
	}


	/**
	 * A method matches only when its name, the parameter type names produced by TypeNameResolver
	 * and its constructor flag all agree, so paramTypeNames must be spelled the way that resolver
	 * spells them. The first match in the order getMethods returns is used.
	 */
	public IMethod findMethod (String methodName, String[] paramTypeNames, boolean isConstructor, IType type) {

		IMethod method = null;
		try {
			IMethod[] methods = type.getMethods();
			int methodNum = methods != null ? methods.length : 0; 
			for (int k = 0; method == null && k < methodNum; ++k) {
				IMethod methodK = methods[k];
				String[] methodKParamTypeNames = TypeNameResolver.getInstance().parameterTypeNames(methodK);
				if (methodK.getElementName().equals(methodName)
						&& this.sameParameterTypes(paramTypeNames, methodKParamTypeNames)
						&& isConstructor == methodK.isConstructor())
					method = methodK;
			}
		} catch (Throwable t) {
			Logger.error(t);
		}
		return method;
	}


	/**
	 * For a class, returns a one-element array with the declared superclass name, or null when
	 * none is declared; for an interface, returns its extended interface names.
	 */
	public String[] getSuperTypeNames (IType type) {

		String[] typeNames = null;
		try {
			int flags = type.getFlags();
			if ( ! Modifier.isInterface(flags)) {
				String typeName = type.getSuperclassName();
				if (typeName != null)
					typeNames = new String[] { typeName };
			} else
				typeNames = type.getSuperInterfaceNames();
		} catch (Throwable t) {
			Logger.error(t);
		}
		return typeNames;
	}


	/**
	 * Returns implemented interface names for classes; interfaces get null, since
	 * getSuperTypeNames reports their super-interfaces.
	 */
	public String[] getInterfaceNames (IType type) {

		String[] typeNames = null;
		try {
			int flags = type.getFlags();
			if ( ! Modifier.isInterface(flags)) {
				typeNames = type.getSuperInterfaceNames();
			} else
				typeNames = null;
		} catch (Throwable t) {
			Logger.error(t);
		}
		return typeNames;
	}


	/**
	 * Removes elements already covered by another selected element or lying in an excluded
	 * package. The checks run in input order against the list as it shrinks. With two same-named
	 * fragments from different roots, the first is dropped because the second matches by name, and
	 * the second then stays since the first is gone.
	 */
	public IJavaElement[] removeRedundantElements (Object[] javaElements) {

		Vector optimized = new Vector();
		int elemNum = javaElements.length;
		for (int k = 0; k < elemNum; ++k)
			optimized.add(javaElements[k]);

		for (int k = 0; k < elemNum; ++k) {
			IJavaElement elementK = (IJavaElement) javaElements[k];
			if (elementK instanceof IPackageFragment) {
				// if an ancestor package fragment is included then remove child
				IPackageFragment fragK = (IPackageFragment) elementK;
				if (this.hasAncestorFragment(fragK, optimized)
						|| JdtSynchronizer.getInstance().isExcludedPackage(fragK))
					optimized.remove(elementK);
			} else {
				// if ancestor but not package fragment is included then remove child
				IJavaElement parent = elementK.getParent();
				while (parent != null) {
					boolean isExcludedAncestor = false;
					if (parent instanceof IPackageFragment)
						isExcludedAncestor = JdtSynchronizer.getInstance().isExcludedPackage((IPackageFragment) parent);
					if (optimized.contains(parent) || isExcludedAncestor) {
						optimized.remove(elementK);
						parent = null;
					} else
						parent = parent.getParent();
				}
			}
		}
		return (IJavaElement[]) optimized.toArray(new IJavaElement[optimized.size()]);
	}

	private boolean hasAncestorFragment (IPackageFragment packageFrag, Vector included) {

		String packageName = packageFrag.getElementName();
		boolean hasAncestor = false;
		Iterator iterator = included.iterator();
		while ( ! hasAncestor && iterator.hasNext()) {
			Object elementK = iterator.next();
			// The identity check keeps a fragment from counting as its own ancestor, but a
			// different fragment with the same name does count.
			if (elementK != packageFrag && elementK instanceof IPackageFragment) {
				IPackageFragment fragmentK = (IPackageFragment) elementK;
				// Names are compared at dot boundaries, so "app.ui" counts as an ancestor of
				// "app.ui.x" but not of "app.uix", and the default package "" is an ancestor of
				// every other fragment.
				String ancestorName = fragmentK.getElementName();
				if (ancestorName.length() == 0 || packageName.equals(ancestorName)
						|| packageName.startsWith(ancestorName + "."))
					hasAncestor = true;
			}
		}
		return hasAncestor;
	}

	/**
	 * Returns the names of the package and of every package below it at a dot boundary, each
	 * listed once even when it exists in several roots. For the default package the prefix is
	 * empty, so every non-excluded package name is returned.
	 */
	public String[] getSubPackageNames (IPackageFragment packageFragment) {

		IJavaProject project = packageFragment.getJavaProject();
		String packageName = packageFragment.getElementName();
		String packageNameNested = packageName.length() > 0 ? packageName + "." : packageName; 
		Vector v = new Vector();
		try {
			IPackageFragment[] fragments = project.getPackageFragments();
			IPackageFragment fragment;
			int fragNum = fragments.length;
			for (int k = 0; k < fragNum; ++k) {
				fragment = fragments[k];
				if ( ! JdtSynchronizer.getInstance().isExcludedPackage(fragment)) {
					String fragName = fragment.getElementName();
					if ((fragName.equals(packageName) || fragName.startsWith(packageNameNested))
							&& ! v.contains(fragName))
						v.add(fragName);
				}
			}
		} catch (Throwable t) {
			Logger.error(t);
		}
		return (String[]) v.toArray(new String[v.size()]);
	}

	/**
	 * Same search as findPackageGroup: non-excluded fragments named exactly packageName, or null
	 * when there are none.
	 */
	public PackageScope findPackageGroupByName (String packageName, IJavaProject project) {

		PackageScope group = null;
		try {
			IPackageFragment[] fragments = project.getPackageFragments();
			for (int k = 0, l = fragments.length; k < l; ++k) {
				IPackageFragment fragmentK = fragments[k];
				if (( ! JdtSynchronizer.getInstance().isExcludedPackage(fragmentK))
						&& fragmentK.getElementName().equals(packageName)) {
					if (group == null)
						group = new PackageScope(packageName);
					group.addFragment(fragmentK);
				}
			}
		} catch (Throwable t) {
			Logger.error(t);
		}
		return group;
	}

	/**
	 * Collects the top-level type names of every non-protected unit in all non-excluded fragments
	 * of project that share the given fragment's name, each name once; nested types are not
	 * included.
	 */
	public String[] getTypeNamesInPackage (IPackageFragment packageFragment, IJavaProject project) {

		String packageName = packageFragment.getElementName();
		Vector v = new Vector();
		try {
			IPackageFragment[] fragments = project.getPackageFragments();
			IPackageFragment fragmentK;
			JavaModelLookup lookUp = this.getInstance();
			int fragNum = fragments != null ? fragments.length : 0; 
			for (int k = 0; k < fragNum; ++k) {
				fragmentK = fragments[k];
				if (( ! JdtSynchronizer.getInstance().isExcludedPackage(fragmentK))
						&& fragmentK.getElementName().equals(packageName)) {
					ICompilationUnit[] units = fragmentK.getCompilationUnits();
					int unitNum = units != null ? units.length : 0; 
					for (int ka = 0; ka < unitNum; ++ka) {
						ICompilationUnit unitK = units[ka];
						if ( ! this.isProtectedFile(unitK)) {
							IType[] allTypes = lookUp.getUnitTypes(unitK);
							int typeNum = allTypes != null ? allTypes.length : 0; 
							for (int l = 0; l < typeNum; ++l) {
								String typeName = allTypes[l].getElementName();
								if ( ! v.contains(typeName))
									v.add(typeName);
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			Logger.error(t);
		}
		return (String[]) v.toArray(new String[v.size()]);
	}

	/**
	 * Covers direct member types only, by simple name; deeper nesting is not followed.
	 */
	public String[] getNestedTypeNames (IType type) {

		Vector v = new Vector();
		try {
			IType[] nestedTypes = type.getTypes();
			int nestedTypeNum = nestedTypes != null ? nestedTypes.length : 0;
			for (int k = 0; k < nestedTypeNum; ++k) {
				IType nestedK = nestedTypes[k];
				String nestedName = nestedK.getElementName();
				if ( ! v.contains(nestedName))
					v.add(nestedName);
			}
		} catch (Throwable t) {
			Logger.error(t);
		}
		return (String[]) v.toArray(new String[v.size()]);
	}

	/**
	 * A type maps to the path of the file that encloses it.
	 */
	public String getTypePath (IType type) {

		return this.getResourcePath(type);
	}

	public String getUnitPath (ICompilationUnit unit) {

		return this.getResourcePath(unit);
	}

	public String getFragmentPath (IPackageFragment fragment) {

		return this.getResourcePath(fragment);
	}

	/**
	 * Climbs while the parent is a type, so for Outer$Inner it returns Outer; a top-level type
	 * returns itself.
	 */
	private IType getOutermostType (IType type) {

		IType outermost = null;
		IType aType = type;
		while (aType != null) {
			outermost = aType;
			IJavaElement parent = aType.getParent();
			if (parent instanceof IType)
				aType = (IType) parent;
			else aType = null;
		}
		return outermost;
	}

	/**
	 * Project-relative path with '/' separators, e.g. "src/app/ui/Foo.java". An element without a
	 * resource makes the call fail; that failure is logged and gives null.
	 */
	private String getResourcePath (IJavaElement resource) {

		String projectRelPath = null;
		try {
			IResource file1 = resource.getResource();
			projectRelPath = file1.getProjectRelativePath().toString();
		} catch (Throwable t) {
			Logger.error(t);
		}
		return projectRelPath;
	}

	public ICompilationUnit getTypeUnit (IType type) {

		return type.getCompilationUnit();
	}

	/**
	 * Returns all non-excluded fragments in the project named like fragmentJm, itself included
	 * unless excluded; null when there are none.
	 */
	public IPackageFragment[] getSameNamedFragments (IPackageFragment fragmentJm) {

		PackageScope scope = null;
		IPackageFragment[] frgArray = null;
		try {
			scope = this.findPackageGroupByName(fragmentJm.getElementName(), fragmentJm.getJavaProject());
			if (scope != null)
				frgArray = scope.fragmentArray();
		} catch (Throwable t) {
			Logger.error(t);
		}
		return frgArray;
	}

	/**
	 * Selection is by resource path with a '/' boundary, so "src/app/ui" takes "src/app/ui/x" but
	 * not "src/app/uix". Unlike getSubPackageNames, it stays within the same source folder. An
	 * empty path takes every fragment.
	 */
	public IPackageFragment[] getSubPackageFragments (IPackageFragment fragment) {

		IJavaProject project = fragment.getJavaProject();
		String path = this.getFragmentPath(fragment);
		IPackageFragment[] fragArray = null;
		try {
			Vector fvector = new Vector();
			IPackageFragment[] fragments = project.getPackageFragments();
			IPackageFragment fragmentK;
			for (int k = 0, l = fragments.length; k < l; ++k) {
				fragmentK = fragments[k];
				String fragPath = this.getFragmentPath(fragmentK);
				if (( ! JdtSynchronizer.getInstance().isExcludedPackage(fragmentK)) 
						&& fragPath != null && path != null
						&& (fragPath.equals(path) || path.length() == 0 || fragPath.startsWith(path + "/"))) {
					fvector.add(fragmentK);
				}
			}
			// Any fragment whose path is the given path or lies below it is included, the given
			// fragment itself among them; fragments without a resource path are skipped.
			fragArray = new IPackageFragment[fvector.size()];
			fvector.toArray(fragArray);
		} catch (Throwable t) {
			Logger.error(t);
		}
		return fragArray;
	}

	/**
	 * Each thrown type signature is made readable with Signature.toString, e.g. "QIOException;"
	 * becomes "IOException", and the results are joined with ", ". Returns null when the method
	 * declares none or on failure.
	 */
	public String getExceptionList (IMethod method) {

		String exceptionList = null;
		try {
			String[] exceptionTypes = method.getExceptionTypes();
			int exceptionNum = exceptionTypes != null ? exceptionTypes.length : 0;
			if (exceptionNum > 0) {
				StringBuffer fullList = new StringBuffer();
				for (int k = 0; k < exceptionNum; ++k) {
					String typeK = exceptionTypes[k];
					typeK = Signature.toString(typeK);
					fullList.append(typeK);
					if (k + 1 < exceptionNum)
						fullList.append(", ");
				}
				exceptionList = fullList.toString();
			}
		} catch (Throwable t) {
			Logger.error(t);
		}
		return exceptionList;
	}

	/**
	 * Returns null for protected units, so callers must treat null as no types.
	 */
	public IType[] getUnitTypes (ICompilationUnit unit) throws JavaModelException {

		IType[] types = null;
		if ( ! this.isProtectedFile(unit))
			types = unit.getTypes();
		return types;
	}

	/** A unit is left out of the sync when its package is (JdtSynchronizer.isExcludedPackage). */
	public boolean isExcludedUnit (ICompilationUnit unit) {
		return JdtSynchronizer.getInstance().isExcludedPackage((IPackageFragment) unit.getParent());
	}

	/** The method of the original unit, whose body is read; null for null. */
	public IMethod getBodyMethod (IMethod method) {
		return method == null ? null : (IMethod) method.getPrimaryElement();
	}

	public String getMethodBody (IMethod method) {

		String body = null;
		if (method != null) {
			try {
				// Abstract methods and methods declared in interfaces have no body read and give
				// null.
				boolean isAbstract = Modifier.isAbstract(method.getFlags());
				if ( ! isAbstract) {
					IType owner = (IType) method.getParent();
					isAbstract = owner.isInterface();
				}
				if ( ! isAbstract) {
					DOMFactory domFactory = new DOMFactory();
					// The source is parsed as a single method with the JDOM factory; the body it
					// returns still holds its outer braces.
					IDOMMethod domMtd = domFactory.createMethod(method.getSource());
					body = domMtd.getBody();
					if (body != null) {
						int startIndex = body.indexOf("{");
						int lastIndex = body.lastIndexOf("}");
						// Trimmed only when an opening brace precedes a closing one.
						if (startIndex >= 0 && lastIndex > startIndex) {
							// Keeps the text between the first '{' and the last '}', e.g. "{
							// return x; }" gives " return x; ".
							body = body.substring(startIndex + 1, lastIndex);
						}
					}
				}
			} catch (Throwable t) {
				Logger.error(t);
			}
		}
		return body;
	}

}
