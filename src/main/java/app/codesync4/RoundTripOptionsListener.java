package app.codesync4;

import app.project.Project2;
import app.project.ProjectAdapter;

/**
 * Project listener to manage the state of the roundtrip options.
 *
 */
class RoundTripOptionsListener extends ProjectAdapter {

    final RoundTripOptions owner;

    RoundTripOptionsListener(RoundTripOptions rto) {
        super();
        owner = rto;
    }

    /**
     * Reset the configuration settings for this listener's project.
     *
     * @param source the source project
     */
    public void onProjectClosed(Project2 source) {
        owner.reset();
    }

    /**
     * Load file containing configuration settings.
     *
     * @param source the source project
     */
    public void onProjectOpened(Project2 source) {
        owner.load();
    }

    /**
     * Save configuration settings, write these to a file.
     *
     * @param source the source project
     */
    public void onSave(Project2 source) {
        owner.save();
    }
}
