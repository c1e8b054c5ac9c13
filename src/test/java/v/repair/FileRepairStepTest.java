package v.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.session.Session;
import v.storage.ContextOptions;
import v.storage.ContextSpec;

public class FileRepairStepTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void repairKeepsTheProjectAndItsDataFile() throws Exception {
		File project = folder.newFile("model.vpp");
		File data = folder.newFile("model.data");
		Session session = Session.open(project, false, false);
		Statement stmt = session.getConnection().createStatement();
		stmt.execute("create table MODEL_ELEMENT (ID varchar(32) primary key, NAME varchar(255))");
		stmt.execute("create index MODEL_ELEMENT_NAME on MODEL_ELEMENT (NAME)");
		stmt.close();
		PreparedStatement insert = session.getConnection().prepareStatement("insert into MODEL_ELEMENT values (?, ?)");
		for (String name : new String[] {"Order", "Customer"}) {
			insert.setString(1, "id-" + name);
			insert.setString(2, name);
			insert.executeUpdate();
		}
		insert.close();
		String before = session.checksum();
		ContextSpec dataSpec = ContextSpec.open(data, true, ContextOptions.DEFAULT, true, null);
		try {
			assertTrue(new FileRepairStep().repair(session, dataSpec));
			assertEquals(before, session.checksum());
			assertEquals(2, session.getElementTable().count());
		} finally {
			session.close();
			dataSpec.close();
		}
	}

	@Test
	public void aFileThatIsNoStoreFails() throws Exception {
		File notes = folder.newFile("notes.vpp");
		Files.write(notes.toPath(), "not a project".getBytes("UTF-8"));
		Session session = Session.open(notes, false, false);
		try {
			assertFalse(new FileRepairStep().repair(session, null));
		} finally {
			session.close();
		}
	}
}
