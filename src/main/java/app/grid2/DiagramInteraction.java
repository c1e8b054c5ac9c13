package app.grid2;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

import app.glossary2.SpacedGlossaryLinker;
import app.model.ModelElement3;
import app.model.ModelRepository2;

class DiagramInteraction
        extends SpacedGlossaryLinker {
    
    /**
     * Implementation reference.
     */
    final DiagramPanel panel;
    
    /**
     * Creates a new glossary linker for the specified component.
     * 
     * @param component
     *            the component to link to glossary entries.
     */
    DiagramInteraction(DiagramPanel owner, JComponent component) {
        // The panel is kept separately because every lookup below goes through its view, viewer
        // and project.
        super(component);
        panel = owner;
    }
    
    @Override
    protected Point2D getOffset(Component c, Graphics2D g) {
        // Positions come from the panel's toPoint, which gives null unless a subclass overrides
        // it.
        return panel.toPoint(c, g);
    }
    
    @Override
    protected ModelRepository2 getRenderContext() {
        // Glossary lookups use the repository of the panel's diagram.
        return panel.getView().getDiagram().getModelRepository();
    }
    
    @Override
    protected double getScale() {
        // Link positions follow the diagram's zoom, so highlights stay aligned when zoomed.
        return panel.getView().getDiagram().getScale();
    }
    
    @Override
    protected Component getAnchorComponent(Component component) {
        // All link hit areas anchor to the panel itself, whatever component is passed in.
        return panel;
    }
    
    @Override
    protected ModelElement3 getMetaModel() {
        return panel.getView().getModel();
    }
    
}
