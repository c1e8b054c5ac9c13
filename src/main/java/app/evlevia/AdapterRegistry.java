/*
 * Holds one SourceAdapter and ModeFactory pair in a static slot shared by all callers; getInstance
 * returns null until setInstance has stored an instance.
 */
package app.evlevia;

public class AdapterRegistry {
    private static AdapterRegistry instance;

    public final SourceAdapter adapter;
    public final ModeFactory   modeFactory;
    
    static public void setInstance(AdapterRegistry instance) {
        AdapterRegistry.instance = instance;
    }

    static public AdapterRegistry getInstance() {
        return instance;
    }

    public AdapterRegistry(SourceAdapter adapter, ModeFactory modeFactory) {
        this.adapter = adapter;
    	this.modeFactory = modeFactory;
    }
}
