/*
 * Answers questions about the IDE's Java program structure for the rest of the app: it finds
 * packages and classes by name, filters out generated classes and read-only packages, and pulls
 * text pieces such as doc comments, reference lists, types, paths and method bodies out of PSI
 * elements. Name-based package queries go through getAllPackages, which walks writable source
 * roots, recurses into writable sub-packages and then adds the default package. Their results are
 * filtered through accepts, where true means the package is left out. Class lookup goes from
 * findClassByQualifiedName to findPackageGroup, which groups every package carrying the name, then
 * through findClassInPackages and findClassByPath down to nested classes. Many methods log
 * exceptions and return null rather than throwing.
 */
package app.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiCodeBlock;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiExpression;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiParameterList;
import com.intellij.psi.PsiReferenceList;
import com.intellij.psi.PsiTypeElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.javadoc.PsiDocComment;
import com.intellij.psi.javadoc.PsiDocTag;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import app.teldato.PackageNode;
import jaltator.ideaapi.IdeBridge;
import jaltator.ideaapi.ModifierService;
import app.util.Logger;
import app.filter.ExcludeList;
import app.codegen7.PackagePaths;

public class PsiUtil extends PackagePaths {

    /**
     * Single shared instance, built on the first getInstance call and never replaced afterwards.
     */
    private static PsiUtil s_instance;

    private PsiUtil() {}


    /**
     * Returns the shared instance, creating it lazily on the first call.
     */
    public static PsiUtil getInstance() {
        if(s_instance == null) {
            s_instance = new PsiUtil();
        }

        return s_instance;
    }


    /**
     * Reports whether the name is on the exclude list, so a true result means the package should
     * be left out; getSubPackageNames, findPackageGroup, getChildPackageNames and excludeElements
     * all treat it that way.
     */
    @Override
    public boolean accepts(String packageVar) {
        return(ExcludeList.isExcluded(packageVar));
    }


    /**
     * Resolves a class path relative to one package. The name is split on both '$' and '.', the
     * first token must be a non-generated top-level class of the package, and each later token
     * must be an inner class of the previous one. For "Outer$Inner" it finds Outer, then Inner
     * inside it. A miss at any level yields null, and an empty name yields null without any
     * search.
     */
    public PsiClass findClassByPath(String name, PsiPackage current) {
        PsiClass        target    = null;
        StringTokenizer tokenizer = new StringTokenizer(name, "$.");

        if(tokenizer.countTokens() > 0) {
            // top-level class first, then nested classes one token at a time
            target = findClassInPackage(tokenizer.nextToken(), current);

            while((target != null) && tokenizer.hasMoreTokens()) {
                target = findInnerClass(tokenizer.nextToken(), target);
            }
        }

        return(target);
    }


    /**
     * Tries the class path in each package of the group in order and returns the first hit; a null
     * group or a group without packages yields null.
     */
    public PsiClass findClassInPackages(String className, PackageNode fake) {
        PsiClass     found    = null;
        int          index    = 0;
        PsiPackage[] packages = null;

        if(fake != null) {
            packages = fake.getPackageArray();
        }

        int          count    = ((packages != null) ? packages.length : 0);
        PsiPackage   current  = null;

        while((found == null) && (index < count)) {
            current = packages[index];
            found   = findClassByPath(className, current);
            index++;
        }

        return(found);
    }


    /**
     * Returns doc comment text only when a doc comment is the first non-whitespace element of the
     * file, so a file that starts with a package line or a plain comment gives null; errors are
     * logged and also give null.
     */
    public String getFileHeaderComment(PsiFile psiFile) {
        String text    = null;
        PsiElement firstChild  = null;

        try {
            firstChild = psiFile.getFirstChild();

            while(firstChild instanceof PsiWhiteSpace) {
                firstChild = firstChild.getNextSibling();
            }

            if(firstChild instanceof PsiDocComment) {
                text = getDocCommentText(((PsiDocComment)(firstChild)));
            }
        }
        catch(Throwable ex) {
            Logger.error(ex);
        }

        return(text);
    }


    /**
     * Treats a class as generated when the doc comment heading its file contains a fixed quoted
     * marker phrase at a position after zero in the extracted text; a file with no leading doc
     * comment never counts as generated.
     */
    public boolean isGenerated(PsiClass targetClass) {
        boolean   found      = false;
        PsiFile   psiFile    = targetClass.getContainingFile();
        String    instanceVar       = getFileHeaderComment(psiFile);

        if(instanceVar != null) {
            // DO NOT MODIFY THIS FILE: generated code
            found = (instanceVar.indexOf("\"Visual Paradigm: DO NOT MODIFY THIS FILE!\"") > 0);
        }

        return(found);
    }


