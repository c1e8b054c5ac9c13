/*
 * Renders a "Concurrent" element as a 24-wide PackageShape whose children come from the
 * "activations"/"activation" elements. A primary node clears the type name before acceptance. An
 * accepted non-primary node gets a new NamedElementHandler that is registered, loaded and set as
 * this rule's parent. During onPrepare, that parent's figure becomes this rule's model. finish
 * then adds that model to the owning Lifeline as a fragment and moves the child activations onto
 * the shape's right edge. Without a parent, finish instead copies the termination value onto the
 * lifeline.
 */
package app.diagram.render;

import java.awt.Point;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.Lifeline;
import app.model.MetaModelElement;
import app.model.ModelElement3;
import app.shapes.ActivationView;
import app.shapes.PackageShape;
import app.xml.XmlElement;
import app.diagram.DiagramElement;
import uml.xmi.handlers.NamedElementHandler;

public class ConcurrentRule extends ElementRenderer {

	public ConcurrentRule() {
		super("Concurrent");
	}

	protected String[][] getChildSpecs(XmlElement node, VisualUmlImporter importer) {
		return new String[][]{{"activations", "activation"}};
	}

	protected boolean accepts(XmlElement node, ElementLoader handler, VisualUmlImporter importer) {
		// primary defaults to true when the attribute is absent.
		boolean primary = readBoolean(node, "primary", true);
		if (primary) {
			setTypeName(null);
		}
		boolean accepted = super.accepts(node, handler, importer);
		if (accepted && !primary) {
			NamedElementHandler parentHandler = new NamedElementHandler("Concurrent");
			importer.addHandler(parentHandler, node, this);
			parentHandler.load(node, handler, importer);
			setParent(parentHandler);
		}
		return accepted;
	}

	protected void onPrepare(VisualUmlImporter importer, ElementLoader loader) {
		super.onPrepare(importer, loader);

		PackageShape packageShape = (PackageShape) getPresentation();
		if (packageShape != null) {
			Point[] points = readPoints(getXmlNode());
			int count = points == null ? 0 : points.length;
			if (count > 0) {
				int x = points[0].x;
				int y = points[0].y;
				// The shape spans from the first point down to the last point's y. For example,
				// points (10,40) and (10,200) give bounds 10, 40, 24, 160.
				packageShape.setBounds(x, y, 24, points[count - 1].y - y);
			}
		}

		if (getParent() != null) {
			// The parent handler is processed before its figure is read, attached to the shape and
			// stored as this rule's figure.
			importer.processHandler(getParent(), loader, null, null);

			MetaModelElement control = (MetaModelElement) getParent().getFigure();
			attachModel(packageShape, control, importer);

			setFigure(control);
		}

	}

	public void finish(VisualUmlImporter importer) {
		super.finish(importer);
		if (getParent3().getFigure() instanceof Lifeline) {
			Lifeline lifeLine = (Lifeline) getParent3().getFigure();
			if (getParent() != null) {
				MetaModelElement partFragment = (MetaModelElement) getParent().getFigure();
				lifeLine.getMetaModel().addFragment(partFragment);
				DiagramElement parentBox = getPresentation();
				// Activations are centred on the shape's right edge. A right edge at 134 and an
				// activation width of 10 put x at 129.
				int x = parentBox.getX() + parentBox.getWidth();
				ElementLoader[] children = getChildren();
				int count = children == null ? 0 : children.length;
				for (int i = 0; i < count; i++) {
					ElementLoader childHandler = children[i];
					DiagramElement node = importer.findConnector(childHandler.getElementId());
					if (node instanceof ActivationView) {
						node.setX(x - node.getWidth() / 2);
					}
				}
			} else {
				XmlElement node = getXmlNode();
				// The lifeline's current termination is the default, so it stays unchanged when
				// the attribute is absent.
				int type = readInt(node, "termination", lifeLine.getTermination());
				lifeLine.setTermination(type);
			}
		}
	}

	/**
	 * Messages target the parent's figure when a parent handler exists, otherwise the figure of
	 * getParent3().
	 */
	public ModelElement3 getMessageTarget() {
		if (getParent() != null) {
			return getParent().getFigure();
		} else {
			return getParent3().getFigure();
		}
	}

}
