/*
 * Process-wide singleton that loads the help table of contents at most once and maps help
 * constants to page paths. load builds a TocLoader and keeps it only if that loader's load returns
 * true. Until then isLoaded returns false and resolvePath and checkConstant return null. getToc
 * requires an earlier successful load.
 */
package app.help;

import java.io.IOException;

import app.util.Logger;

public class HelpManager {

    private static HelpManager instance = new HelpManager();
    
    private TocLoader toc;
    
    public static HelpManager getInstance() {
        return instance; 
    }

    private HelpManager() {
    }

    public String resolvePath(String ___constant) {
        return (toc == null) ? null : toc.lookupPath(___constant);
    }

    public boolean isLoaded() {
        return (toc != null);
    }

    public boolean load() {
        if (isLoaded()) {
            return true;
        }
        boolean rval = false;
        try {
            TocLoader t = new TocLoader();
            rval = t.load();
            if (rval) {
                toc = t;
            }
        } catch (IOException exc) {
            Logger.logException(exc);
        }
        return rval;
    }
    
    public Toc getToc() {
        // Throws NullPointerException if no load has succeeded yet.
        return toc.getToc();
    }
    
    public String checkConstant(String ___constant) {
        
        if (toc == null) {
            return null;
        }
        if (toc.lookupPath(___constant) != null) {
            return ___constant;
        }

        Logger.logWarning("no page constant for type : " + ___constant);
        return null;
    }
}
