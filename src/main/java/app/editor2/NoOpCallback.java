/*
 * Refreshable placeholder: refresh has an empty body and changes nothing.
 */
package app.editor2;

class NoOpCallback implements Refreshable {
    NoOpCallback(StoryDetailsPane paramStoryDetailsPane) {
        this.owner = paramStoryDetailsPane;
    }

    public void refresh() {
    }

    final StoryDetailsPane owner;
}
