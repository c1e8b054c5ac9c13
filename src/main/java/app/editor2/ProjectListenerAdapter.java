package app.editor2;

import app.connector.ProjectListener;

/** A story pane's listener on its project, which the pane adds and takes off with the project. */
class ProjectListenerAdapter implements ProjectListener {

    final StoryDetailsPane owner;

    ProjectListenerAdapter(StoryDetailsPane owner) {
        this.owner = owner;
    }
}
