/*
 * Keeps at most one VcsModule per kind and remembers which kind is current.
 */
package app.model8;

import java.util.Hashtable;
import java.util.Map;

public class RevisionHistory
{
    private Map<Integer, VcsModule> modules = new Hashtable<>();
    
    private int currentKind;
    
    public RevisionHistory()
    {
    }
    
    public void setCurrentKind( int kind )
    {
        this.currentKind = kind;
    }
    
    public VcsModule getCurrent()
    {
        // Null when no module was added for the current kind, including kind 0 before any add.
        return this.modules.get( this.currentKind );
    }
    
    public void add( VcsModule module )
    {
        // Adding makes the new module current and replaces any earlier module of the same kind.
        this.currentKind = module.getKind();
        this.modules.put( this.currentKind, module );
    }
    
    public VcsModule getByKind( int vcsKind ) {
        return this.modules.get( vcsKind );
    }
}
