package app.uml.sync;

import org.eclipse.jdt.core.IType;

import app.base3.Sink;
import app.codegen7.ModelLookup;
import app.diff.SyncElement;
import app.eclipse.sync.PackageScope;
import app.jdt.util.JdtSynchronizer;
import app.model.tree2.ModelEntry;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import v.signature.NameSplitter;
import app.sync7.SyncBase;
import app.util.Logger;

/**
 * Synchronizes a model namespace with the package information read from the
 * code base: creates, updates or removes the namespace and then synchronizes
 * the types it contains.
 */
public class TypeSync extends SyncElement
{
    /**
     * the package information read from the code base
     */
    private   PackageScope typeInfo;
    
    /**
     * the model element bound to the package
     */
    private   Namespace2 model;


    public TypeSync(PackageScope typeInfo2, Namespace2 model2)
    {
        typeInfo = typeInfo2;
        model = model2;
    }
    
    
    public void setTypeInfo(PackageScope f) 
    {
        typeInfo = f;
    }
    
    public PackageScope getTypeInfo()
    {
        return typeInfo;
    }
    
    public void setModel(Namespace2 ns)
    {
        model = ns;
    }

    /** Binds the namespace that the matcher found for the package. */
    @Override
    public void assign(Namespace2 ns)
    {
        setModel(ns);
    }

    /** The package's full name, as the matcher compares it. */
    @Override
    public String getFullName()
    {
        return getName();
    }

    
    /**
     * A model in state 'o' is moved to '2' first; a null typeInfo then drops the model, which must
     * be non-null.
     */
    public void update(DefaultRoot root, Sink monitor, SyncBase syncBase)
    {
        if ( model != null && model.getState() == 'o')
            model.setState('2');
        if (typeInfo == null)
        {
            // no package information left -- drop the model element
            model.updateSignature();
            model.detachFromParent();
            model.setState('D');
        }
        else if (model == null)
        {   
            // Creation failures are reported, and model stays null.
            try {
                // create a new model element
                model = JdtSynchronizer.getInstance().
                        syncPackageBatch(typeInfo, root, 
                            'C', true, monitor, syncBase);
            }
            catch (Throwable t) {
                Logger.report(t);
            }
        }
        else
        {
            // update the existing model element to be consistent with the code
            if (model instanceof ModelEntry)
            {
                // Only ModelEntry namespaces get names and path checked; contained types are
                // synchronized in every case.
                syncType((ModelEntry)model, typeInfo, root);
                model.updateSignature();
            }
            if (monitor != null)
                monitor.work(1);
            
            // synchronize the contained types
            IType[] array = typeInfo.typeArray();
            Namespace[] data = model.getNamespaceArray();
            app.sync7.TypeSync tpsync = new app.sync7.TypeSync(model);
            tpsync.syncTypes(array, data, monitor, syncBase);
        }
    }
    

    /**
     * update the names of the namespace and move it when its package path changed.
     *
     * @param type the model element
     * @param bag the package information
     * @param root the model root
     */
    private static void syncType(
        ModelEntry type, 
        PackageScope bag, 
        DefaultRoot root) 
    {
        boolean knownModification = false;
        
        // check the name
        String alias = type.getQualifiedName();
        String name = bag.name();
        String simpleName = getSimpleName(bag.name());

        String n2 = type.getName();
        if  (simpleName != null && n2 == null ||
            simpleName == null && n2 != null ||
            simpleName != null && !simpleName.equals(n2))
        {
            type.setName(simpleName);
            knownModification = true;
        }

        if  (name != null && alias == null ||
            name == null && alias != null ||
            name != null && !name.equals(alias))
        {
            type.setQualifiedName(name);
            knownModification = true;
        }
        
        // compare the segments of the old and the new package path
        boolean pathChanged = false;
        
        // Example: "a.b.c" split into [a,b,c] against [a,x,c] gives a path change at index 1; the
        // last segment is the simple name, so it is left out of the loop.
        String[] chain = NameSplitter.getInstance().split(name);
        int depth1 = chain != null ? chain.length : 0;
        String[] oldChain = NameSplitter.getInstance().split(alias);
        int depth0 = oldChain != null ? oldChain.length : 0;
        if (depth0 != depth1)
            pathChanged = true;
        else
        {
            // Equal depth compares only the parent segments, depth0 - 1 of them.
            for (int ii = 0; !pathChanged && ii < depth0 - 1; ii++)
                pathChanged = !oldChain[ii].equals(chain[ii]);
        }
        
        if (pathChanged)
        {
            // start from the root package
            Namespace2 ns = ModelLookup.findRootPackage((ModelElement2) type);
            
            // find or create the parent namespaces, then move
            int depth = chain != null ? chain.length : 0;
            // Walks down from the root package, creating each missing parent namespace with state
            // 'C'.
            for (int ii = 0; ii < depth - 1; ii++)
            {
                Namespace2 parent = ns;
                ns = ModelLookup.findChildNodeByName(chain[ii], parent);
                if (ns == null)
                {
                    ns = parent.getOwner().createNamespace();
                    ns.setName(chain [ii]);
                    parent.addChild(ns);
                    ns.setState('C');
                    
                    // fix the strings
                    ns.updateSignature();
                    ns.updateQualifiedName();
                    ns.setCodeSignature(ns.getCodeSignature());
                }
            }
            // The type is detached before being added, so it never hangs under two parents.
            type.detach(false);
            ns.addChild(type);
        }
        
        // check the package name        
        name = type.getBaseName();
        n2 = bag.packageName();
        if  (n2 == null && name != null ||
            n2 != null && name == null ||
            n2 != null && !n2.equals(name))
        {
            type.setBaseName(n2);
            knownModification = true;
        }
        
        // record the fragments represented by the namespace
        type.setFragments(bag.fragmentArray());
        

        if (knownModification)
            type.setState('U');
    }

    public String getName()
    {
        String name = null;
        PackageScope def = getTypeInfo();
        if (def != null)
            name = def.name();
        return name;
    }


}
