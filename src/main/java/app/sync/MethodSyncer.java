/*
 * Reconciles one model method with its PSI method. With no PSI method, the target is detached and
 * marked 'D'. With no target, the PSI method is converted into ns with state 'C'. When both exist,
 * syncMethod copies the modifiers, name, constructor flag, doc text, throws clause and return type
 * onto the node. ParameterSynchronizer then reconciles the parameters, and the signature is
 * recomputed. Any detected difference sets state 'U', and 'o' is promoted to '2' beforehand.
 */
package app.sync;

import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiTypeElement;

import app.base3.Sink;
import app.flags.BitFlags;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.monitor.DebugWindow;
import app.psi.PsiModelSynchronizer;
import app.psi.PsiUtil;
import app.util.Logger;
import sync.apply.ParameterSynchronizer;
import app.names.Canvas2;

public class MethodSyncer
{
    private PsiMethod method;
    private CodeMethod target;

public MethodSyncer(PsiMethod element, CodeMethod target)
{
    setMethod(element);
    setTarget(target);
}

public void setMethod(PsiMethod element)
{
    method = element;
}

public void setTarget(CodeMethod target)
{
    this.target = target;
}

public void sync(Namespace ns, Sink sink)
{
    if (target != null  &&  target.getState() == 'o')
    {
        target.setState('2');
    }
    if (method == null)
    {
        // target must be non-null when method is null.
        target.updateSignature();
        target.detachFromParent();
        target.setState('D');
    }
    else if (target == null)
    {
        try
        {
            target = PsiModelSynchronizer.getInstance().convertMethod(method, ns, 'C', sink);
        }
        catch (Throwable ex)
        {
            // Conversion failures are logged only while debug output is enabled. Otherwise target
            // stays null with no trace.
            if (DebugWindow.debugEnabled)
            {
                Logger.error(ex);
            }
        }
    }
    else
    {
        // The cast assumes every CodeMethod reaching this branch is a Canvas2; any other
        // type throws ClassCastException.
        syncMethod((Canvas2) target, method);
        PsiParameter[] parms = PsiUtil.getInstance().getParameters(method);
        Parameter2[] params = target.getParameters();
        new ParameterSynchronizer(target).synchronizeParameters(parms, params);
        target.updateSignature();
        // A progress unit is counted only for updated methods, not for created or deleted ones.
        if (sink != null)
        {
            sink.advance(1);
        }
    }
}

private static void syncMethod(Canvas2 node, PsiMethod method)
{
    PsiUtil pu = PsiUtil.getInstance();
    boolean changed = false;

    // New flags are always stored, but they count as a change only when BitFlags.matchesFlags
    // reports a mismatch under DIRTY_FLAGS.
    int newFlags = pu.getModifierFlags(method.getModifierList());
    int oldFlags = node.getFlagIndex();
    if (newFlags != oldFlags)
    {
        node.setFlagIndex(newFlags);
        changed = !BitFlags.matchesFlags(newFlags, oldFlags, BitFlags.DIRTY_FLAGS);
    }

    String oldName = node.getName();
    String name = method.getName();
    // Null-aware comparison: null against non-null, or unequal strings, count as a change and the
    // PSI value is stored.
    if ((oldName != null  &&  name == null)  ||  (oldName == null  &&  name != null))
    {
        changed = true;
        node.setName(name);
    }
    else if (oldName != null  &&  (! (oldName.equals(name))))
    {
        changed = true;
        node.setName(name);
    }

    boolean constructor = method.isConstructor();
    if (node.isConstructor() != constructor)
    {
        node.setConstructor(constructor);
        changed = true;
    }

    // The doc comment text is kept in the node's alias, compared the same null-aware way.
    String oldDoc = node.getAlias();
    String newDoc = pu.getDocCommentText(method.getDocComment());
    if ((oldDoc == null  &&  newDoc != null)  ||  (oldDoc != null  &&  newDoc == null))
    {
        changed = true;
        node.setAlias(newDoc);
    }
    else if (oldDoc != null  &&  (! (oldDoc.equals(newDoc))))
    {
        changed = true;
        node.setAlias(newDoc);
    }

    // The throws list is compared as one text string, so a reordering of exceptions also counts as
    // a change.
    String oldThrows = node.getExceptionName();
    String newThrows = pu.getReferenceListText(method.getThrowsList());
    if ((oldThrows == null  &&  newThrows != null)  ||  (oldThrows != null  &&  newThrows == null))
    {
        changed = true;
        node.setExceptionName(newThrows);
    }
    else if (oldThrows != null  &&  (! (oldThrows.equals(newThrows))))
    {
        changed = true;
        node.setExceptionName(newThrows);
    }

    PsiTypeElement tel = method.getReturnTypeElement();
    // Constructors and methods without a return type element lose any return type holder. Other
    // methods get a holder created on demand, which itself counts as a change.
    if (node.isConstructor()  ||  tel == null)
    {
        if (node.getOperationSynch() != null)
        {
            node.setOperationSynch(null);
            changed = true;
        }
    }
    else
    {
        OperationSynch operationSynch = node.getOperationSynch();
        if (operationSynch == null)
        {
            operationSynch = node.getOwner().createReturnType();
            node.setOperationSynch(operationSynch);
            changed = true;
        }

        PsiIdentifier pid = method.getNameIdentifier();

        // The |= keeps earlier changes when updateIdeStrings reports the type strings unchanged.
        changed |= operationSynch.updateIdeStrings(pu.getTypeWithoutBrackets(tel, pid), pu.getBaseCanonicalType(tel, pid));

        // The array dimension suffix is stored separately from the base type and compared on its
        // own.
        String newSuffix = pu.getArrayDimensionSuffix(tel, pid);
        String oldSuffix = node.getTypeSuffix();
        if ((newSuffix == null  &&  oldSuffix != null)  ||  (newSuffix != null  &&  oldSuffix == null))
        {
            changed = true;
            node.setTypeSuffix(newSuffix);
        }
        else if (newSuffix != null  &&  (! (newSuffix.equals(oldSuffix))))
        {
            changed = true;
            node.setTypeSuffix(newSuffix);
        }
    }

    if (changed)
    {
        node.setState('U');
    }
}

}
