package app.settings;

import app.diagram.DiagramElement;

/**
 * The stored settings of one diagram element, such as its rank in a report's ordering.
 */
public interface ElementSettings {

    DiagramElement getElement();
}
