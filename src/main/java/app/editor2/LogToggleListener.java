/*
 * Toggles the story log each time its label is clicked. Opening saves the grid constraints of the
 * details block, builds a new ReferencePanel from the controller's log, and moves the block into
 * the host region, which is then shown along with the log panel. Closing puts the block back into
 * the parent panel with the saved constraints, hides both regions, closes the log and empties the
 * log panel. The label's text switches between the show and hide captions.
 */
package app.editor2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.Translator;
import app.format.panel.OverrideSizePanel;

class LogToggleListener extends MouseAdapter {
    
    /**
     * Starts collapsed and is flipped before the branch, so the first click opens the log.
     */
    private boolean expanded = false;
    private GridBagConstraints constraints;
    final OverrideSizePanel parentPanel;
    final JPanel content;
    final JPanel host;
    final StoryDetailPanel owner;
    
    LogToggleListener(StoryDetailPanel owner, 
            OverrideSizePanel parentPanel, 
            JPanel content, JPanel host) {
        this.owner = owner;
        this.parentPanel = parentPanel;
        this.content = content;
        this.host = host;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        this.expanded = !this.expanded;
        if (this.expanded) {
            // Read before content moves to the host, because adding it there removes it from the
            // parent panel and its layout constraints with it; closing reinserts it with this
            // saved copy.
            this.constraints = ((GridBagLayout) 
                    this.parentPanel.getLayout()).getConstraints(content);           
            this.owner.logView = new ReferencePanel(
                    this.owner.controller.getController().getLog());
            this.owner.logPanel.removeAll();
            this.owner.logPanel.add(
                    this.owner.logView.getPanel());
            this.host.add(content);
            this.host.setVisible(true);
            this.owner.logPanel.setVisible(true);
            ((JLabel) e.getComponent()).setText(Translator.translate("Hide Log"));
            e.getComponent().revalidate();
        } else {
            this.parentPanel.add(content, this.constraints, 0);
            this.host.setVisible(false);
            this.owner.logPanel.setVisible(false);
            this.owner.controller.getController().closeLog();
            this.owner.logPanel.removeAll();
            ((JLabel) e.getComponent()).setText(Translator.translate("Show Log"));
            e.getComponent().revalidate();
        }
    }

}
