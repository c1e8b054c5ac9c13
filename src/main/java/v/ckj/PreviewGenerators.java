package v.ckj;

import java.awt.Dimension;
import java.util.Collection;
import java.util.Collections;

import app.model.MetaModel2;
import app.model.ModelNode;
import app.model.StateMachine2;

/**
 * Stand-in for the wireframe preview engine, which the tree does not hold: it draws no preview of
 * a transition or state item, so a wireframe's pages show its shapes without item previews.
 */
public class PreviewGenerators implements PreviewGenerator {

    private static final PreviewGenerators INSTANCE = new PreviewGenerators();

    public static PreviewGenerator getInstance() {
        return INSTANCE;
    }

    public Collection<PreviewItem> createPreviews(ModelNode element, boolean states, Dimension size) {
        return Collections.emptyList();
    }

    public Collection<PreviewItem> createPreviews(MetaModel2 element, boolean states, Dimension size) {
        return Collections.emptyList();
    }

    public Collection<PreviewItem> createPreviews(StateMachine2 element, boolean states, Dimension size) {
        return Collections.emptyList();
    }
}
