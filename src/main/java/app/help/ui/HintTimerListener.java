/*
 * When the field's timer fires, passes the field's text to its HintListener if the field is
 * listening. It then stops the timer, so each pause in typing gives at most one call.
 */
package app.help.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Invokes the handler registered with the field.
 */
class HintTimerListener implements ActionListener {
    
    final HintTextField owner;
    
    HintTimerListener(HintTextField ___owner) {
        owner = ___owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent ___e) {
        if (owner.listening) {
            owner.listener.onSearch(owner.getText());
        }
        owner.timer.stop();
    }
}
