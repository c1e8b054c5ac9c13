/*
 * Wraps IntelliJ PSI and project-root calls that find packages and classes, read class details and
 * rebuild reference lists from model namespaces. Package discovery starts in getSourcePackages,
 * which walks the writable source roots and, through collectSubPackages and
 * getWritableSubPackages, gathers the packages that have a writable directory, plus the root
 * package; the package-name listings build on that result. Class lookup goes from findClass to the
 * package's class list and then down through nested classes. The add and bind methods take a
 * Namespace and either replace a reference list with fully qualified references or register
 * imports through an ImportHelper. Callers share one lazily created instance from getInstance.
 */
package app.arm;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiExpression;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiParameterList;
import com.intellij.psi.PsiReferenceList;
import com.intellij.psi.PsiTypeElement;
import com.intellij.psi.javadoc.PsiDocComment;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.IncorrectOperationException;

import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import app.model3.DataTypeSynch;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import ark.refactor.ImportHelper;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;
import jaltator.ideaapi.ModifierService;

/**
 * Inherits deleteElementsExceptParens, which the methods below use to clear reference and
 * parameter lists before they refill them.
 */
public class PsiUtil extends PsiElementDeleter
{
	private static PsiUtil instance = null;

	private PsiUtil()
	{
	}

	/**
	 * Returns false for every name, so the exclusion checks in filterRedundantElements,
	 * getSubPackageNames and getChildPackageNames remove nothing.
	 */
	public boolean isExcludedPackage(String name)
	{
		return false;
	}

	public static PsiUtil getInstance()
	{
		if (instance == null)
			instance = new PsiUtil();
		return instance;
	}

	/**
	 * The name is split on '$' and '.', so "Outer$Inner" and "Outer.Inner" both find class Outer
	 * among pkg's classes and then its direct inner class Inner; the first token must be a simple
	 * class name in pkg, not a qualified name. An empty name, or a step that finds no match, gives
	 * null.
	 */
	public PsiClass findClass(String name, PsiPackage pkg, boolean writableOnly)
	{
		PsiClass result = null;
		StringTokenizer strtok = new StringTokenizer(name, "$.");
		if (strtok.countTokens() > 0)
		{
			// resolve the top-level class first, then walk down the nested classes
			result = findTopLevelClass(strtok.nextToken(), pkg, writableOnly);

			while ((result != null) && (strtok.hasMoreTokens()))
				result = findInnerClass(strtok.nextToken(), result);
		}
		return result;
	}

	private PsiClass findTopLevelClass(String name, PsiPackage pkg, boolean writableOnly)
	{
		PsiClass result = null;
		// A null class array (a package with no classes, or a logged failure) gives N = 0 and a
		// null result; the first class with that simple name wins.
		PsiClass[] psiClasses = getPackageClasses(pkg, writableOnly);
		int N = ((psiClasses != null) ? psiClasses.length : 0);
		for (int ii = 0; (ii < N) && (result == null); ++ii)
		{
			PsiClass psiClass = psiClasses[ii];
			if (psiClass.getName().equals(name))
				result = psiClass;
		}
		return result;
	}

	public PsiClass[] getPackageClasses(PsiPackage pkg)
	{
		return getPackageClasses(pkg, true);
	}

	/**
	 * Returns null when the package has no classes or the lookup throws (the error is logged);
	 * with writableOnly set, a package whose classes are all read-only gives an empty array rather
	 * than null.
	 */
	public PsiClass[] getPackageClasses(PsiPackage pkg, boolean writableOnly)
	{
		PsiClass[] result = null;
		try
		{
			Vector collectedClasses = new Vector();
			PsiClass[] psiClasses = pkg.getClasses();
			int N = ((psiClasses != null) ? psiClasses.length : 0);
			if (N > 0)
			{
				for (int ii = 0; ii < N; ++ii)
				{
					PsiClass psiClass = psiClasses[ii];
					if ((!writableOnly) || psiClass.isWritable())
						collectedClasses.add(psiClass);
				}
				result = new PsiClass[collectedClasses.size()];
				collectedClasses.toArray(result);
			}
		}
		catch (Throwable erExc)
		{
			Logger.error(erExc);
		}
		return result;
	}

