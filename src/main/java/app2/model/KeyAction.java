package app2.model;

import java.awt.Component;

import app.diagram.DiagramElement;

/**
 * What a key does to the diagram elements it is typed on, in the view it is typed in.
 */
public interface KeyAction {

    void perform(DiagramElement[] elements, Component source);
}
