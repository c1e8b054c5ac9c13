package v.modeldiff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.session.ChangeRecord;
import app.session.Session;

/**
 * Rebuilding a project file's change history against the revision it came from: an element only
 * the project holds is recorded added, one whose definition changed updated, one it lost deleted.
 */
public class ModelDiffLogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File store(String name, String[][] elements) throws Exception {
		File file = folder.newFile(name);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
				Statement s = c.createStatement()) {
			s.execute("create table MODEL_ELEMENT (ID text, NAME text, MODEL_TYPE text, PARENT_ID text, DEFINITION text)");
			s.execute("create table DIAGRAM (ID text, NAME text, DIAGRAM_TYPE text, DEFINITION text)");
			s.execute("create table DIAGRAM_ELEMENT (ID text, DIAGRAM_ID text, DEFINITION text)");
			s.execute("create table PROJECT_FILE (PATH text, CONTENT blob)");
			s.execute("create table USER_ID_FORMAT (ID text, MODEL_TYPE text)");
			s.execute("create table HISTORY (TYPE text, KIND text, ID text, VALUE text)");
			try (PreparedStatement p = c.prepareStatement("insert into MODEL_ELEMENT values (?, ?, 'Class', null, ?)")) {
				for (String[] element : elements) {
					p.setString(1, element[0]);
					p.setString(2, element[0]);
					p.setString(3, element[1]);
					p.executeUpdate();
				}
			}
		}
		return file;
	}

	@Test
	public void recordsAddedUpdatedAndDeletedElements() throws Exception {
		Class.forName("org.sqlite.JDBC");
		File original = store("original.vpp", new String[][] { { "kept", "<model/>" }, { "changed", "<model a='1'/>" },
				{ "gone", "<model/>" } });
		File project = store("project.vpp", new String[][] { { "kept", "<model/>" }, { "changed", "<model a='2'/>" },
				{ "added", "<model/>" } });

		File log = ModelDiffLog.compareModels(project, original);

		assertTrue(log.isFile());
		Set<String> records = new HashSet<String>();
		Session session = Session.open(project, true, false);
		try {
			for (ChangeRecord record : session.getRecords()) {
				records.add(record.getKind() + " " + record.getType() + " " + record.getId());
			}
		} finally {
			session.close();
		}
		assertEquals(new HashSet<String>(java.util.Arrays.asList("a A added", "a U changed", "a D gone")), records);
	}
}