	/**
	 * Searches only the direct inner classes and returns the first whose simple name matches.
	 */
	private PsiClass findInnerClass(String name, PsiClass parent)
	{
		PsiClass result = null;
		PsiClass[] psiClasses = parent.getInnerClasses();
		int N = ((psiClasses != null) ? psiClasses.length : 0);
		for (int ii = 0; (ii < N) && (result == null); ++ii)
		{
			PsiClass psiClass = psiClasses[ii];
			if (psiClass.getName().equals(name))
				result = psiClass;
		}
		return result;
	}

	/**
	 * Searches only subpackages that have a writable directory and matches on the short name (e.g.
	 * "util", not "com.acme.util"); a null parent or no match gives null.
	 */
	public PsiPackage findSubPackage(String name, PsiPackage parent)
	{
		PsiPackage result = null;
		if (parent != null)
		{
			PsiPackage[] subPackages = getWritableSubPackages(parent);
			int N = ((subPackages != null) ? subPackages.length : 0);
			for (int ii = 0; (ii < N) && (result == null); ++ii)
			{
				PsiPackage subPackage = subPackages[ii];
				if (subPackage.getName().equals(name))
					result = subPackage;
			}
		}
		return result;
	}

	public PsiPackage findPackage(String name, Project project)
	{
		return IdeBridge.getInstance().findPackage2(project, name);
	}

	/**
	 * Walks depth-first, adding each writable subpackage and then its descendants; the contains
	 * check keeps a package from being added or walked twice, though each check scans the whole
	 * vector.
	 */
	private void collectSubPackages(PsiPackage parent, Vector packages)
	{
		PsiPackage[] subPackages = getWritableSubPackages(parent);
		int N = ((subPackages != null) ? subPackages.length : 0);
		for (int ii = 0; ii < N; ++ii)
		{
			PsiPackage subPackage = subPackages[ii];
			if (subPackage == null)
				Logger.log("can't find package: " + subPackages[ii].getName());
			else if (!packages.contains(subPackage))
			{
				packages.add(subPackage);
				collectSubPackages(subPackage, packages);
			}
		}
	}

	/**
	 * accessFlags uses java.lang.reflect.Modifier bits. One access level is switched on, with
	 * package-local when no access bit is set; every other modifier listed is set to true or false
	 * outright, so those absent from the flags are removed. For PUBLIC|STATIC (0x9) the list ends
	 * up public and static, with final, abstract and the rest cleared. Failures are logged, not
	 * thrown.
	 */
	public void applyModifiers(PsiModifierList modifiers, int accessFlags)
	{
		try
		{
			PsiModifierList lampModifiers = modifiers;
			if (Modifier.isPublic(accessFlags))
				lampModifiers.setModifierProperty("public", true);
			else if (Modifier.isProtected(accessFlags))
				lampModifiers.setModifierProperty("protected", true);
			else if (Modifier.isPrivate(accessFlags))
				lampModifiers.setModifierProperty("private", true);
			else
				lampModifiers.setModifierProperty("packageLocal", true);
			lampModifiers.setModifierProperty("static", Modifier.isStatic(accessFlags));
			lampModifiers.setModifierProperty("strictfp", Modifier.isStrict(accessFlags));
			lampModifiers.setModifierProperty("native", Modifier.isNative(accessFlags));
			lampModifiers.setModifierProperty("transient", Modifier.isTransient(accessFlags));
			lampModifiers.setModifierProperty("synchronized", Modifier.isSynchronized(accessFlags));
			lampModifiers.setModifierProperty("volatile", Modifier.isVolatile(accessFlags));
			lampModifiers.setModifierProperty("abstract", Modifier.isAbstract(accessFlags));
			lampModifiers.setModifierProperty("final", Modifier.isFinal(accessFlags));
		}
		catch (Exception erExc)
		{
			Logger.error(erExc);
		}
	}

