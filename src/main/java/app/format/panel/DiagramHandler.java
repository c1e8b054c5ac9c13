package app.format.panel;

import app.diagram.DiagramElement;

/**
 * Told when a diagram was shown for a launch (Show View): the options it was shown with and the
 * shape it was shown at.
 */
public interface DiagramHandler {

    void onShown(DiagramLaunchOptions options, DiagramElement shape);
}
