package pdf.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import app.diagram.sort.LayoutProvider;
import app.diagram.sort.ReportOptionsBase;
import app.project.Project2;
import app.support.ProgressLogger;
import v.reportsettings.ReportSettings;

/**
 * A silent PDF generation of a new project's exported data: the generator takes the project's
 * report options, completes the output path and writes the report there.
 */
public class PdfGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesThePdfReportOfAProject() throws Exception {
		File data = folder.newFile("project.xml");
		FileOutputStream out = new FileOutputStream(data);
		out.write(("<Project name=\"Library\"><Diagrams>"
				+ "<Diagram id=\"d1\" name=\"Library Classes\" diagramType=\"ClassDiagram\" displayDiagramType=\"Class Diagram\" documentation=\"Books and loans\" rtfDocumentation=\"Books and loans\">"
				+ "<Shapes><Shape id=\"s1\" shapeType=\"Class\" model=\"m1\" modelType=\"Class\" displayModelType=\"Class\" name=\"Book\">"
				+ "<Model id=\"m1\" modelType=\"Class\" name=\"Book\"/></Shape></Shapes>"
				+ "</Diagram></Diagrams><Models><Model id=\"m1\" modelType=\"Class\" name=\"Book\"/></Models></Project>").getBytes("UTF-8"));
		out.close();

		PdfGenerator generator = silentGenerator();
		ReportOptionsBase options = generator.getProject();
		options.setSelectedNames(new String[] { "d1" });
		options.setOutputPath(new File(folder.getRoot(), "library").getPath());
		File work = folder.newFolder("work");
		generator.setWorkingDir(work);
		generator.setProgressMonitor(new ProgressLogger(null, true));

		assertTrue(generator.validateProject(options));
		File pdf = new File(folder.getRoot(), "library.pdf");
		assertEquals(pdf.getPath(), options.getOutputPath());
		generator.generate(options, work, data, null);

		PdfReader reader = new PdfReader(pdf.getPath());
		StringBuilder text = new StringBuilder();
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
		}
		assertTrue(text.toString(), text.indexOf("Library Classes") >= 0);
		assertTrue(text.toString(), text.indexOf("Books and loans") >= 0);
	}

	@Test
	public void refusesASilentRunWithoutOutputPath() throws Exception {
		PdfGenerator generator = silentGenerator();
		ReportOptionsBase options = generator.getProject();
		options.setOutputPath(null);
		generator.setWorkingDir(folder.newFolder("work"));

		assertFalse(generator.validateProject(options));
	}

	/** A generator of a new project named Library that runs silently, without a layout. */
	private static PdfGenerator silentGenerator() {
		Project2 project = new Project2();
		project.setName("Library");
		LayoutProvider silent = new LayoutProvider() {
			public boolean isEnabled() {
				return true;
			}
			public ReportSettings getLayout() {
				return null;
			}
		};
		return new PdfGenerator(null, silent, project);
	}
}
