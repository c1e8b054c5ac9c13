/*
 * Base class for importers that place a connector on an imported diagram from a source connector
 * definition. create resolves the diagram and the model element behind the definition's node, has
 * the subclass build the connector, attaches it, and applies line color, width and a drawing style
 * from the definition's text settings. finish binds the connector to its source and target diagram
 * nodes, falling back to other connectors of the node's owner or parent, or to model copies, when
 * the direct lookup fails. It then computes bend points and label positions from the definition's
 * coordinates. State lives in the diagram and createdConnector fields, so setDefinition must come
 * first, then create, then finish.
 */
package app.diagram.importer;

import java.awt.Dimension;
import java.awt.Point;

import app.figure.AggregationConnector;
import app.figure.AlvoTorCompositionConnector;
import app2.view.DiagramElementWrapper;
import app.model14.ClassNode;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model14.ObjectLayout;
import app.settings4.Settings;
import app.settings4.SettingsParser;
import app.stereotype.StringResolver;
import app.model.ModelElement3;
import app.model.Relationship2;
import diagram.util.DiagramHelper;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * 連接的匯入器
 */
public abstract class EdgeImporter implements ViewBuilder {

    /**
     * 連接
     */
    private Connector createdConnector;

    /**
     * 匯入對照的定義
     */
    private app.model14.Connector definition;

    /**
     * 所屬圖面
     */
    private Diagram2 diagram;

    /**
     * 取得所屬圖面
     */
    protected final Diagram2 getDiagram() {
        // Null until create has found the diagram, so findConnector works when called from
        // createConnector but not before create.
        return diagram;
    }

    /**
     * 尋找連接物件
     * @param name Representation ID
     * @param portal 外界傳入的Model連接物件件
     * @param session 匯入的主程式
     */
    protected final Connector findConnector(String name, app.model14.Connector portal, ImportContext session) {
        // 先轉換名稱
        ClassNode namedClass = portal.getNode();
        // The name is rewritten only when the node is present, unlocked and has a code, the
        // session has a ConnectorImporter for it, and that importer registered a resolver under
        // the code. These are the same resolvers ConnectorImporter uses for model elements,
        // applied here through resolveLabel.
        if (namedClass != null && !namedClass.isLocked() && namedClass.getCode() != null) {
            // 取得名稱轉換器
            ConnectorImporter matching = session.findConnectorImporter(namedClass);
            if (matching != null) {
                StringResolver handler = matching.findHandler(namedClass.getCode());
                if (handler != null) {
                    name = handler.resolveLabel(name, namedClass);
                }
            }
        }

        // A resolver returning null means no connector is made, and create then decides the
        // outcome through isSkippable.
        if(name == null)
            return null;
        return getDiagram().createDiagramElement(name);
    }



    /**
     * 匯入程式的抽象方法，實作匯入程序
     */
    protected abstract void doImport(ImportContext session);

    /**
     * 設定匯入定義的元件
     * @param definition 對照模型物件
     */
    public final void setDefinition(app.model14.Connector definition) {
        this.definition = definition;
    }

    /**
     * 匯入模型端的元件
     */
    public final void build(ImportContext session) {
        doImport(session);
    }

