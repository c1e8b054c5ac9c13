/*
 * Builds a BaseDialog2 holding a DefaultDialogDockableBarDockableHolder from the JIDE action
 * library and shows it in a window made by DialogWindow.createWindow.
 */
package app.devtest;

import com.jidesoft.action.DefaultDialogDockableBarDockableHolder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

class ShowDialogAction implements ActionListener {
    ShowDialogAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        BaseDialog2 dialog = new BaseDialog2();
        dialog.add( new DefaultDialogDockableBarDockableHolder() );
        DialogWindow.createWindow( dialog, true ).show();
    }

    final DevTestPanel owner;
}
