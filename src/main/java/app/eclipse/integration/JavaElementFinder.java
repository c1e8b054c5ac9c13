/*
 * Locates Eclipse JDT elements (types, methods, fields, compilation units and package fragments)
 * that match elements of the app's own model (Namespace, CodeMethod, SyncableField), and builds
 * package and qualified names from model names. Qualified names are split by NameSplitter, and
 * usually only the last part is compared with JDT simple element names. Methods are matched by
 * name plus their parameter types, rendered readable with Signature.toString or
 * JdtUtil.toReadableSignature. Project lookups run from sourceRoots through findPackagesByName and
 * collectUnits to findUnitWithType, which writes the matched type into a one-slot array supplied
 * by the caller. Many lookups catch exceptions, log them and return null or -1.
 */
package app.eclipse.integration;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMImport;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;

import app.model15.JdtUtil;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SynchBase;
import app.model3.SyncableField;
import v.signature.NameSplitter;
import app.source.SyncUtils;
import app.util.Logger;

/**
 * Holds no state; every method is static and works only on its arguments.
 */
public class JavaElementFinder {
    
    /**
     * Splits the method's exception names at commas.
     */
    public static String[] splitByComma(final CodeMethod cc) {
        try {
            final String text = cc.getExceptionName();
            if (text == null) {
                return null;
            }
            // Tokens are not trimmed one by one, so "A, B" gives "A" and " B". StringTokenizer
            // skips empty tokens, so ",," gives none.
            String aText = text.trim();
            final StringTokenizer st = new StringTokenizer(aText, ",");
            final ArrayList<String> myNames = new ArrayList<String>();
            while (st.hasMoreElements()) {
                myNames.add(st.nextToken());
            }
            
            // An empty string or one made only of commas gives no tokens, and this is reported as
            // null rather than as an empty array.
            if (myNames.size() <= 0) {
                return null;
            }
            
            return myNames.toArray(new String[myNames.size()]);
        } catch (final Exception e) {
            Logger.error(e);
        }
        return null;
    }
    
    /**
     * Returns the first child of the DOM unit that is a type or an import, passing over other
     * children such as the package declaration; gives null for a null unit or when no such child
     * exists.
     */
    public static IDOMNode firstTypeOrImport(final IDOMCompilationUnit cu) {
        if (cu != null) {
            final Enumeration<IDOMNode> e = cu.getChildren();
            // The first child is tested on its own, then the loop continues on the same
            // enumeration, so each child is examined once and in order.
            final Object obj = e.hasMoreElements() ? e.nextElement() : null;
            if ((obj instanceof IDOMType) || (obj instanceof IDOMImport)) {
                return (IDOMNode) obj;
            }
            while (e.hasMoreElements()) {
                final Object obj2 = e.nextElement();
                if ((obj2 instanceof IDOMType) || (obj2 instanceof IDOMImport)) {
                    return (IDOMNode) obj2;
                }
            }
        }
        return null;
    }
    
    /**
     * Searches the types and their nested types for a type with the given name.
     */
    public static IType findTypeByName(final IType[] types, final String fqn) {
        try {
            if ((types != null) && (fqn != null)) {
                final int len = types.length;
                for (int i = 0; i < len; i++) {
                    final String name = types[i].getElementName();
                    // The search is depth-first: a type's own name is compared before its nested
                    // types are searched, and the first match in array order wins. getElementName
                    // gives a simple name, so fqn can only match when it holds no dots.
                    if (name.equals(fqn)) {
                        return types[i];
                    } else {
                        final IType res =
                                JavaElementFinder.findTypeByName(types[i].getTypes(), fqn);
                        if (res != null) {
                            return res;
                        }
                    }
                }
            }
            // This line is reached whenever nothing is returned, including an ordinary miss with
            // both arguments present.
            ErrorLog.log("FindUtil : findITypeByGoThroughAll s is null by name");
        } catch (final Exception e) {
            ErrorLog.log(e);
        }
        return null;
    }
    
