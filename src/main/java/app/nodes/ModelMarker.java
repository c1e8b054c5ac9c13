package app.nodes;

import app.model.ModelElement3;

/**
 * A marker placed in a group of a form section.
 */
public interface ModelMarker extends ModelElement3 {
}
