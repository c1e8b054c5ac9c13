package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button handler that forwards to the owner's owner refresh.
 */
class RetryListener implements ActionListener {

    final ConfigSource    owner;

    RetryListener(ConfigSource owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.owner.refresh();
    }

}
