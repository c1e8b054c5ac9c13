/*
 * Stores a component descriptor's use-case-and-description pair as two model references and
 * rebuilds the pair during reference resolution.
 */
package app.diagram.persist;

import app.diagram12.DiagramContext;
import app.diagram.ComponentDescriptor;
import app.diagram.Diagram2;
import app.diagram.DiagramFigureH;
import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class UseCaseConverter extends ConverterBase {
    @Override
    public void writeTo(Diagram2 fig, XmlElement el, ExportContext ctx) {
        // The figure must be a ComponentDescriptor; when it has no pair, no reference element is
        // written.
        DiagramFigureH uc = ((ComponentDescriptor) fig).getUseCaseAndDescription();
        if (uc != null) {
            // Each reference element is added even when its model is null.
            setReference("_useCaseAndDescription_useCase", uc.getUseCase(), el, ctx, null);
            setReference("_useCaseAndDescription_description", uc.getDescription(), el, ctx, null);
        }
    }

    @Override
    public void resolveRefs(XmlElement el, Diagram2 fig, DiagramContext ctx) {
        ComponentDescriptor ccd = (ComponentDescriptor) fig;
        ModelElement3 ucModel =
                getReference("_useCaseAndDescription_useCase", el, ctx, (ModelElement3) null);
        ModelElement3 descModel =
                getReference(
                        "_useCaseAndDescription_description", el, ctx, (ModelElement3) null);
        // A pair is rebuilt when either reference resolves; when both are null the descriptor's
        // existing pair is left in place.
        if (ucModel != null || descModel != null) {
            ccd.setUseCaseAndDescription(new DiagramFigureH(ucModel, descModel));
        }
    }

    @Override
    public void readFrom(XmlElement el, Diagram2 fig, DiagramContext p) {
        // nothing to do
    }
}
