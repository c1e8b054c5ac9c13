/*
 * Asks the history panel to highlight the element; text holds the selected element id copied from
 * the search panel.
 */
package app.buy;

class SubmitCompletionRunnable implements Runnable {
    final String text;
    final SearchKeyAdapter owner;

    SubmitCompletionRunnable(final SearchKeyAdapter searchKeyAdapter, final String text) {
        this.owner = searchKeyAdapter;
        this.text = text;
    }

    public void run() {
        owner.handler.highlightElement(text);
    }
}
