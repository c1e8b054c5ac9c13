package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;

/**
 * Select All Messages Above: selects the messages that come before the menu's message, and it.
 */
class SelectMessagesAboveAction extends ActionBase {
    final SequenceMessageMenu owner;

    SelectMessagesAboveAction(SequenceMessageMenu owner) {
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        final MessageOrder order = new MessageOrder();
        owner.selectMatchingMessages(new MessageMatcher() {
            public boolean matches(String sequenceNumber, String operation) {
                return order.precedes(sequenceNumber, operation);
            }
        });
    }
}
