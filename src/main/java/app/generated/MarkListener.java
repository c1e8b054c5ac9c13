package app.generated;

import app.diagram.ZoomableElement;

/** Told of each mark that a user places on a diagram while marking is on. */
public interface MarkListener {

    void markCreated(ZoomableElement mark);
}
