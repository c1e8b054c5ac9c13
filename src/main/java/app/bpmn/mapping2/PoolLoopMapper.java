/*
 * Sets the loop characteristics and participants of an ActorNode from tagged values. bindElement
 * creates a standard or multi-instance loop from loopType, keeping existing parts whose class
 * already fits; for a multi-instance loop the ordering follows the Sequential or Parallel suffix.
 * unbindElement resolves four participant reference tags to pools, and a separate
 * initiatingParticipantRef tag to the initiating pool.
 */
package app.bpmn.mapping2;

import app.stereotype.PropertyHandler;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.ActorNode;
import app.model.ContainerElement;
import app.model.MultiInstanceLoop;
import app.model.ParallelMultiInstance;
import app.model.SequentialMultiInstance;
import app.model.StandardLoop;
import app.model.ValueSpecification;
import app.model.ModelElement3;
import app.diagram.DiagramElement;

public class PoolLoopMapper implements PropertyHandler {
	public void bindElement(Element2 el, ModelElement3 me, ImportContext context) {
		ActorNode pnr = (ActorNode)me;
		String loopType = el.getTaggedValue("loopType");
		if ("Standard".equals(loopType)) {
			if (!(pnr.getLoopCharacteristics() instanceof StandardLoop)) {
				pnr.setLoopCharacteristics(context.createElement("BPLoopStandard"));
			}
		} else if ("MultiInstanceParallel".equals(loopType) || "MultiInstanceSequential".equals(loopType)) {
			if (!(pnr.getLoopCharacteristics() instanceof MultiInstanceLoop)) {
				pnr.setLoopCharacteristics(context.createElement("BPLoopMultiInstance"));
			}
			// The cast assumes that BPLoopMultiInstance creates a MultiInstanceLoop.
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
		ActorNode pnr = (ActorNode)me;
		String poolType = "BPPool";
		String participants[] = { "participantARef", "participantBRef", "participantCRef", "participantDRef" };
		for (int i = 0; i < participants.length; i++) {
			ModelElement3 pool = TaskMapper.resolveReference(el, participants[i], poolType, null, context);
			// Unresolved references are skipped; each resolved pool is wrapped in a
			// CompositeValueSpecification and appended.
			if (pool != null) {
				ValueSpecification vs = (ValueSpecification) context.createElement("CompositeValueSpecification");
				vs.setValue(pool);
				pnr.getParticipants().addMetaModelElement(vs);
			}
		}

		// The initiator is resolved on its own, not taken from the participant list, and stays
		// unchanged when the reference does not resolve.
		ModelElement3 poolRef = TaskMapper.resolveReference(el, "initiatingParticipantRef", poolType, null, context);
		if (poolRef != null) {
			pnr.setInitiatingParticipant((ContainerElement)poolRef);
		}
	}

	public void bindEdge(DiagramObject dobj, Element2 el, DiagramElement me, ImportContext context) {
	}
}
