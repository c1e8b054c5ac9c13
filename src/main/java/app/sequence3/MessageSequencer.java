/*
 * Turns an imported message definition into a sequence-diagram message in three overridden steps.
 * doImport registers the message with the sending and receiving Scope builders. createElement
 * builds the message model element and sets its kind, asynchronous flag and return type.
 * finishImport attaches the element to activations, creates or reuses a diagram connector, lays
 * out its points and then sizes activation boxes through layoutActivations. Throughout, the owner
 * supplies the from side and the parent the to side, and both are looked up as builders in the
 * ImportContext.
 */
package app.sequence3;

import java.awt.Point;

import app.binding3.Binding;
import app.binding3.Scope;
import diagram.util.DiagramHelper;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.ActionElement;
import app.model.ActionType;
import v.model.Association2;
import app.model.ModelLink;
import app.model.Relationship2;
import app.model14.ClassNode;
import app.util.Logger;
import app.shapes.ActionWidget;

/**
 * Applies a call or create to the owning lifeline and the receiving lifelines.
 *
 */
public class MessageSequencer extends app.diagram.importer.ConnectorImporter implements ModelLink {

    /**
     * Registers the message with the sending and the receiving lifeline.
     */
    @Override
    protected void doImport(ImportContext context) {
        ClassNode conn = getDefinition();
        // Both ends of the definition must be set; a message missing either end is not registered
        // with any lifeline.
        if(conn.getOwner() == null || conn.getParent() == null) return;
        
        ModelObjectBuilder owner = context.findBuilder(conn.getOwner());
        ModelObjectBuilder parent = context.findBuilder(conn.getParent());
        // Nothing is registered unless both ends resolve to Scope builders.
        if(owner instanceof Scope && parent instanceof Scope) {
            ((Scope)owner).register(this, (Scope)parent);
            ((Scope)parent).unregister(this, (Scope)owner);
        }
    }

    /**
     * Creates the message element and sets its kind.
     */
    @Override
    protected Relationship2 createElement(ImportContext context) {
        ClassNode conn = getDefinition();
        // lookupElement may return any Relationship2 or null; each block below is guarded by
        // instanceof, so a null result is returned unchanged.
        Relationship2 elem = lookupElement("Message", conn, context);
        if(elem instanceof ActionElement) {
            ActionElement act = (ActionElement)elem;
            // The kind is chosen in priority order: 3 when owner and parent are the same object
            // (reference comparison), else 2 when the path is New, else 0. A self message whose
            // path is New still gets 3.
            int actionType = 0;
            if(conn.getOwner() == conn.getParent()) 
                actionType = 3;
            else if("New".equals(conn.getPath())) 
                actionType = 2;
            act.setMessageKind(actionType);
            // Only the exact keyword Asynchronous sets the flag; any other keyword, including
            // null, clears it.
            act.setAsynchronous("Asynchronous".equals(conn.getKeyword()));
            // A comment of exactly "1" gives the message a newly created ActionTypeReturn element
            // as its action type.
            if("1".equals(conn.getComment())) {
                act.setActionType(context.getProject().createModelElement("ActionTypeReturn"));
            }
        }

        // This test is separate from the one above, so an element that is both types gets both
        // treatments.
        if(elem instanceof Association2) {
            ConnectorImporter.mapEnds((Association2)elem, conn);
        }

        return elem;
    }