	public int getModifierFlags(PsiModifierList psiModifiers)
	{
		int accessFlags = 0;
		accessFlags = ModifierService.getInstance().getModifierFlags(psiModifiers);
		return accessFlags;
	}

	/**
	 * Returns null when there is no doc comment; otherwise returns the raw comment text after
	 * CommentConverter.stripComment.
	 */
	public String getDocCommentText(PsiDocComment docComment)
	{
		String docCommentText = null;
		if (docComment != null)
		{
			String docText = docComment.getText();
			CommentConverter converter = CommentConverter.getInstance();
			docCommentText = converter.stripComment(docText);
		}
		return docCommentText;
	}

	/**
	 * Returns the fully qualified type name of the psi type.
	 */
	public String getCanonicalTypeText(PsiTypeElement typeExpr)
	{
		String fullTypeName = null;
		try
		{
			// The canonical text qualifies the type names, so a resolvable "List<String>" becomes
			// "java.util.List<java.lang.String>"; if this throws, the error is logged and null is
			// returned.
			fullTypeName = typeExpr.getType().getCanonicalText();
		}
		catch (Throwable erExc)
		{
			Logger.error(erExc);
		}
		Logger.log("type=" + typeExpr.getText() + ", full=" + fullTypeName);
		return fullTypeName;
	}

	public String getFieldInitializerText(PsiField field)
	{
		String initializerText = null;
		// Returns the initializer's source text as written, or null when the field has none.
		PsiExpression psiInitExpr = field.getInitializer();
		if (psiInitExpr != null)
			initializerText = psiInitExpr.getText();
		return initializerText;
	}

	/**
	 * can return null which indicates that extends list didn't have contents. Only 1 reference is returned unless the source is an interface.
	 */
	public PsiJavaCodeReferenceElement[] getSuperReferences(PsiClass lampClass)
	{
		PsiJavaCodeReferenceElement[] result = null;
		try
		{
			PsiReferenceList subClassExtentsList = lampClass.getExtendsList();
			if (subClassExtentsList != null)
			{
				// Interfaces return the whole extends list as IntelliJ gives it, which can be an
				// empty array rather than null; classes keep only the first reference.
				if (lampClass.isInterface())
					result = subClassExtentsList.getReferenceElements();
				else
				{
					PsiJavaCodeReferenceElement[] extendRefs = subClassExtentsList
							.getReferenceElements();
					int N = ((extendRefs != null) ? extendRefs.length : 0);
					if (N > 0)
					{
						result = new PsiJavaCodeReferenceElement[1];
						result[0] = extendRefs[0];
					}
				}
			}
		}
		catch (Throwable erExc)
		{
			Logger.error(erExc);
		}
		return result;
	}

	public PsiJavaCodeReferenceElement[] getInterfaceReferences(PsiClass lampClass)
	{
		PsiJavaCodeReferenceElement[] result = null;
		try
		{
			// Interfaces give null here because their supertypes sit in the extends list; for a
			// class the implements list's references are returned as given.
			if (!lampClass.isInterface())
			{
				PsiReferenceList implementList = lampClass.getImplementsList();
				if (implementList != null)
					result = implementList.getReferenceElements();
			}
		}
		catch (Throwable erExc)
		{
			Logger.error(erExc);
		}
		return result;
	}

	public void addReferences(PsiReferenceList psiRefList, Namespace namespace,
			ImportHelper importHelper)
	{
		if ((psiRefList != null) && (namespace != null))
		{
			try
			{
				// The old references go first (any parentheses stay), so the list ends up holding
				// exactly the namespace's attributes in array order instead of gaining them on top
				// of the old ones.
				deleteElementsExceptParens(psiRefList.getReferenceElements());
				DataTypeSynch[] attributes = namespace.getAttributeArray();
				// A namespace with no attributes leaves the list emptied.
				if ((attributes != null) && (attributes.length > 0))
				{
					int numAttributes = attributes.length;
					PsiElementFactory elementFactory = IdeBridge.getInstance()
									.getElementFactory2(psiRefList.getManager());
					for (int ii = 0; ii < numAttributes; ++ii)
					{
						String attrTypeName = attributes[ii].getQualifiedName();
						// Each reference is built from the attribute's fully qualified name and
						// resolved in the project scope of the first open project that IdeUtils
						// reports.
						PsiJavaCodeReferenceElement newRef = elementFactory
								.createFQClassNameReferenceElement(attrTypeName, GlobalSearchScope
								.projectScope(IdeUtils.getInstance().getFirstOpenProject()));
						psiRefList.add(newRef);
					}
				}
			}
			catch (Exception erExc)
			{
				Logger.error(erExc);
			}
		}
	}