    /**
     * Same marker test as the class overload, applied directly to a file.
     */
    public boolean isGenerated(PsiFile psiFile) {
        boolean found    = false;
        String  instanceVar = getFileHeaderComment(psiFile);

        if(instanceVar != null) {
            // DO NOT MODIFY THIS FILE: generated code
            found = (instanceVar.indexOf("\"Visual Paradigm: DO NOT MODIFY THIS FILE!\"") > 0);
        }

        return(found);
    }


    /**
     * Collects the package's classes whose files are not marked generated, interfaces included, in
     * the order the package gives them. Returns null, not an empty array, when the package has no
     * classes or the lookup throws; findClassInPackage and getClassNames guard for that.
     */
    public PsiClass[] getNonGeneratedClasses(PsiPackage current) {
        PsiClass[]               classArray = null;

        try {
            PsiClass[] rawClasses = current.getClasses();  // include interfaces
            int          size    = ((rawClasses != null) ? rawClasses.length : 0);
            PsiClass     temp    = null;

            if(size > 0) {
                Vector      vector  = new Vector(size);
                int         index   = 0;

                while(index < size) {
                    temp = rawClasses[index];

                    if(isGenerated(temp) == false) {
                        vector.add(temp);
                    }

                    index++;
                }

                vector.trimToSize();
                classArray = new PsiClass[vector.size()];
                vector.toArray(classArray);
            }
        }
        catch(Throwable ex) {
            Logger.error(ex);
        }

        return(classArray);
    }


    /**
     * Keeps only the sub-packages that have at least one writable directory, in their original
     * order. It gives null for no sub-packages or on error, and an empty array when every
     * sub-package is read-only.
     */
    public PsiPackage[] getWritableSubPackages(PsiPackage current) {
        PsiPackage[] subPackages = null;

        try {
            PsiPackage[] rawPackages = current.getSubPackages();
            int          size        = ((rawPackages != null) ? rawPackages.length : 0);

            if(size > 0) {
                Vector      vector      = new Vector(size);
                PsiPackage  temp        = null;
                int         index       = 0;

                while(index < size) {
                    temp = rawPackages[index];

                    if(isWritable(temp)) {
                        vector.add(temp);
                    }

                    index++;
                }

                vector.trimToSize();
                subPackages = new PsiPackage[vector.size()];
                vector.toArray(subPackages);
            }
        }
        catch(Throwable ex) {
            Logger.error(ex);
        }

        return(subPackages);
    }


    /**
     * A package is writable when any of its directories has a virtual file and reports itself
     * writable; the loop stops at the first such directory. A null package, a package without
     * directories or a thrown exception gives false.
     */
    private boolean isWritable(PsiPackage current) {
        boolean isWritable = false;

        if(current != null) {
            try {
                PsiDirectory[] directories = current.getDirectories();
                int                size        = ((directories != null) ? directories.length : 0);
                int                index = 0;
                PsiDirectory       temp    = null;

                while((index < size) && (isWritable == false)) {
                    temp = directories[index];

                    if(temp.getVirtualFile() != null) {
                        isWritable = temp.isWritable();
                    }
                    else
                        isWritable = false;

                    index++;
                }
            }
            catch(Throwable ex) {
                Logger.error(ex);
            }
        }

        return(isWritable);
    }


    /**
     * Linear search by simple name over the package's non-generated classes, returning the first
     * match, so a generated class is never found here.
     */
    private PsiClass findClassInPackage(String name, PsiPackage rootPackage) {
        PsiClass   found        = null;
        int        index        = 0;
        PsiClass[] rawClasses   = getNonGeneratedClasses(rootPackage);
        int        size         = ((rawClasses != null) ? rawClasses.length : 0);
        PsiClass   temp         = null;

        while((index < size) && (found == null)) {
            temp = rawClasses[index];

            if(temp.getName().equals(name)) {
                found = temp;
            }

            index++;
        }

        return(found);
    }


    /**
     * Linear search by simple name over the direct inner classes only; the first match wins.
     */
    private PsiClass findInnerClass(String name, PsiClass outerClass) {
        PsiClass found = null;

        PsiClass[] rawClasses = outerClass.getInnerClasses();
        int        size       = ((rawClasses != null) ? rawClasses.length : 0);
        PsiClass   temp       = null;
        int        index      = 0;

        while((index < size) && (found == null)) {
            temp = rawClasses[index];

            if(temp.getName().equals(name)) {
                found = temp;
            }

            index++;
        }

        return(found);
    }