    /**
     * Finishes import of a message.
     */
	@Override
	protected void finishImport(ImportContext context) {
        ClassNode conn = getDefinition();
		Relationship2 elem = getElement();
        
        if(elem instanceof ActionElement) {
            ActionElement act = (ActionElement)elem;
            
            // The owner's activation at this message's sequence number receives the from end and
            // becomes the from activation; if there is no activation there, the from activation is
            // left unset.
            ModelObjectBuilder owner = context.findBuilder(conn.getOwner());
            if(owner instanceof Scope) {
                ActionType action = ((Scope)owner).activationAt(conn.getLayout().getSequenceNumber(), conn.getDiagram());
                if(action != null) {
                    action.getLifelineElements().addMetaModelElement(act.getFrom());
                    act.setFromActivation(action);
                }
            }

            // The same applies to the parent side with the to end and the to activation.
            ModelObjectBuilder parent = context.findBuilder(conn.getParent());
            if(parent instanceof Scope) {
                ActionType action = ((Scope)parent).activationAt(conn.getLayout().getSequenceNumber(), conn.getDiagram());
                if(action != null) {
                    action.getLifelineElements().addMetaModelElement(act.getTo());
                    act.setToActivation(action);
                }
            }
        }

		// Diagram layout runs only if the definition's diagram was imported and both model ends
		// already have diagram elements on it.
		Diagram2 diagram = context.findDiagram(conn.getDiagram());
		if(diagram != null) {
			DiagramElement source = DiagramHelper.findDiagramElement(elem.getFromModelElement(), diagram);
			DiagramElement target = DiagramHelper.findDiagramElement(elem.getToModelElement(), diagram);
			if(source != null && target != null) {
                // The first matching test picks the type, in the order self, New, Delete, Call
                // caption, return comment. Below, the type is consulted only to add the
                // self-message loop and to place a created target, while a new connector is always
                // created as Message.
                String type = "Message";
            	if(conn.getOwner() == conn.getParent())
            		type = "SelfMessage";
            	else if("New".equals(conn.getPath()))
            		type = "CreateMessage";
            	else if("Delete".equals(conn.getPath()))
            		type = "DestroyMessage";
            	else if("Call".equals(conn.getCaption()))
            		type = "CallMessage";
            	else if("1".equals(conn.getComment()))
            		type = "ReturnMessage";
                // reuse an existing connector of the element, otherwise create a new one
                DiagramElement participant = diagram.getDiagramElement(elem);
                Connector part;
                // Reusing the element's existing connector keeps one connector per message; the
                // definition's own connector, when found, is made visible again.
                if(participant instanceof Connector) {
                    part = (Connector)participant;
                    app.model14.Connector oldcon = conn.findConnector();
                    if(oldcon != null)
                    	oldcon.setVisible(true);
                } else {
                    part = diagram.createDiagramElement("Message");
                }
                DiagramHelper.attachEdge(conn.findConnector(), part, elem, context);
                // A source or target that is not a DiagramNode is cast to Connector, so each must
                // be one of the two.
                if(source instanceof DiagramNode) 
                    part.setSource((DiagramNode)source);
                else
                    part.setSource((Connector)source);
                if(target instanceof DiagramNode)
                    part.setTarget((DiagramNode)target);
                else
                    part.setTarget((Connector)target);
                elem.setModelPropertyAsString("sequenceNumber", String.valueOf(conn.getLayout().getSequenceNumber()));
                // Old points are cleared so that a reused connector does not keep a previous route
                // before the new points are added.
                part.clearPoints();
                Point startp = conn.getLayout().getStartPoint();
                Point endp = conn.getLayout().getEndPoint();
                if(startp != null && endp != null) {
                	// All-zero start and end points mean there is no stored layout. Both points
                	// are then placed on one row at y = -(100 + sequence * 40), so sequence 3
                	// gives -220, with x at the horizontal centres of source and target. These
                	// assignments change the Point objects returned by the layout.
                	if(startp.x == 0 && startp.y == 0 && endp.x == 0 && endp.y == 0) {
	                	startp.y = (100 + conn.getLayout().getSequenceNumber() * 40) * -1;
	                    endp.y = startp.y;
	                    startp.x = source.getX() + source.getWidth() / 2;
	                    endp.x = target.getX() + target.getWidth() / 2;
                	}
    	            // Both ends move 40 inward toward the other lifeline: centres 100 and 300
    	            // become 140 and 260, and centres 300 and 100 become 260 and 140.
    	            int lifelineIndent = 40;
                    if(source.getX() > target.getX()) lifelineIndent = -40;
                    startp.x += lifelineIndent;
                    endp.x -= lifelineIndent;
                    // Stored y values are negated when drawn, so a row of -220 is drawn at 220.
                    part.addPoint(new Point(startp.x, -startp.y));
                    if(type.equals("SelfMessage")) {
                    	// schliefe Nachricht über zwei Nebenpunkte
	                    part.addPoint(new Point(startp.x + 25, -startp.y));
                    	// The loop goes 25 to the right of the start, drops to the end row and
                    	// returns to the end point; with synthesized points both rows coincide.
                    	part.addPoint(new Point(startp.x + 25, -endp.y));
                	}
                    part.addPoint(new Point(endp.x, -endp.y));
                    // A created ActionWidget target is moved so its top sits 20 above the drawn
                    // end point, for example an end drawn at 220 puts the widget at 200.
                    if(type.equals("CreateMessage")) {
                    	if(target instanceof ActionWidget) {
	                        // positioniere schliesslich den die Zielwidget
	                        target.setY(-endp.y - 20);
	                    }
                    }
                }
                // Activation boxes are sized from the connector's first point, for the owner with
                // the source element and for the parent with the target. Any exception is logged
                // and reported, and the connector is still made visible afterwards.
                try {
                    Point[] points = part.getPoints();
                    layoutActivations(context.findBuilder(conn.getOwner()), conn, points, source);
                    layoutActivations(context.findBuilder(conn.getParent()), conn, points, target);
                } catch(Exception ex) { Logger.error(ex); context.reportException(ex); }
                part.setVisible(true);

			}
		}
	}

