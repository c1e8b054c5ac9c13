package app.jdt.util;

import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

import app.base3.Sink;
import app.codegen7.ModelLookup;
import app.model3.DefaultRoot;
import app.model3.ModelContainer;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.util.Logger;

public class ElementResolver {
	/**
	 * Returns rootDelegate for the default package. Otherwise, when
	 * mustBeAvailableLocally is set, returns the only sub-package of the
	 * parent's model namespace that has no package fragment in the project;
	 * else null.
	 */
	public static Namespace2 findPackage(IPackageFragment iPackage,
										 DefaultRoot rootDelegate,
										 boolean mustBeAvailableLocally) {
		Namespace2 recPackage = null;

		// Stays empty for a top-level package, so the lookup below searches directly under the
		// root.
		String nspcName = "";
		String name = iPackage.getElementName();
		int idot = name.lastIndexOf(".");
		// A name with no dot leaves nspcName empty; a name with length zero is the default
		// package.
		if (idot > 0) {
			nspcName = name.substring(0, idot);
		} else if (name.length() == 0) {
			recPackage = rootDelegate;
		}

		if (recPackage == null) {
			// These are the sub-packages the project actually has; removing them from the model's
			// names leaves only the model-only ones.
			String[] subpackageNames = listSubpackages(nspcName, iPackage.getJavaProject());

			HashMap pnames = new HashMap();

			Namespace2 nspc = ModelLookup.findPackageNode(nspcName, rootDelegate);
			if (nspc != null) {
				Namespace2[] packages = nspc.getSubNamespaces();
				for (int i = 0, n = (packages != null) ? packages.length : 0;
					 i < n; i++) {
					Namespace2 npkg = packages[i];
					pnames.put(npkg.getLabel(), npkg);
				}
			}

			for (int i = 0, n = (subpackageNames != null) ? subpackageNames.length : 0;
				 i < n; i++) {
				pnames.remove(subpackageNames[i]);
			}

			// Only a single leftover name counts as a match; two or more leftovers make it
			// ambiguous, and the result is null.
			if (pnames.size() == 1) {
				if (mustBeAvailableLocally) {
					recPackage = (Namespace2) pnames.values().toArray()[0];
				}
			}
		}

		return recPackage;
	}

	/**
	 * Returns the only sub-package of the parent's model namespace that the
	 * project cannot resolve, or null if there is none or more than one.
	 */
	public static Namespace2 findUniquePackage(IPackageFragment iPackage,
									 DefaultRoot rootDelegate) {
		Namespace2 recPackage = null;

		String nspcName = "";
		String name = iPackage.getElementName();
		int idot = name.lastIndexOf(".");
		if (idot > 0) {
			nspcName = name.substring(0, idot);
		} 

		IJavaProject jproj = iPackage.getJavaProject();

		boolean anotherPkgIsMatch = false;
		Namespace2 nspc = ModelLookup.findPackageNode(nspcName, rootDelegate);
		if (nspc != null) {
			Namespace2[] packages = nspc.getSubNamespaces();
			for (int i = 0, n = (packages != null) ? packages.length : 0;
				 !anotherPkgIsMatch && (i < n); i++) {
				Namespace2 npkg = packages[i];
				if (!isPackageResolvable(npkg, jproj)) {
					if (recPackage == null) {
						recPackage = npkg;
					} else {
						recPackage = null;
						anotherPkgIsMatch = true;
					}
				}
			}
		}

		return recPackage;
	}

	/**
	 * Tells whether the package of p can be found in the specified Java project.
	 */
	public static boolean isPackageResolvable(Namespace2 p,
											  IJavaProject jproj) {
		String pname = p.getPackageName();
		return JavaModelLookup.getInstance().findPackageGroup(pname, jproj) != null;
	}


