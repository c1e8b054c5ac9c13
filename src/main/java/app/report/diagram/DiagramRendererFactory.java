/*
 * Maps diagram type strings to renderer classes and builds a new renderer through reflection on
 * each request, from a single lazily created factory.
 */
package app.report.diagram;

import java.util.HashMap;

import app.util.Logger;

public class DiagramRendererFactory {
    private static DiagramRendererFactory instance;
    /**
     * Static, yet filled by the private constructor, so it stays null until getInstance has run
     * once.
     */
    private static HashMap rendererClasses;
    
    /**
     * Creates a new instance of DiagramRendererFactory
     */
    private DiagramRendererFactory() {
        rendererClasses = new HashMap();
        
        rendererClasses.put(DiagramTypes.CLASS_DIAGRAM,       DefaultDiagramRenderer.class );
        rendererClasses.put(DiagramTypes.INTERACTION_DIAGRAM, DefaultDiagramRenderer.class );
        
        rendererClasses.put(DiagramTypes.BUSINESS_PROCESS_DIAGRAM, DefaultDiagramRenderer.class );        
        // Only these four types are mapped; any other string gets a plain DefaultDiagramRenderer
        // from createRenderer.
        rendererClasses.put(DiagramTypes.TEXTUAL_ANALYSIS, TextualAnalysisRenderer.class );        
    }
    
    /**
     * Return the instance of this class.  Create the class if necessary.
     */
    public static DiagramRendererFactory getInstance() {
        if (instance == null) instance = new DiagramRendererFactory();
        return instance;
    }
    
    //--------------------------------------------------------------------------
    // Operations
    //--------------------------------------------------------------------------
    
    /**
     * Create the appropriate renderer for a diagram type
     */
    public DiagramRenderer createRenderer(String diagramType) {
        try {
            Class rendererClass = (Class)rendererClasses.get(diagramType);
            if (rendererClass == null) return new DefaultDiagramRenderer();
            
            // newInstance needs a public no-argument constructor, which both mapped classes have.
            return (DiagramRenderer)rendererClass.newInstance();
            
        } catch (InstantiationException ex) {
            Logger.logException(ex);
        } catch (IllegalAccessException ex) {
            Logger.logException(ex);
        }
        
        // Reached only after an instantiation failure has been logged, so callers can receive
        // null.
        return null;
    }
}
