package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import app.diagram.sort.ReportOptionsBase;
import app.project.Project2;
import app.support.ProgressLogger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * The PDF report of a project with one class diagram, written by the report generator from the
 * project's data document and read back.
 */
public class ReportGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Report options that are neither loaded nor saved. */
	private static ReportOptionsBase options() {
		return new ReportOptionsBase() {
			public void loadFromHandle(XmlElement handle) {
			}
			public void load(Project2 parent) {
			}
			public void loadFromFile(File file) {
			}
			public void saveToHandle(XmlElement root) {
			}
			public void save(Project2 document) {
			}
		};
	}

	@Test
	public void writesTheClassDiagramChapterOfTheReport() throws Exception {
		File data = folder.newFile("project.xml");
		FileOutputStream out = new FileOutputStream(data);
		out.write(("<Project name=\"Shop\"><Diagrams>"
				+ "<Diagram id=\"d1\" name=\"Shop Classes\" diagramType=\"ClassDiagram\" displayDiagramType=\"Class Diagram\" documentation=\"Classes of the shop\" rtfDocumentation=\"Classes of the shop\">"
				+ "<Shapes><Shape id=\"s1\" shapeType=\"Class\" model=\"m1\" modelType=\"Class\" displayModelType=\"Class\" name=\"Order\">"
				+ "<Model id=\"m1\" modelType=\"Class\" name=\"Order\"/></Shape></Shapes>"
				+ "</Diagram></Diagrams><Models><Model id=\"m1\" modelType=\"Class\" name=\"Order\"/></Models></Project>").getBytes("UTF-8"));
		out.close();
		XmlDocument document = new XmlDocument2().parse(data);

		ReportOptionsBase options = options();
		options.setTitle("Shop Report");
		options.setSelectedNames(new String[] { "d1" });
		options.setEnabled(false);
		File pdf = new File(folder.getRoot(), "report.pdf");
		options.setOutputPath(pdf.getPath());

		new ReportGenerator(folder.getRoot(), options, document, null).matches(new ProgressLogger(null, true));

		PdfReader reader = new PdfReader(pdf.getPath());
		StringBuilder text = new StringBuilder();
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
		}
		assertTrue(text.toString(), text.indexOf("Shop Classes") >= 0);
		assertTrue(text.toString(), text.indexOf("Table of Contents") >= 0);
		assertTrue(text.toString(), text.indexOf("Classes of the shop") >= 0);
	}

	/** A report whose output file can't be written fails instead of passing as written. */
	@Test(expected = FileNotFoundException.class)
	public void failsWhenTheReportFileCannotBeWritten() throws Exception {
		File data = folder.newFile("empty.xml");
		FileOutputStream out = new FileOutputStream(data);
		out.write("<Project name=\"Shop\"><Diagrams/><Models/></Project>".getBytes("UTF-8"));
		out.close();
		ReportOptionsBase options = options();
		options.setSelectedNames(new String[0]);
		options.setEnabled(false);
		// a folder stands where the report file should go
		options.setOutputPath(folder.newFolder("report.pdf").getPath());

		new ReportGenerator(folder.getRoot(), options, new XmlDocument2().parse(data), null).matches(new ProgressLogger(null, true));
	}

	/** The page-sized background image is drawn from the page's corner, not shifted by the margins. */
	@Test
	public void drawsTheBackgroundImageFromThePageCorner() throws Exception {
		File data = folder.newFile("empty.xml");
		FileOutputStream out = new FileOutputStream(data);
		out.write("<Project name=\"Shop\"><Diagrams/><Models/></Project>".getBytes("UTF-8"));
		out.close();
		ReportOptionsBase options = options();
		options.setSelectedNames(new String[0]);
		options.setEnabled(false);
		options.setLogoImage(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB));
		File pdf = new File(folder.getRoot(), "report.pdf");
		options.setOutputPath(pdf.getPath());

		new ReportGenerator(folder.getRoot(), options, new XmlDocument2().parse(data), null).matches(new ProgressLogger(null, true));

		String content = new String(new PdfReader(pdf.getPath()).getPageContent(1), "ISO-8859-1");
		Matcher placed = Pattern.compile("1 0 0 1 (\\S+) (\\S+) cm\\s*/Xf\\d+ Do").matcher(content);
		assertTrue(content, placed.find());
		assertEquals("0 0", placed.group(1) + " " + placed.group(2));
	}
}
