package app.parse.model;

import app.report2.ErDiagramTags;
import app.report2.ErwinModelLoader;
import app.visio.events.TableSupplier;
import app.visio.model.Shape2;
import app.xml.XmlElement;

/**
 * Parses the shape of one entity on an ER diagram into a table symbol, as EntityTableLoader does
 * for the drawing of a stored display.
 */
public class TableLoader extends BaseLoader implements TableSupplier {
	private Shape2 table;

	public TableLoader(XmlElement root, ErwinModelLoader context) {
		super(root, context);
	}

	public Shape2 getTable() {
		return table;
	}

	@Override
	public void init() {
	}

	@Override
	public void load() {
		table = EntityTableLoader.readSymbol(this, ErDiagramTags.garvaTorShapePropsTag);
	}

	@Override
	public void release() {
	}
}