    /**
     * Finds a direct sub-package by simple name among the writable ones only. A read-only
     * sub-package with that name gives null, as does a null parent.
     */
    public PsiPackage findSubPackage(String name, PsiPackage parent) {
        PsiPackage   found    = null;

        if(parent != null) {
            PsiPackage    temp     = null;
            PsiPackage[]  subs     = getWritableSubPackages(parent);
            int          size     = ((subs != null) ? subs.length : 0);
            int          index    = 0;

            while((index < size) && (found == null)) {
                temp = subs[index];

                if(temp.getName().equals(name)) {
                    found = temp;
                }
                
                index++;
            }
        }

        return(found);
    }


    /**
     * Looks up a package by its fully qualified name through the IDE bridge; no writability or
     * exclusion filter applies here.
     */
    public PsiPackage findPackage(String namespaceName, Project current) {
        PsiPackage      namespace          = IdeBridge.getInstance().findPackage2(current, namespaceName);

        return(namespace);
    }


    /**
     * Builds the package list from each content source root that is valid, writable and a
     * directory. Every child of such a root is looked up as a top-level package by its name, and
     * each writable one is added along with its writable sub-packages, depth first. The contains
     * checks keep a package once even when several roots hold it. The default package is added
     * last and is not held to the writability rule, and the result is never null.
     */
    public PsiPackage[] getAllPackages(Project current) {
        PsiPackage[]    all         = null;
        Vector          allPackages = new Vector();
        // get base packages
        VirtualFile[] rootVirtualFiles    = ProjectRootManager.getInstance(current).getContentSourceRoots();
        int             size        = ((rootVirtualFiles != null) ? rootVirtualFiles.length : 0);
        int             index       = 0;
        VirtualFile     temp        = null;

        if(size > 0) {
            VirtualFile     children[]    = null;
            PsiPackage      root          = null;

            while(index < size) {
                temp = rootVirtualFiles[index];
                if(temp.isValid() && temp.isWritable() && temp.isDirectory()) {
                    children = temp.getChildren();

                    if(children != null) {
                        int numChild = children.length;
                        int ordinal  = 0;

                        while(ordinal < numChild) {
                            // The child's name is used as a qualified top-level name, so a plain
                            // file under the root is looked up too and is dropped when no writable
                            // package comes back.
                            root = IdeBridge.getInstance().findPackage2(current, children[ordinal].getName());

                            if(isWritable(root)) {
                                if(root == null) {
                                    Logger.debug("can't find package: " + children[ordinal].getName());
                                }
                                else {
                                    if(allPackages.contains(root) == false) {
                                        allPackages.add(root);
                                        collectSubPackages(root, allPackages);
                                    }
                                }
                            }
                            ordinal++;
                        }

                    }
                }

                index++;
            }
        }

        // The default package is looked up by the empty name and appended even when it is not
        // writable; a failure here only logs a warning and leaves the list as built from the
        // roots.
        try {
            PsiPackage  defaultPackage = IdeBridge.getInstance().findPackage2(current, "");

            if(allPackages.contains(defaultPackage) == false) {
                allPackages.add(defaultPackage);
            }
        }
        catch(Throwable ex) {
            Logger.printStack(ex);
            Logger.warn("can't get <default package>....");
        }

        all = new PsiPackage[allPackages.size()];
        allPackages.toArray(all);

        return(all);
    }


    /**
     * Depth-first walk that adds each writable sub-package and then its own subtree; the contains
     * check keeps a package already in the list from being walked again.
     */
    private void collectSubPackages(PsiPackage parent, Vector all) {
        PsiPackage[] subPackages = getWritableSubPackages(parent);
        int         size        = ((subPackages != null) ? subPackages.length : 0);
        PsiPackage  subPackage  = null;
        int         index       = 0;

        while(index < size) {
            subPackage = subPackages[index];

            if(subPackage == null) {
                Logger.debug("can't find package: " + subPackages[index].getName());
            }
            else {
                if(all.contains(subPackage) == false) {
                    all.add(subPackage);
                    collectSubPackages(subPackage, all);
                }
            }

            index++;
        }
    }


    /**
     * Delegates to the modifier service, which turns the modifier list into an int of flags.
     */
    public int getModifierFlags(PsiModifierList modifiers) {
        return(ModifierService.getInstance().getModifierFlags(modifiers));
    }


    public String getDocCommentText(PsiDocComment docComment) {
        String        text             = null;

        if(docComment != null) {
            StringBuffer  buffer           = new StringBuffer();
            PsiElement[]  descriptions     = docComment.getDescriptionElements();
            int          size             = ((descriptions != null) ? descriptions.length : 0);
            int          index            = 0;

            while(index < size) {
                buffer.append(descriptions[index].getText());
                index++;
            }

            PsiDocTag[]   psiTags          = docComment.getTags();
                  size             = ((psiTags != null) ? psiTags.length : 0);
                  index            = 0;
            String        tagText          = null;
            int           last = 0;

            while(index < size) {
                tagText = psiTags[index].getText();

                // remove last asterisk if it's the last character
                if(tagText.trim().endsWith("*")) {
                    last    = tagText.lastIndexOf("*");
                    tagText = tagText.substring(0, last) + tagText.substring(last + 1);
                }

                buffer.append(tagText);
                index++;
            }

            text = buffer.toString();
        }

        return(text);
    }


