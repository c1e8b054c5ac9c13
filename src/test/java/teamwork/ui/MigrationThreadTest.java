package teamwork.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.session.Session;
import app.sync2.TeamworkManager;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import app2.convert.ProjectConverter;

/**
 * Mass project migration, as its dialog starts it: a trial run leaves a zip-format project as it
 * is, the migration turns it into a project store that keeps its definition and files.
 */
public class MigrationThreadTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The dialog, with the result box it would show taken down instead. */
	static class RecordingDialog extends MigrationDialog {
		Boolean done;

		RecordingDialog(TeamworkManager store, ProjectItem[] projects, boolean trial) {
			super(store, projects, trial);
		}

		@Override
		public void setDone(boolean succ) {
			done = succ;
		}
	}

	@Test
	public void trialRunLeavesTheProjectAndMigrationConvertsIt() throws Exception {
		File project = new File(folder.newFolder(), "demo.vpp");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(project))) {
			zip.putNextEntry(new ZipEntry("project/.project"));
			zip.write("<model id=\"p1\" name=\"Demo\"/>".getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("files/readme.txt"));
			zip.write("hello".getBytes(StandardCharsets.UTF_8));
		}
		ProjectItem item = new app.vcs.sync.ProjectItem(new RepositoryConnection(), new Revision("u1", "Demo", "Demo"));
		item.setLocalPath(project.getPath());
		TeamworkManager manager = new TeamworkManager(null, null);

		RecordingDialog trial = new RecordingDialog(manager, new ProjectItem[] {item}, true);
		new MigrationThread(trial, "trial").run();
		assertEquals(Boolean.TRUE, trial.done);
		assertTrue(ProjectConverter.isZipProject(project));

		RecordingDialog migration = new RecordingDialog(manager, new ProjectItem[] {item}, false);
		new MigrationThread(migration, "migrate").run();
		assertEquals(Boolean.TRUE, migration.done);
		assertFalse(ProjectConverter.isZipProject(project));
		Session session = Session.open(project, true, false);
		try {
			assertEquals("Demo", session.getPatchHeader().getName());
			assertNotNull(session.getResources().getEntry("files/readme.txt"));
		} finally {
			session.close();
		}
	}
}
