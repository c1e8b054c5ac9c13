package app.split;

import app.mvp.MvpSupport;

/**
 * Runs library setup at most once per class loader.
 */
public class LibraryInit {
	private static boolean initialized = false;
	
    /**
     * Initializes the library once
     */
    public static final void initialize(){
        // The flag is set before init runs, so a failing init is not retried; the check is not
        // synchronized.
        if(!initialized){
            initialized = true;
            
        	// generic library initialization
    		MvpSupport.init();
        }
    }
}
