/*
 * Imports a message and, in a communication diagram, attaches it to a life line link between its
 * sender and receiver. onHandlerAdded sets the shared communicationDiagram flag from the diagram's
 * type key, and resolveReferences reads that flag after the parent's resolution, so the handler
 * must be added before references are resolved. Sender and receiver are found through their
 * ClassifierRole ids.
 */
package v.xmi.communication;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.xmi.uml.MessageImporter;
import app.xml.XmlElement;

/**
 * The handler will load Communication Diagram in XMI.
 *
 */
public class CommunicationDiagramHandler extends MessageImporter
{
/** true: The diagram is a communication diagram. */
    public boolean communicationDiagram = false;

    @Override
    protected void onHandlerAdded(DiagramElementBuilder h)
    {
        super.onHandlerAdded(h);

        // A null builder or a diagram of another type leaves the flag as it is; nothing here ever
        // clears it.
        if(h != null)
        {
            DiagramImporter d = h.getContext();
            if(d != null && "CommunicationDiagram".equals(d.getTypeKey()))
                communicationDiagram = true;
        }
    }

/**
 * Overrided to attach the message to the life line link between sender and
 * receiver in a communication diagram.
 */
    @Override
    protected void resolveReferences(DiagramContext d)
    {
        super.resolveReferences(d);

        if(communicationDiagram)
        {
            XmlElement xml = super.getXmlElement();
            Classifier sender = null, receiver = null;

            XmlElement xsender = xml.getChild("UML:Message.sender", 0);
            if(xsender != null)
            {
                // The sender comes from the first ClassifierRole's xmi.idref; a model that is not
                // a Classifier leaves sender null.
                ModelElement3 e = d.findModel(xsender.getChild("Behavioral_Elements.Collaborations.ClassifierRole", 0).getAttributeValue("xmi.idref"));

                if(e instanceof Classifier)
                    sender = (Classifier)e;
            }

            XmlElement xreceiver = xml.getChild("UML:Message.receiver", 0);
            if(xreceiver != null)
            {
                ModelElement3 e = d.findModel(xreceiver.getChild("Behavioral_Elements.Collaborations.ClassifierRole", 0).getAttributeValue("xmi.idref"));

                if(e instanceof Classifier)
                    receiver = (Classifier)e;
            }

            // Both ends are needed; if either is missing, the message stays unattached.
            if(sender != null && receiver != null)
            {
                Association2 a = null;
                Iterator<RelationshipEnd2> it = sender.fromRelationshipEndIterator();

                if(it != null)
                {
                    // Reuses the first life line link leaving the sender whose to end is the
                    // receiver, so one link can carry several messages.
                    while(a == null && it.hasNext())
                    {
                        RelationshipEnd2 r = it.next();

                        if("InteractionLifeLineLinkEnd".equals(r.getModelType()))
                        {
                            Association2 a1 = r.getRelationship();
                            if(a1 != null && "InteractionLifeLineLink".equals(a1.getModelType())
                                && a1.getTo() != null && a1.getTo().getElement() == receiver)
                                a = a1;
                        }
                    }
                }

                // No matching link exists, as for the first message from A to B, so one is created
                // with from end A and to end B; a later message from A to B reuses it.
                if(a == null)
                {
                    a = (Association2)MessageImporter.createRelationship("InteractionLifeLineLink", d);

                    a.getFrom().setElement(sender);
                    a.getTo().setElement(receiver);
                }

                a.addChild(super.getModel());
            }
        }
    }
}