    /**
     * Returns the nested type at the given member index, counting the
     * type's fields and methods before its nested types.
     */
    public static IType typeAtIndex(final IType type, final int index) {
        try {
            if ((type != null) && (index >= 0)) {
                // Member indices count fields first, then methods, then nested types. With 2
                // fields and 3 methods, index 5 gives the first nested type and index 6 the
                // second; lower indices, or indices past the last nested type, give null.
                int depth = 0;
                depth += (type.getFields() != null) ? type.getFields().length : 0;
                depth += (type.getMethods() != null) ? type.getMethods().length : 0;
                final IType[] nested = type.getTypes();
                final int len = nested.length;
                for (int i = 0; i < len; i++) {
                    if (depth == index) {
                        return nested[i];
                    } else {
                        depth++;
                    }
                }
            }
        } catch (final Exception e) {
            ErrorLog.log(e);
        }
        return null;
    }
    
    /**
     * Like findTypeByName, but the target is the last part of the namespace's split qualified
     * name, and the search goes depth-first through nested types.
     */
    public static IType findTypeByCodeClass(final IType[] types, final Namespace cc) {
        try {
            if ((types != null) && (cc != null)) {
                final String[] s =
                        NameSplitter.getInstance().split(cc.getQualifiedName());
                final int len = types.length;
                if ((s != null) && (s.length > 0)) {
                    for (int i = 0; i < len; i++) {
                        final String name = types[i].getElementName();
                        if (name.equals(s[s.length - 1])) {
                            return types[i];
                        } else {
                            final IType res =
                                    JavaElementFinder.findTypeByCodeClass(types[i].getTypes(), cc);
                            if (res != null) {
                                return res;
                            }
                        }
                    }
                } else {
                    ErrorLog.log("FindUtil : findITypeByGoThroughAll s is null by codeclass");
                }
            } else {
                // Each flag in the message is true when that argument is non-null.
                ErrorLog.log("FindUtil : types is null = " + (types != null) + ": cc: "
                        + (cc != null));
            }
        } catch (final Exception e) {
            ErrorLog.log(e);
        }
        return null;
    }
    
    /**
     * Searches only the direct nested types of type, without recursion, for the last part of cc's
     * split qualified name.
     */
    public static IType findNestedType(final IType type, final Namespace cc) {
        if ((type != null) && (cc != null)) {
            try {
                final IType[] types = type.getTypes();
                final String[] s =
                        NameSplitter.getInstance().split(cc.getQualifiedName());
                final int len = types.length;
                if ((s != null) && (s.length > 0)) {
                    for (int i = 0; i < len; i++) {
                        final String name = types[i].getElementName();
                        if (name.equals(s[s.length - 1])) {
                            return types[i];
                        }
                    }
                } else {
                    ErrorLog.log("FindUtil : findIType  1 s is null");
                }
            } catch (final Exception e) {
                ErrorLog.log(e);
            }
        }
        return null;
    }
    
    /**
     * Searches only the unit's top-level types for the last part of cc's split qualified name;
     * nested types are not visited.
     */
    public static IType findTypeInUnit(final ICompilationUnit unit, final Namespace cc) {
        try {
            if ((unit != null) && (cc != null)) {
                final IType[] types = unit.getTypes();
                final String[] s =
                        NameSplitter.getInstance().split(cc.getQualifiedName());
                final int len = types.length;
                if ((s != null) && (s.length > 0)) {
                    for (int i = 0; i < len; i++) {
                        final String name = types[i].getElementName();
                        if (name.equals(s[s.length - 1])) {
                            return types[i];
                        }
                    }
                } else {
                    ErrorLog.log("FindUtil : findIType 2 s is null");
                }
            }
        } catch (final Exception e) {
            ErrorLog.log(e);
        }
        return null;
    }
    
