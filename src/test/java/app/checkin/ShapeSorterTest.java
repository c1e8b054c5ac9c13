package app.checkin;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import app.db.ColumnInfo;
import app.diagram.DiagramModel;
import app.session.Session;
import app.session.SessionTable;
import app2.store.PatchHeader;

/**
 * The diagrams of a project store are listed in the order its diagrams definition gives, even when
 * the same sorter sorted a model index before.
 */
public class ShapeSorterTest {

	@Test
	public void ordersDiagramsByTheStoreAfterSortingAnIndex() {
		DiagramModel index = new DiagramModel();
		index.addIndexEntry("p").location = "p.xml";
		index.addIndexEntry("p").indexName = "Zeta";
		index.addIndexEntry("q").location = "q.xml";
		index.addIndexEntry("q").indexName = "Alpha";
		ShapeSorter sorter = new ShapeSorter();
		sorter.getSortedNames(index);

		assertArrayEquals(new String[] {"Main", "Detail"}, sorter.getOrderedNames(store("Main", "Detail")));
	}

	private static Session store(final String... diagrams) {
		return new Session(null, true, false, null) {
			@Override
			public SessionTable getTable() {
				return new SessionTable(this, DIAGRAM) {
					@Override
					public ColumnInfo[] getColumns() {
						ColumnInfo[] cols = new ColumnInfo[diagrams.length];
						for (int i = 0; i < cols.length; i++) {
							cols[i] = new ColumnInfo();
							cols[i].setId("d" + i);
							cols[i].setName(diagrams[i]);
						}
						return cols;
					}
				};
			}

			@Override
			public PatchHeader getPermissions() {
				StringBuilder xml = new StringBuilder("<model><children>");
				for (String name : diagrams) {
					xml.append("<model name=\"").append(name).append("\"/>");
				}
				PatchHeader header = new PatchHeader();
				header.set("DIAGRAMS_DEFINITION", xml.append("</children></model>").toString());
				return header;
			}
		};
	}
}
