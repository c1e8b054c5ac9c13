package app.awt;

/**
 * Requests focus for the use case table.
 */
class FocusRequester implements Runnable {

    final UseCasePanel owner;

    /**
     * Creates the runnable.
     * @param owner owning panel
     */
    FocusRequester(UseCasePanel owner) {
        this.owner = owner;
    }

    /**
     * Requests table focus.
     */
    public void run() {
        // Run as a Runnable so it can be queued after pending events, once the table can take
        // focus.
        owner.table.requestFocus();
    }

}
