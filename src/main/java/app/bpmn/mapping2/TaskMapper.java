/*
 * Maps tagged values of an imported element onto a Task and its type-specific task element, and
 * holds static helpers that ActivityMapper also uses for loops and references. bindElement sets
 * the common flags, loop and state, then uses taskType to choose a model type. It reuses the
 * existing type element when its model type matches and creates a new one otherwise. Message
 * references of receive and send tasks are filled in by unbindElement through GUID lookups in the
 * import context. The reference helpers separate three cases: an absent tag gives null, an
 * unresolvable or wrong-typed target gives the passed default, and a match gives the found
 * element.
 */
package app.bpmn.mapping2;

import java.util.HashMap;
import java.util.Map;

import app.diagram.importer.ImportContext;
import app.model.Activity;
import app.model.BusinessRuleTask;
import app.model.ManualTask;
import app.model.Message2;
import app.model.ModelElement3;
import app.model.MultiInstanceLoop;
import app.model.ParallelMultiInstance;
import app.model.ReceiveTask;
import app.model.ScriptTask;
import app.model.SendTask;
import app.model.SequentialMultiInstance;
import app.model.ServiceTask;
import app.model.ServiceTask2;
import app.model.StandardLoop;
import app.model.Task;
import app.model.UserTask;
import app.diagram.DiagramElement;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.stereotype.PropertyHandler;

public class TaskMapper implements PropertyHandler
{
	public void bindElement(Element2 req, ModelElement3 base, ImportContext context)
	{
		Task task = (Task)base;
		
		task.setForCompensation(req.getBooleanTaggedValue("isForCompensation", task.isForCompensation()));
		task.setStartQuantity(req.getIntTaggedValue("startQuantity", task.getStartQuantity()));
		task.setCompletionQuantity(req.getIntTaggedValue("completionQuantity", task.getCompletionQuantity()));
		
		// A missing or unknown loopCharacteristics tag clears the loop, because the helper then
		// returns null.
		task.setLoop(importLoopCharacteristics(req, task.getLoopCharacteristics(), context));
		
		String state = req.getTaggedValue("state");
		// Same name-to-code table as for activities: None 0 through Completed 7; unknown names
		// leave the state alone.
		if ("None".equals(state))      task.setState(0);
		else if ("Ready".equals(state))     task.setState(1);
		else if ("Active".equals(state))    task.setState(2);
		else if ("Cancelled".equals(state)) task.setState(3);
		else if ("Aborting".equals(state))  task.setState(4);
		else if ("Aborted".equals(state))   task.setState(5);
		else if ("Completing".equals(state)) task.setState(6);
		else if ("Completed".equals(state))  task.setState(7);
		
		String taskType = req.getTaggedValue("taskType");
		// Without a taskType tag, the existing type element is kept untouched; a name outside the
		// seven keys below clears it.
		if (taskType != null)
		{
			Map map = new HashMap();
			map.put("BusinessRule",  "BPBusinessRuleTask");
			map.put("Manual",        "BPManualTask");
			map.put("Receive",       "BPReceiveTask");
			map.put("Service",       "BPServiceTask");
			map.put("Send",          "BPSendTask");
			map.put("Script",        "BPScriptTask");
			map.put("User",          "BPUserTask");
			
			String otype = (String)map.get(taskType);
			if (otype != null)
			{
				ModelElement3 c = task.getTaskType();
				// The element is replaced only when its model type differs, so a re-import of the
				// same task type updates the existing element in place.
				if ( c==null || !(c.getModelType().equals(otype)))
				{
					c = context.createElement(otype);
					task.setTaskType(c);
				}
				if (c instanceof BusinessRuleTask)
				{
					BusinessRuleTask bre = (BusinessRuleTask)c;
					// Business rule and user tasks share resolveImplementation, so both treat
					// ##webService and ##unspecified the same way.
					bre.setImplementation(resolveImplementation(req, bre.getImplementation(), context));
				}
				else if (c instanceof ManualTask)
				{
					// nothing yet
				}
				else if (c instanceof ReceiveTask)
				{
					ReceiveTask emb = (ReceiveTask)c;
					emb.setInstantiate(req.getBooleanTaggedValue("instantiate", emb.isInstantiate()));
					// Complete resolve will be done to find the message
				}
				else if (c instanceof ServiceTask2)
				{
					ServiceTask2 ste = (ServiceTask2)c;
				
					ste.setInstantiate(req.getBooleanTaggedValue("instantiate", ste.isInstantiate()));
				}
				else if (c instanceof SendTask)
				{
					// Complete resolve will be done to find the message
				}
				else if (c instanceof ScriptTask)
				{
					ScriptTask stc = (ScriptTask)c;
					// Script text and format are written as read, so earlier values are not kept
					// when the tags are absent.
					stc.setScript(req.getTaggedValue("script"));
					stc.setScriptFormat(req.getTaggedValue("scriptFormat"));
				}
				else if (c instanceof UserTask)
				{
					UserTask ute = (UserTask)c;
					ute.setImplementation(resolveImplementation(req, ute.getImplementation(), context));
				}
			}
			else
			{
				// Unset
				task.setTaskType(null);
			}
		}
	}

	public void unbindElement(Element2 req, ModelElement3 base, ImportContext context)
	{
		Task t = (Task)base;
		ModelElement3 c = t.getTaskType();
		// Only receive and send tasks carry a message reference; other task types have nothing to
		// resolve here.
		if (c instanceof ReceiveTask)
		{
			// resolve the message if we can
			ReceiveTask ce = (ReceiveTask)c;
			ce.setMessage(TaskMapper.resolveMessageRef(req, ce.getMessage(), context));
		}
		else if (c instanceof SendTask)
		{
			SendTask te = (SendTask)c;
			te.setMessage(TaskMapper.resolveMessageRef(req, te.getMessage(), context));
		}
	}