	/**
	 * When mustBeAvailableLocally is set, returns the only type of the
	 * parent's model element whose name is not among the project's type
	 * names for that parent; else null.
	 */
	public static Namespace findType(IType iType,
											   DefaultRoot rootDelegate,
											   boolean mustBeAvailableLocally) {
		JavaModelLookup model_lookup = JavaModelLookup.getInstance();
		Namespace recRoot = null;

		IJavaProject jproj = iType.getJavaProject();
		IJavaElement iParent = iType.getParent();

		String[] typeNames = null;
		if (iParent instanceof IType) {
			// nested type: names of the parent's member types
			typeNames = model_lookup.getNestedTypeNames((IType) iParent); 	
		} else if (iParent instanceof ICompilationUnit) {
			// top-level type: names of the types in its package
			typeNames = model_lookup.getTypeNamesInPackage(iType.getPackageFragment(), jproj);
		}

		HashMap tnames = new HashMap();
				ModelContainer nspc = (ModelContainer)
					                      resolveElement(iParent, rootDelegate, false);
		if (nspc != null) {
			Namespace[] subtypes = nspc.getNamespaceArray();
			for (int i = 0, n = (subtypes != null) ? subtypes.length : 0;
				 i < n; i++) {
				Namespace ntyp = subtypes[i];
				// The map is keyed by the type name, and those keys are matched against the
				// project's type names.
				tnames.put(ntyp.getName(), ntyp);
			}
		}

		for (int i = 0, n = (typeNames != null) ? typeNames.length : 0;
			 i < n; i++) {
			tnames.remove(typeNames[i]);
		}

		// A result is returned only when exactly one model type has no match in the project.
		if (tnames.size() == 1 && mustBeAvailableLocally) {
				recRoot = (Namespace) tnames.values().toArray()[0];
		}

		return recRoot;
	}


	/**
	 * Returns the only type of the parent's model element that the project
	 * cannot resolve, or null if there is none or more than one.
	 */
	public static Namespace findUniqueType(IType iType, DefaultRoot rootDelegate) {
		Namespace recRoot = null;

		IJavaProject jproj = iType.getJavaProject();
		IJavaElement iParent = iType.getParent();

		boolean anotherTypeIsMatch = false;
				ModelContainer nspc = (ModelContainer)
					                      resolveElement(iParent, rootDelegate, false);
		if (nspc != null) {
			Namespace[] subtypes = nspc.getNamespaceArray();
			for (int i = 0, n = (subtypes != null) ? subtypes.length : 0;
				 !anotherTypeIsMatch && (i < n); i++) {
				Namespace ntyp = subtypes[i];
				if (!isTypeResolvable(ntyp, jproj)) {
					if (recRoot == null) {
						recRoot = ntyp;
					} else {
						recRoot = null;
						anotherTypeIsMatch = true;
					}
				}
			}
		}

		return recRoot;
	}

	/**
	 * Tells whether the type ntyp can be found, by its qualified name,
	 * in the specified Java project.
	 */
	public static boolean isTypeResolvable(Namespace ntyp,
											  IJavaProject jproj) {
		String q_tname = ntyp.getQualifiedName();

		return JavaModelLookup.getInstance().findType(q_tname, jproj) != null;
	}

