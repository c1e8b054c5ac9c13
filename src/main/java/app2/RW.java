/*
 * Turns on recording in the language manager, then runs GuardedRunner; any Throwable is printed to
 * standard error.
 */
package app2;

import v.application.GuardedRunner;
import app.i18n.LanguageManager;

public class RW {

    public static void main(String[] args) {
        LanguageManager.getInstance().setRecording(true);
        
        try {
            GuardedRunner.run(args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
