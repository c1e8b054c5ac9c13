/*
 * Reconciles a model tree of packages, classes, fields, methods and parameters with the classes
 * the IDE holds for the project, using each element's state character. An element in state 'c'
 * whose IDE counterpart is found is set to 'u', committed and then reconciled further. An element
 * in state 'u' whose counterpart is missing goes to markRemoved; otherwise its children are
 * reconciled. Elements in other states are skipped. The public sync*Node methods resolve owners by
 * qualified node name, while the private helpers pass the resolved PsiClass or PsiMethod down. The
 * private *Differs methods compare one model element with its PSI counterpart, check by check.
 */
package app.teldato;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiParameterList;
import com.intellij.psi.PsiReferenceList;
import com.intellij.psi.PsiTypeElement;
import com.intellij.psi.javadoc.PsiDocComment;

import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import app.model3.AttributeSynch;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.ModelElement2;
import app.model3.NamespaceSynch;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SynchBase;
import app.model3.SyncableField;
import v.signature.NameSplitter;
import app.base3.AbstractTreeBuilder;
import app.psi.PsiModelSynchronizer;
import app.psi.PsiUtil;
import app.flags.BitFlags;
import app.util.Logger;

public class ModelSyncer extends AbstractTreeBuilder {
    /**
     * Shared PsiUtil singleton that performs every PSI lookup made by this class.
     */
    private PsiUtil helper;
    private Project project;
    /**
     * A null project is only logged, so every later lookup receives a null project.
     */
    public ModelSyncer(Project ideProject, DefaultRoot root) {
        super(root);
        this.project = ideProject;
        this.helper = PsiUtil.getInstance();
        if (project == null) {
            Logger.warn("Project is NULL...");
        }
    }

    /**
     * True when PsiModelSynchronizer reports the package's name as already taken in the project.
     */
    @Override
    public boolean canSyncPackage(Namespace2 nms) {
        PsiModelSynchronizer sync = PsiModelSynchronizer.getInstance();
        return sync.isPackageNameTaken(nms, project);
    }

    /**
     * True when PsiModelSynchronizer reports the class's name as already taken in the project.
     */
    @Override
    public boolean canSyncClass(Namespace nms) {
        PsiModelSynchronizer sync = PsiModelSynchronizer.getInstance();
        return sync.isClassNameTaken(nms, project);
    }

    /**
     * Left empty, so the root itself is never reconciled; syncPackageNode also skips a
     * DefaultRoot.
     */
    @Override
    public void syncRoot(DefaultRoot root) {
    }

    /**
     * Makes two passes over the package's children: first the child packages, each through
     * syncPackageNode, then the classes. Each pass keeps only the first child of a given node
     * name.
     */
    private void syncPackage(Namespace2 nms, PackageNode pack) {
        Namespace2[] nmsaSpaces = nms.getChildPackageArray();
        int iMax = (nmsaSpaces != null) ? nmsaSpaces.length : 0;
        // Holds the node names seen in this pass. With two children both named "a.b", the first is
        // synced and the second is set to 'c'.
        Vector vNames = new Vector(iMax);
        for (int i=0; i < iMax; i++) {
            Namespace2 child = nmsaSpaces[i];
            String sName = getNodeName((ModelElement2) child);

            if (vNames.contains(sName) == false) {
                syncPackageNode(child);
                vNames.add(sName);
            }
            else {
                // A repeated name is set to 'c' but not committed, so it is not reconciled in this
                // pass.
                child.setState('c');
            }
        }
        vNames.clear();

        Namespace[] nsaSpaces = nms.getNamespaceArray();
        iMax = (nsaSpaces != null) ? nsaSpaces.length : 0;
        vNames = new Vector(iMax);
        for (int i=0; i < iMax; i++) {
            Namespace namespace = nsaSpaces[i];
            String sName = getNodeName((ModelElement2) namespace);

            if (vNames.contains(sName) == false) {
                PsiClass psiClass;
                switch (namespace.getState()) {
                    case 'c':
                        // The class is looked up by qualified name across the whole project, not
                        // within pack.
                        psiClass = helper.findClassByQualifiedName(sName, project);
                        // Only a class found in the IDE is promoted and committed before its
                        // members are reconciled against it; a class that is not found stays 'c'.
                        if (psiClass != null) {
                            namespace.setState('u');
                            namespace.commitChange();
                            syncClassMembers(namespace, psiClass);
                        }
                        break;
                    case 'u':
                        // For a 'u' class, syncClass repeats the lookup and marks the class
                        // removed if it is missing.
                        syncClass(namespace, pack);
                        break;
                    default:
                        // do nothing
                        break;
                }
                // The name is recorded whatever the state, so a later duplicate is still demoted
                // even when this entry was skipped.
                vNames.add(sName);
            }
            else {
                namespace.setState('c');
            }
        }
        vNames.clear();
    }

