/*
 * Imports a message node as an element of kind "Message" and connects it to its sender and
 * receiver. onPrepare parses the sequence number and, when both end importers are Series,
 * registers a Command built from the message with both of them. onLoad resolves the element, sets
 * its sequence and name plus the kind or action given by "m_eType", and stores it as the meta
 * element. onPostLoad works on that element: it attaches classifier ends, places the message under
 * its communication connection, drops it when a required end is missing, and links surviving
 * messages to the ends' activations at its sequence. The side flag can leave one end out of each
 * of these onPostLoad steps.
 */
package app.uml.importer;

import chart.track.Command;
import chart.track.Series;
import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.model.ActionElement;
import app.model.ActionType;
import v.model.Association2;
import app.model.Classifier;
import app.model.CommunicationConnection;
import app.model.DestroyAction;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ReturnAction;
import app2.model.SequenceAware;
import app.report.ImportError;
import app.util.Logger;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class MessageMapper extends ModelImporter implements SequenceAware, ModelLink {

	/**
	 * Stays -1 when the node has no usable sequence text.
	 */
	private int sequence = -1;
	// true skips the sender end, false skips the receiver end, null skips neither
	private Boolean sideFlag;

	public int getSequence() {
		return sequence;
	}

	public void setSideFlag(boolean skips) {
		sideFlag = skips;
	}

	private boolean skipsSender() {
		return sideFlag != null && sideFlag;
	}

	private boolean skipsReceiver() {
		return sideFlag != null && !sideFlag;
	}

	@Override
	protected void onPrepare(DataNode node, ImportContext importer) {

		try {
			String s = node.getAttribute("m_szSequence");

			// All non-digits are stripped first, so "1.2a" parses as 12. Text with no digits
			// leaves an empty string, and its parse failure is caught and logged, keeping -1.
			if (s != null && s.length() > 0) {
				sequence = Integer.parseInt(s.replaceAll("\\D", ""));
			}
		} catch (Exception e) {
			Logger.logError(e);
		}

		ModelImporter senderImporter = importer.findImporter(
			getModel().getChild("m_pSender"), getName());

		ModelImporter receiverImporter = importer.findImporter(
			getModel().getChild("m_pReceiver"), getName());

		if (senderImporter instanceof Series && receiverImporter instanceof Series) {
			Series sender = (Series) senderImporter;
			Series receiver = (Series) receiverImporter;

			Command command = new Command(getModel(), senderImporter.getModel(),
				receiverImporter.getModel(), getSequence(), getName());

			// The same Command is attached on the sender side and detached on the receiver side,
			// each call naming the opposite Series.
			sender.attach(command, receiver);
			receiver.detach(command, sender);
		}
	}

	@Override
	protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
		ActionElement element = (ActionElement) importer.resolveModelElement(
			node.getId(), "Message", item);

		element.setSequence(String.valueOf(getSequence()));
		element.setName(node.getName());

		String type = node.getAttribute("m_eType");

		// Unlisted or missing types leave the element's kind and action unchanged.
		if ("CREATE".equals(type)) {
			element.setMessageKind(2);
		} else if ("REPLY".equals(type)) {
			// An existing return action is kept; only other actions are replaced by the repository
			// element named "ActionTypeReturn".
			if (!(element.getAction() instanceof ReturnAction)) {
				element.setAction(
					importer.getRepository().getElementByName(
						"ActionTypeReturn"));
			}
		} else if ("TIMEOUT".equals(type) || "CANCEL_TM".equals(type) ||
				"TIME_INTERVAL".equals(type)) {

			element.setMessageKind(3);
		} else if ("DESTROY".equals(type)) {
			if (!(element.getAction() instanceof DestroyAction)) {
				element.setAction(
					importer.getRepository().getElementByName(
						"ActionTypeDestroy"));
			}
		}

		setMetaElement(element);
	}

	@Override
	protected void onPostLoad(ImportContext importer) {
		if (getMetaElement() != null) {
			Association2 element = (Association2) getMetaElement();

			if (!skipsSender()) {
				DataNode sender = getModel().getChild("m_pSender");

				if (sender != null) {
					ModelElement3 owner = importer.findModelElementByNode(sender, getName());

					if (owner != null && owner instanceof Classifier) {
						element.getFrom().setClassifier((Classifier) owner);
					}
				}
			}

			if (!skipsReceiver()) {
				DataNode receiver = getModel().getChild("m_pReceiver");

				if (receiver != null) {
					ModelElement3 owner = importer.findModelElementByNode(receiver, getName());

					if (owner != null && owner instanceof Classifier) {
						element.getTo().setClassifier((Classifier) owner);
					}
				}
			}

			if (element instanceof ActionElement) {
				DataNode connection = getModel().getChild("m_pCommunicationConnection");

				ModelElement3 owner = importer.findModelElementByNode(connection, getName());

				if (owner instanceof CommunicationConnection) {
					owner.addChild(element);
				}
			}

			// A missing end only counts when the side flag does not skip that end; in that case
			// the message is reported and deleted.
			if ((element.getFromModelElement() == null && !skipsSender())
					|| (element.getToModelElement() == null && !skipsReceiver())) {

				importer.report(new ImportError(element, importer.getRepository(), null));
				element.delete(null);
			}

			// Deleted messages get no activations. Each unskipped end whose importer is a Series
			// looks up its activation at this message's sequence. When one is found, the
			// activation's element takes the matching message end and the activation becomes the
			// send or receive action.
			if (!element.isDeleted() && element instanceof ActionElement) {
				ActionElement actionElement = (ActionElement) element;

				if (!skipsSender()) {
					ModelImporter senderImporter = importer.findImporter(
						getModel().getChild("m_pSender"), getName());

					if (senderImporter instanceof Series) {
						ActionType sender = ((Series) senderImporter).activationAt(
							getSequence(), getName());

						if (sender != null) {
							sender.getElement().addMetaModelElement(
								actionElement.getFrom());

							actionElement.setSendAction(sender);
						}
					}
				}

				if (!skipsReceiver()) {
					ModelImporter receiverImporter = importer.findImporter(
						getModel().getChild("m_pReceiver"), getName());

					if (receiverImporter instanceof Series) {
						ActionType receiver = ((Series) receiverImporter).activationAt(
							getSequence(), getName());

						if (receiver != null) {
							receiver.getElement().addMetaModelElement(
								actionElement.getTo());

							actionElement.setReceiveAction(receiver);
						}
					}
				}
			}
		}
	}

}
