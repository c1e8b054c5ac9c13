/*
 * Shows an explanation in place of the topic view when topics can't be used for the current view.
 * setData fills the owner's content panel with a hand-laid-out ButtonLayoutPanel. That panel holds
 * a wrapped message and, only when a view exists, a Commit Now button. getData empties the content
 * panel again, and refresh results are ignored.
 */
package app.notify;

import com.vp.selritia.model.TWKSelritiaRefreshResultData;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.diagram.Diagram2;

class UnavailableTopicsPanel extends ToolbarPanel {
    WrappedTextArea messageLabel;
    final Diagram2 view;
    JButton commitButton;
    final SelritiaPanel owner;

    public UnavailableTopicsPanel(SelritiaPanel owner, Diagram2 view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void setData(Object data) {
        // Null layout because ButtonLayoutPanel positions both children itself, reading
        // messageLabel and commitButton from this panel and skipping the button while it is null.
        JPanel container = new ButtonLayoutPanel(this);
        container.setLayout(null);

        owner.contentPanel.add("Center", container);

        messageLabel = new WrappedTextArea();
        LanguageManager lang = LanguageManager.getInstance();
        String message;
        if (view == null) {
            message = "Cannot list or post topics on use case details of use case with no view.";
        } else {
            message = "Cannot list or post topics on use case details of use case whose view is in not committed diagram.";
        }
        messageLabel.setText(lang.translate(message));
        container.add(messageLabel);
        if (view != null) {
            commitButton = new JButton(lang.translate("Commit Now"));
            commitButton.addActionListener(new CommitNowListener(this));
            container.add(commitButton);
        }
    }

    @Override
    public Object getData() {
        owner.contentPanel.removeAll();
        return null;
    }

    @Override
    public void applyRefreshResult(TWKSelritiaRefreshResultData result) {
        // do nothing.
    }

}
