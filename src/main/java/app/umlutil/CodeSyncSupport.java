/*
 * Shows one information dialog over the given parent, stating the edition that code
 * synchronization requires.
 */
package app.umlutil;

import app.dialog.Dialogs;

public class CodeSyncSupport {

    private static final String message = "Code Synchronization is supported in Standard Edition or above.";

    public static void showEditionRequired(java.awt.Component parent) {
        Dialogs.showInformation(parent, message);
    }
}
