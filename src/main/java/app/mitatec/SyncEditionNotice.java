package app.mitatec;

import java.awt.Component;

import app.dialog.Dialogs;

public class SyncEditionNotice {
    
    
    private static final String message = "Code Synchronization is supported in Standard Edition or above.";
    
    
    /**
     * Notify the user that code sync only works in Standard Edition or above.
     */
    public static void showEditionNotice(Component mainWindow) {
        // The notice text is fixed, and the dialog is shown over the given component.
        Dialogs.showMessage(mainWindow, message);        
    }
}