    /**
     * Resolves the class by its qualified node name. A missing class is marked removed; a found
     * one has its fields, methods and nested classes reconciled.
     */
    private void syncClass(Namespace namespace, PackageNode pack) {
        String sName = getNodeName((ModelElement2) namespace);
        PsiClass psiClass = helper.findClassByQualifiedName(sName, project);
        if (psiClass == null) {
            markRemoved(namespace);
        }
        else {
            syncClassMembers(namespace, psiClass);
        }
    }

    /**
     * Used for nested classes. The model class's '$'-separated name is resolved beneath psiClass,
     * and the class is marked removed when any segment is missing.
     */
    private void syncClassTo(Namespace namespace, PsiClass psiClass) {
        namespace.getState();
        PsiClass testClass = findNestedClass(namespace, psiClass);
        if (testClass == null) {
            markRemoved(namespace);
        }
        else {
            syncClassMembers(namespace, testClass);
        }
    }

    /**
     * Runs three passes over the class's children: fields, then methods, then nested classes. Each
     * pass uses the same first-name-wins filter as syncPackage, and in each pass the children are
     * matched against psiClass.
     */
    private void syncClassMembers(Namespace namespace, PsiClass psiClass) {
        PsiClass pClassTest;
        String sName;

        // The link array holds the class's fields.
        SyncableField[] fa_fieldArray = namespace.getLinkArray();
        int iMax = fa_fieldArray != null ? fa_fieldArray.length : 0;
        Vector vNames = new Vector(iMax);
        for (int i=0; i < iMax; i++) {
            SyncableField field = fa_fieldArray[i];
            sName = getNodeName((ModelElement2) field);
            if (vNames.contains(sName) == false) {
                switch (field.getState()) {
                    case 'c':
                        // A 'c' field is promoted only when a field with the same name exists in
                        // psiClass; nothing is created.
                        if (findField(sName, psiClass) != null) {
                            field.setState('u');
                            field.commitChange();
                        }
                        break;
                    case 'u':
                        // syncField never promotes; it only marks a 'u' field removed when the
                        // name is absent.
                        syncField(field, psiClass);
                        break;
                    default:
                        // do nothing.
                        break;
                }
                vNames.add(sName);
            }
            else {
                field.setState('c');
            }
        }
        vNames.clear();

        // The property array holds the class's methods.
        CodeMethod[] operationArray = namespace.getPropertyArray();
        iMax = (operationArray != null) ? operationArray.length : 0;
        vNames = new Vector(iMax);
        for (int i=0; i < iMax; i++) {
            CodeMethod method = operationArray[i];
            // Duplicates are judged on the whole node name, before findMethod splits it into a
            // name and parameter types.
            sName = getNodeName((ModelElement2) method);

            if (vNames.contains(sName) == false) {
                PsiMethod testMethod;
                switch (method.getState()) {
                    case 'c':
                        testMethod = findMethod(method, psiClass);
                        if (testMethod != null) {
                            method.setState('u');
                            method.commitChange();
                            // The parameters are reconciled only after the method itself has been
                            // matched and committed.
                            syncMethodParams(method, testMethod);
                        }
                        break;
                    case 'u':
                        pClassTest = psiClass;
                        // syncMethod returns the matched PsiMethod, or null, so that its body can
                        // be copied below.
                        testMethod = syncMethod(method, pClassTest);
                        break;
                    default:
                        // do nothing here.
                        testMethod = null;
                        break;
                }
                // testMethod is null in the default branch and when no match is found;
                // updateMethodBody writes only a non-null body, so a method without an IDE body
                // keeps its own.
                String body = PsiUtil.getInstance().getBodyText(testMethod);
                updateMethodBody(method, body);
                vNames.add(sName);
            }
            else {
                method.setState('c');
            }

        } //loop
        vNames.clear();

        // Nested classes are matched through the '$' segments of their node names, beneath
        // psiClass.
        Namespace[] namespaceArray = namespace.getNamespaceArray();
        iMax = (namespaceArray != null) ? namespaceArray.length : 0;
        vNames = new Vector(iMax);

        for (int i=0; i<iMax; i++) {
            Namespace ns = namespaceArray[i];
            sName = getNodeName((ModelElement2) ns);

            if (vNames.contains(sName) == false) {
                switch (ns.getState()) {
                    case 'c':
                        // A found nested class is promoted and recursed into directly with its own
                        // PsiClass.
                        PsiClass pClass = findNestedClass(ns, psiClass);
                        if (pClass != null) {
                            ns.setState('u');
                            ns.commitChange();
                            syncClassMembers(ns, pClass);
                        }
                        break;
                    case 'u':
                        // syncClassTo repeats the nested lookup and marks the class removed when
                        // it is missing.
                        syncClassTo(ns, psiClass);
                        break;
                    default:
                        // do nothing
                        break;
                }
                vNames.add(sName);
            }
            else {
                ns.setState('c');
            }
        }
        vNames.clear();
    }

