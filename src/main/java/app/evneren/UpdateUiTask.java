/*
 * Runnable that calls the combo's updateUI again; the combo queues it on the event dispatch
 * thread.
 */
package app.evneren;

class UpdateUiTask implements Runnable {

    final ReferencedElementCombo owner;

    UpdateUiTask(ReferencedElementCombo combo) {
        this.owner = combo;
    }

    public void run() {
        owner.updateUI();
    }

}
