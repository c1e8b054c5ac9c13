package v.ckj;

import java.awt.Dimension;
import java.util.Collection;

import app.model.MetaModel2;
import app.model.ModelNode;
import app.model.StateMachine2;

/** Draws the preview images (PreviewItem) of a model element's transition or state items. */
public interface PreviewGenerator {

    Collection<PreviewItem> createPreviews(ModelNode element, boolean states, Dimension size);

    Collection<PreviewItem> createPreviews(MetaModel2 element, boolean states, Dimension size);

    Collection<PreviewItem> createPreviews(StateMachine2 element, boolean states, Dimension size);
}