    /**
     * Each parameter is handled on its own, with no duplicate-name filter, and is matched to
     * testMethod by name only.
     */
    private void syncMethodParams(CodeMethod method, PsiMethod testMethod) {
        Parameter2[] parameters = method.getParameters();
        int iMax = (parameters != null) ? parameters.length : 0;
        Parameter2 param;
        for (int j=0; j<iMax; j++) {
            param = parameters[j];

            switch (param.getState()) {
                case 'c':
                   // findParameter gives null for a null testMethod, so the parameter then stays
                   // 'c'.
                   PsiParameter psiParam = findParameter(getNodeName((ModelElement2) param),
                                              testMethod);
                   if (psiParam != null) {
                       param.setState('u');
                       param.commitChange();
                   }
                   break;
                 case 'u':
                    // syncParam marks the parameter removed when testMethod lacks a parameter of
                    // that name.
                    syncParam(param, testMethod);
                     break;
                 default:
                   break;
            }
        }
    }

    /**
     * Searches the package node's classes linearly by simple name. The loop stops at the first
     * match, so the earliest class in getClasses order wins.
     */
    private PsiClass findTopLevelClass(String className, PackageNode pNode) {
        PsiClass result = null;
        PsiClass[] classes = pNode.getClasses();
        int iCount = (classes != null) ? classes.length : 0;
        for (int j = 0; (result == null) && (j < iCount); j++) {
            PsiClass current = classes[j];
            if (className.equals(current.getName())) {
                result = current;
            }
        }
        return result;
    }

    /**
     * Splits the name on '$'. The first token is looked up as a top-level class in pack, and each
     * later token descends one inner-class level. For example, "Outer$Inner" finds Outer in pack
     * and then Inner inside Outer. The first miss returns null.
     */
    private PsiClass findClassByPath(String sQualifiedName, PackageNode pack) {
        String sEnum = sQualifiedName;
        int idx = sQualifiedName.lastIndexOf(".");
        if (idx > 0) {
            sEnum = sQualifiedName.substring(idx + 1);
        }
        StringTokenizer tokenez = new StringTokenizer(sQualifiedName, "$");

        // StringTokenizer throws NoSuchElementException when the name is empty or made only of
        // '$'.
        String sTokenName = tokenez.nextToken();
        PsiClass result = null;
        result = findTopLevelClass(sTokenName, pack);

        while ((result != null) && tokenez.hasMoreTokens()) {
            sTokenName = tokenez.nextToken();
            result = findInnerClass(sTokenName, result);
        }
        return result;
    }

    /**
     * Searches only the direct inner classes of psiClass, by simple name; the first match wins.
     */
    private PsiClass findInnerClass(String className, PsiClass psiClass) {
        PsiClass result = null;

        PsiClass[] classes = psiClass.getInnerClasses();
        int iCount = (classes != null) ? classes.length : 0;
        for (int j = 0; (result == null) && (j < iCount); j++) {
            PsiClass current = classes[j];
            if (className.equals(current.getName())) {
                result = current;
            }
        }
        return result;
    }