    /**
     * Joins the source text of each reference with ", ", so two entries give "A, B"; an empty list
     * gives null, not "".
     */
    public String getReferenceListText(PsiReferenceList referenceList) {
        String                     text                 = null;
        PsiJavaCodeReferenceElement[] references           = referenceList.getReferenceElements();
        int                           size                 = ((references != null) ? references.length : 0);
        int                           index                = 0;

        if(size > 0) {
            StringBuffer    buffer         = new StringBuffer();

            while(index < size) {
                buffer.append(references[index].getText());

                if((index + 1) < size) {
                    buffer.append(", ");
                }

                index++;
            }

            text = buffer.toString();
        }

        return(text);
    }


    /**
     * Source text of the field's initializer expression, or null when the field has none.
     */
    public String getFieldInitializerText(PsiField field) {
        String      text           = null;
        PsiExpression    initializer    = field.getInitializer();

        if(initializer != null) {
            text = initializer.getText();
        }

        return(text);
    }


    /**
     * For an interface every extended type is returned. For a class only the first reference is
     * kept, in a one-element array, since a class extends at most one type. A missing list, a
     * class with no extends clause or an error gives null.
     */
    public PsiJavaCodeReferenceElement[] getExtendsReferences(PsiClass wrapper) {
        PsiJavaCodeReferenceElement[] extendsReferences      = null;

        try {
            PsiReferenceList           extendsList            = wrapper.getExtendsList();

            if(extendsList != null) {
                if(wrapper.isInterface()) {
                    extendsReferences = extendsList.getReferenceElements();
                }
                else {
                    PsiJavaCodeReferenceElement[] refList = extendsList.getReferenceElements();
                    int                          count   = (refList != null) ? refList.length : 0;

                    if(count > 0) {
                        extendsReferences = new PsiJavaCodeReferenceElement[1];
                        extendsReferences[0] = refList[0];   // grab first one
                    }
                }
            }
        }
        catch(Throwable ex) {
            Logger.error(ex);
        }

        return(extendsReferences);
    }


    /**
     * An interface gives null, since it has no implements clause; for a class the list's
     * references are returned as the IDE reports them.
     */
    public PsiJavaCodeReferenceElement[] getImplementsReferences(PsiClass wrapper) {
        PsiJavaCodeReferenceElement[] references      = null;

        try {
            if(wrapper.isInterface() == false) {
                PsiReferenceList implementsList = wrapper.getImplementsList();

                if(implementsList != null) {
                    references = implementsList.getReferenceElements();
                }
            }
        }
        catch(Throwable ex) {
            Logger.error(ex);
        }

        return(references);
    }


    /**
     * File system of the project's own file, or null for a null project or a project without a
     * file.
     */
    public VirtualFileSystem getFileSystem(Project project) {
        VirtualFileSystem  sys            = null;

        if(project != null) {
            VirtualFile projectFile = IdeBridge.getInstance().getProjectFile(project);

            if(projectFile != null) {
                sys = projectFile.getFileSystem();
            }
        }

        return(sys);
    }


    /**
     * Full text of the file that holds the class, including any other classes declared in it.
     */
    public String getFileText(PsiClass target) {
        PsiFile  cFile      = target.getContainingFile();

        String fileText = cFile.getText();

        return(fileText);
    }


    /**
     * Gives one entry per parameter: the declared type text plus any brackets written after the
     * parameter name, so "int a[]" gives "int[]". A method without parameters gives an empty
     * array.
     */
    public String[] getParameterTypes(PsiMethod method) {
        PsiParameter[] parameters  = getParameters(method);
        int            count       = ((parameters != null) ? parameters.length : 0);
        String[]    paramTypes   = new String[count];
        int         index        = 0;

        while(index < count) {
            paramTypes[index] = getTypeWithBrackets(parameters[index].getTypeElement(), parameters[index].getNameIdentifier());

            index++;
        }

        return(paramTypes);
    }


    /**
     * Parameters straight from the list, or null when the method has no parameter list.
     */
    public PsiParameter[] getParameters(PsiMethod method) {
        PsiParameterList   parameterList   = method.getParameterList();

        PsiParameter[]     parameters      = ((parameterList != null) ? parameterList.getParameters() : null);

        return(parameters);
    }




