/*
 * Copies tagged values of an imported element onto an Activity: compensation and quantity
 * settings, loop characteristics, transaction flags and details, execution state, and a
 * sub-process element. The boolean and integer reads pass the activity's current value as the
 * fallback, while string-coded fields change only on a recognised name. Loop parsing and reference
 * lookup reuse the static helpers of TaskMapper. bindElement creates or reuses the sub-process
 * element, and unbindElement links a reference sub-process to its called activity through a GUID
 * lookup in the import context.
 */
package app.bpmn.mapping2;

import java.util.HashMap;
import java.util.Map;

import app.diagram.importer.ImportContext;
import app.model.Activity;
import app.model.CallReference;
import app.model.EmbeddedSubProcess;
import app.model.ModelElement3;
import app.model.Transaction;
import app.diagram.DiagramElement;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.stereotype.PropertyHandler;

public class ActivityMapper implements PropertyHandler
{
	public void bindElement(Element2 req, ModelElement3 base, ImportContext context)
	{
		Activity act = (Activity)base;
		
		act.setCompensation(req.getBooleanTaggedValue("isForCompensation", act.isForCompensation()));
		act.setStartQuantity(req.getIntTaggedValue("startQuantity", act.getStartQuantity()));
		act.setCompletionQuantity(req.getIntTaggedValue("completionQuantity", act.getCompletionQuantity()));
		
		// When the loopCharacteristics tag is neither Standard nor MultiInstance, the helper
		// returns null and the activity's loop is cleared.
		act.setLoop(TaskMapper.importLoopCharacteristics(req, act.getLoopCharacteristics(), context));
		
		act.setTransaction(req.getBooleanTaggedValue("isATransaction", act.isATransaction()));
		act.setTriggeredByEvent(req.getBooleanTaggedValue("triggeredByEvent", act.isTriggeredByEvent()));
		String state = req.getTaggedValue("state");
		// State names map to codes 0 (None) through 7 (Completed) in the order listed; an absent
		// or unrecognised name leaves the state unchanged.
		if ("None".equals(state))      act.setState(0);
		else if ("Ready".equals(state))     act.setState(1);
		else if ("Active".equals(state))    act.setState(2);
		else if ("Cancelled".equals(state)) act.setState(3);
		else if ("Aborting".equals(state))  act.setState(4);
		else if ("Aborted".equals(state))   act.setState(5);
		else if ("Completing".equals(state)) act.setState(6);
		else if ("Completed".equals(state))  act.setState(7);
		
		String m = req.getTaggedValue("transactionMethod");
		String p = req.getTaggedValue("transactionProtocol");
		// Transaction details are touched only when the method or protocol is non-empty; if both
		// are empty or absent, an existing transaction is left as it is.
		if ((m != null && m.length() > 0) ||
			(p != null && p.length() > 0))
		{
			Transaction tran = act.getTransaction();
			if (tran == null)
			{
				// The newly created transaction is set on the activity before its protocol and
				// method are written.
				tran = (Transaction)context.createElement("BPTransaction");
				act.setTransaction(tran);
			}
			tran.setProtocol(p);
			// Method names match case-insensitively: compensate gives 0, store 1, image 2; any
			// other method string keeps the previous method.
			if ("compensate".equalsIgnoreCase(m))
			{
				tran.setMethod(0);
			}
			else if ("image".equalsIgnoreCase(m))
			{
				tran.setMethod(2);
			}
			else if ("store".equalsIgnoreCase(m))
			{
				tran.setMethod(1);
			}
		}
		
		// The sub process type is not stored in the XML, we will have to figure it out from what
		// kind of call/definition elements are set on this activity
		String sptype;
		// Any non-null sub-ProcessRef value selects a reference sub-process; without it the
		// activity gets an embedded one.
		if (req.getTaggedValue("sub-ProcessRef") != null)
		{
			sptype = "Reference";
		}
		else
		{
			sptype = "Embedded";
		}
		
		if (sptype != null)
		{
			Map map = new HashMap();
			map.put("Embedded",  "BPEmbeddedSubProcess");
			map.put("Reference", "BPReferenceSubProcess");
			
			String otype = (String)map.get(sptype);
			if (otype != null)
			{
				ModelElement3 c = act.getSubProcess();
				// An existing sub-process is reused only when its model type equals the wanted
				// one; otherwise a new element replaces it and the old settings are not carried
				// over.
				if ( c==null || !(c.getModelType().equals(otype)))
				{
					c = context.createElement(otype);
					act.setSubProcess(c);
				}
				if (c instanceof EmbeddedSubProcess)
				{
					EmbeddedSubProcess emb = (EmbeddedSubProcess)c;
				
					emb.setAdHoc(req.getBooleanTaggedValue("adHoc", emb.isAdHoc()));
					String adop = req.getTaggedValue("adHocOrdering");
					// Ad-hoc ordering codes: Parallel is 1, Sequential 0; other values keep the
					// current ordering.
					if ("Parallel".equals(adop)) emb.setAdHocOrdering(1);
					else if ("Sequential".equals(adop)) emb.setAdHocOrdering(0);
					
					emb.setCompletionCondition(req.getTaggedValue("completionCondition"));
					emb.setCancelRemainingInstances(req.getBooleanTaggedValue("cancelRemainingInstances", emb.isCancelRemainingInstances()));
				}
				else if (c instanceof CallReference)
				{
					// Complete resolve will be called to bind the call of the activity
				}
			}
			else
			{
				// Unset
				act.setSubProcess((ModelElement3)null);
			}
		}
	}

	public void unbindElement(Element2 req, ModelElement3 base, ImportContext context)
	{
		Activity activity = (Activity)base;
		
		ModelElement3 c = activity.getSubProcess();
		// Only reference sub-processes are resolved; the current called sub-process is kept when
		// the GUID does not lead to a BPSubProcess, and the reference becomes null when the tag is
		// absent.
		if (c instanceof CallReference)
		{
			// resolve the called sub-process if we can
			CallReference ce = (CallReference)c;
			ce.setSubProcessRef(TaskMapper.resolveSubProcessRef(req, ce.getCalledSubProcess(), context));
		}
	}

	public void bindEdge(DiagramObject object, Element2 req, DiagramElement base, ImportContext context)
	{
		
	}
}