    /**
     * A null psiClass, an owning class that could not be found, gives null.
     */
    private PsiField findField(String fieldName, PsiClass psiClass) {
        if (psiClass == null) {
            return null;
        }
        PsiField[] fields = psiClass.getFields();
        int iMax = (fields != null) ? fields.length : 0;
        // Linear scan by name; the first field with that name is returned.
        for (int j = 0; j < iMax; j++) {
            PsiField field = fields[j];
            if (fieldName.equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    /**
     * A null testMethod, an owning method that could not be found, gives null.
     */
    private PsiParameter findParameter(String pname, PsiMethod testMethod) {
        PsiParameter result = null;
        if (testMethod == null) {
            return null;
        }

        // A method with no parameter list is treated as having zero parameters.
        PsiParameterList list = testMethod.getParameterList();
        PsiParameter[] parameters = list != null ? list.getParameters() : null;
        int iMax = (parameters != null) ? parameters.length : 0;

        for (int j = 0; (result == null) && (j < iMax); j++) {
            PsiParameter param = parameters[j];
            if (pname.equals(param.getName())) {
                result = param;
            }
        }
        return result;
    }


    /**
     * The node name is split so that element 0 is the method name and the rest are parameter type
     * names. For example, a split of {"run","int","String"} gives "run" with params
     * {"int","String"}. The splitter must return at least one element, or the array size len - 1
     * goes negative. A null psiClass, an owning class that could not be found, gives null.
     */
    private PsiMethod findMethod(CodeMethod method, PsiClass psiClass) {
        PsiMethod methodTest = null;
        if (psiClass == null) {
            return null;
        }
        String[] params = null;
        String mName = getNodeName((ModelElement2) method);
        String[] names = NameSplitter.getInstance().split(mName);
        mName = names[0];
        int len = names.length;
        params = new String[len - 1];
        for (int j = 1; j < len; j++) {
            params[j - 1] = names[j];
        }
        // A constructor and an ordinary method that share a name and parameter types are told
        // apart by this flag.
        boolean isConstructor = isConstructor(method);

        methodTest = findMatchingMethod(mName, params, isConstructor, psiClass);

        return methodTest;
    }

    /**
     * Each flag builds on the one before it, so a method is chosen only when its name, its
     * parameter type names (as compared by hasSameNames) and its constructor flag all match. The
     * first such method wins.
     */
    private PsiMethod findMatchingMethod(String methodName, String[] params, boolean isConstructor, PsiClass psiClass) {
        PsiMethod result = null;
        PsiMethod[] methods = psiClass.getMethods();
        int iMax = (methods != null) ? methods.length : 0;
        for (int j = 0; (result == null) && (j < iMax); j++) {
            PsiMethod current = methods[j];
            // The parameter types are computed for every candidate, even those whose names differ.
            String[] otherParams = helper.getParameterTypes(current);
            boolean isNameOk = methodName.equals(current.getName());
            boolean isSig = isNameOk && helper.hasSameNames(params, otherParams);
            boolean isConst = isSig && isConstructor == current.isConstructor();
            if (isNameOk && isSig && isConst) {
                result = current;
            }
        }
        return result;

    }

    /**
     * The first '$' token is skipped because pClass already stands for it. For example,
     * "pkg.Outer$Inner$Deep" with pClass Outer finds Inner in Outer, then Deep in Inner, and
     * returns Deep. A name with no '$' returns pClass itself, and a null pClass gives null.
     */
    private PsiClass findNestedClass(Namespace ns, PsiClass pClass) {
        PsiClass testClass = null;
        if (pClass != null) {
            PsiClass result = pClass;
            String sName = getNodeName((ModelElement2) ns);
            StringTokenizer tokenez = new StringTokenizer(sName, "$");
            // StringTokenizer throws NoSuchElementException when the node name has no tokens.
            String str = tokenez.nextToken();
            while (tokenez.hasMoreTokens()) {
                str = tokenez.nextToken();
                testClass = findInnerClass(str, result);
                if (testClass == null) {
                    return null;
                }
                result = testClass;
            }
            testClass = result;
        }

        return testClass;
    }

    /**
     * Only removes: a field that is found leaves its state unchanged, and a null psiClass makes
     * findField return null, so the field is marked removed.
     */
    private void syncField(SyncableField field, PsiClass psiClass) {
        field.getState();
        String fName = getNodeName((ModelElement2) field);
        PsiField fieldTest = findField(fName, psiClass);
        if (fieldTest == null) {
            markRemoved(field);
        }
    }

    /**
     * Marks the method removed when there is no match, otherwise reconciles its parameters. It
     * returns the match, or null, so the caller can copy the body.
     */
    private PsiMethod syncMethod(CodeMethod method, PsiClass psiClass) {
        method.getState();
        PsiMethod methodTest = findMethod(method, psiClass);
        if (methodTest == null) {
            markRemoved(method);
        }
        else {
            syncMethodParams(method, methodTest);
        }
        return methodTest;
    }

    /**
     * A null testMethod makes findParameter return null, so the parameter is then marked removed.
     */
    private void syncParam(Parameter2 param, PsiMethod testMethod) {
        param.getState();
        PsiParameter param_test = findParameter(getNodeName((ModelElement2) param),
                                                testMethod);
        if (param_test == null) {
            markRemoved(param);
        }
    }

    /**
     * The field's owner must be a Namespace, since the cast throws ClassCastException otherwise.
     * The owner's qualified name locates the PsiClass in the project.
     */
    @Override
    public void syncFieldNode(SyncableField field) {
        String sName;
        Namespace ns;
        PsiClass psiClass;

        switch (field.getState()) {
            case 'c':
                ns = (Namespace) field.getOwnerElement();
                sName = getNodeName((ModelElement2) ns);
                psiClass = helper.findClassByQualifiedName(sName, project);
                // For a 'c' field whose owning class is missing, the method returns with no state
                // change.
                if (psiClass == null) {
                    return;
                }
                PsiField testField = findField(getNodeName((ModelElement2) field), psiClass);
                if (testField != null) {
                    field.setState('u');
                    field.commitChange();
                }
                break;
            case 'u':
                ns = (Namespace) field.getOwnerElement();
                sName = getNodeName((ModelElement2) ns);
                // When the owning class cannot be found, a 'u' field is marked removed.
                psiClass = helper.findClassByQualifiedName(sName, project);
                syncField(field, psiClass);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * The owner must be a Namespace. Whatever the state, the body of the method resolved here is
     * copied into the model at the end.
     */
    @Override
    public void syncMethodNode(CodeMethod method) {
        PsiMethod methodTest = null;
        String sName;
        Namespace ns;
        PsiClass psiClass;

        switch (method.getState()) {
            case 'c':
                ns = (Namespace) method.getOwnerElement();
                sName = getNodeName((ModelElement2) ns);
                psiClass = helper.findClassByQualifiedName(sName, project);
                // When the owning class cannot be found, findMethod gives null.
                methodTest = findMethod(method, psiClass);
                // never create a new method from here.
                if (methodTest != null) {
                    method.setState('u');
                    method.commitChange();
                    syncMethodParams(method, methodTest);
                }
                break;
            case 'u':
                ns = (Namespace) method.getOwnerElement();
                sName = getNodeName((ModelElement2) ns);
                psiClass = helper.findClassByQualifiedName(sName, project);
                // With a missing owning class, findMethod inside syncMethod returns null, so the
                // method is marked removed.
                methodTest = syncMethod(method, psiClass);
                break;
            default:
                // do nothing
                break;
        }
        // methodTest stays null for states other than 'c' and 'u'.
        String body = PsiUtil.getInstance().getBodyText(methodTest);
        updateMethodBody(method, body);
    }

    /**
     * Resolves the parameter through its owning method and that method's owning class. When either
     * cannot be found, a 'c' parameter is left as it is and a 'u' parameter is marked removed.
     */
    @Override
    public void syncParamNode(Parameter2 param) {
        PsiMethod methodTest = null;
        String sName;
        Namespace ns;
        PsiClass psiClass;
        CodeMethod method;

        switch (param.getState()) {
            case 'c':
                method = (CodeMethod) param.getOwnerElement();
                // Owner chain is parameter, then CodeMethod, then Namespace. Each cast throws
                // ClassCastException if the owner has another type.
                ns = (Namespace) method.getOwnerElement();
                sName = getNodeName((ModelElement2) ns);
                psiClass = helper.findClassByQualifiedName(sName, project);
                methodTest = findMethod(method, psiClass);

                PsiParameter testParam = findParameter(getNodeName((ModelElement2) param), methodTest);
                if (testParam != null) {
                    param.setState('u');
                    param.commitChange();
                }
                break;
            case 'u':
                method = (CodeMethod) param.getOwnerElement();
                ns = (Namespace) method.getOwnerElement();
                sName = getNodeName((ModelElement2) ns);
                psiClass = helper.findClassByQualifiedName(sName, project);
                methodTest = findMethod(method, psiClass);
                syncParam(param, methodTest);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * True when the model label differs from the package node's name. A null label throws
     * NullPointerException.
     */
    private boolean differsFromPackage(Namespace2 nms, PackageNode pMaster) {
        String sNamesp = nms.getLabel();
        return !(sNamesp.equals(pMaster.getName()));
    }

    /**
     * Returns true at the first difference found, checking in this order: simple name, modifier
     * flags, doc text against alias, binary qualified name against getComment, the extends list,
     * then the implements list.
     */
    private boolean classDiffers(Namespace namespace, PsiClass psiClass) {
        boolean result = ! namespace.getName().equals(psiClass.getName());
        if (result == true) {
            return result;
        }
        // 0x200 marks an interface in the modifier flags
        int flags = helper.getModifierFlags(psiClass.getModifierList());
        if (psiClass.isInterface()) {
            flags |= 0x200;
        }

        // matchesFlags receives the PSI flags, the model's flag index and the ACTIVE_FLAGS set; a
        // mismatch counts as a difference.
        result = !BitFlags.matchesFlags(flags, namespace.getFlagIndex(), BitFlags.ACTIVE_FLAGS);
        if (result == true) {
            return result;
        }

        PsiDocComment docComment = psiClass.getDocComment();
        String doc1 = helper.getDocCommentText(docComment);
        String doc2 = namespace.getAlias();
        // Two null texts count as equal, and exactly one null counts as a difference. For example,
        // a doc "x" with a null alias differs.
        if ((doc1 != null) && (doc2 != null)) {
            result = ! doc1.equals(doc2);
        } else if ((doc1 != null) || (doc2 != null)) {
            result = true;
        }
        if (result == true) {
            return result;
        }

        String cmt = helper.getQualifiedBinaryName(psiClass);
        result = !cmt.equals(namespace.getComment());
        if (result == true) {
            return result;
        }

        // map the synch base classes for class check vs psi.
        HashMap baseCheck = null;
        int len = 0;
        // Extends bases are keyed by UML name, so two bases with the same UML name leave a single
        // map entry.
        NamespaceSynch[] bases = namespace.getOperationArray();
        int iMaxb = (bases != null) ? bases.length : 0;
        if (iMaxb > 0) {
            len = iMaxb;
            baseCheck = new HashMap(len);
            for (int i=0; i<len; i++) {
                NamespaceSynch base = bases[i];
                baseCheck.put(base.getUmlName(), base);
            }
        }

        // now compare with PSI array
        PsiJavaCodeReferenceElement[] psiBaseArray = helper.getExtendsReferences(psiClass);
        int iMax = (psiBaseArray != null) ?  psiBaseArray.length : 0;

        // compare array sizes
        if (iMaxb != iMax) {
            result = true;
            return result;
        }

        // compare individual elements
        for (int j=0; !result && (j<iMax); j++) {
            PsiJavaCodeReferenceElement ref = psiBaseArray[j];
            // Removing each matched entry lets one UML base satisfy at most one PSI reference. The
            // key used is the reference's full text.
            SynchBase syncd = (SynchBase) baseCheck.remove(ref.getText());
            if (syncd == null) {
                result = true;
            }
            else {
                // A key match still differs unless both the simple and the qualified names agree,
                // as checked in importMatches.
                result = !importMatches(syncd, ref);
            }
        }

        // last check for orphans in the uml map.
        if ((result == false) && (baseCheck != null) && (baseCheck.size() > 0)) {
            result = true;
        }
        if (result == true) {
            return result;
        }

        // now map the uml interfaces by name.
        baseCheck = null;
        len = 0;
        // The attribute array supplies the UML interfaces, which are checked against the
        // implements list in the same way as the bases above.
        DataTypeSynch[] interfaces = namespace.getAttributeArray();
        iMaxb = (interfaces != null) ? interfaces.length : 0;
        if (iMaxb > 0) {
            len = iMaxb;
            baseCheck = new HashMap(len);
            for (int i=0; i<len; i++) {
                DataTypeSynch synchImpl = interfaces[i];
                baseCheck.put(synchImpl.getUmlName(), synchImpl);
            }
        }

        // compare array sizes
        psiBaseArray = helper.getImplementsReferences(psiClass);
         iMax = (psiBaseArray != null) ?  psiBaseArray.length : 0;
        // As with the extends list, a length mismatch ends the check early and keeps baseCheck
        // non-null inside the loop.
        if (iMaxb != iMax) {
            result = true;
            return result;
        }

        // compare individual elements
        for (int j=0; !result && (j<iMax); j++) {
            PsiJavaCodeReferenceElement ref = psiBaseArray[j];
            SynchBase syncd = (SynchBase) baseCheck.remove(ref.getText());
            if (syncd == null) {
                result = true;
            }
            else {
                result = !importMatches(syncd, ref);
            }
        }

        // last check for orphans in the uml map.
        if ((result == false) && (baseCheck != null) && (baseCheck.size() > 0)) {
            result = true;
        }
        return result;
    }

    private boolean importMatches(SynchBase base, PsiJavaCodeReferenceElement ref) {
        // First compares the UML name with the reference's simple name. Only if that matches does
        // it compare the IDE name with the fully qualified name.
        boolean result = base.getUmlName().equals(ref.getReferenceName());
        if (result == true) {
            String sName1 = base.getIdeName();
            String sName2 = ref.getQualifiedName();
            result = sName1.equals(sName2);
        }
        return result;
    }

    /**
     * Returns true at the first difference found, checking in this order: name, flags under
     * VISIBLE_FLAGS, doc text against alias, initializer against value, type, then array suffix
     * against getTypeSuffix.
     */
    private boolean fieldDiffers(SyncableField field, PsiField psiField) {
        boolean result = !field.getName().equals(psiField.getName());
        if (result == true) {
            return result;
        }

        result = !BitFlags.matchesFlags(helper.getModifierFlags(psiField.getModifierList()),
                                   field.getFlagIndex(), BitFlags.VISIBLE_FLAGS);
        if (result == true) {
            return result;
        }

        PsiDocComment docComment = psiField.getDocComment();
        String doc1 = helper.getDocCommentText(docComment);
        String doc2 = field.getAlias();
        if ((doc1 != null) && (doc2 != null)) {
            result = ! doc1.equals(doc2);
        } else if ((doc1 != null) || (doc2 != null)) {
            result = true;
        }
        if (result == true) {
            return result;
        }

        // test value or initializer;
        String psiValue = helper.getFieldInitializerText(psiField);
        String fieldValue = (String) field.getValue();
        if ((psiValue != null) && (psiValue != null)) {
            result = ! psiValue.equals(fieldValue);
        } else if ((psiValue != null) || (fieldValue != null)) {
            result = true;
        }
        if (result == true) {
            return result;
        }

        // now check type.
        PsiTypeElement typeElem = psiField.getTypeElement();
        AttributeSynch umlType = field.getFieldType();
        // Both type sides must be present and match. If exactly one is null, the field differs.
        if ((typeElem != null) && (umlType != null)) {
            // result is 'false' if types match...
            result = !typeMatches(umlType, typeElem, psiField.getNameIdentifier());
        } else if ((typeElem != null) || (umlType != null)) {
            result = true;
        }
        if (result == true) {
            return result;
        }

        // The array dimension suffix is taken from the type element and the name identifier
        // together, and compared with the model's type suffix.
        String psiCode = helper.getArrayDimensionSuffix(typeElem, psiField.getNameIdentifier());
        String fieldText = field.getTypeSuffix();
        if ((psiCode != null) && (fieldText != null)) {
            result = ! psiCode.equals(fieldText);
        } else if ((psiCode != null) || (fieldText != null)) {
            result = true;
        }
        return result;
    }

    /**
     * Matches in two steps. The type element's source text must equal the UML name, and then the
     * helper's canonical base type must equal the IDE name.
     */
    private boolean typeMatches(SynchBase baseType, PsiTypeElement typeElem, PsiIdentifier label) {
        boolean result = baseType.getUmlName().equals(typeElem.getText());
        if (result == true) {
            String s1 = baseType.getIdeName();
            String s2 = helper.getBaseCanonicalType(typeElem, label);
            result = s1.equals(s2);
        }
        return result;
    }

    /**
     * Returns true at the first difference found, checking in this order: name, flags under
     * DIRTY_FLAGS, constructor flag, doc text, throws list, then, when isStaticFlag is false, the
     * return type and its array suffix.
     */
    private boolean methodDiffers(CodeMethod method, PsiMethod psiMethod) {
        boolean result;
        String compare = method.getName();
        result =  ! psiMethod.getName().equals(compare);
        if (result == true) {
            return result;
        }

        int flags = helper.getModifierFlags(psiMethod.getModifierList());
        result = !BitFlags.matchesFlags(flags, method.getFlagIndex(), BitFlags.DIRTY_FLAGS);

        if (result == true) {
            return result;
        }

        result = psiMethod.isConstructor() != method.isStaticFlag();

        if (result == true) {
            return true;
        }

        PsiDocComment docComment = psiMethod.getDocComment();
        String doc1 = helper.getDocCommentText(docComment);
        String doc2 = method.getAlias();
        if ((doc1 != null) && (doc2 != null)) {
            // Here result is true when the texts differ, the same sense as the other doc checks.
            result = ! doc1.equals(doc2);
        } else if ((doc1 != null) || (doc2 != null)) {
            result = true;
        }

        if (result == true) {
            return true;
        }

        // compare the throws list
        PsiReferenceList rList = psiMethod.getThrowsList();
        String psiThrows = helper.getReferenceListText(rList);
        String thisVal = method.getAlias();
        if ((psiThrows != null) && (thisVal != null)) {
            result = thisVal.equals(psiThrows);
        } else if ((psiThrows != null) || (thisVal != null)) {
            result = true;
        }

        if (result == true) {
            return result;
        }

        // When isStaticFlag is true, the return type and suffix checks are skipped.
        if (!method.isStaticFlag()) {
            // now check return type.
            PsiTypeElement typeElem = psiMethod.getReturnTypeElement();
            OperationSynch umlType = method.getOwner3();
            if ((typeElem != null) && (umlType != null)) {
                result = !typeMatches(umlType, typeElem, psiMethod.getNameIdentifier());
            } else if ((typeElem != null) || (umlType != null)) {
                result = true;
            }
            if (result == true) {
                return result;
            }

            String psiCode = helper.getArrayDimensionSuffix(typeElem, psiMethod.getNameIdentifier());
            // The return type's array suffix is compared against getRawName.
            String fieldText = method.getRawName();
            if ((psiCode != null) && (fieldText != null)) {
                result = ! psiCode.equals(fieldText);
            } else if ((psiCode != null) || (fieldText != null)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Returns true at the first difference found, checking in this order: name, flags under
     * LOCKED_FLAGS, type, then array suffix against getDocumentation.
     */
    private boolean paramDiffers(Parameter2 param, PsiParameter psiParam) {
        boolean result = !param.getName().equals(psiParam.getName());
        if (result == true) {
            return result;
        }

        result = !BitFlags.matchesFlags(helper.getModifierFlags(psiParam.getModifierList()),
                                  param.getFlagIndex(), BitFlags.LOCKED_FLAGS);
        if (result == true) {
            return result;
        }

        // now check type.
        PsiTypeElement typeElem = psiParam.getTypeElement();
        ParameterSynch umlType = param.getType();
        if ((typeElem != null) && (umlType != null)) {
            result = !typeMatches(umlType, typeElem, psiParam.getNameIdentifier());
        } else if ((typeElem != null) || (umlType != null)) {
            result = true;
        }
        if (result == true) {
            return result;
        }

        String psiCode = helper.getArrayDimensionSuffix(typeElem, psiParam.getNameIdentifier());
        String fieldText = param.getDocumentation();
        if ((psiCode != null) && (fieldText != null)) {
            result = ! psiCode.equals(fieldText);
        } else if ((psiCode != null) || (fieldText != null)) {
            result = true;
        }
        return  result;
    }


    /** Keeps the method's body as the IDE holds it; a method the IDE lacks (null body) keeps its own. */
    private void updateMethodBody(CodeMethod method, String body) {
        if (body != null) {
            method.setBody(body);
        }
    }

     /**
      * The root maps to the empty package name "", and every other node maps to its qualified node
      * name.
      */
     private PackageNode findPackageNode(Namespace2 nms) {
         String sPackageName = "";
         if (!(nms instanceof DefaultRoot))
             sPackageName = getNodeName((ModelElement2) nms);

         return helper.findPackageGroup(sPackageName, project);
     }


    /**
     * The root is skipped. A 'c' package is promoted when its package group is found; a 'u'
     * package is marked removed when the group is missing. Otherwise its child packages and
     * classes are reconciled.
     */
    @Override
    public void syncPackageNode(Namespace2 nms) {
        if (!(nms instanceof DefaultRoot)) {
            PackageNode pMaster;
            switch (nms.getState()) {
                case 'c':
                    pMaster = findPackageNode(nms);
                    if (pMaster != null) {
                        nms.setState('u');
                        nms.commitChange();
                        syncPackage(nms, pMaster);
                    }
                    break;
                case 'u':
                    pMaster = findPackageNode(nms);
                    if (pMaster == null) {
                        markRemoved(nms);
                    }
                    else {
                        syncPackage(nms, pMaster);
                    }
                    break;
                default:
                    // do nothing here.
                    break;
            }
        }
    }

    /**
     * A 'c' class is found by qualified name and then promoted. A 'u' class is resolved through
     * its owner: a package owner or a class owner. Any other owner leaves it untouched.
     */
    @Override
    public void syncClassNode(Namespace namespace) {
        switch (namespace.getState()) {
            case 'c':
                String sName = getNodeName((ModelElement2) namespace);
                PsiClass psiClass = helper.findClassByQualifiedName(sName, project);
                if (psiClass != null) {
                    namespace.setState('u');
                    namespace.commitChange();
                    syncClassMembers(namespace, psiClass);
                }
                break;
            case 'u':
                Object parent = namespace.getOwnerElement();
                if (parent instanceof Namespace2) {
                    String sFullName = getNodeName((ModelElement2) namespace);
                    // The package part is everything before the last '.'. For example, "a.b.C"
                    // gives "a.b", while "C" or ".C" gives "" because idx must be above 0.
                    int idx = sFullName.lastIndexOf(".");
                    sName = "";
                    if (idx > 0) {
                        sName = sFullName.substring(0, idx);
                    }
                    syncClass(namespace, helper.findPackageGroup(sName, project));
                }
                else if (parent instanceof Namespace) {
                    sName = getNodeName((ModelElement2) parent);
                    // The parent class is resolved by qualified name, and the nested class is then
                    // found beneath it by its '$' segments.
                    PsiClass parentClass = helper.findClassByQualifiedName(sName, project);
                    syncClassTo(namespace, parentClass);
                }
                break;
            default:
                // do nothing
                break;
        }
    }

}
