/*
 * Reorders a class element's children in the diagram to follow the order of members in its PSI
 * class. handle finds the PSI class, reaching a nested element by way of its outermost block.
 * indexElement then lays the children out as fields, then methods, then nested classes, each group
 * starting where the previous group's PSI count ends. Model members are matched to PSI members by
 * stored name, and methods also by parameter type text. The static helpers read the same layout
 * back, turning a child position into a PSI field, method or nested class; UpdateClassSyncAction
 * uses getPsiInnerClassByIndex this way.
 */
package ide.codesync.action;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;

import java.util.ArrayList;
import java.util.Vector;

import v.action.HandledAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import app.model3.CodeMethod;
import app.model3.Namespace2;
import app.model3.Namespace;
import app.model3.SyncableField;
import v.signature.NameSplitter;
import ark.refactor.ClassRefactorer;
import app.util.Logger;
import app.arm.ClassLocator;
import app.arm.DebugLogger;
import app.arm.NameUtil;

/**
 * Diagram Index Synchronizer for ClassType
 */
public class UpdateIndexSyncAction extends HandledAction {

    /**
     * Class refactorer fetched from the synchronizers in handle.
     */
    private ClassRefactorer element = null;
    /**
     * Host cast to SyncContext in handle.
     */
    private SyncContext context = null;

    @Override
    public void handle(ActionHost host) {
        DebugLogger.log("---start----------------------------IJCodeClassSyncUpdateIndexAction "+this.getDiagram().getName());
        try {
            context = (SyncContext) host;
            element = context.getModel().getSynchronizers().getClassRefactorer();
            Namespace diagram = (Namespace) this.getDiagram();

            Namespace topdiagram = null;
            if (diagram.getOwnerElement() instanceof Namespace) {
                topdiagram = NameUtil.getOutermostBlock((Namespace) diagram.getOwnerElement());
            } else {
                topdiagram = NameUtil.getClassBlock(diagram);
            }

            // Same outermost-block choice as the create action: a re-parented element whose parent
            // is a Namespace2 and whose owner is a Namespace counts as top-level.
            if (diagram.getOwnerElement() != diagram.getParentElement() && diagram.getParentElement() instanceof Namespace2 && diagram.getOwnerElement() instanceof Namespace) {
                topdiagram = diagram;
            } else if (diagram.getOwnerElement() != diagram.getParentElement() && diagram.getParentElement() instanceof Namespace && diagram.getOwnerElement() instanceof Namespace2) {
                if (diagram.getOwnerElement() instanceof Namespace) {
                    topdiagram = NameUtil.getOutermostBlock((Namespace) diagram.getOwnerElement());
                } else {
                    topdiagram = NameUtil.getClassBlock(diagram);
                }
            }

            PsiClass psiClass = null;
            // A top-level class is found by the element itself and a nested one inside the
            // outermost PSI class; a missing outermost class leaves psiClass null.
            if (topdiagram == diagram) {
                psiClass = ClassLocator.getInstance().findClass(diagram, context.getPackages());
            } else {
                psiClass = ClassLocator.getInstance().findClass(topdiagram, context.getPackages());
                if (psiClass != null) {
                    psiClass = ClassLocator.getInstance().findInnerClass(psiClass, diagram);
                }
            }
            // A null class is passed on, and indexElement only logs it.
            this.indexElement(context, diagram, psiClass);
        } catch (Exception ex) {
            Logger.error(ex);
        }
        DebugLogger.log("---end----------------------------IJCodeClassSyncUpdateIndexAction "+this.getDiagram().getName());
    }

    /*
     * index methods,innerclasses and fields
     */
    protected void indexElement(SyncContext osc, Namespace diagram, PsiClass psiClass) {

        // Fields start at 0, methods start at the PSI field count, and nested classes start after
        // the PSI method count as well. The offsets are PSI array lengths, not the number of model
        // elements moved, so an unmatched PSI member still takes a slot. Example: with 3 PSI
        // fields of which 2 match, the fields go to 0 and 1 and the methods start at 3.
        int index = 0;
        if (psiClass != null) {
            // getAllFields and getAllInnerClasses include members inherited from supertypes, while
            // getMethods lists only the class's own methods; getPsiInnerClassByIndex uses the same
            // three calls, so the positions agree.
            PsiField[] fields = psiClass.getAllFields();
            PsiMethod[] methods = psiClass.getMethods();
            PsiClass[] subClasses = psiClass.getAllInnerClasses();

            if (fields != null && fields.length > 0) {
                // Fields are matched against the element's link array, methods against its
                // property array and nested classes against its namespace array.
                indexFields(fields, diagram.getLinkArray(), diagram, 0);
            }
            //fields are assumed to be located before methods
            index += fields == null ? 0 : fields.length;

            if (methods != null && methods.length > 0) {
                indexMethods(methods, diagram.getPropertyArray(), diagram, index);
            }
            index += methods == null ? 0 : methods.length;


            if (subClasses != null && subClasses.length > 0) {
                indexInnerClasses(subClasses, diagram.getNamespaceArray(), diagram, index);
            }
        } else {
            DebugLogger.log("fireStartIndexElement-----[Failed]");
        }
    }

