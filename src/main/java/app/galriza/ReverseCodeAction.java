/*
 * On action, reverses code for the tool bar's tree through its code sync when
 * PlatformFlags.reverseEnabled is set; otherwise asks for confirmation at the reverse edition
 * level, whose callback fires an application reset.
 */
package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.config2.PlatformFlags;
import app.confirm.Confirmations;

class ReverseCodeAction implements ActionListener {
    final NavigatorToolBar toolBar;

    ReverseCodeAction(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        if (PlatformFlags.reverseEnabled) {
            this.toolBar.tree.getCodeSync().reverse(this.toolBar.tree);
        } else {
            Confirmations.confirm(PlatformFlags.reverseEditionLevel, this.toolBar, new ReverseCodeCallback(this));
        }
    }
}
