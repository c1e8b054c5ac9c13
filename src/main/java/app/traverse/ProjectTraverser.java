/*
 * Walks a Java project through JDT and prints timing to standard output. It visits every package
 * fragment, and for fragments with a workspace resource every compilation unit, its top-level
 * types, and recursively their nested types. At each type it reads names, flags, paths, type
 * names, parameters and field initializers through JDT, TypeNameResolver and JdtUtil. Each visitor
 * catches Throwable and logs it, so one failing element does not stop its siblings. The
 * count-returning visitors return -1 when their own step fails. A single instance is created
 * lazily by getInstance.
 */
package app.traverse;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

import app.jdt.util.TypeNameResolver;
import app.model15.JdtUtil;
import app.util.Logger;

/**
 * Singleton that walks the packages, compilation units and types
 * of a Java project.
 */
public class ProjectTraverser {
	private static ProjectTraverser instance;

	private ProjectTraverser() {
		super();
	}

	static public ProjectTraverser getInstance() {
		if (instance == null) {
			instance = new ProjectTraverser();
		}
		return instance;
	}

	private void visitPackage(IPackageFragment jpackage) {
		String pkgName = jpackage.getElementName();
	}

	public void traverseProject(IJavaProject jProject) {

		long timeout = System.currentTimeMillis();

		try {
			IPackageFragment[] packageFragments = jProject.getPackageFragments();
			int npkgs = (packageFragments != null) ? packageFragments.length : 0;
			for (int i = 0; i < npkgs; i++) {
				IPackageFragment packageFragment = packageFragments[i];
				visitPackage(packageFragment);

				// Fragments whose getResource is null, such as those from external archives, are
				// not descended into.
				if (packageFragment.getResource() != null) {
					visitPackageUnits(packageFragment);
				}
			}
		} catch (Throwable t) {
			Logger.log(t);
		}

		// The elapsed milliseconds are printed even when an exception was caught and logged.
		System.out.println("traverseEclipseProject: " + (System.currentTimeMillis() - timeout));
	}

	private void visitPackageUnits(IPackageFragment packageFragment) {
		try {
			ICompilationUnit[] allUnits = packageFragment.getCompilationUnits();
			int nunits = (allUnits != null) ? allUnits.length : 0;
			for (int i = 0; i < nunits; i++) {
				ICompilationUnit icu = allUnits[i];
				visitUnit(icu);
			}

		} catch (Throwable t) {
			Logger.log(t);
		}
	}

	private void visitType(IType iType) {
		try {
			boolean isAnon = iType.isAnonymous();
			String name = iType.getElementName();

			String resourcePath = null;
			// A type backed by a resource uses that file's file-system location; otherwise the
			// element path is used only when JdtUtil.getElementPath returns null.
			if (iType.getResource() != null) {
				resourcePath = iType.getResource().getLocation().toFile().getAbsolutePath();
			} else {
				String eclipsePath = JdtUtil.getInstance().getElementPath((IJavaElement) iType);
				if (eclipsePath == null) {
					resourcePath = iType.getPath().toFile().getAbsolutePath();
				}
			}

			String[] superIfaces = iType.getSuperInterfaceNames();
			int nsuperIfaces = (superIfaces != null) ? superIfaces.length : 0;
			for (int i = 0; i < nsuperIfaces; i++) {
				String nam = TypeNameResolver.getInstance().resolveErasedName(superIfaces[i], iType);
			}

			int flags = iType.getFlags();

			String qualifiedName;
			// In the default package the qualified name is the type-qualified name alone.
			// Otherwise the package is prefixed; for example, Inner nested in Outer in package a.b
			// gives a.b.Outer$Inner, since getTypeQualifiedName joins enclosing types with '$'.
			if (iType.getPackageFragment().getElementName() == null || iType.getPackageFragment().getElementName().equals("")) {
				qualifiedName = iType.getTypeQualifiedName();
			} else {
				qualifiedName = iType.getPackageFragment().getElementName() + "." + iType.getTypeQualifiedName();
			}
		}
		catch (Throwable t) {
			Logger.log(t);
		}
	}

