/*
 * Runnable that, when run, moves keyboard focus to the name field of the ServerRow it was built
 * with.
 */
package app.connection;

class FocusRequestTask implements Runnable {

    final InviteDialog dialog;
    final ServerRow           holder;


    FocusRequestTask( InviteDialog dialog, ServerRow selection ) {
        this.dialog = dialog;
        this.holder = selection;
    }

    
    public void run() {
        this.holder.nameField.requestFocus();
    }

}
