package app.parse.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.report2.ErDiagramTags;
import app.report2.ErwinModelLoader;
import app.visio.events.RelationshipSupplier;
import app.visio.model.Path2;
import app.xml.XmlElement;

/**
 * Parses the drawing of one relationship in a stored display into a connector: the relationship
 * it shows, the entity shapes at its ends, the side and the place along it where each end meets
 * its shape, the point it is routed through and its bend points.
 */
public class RelationshipShapeLoader extends BaseLoader implements RelationshipSupplier {
	private Path2 relationship;

	public RelationshipShapeLoader(XmlElement root, ErwinModelLoader context) {
		super(root, context);
	}

	public Path2 getRelationship() {
		return relationship;
	}

	@Override
	public void init() {
	}

	@Override
	public void load() {
		relationship = readConnector(this, drawingRelationshipPropsTag);
	}

	/** Reads a relationship connector from the properties element of the tag. */
	static Path2 readConnector(BaseLoader loader, String propsTag) {
		ErwinModelLoader context = loader.getContext();
		Path2 path = new Path2();
		XmlElement props = loader.getNode().getChild(propsTag, 0);
		if (props == null) {
			return path;
		}
		path.setId(loader.readString(props, longIdTag));
		path.setModel(context.findSubject(loader.readString(props, modelObjectRefTag)));
		if (path.getRelationship() == null) {
			context.reportDiagram(path, loader.getNode(), "Cannot find relationship model");
			return path;
		}
		String parentShape = loader.readString(props, ErDiagramTags.parentShapeRefTag);
		if (parentShape != null) {
			path.setSource(context.findShape(parentShape));
		}
		String childShape = loader.readString(props, ErDiagramTags.childShapeRefTag);
		if (childShape != null) {
			path.setDestination(context.findShape(childShape));
		}
		path.setFromSide(loader.readString(props, parentSideConnectionTag));
		path.setToSide(loader.readString(props, childSideConnectionTag));
		path.setFromPosition(fraction(loader.readString(props, parentSidePositionTag)));
		path.setToPosition(fraction(loader.readString(props, childSidePositionTag)));
		path.setMidPoint(EntityTableLoader.point(loader.readString(props, midPointOfRelationshipTag)));
		XmlElement bends = props.getChild(ErDiagramTags.bendPointsArrayTag, 0);
		if (bends != null) {
			List<java.awt.Point> points = new ArrayList<java.awt.Point>();
			for (Iterator<XmlElement> it = bends.getChildren(ErDiagramTags.bendPointsTag); it.hasNext();) {
				java.awt.Point point = EntityTableLoader.point(it.next().getText());
				if (point != null) {
					points.add(point);
				}
			}
			if (points.size() > 1) {
				path.setPoints(points.toArray(new java.awt.Point[points.size()]));
			}
		}
		if (path.getId() != null) {
			context.addEntryItem((RelationshipSupplier) loader);
		}
		return path;
	}

	/** A place along a side, from 0 to 1; -1 when there is none. */
	private static float fraction(String text) {
		if (text == null) {
			return -1;
		}
		try {
			return Float.parseFloat(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	@Override
	public void release() {
	}
}
