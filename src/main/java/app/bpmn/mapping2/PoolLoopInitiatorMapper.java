/*
 * Sets the loop characteristics and participants of an ActorReference from tagged values.
 * bindElement turns loopType into a standard or multi-instance loop, creating only the parts whose
 * current class does not already match. unbindElement resolves up to four participant references
 * to pools and appends each one found to the participant list. It also marks one of them as
 * initiator according to the initiatingParticipant tag.
 */
package app.bpmn.mapping2;

import app.stereotype.PropertyHandler;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.ActorReference;
import app.model.ContainerElement;
import app.model.MultiInstanceLoop;
import app.model.ParallelMultiInstance;
import app.model.SequentialMultiInstance;
import app.model.StandardLoop;
import app.model.ValueSpecification;
import app.model.ModelElement3;
import app.diagram.DiagramElement;

public class PoolLoopInitiatorMapper implements PropertyHandler {
	public void bindElement(Element2 el, ModelElement3 me, ImportContext context) {
		ActorReference pnr = (ActorReference)me;
		String loopType = el.getTaggedValue("loopType");
		// A missing or unrecognised loopType leaves the loop characteristics unchanged.
		if ("Standard".equals(loopType)) {
			if (!(pnr.getLoopCharacteristics() instanceof StandardLoop)) {
				pnr.setLoopCharacteristics(context.createElement("BPLoopStandard"));
			}
		} else if ("MultiInstanceParallel".equals(loopType) || "MultiInstanceSequential".equals(loopType)) {
			if (!(pnr.getLoopCharacteristics() instanceof MultiInstanceLoop)) {
				pnr.setLoopCharacteristics(context.createElement("BPLoopMultiInstance"));
			}
			// The cast relies on the element created for BPLoopMultiInstance being a
			// MultiInstanceLoop.
			MultiInstanceLoop mil = (MultiInstanceLoop)pnr.getLoopCharacteristics();
			if ("MultiInstanceSequential".equals(loopType)) {
				if (!(mil.getOrdering() instanceof SequentialMultiInstance)) {
					mil.setOrdering(context.createElement("BPMIOrderingSequential"));
				}
			} else {
				if (!(mil.getOrdering() instanceof ParallelMultiInstance)) {
					mil.setOrdering(context.createElement("BPMIOrderingParallel"));
				}
			}
		}
	}

	public void unbindElement(Element2 el, ModelElement3 me, ImportContext context) {
		ActorReference pnr = (ActorReference)me;

		// index of the participant ref named as initiator, -1 if none
		int initiatorIdx = -1;
		String changedValue = el.getTaggedValue("initiatingParticipant");
		// For example, participantC gives index 2, which matches the third reference tag,
		// participantCRef.
		if ("participantA".equals(changedValue)) {
		    initiatorIdx = 0;
		} else if ("participantB".equals(changedValue)) {
			initiatorIdx = 1;
		} else if ("participantC".equals(changedValue)) {
			initiatorIdx = 2;
		} else if ("participantD".equals(changedValue)) {
			initiatorIdx = 3;
		}
		String participants[] = { "participantARef", "participantBRef", "participantCRef", "participantDRef" };
		for (int i = 0; i < participants.length; i++) {
			String poolType = "BPPool";
			// Each reference is looked up as a BPPool. An unresolved one is skipped, and if it was
			// the initiator's slot, no initiator is set.
			ModelElement3 pool = TaskMapper.resolveReference(el, participants[i], poolType, null, context);
			if (pool != null) {
				ValueSpecification vs = (ValueSpecification) context.createElement("CompositeValueSpecification");
				vs.setValue(pool);
				// Entries are appended without clearing the list first, so each call adds one
				// wrapper per resolved pool.
				pnr.getParticipants().addMetaModelElement(vs);
				if (i == initiatorIdx) {
					pnr.setInitiatingParticipant((ContainerElement) pool);
				}
			}
		}
	}

	public void bindEdge(DiagramObject dobj, Element2 el, DiagramElement me, ImportContext context) {
	}
}