	//-------------------------------------------------------------------------------------
	// Private Methods
	//-------------------------------------------------------------------------------------
	private static String[] listSubpackages(String namespaceName, IJavaProject jproj) {
		int npackageLength = namespaceName.length();

		Vector subpackages = new Vector();
		try {
			IPackageFragment[] packages = jproj.getPackageFragments();

			for (int i = 0, n = packages.length; i < n; i++) {
				IPackageFragment pkg = packages[i];
				if (!JdtSynchronizer.getInstance().isExcludedPackage(pkg)) {
					String pname = pkg.getElementName();
					// With an empty namespace, only names without a dot are taken, which excludes
					// the default package.
					if (namespaceName.length() == 0) {
						// top-level packages
						if ((pname.length() > 0) && (pname.lastIndexOf(".") < 0)) {
							subpackages.add(pname);
						}
					} else {
						// packages below namespaceName
						if (pname.startsWith(namespaceName) && (pname.length() > npackageLength) &&
							(pname.charAt(npackageLength) == '.') && !subpackages.contains(pname)) {
							subpackages.add(pname);
						}
					}
				}
			}
		} catch (Throwable t) {
			Logger.log(t);
		}

		String[] pnames = new String[subpackages.size()];

		return (String[])subpackages.toArray(pnames);
	}
	
	
	/**
	 * Finds the model element that corresponds to jel by walking down from
	 * rootDelegate; when mustBeAvailableLocally is set, missing elements are
	 * created on the way.
	 */
	public static ModelElement2 resolveElement(IJavaElement jel, 
											   DefaultRoot rootDelegate,
											   boolean mustBeAvailableLocally) {
        Sink gauge = null;

			// walk up the Eclipse hierarchy, stacking packages, types, fields and methods
			Stack revStack = new Stack();

			// The walk goes from the element up to its root, so the stack holds the innermost
			// element first and the outermost package last; compilation units and roots are
			// skipped.
			for (IJavaElement elem=jel; elem != null; elem = elem.getParent()) {
				if (elem instanceof IPackageFragment) {
					revStack.push(elem);
				} else if (elem instanceof IType) {
					revStack.push(elem);
				} else if (elem instanceof IField) {
					revStack.push(elem);
				} else if (elem instanceof IMethod) {
					revStack.push(elem);
				}
			}
			
			int addCount = revStack.size();			
			// When no package, type, field or method was found on the way up, the result is null
			// rather than rootDelegate.
			ModelElement2 context = (addCount > 0) ? rootDelegate : null;
			
			// The loop walks from the outermost element inward and stops as soon as any step
			// yields null.
			for (int i=addCount-1; (context != null) && i >= 0; i--) {
				Object newProxy = revStack.get(i);
				
				if (newProxy instanceof IPackageFragment) {
					IPackageFragment jpkg = (IPackageFragment) newProxy;
					
					Namespace2 nnsp = JdtSynchronizer.findPackageNode(
							                     jpkg.getElementName(), rootDelegate);

					// A missing element is created, with state 'C', only when
					// mustBeAvailableLocally is set; otherwise a missing element makes the whole
					// result null.
					if ((nnsp == null) && mustBeAvailableLocally) {
                        nnsp = JdtSynchronizer.getInstance().syncPackage(
									   jpkg, rootDelegate, 'C', false,
									   gauge);
					}
					
					context = nnsp;					
				} else if (newProxy instanceof IType) {
					IType jtyp = (IType)newProxy;

                    ModelContainer nspc = (ModelContainer) context;
                    app.model.tree2.ModelElement2 ntyp =
						(app.model.tree2.ModelElement2)
							JdtSynchronizer.findChildBlockByName(
						jtyp.getElementName(), nspc);
					if ((ntyp == null) && mustBeAvailableLocally) {
                        ntyp = JdtSynchronizer.getInstance().syncType(
						jtyp, nspc, 'C', false, gauge);
					}
										
					context = ntyp;										
				} else if (newProxy instanceof IField) {
					IField jfld = (IField)newProxy;
					
					Namespace nspc = (Namespace)context;
					app.model.tree2.ModelList nfld =
						(app.model.tree2.ModelList)
							JdtSynchronizer.findLeafByName(
					  jfld.getElementName(), nspc);
					if ((nfld == null) && mustBeAvailableLocally) {
                        nfld = JdtSynchronizer.getInstance().syncField(
									   jfld, nspc, 'C', gauge);
					}
										
					context = nfld;					
				} else if (newProxy instanceof IMethod) {
					IMethod jmth = (IMethod)newProxy;
					
					Namespace nspc = (Namespace)context;
					app.model.tree2.ItemNameList nop =
						(app.model.tree2.ItemNameList)
							JdtSynchronizer.findMethodBySignature(
					          jmth.getElementName(),
						      TypeNameResolver.getInstance().parameterTypeNames(
					                jmth), nspc);
					if ((nop == null) && mustBeAvailableLocally) {
                        nop = JdtSynchronizer.getInstance().syncMethod(
									  jmth, nspc, 'C', gauge);
					}
										
					context = nop;
				} else {
					Logger.log(new RuntimeException("Unhandled IJavaElement"));
				}
			}
											
			return context;
	}
}
