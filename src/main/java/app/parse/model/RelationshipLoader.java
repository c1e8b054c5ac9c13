package app.parse.model;

import app.report2.ErDiagramTags;
import app.report2.ErwinModelLoader;
import app.visio.events.RelationshipSupplier;
import app.visio.model.Path2;
import app.xml.XmlElement;

/**
 * Parses the shape of one relationship on an ER diagram into a connector, as
 * RelationshipShapeLoader does for the drawing of a stored display.
 */
public class RelationshipLoader extends BaseLoader implements RelationshipSupplier {
	private Path2 relationship;

	public RelationshipLoader(XmlElement root, ErwinModelLoader context) {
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
		relationship = RelationshipShapeLoader.readConnector(this, ErDiagramTags.garvaTorShapePropsTag);
	}

	@Override
	public void release() {
	}
}
