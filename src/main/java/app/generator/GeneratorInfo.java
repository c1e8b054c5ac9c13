package app.generator;

import app.util.Logger;

public class GeneratorInfo {
    
    private final String name;
    
    private final boolean enabled;
    
    public GeneratorInfo(String name, boolean enabled) {
        super();
        this.name = name;
        this.enabled = enabled;
    }
    
    /**
     * Written once and never reset; null until setInfos is first called, so getInfos can return
     * null before then.
     */
    private static GeneratorInfo[] infos;
    
    public static GeneratorInfo[] getInfos() {
        return infos;
    }
    
    /**
     * Set global instant generator info. Only the first call takes effect.
     *  
     * @param value  InstantGeneratorInfo array, 
     *               null is stored as an empty array
     */
    public static void setInfos(GeneratorInfo[] value) {
        
        // Only the first call takes effect; later calls are logged and ignored, even when they
        // pass a different array.
        if (infos == null) {
            if (value == null) {
                infos = new GeneratorInfo[0];
            } else {
                // The caller's array is stored as given, so later edits to it change what getInfos
                // returns.
                infos = value;
            }
        } else {
            Logger.debug("Set InstantGeneratorInfo more then one time");
        }
    }

    public String getName() {
        return name;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
