/*
 * Reconciles one model method with the Java method read from source. update chooses by which side
 * exists. A model method without source is detached and marked 'D', and a source method without a
 * model is created through JdtSynchronizer. When both exist, syncAttributes copies the changed
 * attributes and OrderSync reconciles the parameters by position. syncAttributes marks the model
 * 'U' whenever it changes anything; syncOperation reuses it, clears the children and leaves state
 * '2'.
 */
package app.uml.sync;

import java.util.Vector;

import org.eclipse.jdt.core.IMethod;

import app.base3.Sink;
import app.eclipse.sync.ParamLocation;
import app.jdt.util.JavaModelLookup;
import app.jdt.util.JdtSynchronizer;
import app.jdt.util.SourceExtractor;
import app.jdt.util.TypeNameResolver;
import app.flags.BitFlags;
import app.model.tree2.ItemNameList;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.sync7.OrderSync;
import app.util.Logger;

public class MethodSync
{
    /**
     * the model element bound to the method
     */
    private   CodeMethod method;
    /**
     * the eclipse method read from the code base
     */
    private IMethod meth;


    public MethodSync(IMethod meth, CodeMethod meth2)
    {
        this.meth = meth;
        this.method = meth2;
    }
    
    
    public void setMethod(IMethod f) 
    {
        meth = f;
    }

    public void setModel(CodeMethod meth2) 
    {
        method = meth2;
    }
    
    public void update(Namespace parent, Sink monitor)
    {
        // A model method in state 'o' is moved to '2' before any branch runs, so the removal and
        // update branches start from '2'.
        if ( method != null  && method.getState() == 'o')
            method.setState('2');
        if (meth == null)
        {
            // The signature is refreshed before the element is detached from its parent.
            method.updateSignature();
            method.detachFromParent();
            method.setState('D');
        }
        else if (method == null)
            method = JdtSynchronizer
                .getInstance()
                .syncMethod(meth, parent, 'C', monitor);
        else
        {
            syncAttributes((ItemNameList) method, meth);
            try {
                Object [] vect = null;
                int parmCnt = meth.getNumberOfParameters();
                Vector prs = new Vector(parmCnt);
                String [] prmNames = meth.getParameterNames();
                String [] prmTypes = meth.getParameterTypes();
                // One ParamLocation per parameter index, pairing its name and type from the two
                // parallel arrays.
                for (int ii = 0; ii < parmCnt; ii++)
                    prs.add(new ParamLocation(prmNames [ii], prmTypes [ii], meth));
                ParamLocation [] lcArray = (ParamLocation[]) prs.toArray(new ParamLocation[parmCnt]);
                Parameter2 [] prmArray = method.getParameters();
                // OrderSync matches the source parameters against the model parameters; any
                // failure here is logged and the signature is still refreshed below.
                new OrderSync(method).syncOrder(lcArray, prmArray);
            }
            catch (Throwable t) {
                Logger.logError(t);
            }
             
            method.updateSignature();
            // Only the update branch works a unit here; the creation branch passes the monitor to
            // syncMethod instead.
            if (monitor != null)
                monitor.work(1);
        }
    }
    
    /**
     * Synchronizes the attributes of the model element with the method,
     * then clears its children and refreshes its strings.
     */
    public static void syncOperation(ItemNameList ent, IMethod meth) 
    {
        syncAttributes(ent, meth);
        ent.clearChildren();

        // Setting '2' after syncAttributes replaces any 'U' mark it left.
        ent.setState('2');  

        // update strings
        ent.updateSignature();
        ent.updateQualifiedName();
    }
    
    /**
     * Compares flags, name, constructor kind, key, exceptions and return type of the
     * method with those of the model element and copies over what differs.
     * The model element is marked as modified when anything changed.
     * @param m2 the model element to be synchronized
     * @param meth the method read from the code base
     */
    private static void syncAttributes(ItemNameList m2, IMethod meth) 
    {
        boolean knownModification = false;
        try {
            // synchronize flags
            int flgs = meth.getFlags();
            int c2 = m2.getFlagIndex();
            if (flgs != c2) {
                m2.setFlagIndex(flgs);
                // knownModification becomes the negation of BitFlags.matchesFlags over
                // DIRTY_FLAGS, so a flag change can leave the method unmarked.
                knownModification =
                    !BitFlags.matchesFlags(flgs, c2, BitFlags.DIRTY_FLAGS);
            }
        } catch (Throwable t) {
            Logger.logError(t);
        }

        String name = m2.getName();
        String n2 = meth.getElementName();
        // Null-aware comparison: null matches null, null and a value differ, and two values differ
        // unless equal; the key, exception and array suffix checks below use the same test.
        if  (name != null && n2 == null ||
            name == null && n2 != null ||
            name != null && !name.equals(n2))
        {
            m2.setName(n2);
            knownModification = true;
        }

        try {
            boolean isCtor = meth.isConstructor();
            if (m2.isConstructor() != isCtor)
            {
                m2.setConstructor(isCtor);
                knownModification = true;
            }
        }
        catch (Throwable t)
        {
            Logger.logError(t);
        }

        name = m2.getAlias();
        // The alias holds the method key produced by SourceExtractor.
        n2 = SourceExtractor.getInstance().getMethodKey(meth);
        if  (name == null && n2 != null ||
            name != null && n2 == null ||
            name != null && !name.equals(n2))
        {
            m2.setAlias(n2);
            knownModification = true;
        }

        name = m2.getExceptionName();
        n2 = JavaModelLookup.getInstance().getExceptionList(meth);
        if  (name == null && n2 != null ||
            name != null && n2 == null ||
            name != null && !name.equals(n2))
        {
            m2.setExceptionName(n2);
            knownModification = true;
        }

        
        try
        {
            String baseType = TypeNameResolver.getInstance().returnBaseType(meth);
            // A return base type requires an OperationSynch, created through the owner when
            // missing; without a base type, an existing OperationSynch is removed, and either step
            // counts as a change.
            if (baseType != null)
            {
                OperationSynch oops = m2.getOperationSynch();
                if (oops == null)
                {
                    oops = m2.getOwner().createOperationSynch();
                    m2.setOperationSynch(oops);
                    knownModification = true;
                }
                String resolved = TypeNameResolver.getInstance().returnResolvedType(meth);
                boolean modified = oops.updateIdeStrings(baseType, resolved);
                // updateIdeStrings reports whether the stored type strings changed.
                knownModification |= modified;    
            }
            else if (m2.getOperationSynch() != null)
            {
                m2.setOperationSynch((OperationSynch)null);
                knownModification = true;
            }
        }
        catch (Throwable t)
        {
            Logger.logError(t);
        }
        
        name = m2.getReturnArraySuffix();
        n2 = TypeNameResolver.getInstance().returnArraySuffix(meth);
        if  (name == null && n2 != null ||
            name != null && n2 == null ||
            name != null && !name.equals(n2))
        {
            m2.setReturnArraySuffix(n2);
            knownModification = true;
        }

        if (knownModification)
            m2.setState('U');
    }
}