    /**
     * Simple names of the direct inner classes, in order; an error gives null.
     */
    public String[] getInnerClassNames(PsiClass wrapper) {
        String[] rawnames = null;

        try {
            PsiClass[]     inners   = wrapper.getInnerClasses();
            int            count    = ((inners != null) ? inners.length : 0);
            int            index    = 0;

            rawnames = new String[count];

            while(index < count) {
                rawnames[index] = inners[index].getName();
                index++;
            }
        }
        catch(Throwable ex) {
            Logger.error(ex);
        }

        return(rawnames);
    }


    /**
     * Simple names of the package's non-generated classes; a package with none gives an empty
     * array, since a null from getNonGeneratedClasses counts as zero.
     */
    public String[] getClassNames(PsiPackage current) {
        String[] rawnames = null;

        try {
            PsiClass[]     classes  = getNonGeneratedClasses(current);
            int            count    = ((classes != null) ? classes.length : 0);

            rawnames = new String[count];

            int            index   = 0;

            while(index < count) {
                rawnames[index] = classes[index].getName();
                index++;
            }
        }
        catch(Throwable ex) {
            Logger.error(ex);
        }

        return(rawnames);
    }


    /**
     * Returns the given elements minus those covered by another entry or by an excluded package.
     * Packages, directories and Java files are reduced to a package, and they are dropped when a
     * different listed package has the same name or is an ancestor, or when the name is excluded.
     * Any other element is dropped when one of its parents is itself listed, or is a package or
     * directory whose package is excluded. Checks run against the shrinking list, and survivors
     * keep their input order.
     */
    public PsiElement[] excludeElements(PsiElement[] elements) {
        Vector        danger    = new Vector();
        int           size      = elements.length;
        int           index     = 0;
        PsiElement    element   = null;
        PsiPackage    pack      = null;
        PsiDirectory  directory = null;
        PsiJavaFile   jFile     = null;
        PsiElement    parent    = null;

        // The working copy starts with every element so that each entry can be tested against all
        // the others.
        while(index < size) {
            danger.add(elements[index]);
            index++;
        }

        index = 0;

        while(index < size) {
            element = elements[index];

            if(element instanceof PsiPackage) {
                pack = (PsiPackage)element;

                if(( isCoveredByAncestor(pack, danger) == true) || (accepts(pack.getQualifiedName()) == true)) {
                    danger.remove(element);
                }
            }
            else if(element instanceof PsiDirectory) {
                directory = (PsiDirectory)element;
                // Directories and Java files are judged by the package of the directory, so a file
                // inside a listed package is dropped.
                pack = IdeBridge.getInstance().getPackage2(directory);

                if( (isCoveredByAncestor(pack, danger) == true) || (accepts(pack.getQualifiedName()) == true)) {
                    danger.remove(element);
                }
            }
            else if(element instanceof PsiJavaFile) {
                jFile        = (PsiJavaFile)element;
                directory    = jFile.getParent();
                pack          = IdeBridge.getInstance().getPackage2(directory);

                if( (isCoveredByAncestor(pack, danger) == true) || (accepts(pack.getQualifiedName()) == true)) {
                   danger.remove(element);
                }
            }
            else {
                // Walks up from the parent. A hit removes the element and ends the walk; otherwise
                // the walk reaches the root and the element is kept.
                parent      = element.getParent();

                while(parent != null) {
                        boolean accepts = false;

                        if(parent instanceof PsiPackage) {
                            PsiPackage   pack1   = ((PsiPackage)(parent));
                            String       name    = pack1.getQualifiedName();

                            accepts = accepts(name);
                        }
                        else if(parent instanceof PsiDirectory) {
                            PsiPackage   pack2   = IdeBridge.getInstance().getPackage2((PsiDirectory)parent);

                            accepts = ((pack2 != null) && accepts(pack2.getQualifiedName()));
                        }

                        if( (danger.contains(parent) == true) || (accepts == true)) {
                            // once the element is removed, leave the loop
                            danger.remove(element);
                            parent = null;
                        }
                        else {
                            parent = parent.getParent();
                        }
                    }
            }

            index++;
        }

        PsiElement[] result = new PsiElement[danger.size()];
        danger.toArray(result);
        return(result);
    }


    /**
     * Ancestor test on qualified names, so "com.a.b" counts as covered by "com.a" but "com.ab" does
     * not, and the default package "" covers every package.
     */
    private boolean isCoveredByAncestor(PsiPackage pack, Vector existing) {
        boolean found        = false;
        String  rawpack      = pack.getQualifiedName();
        Iterator  iterator    = existing.iterator();
        Object    current     = null;
        String    ancestor    = null;
        PsiPackage packObj     = null;

        while((found == false) && (iterator.hasNext())) {
            current = iterator.next();

            // The package never covers itself, but another entry with the same qualified name
            // does. Of two such entries, the one checked first is dropped and the second survives,
            // because its twin is already gone.
            if(current != pack) {
                if(current instanceof PsiPackage) {
                    packObj     = (PsiPackage)current;
                    ancestor    = packObj.getQualifiedName();

                    if(rawpack.equals(ancestor) || (ancestor.length() == 0) || rawpack.startsWith(ancestor + ".")) {
                        found = true;
                    }
                }
            }
        }

        return(found);
    }


