/*
 * Swing action labelled Use Case with the use-case icon. MainFrame puts an instance in each
 * toolbar drop-down, and triggering it only prints a line.
 */
package app.format.panel;

class UseCaseAction extends javax.swing.AbstractAction {

	final MainFrame owner;

    public UseCaseAction(MainFrame owner) {
		this.owner = owner;
        super.putValue(javax.swing.Action.NAME, "Use Case");
        super.putValue(javax.swing.Action.SMALL_ICON, app.altalix.IconLoader.getIcon("icons/JALTATOR/diagram/usecasediagram/UseCase.png"));
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
       System.out.println("Action Use Case");

    }
}
