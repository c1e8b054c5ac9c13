package app.widgets;

import app.view.DiagramNode;

/**
 * The shape of an event on an activity or business process diagram.
 */
public interface EventElement extends DiagramNode {
}
