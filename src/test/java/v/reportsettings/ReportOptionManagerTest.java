package v.reportsettings;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.sort.PdfReportOptions;
import app.project.Project2;
import app.storage.FileStore;

public class ReportOptionManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The report options saved into the project's files come back when the generator loads them. */
	@Test
	public void savedReportOptionsLoadBack() throws Exception {
		File folder = new File(tmp.getRoot(), "store");
		Project2 project = new Project2() {
			public FileStore getFileStore() {
				return new FileStore(folder);
			}
		};
		PdfReportOptions saved = PdfReportOptions.create(project);
		saved.setTemplate("Corporate");
		new ReportOptionManager().save(saved, new ReportSettings(), project);

		PdfReportOptions loaded = PdfReportOptions.create(project);
		new ReportOptionManager().load(loaded, null, project);

		assertEquals("Corporate", loaded.getTemplate());
	}
}
