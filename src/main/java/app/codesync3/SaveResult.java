/*
 * Mutable outcome of a save-all, false until a task sets it.
 */
package app.codesync3;

class SaveResult {
    private boolean saved;

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