    /**
     * Qualified names of the package and all its descendants among the project's packages, with
     * excluded names left out and duplicates removed. The '.' in the prefix keeps "com.ab" out of
     * the result for "com.a". For the default package the prefix is empty, so every non-excluded
     * name matches.
     */
    public String[] getSubPackageNames(PsiPackage  namespace, Project project) {
        String         rawpackage  = namespace.getQualifiedName();
        String         prefix      = null;

        if(rawpackage.length() > 0) {
            prefix = rawpackage + ".";
        }
        else {
            prefix = rawpackage;
        }

        Vector         all         = new Vector();
        PsiPackage[]      packages = null;
        int            count    = 0;
        int            index    = 0;
        PsiPackage     temp         = null;
        String         name         = null;

        try {
            packages = getAllPackages(project);
            count    = ((packages != null) ? packages.length : 0);

            while(index < count) {
                temp = packages[index];
                name = temp.getQualifiedName();

                if(accepts(name) == false) {
                    if((name.equals(rawpackage)) || (name.startsWith(prefix))) {
                        if(all.contains(name) == false) {
                            all.add(name);
                        }
                    }
                }

                index++;
            }
        }
        catch(Throwable ex) {
            Logger.error(ex);
        }

        String[] rawnames = new String[all.size()];
        all.toArray(rawnames);
        return(rawnames);
    }


    /**
     * Gathers every project package whose qualified name equals the given one into a single node,
     * so that entries sharing a name are searched together. Returns null when none match or all
     * are excluded.
     */
    public PackageNode findPackageGroup(String namespaceName, Project project) {
        PackageNode tree            = null;
        PsiPackage[]  packages        = null;
        int            count           = 0;
        int            index           = 0;
        PsiPackage     temp            = null;
        String         packageName     = null;

        try {
            packages = getAllPackages(project);
            count    = ((packages != null) ? packages.length : 0);

            while(index < count) {
                temp        = packages[index];
                packageName = temp.getQualifiedName();

                if(accepts(packageName) == false) {
                    if(packageName.equals(namespaceName)) {
                        if(tree == null) {
                            tree = new PackageNode(namespaceName);
                        }

                        tree.addPackage(temp);
                    }
                }

                index++;
            }
        }
        catch(Throwable ex) {
            Logger.error(ex);
        }

        return(tree);
    }


    /**
     * Names below the given package, not counting the package itself. For the empty name only
     * top-level names without a dot are returned. For "a", every name starting with "a." is
     * returned at any depth, so "a.b" and "a.b.c" both appear while "ab" fails the character check
     * that follows the prefix.
     */
    public String[] getChildPackageNames(String namespaceName, Project current) {
        String         rawpackage  = namespaceName;
        int            length   = rawpackage.length();
        Vector         all         = new Vector();
        PsiPackage[]      packages    = null;
        int            index    = 0;
        PsiPackage     temp         = null;
        String         name         = null;

        try {
            packages = getAllPackages(current);

            while(index < packages.length) {
                temp = packages[index];
                name = temp.getQualifiedName();

                if(accepts(name) == false) {

                    if(namespaceName.length() == 0) {
                        if(name.length() > 0) {
                            if(name.lastIndexOf(".") < 0) {
                                all.add(name);
                            }
                        }
                    }
                    else {
                        if(name.startsWith(rawpackage) == true) {
                            if(name.length() > length) {
                                if(name.charAt(length) == '.') {
                                    if(all.contains(name) == false) {
                                        all.add(name);
                                    }
                                }
                            }
                        }
                    }
                }

                index++;
            }
        }
        catch(Throwable ex) {
            Logger.error(ex);
        }

        String[] rawnames = new String[all.size()];
        all.toArray(rawnames);
        return(rawnames);
    }


    /**
     * Splits at the last dot into package and simple name, so "a.b.C" gives package "a.b" and
     * class "C". With no dot, or only a leading one, the whole string is taken as a class name in
     * the default package. The class is then searched in every package sharing that name, skipping
     * generated classes.
     */
    public PsiClass findClassByQualifiedName(String qualifiedName, Project project) {
        int    pos          = qualifiedName.lastIndexOf(".");
        String packageName  = "";
        String className    = null;

        if(pos > 0) {
            packageName     = qualifiedName.substring(0, pos);
            className   = qualifiedName.substring(pos + 1);
        }
        else {
            className   = qualifiedName;
        }

        PackageNode facade      = findPackageGroup(packageName, project);
        PsiClass  foundClass  = findClassInPackages(className, facade);

        return(foundClass);
    }


