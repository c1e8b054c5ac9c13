/*
 * Builds diagram elements from GUI link nodes, keyed by the node's xmi:id and by the model element
 * named in guiLink_Element. It also carries plain layout values such as position, size, margins
 * and z order. createElement gives orientable shapes an orientation, and applyElementSettings
 * makes a sole view the master view of its model element. createHandler picks rectangle layout or
 * line routing, and acceptsConnector decides which connectors this builder takes.
 */
package v.layout;

import java.awt.Dimension;
import java.awt.Point;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.diagram12.LinkVisitor;
import app.shapes.Actor;
import v.model.Association2;
import app.connector.AssociationConnectionFigure;
import app.model.Dependency;
import app.connector.Realization;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import model.uml.elements.AssociationEndHandler;
import app.model.ModelElement3;
import app.model.RealizingClassifier;
import v.notation.NotationUtils;
import diagram.route.LineRouter;
import diagram.route.NodeRectLayout;
import app.shapes.ActorShape;
import app.shapes.CompartmentShape;
import app.shapes.ForkWidget;
import app.shapes.ModelRef;
import app.shape.OrientableShape;
import app.xmi.util.XmiUtil;
import app.xmi.DiagramMarker;
import app.xml.XmlElement;

public class DiagramView extends DiagramElementBuilder implements DiagramMarker {

	Point getOrigin() {
		return this.origin;
	}

	public Point getAnchor() {
		return this.anchor;
	}

	public Dimension getSize() {
		return size2;
	}

	private Point origin;
	private Point anchor;
	private Dimension size2;
	private int x = 0;
	private int y = 0;
	private String title;
	private String subjectId;

	void setX(int x) {
		this.x = x;
	}

	void setY(int y) {
		this.y = y;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getSubjectId() {
		return this.subjectId;
	}

	private int margin = 0;
	private int padding = 0;
	private int spacing = 0;
	private String label;

	void setMargin(int margin) {
		this.margin = margin;
	}

	void setPadding(int padding) {
		this.padding = padding;
	}

	void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public int getMargin() {
		return this.margin;
	}

	public int getPadding() {
		return this.padding;
	}

	public int getSpacing() {
		return this.spacing;
	}

	private int labelIndex = 0;

	void setLabel(String label, int weight) {
		this.label = label;
		this.labelIndex = weight;
	}

	public String getLabel() {
		return this.label;
	}

	private int count = 0;

	void setLabelIndex(int w) {
		this.count = w;
	}

	public int getLabelIndex() {
		return this.count;
	}

	private int weight4 = 0;

	void setCount(int duct) {
		this.weight4 = duct;
	}

	public int getCount() {
		return this.weight4;
	}

	private int depth = 0;
	private XmlElement generatedShape;
	private XmlElement leftNode;
	private Association2 leftModel;
	private AssociationConnectionFigure rightModel;

	void setDepth(int depth) {
		this.depth = depth;
	}

	public int getDepth() {
		return this.depth;
	}

	private String style4 = null;
	private RealizingClassifier owner = null;

	public final String getStyle() {
		return this.style4;
	}

	private boolean flagged = false;

	public final boolean isFlagged() {
		return this.flagged;
	}

	private ModelRef modelRef = null;
	private CompartmentShape modelView = null;
	public static final int KIND_FIRST = 1;
	public static final int KIND_SECOND = 2;
	public static final int KIND_THIRD = 3;
	public static final int KIND_FOURTH = 4;
	public static final int KIND_NONE = 0;

	public final CompartmentShape getModelView() {
		return this.modelView;
	}

	private int zOrder = 0;

	public final void setZOrder(int order) {
		this.zOrder = order;
	}

	public final int getZOrder() {
		return this.zOrder;
	}

	@Override
	protected String computeIdentifier(XmlElement node,
			DiagramContext diagramContext) {
		// The id is the node's own xmi:id, with no diagram prefix.
		return node.getAttribute("xmi:id", (String) null);
	}

	@Override
	protected final String computeHandlerKey(XmlElement node,
			DiagramContext diagramContext) {
		// The handler key comes from the guiLink_Element attribute and is null when that attribute
		// is absent.
		return node.getAttribute("guiLink_Element", (String) null);
	}

	@Override
	protected XmlElement resolveNode(XmlElement node) {
		// Element settings are read from whatever XmiUtil.getExtension returns for the node, not
		// from the node itself.
		return XmiUtil.getExtension(node);
	}

	@Override
	protected DiagramElement createElement(XmlElement node,
			DiagramContext diagramContext, boolean[] flags) {
		DiagramElement elt = super.createElement(node, diagramContext, flags);
		if (elt != null) {
			attachElement(node, elt);
		}
		// Orientation follows the stored size: 40 wide by 80 high gives 0, 120 by 60 gives 1, and
		// a square gives 0.
		if (elt instanceof OrientableShape) {
			Dimension size = NotationUtils.readSize(node);
			int value;
			if (size == null) {
				// Without bounds, actor and fork shapes take orientation 0,
				// all other shapes 1.
				value = (Object) elt instanceof ActorShape
						|| (Object) elt instanceof ForkWidget ? 0 : 1;
			} else {
				value = size.width <= size.height ? 0 : 1;
			}
			((OrientableShape) elt).setOrientation(value);
		}
		return elt;
	}

	public final void attachElement(XmlElement node, DiagramElement elt) {
	}

	@Override
	protected void applyElementSettings(XmlElement node,
			DiagramContext diagramContext, DiagramElementBuilder handler) {
		super.applyElementSettings(node, diagramContext, handler);

		// Elements without a model element keep only what the base settings applied.
		if (getElement() == null || getElement().getModelElement() == null) {
			return;
		}
		DiagramElement elt = getElement();
		ModelElement3 modelElement = elt.getModelElement();
		// Once a model element has a second view the count is above 1, and the master view id is
		// left as it was.
		if (modelElement.modelViewCount() == 1) {
			// A model element with a single view takes it as its master view.
			modelElement.setMasterModelViewId(elt.getId());
		}
	}

	@Override
	protected LinkVisitor createHandler(DiagramElement element) {
		// Nodes get rectangle layout; every other element, such as a connector, gets line routing.
		if (element instanceof DiagramNode) {
			return new NodeRectLayout();
		}
		return new LineRouter();
	}

	public final boolean acceptsConnector(Connector conn,
			DiagramElementBuilder builder, DiagramContext diagramContext) {
		// Dependency, realization and actor connectors are accepted whatever the builder's key.
		if ((Object) conn instanceof Dependency
				|| (Object) conn instanceof Realization
				|| (Object) conn instanceof Actor) {
			return true;
		}
		// An association is accepted only when the builder's handler key names an association end
		// handler that is not swapped; a key the context cannot resolve rejects it.
		if (conn instanceof AssociationConnectionFigure) {
			ElementBuilder handler = diagramContext.findElementByName(builder
					.getHandlerKey());
			if (!(handler instanceof AssociationEndHandler)) {
				return false;
			}
			AssociationEndHandler aeh = (AssociationEndHandler) handler;
			return !aeh.isSwapped();
		}
		// Any other connector type is rejected.
		return false;
	}

}
