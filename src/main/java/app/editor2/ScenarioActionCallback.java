package app.editor2;

/** After each action of a story pane's scenario editor the pane's host is told the story changed. */
class ScenarioActionCallback implements Runnable {

    final StoryDetailsPane owner;

    ScenarioActionCallback(StoryDetailsPane owner) {
        this.owner = owner;
    }

    public void run() {
        owner.notifyHost();
    }
}
