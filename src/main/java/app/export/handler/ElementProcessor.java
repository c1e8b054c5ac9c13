package app.export.handler;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.export7.ExportOptions;
import app.export7.StoryNode;

/**
 * Interface for processing model elements for export.
 */
public interface ElementProcessor {
    
    /**
     * Called with the model element before it is processed.
     */
    void prepareElement(ModelElement3 element);
    
    /**
     * Generate info for an element
     * @param elem
     * @param parentNode
     * @return the StoryNode that was created
     */
    StoryNode processElement(DiagramElement elem, StoryNode parentNode, ExportOptions options);

    /**
     * Generate info for an element
     * @param modelElement
     * @param parentNode
     * @return the StoryNode that was created
     */
    StoryNode processModelElement(ModelElement3 modelElement, StoryNode parentNode, ExportOptions options);

}
