/*
 * Reconciles one model parameter with its PSI parameter, using the same delete, create or update
 * rule as the method and class syncers. An update compares the name, type strings, array suffix
 * and modifier flags on the node. Any difference sets state 'U'. index is the parameter position
 * passed to conversion.
 */
package app.sync;

import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiTypeElement;

import app.flags.BitFlags;
import app.model3.CodeMethod;
import app.model3.ParameterSynch;
import app.model3.Parameter2;
import app.psi.PsiModelSynchronizer;
import app.psi.PsiUtil;
import app.util.Logger;
import app.lanrivel.MethodNode;

public class ParameterSyncer
{
    private PsiParameter parameter;
    private Parameter2 target;
    private int index;

public int getIndex()
{
    return index;
}

public ParameterSyncer(PsiParameter parameter, Parameter2 target, int index)
{
    this.target = target;
    this.parameter = parameter;
    this.index = index;
}

public void setTarget(Parameter2 target)
{
    this.target = target;
}

public void sync(CodeMethod method)
{
    if (target != null  &&  target.getState() == 'o')
    {
        target.setState('2');
    }
    if (parameter == null)
    {
        // target must be non-null when parameter is null.
        target.updateSignature();
        target.detachFromParent();
        target.setState('D');
    }
    else if (target == null)
    {
        try
        {
            // Uses the position given at construction. Failures are logged and leave target null.
            target = PsiModelSynchronizer.getInstance().convertParameter(parameter, index, method, 'C');
        }
        catch (Throwable ex)
        {
            Logger.error(ex);
        }
    }
    else
    {
        // Requires target to be a MethodNode, because of the cast.
        syncParameter((MethodNode) target, parameter);
        target.updateSignature();
    }
}

private static void syncParameter(MethodNode node, PsiParameter parameter)
{
    boolean changed = false;
    PsiUtil pu = PsiUtil.getInstance();

    String name = parameter.getName();
    String oldName = node.getName();
    if ((name == null  &&  oldName != null)  ||  (name != null  &&  oldName == null))
    {
        changed = true;
        node.setName(name);
    }
    else if (name != null  &&  (! (name.equals(oldName))))
    {
        changed = true;
        node.setName(name);
    }

    PsiTypeElement tel = parameter.getTypeElement();
    ParameterSynch parameterSynch = node.getParameterSync();
    if (parameterSynch == null)
    {
        // A missing type holder is created and counted as a change.
        parameterSynch = node.getOwner().createParameterType();
        node.setParameterSync(parameterSynch);
        changed = true;
    }

    PsiIdentifier pid = parameter.getNameIdentifier();

    // The |= keeps an earlier name or holder change even when the type strings are unchanged.
    changed |= parameterSynch.updateIdeStrings(pu.getTypeWithoutBrackets(tel, pid), pu.getBaseCanonicalType(tel, pid));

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



    // parameter SynchFlags
    int newFlags = PsiUtil.getInstance().getModifierFlags(parameter.getModifierList());
    int oldFlags = node.getFlagIndex();
    if (oldFlags != newFlags)
    {
        node.setFlagIndex(newFlags);
        // Flag differences are checked against LOCKED_FLAGS here, not the DIRTY_FLAGS used for
        // methods. The new flags are stored either way.
        changed |= ! BitFlags.matchesFlags(newFlags, oldFlags, BitFlags.LOCKED_FLAGS);
    }

        if (changed)
        {
            node.setState('U');
        }
}

}