    /**
     * 建立元件
     */
    public final boolean create(ImportContext session) {
        // 取得所屬圖面
        app.model14.Connector diagramRoom = getDefinition();
        // Without a matching imported diagram, creation fails before createdConnector is assigned.
        diagram = session.findDiagram(diagramRoom.getDiagram());
        if(diagram == null)
            return false;
        ModelElement3 expandedNamedClass = session.findNode(diagramRoom.getNode());
        // The node's model element must exist and not be deleted unless a subclass overrides
        // allowsMissingShapes. In that case it is passed to attachEdge even when null.
        if (!allowsMissingShapes() && (expandedNamedClass == null || expandedNamedClass.isDeleted())) {
            return false;
        }

        // 先建立連接
        Connector connector = createConnector(session);
        createdConnector = connector;
        if(connector == null) {
            // A null connector counts as success only when a subclass overrides isSkippable to
            // return true.
            return isSkippable();
        }
        DiagramHelper.attachEdge(diagramRoom, connector, expandedNamedClass, session);

        // Color and a positive z-order come from the node's layout, and the z-order is used as the
        // line width; for example, z-order 2 gives width 2.0. The layout itself is assumed
        // non-null.
        if(diagramRoom.getNode() != null) {
            ObjectLayout layout = diagramRoom.getNode().getLayout();
            // 設定顏色
            if(layout.getColor() != null) {
                connector.setLineColor(layout.getColor());
            }
            // Z Order
            if(layout.getZOrder() > 0) {
                connector.setLineWidth((float)layout.getZOrder());
            }
        }

        // 設定繪製模式
        Settings expressions = SettingsParser.parse(diagramRoom.getText());
        String mode = expressions.get("Mode");
        // Mode 1 also marks the definition visible, which makes finish skip bend-point
        // computation. Mode 3 sets style 1, then 5 when TREE is "OR". Any other mode leaves the
        // connector's style unchanged.
        if("1".equals(mode)) {
            connector.setConnectorStyle(1);
            diagramRoom.setVisible(true);
        }
        else if("2".equals(mode)) {
            connector.setConnectorStyle(0);
        }
        else if("3".equals(mode)) {
            connector.setConnectorStyle(1);
            if("OR".equals(expressions.get("TREE"))) {
                connector.setConnectorStyle(5);
            }
        }
        return true; // 已匯入成功
    }

    /**
     * 若允許找不到中間點（Room）的匯入
     */
    protected boolean allowsMissingShapes() {
        // Default false: a missing or deleted node element fails create and removes the connector
        // in finish.
        return false;
    }

	/**
	 * 若跳過而不加到圖面上
	 */
	protected boolean isSkippable() {
		// Default false: a null connector from createConnector fails create.
		return false;
	}

    /**
     * 子類別的成員實作，由子類別決定的動作，例如建立元件
     * @param session 匯入程序 Session物件
     */
    protected abstract Connector createConnector(ImportContext session);

