/*
 * Checked exception thrown when the history store rejects a batch.
 */
package v.modeldiff;

class SaveException extends Exception {
    public SaveException() {
        super("Failed in saving with DB");
    }
}