    /**
     * Walks up from the class until a package or a Java file is met; from a file, the package of
     * its parent directory is used. Nested classes reach the file through their outer classes, and
     * the result is null when neither is found.
     */
    public PsiPackage getContainingPackage(PsiClass temp) {
        PsiPackage  aPackage      = null;
        PsiElement  grandParent   = temp.getParent();

        while(grandParent != null) {
            if(grandParent instanceof PsiPackage) {
                aPackage     = (PsiPackage)grandParent;
                grandParent  = null;
            }
            else if(grandParent instanceof PsiJavaFile) {
                PsiDirectory directory = (PsiDirectory)grandParent.getParent();
                PsiPackage   pack      = IdeBridge.getInstance().getPackage2(directory);

                aPackage     = pack;
                grandParent  = null;
            }
            else {
                grandParent = grandParent.getParent();
            }
        }

        return(aPackage);
    }


    /** A file the IDE does not let the sync write. */
    public boolean isReadOnly(PsiFile psiFile) {
        return(! psiFile.isWritable());
    }


    /**
     * Delegates to the inherited sameElements comparison.
     */
    public boolean hasSameNames(String[] leftNames, String[] rightNames) {
        boolean     matched      = sameElements(leftNames, rightNames);

        return(matched);
    }


    /**
     * Fully resolved type text of the element, or null when resolving throws.
     */
    public String getCanonicalTypeText(PsiTypeElement typeElement) {
        String    canonicalTypeText = null;

        try {
            canonicalTypeText = typeElement.getType().getCanonicalText();
        }
        catch(Throwable ex) {
            Logger.error(ex);
        }

        return(canonicalTypeText);
    }


    // collects the "[" and "]" tokens that follow a declared name
    private String getArrayBrackets(PsiIdentifier identifier) {
		// Scans the siblings to the right of the name and stops at the first ",", "=", ";", "{" or
		// ")", which end a declarator or parameter. Any other token, such as whitespace, is passed
		// over. For "int a[][] = x" the result is "[][]", and with no brackets it is "".
		PsiElement   sibling   = identifier.getNextSibling();
		StringBuffer buffer    = new StringBuffer();
		String       leaf      = null;
		boolean  stopFlag  = false;
		
        while(sibling != null) {
			leaf = sibling.getText().trim();

			if(",".equals(leaf)) {
				stopFlag = true;
			}
			else if("=".equals(leaf)) {
				stopFlag = true;
			}
			else if(";".equals(leaf)) {
				stopFlag = true;
			}
			else if("{".equals(leaf)) {
				stopFlag = true;
			}
			else if(")".equals(leaf)) {
				stopFlag = true;
			}
			else if("[".equals(leaf)) {
				buffer.append(leaf);
			}
			else if("]".equals(leaf)) {
				buffer.append(leaf);
			}

			if(stopFlag) {
				sibling = null;
			}
			else {
				sibling = sibling.getNextSibling();
			}
        }

		return(buffer.toString());
    }


    /**
     * Declared type text with the brackets after the name appended, so "String s[]" and "String[]
     * s" both give "String[]".
     */
    private String getTypeWithBrackets(PsiTypeElement typeElement, PsiIdentifier identifier) {
		String       typeText     = typeElement.getText();

		typeText     += getArrayBrackets(identifier);
        return(typeText);
    }


    /**
     * Cuts at the first "[]", so "int[][]" gives "int"; text without brackets, or text starting
     * with "[]", is returned whole.
     */
    public String getTypeWithoutBrackets(PsiTypeElement typeElement, PsiIdentifier identifier) {
		String typeText = getTypeWithBrackets(typeElement, identifier);
		int    pos      = typeText.indexOf("[]");

        if(pos > 0) {
			// cut arrays
			typeText = typeText.substring(0, pos);
        }

        return(typeText);
    }


    /**
     * Keeps the text from the first "[]" onward, so "int x[][]" gives "[][]"; null when the type
     * has no array part.
     */
    public String getArrayDimensionSuffix(PsiTypeElement typeElement, PsiIdentifier identifier) {
		String typeText = getTypeWithBrackets(typeElement, identifier);
		int    pos      = typeText.indexOf("[]");
		String suffix   = null;

        if(pos > 0) {
			// keep only the array part
			suffix = typeText.substring(pos);
        }

        return(suffix);
    }


