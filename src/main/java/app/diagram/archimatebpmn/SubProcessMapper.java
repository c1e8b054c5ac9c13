/*
 * Maps BPMN sub-process shape properties onto an Activity after the base mapping. It first reads
 * the sub-process type and sets the activity's kind to an embedded, reusable or reference
 * sub-process object. For the embedded case it also fills the ad-hoc details. It then copies the
 * compensation flag and sets up a standard or multi-instance loop with its condition, counter,
 * maximum and ordering. A kind, loop or ordering object is kept when it already has the wanted
 * type and is otherwise replaced by a new repository element, so settings on a matching object
 * carry over between mappings.
 */
package app.diagram.archimatebpmn;

import app.model.EmbeddedSubProcess;
import app.model.ReusableSubProcess;
import app.model.MultiInstanceLoop;
import app.model.StandardLoop;
import app.model.ParallelMultiInstance;
import app.model.SequentialMultiInstance;
import app.model.CallReference;
import app.model.Activity;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram6.ConnectionPlan;
import v.form.Widget;

public class SubProcessMapper extends BaseMapper {
	
	@Override
	protected String getTypeName() {
		return "BPSubProcess";
	}
	
	@Override
	protected void applyExtras(Widget shape, ModelRepository2 modelRepo, Diagram2 targetDiagram, DiagramElement targetNode, ModelElement3 modelElement, ConnectionPlan cplan) {
		super.applyExtras(shape, modelRepo, targetDiagram, targetNode, modelElement, cplan);
		// Elements that are not Activity instances get only the base mapping.
		if (modelElement instanceof Activity) {
			Activity activity = (Activity)modelElement;

			// sub-type
			Object parsedValue = null;
			// sub-process type
			parsedValue = shape.getProperty("BpmnSubProcessType", true);
			// An absent, non-string or unrecognised sub-process type leaves the activity's kind
			// unchanged.
			if (parsedValue instanceof String) {
				if ("Embedded".equals(parsedValue)) {
					EmbeddedSubProcess esp;
					// An existing embedded kind is reused so its earlier settings survive. Only a
					// missing kind or one of another type is replaced.
					if (!(activity.getKind() instanceof EmbeddedSubProcess)) {
						esp = (EmbeddedSubProcess)modelRepo.createElement("BPEmbeddedSubProcess", false);
						activity.setKind(esp);
					} else {
						esp = (EmbeddedSubProcess)activity.getKind();
					}
					// ad hoc
					esp.setAdHoc(shape.getFlag("BpmnAdHoc", true));
					// Ordering is stored as a number: "Sequential" gives 0 and "Parallel" gives 1.
					// Any other value keeps the previous ordering.
					parsedValue = shape.getProperty("BpmnAdHocOrdering", true);
					if ("Sequential".equals(parsedValue)) {
						esp.setAdHocOrdering(0);
					} else if ("Parallel".equals(parsedValue)) {
						esp.setAdHocOrdering(1);
					}
					// The condition is copied only when its property reads "Shown"; otherwise the
					// old condition stays. The expression body is cast to String.
					if ("Shown".equals(shape.getProperty("BpmnAdHocCompletionCondition", true))) {
						esp.setCompletionCondition((String)shape.getProperty("BpmnAdHocCompletionCondition_ExpressionBody", true));
					}
				} else if ("Reusable".equals(parsedValue)) {
					// Reusable and reference sub-processes only get a kind object of the right
					// type. No further shape properties are read for them.
					if (!(activity.getKind() instanceof ReusableSubProcess)) {
						activity.setKind(modelRepo.createElement("BPIndependentSubProcess", false));
					}
				} else if ("Reference".equals(parsedValue)) {
					if (!(activity.getKind() instanceof CallReference)) {
						activity.setKind(modelRepo.createElement("BPReferenceSubProcess", false));
					}
				}
			}
			// is for compensation
			activity.setCompensation(shape.getFlag("BpmnIsForCompensation", true));
			
			// loop type
			parsedValue = shape.getProperty("BpmnLoopType", true);
			// The loop type is handled independently of the sub-process type, and the compensation
			// flag above is set for every Activity. An absent or non-string loop type changes no
			// loop.
			if (parsedValue instanceof String) {
				if ("Standard".equals(parsedValue)) {
					StandardLoop loop;
					if (!(activity.getLoop() instanceof StandardLoop)) {
						loop = (StandardLoop)modelRepo.createElement("BPLoopStandard", false);
						activity.setLoop(loop);
					} else {
						loop = (StandardLoop)activity.getLoop();
					}
					if ("Shown".equals(shape.getProperty("BpmnLoopCondition", true))) {
						loop.setCondition((String)shape.getProperty("BpmnLoopCondition_ExpressionBody", true));
					}
					// Counter and maximum are written on every standard-loop pass, unlike the
					// condition, which depends on the "Shown" check.
					loop.setCounter(shape.getIntProperty("BpmnLoopCounter", true));
					loop.setMaximum(shape.getIntProperty("BpmnLoopMaximum", true));
				} else if ("MultiInstance".equals(parsedValue)) {
					MultiInstanceLoop loop;
					// A multi-instance loop reads its condition from the "BpmnMI_" keys but shares
					// the "BpmnLoopCounter" key with the standard loop, and it sets no maximum.
					if (!(activity.getLoop() instanceof MultiInstanceLoop)) {
						loop = (MultiInstanceLoop)modelRepo.createElement("BPLoopMultiInstance", false);
						activity.setLoop(loop);
					} else {
						loop = (MultiInstanceLoop)activity.getLoop();
					}
					if ("Shown".equals(shape.getProperty("BpmnMI_Condition", true))) {
						loop.setCondition((String)shape.getProperty("BpmnMI_Condition_ExpressionBody", true));
					}
					loop.setCounter(shape.getIntProperty("BpmnLoopCounter", true));
					// An ordering object is replaced only when its type differs. For example,
					// "Sequential" keeps an existing SequentialMultiInstance, and any value other
					// than the two names leaves the ordering unchanged.
					parsedValue = shape.getProperty("BpmnMI_Ordering", true);
					if ("Sequential".equals(parsedValue)) {
						if (!(loop.getOrdering() instanceof SequentialMultiInstance)) {
							loop.setOrdering(modelRepo.createElement("BPMIOrderingSequential", false));
			       		}
					} else if ("Parallel".equals(parsedValue)) {
						if (!(loop.getOrdering() instanceof ParallelMultiInstance)) {
							loop.setOrdering(modelRepo.createElement("BPMIOrderingParallel", false));
			       		}
					}
				}
			}
		}
	}

}
