/*
 * Imports links for sequence, communication and structural diagrams. End ids are resolved with
 * source and target swapped for some element kinds, and connectors whose ends may themselves be
 * connectors are bound before the inherited visitLink runs. Afterwards, sequence messages may move
 * their target, stretch lifelines, create an activation and draw missing return messages.
 * Communication connections instead get nodes for their messages spread around the connection's
 * centre. parseGeometryPoints chooses fixed polyline routes, then points from a "bendpoints" child
 * via computeBendpoints, then the inherited parser; getEndpointInfo supplies end centres and
 * bounds to both paths.
 */
package v.notation;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import app.diagram12.ConnectorXmiExporter;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.uml.mapping3.UmlElementMapper;
import app.xmi.NotationNames;
import app.melvobex.XmiFormatUtils;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.Classifier;
import app.model.CommunicationConnection;
import app.model.LifelineElement;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.ReturnAction;
import app.shapes.Actor;
import app.connectors.AnchorConnector;
import app.model.Dependency;
import app.uml.GeneralizationConnector;
import app.connector.GenericConnector;
import v.diagram.LinkConnector;
import app.shapes.PolylineShape;
import app.connector.Realization;
import app.connector.UsageConnector;
import app.shapes.ActionWidget;
import app.xml.XmlElement;
import app.diagram.ClassDiagramUI;
import app.diagram.ComponentDiagramUI;
import app.diagram.Connector;
import app.diagram.DeploymentDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class MessageDiagramLayout extends ConnectorXmiExporter implements NotationNames {

    
    /**
     * Dependency, Realization and Actor elements read their ends swapped: the "target" attribute
     * gives the from-end and "source" gives the to-end.
     */
    private static boolean isTargetSide(
        DiagramElement aconcept,
        DiagramElementBuilder builder,
        DiagramContext docImportContext) {

            return aconcept instanceof Dependency ||
                   aconcept instanceof Realization ||
                   aconcept instanceof Actor;
    }


    @Override
    protected String getFromElementId(
        DiagramElementBuilder builder,
        DiagramElement concept,
        DiagramContext context) {

            // The attribute is read from the builder's node, and when it is absent the inherited
            // lookup decides.
            String key= "source";
            if(isTargetSide(concept, builder, context)) {
                key = "target";
            }
            
            String id = builder.getNode().getAttribute(key,(String) null);
            if(id != null) return id;
        
            return super.getFromElementId(builder, concept, context);
    }

 

    @Override
    protected String getToElementId(
        DiagramElementBuilder builder,
        DiagramElement concept,
        DiagramContext context) {
            // Mirrors getFromElementId, so for the swapped kinds the two ids come from opposite
            // attributes and still form a consistent pair.
            String key = "target";
            if(isTargetSide(concept, builder, context)) {
                key = "source";
            }
            String id = builder.getNode().getAttribute(key,(String)null);
            if( id != null) return id;

            return super.getToElementId(builder, concept, context);
    }

    @Override
    public void visitLink(XmlElement xlink, XmlElement xviews, DiagramElement concept, DiagramContext context ,DiagramElementBuilder builder) {
        
        // Usage connectors on class, deployment or component diagrams are given kind
        // "ClassDiagram", while usage connectors elsewhere keep their kind.
        if( (concept instanceof UsageConnector) && 
            (concept.getConcept() instanceof ClassDiagramUI ||
             concept.getConcept() instanceof DeploymentDiagramUI ||
             concept.getConcept() instanceof ComponentDiagramUI)){

                concept.setKind("ClassDiagram");
        }

        // EXTRA STEP: must set source/target elements for connectors whose ends may be connectors.
        if((concept instanceof AnchorConnector) ||
           (concept instanceof LinkConnector) || 
           ((concept instanceof GenericConnector) && "NoteAttachment".equals(xlink.getAttributeValue("type"))) || 
           "Reference".equals(xlink.getAttributeValue("type"))) {

            // Both ends are looked up by name in the same diagram. An end found as a node is bound
            // as a node and one found as a connector is bound as a connector, while anything else
            // is left unbound.
            Connector connector = (Connector) concept;
            // Note attachments get a 1-pixel line while keeping their existing colours and font.
            if( (connector instanceof GenericConnector)){
                connector.setLineWidth(1);
            }

            // get source element
            String sourceId = xlink.getAttribute("source", (String) null);
            DiagramElement sourceConcept = context.findViewByName(concept.getConcept(), sourceId);

            if(sourceConcept != null){
                if(sourceConcept instanceof DiagramNode)
                    connector.setSourceNode((DiagramNode) sourceConcept);
                else if(sourceConcept instanceof Connector)
                    connector.setSourceConnector((Connector) sourceConcept);

                // The relationship's classifier is set only when the end's model is a Classifier
                // or null, and a null model passes null; other model kinds leave it untouched.
                if( (sourceConcept.getModelElement() == null) || (sourceConcept.getModelElement() instanceof Classifier)) {
                    ModelElement3 model = connector.getModelElement();
                    if(model instanceof Relationship2){
                        ((Relationship2) model).setSourceClassifier((Classifier) sourceConcept.getModelElement());
                    }
                }                     
            }

            // get target element
            String targetId = xlink.getAttribute("target", (String) null);
            DiagramElement targetConcept = context.findViewByName(concept.getConcept(), targetId);

            if(targetConcept != null){
                if(targetConcept instanceof DiagramNode)
                    connector.setTargetNode((DiagramNode) targetConcept);
                else if(targetConcept instanceof Connector)
                    connector.setTargetConnector((Connector) targetConcept);

                if( (targetConcept.getModelElement() == null) || (targetConcept.getModelElement() instanceof Classifier)) {
                    ModelElement3 model = connector.getModelElement();
                    if(model instanceof Relationship2){
                        ((Relationship2) model).setTargetClassifier((Classifier) targetConcept.getModelElement());
                    }
                }                
            }

        }

        // The inherited link handling runs only after the ends above are bound.
        super.visitLink(xlink, xviews, concept, context, builder);


        if(concept instanceof PolylineShape){
            PolylineShape pic = (PolylineShape) concept;
            ModelElement3 element = concept.getModelElement();

            if( (element instanceof ActionElement) && (((ActionElement) element).getSortKind() == 2) ){
                
                DiagramNode target = pic.getTargetNode();
                if(target != null){
                    if( (target != null) && (target instanceof ActionWidget)){
                        Point[] points = pic.getPoints();
                        if( (points != null) && (points.length > 1)){
                            // use the y-value of end of the interaction
                            int lastTvalY = points[points.length -1].y;

                            // move the target and its children so the target starts 20 above the message end
                            int diff = lastTvalY - target.getY();
                            // With target y 200 and last point y 100, diff is -100, dy is 120 and
                            // the target lands at 80. A target whose top is at most 40 below the
                            // end is not moved.
                            if(diff < -40){
                                shiftVertically(target,  target.getY() - lastTvalY + 20);
                            }
                        }
                    }
                }
            }

            // The lifeline steps require the builder to be a UmlElementMapper, and they then treat
            // the model element as an ActionElement.
            if(builder instanceof UmlElementMapper){
                // the builder's label and note text name the source and target lifelines
                Diagram2 dconcept = pic.getConcept();

                ActionElement msg = (ActionElement) concept.getModelElement();

                // see if we have a reference to the source lifeline
                String srcName = ((UmlElementMapper) builder).getLabel();
                if(srcName != null){

                    // A name that resolves to an ActionType becomes the message's source action
                    // and its from-end is registered in that lifeline's container; any other
                    // result is ignored.
                    ModelElement3 srcLifeline = context.findModel(srcName);
                    if(srcLifeline instanceof ActionType){
                        ActionType stype = (ActionType) srcLifeline;
                        msg.setSourceAction(stype);

                        stype.getLifelineContainer().addMetaModelElement(msg.getFrom());
                    }
                }

                // see if we have a reference to the target lifeline
                String tvalName = ((UmlElementMapper) builder).getNoteText();
                if(tvalName != null){

                    ModelElement3 tvalLifeline = context.findModel(tvalName);
                    if(tvalLifeline instanceof ActionType){
                        ActionType ttype = (ActionType) tvalLifeline;
                        msg.setTargetAction(ttype);
                        ttype.getLifelineContainer().addMetaModelElement(msg.getTo());

                        // on call, increase lifeline height vertically as necessary
                        DiagramElement existing = DiagramElementBuilder.findElementByModel(dconcept.getElementIterator(), ttype);
                        if(existing != null){
                            int newEndY = 0;
                            // The message end is the y of its last point, or the vertical centre
                            // of its bounds when it has no points. A lifeline at y 40 with height
                            // 300 and an end at 400 grows to height 360, and an earlier end never
                            // shrinks it.
                            if(pic.getPointCount() > 0) newEndY=pic.getPoint(pic.getPointCount()-1).y;
                            else newEndY= pic.getY() + pic.getHeight()/2;
                            if(newEndY > (existing.getY() + existing.getHeight())){
                                // adjust the lifeline to fit
                                existing.setHeight(newEndY - existing.getY());
                            }
                        }
                    }
                }

                // create activation and return arrow if necessary
                ActionType taction = (ActionType) msg.getTargetAction();
                // Runs only when the target lifeline has no view in this diagram yet and the
                // message does have a target node.
                if(taction != null){
                    DiagramNode targnode = pic.getTargetNode();
                    if( (targnode != null) && (DiagramElementBuilder.findElementByModel(dconcept.getElementIterator(), taction) == null)){
                        // target lifeline has no view yet
                        String bid = taction.getId();

                        // create activation element over the new lifeline
                        String aid = bid + "_shape";
                        // The activation's id is the action id followed by "_shape".
                        DiagramElement activator = UmlElementMapper.getOrCreateView(dconcept, aid, "Activation", taction, context, false);
                        
                        int newEndY = 0;
                        if(pic.getPointCount() > 0) newEndY=pic.getPoint(pic.getPointCount()-1).y;
                        else newEndY= pic.getY() + pic.getHeight()/2;

                        // The activation is 8 wide and centred on the target node: a node at x 100
                        // of width 60 has centre 130, so the activation starts at 126.
                        activator.setX(pic.getTargetNode().getX() + pic.getTargetNode().getWidth()/2 - 4);
                        activator.setY(newEndY);
                        activator.setWidth(8);
                        int mval = NotationUtils.scale(1332);
                        activator.setHeight(mval);

                        // look for return messages on the lifeline container of the target action
                        LifelineElement[] lifelines = taction.getLifelineContainer().getLifelineElements();
                        int llen = lifelines == null ? 0 : lifelines.length;
                        // Only return-type messages that have no view and whose two end models
                        // both have views get a new connector.
                        for(int i=0; i < llen; i++){
                            ActionElement returnMsg = (ActionElement) lifelines[i].getMessage();
                            if( ((returnMsg) != null) && (((returnMsg.getActionType() instanceof ReturnAction))) && 
                                 (DiagramElementBuilder.findElementByModel(dconcept.getElementIterator(), returnMsg) == null) ) {
                                ModelElement3 srcClass = returnMsg.getFromModelElement();
                                ModelElement3 trgClass = returnMsg.getToModelElement();

                                if( (srcClass != null) && (trgClass != null)){
                                    DiagramElement srcNode = DiagramElementBuilder.findElementByModel(dconcept.getElementIterator(), srcClass);
                                    DiagramElement trgNode = DiagramElementBuilder.findElementByModel(dconcept.getElementIterator(), trgClass);
                                
                                    if( (srcNode != null) && (trgNode != null)){
                                        // create new connection element
                                        Connector cconn = (Connector) UmlElementMapper.getOrCreateView(dconcept, returnMsg.getId() + "_shape", "Message", returnMsg, context, false);

                                        // Each end is bound as a node when its view is a
                                        // DiagramNode, and otherwise cast and bound as a
                                        // connector.
                                        if(srcNode instanceof DiagramNode) cconn.setSourceNode((DiagramNode) srcNode);
                                        else cconn.setSourceConnector((Connector) srcNode);

                                        if(trgNode instanceof DiagramNode) cconn.setTargetNode((DiagramNode) trgNode);
                                        else cconn.setTargetConnector((Connector) trgNode);

                                        // create bendpoints
                                        int mvaly2 = activator.getY() + activator.getHeight();
                                        // Both bendpoints share the activation's bottom y, which
                                        // gives a horizontal return line from the source centre to
                                        // the target centre.
                                        Point bp1 = new Point((srcNode.getX() + srcNode.getWidth()/2), mvaly2);
                                        Point bp2 = new Point((trgNode.getX() + trgNode.getWidth()/2), mvaly2);

                                        cconn.addBendpoint(bp1);
                                        cconn.addBendpoint(bp2);

                                        // The connector is locked and its bounds are fitted around
                                        // the two bendpoints before the link's styles are applied.
                                        cconn.setLocked(true);
                                        fitBoundsToPoints(cconn);

                                        ((UmlElementMapper) builder).applyStyles(xlink, cconn);

                                        // adjust height of lifeline of target element as necessary
                                        DiagramElement actionLifeline = null;
                                        // The lifeline to stretch is the return message's target
                                        // action or, when that is null, the call's source action.
                                        // It grows to reach the return line but never shrinks.
                                        ActionType  actionType2 = (ActionType) returnMsg.getTargetAction();
                                        if( actionType2 == null) actionType2 = (ActionType) msg.getSourceAction();

                                        if( actionType2 != null){
                                            actionLifeline = DiagramElementBuilder.findElementByModel(dconcept.getElementIterator(), actionType2);
                                            if( actionLifeline != null){
                                                if(mvaly2 > (actionLifeline.getY() + actionLifeline.getHeight())){
                                                    // resize the lifeline element
                                                    actionLifeline.setHeight(mvaly2 - actionLifeline.getY());
                                                }
                                            }                                               
                                        }
                                    }
                                }
                            }
                        }                                                    
                    }
                }
            }
        }
        else {
            // place the messages of a communication connection around its center
            if((concept instanceof GeneralizationConnector) && (concept.getModelElement() instanceof CommunicationConnection)){
                GeneralizationConnector coco = (GeneralizationConnector) concept;
                CommunicationConnection comc = (CommunicationConnection) coco.getModelElement();
                Diagram2 dconcept = coco.getConcept();
                ModelElement3[] threads = comc.toChildrenArray();
                int tlen = threads == null ? 0 : threads.length;
                int nclo = 1;
                int noo = 1;
                int mtvalx = coco.getX()+coco.getWidth()/2;
                int mtvaly = coco.getY()+coco.getHeight()/2;
                boolean vertically = coco.getWidth() > coco.getHeight();
                // Each child action without a view becomes a locked, auto-sized node added to the
                // connection. Return actions are offset by +1, +2, ... and other actions by -1,
                // -2, ..., each times 30 from the centre, along y when the connection is wider
                // than tall and along x otherwise. With centre (200,100) on a wide connection, the
                // first call sits at y 70, the first return at 130 and the second call at 40.
                for(int i=0; i < tlen; i++){
                    if(threads[i] instanceof ActionElement){
                        ActionElement action = (ActionElement) threads[i];

                        if( DiagramElementBuilder.findElementByModel(dconcept.getElementIterator(), action) == null){
                            // create the message presentation
                            String aid = action.getId() + "_shape";

                            int slope = 0;
                            int tvalx = mtvalx;
                            int tvaly = mtvaly;

                            String kind;
                            if(action.getActionType() instanceof ReturnAction){
                                kind = "CommunicationReverseMessage";
                                slope = noo++;
                            }
                            else {
                                kind = "CommunicationMessage";
                                slope = -(nclo++);
                            }

                            if(vertically) tvaly = mtvaly + slope*30;
                            else tvalx = mtvalx + slope*30;

                            // new node element
                            DiagramNode sender = (DiagramNode) UmlElementMapper.getOrCreateView(dconcept, aid, kind, action, context, false);
                            sender.setX(tvalx);
                            sender.setY(tvaly);
                            sender.setAutoSize(true);

                            sender.setLocked(true);

                            coco.addNode(sender);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void visitRelation(XmlElement xrelation, XmlElement xviews, DiagramElement concept, DiagramContext context ,DiagramElementBuilder builder) {
        // intentionally empty; links are handled in visitLink
    }
    
    /**
     * Subtracts dy from the y of the element and, recursively, of all its descendants, so a
     * positive dy moves the whole subtree up.
     */
    private void shiftVertically(DiagramElement concept, int dy){
        concept.setY(concept.getY() - dy);

        DiagramNode[] children = concept.getChildren();
        int len = children == null ? 0 : children.length;

        for(int i=0; i < len; i++)
            shiftVertically(children[i], dy);
    }

    @Override
    protected Point[] parseGeometryPoints(
        DiagramElementBuilder builder,
        Connector aconn,
        XmlElement xlink,
        DiagramContext context) {

            // Polyline messages with a "source" attribute whose view resolves get fixed
            // coordinates. Here and in computeBendpoints the builder must be a UmlElementMapper.
            if( (aconn instanceof PolylineShape) && xlink.hasAttribute("source")){
                Connector poly = aconn;

                String sourceId = xlink.getAttribute("source", (String) null);
                DiagramElement srcConcept = context.findViewByName(aconn.getConcept(), sourceId);
                if(srcConcept != null){
                    // mvaly1 is NotationUtils.offset(40) plus the builder's default width, and is
                    // passed through scale below.
                    int mvaly1 = (NotationUtils.offset(40) + ((UmlElementMapper) builder).getDefaultWidth());
                                                        
                    EndpointInfo sourceInfo = getEndpointInfo(poly, false);
                    EndpointInfo targetInfo = getEndpointInfo(poly, true);
                    
                    if( (sourceInfo != null) && (targetInfo != null)){
                        // Ends with the same node, which includes two null nodes when both ends
                        // are connectors, get a four-point loop 30 wide and 20 tall to the right
                        // of the source centre: (ax,Y), (ax+30,Y), (ax+30,Y+20), (ax,Y+20), with Y
                        // the scaled mvaly1.
                        if(poly.getSourceNode() == poly.getTargetNode()){
                            Point[] bendpoints = new Point[4];

                            bendpoints[0] = new Point(sourceInfo.anchor.x, NotationUtils.scale(mvaly1));
                            bendpoints[1] = new Point(sourceInfo.anchor.x+30, NotationUtils.scale(mvaly1));
                            bendpoints[2] = new Point(sourceInfo.anchor.x+30, NotationUtils.scale(mvaly1)+20);
                            bendpoints[3] = new Point(sourceInfo.anchor.x, NotationUtils.scale(mvaly1)+20);

                            return bendpoints;
                        }
                        else {
                            // Other messages get two points, one below each end's centre: the
                            // first at the scaled mvaly1, the second at the scaled 1058 plus the
                            // default height.
                            int mvaly2 = 1058 + ((UmlElementMapper) builder).getDefaultHeight();
                            Point[] bendpoints = new Point[2];
                            bendpoints[0] = new Point(sourceInfo.anchor.x, NotationUtils.scale(mvaly1));
                            bendpoints[1] = new Point(targetInfo.anchor.x, NotationUtils.scale(mvaly2));
                            return bendpoints;
                        }
                    }                
                }
            }

            // Explicit points from the link are tried next, and a null from computeBendpoints
            // hands over to the inherited parser.
            if(aconn instanceof Connector){
                Point[] points = computeBendpoints(aconn, xlink, (UmlElementMapper) builder, context);
                if(points != null) return points;
            }

            return super.parseGeometryPoints(builder, aconn, xlink, context);
    }

    /**
     * toTarget picks which end is measured, while startShape and endShape always hold the source
     * and target, each taken from the node or, if there is none, the connector. Zero sizes become
     * 80 wide and 40 tall, so a zero-size node at (10,20) gives anchor (50,40) and bounds 80 by
     * 40. Returns null when the chosen end has nothing attached.
     */
    private static EndpointInfo getEndpointInfo(Connector aconn, boolean toTarget) { 
        // each end is a node or, where there is none, a connector
        DiagramElement s1 = aconn.getSourceNode();
        if (s1 == null) s1 = aconn.getSourceConnector();
        DiagramElement t1 = aconn.getTargetNode();
        if (t1 == null) t1 = aconn.getTargetConnector();
        
        DiagramElement target;
        if(toTarget) target = t1;
        else target = s1;
        
        if(target != null){
            int tw = target.getWidth(); int th = target.getHeight();
            if(tw == 0) tw = 80;
            if(th == 0) th = 40;
            
            Point sp = new Point((target.getX() + tw/2), (target.getY() + th/2));
            Rectangle bounds = new Rectangle(target.getX(), target.getY(), tw, th);
            
            return new EndpointInfo(sp, bounds, s1, t1);
        }

        return null;
    }


    /**
     * Reads the "points" attribute of the link's "bendpoints" child and returns absolute points, a
     * self-loop route, or null. The flag from isEdgeDisplayable chooses the end whose centre
     * offsets the points and whether the list is reversed.
     */
    public static Point[] computeBendpoints(
        Connector aconn,
        XmlElement xlink,
        UmlElementMapper importer, 
        DiagramContext context) {

            boolean toTarget = importer.isEdgeDisplayable(
                        aconn,
                        importer, 
                        context);
 
            EndpointInfo endpoint = getEndpointInfo(aconn, toTarget);
            if(endpoint != null) {
                int ax = endpoint.anchor.x;
                int ay = endpoint.anchor.y;

                // bendpoint values from the "bendpoints" child element
                XmlElement xbendpoints = xlink.getChild("bendpoints", 0);
                if(xbendpoints != null){
                    String point_s = xbendpoints.getAttribute("points", (String) null);
                    if(point_s != null){
                        // we have explicit point bendpoint values
                        StringBuffer buffer = new StringBuffer(point_s);
                        List<Point> linePoints = new ArrayList();

                        // Entries are separated by '$', may be wrapped in brackets and must hold
                        // exactly four comma-separated values. An entry with another count, or
                        // with a non-numeric x or y, is skipped without stopping the loop. With
                        // anchor (100,50), "[10,20,0,0]" gives (100+scale(10), 50+scale(20)).
                        String ps = XmiFormatUtils.readToken(buffer, "$");
                        while(ps != null){
                            String trimmed = ps.trim();
                            if(trimmed.startsWith("[") && trimmed.endsWith("]"))
                                trimmed = trimmed.substring(1, trimmed.length()-1);

                            StringTokenizer stok = new StringTokenizer(trimmed, ",");

                            if(stok.countTokens() == 4){
                                // a point has four values; only the first two are used
                                String vs = stok.nextToken().trim();
                                String ys = stok.nextToken().trim();

                                try{
                                    int tvalx = NotationUtils.scale(Integer.parseInt(vs));
                                    int tvaly = NotationUtils.scale(Integer.parseInt(ys));
                                    Point linePoint = new Point(tvalx + ax, tvaly + ay);
                                    linePoints.add(linePoint);
                                }
                                catch (Exception exc){
                                }
                            }
                            ps = XmiFormatUtils.readToken(buffer, "$");                        
                        } 

                        // The parsed points are used when there are more than two, or when the
                        // edge has no bendpoints of its own and is not a self-loop. An empty list
                        // is never used here.
                        if( (linePoints.size() > 2) || (!linePoints.isEmpty() && (((Integer) aconn.getBendpointCount()).intValue() == 0) &&  (aconn.getSourceNode() != aconn.getTargetNode()))){
                            Point[] bendpoints = new Point[linePoints.size()];
                            if(!toTarget) linePoints.toArray(bendpoints);
                            else {
                                // reverse the elements of the points so they come backward in order
                                int len = bendpoints.length;
                                // The reversed copy turns [a,b,c] into [c,b,a], so the route
                                // starts at the end the points were offset from.
                                for(int i=0; i < len; i++)
                                    bendpoints[i] = linePoints.get(len-i-1);                            
                            }

                            // clamp both end points into the bounds of their shapes
                            if(((Integer) aconn.getBendpointCount()).intValue() == 0){
                                // only do this if edge does not come with any bendpoints
                                Point[] endpoints = new Point[2];
                                // endpoints holds the same Point objects as bendpoints, so
                                // clamping edits the returned array in place. The first point is
                                // kept within the source shape and the last within the target
                                // shape, with zero sizes read as 80 and 40.
                                endpoints[0] = bendpoints[0];
                                endpoints[1] = bendpoints[bendpoints.length-1];

                                DiagramElement shapeBounds[] = new DiagramElement[2];
                                shapeBounds[0] = endpoint.startShape;
                                shapeBounds[1] = endpoint.endShape;
                                for(int i=0; i < 2; i++){
                                    DiagramElement ivs = shapeBounds[i];
                                    if(ivs == null) continue;

                                    Point p = endpoints[i];

                                    int iw = (ivs.getWidth() != 0) ? ivs.getWidth() : 80;
                                    int ih = (ivs.getHeight() != 0) ? ivs.getHeight() : 40;

                                    // For a shape at (0,0) of size 80 by 40, a point at (100,-5)
                                    // becomes (80,0).
                                    if(p.x < ivs.getX()) p.x = ivs.getX();
                                    else if(p.x > ivs.getX() + iw) p.x = ivs.getX() + iw;

                                    if(p.y < ivs.getY()) p.y = ivs.getY();
                                    else if(p.y > ivs.getY() + ih) p.y = ivs.getY() + ih;
                                }
                            }

                            return bendpoints;
                        }

                        // When the parsed points are not used, a non-polyline connector whose two
                        // ends are the same element gets a five-point loop. It goes 30 left from
                        // the middle of the left side, up to 30 above the top, across to the top
                        // centre, then down onto the top edge.
                        if (!(aconn instanceof PolylineShape)) {
                            DiagramElement to = aconn.getSourceNode();
                            if (to == null) to = aconn.getSourceConnector();

                            DiagramElement from = aconn.getTargetNode();
                            if (from == null) from = aconn.getTargetConnector();

                            // reflexive connection: route it around the top-left corner of the shape
                            if ((to != null) && (to == from)) {
                                Point[] bendpoints = new Point[5];
                                bendpoints[0] = new Point(endpoint.bounds.x, endpoint.bounds.y + endpoint.bounds.height/2);
                                bendpoints[1] = new Point(endpoint.bounds.x-30, endpoint.bounds.y + endpoint.bounds.height/2);
                                bendpoints[2] = new Point(endpoint.bounds.x-30, endpoint.bounds.y - 30);
                                bendpoints[3] = new Point(endpoint.bounds.x+endpoint.bounds.width/2, endpoint.bounds.y - 30);
                                bendpoints[4] = new Point(endpoint.bounds.x+endpoint.bounds.width/2, endpoint.bounds.y);

                                return bendpoints;
                            }                        
                        }
                    }
                }
            }

            // Null is also returned when there is no end to measure, no bendpoints child or points
            // attribute, or no self-loop to draw.
            return null;

    }

    // position a point along a curve cutting a fractional distance on the line
    public static Point pointAlongCurve(
        Point[] points,
        double frac,
        int oldMinX,
        int oldMinY,
        boolean toTarget){

            // The point lies at fraction frac of the line's length. The result is that anchor's
            // label point for the old minimum corner and direction, or null when pointAtFraction
            // finds no anchor.
            Polyline polyline = new Polyline(points);

            // get point in segment at fraction of the length
            SegmentAnchor anchor = polyline.pointAtFraction(frac);
            if(anchor != null)
                return anchor.labelPoint(oldMinX, oldMinY, toTarget);

            return null;
    }

    /**
     * Requires at least one point, since pp[0] is read first. Points (100,200) and (300,200) give
     * bounds at (50,150) of size 300 by 100.
     */
    private static void fitBoundsToPoints(Connector connector) {
        Point[] pp = connector.getPoints();

        int minx = pp[0].x, miny = pp[0].y;
        int maxx = minx;
        int maxy = miny;

        for(int i=1; i < pp.length; i++){
            Point p = pp[i];

            minx = Math.min(minx, p.x);
            miny = Math.min(miny, p.y);

            maxx = Math.max(maxx, p.x);
            maxy = Math.max(maxy, p.y);
        }

        // fit the new space with some extra space on either dimension
        connector.setBounds((minx - 50), (miny - 50), (maxx-minx + 100), (maxy - miny + 100));
    }
}
