/*
 * Extends the loop-type property list so that an ActorNode's participants property is written as
 * separate rows for its first two participant specifications. Each row shows the element that
 * specification refers to.
 */
package bpmn.export.mapping;

import app.report.export.ReportContext;
import app.model.ActorNode;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ValueSpecification;
import report.table.TableBuilder;
import app.welbeno.ElementText;

public class ParticipantsProperty extends LoopTypeProperty {
    public ParticipantsProperty(ReportContext paramReportContext) {
        super(paramReportContext);
    }

    @Override
    protected boolean writeExtraProperty(ModelElement3 paramModelElement, ModelProperty paramModelProperty, TableBuilder paramTableBuilder, ReportContext paramReportContext) {
        String str = paramModelProperty.getName();
        // Only an ActorNode's participants property is intercepted; everything else goes to the
        // parent's handling.
        if (paramModelElement instanceof ActorNode && "participants".equals(str)) {
            ActorNode actorNode = (ActorNode) paramModelElement;
            ValueSpecification[] arrayOfValueSpecification = actorNode.getParticipantSpecs();
            // A null spec array writes nothing but still returns true.
            if (arrayOfValueSpecification != null) {
                ModelElement3 modelElement;
                // Specs beyond the second are ignored, and a spec with no referenced element is
                // skipped without shifting labels. With three specs whose first refers to nothing,
                // only the Participant 2 row appears.
                if (arrayOfValueSpecification.length > 0 && (modelElement = arrayOfValueSpecification[0].getReferencedElement()) != null)
                    paramTableBuilder.addModelValueRow(ElementText.localizeLabel("Participant 1"), modelElement, paramReportContext);
                if (arrayOfValueSpecification.length > 1 && (modelElement = arrayOfValueSpecification[1].getReferencedElement()) != null)
                    paramTableBuilder.addModelValueRow(ElementText.localizeLabel("Participant 2"), modelElement, paramReportContext);
            }
            // True marks the property as written here, so the parent does not add its own row for
            // it.
            return true;
        }
        return super.writeExtraProperty(paramModelElement, paramModelProperty, paramTableBuilder, paramReportContext);
    }
}
