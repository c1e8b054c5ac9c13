/*
 * Swing action labelled Actor with the actor icon. MainFrame gives each toolbar drop-down its own
 * instance.
 */
package app.format.panel;

class ActorAction extends javax.swing.AbstractAction {

	final MainFrame owner;

    public ActorAction(MainFrame owner) {
		this.owner = owner;
        super.putValue(javax.swing.Action.NAME, "Actor");
        super.putValue(javax.swing.Action.SMALL_ICON, app.altalix.IconLoader.getIcon("icons/JALTATOR/diagram/usecasediagram/Actor.png"));

    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Triggering the action only prints a line. The stored owner frame is not read here.
        System.out.println("Action Actor");


    }
}
