/*
 * Static helpers: configureDialog sets a dialog's options, title and modality; showDialog puts it
 * in a DialogWindow, displays it and returns its result.
 */
package ui.word;

import java.awt.Component;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

public class DialogHelper {
    public static int showDialog( Component parent, BaseDialog2 d ) {
        DialogWindow dlg = DialogWindow.create( parent, true );
        dlg.setDialog( d );
        dlg.display();
        return dlg.getResult();
    }

    public static void configureDialog( BaseDialog2 dlg, String title ) {
        dlg.setOptions( 4 );
        dlg.setTitle( title );
        dlg.setModal( true );
    }

}
