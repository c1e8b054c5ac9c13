/*
 * Holds two flags read by ElementMover.moveReferences, both false by default. visible makes the
 * moved type an element of its new file, and readonly makes it collect model parents into both
 * files.
 */
package diagram.imports;

public class SyncOptions {
   
   
    //{{{ ------------- Visibility -------------------
    
    private boolean visible;
    
    public void setVisible(boolean v) {
        visible = v;
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    //}}}
    
    //{{{ -------------- Readonly --------------------------------
    
    private boolean readonly;
    
    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }
    
    public boolean isReadonly() {
        return readonly;
    }
    
    //}}} 
    
    
}
