/*
 * Glossary-linking wrapper around an editor component that answers its context queries from the
 * owning pane: repository, scale, anchor component and meta model all come from the pane.
 */
package app.classdiagram;

import java.awt.Component;

import javax.swing.JComponent;

import app.glossary2.SpacedGlossaryLinker;
import app.model.ModelElement3;
import app.model.ModelRepository2;

class ElementEditorHost extends SpacedGlossaryLinker {
    final CompartmentPane owner;
    
    ElementEditorHost(CompartmentPane owner, JComponent component) {
        super(component);
        this.owner = owner;
    }
    
    @Override
    protected ModelRepository2 getRenderContext() {
        // The repository of the element the pane shows.
        return owner.repository.getModelRepository();
    }
    
    @Override
    protected double getScale() {
        return owner.getScale();
    }
    
    @Override
    protected Component getAnchorComponent(Component component) {
        // The component argument is ignored; every component anchors to the pane itself.
        return owner;
    }
    
    @Override
    protected ModelElement3 getMetaModel() {
        return owner.repository;
    }
    
}
