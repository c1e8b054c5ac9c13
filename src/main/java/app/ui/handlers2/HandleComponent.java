/*
 * Adapts the glossary linker to a class figure. Scale, model repository and meta model are read
 * from the owning figure on each call, and the repository is taken from the diagram of the
 * figure's element. The figure itself serves as the anchor.
 */
package app.ui.handlers2;

import java.awt.Component;

import javax.swing.JComponent;

import app.glossary2.GlossaryLinker;
import app.model.ModelElement3;
import app.model.ModelRepository2;

class HandleComponent extends GlossaryLinker {
    final ClassFigure owner;

    HandleComponent(ClassFigure classFigure, JComponent jComponent) {
        super(jComponent);
        owner = classFigure;
    }

    @Override
    protected double getScale() {
        return owner.getScale();
    }

    @Override
    protected ModelRepository2 getRenderContext() {
        return owner.element.getDiagram().getModelRepository();
    }

    @Override
    protected Component getAnchorComponent(Component component) {
        // The component passed in is ignored.
        return owner;
    }

    @Override
    protected ModelElement3 getMetaModel() {
        return owner.model;
    }
}
