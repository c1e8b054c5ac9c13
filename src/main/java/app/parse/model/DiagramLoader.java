package app.parse.model;

import java.util.Iterator;

import app.report2.ErDiagramTags;
import app.report2.ErwinModelLoader;
import app.visio.events.DiagramSupplier;
import app.visio.model.Diagram2;
import app.visio.model.Path2;
import app.visio.model.Shape2;
import app.xml.XmlElement;

/**
 * Parses one ER diagram: its id and name, then each model shape on it, an entity's shape as a
 * table symbol and a relationship's as a connector, in the order the file gives them.
 */
public class DiagramLoader extends BaseLoader implements DiagramSupplier {
	private Diagram2 diagram;

	public DiagramLoader(XmlElement root, ErwinModelLoader context) {
		super(root, context);
	}

	public Diagram2 getDiagram() {
		return diagram;
	}

	@Override
	public void init() {
	}

	@Override
	public void load() {
		ErwinModelLoader context = getContext();
		Diagram2 diagram = new Diagram2();
		this.diagram = diagram;
		XmlElement props = getNode().getChild(ErDiagramTags.erDiagramPropsTag, 0);
		if (props != null) {
			diagram.setId(readString(props, longIdTag));
			diagram.setName(readString(props, nameTag));
		}
		context.addOptionItem(this);
		XmlElement shapes = getNode().getChild(ErDiagramTags.garvaTorShapeGroupsTag, 0);
		if (shapes == null) {
			return;
		}
		int index = 0;
		for (Iterator<XmlElement> it = shapes.getChildren(ErDiagramTags.garvaTorShapeTag); it.hasNext(); index++) {
			XmlElement shape = it.next();
			XmlElement shapeProps = shape.getChild(ErDiagramTags.garvaTorShapePropsTag, 0);
			String ref = shapeProps == null ? null : readString(shapeProps, modelObjectRefTag);
			if (ref == null) {
				continue;
			}
			if (context.findEntity(ref) != null) {
				Shape2 table = context.readKeyGroup(shape);
				if (table != null) {
					diagram.addShape(table, index);
				}
			} else if (context.findSubject(ref) != null) {
				Path2 path = context.readKeyGroupMember(shape);
				if (path != null && path.getRelationship() != null) {
					diagram.addPath(path);
				}
			}
		}
	}

	@Override
	public void release() {
	}
}
