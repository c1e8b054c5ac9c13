/*
 * Starts the main application in-process with fixed arguments, then swaps in a test IDE bridge.
 * The application's entry point is found by reflection and must return before the bridge is
 * registered and the IDE project is cleared. Any failure along the way is printed and logged, not
 * rethrown.
 */
package app.ide2;

import java.lang.reflect.Method;

import app.codesync.AbstractCodeElement;
import app.core.IdeSession;
import app.util.Logger;

public class IdeLauncher {
    public static void main (String[] args){
        try {
            // invoke idemain.Main.main reflectively
            String[] appArgs=new String[] {"fromIDE", "testsync", "debug"};
            Class mclass=Class.forName("idemain.Main");
            Method[] mtds=mclass.getMethods();
            Method method=null;
            // Scans every public method; if several are named main, the last one in the array
            // wins, and if none is found the invoke below fails and lands in the catch.
            for(int i=0; i<mtds.length; i++){
                if(mtds[i].getName().equals("main")){
                    method=mtds[i];
                }
            }
            // The receiver is null because main is static; the arguments are wrapped in an
            // Object[] so the String[] is passed as one argument rather than spread out.
            method.invoke(null,new Object[]{appArgs});
            // register the test controller as IDE bridge
            IdeSession.getInstance().setBridge(new TestIdeController());
            IdeSession.getInstance().getModelSync().setIdeProject((AbstractCodeElement)null);
        }
        catch (Exception ex){
            ex.printStackTrace();
            Logger.logException(ex);
        }
    }
}
