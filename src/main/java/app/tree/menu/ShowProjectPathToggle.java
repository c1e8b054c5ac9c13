/*
 * Copies the check-box menu item's selected state into the project-tree option that controls
 * showing the project path; the event source must be a JCheckBoxMenuItem.
 */
package app.tree.menu;

final class ShowProjectPathToggle implements java.awt.event.ActionListener { // modifiers: ACC_FINAL ACC_SUPER 

    public void actionPerformed(java.awt.event.ActionEvent e) {
        app.settings2.OptionsRegistry.getInstance().getProjectTreeOptions().setShowProjectPath(((javax.swing.JCheckBoxMenuItem) e.getSource()).isSelected());
    }

}
