/*
 * Holds the diagram element an edge end attaches to, plus an optional label that stays null unless
 * passed to the constructor.
 */
package app.ui.menu;

import app.diagram.DiagramElement;

/**
     * helper class for resolving endpoint result
     */
class EndpointResult{

    public EndpointResult(DiagramElement element){
        this.element = element;
    }

    public EndpointResult(DiagramElement element, String name){
        this.element = element;
        this.label = name;
    }

    DiagramElement element;

    String label;
}
