package report.sections;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import app.diagram.sort.ReportOptionsBase;
import app.project.Project2;
import app.report.util.ReportFonts;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import diagram.pdf.DiagramDocument;
import diagram.pdf.PropertyTable2;
import pdf.export.GenerationContext;

/**
 * The references row that ReferenceSection adds to an element's property table.
 */
public class ReferenceSectionTest {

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
	public void addsAReferenceOfAnotherType() {
		ReportOptionsBase options = options();
		ReportFonts.getInstance(null, options, true);
		XmlElement root = new XmlDocument2().parse("<Project name=\"Shop\"/>").getRoot();
		GenerationContext context = new GenerationContext(null, new DiagramDocument(options, true), root, null, options, null, null, null, null);
		XmlElement references = new XmlDocument2().parse("<ModelRefsProperty name=\"references\"><Model modelType=\"Reference\"><ModelProperties>"
				+ "<StringProperty name=\"url\" value=\"Pricing rules\"/>"
				+ "<StringProperty name=\"type\" displayName=\"Type\" value=\"Note\"/>"
				+ "</ModelProperties></Model></ModelRefsProperty>").getRoot();
		PropertyTable2 table = new PropertyTable2("Name", "Value", true);

		new ReferenceSection().addReferenceCells(context, references, table);

		assertEquals(2, table.size());
	}
}
