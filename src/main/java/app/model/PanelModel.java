package app.model;

import app.actor.Actor;
import app.diagram.Diagram2;

/**
 * The data behind a reference panel of an element editor (its changes and documentation links):
 * its rank and title, the participants, whether it may be edited, its value, the diagram it
 * belongs to, and a listener that follows the user's edits.
 */
public interface PanelModel {

    Integer getRank();

    Actor[] getActors();

    String getTitle();

    boolean isReadOnly();

    Object getValue();

    Diagram2 getEditor();

    PanelListener createListener();
}
