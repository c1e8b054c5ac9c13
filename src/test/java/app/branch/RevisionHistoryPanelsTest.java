package app.branch;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.checkin.serial.CheckinLog;
import app.checkin.serial.LogEntryDetail;
import app.files.ModificationsArchive;

/**
 * The revision history panels list each changed element of a check-in's modifications archive
 * under its kind, named from the model file the archive keeps for it.
 */
public class RevisionHistoryPanelsTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private ModificationsArchive archive;
	private LogEntryDetail entry;

	@Before
	public void writeArchive() throws Exception {
		File file = dir.newFile("r7.mmh");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			out.putNextEntry(new ZipEntry("histories"));
			out.write("a A p1:c1\nb U d1\nb U d1:s1\n".getBytes(StandardCharsets.UTF_8));
			out.closeEntry();
			model(out, "c1", "Customer", 2);
			model(out, "d1", "Orders", 0);
			model(out, "s1", "Order shape", -1);
		}
		archive = new ModificationsArchive(file);
		entry = new LogEntryDetail();
		entry.setVersion(7);
		entry.setNames(archive.getHistories());
		entry.setFile(archive);
	}

	@Test
	public void listsTheArchivedElementsByKind() throws Exception {
		int[] position = new int[1];
		assertEquals("Customer", archive.loadModel("c1", position).getName());
		assertEquals(2, position[0]);

		List<JTable> tables = tables(new RevisionComparePanel2(new LogEntryDetail[] { entry }, null, null));
		// the Model Element table leaves out the views, the View table the model elements, the
		// Diagram table lists all three
		assertEquals("[Customer, Orders]", names(tables.get(0)));
		assertEquals("[Orders, Order shape]", names(tables.get(1)));
		assertEquals("[Customer, Orders, Order shape]", names(tables.get(2)));
		archive.close();
	}

	@Test
	public void viewAsksForTheDiagramAtItsRevision() throws Exception {
		final List<String> asked = new ArrayList<String>();
		HistoryCallback callback = new HistoryCallback() {
			public void onRevisionSelected(Component parent, CheckinLog oldRevision, CheckinLog coRevision,
					String[] priors, String current, CheckinLog[] selectedRevisions) {
			}

			public void showMessage(Component parent, int revision, String path) {
				asked.add(revision + " " + path);
			}
		};
		RevisionComparePanel panel = new RevisionComparePanel(new LogEntryDetail[] { entry }, callback, null);
		JTable diagrams = tables(panel).get(2);
		assertEquals("Orders", diagrams.getModel().getValueAt(0, 1));
		diagrams.setRowSelectionInterval(0, 0);
		panel.viewSelected(diagrams);
		assertEquals("[7 d1]", asked.toString());
		archive.close();
	}

	@Test
	public void rebuiltPanelsDropTheKindsTheNewEntriesLack() throws Exception {
		LogEntryDetail diagramOnly = new LogEntryDetail();
		diagramOnly.setVersion(8);
		diagramOnly.setNames(new String[] { "b U d1" });
		diagramOnly.setFile(archive);
		RevisionComparePanel2 panel2 = new RevisionComparePanel2(new LogEntryDetail[] { entry }, null, null);
		panel2.updateRevisions(new LogEntryDetail[] { diagramOnly }, 10);
		assertEquals(1, tables(panel2).size());
		RevisionComparePanel panel = new RevisionComparePanel(new LogEntryDetail[] { entry }, null, null);
		panel.refresh(new LogEntryDetail[] { diagramOnly }, 10);
		assertEquals(1, tables(panel).size());
		archive.close();
	}

	private static void model(ZipOutputStream out, String id, String name, int position) throws Exception {
		ModificationsArchive.writeEntry("model/" + id, position,
				new ByteArrayInputStream(("<Model id=\"" + id + "\" name=\"" + name + "\"/>").getBytes(StandardCharsets.UTF_8)), out);
	}

	private static List<JTable> tables(Container container) {
		List<JTable> tables = new ArrayList<JTable>();
		for (Component c : container.getComponents()) {
			if (c instanceof JTable) {
				tables.add((JTable) c);
			} else if (c instanceof Container) {
				tables.addAll(tables((Container) c));
			}
		}
		return tables;
	}

	private static String names(JTable table) {
		List<String> names = new ArrayList<String>();
		for (ElementLabel label : (ElementLabel[]) table.getModel().getValueAt(0, RevisionTableModel2.ELEMENTS_COLUMN)) {
			names.add(label.getText());
		}
		return names.toString();
	}
}