	public void bindReferences(PsiReferenceList psiRefList, Namespace namespace,
			ImportHelper importHelper)
	{
		if ((psiRefList != null) && (namespace != null))
		{
			try
			{
				DataTypeSynch[] attributes = namespace.getAttributeArray();
				if ((attributes != null) && (attributes.length > 0))
				{
					int numAttributes = attributes.length;
					for (int ii = 0; ii < numAttributes; ++ii)
					{
						// Registers each attribute's import name with importHelper against the
						// file that holds the list; the list itself is not changed.
						String attrTypeName = attributes[ii].getImportName();
						importHelper.addImport(psiRefList.getContainingFile(), attrTypeName,
								attributes[ii]);
					}
				}
			}
			catch (Exception erExc)
			{
				Logger.error(erExc);
			}
		}
	}

	public void bindMembers(PsiClass lampClass, Namespace namespace, ImportHelper importHelper)
	{
		if ((lampClass != null) && (namespace != null))
		{
			try
			{
				NamespaceSynch[] operations = namespace.getOperationArray();
				if ((operations != null) && (operations.length > 0))
				{
					int numOperations = operations.length;
					for (int ii = 0; ii < numOperations; ++ii)
					{
						// Modifier.isInterface tests the interface bit of the namespace's flag
						// index, so for any other namespace the loop stops after importing the
						// first operation into the class's file.
						String operationName = operations[ii].getImportName();
						importHelper.addImport(lampClass.getContainingFile(), operationName,
								operations[ii]);

						// only interfaces may have more than one entry
						if (!Modifier.isInterface(namespace.getFlagIndex()))
							break;
					}
				}
			}
			catch (Exception erExc)
			{
				Logger.error(erExc);
			}
		}
	}

	public void addExtendsReferences(PsiClass lampClass, Namespace namespace,
			ImportHelper importHelper)
	{
		if ((lampClass != null) && (namespace != null))
		{
			try
			{
				// The extends list is cleared and then fetched again from lampClass for each add;
				// a namespace without the interface bit adds only its first operation, so a class
				// ends with one superclass reference.
				deleteElementsExceptParens(lampClass.getExtendsList().getReferenceElements());
				NamespaceSynch[] operations = namespace.getOperationArray();
				if ((operations != null) && (operations.length > 0))
				{
					int numOperations = operations.length;
					PsiElementFactory elementFactory = IdeBridge.getInstance()
									.getElementFactory2(lampClass.getManager());
					for (int ii = 0; ii < numOperations; ++ii)
					{
						String operationTypeName = operations[ii].getQualifiedName();
						PsiJavaCodeReferenceElement newRef = elementFactory
								.createFQClassNameReferenceElement(operationTypeName, GlobalSearchScope
								.projectScope(IdeUtils.getInstance().getFirstOpenProject()));
						lampClass.getExtendsList().add(newRef);

						// only interfaces may extend more than one type
						if (!Modifier.isInterface(namespace.getFlagIndex()))
							break;
					}
				}
			}
			catch (Exception erExc)
			{
				Logger.error(erExc);
			}
		}
	}

	public String getClassFilePath(PsiClass cls)
	{
		return cls.getContainingFile().getVirtualFile().getPath();
	}

	public String getFilePath(PsiJavaFile javaFile)
	{
		return javaFile.getVirtualFile().getPath();
	}

	public String getClassFileText(PsiClass lampClass)
	{
		return lampClass.getContainingFile().getText();
	}

