/*
 * Opens a teamwork panel on the host session and shows its info message at the clicked component,
 * passing the id of the model element behind the owner's view.
 */
package app.notify;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import teamwork.ui.TeamworkPanel;

class CommitNowListener implements ActionListener {
    final UnavailableTopicsPanel owner;

    CommitNowListener(UnavailableTopicsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        TeamworkPanel panel = new TeamworkPanel(owner.owner.host.getSession());
        panel.showInfoMessage((Component) actionEvent.getSource(), owner.view.getModelElement().getId());
    }
}