    /**
     * 連接或連接匯入後，將元件附加上去
     * @param session 匯Session物件
     */
    public final void finish(ImportContext session) {
        // 若元件等於null表示匯入失敗
        Connector connector = getConnector();
        if(connector != null) {
            // Marked initialized before any check, even if it is removed just below.
            connector.setInitialized(true);
            app.model14.Connector diagramRoom = getDefinition();
            ModelElement3 expandedNamedClass = connector.getModelElement();
            // 目前針對Shape（由外界）針對中中點找不到的狀況直接刪除
            if (!allowsMissingShapes() && (expandedNamedClass == null || expandedNamedClass.isDeleted())) {
                // Removal returns early, so finishImport is not called on this path.
                connector.remove((java.awt.Component) null);
                return;
            }

            // Direct lookup of the diagram nodes imported for the definition's source and target
            // objects.
            DiagramNode visual3DObject = session.findDiagramNode(diagramRoom.getSource());
            DiagramNode from = visual3DObject;
            visual3DObject = session.findDiagramNode(diagramRoom.getTarget());
            DiagramNode to = visual3DObject;
            // 有些來源或目的是長在別的元件的梯，因此會去找
            Element2 addFigures;
            DiagramObject[] piiA;
            int piiACnt;

            // Source fallback: scan the connectors of the node's owner and take the first one that
            // lies on the definition's diagram and maps to an imported diagram node.
            if(from == null ) {
                addFigures = diagramRoom.getNode().getOwner();
                if(addFigures != null) {
                    piiA = addFigures.getConnectors();
                    piiACnt = (piiA == null) ? 0 : piiA.length;
                    for(int ii = 0; from == null && ii < piiACnt; ii++) {
                        DiagramObject pprCon = piiA[ii];
                        // 若屬於來源圖面，找到來源來了
                        if(pprCon.getDiagram() == diagramRoom.getDiagram()) {
                            visual3DObject = session.findDiagramNode(pprCon);
                            from = visual3DObject;
                        }
                    }
                    // 如果還是找不到，則找看看是否有被 Copy 到其他圖面
                    if(from == null && diagramRoom.getNode() != null && (expandedNamedClass instanceof Relationship2)) {
                        // Second fallback, only for relationship elements: the owner's model
                        // builder derives a model element from the node and relationship, and the
                        // diagram node showing it on the connector's diagram is used.
                        ModelObjectBuilder builder = session.findModelBuilder(addFigures);
                        if(builder != null) {
                            ModelElement3 modelElement = builder.createModelFromBase(diagramRoom.getNode(), (Relationship2)expandedNamedClass);
                            if(modelElement != null) {
                                DiagramElement diagramElement = connector.getDiagram().findDiagramElement(modelElement);
                                if(diagramElement instanceof DiagramNode) {
                                    visual3DObject = (DiagramNode)diagramElement;
                                    from = visual3DObject;
                                }
                            }
                        }
                    }
                }
            }
            // Target fallback, the same two steps as for the source but starting from the node's
            // parent.
            if(to == null) {
                addFigures = diagramRoom.getNode().getParent();
                if(addFigures != null) {
                    piiA = addFigures.getConnectors();
                    piiACnt = (piiA == null) ? 0 : piiA.length;
                    for(int ii = 0; to == null && ii < piiACnt; ii++) {
                        DiagramObject pprCon = piiA[ii];
                        // 若屬於來源圖面，找到來源來了
                        if(pprCon.getDiagram() == diagramRoom.getDiagram()) {
                            visual3DObject = session.findDiagramNode(pprCon);
                            to = visual3DObject;
                        }
                    }
                    // 如果還是找不到，則找看看是否有被 Copy 到其他圖面
                    if(to == null && diagramRoom.getNode() != null && (expandedNamedClass instanceof Relationship2)) {
                        ModelObjectBuilder builder = session.findModelBuilder(addFigures);
                        if(builder != null) {
                            ModelElement3 modelElement = builder.createModelFromBase(diagramRoom.getNode(), (Relationship2)expandedNamedClass);
                            if(modelElement != null) {
                                DiagramElement diagramElement = connector.getDiagram().findDiagramElement(modelElement);
                                if(diagramElement instanceof DiagramNode) {
                                    visual3DObject = (DiagramNode)diagramElement;
                                    to = visual3DObject;
                                }
                            }
                        }
                    }
                }
            }

            // aggregation 或 composition 依角色對調來源與目的
            if(connector instanceof AggregationConnector || connector instanceof AlvoTorCompositionConnector) {
                // Aggregation and composition connectors swap ends when the target order is 1 or
                // 2, the same rule ConnectorImporter.finish applies to directed relationships.
                if(1 == diagramRoom.getNode().getTarget().getOrder() || 2 == diagramRoom.getNode().getTarget().getOrder()) {
                    // 交換
                    DiagramNode temp = from;
                    from = to;
                    to = temp;
                }
            }

            DiagramNode source = from;
            DiagramNode target = to;

            // Both ends are required; otherwise the connector is logged and removed, but
            // finishImport still runs.
            if((source != null) && (target != null)) {
                // Inheritance or containment types swap ends here, and their point list is
                // reversed below so it runs in the same direction as the swapped ends.
                if(DiagramHelper.isInheritanceOrContainment(connector.getType())) {
                    DiagramNode temp = source;
                    source = target;
                    target = temp;
                }
                connector.setSource(source);
                connector.setTarget(target);
                // Points are computed only when the definition is not marked visible, which
                // includes the case where mode 1 in create set it.
                if(!diagramRoom.isVisible()) {
                    Point[] bendPoints = diagramRoom.getBendPoints();

                    Point[] ptA = null;

                    // 判斷是迴路還是 From Points不存在的狀況
                    if(source == target && diagramRoom.getStartPoint() != null && diagramRoom.getEndPoint() != null) {
                        // Self-loop with explicit start and end points. The model's Y axis points
                        // the other way, so both Y values are negated before the cases below are
                        // chosen.
                        Point startPoint = diagramRoom.getStartPoint();
                        Point endPoint = diagramRoom.getEndPoint();
                        // Y軸是相反的 -.-
                        startPoint.y *= -1;
                        endPoint.y *= -1;
                        // 如果起點與終點都是(0, 0)，視為順時針迴路
                        if(startPoint.x == 0 && startPoint.y == 0
                                && endPoint.x == 0 && endPoint.y == 0) {
                            // 從右邊出去
                            int store = source.getX() + source.getWidth();
                            int y1 = source.getY() + (int)(source.getHeight() * .5f);
                            // 從下面進來
                            int y2 = source.getY() + (int)(source.getHeight() * .75f);
                            // Both points at the origin: the loop leaves the right edge at half
                            // height and returns at three-quarter height, 30px out. For a node at
                            // (100,50) of size 80x40 this gives (180,70), (210,70), (210,80),
                            // (180,80).
                            ptA = new Point[]{
                                new Point(store, y1),
                                new Point(store + 30, y1),
                                new Point(store + 30, y2),
                                new Point(store, y2)
                            };
                        }
                        else {
                            // Start above and left of the node: the loop goes out the top 30px
                            // from the left corner and comes back in the left side. For a node at
                            // (100,50) this gives (130,50), (130,20), (70,20), (70,80), (100,80).
                            if(startPoint.x < 0 && startPoint.y < 0) {
                                // 從上面出去
                                int x1 = source.getX() + 30;
                                int y1 = source.getY();
                                // 從左邊進來
                                int x2 = source.getX();
                                int y2 = source.getY() + 30;

                                ptA = new Point[]{
                                    new Point(x1, y1),
                                    new Point(x1, y1 - 30),
                                    new Point(x2 - 30, y1 - 30),
                                    new Point(x2 - 30, y2),
                                    new Point(x2, y2)
                                };
                            }
                            else if(startPoint.x > source.getWidth() && startPoint.y > source.getHeight()) {
                                // 從右邊出去
                                int x1 = source.getX() + source.getWidth();
                                // Start beyond the node's width and height: the loop goes out the
                                // right edge 30px above the bottom and comes back in the bottom
                                // 30px left of the right edge. For a node at (100,50) of size
                                // 80x40 this gives (180,60), (210,60), (210,120), (150,120),
                                // (150,90).
                                int y1 = source.getY() + source.getHeight() - 30;
                                // 從下面進來
                                int x2 = source.getX() + source.getWidth() - 30;
                                int y2 = source.getY() + source.getHeight();

                                ptA = new Point[]{
                                    new Point(x1, y1),
                                    new Point(x1 + 30, y1),
                                    new Point(x1 + 30, y2 + 30),
                                    new Point(x2, y2 + 30),
                                    new Point(x2, y2)
                                };
                            }
                            else {
                                // 修正移到Rect外面的狀況（逆時針那種）
                                int offsetX = 0, offsetY = 0;
                                // Otherwise the points are relative to the node. A coordinate
                                // outside the node is clamped to the edge it crossed, and the loop
                                // is pushed 30px outward on that axis. A coordinate inside is made
                                // absolute, and if start and end coincide the end moves 15px,
                                // forward when the start is more than 10px from the far edge and
                                // backward otherwise.
                                if(startPoint.x < 0) {
                                    offsetX = -30;
                                    startPoint.x = source.getX();
                                    endPoint.x = startPoint.x;
                                }
                                else if(startPoint.x > source.getWidth()) {
                                    offsetX = 30;
                                    startPoint.x = source.getX() + source.getWidth();
                                    endPoint.x = startPoint.x;
                                }
                                else {
                                    startPoint.x += source.getX();
                                    endPoint.x += source.getX();
                                    // 若相等則設定偏離 15px
                                    if(startPoint.x == endPoint.x) {
                                        if(startPoint.x + 10 < source.getX() + source.getWidth())
                                            endPoint.x += 15;
                                        else
                                            endPoint.x -= 15;
                                    }
                                }
                                if(startPoint.y < 0) {
                                    offsetY = -30;
                                    startPoint.y = source.getY();
                                    endPoint.y = source.getY();
                                }
                                else if(startPoint.y > source.getHeight()) {
                                    offsetY = 30;
                                    startPoint.y = source.getY() + source.getHeight();
                                    endPoint.y = source.getY() + source.getHeight();
                                }
                                else {
                                    startPoint.y += source.getY();
                                    endPoint.y += source.getY();
                                    // 若相等則設定偏離 15px
                                    if(startPoint.y == endPoint.y) {
                                        if(startPoint.y + 10 < source.getY() + source.getHeight())
                                            endPoint.y += 15;
                                        else
                                            endPoint.y -= 15;
                                    }
                                }

                                // For a node at (100,50) of size 80x40, start (-5,10) and end
                                // (-5,30) become (100,60) and (100,80) with offsetX -30, which
                                // gives (100,60), (70,60), (70,80), (100,80).
                                Point ptStart1 = new Point(startPoint.x + offsetX, startPoint.y + offsetY);
                                Point ptEnd1 = new Point(endPoint.x + offsetX, endPoint.y + offsetY);

                                ptA = new Point[]{
                                    startPoint,
                                    ptStart1,
                                    ptEnd1,
                                    endPoint,
                                };
                            }
                        }
                    }
                    // 只有指定起點與終點的狀況（會產生語滑線）
                    else if(diagramRoom.getStartPoint() != null && diagramRoom.getEndPoint() != null) {
                        // Start and end only: each point is an offset from its node's center, with
                        // Y flipped. A source at (100,50) of size 80x40 and start (10,5) gives
                        // (150,65). Any existing bend points go between the two unchanged.
                        Point startPoint = diagramRoom.getStartPoint();
                        Point endPoint = diagramRoom.getEndPoint();
                        // 修正座標
                        startPoint.x += source.getX() + source.getWidth() / 2;
                        startPoint.y = source.getY() + source.getHeight() / 2 - startPoint.y; // 因為 Model Y座標與 Java Y座標是變號的
                        endPoint.x += target.getX() + target.getWidth() / 2;
                        endPoint.y = target.getY() + target.getHeight() / 2 - endPoint.y; // 因為 Model Y座標與 Java Y座標是變號的
                        if(bendPoints == null) {
                            ptA = new Point[] {
                                startPoint,
                                endPoint
                            };
                        }
                        else {
                            ptA = new Point[bendPoints.length + 2];
                            System.arraycopy(bendPoints, 0, ptA, 1, bendPoints.length);
                            ptA[0] = startPoint;
                            ptA[ptA.length - 1] = endPoint;
                        }
                    }
                    // 若存在明點需求（對於多點來說）
                    else if(bendPoints != null) {
                        // Bend points with no start or end: both ends are set to the origin around
                        // the copied bend points.
                        ptA = new Point[bendPoints.length + 2];
                        System.arraycopy(bendPoints, 0, ptA, 1, bendPoints.length);
                        ptA[0] = new Point(0, 0);
                        ptA[ptA.length - 1] = new Point(0, 0);
                    }
                    else {
                    	// No coordinates at all: a two-point line from the top-left to the
                    	// bottom-right corner of the rectangle DiagramHelper computes for the two
                    	// nodes.
                    	java.awt.Rectangle space = DiagramHelper.computeOverlapRect(source, target);
                        ptA = new Point[] {
                        	new Point(space.x, space.y),
                            new Point(space.x + space.width, space.y + space.height)
                        };
                    }

                    if(ptA != null && ptA.length > 0) {
                        // Reversal matches the earlier end swap for inheritance and containment
                        // types.
                        if(DiagramHelper.isInheritanceOrContainment(connector.getType())) {
                            // 將陣列倒轉
                            Point[] pt2A = new Point[ptA.length];
                            for(int ii = 0; ii < pt2A.length; ii++) {
                                pt2A[ii] = ptA[pt2A.length - ii - 1];
                            }
                            ptA = pt2A;
                        }
                        // 放入Point
                        connector.clearBendpoints();
                        // The bend points are cleared just before this, so the connector ends up
                        // holding exactly the points in ptA.
                        int n = ptA.length;
                        for(int ii = 0 ; ii < n; ii++) {
                            connector.addPoint(ptA[ii]);
                        }


                        // 轉換bounds
                        if(n > 1) {
                            // The bounds origin is the smallest x and y among the points, less
                            // 100, with zero size. Points (100,60), (70,60), (70,80), (100,80)
                            // give bounds (-30,-40,0,0).
                            int minX = ptA[0].x;
                            int minY = ptA[0].y;

                            int maxX = minX;
                            int maxY = minY;

                            for(int ii = 1; ii < n; ii++) {
                                minX = Math.min(minX, ptA[ii].x);
                                minY = Math.min(minY, ptA[ii].y);

                                maxX = Math.min(maxX, ptA[ii].x);
                                maxY = Math.min(maxY, ptA[ii].y);
                            }
                            connector.setBounds(minX - 100, minY - 100, 0, 0);
                        }
                    }
                }


                // 修正名稱釘選的位置
                if(connector instanceof DiagramElementWrapper) {
                    // Label positions are offsets from the two corners of the rectangle computed
                    // for the source and target nodes. The source label uses the mid point from
                    // the first corner, the target label the center point from the opposite
                    // corner, and each falls back to a 40x20 size when the label has no bounds
                    // yet.
                    DiagramElementWrapper connector2 = (DiagramElementWrapper)connector;
                    java.awt.Rectangle space = DiagramHelper.computeOverlapRect(source, target);

                	Point pt1 = new Point(space.x, space.y);
                    Point pt2 = new Point(space.x + space.width, space.y + space.height);

                    // When the first corner lies right of or below the second, the source label is
                    // shifted back by its width or height.
                    Point ptStore = diagramRoom.getMidPoint();
                    if(ptStore != null) {
                        ptStore.x += pt1.x;
                        ptStore.y += pt1.y;
                        Dimension size = null;

                        // 設定左上的Caption位置
                        connector2.setSourceLabelVisible(true);
                        java.awt.Rectangle labelBounds = connector2.getSourceLabelBounds();
                        if(labelBounds != null) {
                            size = new Dimension(labelBounds.width, labelBounds.height);
                        }
                        else {
                            size = new Dimension(40, 20);
                        }
                        if(pt1.x > pt2.x) {
                            ptStore.x -= size.width;
                        }
                        if(pt1.y > pt2.y) {
                            ptStore.y -= size.height;
                        }

                        connector2.setSourceLabelBounds(ptStore.x, ptStore.y, size.width, size.height);
                    }
                    // Rectangle (0,0,100,50), center point (10,5) and the default 40x20 size put
                    // the target label at (70,35), because the second corner lies right of and
                    // below the first.
                    ptStore = diagramRoom.getCenterPoint();
                    if(ptStore != null) {
                        ptStore.x += pt2.x;
                        ptStore.y += pt2.y;
                        Dimension size = null;

                        // 設定右下的Caption位置
                        connector2.setTargetLabelVisible(true);
                        java.awt.Rectangle labelBounds = connector2.getTargetLabelBounds();
                        if(labelBounds != null) {
                            size = new Dimension(labelBounds.width, labelBounds.height);
                        }
                        else {
                            size = new Dimension(40, 20);
                        }
                        if(pt2.x > pt1.x) {
                            ptStore.x -= size.width;
                        }
                        if(pt2.y > pt1.y) {
                            ptStore.y -= size.height;
                        }
                        connector2.setTargetLabelBounds(ptStore.x, ptStore.y, size.width, size.height);
                    }
                }
            }
            else {
                // The connector is removed, but control still falls through to finishImport.
                session.logMessage("Connector(" + connector.getType() + ")'s From/To shape not found: Diagram: " +
                    diagramRoom.getDiagram().getName() + " (deleted)");
                connector.remove((java.awt.Component) null);
            }
        }

        // 讓子類別可以針對匯入後的狀況作動作
        finishImport(session);
    }

    /**
     * 子類別的成員實作，由子類別決定的動作，例如指定來源與目的元件
     * @param session 匯入程序 Session物件
     */
    protected abstract void finishImport(ImportContext session);

    public final Connector getConnector() {
        return createdConnector;
    }

    public final app.model14.Connector getDefinition() {
        return definition;
    }
}