	/**
	 * Inserts the element before or after the anchor element. If no anchor is passed the psiElement is inserted at the end of the parent element.
	 * 
	 * @throws IncorrectOperationException
	 */
	public PsiElement insertElement(PsiElement parentElement, PsiElement psiElement,
			PsiElement anchor, boolean insertBefore) throws IncorrectOperationException
	{
		// The PSI add calls return the element actually placed in the tree, which may be a copy of
		// psiElement, so callers should keep the returned element.
		PsiElement result;
		if (anchor != null)
			result = (insertBefore ? parentElement.addBefore(psiElement, anchor)
							: parentElement.addAfter(psiElement, anchor));
		else
			result = parentElement.add(psiElement);
		return result;
	}

	public String[] getParameterTypeNames(PsiMethod a_method)
	{
		// Collects type text as written in the source, such as "String[]" or "List<T>", not
		// canonical names; a method without a parameter list gives an empty array.
		PsiParameter[] parms = getParameters(a_method);
		int numParms = ((parms != null) ? parms.length : 0);
		String[] result = new String[numParms];
		for (int i = 0; i < numParms; i++)
			result[i] = parms[i].getTypeElement().getText();
		return result;
	}

	public PsiParameter[] getParameters(PsiMethod a_method)
	{
		PsiParameter[] result = null;
		PsiParameterList parmList = a_method.getParameterList();
		if (parmList != null)
			result = parmList.getParameters();
		return result;
	}

	public String[] getInnerClassNames(PsiClass parentClass)
	{
		String[] result = null;
		try
		{
			// Returns simple names, an empty array when there are no inner classes, or null if the
			// lookup throws.
			PsiClass[] innerClasses = parentClass.getInnerClasses();
			int N = ((innerClasses != null) ? innerClasses.length : 0);
			result = new String[N];
			for (int ii = 0; ii < N; ++ii)
				result[ii] = innerClasses[ii].getName();
		}
		catch (Throwable erExc)
		{
			Logger.error(erExc);
		}
		return result;
	}

	public String[] getClassNames(PsiPackage pkg)
	{
		String[] result = null;
		try
		{
			// Lists only writable classes, because the one-argument getPackageClasses passes
			// writableOnly = true; a package with no classes gives an empty array.
			PsiClass[] classes = getPackageClasses(pkg);
			int N = ((classes != null) ? classes.length : 0);
			result = new String[N];
			for (int ii = 0; ii < N; ++ii)
				result[ii] = classes[ii].getName();
		}
		catch (Throwable erExc)
		{
			Logger.error(erExc);
		}
		return result;
	}

	public PsiElement[] filterRedundantElements(PsiElement[] elements)
	{
		// elements must not be null. Removal happens in place on this copy, so each check sees the
		// removals made before it; a non-package element is dropped when any ancestor reached
		// through getParent() is still in the set, e.g. a method chosen together with its class
		// leaves only the class.
		Vector resultSet = new Vector();
		int N = elements.length;
		for (int ii = 0; ii < N; ++ii)
			resultSet.add(elements[ii]);
		for (int ii = 0; ii < N; ++ii)
		{
			PsiElement element = elements[ii];
			if (element instanceof PsiPackage)
			{
				PsiPackage pkg = (PsiPackage) element;
				// With two package objects of the same name, the first is removed because the
				// second covers it, and the second then stays because the first is gone.
				if (isCoveredByParent(pkg, resultSet))
					resultSet.remove(element);
				else if (isExcludedPackage(pkg.getQualifiedName()))
					resultSet.remove(element);
			}
			else
			{
				PsiElement parent = element.getParent();
				while (parent != null)
				{
					boolean isExcluded = false;
					if (parent instanceof PsiPackage)
					{
						PsiPackage pkg = (PsiPackage) parent;
						isExcluded = isExcludedPackage(pkg.getQualifiedName());
					}
					if ((resultSet.contains(parent)) || (isExcluded))
					{
						resultSet.remove(element);
						parent = null;
					}
					else
						parent = parent.getParent();
				}
			}
		}
		elements = new PsiElement[resultSet.size()];
		elements = (PsiElement[]) resultSet.toArray(elements);
		return elements;
	}