    /**
     * Aktiviere oder deaktiviere ein Aktions DiagramWidget auf dem elem, welches an der vorgebenen Startposition einen Punkt hat. 
     */
    public static void layoutActivations(ModelObjectBuilder builder, ClassNode conn, Point[] points, DiagramElement element) {
        // Only a Scope builder with a binding at this message's sequence number and a result node
        // is laid out; in every other case the diagram is left unchanged.
        if(builder instanceof Scope) {
            Binding binding = ((Scope)builder).bindingAt(conn.getLayout().getSequenceNumber(), conn.getDiagram());
            if(binding != null) {
                // Only the first point is read, and its y is already the drawn, negated value;
                // points must hold at least one point.
                Point top = points[0];
                DiagramNode result = binding.getResult();
                if(result != null) {
                    // A live binding is deactivated and its node becomes an 8 by 12 box centred on
                    // the element at the message row, shifted 4 to the right when nested. An
                    // element at x 50 of width 100 gives x 96, or 100 with a previous binding.
                    if(binding.isLive()) {
                        binding.deactivate();
                        result.setWidth(8);
                        result.setHeight(12);
                        result.setX(element.getX() + element.getWidth() / 2 - 4);
                        result.setY(top.y);
                        if(binding.getPrevious() != null) {
                            result.setX(result.getX() + 4);
                        }
                    } else {
                        // An inactive box grows to cover the message row plus 20. With y 200,
                        // height 12 and row 260 the height becomes 80; with y 200, height 30 and
                        // row 150 the top moves to 150 and the height becomes 80.
                        int ys = result.getY();
                        if(ys <= top.y) {
                            result.setHeight(Math.max(result.getHeight(), top.y - ys + 20));
                        } else {
                            result.setY(top.y);
                            result.setHeight(result.getHeight() + ys - top.y);
                        }
                        result.setY(Math.min(ys, top.y));
                        result.setHeight(Math.max(result.getHeight(), Math.abs(top.y - ys) + 20));
                    }
                    // A live previous binding is deactivated and becomes an 8-wide box 4 to the
                    // left of this one, with the same top and 2 more height. Otherwise its bottom
                    // is stretched to 2 below this box: a top of 100 against a box from 200 of
                    // height 80 gives height 182.
                    Binding prev = binding.getPrevious();
                    if(prev != null) {
                        DiagramNode prevResult = prev.getResult();
                        if(prev.isLive()) {
                            prev.deactivate();
                            prevResult.setX(result.getX() - 4);
                            prevResult.setWidth(8);
                            prevResult.setY(result.getY());
                            prevResult.setHeight(result.getHeight() + 2);
                        } else {
                            prevResult.setHeight(Math.max(prevResult.getHeight(), result.getY() + result.getHeight() + 2 - prevResult.getY()));
                        }
                    }
                }
            }
        }
    }
    
}
