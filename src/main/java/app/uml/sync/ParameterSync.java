/*
 * Reconciles one model parameter with the parameter read from source at a given position. update
 * removes a model parameter that has no source and marks it 'D'. When only the source exists, it
 * creates the parameter through syncMethodAt with state 'C'. Otherwise it copies a changed name,
 * type strings and array suffix, and marks the parameter 'U' when anything changed.
 */
package app.uml.sync;

import app.eclipse.sync.ParamLocation;
import app.jdt.util.JdtSynchronizer;
import app.jdt.util.TypeNameResolver;
import app.model.tree2.ModelTerm;
import app.model3.CodeMethod;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.util.Logger;

public class ParameterSync
{
    /**
     * the parameter read from the code base
     */
    private ParamLocation parameterInfo;
    
    /**
     * the model element preserved at this parameter index
     */
    private Parameter2 model;
    
    /**
     * the position of the parameter
     */
    private int index;

    public int getIndex() {
        return index;
    }
    
    public ParameterSync(ParamLocation f, Parameter2 p, int index)
    {
        model = p;
       
        parameterInfo = f;
        // The index is passed to syncMethodAt when a model parameter must be created.
        this.index = index;
    }
    
    
    public void setModel(Parameter2 f) 
    {
        model = f;
    }
    
    
    public void update(CodeMethod method)
    {
        // State 'o' is moved to '2' before the branches run, as MethodSync.update does.
        if (model != null && model.getState() == 'o')
            model.setState('2');
        if (parameterInfo == null)
        {
            model.updateSignature();
            model.detachFromParent();
            model.setState('D');
        }
        else if (model == null)
            model = JdtSynchronizer.getInstance()
                        .syncMethodAt(parameterInfo, index, method, 'C');
        else
        {
            syncParameter((ModelTerm) model, parameterInfo);
            model.updateSignature();
        }
    }
    
    /**
     * make this parameter description agree with that of its bound ParamLocation.
     * @param p0 the model element
     * @param loc the parameter read from the code base
     */
    private static void syncParameter(ModelTerm p0, ParamLocation loc) 
    {
        boolean knownModification = false;
        
        // test for name match
        String pname = loc.name();
        String mname = p0.getName();
        // Null-aware name comparison: any difference, including null against a name, copies the
        // source name.
        if  (pname != null && mname == null ||
            pname == null && mname != null ||
            pname != null && !pname.equals(mname))
        {
            p0.setName(pname);
            knownModification = true;
        }
        
        
        // synch type signature
        String baseType = TypeNameResolver.getInstance().parameterBaseType(loc.typeName(), loc.method());
        // A missing ParameterSynch is created through the owner and counts as a change even if
        // updateIdeStrings then reports none.
        ParameterSynch aspect = p0.getParameterSynch();
        if (aspect == null)
        {
            aspect = p0.getOwner().createParameterSynch();
            p0.setParameterSynch(aspect);
            knownModification = true;
        }
        
        String resolvedType = TypeNameResolver.getInstance().parameterResolvedType(loc.typeName(), loc.method());
        // updateIdeStrings reports whether the base or resolved type strings changed.
        boolean modified = aspect.updateIdeStrings(baseType, resolvedType);
        knownModification |= modified;
        
        // Only the array suffix step is guarded; a failure here is logged, and earlier changes
        // still mark the parameter.
        try {
            String suffix = TypeNameResolver.getInstance().parameterArraySuffix(loc.typeName(), loc.method());
            String delta = p0.getArraySuffix();    
            if  (delta == null && suffix != null ||
                delta != null && suffix == null ||
                delta != null && !delta.equals(suffix))
            {
                p0.setArraySuffix(suffix);
                knownModification = true;
            }
        }
        catch (Throwable t) {
            Logger.logError(t);
        }
    
        if (knownModification)
            p0.setState('U');
    }


}