	private boolean isCoveredByParent(PsiPackage pkg, Vector resultSet)
	{
		boolean result = false;
		String pkgName = pkg.getQualifiedName();
		for (Iterator iterator = resultSet.iterator(); (!result) && (iterator.hasNext());)
		{
			Object elem = iterator.next();
			// This is an identity check only, so a different PsiPackage object with the same name
			// still counts as covering pkg.
			if (elem == pkg)
				continue;
			else if (elem instanceof PsiPackage)
			{
				PsiPackage elemPkg = (PsiPackage) elem;

				// Covered only by the root package, the same name, or a parent on a '.' boundary,
				// so "com.ab" is not treated as covered by "com.a".
				String elemName = elemPkg.getQualifiedName();
				if ((elemName.length() == 0) || (pkgName.equals(elemName))
								|| (pkgName.startsWith(elemName + ".")))
					result = true;
			}
		}
		return result;
	}

	public String[] getSubPackageNames(PsiPackage pkg, Project project)
	{
		String pkgName = pkg.getQualifiedName();
		// For the root package the prefix is empty and every source package matches; for "com.a"
		// the prefix "com.a." matches "com.a.b" but not "com.ab", and the package itself is kept
		// by the equals test.
		String matchPrefix = (pkgName.length() > 0) ? (pkgName + ".") : pkgName;
		Vector subPkgs = new Vector();
		try
		{
			PsiPackage[] srcPkgs = getSourcePackages(project);
			for (int ii = 0; ii < srcPkgs.length; ++ii)
			{
				PsiPackage subPkg = srcPkgs[ii];
				String subPkgName = subPkg.getQualifiedName();
				if (isExcludedPackage(subPkgName))
					continue;
				if ((subPkgName.equals(pkgName)) || (subPkgName.startsWith(matchPrefix)))
				{
					// Drops repeats by name.
					if (!subPkgs.contains(subPkgName))
						subPkgs.add(subPkgName);
				}
			}
		}
		catch (Throwable erExc)
		{
			Logger.error(erExc);
		}
		return (String[]) subPkgs.toArray(new String[subPkgs.size()]);
	}

	public String[] getChildPackageNames(String pkgName, Project project)
	{
		// Every descendant passes the check on the character after the prefix, so for "com" both
		// "com.a" and "com.a.b" are returned; only the root case (empty name) limits the result to
		// top-level names with no dot.
		int startIndex = pkgName.length();
		Vector childPkgNames = new Vector();
		try
		{
			PsiPackage[] srcPkgs = getSourcePackages(project);
			for (int ii = 0; ii < srcPkgs.length; ++ii)
			{
				PsiPackage subPkg = srcPkgs[ii];
				String subPkgName = subPkg.getQualifiedName();
				if (isExcludedPackage(subPkgName))
					continue;
				if (pkgName.length() == 0)
				{
					if ((subPkgName.length() > 0) && (subPkgName.lastIndexOf(".") < 0))
						childPkgNames.add(subPkgName);
				}
				else
				{
					if ((subPkgName.startsWith(pkgName)) && (subPkgName.length() > startIndex)
									&& (subPkgName.charAt(startIndex) == '.')
									&& (!childPkgNames.contains(subPkgName)))
						childPkgNames.add(subPkgName);
				}
			}
		}
		catch (Throwable erExc)
		{
			Logger.error(erExc);
		}
		return (String[]) childPkgNames.toArray(new String[childPkgNames.size()]);
	}

	public PsiPackage getContainingPackage( PsiClass psiClass)
	{
		// Walks up getParent() until it reaches a PsiPackage, and returns null when the chain ends
		// without one.
		PsiElement parent = psiClass.getParent();
		while ((parent != null) && (!(parent instanceof PsiPackage)))
			parent = parent.getParent();
		return (parent instanceof PsiPackage) ? ((PsiPackage) parent) : null;
	}