    /**
     * Same cut as getTypeWithoutBrackets, but applied to the resolved canonical text, so "String[]
     * s" gives "java.lang.String".
     */
    public String getBaseCanonicalType(PsiTypeElement typeElement, PsiIdentifier identifier) {
		String canonicalType = getCanonicalTypeText(typeElement);

		canonicalType += getArrayBrackets(identifier);
		int    pos            = canonicalType.indexOf("[]");

        if(pos > 0) {
			// cut arrays
			canonicalType = canonicalType.substring(0, pos);
        }

        return(canonicalType);
    }


    /**
     * Path of the first directory only, so a package spread over several roots reports just that
     * one; a package without directories, or a first directory without a virtual file, gives null.
     */
    public String getPackagePath(PsiPackage current) {
        String        path              = null;
        PsiDirectory[] pDirectories      = current.getDirectories();

        if((pDirectories != null) && (pDirectories.length > 0)) {
            VirtualFile    dirVirtualFile   = pDirectories[0].getVirtualFile();
            path = ((dirVirtualFile != null) ? dirVirtualFile.getPath() : null);
        }

        return(path);
    }


    public String getFilePath(PsiClass target) {
        return(getPath(target.getContainingFile()));
    }


    public String getFilePath(PsiJavaFile owner) {
        return(getPath(owner));
    }


    /**
     * Shared by both getFilePath overloads; a null file or a file without a virtual file gives
     * null.
     */
    private String getPath(PsiFile aFile) {
        String      path       = null;
        VirtualFile fileVirtualFile  = null;

        if(aFile != null) {
            fileVirtualFile = aFile.getVirtualFile();
            path = ((fileVirtualFile != null) ? fileVirtualFile.getPath() : null);
        }

        return(path);
    }


    /**
     * Virtual file of the file containing the class, or null when the class has no containing
     * file.
     */
    public VirtualFile getVirtualFile2(PsiClass target) {
        VirtualFile  fileVirtualFile  = null;
        PsiFile      psiFile          = target.getContainingFile();

        if(psiFile != null) {
            fileVirtualFile = psiFile.getVirtualFile();
        }

        return(fileVirtualFile);
    }


    /**
     * Holds one entry per package directory, in directory order, each that directory's virtual
     * file; null when the package has no directories. PackageRootUpdater stores this array on its
     * package tree nodes.
     */
    public VirtualFile[] getVirtualFiles(PsiPackage namespace) {
        VirtualFile[]     directories   = null;
        PsiDirectory[] rawDirectories    = namespace.getDirectories();
        int               count           = (rawDirectories != null) ? rawDirectories.length : 0;

        if(count > 0) {
            Vector        all        = new Vector();
            int           index      = 0;
            PsiDirectory  temp       = null;

            while(index < count) {
                temp = rawDirectories[index];
                all.add(temp.getVirtualFile());
                index++;
            }

            directories = new VirtualFile[all.size()];
            all.toArray(directories);
        }

        return(directories);
    }


    /**
     * Builds the name from the class outward. Each enclosing class puts "$" and then its own name
     * in front, and the outermost class contributes its qualified name. For C inside B inside A in
     * package p, the steps are "C", "B$C", then "p.A$B$C". A top-level class yields just its
     * simple name, since its parent is not a class.
     */
    public String getQualifiedBinaryName(PsiClass psiClass) {
        // nested classes are joined with '$'
        StringBuffer  qualifiedName    = new StringBuffer();

        qualifiedName.append(psiClass.getName());

        PsiElement    parent    = psiClass.getParent();

        while(parent != null) {
            if(parent instanceof PsiClass) {
                qualifiedName.insert(0, '$');
                PsiElement     grandParent   = parent.getParent();

                if(grandParent instanceof PsiClass) {
                    qualifiedName.insert(0, ((PsiClass)parent).getName());
                }
                else {
                    qualifiedName.insert(0, ((PsiClass)parent).getQualifiedName());
                }

                parent = grandParent;
            }
            else {
                parent = null;
            }
        }

        Logger.debug("Qualified=" + qualifiedName.toString());

        return(qualifiedName.toString());
    }


    /**
     * Method body text with the outer braces removed: everything up to the first "{" and from the
     * last "}" on is cut, so "{ return 1; }" gives " return 1; ". A null method or a method
     * without a body gives null.
     */
    public String getBodyText(PsiMethod owner) {
        if(owner == null) {
            return(null);
        }

        PsiCodeBlock body  = owner.getBody();

        if(body != null) {
            String rawText = body.getText();

            if(rawText == null) {
                return(null);
            }

            StringBuffer buffer  = new StringBuffer(rawText);
            int firstPos  = buffer.indexOf("{");

            if(firstPos != -1) {
                buffer.delete(0, firstPos + 1);
            }

            int lastPos   = buffer.lastIndexOf("}");

            if((lastPos != -1)) {
                buffer.delete(lastPos, buffer.length());
            }

            return(buffer.toString());
        }
        else {
            return(null);
        }
    }
}