	private int visitUnit(ICompilationUnit icu) {
        // -1 marks failure; it is set again in the catch even if some types were already visited.
        int ntypes = -1;
		try {
			IType[] allTypes = icu.getTypes();
			ntypes = (allTypes != null) ? allTypes.length : 0;

			for (int i = 0; i < ntypes; i++) {
				IType iType = allTypes[i];
				// each type is visited, with timing output
				{
					System.out.println("start...");
					long timeout = System.currentTimeMillis();

					visitType(iType);
					int nfields = visitTypeFields(iType);
					int nmethods = visitTypeMethods(iType);
					// The printed line gives the field, method and nested-type counts separated by
					// colons, where -1 means that visitor failed. Nested types are visited inside
					// this timing.
					int nnested = visitNestedTypes(iType);

					System.out.println("traverseEclipseType: iTypeName=" + iType.getElementName() + "; " + nfields + ":" + nmethods + ":" + nnested +
					                   ": time=" + (System.currentTimeMillis() - timeout));
				}
			}
		}

		catch (Throwable t) {
			Logger.log(t);
			ntypes = -1;
		}

		return ntypes;
	}

	private void visitField(IField iField) {
		try {
			String name = iField.getElementName();
			int flags = iField.getFlags();

			// type info
			String type = TypeNameResolver.getInstance().fieldBaseType(iField);
			String typeCode = TypeNameResolver.getInstance().fieldArraySuffix(iField);
			String typeName = TypeNameResolver.getInstance().fieldResolvedType(iField);
			String init = JdtUtil.getInstance().getFieldInitializer(iField);
		}
		catch (Throwable t) {
			Logger.log(t);
		}
	}

	private int visitTypeFields(IType iType) {
        int nfields = -1;

		try {
			IField[] fields = iType.getFields();
			nfields = (fields != null) ? fields.length : 0;
			for (int i = 0; i < nfields; i++) {
				visitField(fields[i]);
			}
		}
		catch (Throwable t) {
			Logger.log(t);
			nfields = -1;
		}

		return nfields;
	}

	private void visitMethod(IMethod iMethod) {
		try {
			boolean isConstructor = iMethod.isConstructor();
			String name = iMethod.getElementName();
			String src = iMethod.getSource();
			int flags = iMethod.getFlags();

			// return info

			String returnType = TypeNameResolver.getInstance().returnBaseType(iMethod);
			String returnTypeName = TypeNameResolver.getInstance().returnResolvedType(iMethod);
			String typeCode = TypeNameResolver.getInstance().returnArraySuffix(iMethod);
			String[] exceptions = iMethod.getExceptionTypes();
			String[] pnames = iMethod.getParameterNames();
			String[] ptypes = iMethod.getParameterTypes();

			// Parameter types drive the loop, and each is resolved against the declaring method.
			int nparms = ptypes.length;
			for (int i = 0; i < nparms; i++) {
				String type = TypeNameResolver.getInstance().parameterBaseType(ptypes[i], iMethod);
				String typeName = TypeNameResolver.getInstance().parameterResolvedType(ptypes[i], iMethod);
				String tcode = TypeNameResolver.getInstance().parameterArraySuffix(ptypes[i], iMethod);
			}
		}
		catch (Throwable t) {
			Logger.log(t);
		}
	}

	private int visitTypeMethods(IType iType) {
        int nmethods = -1;
		try {
			IMethod[] methods = iType.getMethods();
			nmethods = (methods != null) ? methods.length : 0;
			for (int k = 0; k < nmethods; k++) {
				visitMethod(methods[k]);
			}
		}
		catch (Throwable t) {
			Logger.log(t);
			nmethods = -1;
		}
		return nmethods;
	}

    /**
     * Each nested type gets the same type, field, method and nested-type visits as a top-level
     * type, recursively. Only the count of direct nested types is returned, and nested types get
     * no timing line of their own.
     */
    private int visitNestedTypes(IType iType) {
        int ntypes = -1;
		try {
			IType[] types = iType.getTypes();
			ntypes = (types != null) ? types.length : 0;
			for (int j = 0; j < ntypes; j++) {
				IType itype = types[j];

				visitType(itype);
				visitTypeFields(itype);
				visitTypeMethods(itype);
				visitNestedTypes(itype);
			}
		} catch (Throwable t) {
			Logger.log(t);
			ntypes = -1;
		}
		return ntypes;
	}
}