	public PsiPackage[] getSourcePackages( Project project)
	{
		Vector sourcePackages = new Vector();
		PsiManager.getInstance(project);
		// Each child of a valid, writable source-root directory is looked up as a top-level
		// package by its name, e.g. a folder "com" gives package "com"; packages with no writable
		// directory are skipped, and the rest are expanded through collectSubPackages.
		VirtualFile[] sourceRoots = ProjectRootManager.getInstance(project).getContentSourceRoots();
		int N = ((sourceRoots != null) ? sourceRoots.length : 0);
		if (N > 0)
		{
			for (int ii = 0; ii < N; ++ii)
			{
				VirtualFile srcRoot = sourceRoots[ii];
				if ((srcRoot.isValid()) && (srcRoot.isWritable()) && (srcRoot.isDirectory()))
				{
					VirtualFile[] files = srcRoot.getChildren();
					int N2 = ((files != null) ? files.length : 0);
					for (int jj = 0; jj < N2; ++jj)
					{
						PsiPackage pkg = IdeBridge.getInstance().findPackage2( project, files[jj]
										.getName());
						if (hasWritableDirectory(pkg))
						{ // ignore package if it is readonly
							if (pkg == null)
								Logger.log("can't find package: " + files[jj].getName());
							else if (!sourcePackages.contains(pkg))
							{
								sourcePackages.add(pkg);
								collectSubPackages(pkg, sourcePackages);
							}
						}
					}
				}
			}
		}
		// always include the root package
		PsiPackage rootPkg = IdeBridge.getInstance().findPackage2( project, "");
		// Added last unless already collected, so the returned array always contains the root
		// package.
		if (!sourcePackages.contains(rootPkg))
			sourcePackages.add(rootPkg);
		PsiPackage[] result = new PsiPackage[sourcePackages.size()];
		sourcePackages.toArray(result);
		return result;
	}

	private boolean hasWritableDirectory(PsiPackage pkg)
	{
		// True when at least one of the package's directories has a virtual file and is writable;
		// a null package, or an exception (logged), gives false.
		boolean result = false;
		if (pkg != null)
		{
			try
			{
				PsiDirectory[] pkgDirectories = pkg.getDirectories();
				int N = ((pkgDirectories != null) ? pkgDirectories.length : 0);
				for (int ii = 0; (ii < N) && (!result); ++ii)
				{
					PsiDirectory pkgDir = pkgDirectories[ii];
					result = ((pkgDir.getVirtualFile() != null) ? pkgDir.isWritable() : false);
				}
			}
			catch (Throwable erExc)
			{
				Logger.error(erExc);
			}
		}
		return result;
	}

	public PsiPackage[] getWritableSubPackages(PsiPackage parentPkg)
	{
		// Returns null when the parent has no subpackages or the lookup throws; otherwise returns
		// those with a writable directory, which may be none.
		PsiPackage[] result = null;
		try
		{
			PsiPackage[] pkgs = parentPkg.getSubPackages();
			int N = ((pkgs != null) ? pkgs.length : 0);
			if (N > 0)
			{
				Vector psiPackages = new Vector(N);
				for (int ii = 0; ii < N; ++ii)
				{
					PsiPackage pkg = pkgs[ii];
					if (hasWritableDirectory(pkg))
						psiPackages.add(pkg);
				}
				psiPackages.trimToSize();
				result = new PsiPackage[psiPackages.size()];
				psiPackages.toArray(result);
			}
		}
		catch (Throwable erExc)
		{
			Logger.error(erExc);
		}
		return result;
	}

	public PsiElement[] getPsiElements(DataContext dataContext)
	{
		// Takes the element array from the action context first and falls back to the current file
		// alone; returns null when neither data key is set.
		PsiElement[] elements = (PsiElement[]) dataContext
						.getData("psi.Element.array");
		if (elements == null)
		{
			PsiFile psiFile = (PsiFile) dataContext.getData("psi.File");
			if (psiFile != null)
			{
				elements = new PsiElement[1];
				elements[0] = psiFile;
			}
		}
		return elements;
	}

	/** Deletes the parameters from their list, leaving its parentheses. */
	public void removeParameters(com.intellij.psi.PsiParameter[] parameters)
	{
		deleteElementsExceptParens(parameters);
	}
}
