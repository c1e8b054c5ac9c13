/*
 * Fills the search field with a completion's name and selects the part beyond what the user typed,
 * so further typing replaces that part. Example: typed "cu" and name "Customer" select characters
 * 2 to 8, "stomer".
 */
package app.buy;

class ApplyCompletionRunnable implements Runnable {
    final CompletionItem item;
    final String text;
    final SearchPanel owner;

    ApplyCompletionRunnable(final SearchPanel panel, final CompletionItem item, final String text) {
        this.owner = panel;
        this.item = item;
        this.text = text;
    }

    public void run() {
        // suppressEvents stops this setText from re-entering updateCompletion and completing
        // again.
        owner.suppressEvents = true;
        try {
            owner.searchField.setText(item.getName());
            owner.searchField.select(text.length(), item.getName().length());
        } finally {
            owner.suppressEvents = false;
        }
    }
}
