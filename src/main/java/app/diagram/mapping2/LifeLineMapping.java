/*
 * Maps "InteractionLifeLine" elements to Lifeline models and serves as a Scope whose sequencing
 * operations all forward to a private Tracker. newModel activates the tracker with the new
 * lifeline, and onFinish links the lifeline to the model imported for the source element's owner.
 * The register and unregister calls and the link, range, binding and position queries go straight
 * to the tracker, so the tracker holds all sequencing state for this lifeline.
 */
package app.diagram.mapping2;

import app.binding3.Binding;
import app.binding3.Codes;
import app.binding3.Range;
import app.binding3.Scope;
import app.binding3.Step;
import app.binding3.Tracker;
import app.diagram.importer.ImportContext;
import app.model.ActionType;
import app.model.Classifier;
import app.model.InterfaceModel;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.model14.Diagram2;
import app.model14.Element2;
import app.sequence3.MessageSequencer;
import app.view.DiagramNode;

public class LifeLineMapping extends TypedElementMapping implements Codes, Scope {

    /**
     * Each mapping instance has its own tracker, and every Scope method here reads or changes its
     * state.
     */
    private final Tracker tracker = new Tracker();

    public LifeLineMapping() {
        super("InteractionLifeLine"); //$NON-NLS-1$
    }

    @Override
    protected ModelElement3 newModel(ImportContext context) {
        // The base result is cast to Lifeline, so a model of any other type would throw
        // ClassCastException here, before the tracker is activated.
        Lifeline model = (Lifeline) super.newModel(context);
        tracker.activate(model, context);
        return model;
    }

    @Override
    protected void onFinish(ImportContext context) {
        super.onFinish(context);

        Element2 source = getData();
        // Only an owner model that is a PackageElement, InterfaceModel or Classifier is set as the
        // represented element. Any other model, or a failing setRepresents, falls back to
        // recording just the owner's name, and a missing owner model leaves the lifeline
        // unchanged.
        ModelElement3 represents = context.findModel(source.getOwner());
        if (represents != null) {
            if (getModel() instanceof Lifeline) {
                Lifeline model = (Lifeline) getModel();
                if (represents instanceof PackageElement || represents instanceof InterfaceModel || represents instanceof Classifier) {
                    try {
                        model.setRepresents(represents);
                    } catch (Exception ex) {
                        model.setRepresentedName(represents.getName());
                    }
                } else {
                    model.setRepresentedName(represents.getName());
                }
            }
        }
    }

    /**
     * register and unregister both call addLink but put this mapping and the proxy in opposite
     * positions, with true for register and false for unregister.
     */
    public void register(MessageSequencer seq, Scope proxy) {
        tracker.addLink(seq, this, proxy, true);
    }

    public void unregister(MessageSequencer seq, Scope proxy) {
        tracker.addLink(seq, proxy, this, false);
    }

    public Step[] linksOf(Diagram2 diagram) {
        return tracker.linksOf(diagram);
    }

    public Range headOf(Diagram2 diagram) {
        return tracker.headOf(diagram);
    }

    public void release(Step link) {
        tracker.releaseLink(link);
    }

    public Range open(Step link) {
        return tracker.open(link);
    }

    public Range split(Step link) {
        return tracker.split(link);
    }

    public Range close(Step link) {
        return tracker.close(link);
    }

    public Range extend(Step link) {
        return tracker.extend(link);
    }

    public Range[] rangesOf(Diagram2 diagram) {
        return tracker.rangesOf(diagram);
    }

    public Binding[] bindingsOf(Diagram2 diagram) {
        return tracker.bindingsOf(diagram);
    }

    public ActionType activationAt(int y, Diagram2 diagram) {
        return tracker.activationAt(y, diagram);
    }

    public DiagramNode resultAt(int y, Diagram2 diagram) {
        return tracker.resultAt(y, diagram);
    }

    public Binding bindingAt(int y, Diagram2 diagram) {
        return tracker.bindingAt(y, diagram);
    }


}
