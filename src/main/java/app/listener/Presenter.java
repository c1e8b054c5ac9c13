/*
 * Holds a TeamworkProjectController, given at construction, in a final field.
 */
package app.listener;

import app.solsatia.TeamworkProjectController;

public class Presenter {

    private final TeamworkProjectController view;

    public Presenter(TeamworkProjectController v) {
        view = v;
    }
}
