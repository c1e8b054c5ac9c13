/*
 * Maps one connection from the source document onto an "Anchor" model element in two passes. apply
 * finds the element by the connection's id or creates it, then copies names. link uses the element
 * stored by apply, so it needs apply to have run first; it resolves the connection's two ends
 * through the synchronizer and wires them in.
 */
package app.pelrorex;

import app.visio.model.DefaultConnection;
import app.model.AnchorElement;
import app.model.Classifier;
import app.model.ModelElement3;
import app.sync8.ModelSynchronizer;

/**
 * Anchor importer.
 */
public class AnchorImporter extends ElementImportTask {
    private DefaultConnection source;
    private AnchorElement anchor;

    public AnchorImporter(DefaultConnection source) {
        this.source = source;
    }

    @Override
    public ModelElement3 getElement() {
        return anchor;
    }

    @Override
    public void apply(ModelSynchronizer sync) {
        DefaultConnection e = source;

        boolean created = false;
        // Reusing an element with this id stops a repeated import from adding a second one;
        // created marks a new element so its name is set only on creation.
        AnchorElement anchor = (AnchorElement) sync.findElementByIdOfType(e.getId(), null, "Anchor");
        if (anchor == null) {
            anchor = (AnchorElement) sync.findOrCreateElement("Anchor", e.getId());
            created = true;
        }
        this.anchor = anchor;

        if (sync.isBusy()) {
            anchor.setName(e.getName());
            anchor.setNickname(e.getNickname());
        }
        else {
            anchor.setNickname(e.getName());
            if (created) {
                anchor.setNameForCreate(e.getName());
            }
        }
    }

    @Override
    public void link(ModelSynchronizer sync) {
        DefaultConnection e = source;
        AnchorElement anchor = this.anchor;

        // connect source and target classifiers
        ModelElement3 from = sync.getElement(e.getFrom());
        ModelElement3 to = sync.getElement(e.getTo());
        // Ends that are missing or are not classifiers leave the anchor's from and to as they
        // were.
        if (from instanceof Classifier && to instanceof Classifier) {
            anchor.setFrom((Classifier) from);
            anchor.setTo((Classifier) to);
        }
    }
}