	public void bindEdge(DiagramObject object, Element2 req, DiagramElement base, ImportContext context)
	{
		
	}
	
	/**
	 * Example: attr messageRef with the GUID of a BPMessage returns that message; a GUID of
	 * another model type, or one unknown to the context, returns def; no messageRef tag returns
	 * null.
	 */
	static ModelElement3 resolveReference(Element2 req, String attr, String type, ModelElement3 def, ImportContext context)
	{
		String mr = req.getTaggedValue(attr);
		if (mr != null)
		{
			Element2 r = context.elementByGuid(mr);
			if (r != null)
			{
				ModelElement3 b = context.findModelElement(r);
				if (b != null && b.getModelType().equals(type))
				{
					return b;
				}
			}
			return def;
		}
		return null;
	}
	
	static Message2 resolveMessageRef(Element2 req, Message2 def, ImportContext context)
	{
		return (Message2)resolveReference(req, "messageRef", "BPMessage", def, context);
	}
	
	static Activity resolveSubProcessRef(Element2 req, Activity def, ImportContext context)
	{
		return (Activity)resolveReference(req, "sub-ProcessRef", "BPSubProcess", def, context);
	}
	
	/**
	 * Works like resolveReference, but accepts any Task or Activity instead of comparing against
	 * one model type string.
	 */
	static ModelElement3 resolveActivityRef(Element2 req, ModelElement3 def, ImportContext context)
	{
		String mr = req.getTaggedValue("activityRef");
		if (mr != null)
		{
			Element2 r = context.elementByGuid(mr);
			if (r != null)
			{
				ModelElement3 b = context.findModelElement(r);
				if (b != null && (b instanceof Task || b instanceof Activity))
				{
					return b;
				}
			}
			return def;
		}
		return null;
	}
	
	/**
	 * ##webService keeps def if it is already a ServiceTask and otherwise creates a
	 * BPImplWebService element; ##unspecified returns null; any other value, or none, keeps def.
	 */
	static ModelElement3 resolveImplementation(Element2 req, ModelElement3 def, ImportContext context)
	{
		String mr = req.getTaggedValue("implementation");
		if ("##webService".equals(mr))
		{
			if (def instanceof ServiceTask)
			{
				return def;
			}
			else
			{
				return context.createElement("BPImplWebService");
			}
		}
		else if ("##unspecified".equals(mr))
		{ 
			return null;
		}
		return def;
	}
	
	/**
	 * Standard reuses def when it is already a StandardLoop and MultiInstance reuses a
	 * MultiInstanceLoop; in both cases a new element is created otherwise, and any other tag value
	 * returns null.
	 */
	static ModelElement3 importLoopCharacteristics(Element2 req, ModelElement3 def, ImportContext context)
	{
		String lt = req.getTaggedValue("loopCharacteristics");
		if ("Standard".equals(lt))
		{
			StandardLoop sl;
			if (def instanceof StandardLoop)
			{
				sl = (StandardLoop)def;
			}
			else
			{
				sl = (StandardLoop)context.createElement("BPLoopStandard");
			}
			sl.setLoopCondition(req.getTaggedValue("loopCondition"));
			sl.setLoopCounter(req.getIntTaggedValue("loopCounter", sl.getLoopCounter()));
			sl.setLoopMaximum(req.getIntTaggedValue("loopMaximum", sl.getLoopMaximum()));
			// testBefore true stores test time 0 and false stores 1; the fallback is whether the
			// current test time is 0, so with the tag missing a current 0 stays 0 and any other
			// value becomes 1.
			if (req.getBooleanTaggedValue("testBefore", sl.getTestTime() == 0))
			{
				sl.setTestTime(0);
			}
			else
			{
				sl.setTestTime(1);
			}
			return sl;
		}
		else if ("MultiInstance".equals(lt))
		{
			MultiInstanceLoop mil;
			if (def instanceof MultiInstanceLoop)
			{
				mil = (MultiInstanceLoop)def;
			}
			else
			{
				mil = (MultiInstanceLoop)context.createElement("BPLoopMultiInstance");
			}
			mil.setLoopCondition(req.getTaggedValue("loopCondition"));
			mil.setLoopCounter(req.getIntTaggedValue("loopCounter", mil.getLoopCounter()));
			String lb = req.getTaggedValue("behavior");
			// Behaviour codes: All 0, None 1, One 2, Complex 3; other values keep the current
			// behaviour.
			if ("One".equals(lb)) mil.setBehavior(2);
			else if ("All".equals(lb)) mil.setBehavior(0);
			else if ("Complex".equals(lb)) mil.setBehavior(3);
			else if ("None".equals(lb)) mil.setBehavior(1);
			
			// A missing isSequential tag counts as sequential.
			if (req.getBooleanTaggedValue("isSequential", true))
			{
				SequentialMultiInstance smi;
				if (def instanceof SequentialMultiInstance)
				{
					smi = (SequentialMultiInstance)def;
				}
				else
				{
					smi = (SequentialMultiInstance)context.createElement("BPMIOrderingSequential");
				}
				mil.setOrdering(smi);
			}
			else
			{
				ParallelMultiInstance pmi;
				if (def instanceof ParallelMultiInstance)
				{
					pmi = (ParallelMultiInstance)def;
				}
				else
				{
					pmi = (ParallelMultiInstance)context.createElement("BPMIOrderingParallel");
				}
				mil.setOrdering(pmi);
			}

			return mil;
		}
		return null;
	}
}
