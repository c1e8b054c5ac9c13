/*
 * Imports a message. onPrepare copies the synchronous flag and sequence number and turns return
 * messages into a return action. finish binds an operation call, connects the from and to lifeline
 * ends, marks a message whose two ends are the same element with kind 3, and deletes the message
 * when either end is missing.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.diagram.render.MessageRule;
import app.diagram.render.ModelBoundRenderer;
import app.model.keys.VisualUmlImporter;
import app.model.ActionCall;
import app.model.ActionElement;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Operation;
import app.model.ReturnAction;
import app.xml.XmlElement;

/**
 * Imports a Message. 
 */
public class MessageHandler extends OwnedElementHandler
{
	public MessageHandler()
	{
		super("Message");
	}

	@Override
	protected ModelBoundRenderer newBuilder()
	{
		return new MessageRule();
	}

	@Override
	protected String[][] getChildSpecs(XmlElement dom, VisualUmlImporter importer)
	{
		return new String[][] { {
				"diagrams", "diagram"} };
	}
 

	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader originalHandler)
	{
		super.onPrepare(importer, originalHandler);
		XmlElement dom = getXmlNode();
		ActionElement ae = (ActionElement)getFigure();
		// The default passed to readSynchronous is the inverse of the current asynchronous flag,
		// so a missing type keeps the current mode.
		ae.setSynchronous(readSynchronous(dom, "type", !ae.isAsynchronous()));
		ae.setSequenceNumber(readString(dom, "sequencenumber", ae.getSequenceNumber()));
		// The action type is replaced with a new "ActionTypeReturn" only when the current one is
		// not already a ReturnAction.
		if ((readBoolean(dom, "return", false)) && (!(ae.getActionType() instanceof ReturnAction)))
			ae.setActionType(importer.getProject().getElementFactory().createElement("ActionTypeReturn"));
	}
	

	@Override
	public void finish(VisualUmlImporter importer)
	{
		super.finish(importer); 
		
		if (getFigure() == null || getFigure().isDeleted())
			return;
		XmlElement dom =  getXmlNode();
		ActionElement rel =  (ActionElement)getFigure();
		XmlElement n;

		String operationName = null;
		// The operation name comes from the operationid attribute of messagefromclassoperation.
		// Failing that, it is built from endclassname and operationname, so "Order" and "ship"
		// give "Order.ship"; both attributes must be present.
		n = findChild(dom, "messagefromclassoperation", true);
		if (n != null)
			operationName = n.getAttribute("operationid");
		if (operationName == null)
		{
			String className = readString(dom, "endclassname", (String)null);
			String operationName2 = readString(dom, "operationname", (String)null);
			if (className != null && operationName2 != null)
				operationName = className + "." + operationName2;
		}
		if (operationName != null)
		{
			ModelElement3 me = importer.findElement(operationName);
			// Only an Operation match is used. The action type becomes an ActionCall pointing at
			// it, and a new one is created when the current type is not an ActionCall.
			if (me != null && (me instanceof Operation))
			{
				ModelElement3 actionType = rel.getActionType();
				if (!(actionType instanceof ActionCall))
				{
					actionType = importer.getProject().getElementFactory().createElement("ActionTypeCall");
					rel.setActionType( actionType);
				}
				((ActionCall)actionType).setOperation( me);
				// A message nickname equal to the operation's nickname is cleared to an empty
				// string.
				if (rel.getNickname() != null && rel.getNickname().equals(me.getNickname()))
					rel.setNickname("");
			}
		}
		
		n = findChild(dom, "startsin", true);
		if (n != null)
		{
			ModelElement3 me = resolveFigure(n, importer);
			if (me != null && (me instanceof Classifier))
				rel.getFrom().setClassifier((Classifier)me);
		}
		n = findChild(dom, "endsin", true);
		if (n != null)
		{
			ModelElement3 me = resolveFigure(n, importer);
			if (me != null && (me instanceof Classifier))
				rel.getTo().setClassifier((Classifier)me);
		}
		
		// a message from a lifeline to itself
		if (rel.getFromModelElement() != null && rel.getFromModelElement() == rel.getToModelElement())
			rel.setMessageKind(3);
		if (rel.getFromModelElement() == null || rel.getToModelElement() == null)
		{
			importer.reportElementError(rel, null, dom);
			rel.delete(null);
		}
	}

	 

 

}