    /**
     * Walks the PSI fields in order and moves the first model field with the same stored name to
     * the next position. A model field with a null stored name is never moved, and an unmatched
     * PSI field does not advance the position. If two PSI fields share a name, for instance an
     * inherited one, the same model field is found both times.
     */
    private void indexFields(PsiField[] fields, SyncableField[] fieldArray, Namespace diagram, int index) {
        int fieldcnt = fields.length;
        for (int i = 0; i < fieldcnt; i++) {
            //Find out initial index first
            int cnt = fieldArray.length;
            for (int j = 0; j < cnt; j++) {
                if (fieldArray[j].getStoredName() != null && fields[i].getName().equals(fieldArray[j].getStoredName())) {
                    diagram.moveElement(fieldArray[j], index);
                    DebugLogger.log("Insert field = "+fieldArray[j].getName()+" to "+index);
                    index++;
                    break;
                }
            }
        }
    }

    /**
     * For each PSI method in order, this finds the first model method not yet placed whose stored
     * signature splits to the same name and whose parameter type text matches, and moves it to the
     * next position. methodList keeps each model method from being placed twice; null or empty
     * stored names are skipped.
     */
    private void indexMethods(PsiMethod[] methods, CodeMethod[] methodArray, Namespace diagram, int index) {
        int methodcnt = methods.length;
        java.util.List methodList = new ArrayList();
        for (int i = 0; i < methodcnt; i++) {
            //Find out initial index first
            int cnt = methodArray.length;
            for (int j = 0; j < cnt; j++) {
                Object model = null;
                if (methodArray[j].getStoredName() != null && !methodArray[j].getStoredName().equals("")) {
                    String[] names = NameSplitter.getInstance().splitMethodSignature(methodArray[j].getStoredName());
                    if (!methodList.contains(methodArray[j]) && methods[i].getName().equals(names[0]) && buildSignature(methodArray[j]).equals(buildPsiSignature(methods[i]))) {
                        methodList.add(methodArray[j]);
                        diagram.moveElement(methodArray[j], index);
                        index++;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Compares the last segment of each model class's split stored path with the PSI class's
     * simple name, and moves the first match to the next position.
     */
    private void indexInnerClasses(PsiClass[] subclasses, Namespace[] subModels, Namespace diagram, int index) {
        int classcnt = subclasses.length;

        for (int i = 0; i < classcnt; i++) {
            //Find out initial index first
            int cnt = subModels.length;
            for (int j = 0; j < cnt; j++) {
                if (subModels[j].getStoredName() != null) {
                    String[] names = NameSplitter.getInstance().splitClassPath(subModels[j].getStoredName());
                    String subName = names[names.length - 1];
                    if (subclasses[i].getName().equals(subName)) {
                        DebugLogger.log("Insert class = "+subModels[j].getName()+" to "+index);
                        diagram.moveElement(subModels[j], index);
                        index++;
                        break;
                    }
                }
            }
        }
    }

    /*
     * make method signature by using type alone
     * cause PsiType is too dirty
     */
    private String buildSignature(CodeMethod method) {
        // Joins the parameter types from the stored signature, each followed by ';', leaving out
        // names[0], the part compared with the method name. Example: a split of foo, int, String
        // gives int;String; and a method without parameters gives an empty string.
        if (method != null) {
            method.getParameters();
            String senFromName = "";
            String[] names = NameSplitter.getInstance().splitMethodSignature(method.getStoredName());
            if (names != null) {
                if (names.length > 1) {
                    int length = names.length - 1;
                    for (int i = 0; i < length; i++) {
                        //names[i+1] is Type String
                        senFromName += names[i + 1] + ";";
                    }
                }
            }
            return senFromName;
        } else {
            return "";
        }
    }

    /*
     * make method signature by using type alone
     * cause PsiType is too dirty
     */
    private String buildPsiSignature(PsiMethod method) {
        // Builds the same form from the source text of each parameter's type element, so foo(int
        // a, String s) gives int;String;. The text is compared as written, so a qualified type
        // name does not match its simple form.
        if (method != null) {
            PsiParameter[] jParams = method.getParameterList().getParameters();
            String senFromPsiMethod = "";
            for (int i = 0, length = jParams.length; i < length; i++) {
                senFromPsiMethod += jParams[i].getTypeElement().getText() + ";";
            }
            return senFromPsiMethod;
        } else {
            return "";
        }
    }

    /**
     * Returns a new array holding the methods followed by the constructors; a null array counts as
     * empty, so two nulls give an empty array.
     */
    public static PsiMethod[] mergeMethods(PsiMethod[] methods, PsiMethod[] cmethods) {
        PsiMethod[] allMethods = new PsiMethod[(methods == null ? 0 : methods.length) + (cmethods == null ? 0 : cmethods.length)];
        int pos = 0;
        if (methods != null) {
            int length = methods.length;
            Logger.debug("index method "+length);
            for (int i = 0; i < length; i++) {
                Logger.debug("index method "+methods[i].getName());
                allMethods[pos] = methods[i];
                pos++;
            }
        }
        if (cmethods != null) {
            int length = cmethods.length;
            Logger.debug("index cmethod "+length);
            for (int i = 0; i < length; i++) {
                Logger.debug("index constructor "+cmethods[i].getName());
                allMethods[pos] = cmethods[i];
                pos++;
            }
        }
        return allMethods;
    }

    /**
     * Keeps the methods whose return type is non-null, which in PSI leaves out constructors;
     * returns null rather than an empty array when the input is null or nothing is kept.
     */
    private static PsiMethod[] filterTypedMethods(PsiMethod[] allMethods) {
        PsiMethod[] filterMethods = null;
        if (allMethods != null) {
            int length = allMethods.length;
            Vector vect = new Vector();
            for (int i = 0; i < length; i++) {
                Logger.debug("filter ---- name "+allMethods[i].getName());
                Logger.debug("filter ---- type "+allMethods[i].getReturnType());
                if (allMethods[i].getReturnType() != null) {
                    vect.add(allMethods[i]);
                }
            }
            if (vect.size() > 0) {
                filterMethods = (PsiMethod[]) vect.toArray(new PsiMethod[vect.size()]);
            }
        }
        return filterMethods;
    }

    /**
     * Turns a child position into a nested PSI class by subtracting the getAllFields count and the
     * getMethods count. Example: position 4 with 1 field and 2 methods gives nested class 1. A
     * position that falls outside the nested classes throws, and the error is logged and null
     * returned.
     */
    public static PsiClass getPsiInnerClassByIndex(int index, PsiClass pc) {

        PsiClass tmpPc = null;
        try {
            PsiField[] fields = pc.getAllFields();
            PsiMethod[] methods = pc.getMethods();
            PsiClass[] subClasses = pc.getAllInnerClasses();
            //index class by methodlist's size of PSICLASS
            index -= fields == null ? 0 : fields.length;
            index -= methods == null ? 0 : methods.length;

            tmpPc = subClasses[index];
        } catch (Exception e) {
            Logger.debug("getPsiClassByIndex----[failed] pc = "+pc.getName()+" index = "+index);
            Logger.error(e);
        }
        return tmpPc;
    }

    /**
     * Subtracts only the field count and indexes into the methods followed by the constructors, so
     * position 3 in a class with 2 fields gives the second entry; an out-of-range position logs
     * the error and returns null.
     */
    public static PsiMethod getPsiMethodByIndex(int index, PsiClass pc) {
        PsiMethod pm = null;
        try {
            PsiField[] fields = pc.getAllFields();
            PsiMethod[] methods = UpdateIndexSyncAction.mergeMethods(pc.getMethods(), pc.getConstructors());

            //index class by fieldlist's size of PSICLASS
            index -= fields == null ? 0 : fields.length;
            pm = methods[index];
        } catch (Exception e) {
            Logger.error(e);
        }
        return pm;
    }

    /**
     * Fields occupy positions from 0, so the position is used as it is; out of range logs the
     * error and returns null.
     */
    public static PsiField getPsiFieldByIndex(int index, PsiClass pc) {
        PsiField field = null;
        try {
            PsiField[] fields = pc.getAllFields();
            field = fields[index];
        } catch (Exception e) {
            Logger.error(e);
        }
        return field;
    }
}
