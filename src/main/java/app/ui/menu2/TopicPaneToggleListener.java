package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import app.settings2.OptionsRegistry;

/**
 * {@code ActionListener} for the topic pane check box menu item. Stores the
 * item's selected state in the diagram options of {@code OptionsRegistry}.
 *
 */
class TopicPaneToggleListener implements ActionListener {
    /**
     * The {@code JCheckBoxMenuItem} whose selected state is stored.
     */
    final JCheckBoxMenuItem checkItem;
    final TreeContextMenu2 pane;

    /**
     * The check box is kept so its state can be read when the event arrives.
     */
    TopicPaneToggleListener(TreeContextMenu2 pane, JCheckBoxMenuItem checkItem) {
        this.pane = pane;
        this.checkItem = checkItem;
    }

    /**
     * Passes the menu item's selected state to
     * {@code setTopicPaneVisible()} of the diagram options.
     *
     * @param e the {@code ActionEvent} triggered by the menu item click
     */
    public void actionPerformed(ActionEvent e) {
        // The item's state is read after Swing has toggled it, so the option stores the new value.
        // Nothing else is changed here.
        OptionsRegistry.getInstance().getDiagramOptions().setTopicPaneVisible(checkItem.isSelected());
    }
}