    private static boolean parametersMatch(final String[] names, final String[] types) {
        // Null and empty arrays count as the same, so any mix of them on both sides matches.
        // Otherwise both arrays must be present and the same length, and each name must equal the
        // readable form of its signature, for example "String" for "QString;" or "int" for "I".
        if (((names == null) || (names.length == 0)) && ((types == null) || (types.length == 0))) {
            return true;
        }
        
        if ((names == null) || (types == null)) {
            return false;
        }
        
        if (names.length != types.length) {
            return false;
        }
        
        final int len = names.length;
        for (int i = 0; i < len; i++) {
            // Compared with the readable form of the JDT signature.
            if (!names[i].equals(Signature.toString(types[i]))) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Compares the names with the readable form of the type signatures.
     */
    private static boolean parameterTypesMatch(final String[] names, final String[] types) {
        // A null array counts as length zero, so null against an empty array matches, and any
        // length difference returns false before elements are compared.
        int len = 0;
        if (names == null) {
            len = 0;
        } else {
            len = names.length;
        }
        
        int len2 = 0;
        if (types == null) {
            len2 = 0;
        } else {
            len2 = types.length;
        }
        
        if (len != len2) {
            return false;
        }
        
        for (int i = 0; i < len; i++) {
            if (!names[i].equals(Signature.toString(types[i]))) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Gives a copy without the first element, and an empty array for inputs of length 0 or 1. The
     * method lookups use it to drop the method name from the splitMethod result and keep the
     * parameter type names, so [foo, int, String] becomes [int, String].
     */
    private static String[] dropFirst(final String[] s) {
        if (s.length > 1) {
            final String[] x = new String[s.length - 1];
            final int len = s.length;
            int checkIndex = 0;
            for (int i = 0; i < len; i++) {
                if (i == 0) {
                    continue;
                }
                x[checkIndex] = s[i];
                checkIndex++;
            }
            return x;
        }
        return new String[]{};
    }
    
    /**
     * Returns the first method of type whose name equals the first part of cm's split qualified
     * name and whose parameter types match the remaining parts, so overloads with different
     * parameters are told apart.
     */
    public static IMethod findMethod(final IType type, final CodeMethod cm) {
        try {
            final IMethod[] methods = type.getMethods();
            final String[] s =
                    NameSplitter.getInstance().splitMethod(cm.getQualifiedName());
            
            final int len = methods.length;
            final String[] typenames = JavaElementFinder.dropFirst(s);
            
            if ((s != null) && (s.length > 0)) {
                for (int i = 0; i < len; i++) {
                    final String name = methods[i].getElementName();
                    // The name is compared with the first split segment, and the parameters are
                    // compared in readable form.
                    if (name.equals(s[0])) {
                        if (JavaElementFinder.parametersMatch(typenames,
                                methods[i].getParameterTypes())) {
                            return methods[i];
                        }
                    }
                }
            } else {
                Logger.debug("FindUtil : findIMethod 2 s is null");
            }
        } catch (final Exception e) {
            // Failures are logged at debug level here, while the type and field lookups use
            // ErrorLog.
            Logger.debug(e);
        }
        return null;
    }
    
    /**
     * Matches as findMethod does, but first logs each candidate's name, the expected parameter
     * names and the candidate's raw JDT signatures. The comparison is done with
     * parameterTypesMatch.
     */
    public static IMethod findMethodVerbose(final IType type, final CodeMethod cc) {
        try {
            final IMethod[] methods = type.getMethods();
            final String[] s =
                    NameSplitter.getInstance().splitMethod(cc.getQualifiedName());
            
            final int len = methods.length;
            final String[] typeNames = JavaElementFinder.dropFirst(s);
            if ((s != null) && (s.length > 0)) {
                for (int i = 0; i < len; i++) {
                    Logger.debug(">> find method: " + methods[i].getElementName() + ", "
                            + s[0]);
                    // The expected names come from the model method and are the same for every
                    // candidate; only the JDT signatures change per iteration.
                    final String[] parameterNames = typeNames;
                    final int size = parameterNames == null ? 0 : parameterNames.length;
                    Logger.debug("parameter count: " + size);
                    for (int h = 0; h < size; h++) {
                        Logger.debug(parameterNames[h]);
                    }
                    final String[] parameterSigs = methods[i].getParameterTypes();
                    final int size2 = parameterSigs == null ? 0 : parameterSigs.length;
                    Logger.debug("parameter count: " + size2);
                    for (int h = 0; h < size2; h++) {
                        Logger.debug(parameterSigs[h]);
                    }
                    if (methods[i].getElementName().equals(s[0])) {
                        if (JavaElementFinder.parameterTypesMatch(typeNames,
                                methods[i].getParameterTypes())) {
                            return methods[i];
                        }
                    }
                }
            } else {
                Logger.debug("FindUtil : findIMethod 2 s is null");
            }
        } catch (final Exception e) {
            Logger.debug(e);
        }
        return null;
    }
    
    /**
     * Compares sf's qualified name with the simple names of type's own fields and returns the
     * first equal one; inherited and nested-type fields are not searched.
     */
    public static IField findField(final IType type, final SyncableField sf) {
        try {
            final IField[] fields = type.getFields();
            final String text = sf.getQualifiedName();
            final int len = fields.length;
            if (text != null) {
                for (int i = 0; i < len; i++) {
                    if (fields[i].getElementName().equals(text)) {
                        return fields[i];
                    }
                }
            } else {
                ErrorLog
                        .log("toArrayForMethodSignature goterror in findIField (findutil)");
            }
        } catch (final Exception e) {
            ErrorLog.log(e);
        }
        return null;
    }
    
    /**
     * Joins all but the last part of the split name with dots.
     */
    public static String packageOf(final String fqn) {
        final String[] s = NameSplitter.getInstance().split(fqn);
        String ressig = "";
        // A name that splits into a single part gives "". If the split gives [a, b, C], the loop
        // joins only a and b, giving "a.b".
        if (s.length > 1) {
            for (int z = 0; z < (s.length - 1); z++) {
                ressig += s[z];
                if (z != (s.length - 2)) {
                    ressig += ".";
                }
            }
        }
        return ressig;
    }
    
    /**
     * Joins every split part of the namespace's qualified name with dots, so parts [a, b] give
     * "a.b" and no parts give "".
     */
    public static String qualifiedName(final Namespace2 ns) {
        final String[] s = NameSplitter.getInstance().split(ns.getQualifiedName());
        if (s.length == 0) {
            return "";
        }
        String ressig = "";
        final int len = s.length;
        for (int i = 0; i < len; i++) {
            final String label = s[i];
            ressig += label;
            if (i != (len - 1)) {
                ressig += ".";
            }
        }
        return ressig;
    }
    
    /**
     * Joins every part except the last, like packageOf but starting from a Namespace; a single
     * part gives "", and parts [a, b, C] give "a.b".
     */
    public static String packageName(final Namespace ns) {
        final String[] s = NameSplitter.getInstance().split(ns.getQualifiedName());
        if (s.length == 1) {
            return "";
        }
        String ressig = "";
        final int max = s.length - 1;
        for (int z = 0; z < max; z++) {
            ressig += s[z];
            if (z != (max - 1)) {
                ressig += ".";
            }
        }
        return ressig;
    }
    
    /**
     * Walks up getParentElement until the parent is a Namespace2 and returns the Namespace just
     * below it. It returns null when cc is null or when it meets a parent that is neither kind.
     * The Namespace2 test comes first, so a parent that is both kinds stops the walk.
     */
    public static Namespace outermostClass(final Namespace cc) {
        if (cc != null) {
            final ModelElement2 ne = cc.getParentElement();
            if (ne instanceof Namespace2) {
                return cc;
            }
            if (ne instanceof Namespace) {
                return JavaElementFinder.outermostClass((Namespace) ne);
            }
        }
        return null;
    }
    
    /**
     * Makes the same walk as outermostClass, but follows getOwnerElement instead of
     * getParentElement.
     */
    public static Namespace rootClass(final Namespace cc) {
        if (cc != null) {
            final ModelElement2 ne = cc.getOwnerElement();
            if (ne instanceof Namespace2) {
                return cc;
            }
            if (ne instanceof Namespace) {
                return JavaElementFinder.rootClass((Namespace) ne);
            }
        }
        return null;
    }
    
    /**
     * Follows getOwnerElement up through Namespace owners and returns the first Namespace2 owner
     * itself, not the class below it.
     */
    public static Namespace2 rootPackage(final Namespace cc) {
        if (cc != null) {
            final ModelElement2 ne = cc.getOwnerElement();
            if (ne instanceof Namespace2) {
                return (Namespace2) ne;
            }
            if (ne instanceof Namespace) {
                return JavaElementFinder.rootPackage((Namespace) ne);
            }
        }
        return null;
    }
    
    /**
     * Makes the same walk as rootPackage, but returns that owner's label.
     */
    public static String rootPackageName(final Namespace cc) {
        if (cc != null) {
            final ModelElement2 ne = cc.getOwnerElement();
            if (ne instanceof Namespace2) {
                return ((Namespace2) ne).getLabel();
            }
            if (ne instanceof Namespace) {
                return JavaElementFinder.rootPackageName((Namespace) ne);
            }
        }
        return null;
    }
    
    /**
     * Collects each parameter's type in order; null or empty input gives null rather than an empty
     * array.
     */
    public static SynchBase[] extractTypeArray(final Parameter2[] codeparams) {
        if ((codeparams != null) && (codeparams.length > 0)) {
            SynchBase[] types = new SynchBase[codeparams.length];
            final int max = types.length;
            for (int i = 0; i < max; i++) {
                types[i] = codeparams[i].getType();
            }
            return types;
        }
        return null;
    }
    
    /**
     * Collects each element's name in order; null or empty input gives null.
     */
    public static String[] namesOf(final ModelElement2[] parameters) {
        if ((parameters != null) && (parameters.length > 0)) {
            final String[] res = new String[parameters.length];
            for (int i = 0; i < res.length; i++) {
                res[i] = parameters[i].getName();
            }
            return res;
        }
        return null;
    }
    
    /**
     * Pairs types[i] with params[i], so params must be at least as long as types. Each entry is
     * the type's UML name passed to NameUtil.appendSuffix together with that parameter's
     * documentation.
     */
    public static String[] signaturesOf(final SynchBase[] types, final Parameter2[] params) {
        if ((types != null) && (types.length > 0)) {
            final String[] res = new String[types.length];
            for (int i = 0; i < res.length; i++) {
                res[i] = NameUtil.appendSuffix(types[i].getUmlName(), params[i].getDocumentation());
            }
            return res;
        }
        return null;
    }
    
    /**
     * Gives the UML name of each type in order; null or empty input gives null.
     */
    public static String[] fullNames(final SynchBase[] types) {
        if ((types != null) && (types.length > 0)) {
            final String[] res = new String[types.length];
            for (int i = 0; i < res.length; i++) {
                res[i] = types[i].getUmlName();
            }
            return res;
        }
        return null;
    }
    
    /**
     * Gives the IDE name of each type in order; null or empty input gives null.
     */
    public static String[] shortNames(final SynchBase[] types) {
        if ((types != null) && (types.length > 0)) {
            final String[] res = new String[types.length];
            for (int i = 0; i < res.length; i++) {
                res[i] = types[i].getIdeName();
            }
            return res;
        }
        return null;
    }
    
    /**
     * Passes a one-slot array that is thrown away, so the matched type is not returned.
     */
    public static ICompilationUnit findUnit(final ICompilationUnit[] units,
            final String className, final String packageName) {
        return JavaElementFinder.findUnitWithType(units, className, packageName,
                new IType[1]);
    }
    
    /**
     * Finds the unit in the given package that declares the class; the
     * matching type is stored in arrobj[0].
     */
    public static ICompilationUnit findUnitWithType(final ICompilationUnit[] units,
            final String className, final String packageName, final IType[] arrobj) {
        try {
            // Null or empty units, or a null or empty class name, skip the search and return null.
            if ((units != null) && (units.length > 0) && (className != null)
                    && !className.equals("")) {
                final int max = units.length;
                for (int i = 0; i < max; i++) {
                    // Each unit is tried in its own try block, so a unit whose types cannot be
                    // read is logged and skipped while the search goes on.
                    try {
                        final ICompilationUnit icu = units[i];
                        final IType[] it2 = icu.getTypes();
                        final IJavaElement jelem = icu.getParent();
                        // Units whose parent is not a package fragment are ignored.
                        final IPackageFragment pf =
                                ((jelem != null) && (jelem instanceof IPackageFragment)) ? ((IPackageFragment) jelem)
                                        : null;
                        if (pf != null) {
                            final int maximed = it2.length;
                            for (int j = 0; j < maximed; j++) {
                                final IType itype = it2[j];
                                // The type name is tested before the package name, so arrobj[0] is
                                // written on every name match, even when that unit's package
                                // differs and the search continues. The first unit in array order
                                // with both a matching type and a package named packageName is
                                // returned.
                                if (JavaElementFinder.matchesTypeName(itype, className, arrobj)) {
                                    if (pf.getElementName().equals(packageName)) {
                                        return icu;
                                    }
                                }
                            }
                        }
                    } catch (final Exception e) {
                        Logger.debug("know error " + e);
                    }
                }
            }
        } catch (final Exception e1) {
            Logger.debug(e1);
        }
        Logger.debug("findClassInCompilationUnit cannot find class");
        return null;
    }
    
    /**
     * Searches type and its nested types depth-first for className. On a match it stores that type
     * in arrobj[0] and returns true; errors are logged and count as no match.
     */
    private static boolean matchesTypeName(final IType type, final String className,
            final IType[] arrobj) {
        try {
            final String name = type.getElementName();
            if (name.equals(className)) {
                arrobj[0] = type;
                return true;
            }
            final IType[] children = type.getTypes();
            if (children != null) {
                final int max = children.length;
                for (int i = 0; i < max; i++) {
                    if (JavaElementFinder.matchesTypeName(children[i], className,
                            arrobj)) {
                        return true;
                    }
                }
            }
        } catch (final Exception e) {
            Logger.debug(e);
        }
        return false;
    }
    
    /**
     * Joins the compilation units of every fragment in order through ArrayUtil.addAll, keeping
     * duplicates; null or empty input gives null.
     */
    public static ICompilationUnit[] collectUnits(final IPackageFragment[] pf) {
        try {
            final ArrayUtil util = new ArrayUtil();
            if (pf != null && pf.length > 0) {
                for (final IPackageFragment aPf : pf) {
                    final ICompilationUnit[] icu = aPf.getCompilationUnits();
                    util.addAll(icu);
                }
            } else {
                return null;
            }
            final Object[] all = util.toArray();
            // The Vector's Object array is copied element by element, because it cannot be cast to
            // ICompilationUnit[] as a whole.
            final ICompilationUnit[] res = new ICompilationUnit[all.length];
            for (int j = 0; j < all.length; j++) {
                res[j] = (ICompilationUnit) all[j];
            }
            return res;
        } catch (final Exception e) {
            ErrorLog.log(e);
        }
        return null;
    }
    
    /**
     * Looks the package name up only in the project's non-jar roots that have a resource.
     */
    public static IPackageFragment[] findPackages(final IJavaProject jp, final String packageName) {
        return findPackagesByName(JavaElementFinder.sourceRoots(jp), packageName);
    }
    
    /**
     * Joins the segments with dots, so [a, b, c] becomes "a.b.c", then delegates; an empty array
     * gives the empty name.
     */
    public static IPackageFragment[] findPackagesByParts(final IPackageFragmentRoot[] roots, final String[] segments) {
        String packageName = "";
        for (int i = 0; i < segments.length; i++) {
            final String part = segments[i];
            packageName += part;
            if (i < segments.length - 1) {
                packageName += ".";
            }
        }
        return findPackagesByName(roots, packageName);
    }
    
    /**
     * Returns the package fragments of that name whose folders exist on disk.
     */
    public static IPackageFragment[] findPackagesByName(final IPackageFragmentRoot[] roots, final String packageName) {
        if ((roots != null) && (packageName != null)) {
            final int max = roots.length;
            final ArrayUtil list = new ArrayUtil();
            for (int i = 0; i < max; i++) {
                final IPackageFragment pf = roots[i].getPackageFragment(packageName);
                // A fragment is kept only if it has a resource whose file-system location exists,
                // because getPackageFragment returns a handle even for a package that does not
                // exist.
                if ((pf != null)
                        && (pf.getResource() != null)
                        && pf.getResource().getLocation().toFile().exists()) {
                    // addIfAbsent drops equal fragments, so each distinct fragment appears once,
                    // in root order.
                    list.addIfAbsent(pf);
                }
            }
            final Object[] all = list.toArray();
            final IPackageFragment[] res = new IPackageFragment[all.length];
            for (int j = 0; j < res.length; j++) {
                res[j] = (IPackageFragment) all[j];
            }
            return res;
        } else {
            return null;
        }
    }
    
    /**
     * Returns the project's package fragment roots that are not jars and
     * have a resource.
     */
    public static IPackageFragmentRoot[] sourceRoots(final IJavaProject jp) {
        try {
            final IPackageFragmentRoot[] all = jp.getPackageFragmentRoots();
            final ArrayUtil list = new ArrayUtil();
            for (int i = 0; i < all.length; i++) {
                // Jar roots are excluded by their JDT internal class, and roots with no workspace
                // resource are excluded too.
                if ((all[i] instanceof JarPackageFragmentRoot) == false) {
                    if ((all[i].getResource() == null) == false) {
                        list.addIfAbsent(all[i]);
                    }
                }
            }
            final Object[] array = list.toArray();
            final IPackageFragmentRoot[] result = new IPackageFragmentRoot[array.length];
            for (int i = 0; i < array.length; i++) {
                result[i] = (IPackageFragmentRoot) array[i];
            }
            return result;
        } catch (final Exception ex) {
            ErrorLog.log(ex);
            return null;
        }
    }
    
    /**
     * Returns the index of the first field whose simple name equals sf's qualified name, or -1 if
     * there is none.
     */
    public static int fieldIndex(final IField[] fields, final SyncableField sf) {
        final String text = sf.getQualifiedName();
        final int len = fields.length;
        for (int i = 0; i < len; i++) {
            if (fields[i].getElementName().equals(text)) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Returns the index of the first type whose simple name equals the last part of cc's split
     * qualified name, or -1 if there is none.
     */
    public static int typeIndex(final IType[] types, final Namespace cc) {
        final String[] text = NameSplitter.getInstance().split(cc.getQualifiedName());
        final int len = types.length;
        for (int i = 0; i < len; i++) {
            if (types[i].getElementName().equals(text[text.length - 1])) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Returns the index of the method with the same name and parameter
     * types as cm, or -1.
     */
    public static int methodIndex(final IMethod[] methods, final CodeMethod cm) {
        try {
            // A null or empty qualified name is rebuilt first, because the method name is read
            // from the first part of its split.
            if ((cm.getQualifiedName() == null) || (cm.getQualifiedName().length() == 0)) {
                cm.updateQualifiedName();
            }
            final String[] qualifiedNameAndParameterNames =
                    NameSplitter.getInstance().splitMethod(cm.getQualifiedName());
            final int length = methods.length;
            for (int i = 0; i < length; i++) {
                if (methods[i].getElementName().equals(qualifiedNameAndParameterNames[0])) {
                    // The expected parameter type names come from SyncUtils.getPackageSegments(cm)
                    // and are compared with JdtUtil's readable form of each JDT parameter type
                    // signature.
                    final String[] pns = SyncUtils.getPackageSegments(cm);
                    
                    String[] arr = methods[i].getParameterNames();
                    String[] arr2 = methods[i].getParameterTypes();
    
                    // Empty arrays become null, so a method with no parameters matches a model
                    // method whose expected names are null.
                    if ((arr == null) || (arr.length == 0)) arr = null;
                    if ((arr2 == null) || (arr2.length == 0)) arr2 = null;
                    
                    // The parameter names decide whether parameters are present and how many there
                    // are, while the types decide equality. A candidate is skipped when only one
                    // side has parameters.
                    if ((pns == null) && (arr == null)) {
                        return i;
                    } else if ((pns != null) && (arr != null)) {
                        boolean match = pns.length == arr.length;
                        if (match) {
                            final int len = pns.length;
                            for (int j = 0; j < len; j++) {
                                final boolean m = pns[j].equals(JdtUtil.toReadableSignature(arr2[j]));
                                if (!m) {
                                    match = false;
                                    break;
                                }
                            }
                        }
                        if (match) {
                            return i;
                        }
                    }
                }
            }
        } catch (final Exception e) {
            ErrorLog.log(e);
        }
        return -1;
    }
    
    /**
     * Like methodIndex, but skips methods already in used and adds the
     * matched method to it.
     */
    public static int methodIndexUnused(final IMethod[] methods, final CodeMethod cm, final ArrayList<IMethod> used) {
        try {
            if ((cm.getQualifiedName() == null) || (cm.getQualifiedName().length() == 0)) {
                cm.updateQualifiedName();
            }
            final String[] fqn = NameSplitter.getInstance().splitMethod(cm.getQualifiedName());
            final int len = methods.length;
            for (int i = 0; i < len; i++) {
                if (methods[i].getElementName().equals(fqn[0])) {
                    // Methods already in used are skipped, so repeated calls for overloads with
                    // equal signatures map each model method to a different JDT method, in array
                    // order.
                    if (!used.contains(methods[i])) {
                        final String[] pns = SyncUtils.getPackageSegments(cm);
                        String[] arr = methods[i].getParameterNames();
                        String[] arr2 = methods[i].getParameterTypes();
                        if ((arr == null) || (arr.length == 0)) arr = null;
                        if ((arr2 == null) || (arr2.length == 0)) arr2 = null;
                        if ((pns == null) && (arr == null)) {
                            // The match is added to the caller's used list before returning, so
                            // later calls with the same list cannot return it again.
                            used.add(methods[i]);
                            return i;
                        } else if ((pns != null) && (arr != null)) {
                            boolean match = pns.length == arr.length;
                            if (match == true) {
                                final int len2 = pns.length;
                                for (int j = 0; j < len2; j++) {
                                    final boolean m = pns[j].equals(JdtUtil.toReadableSignature(arr2[j]));
                                    if (m == false) {
                                        match = false;
                                        break;
                                    }
                                }
                            }
                            if (match) {
                                used.add(methods[i]);
                                return i;
                            }
                        }
                    }
                }
            }
        } catch (final Exception e) {
            ErrorLog.log(e);
        }
        return -1;
    }
}
