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
 * The table UseCaseDescriptionSection builds for one use case description.
 */
public class UseCaseDescriptionSectionTest {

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
	public void buildsTheTableOfADescriptionWithoutItems() {
		ReportOptionsBase options = options();
		ReportFonts.getInstance(null, options, true);
		XmlElement root = new XmlDocument2().parse("<Project name=\"Shop\"/>").getRoot();
		GenerationContext context = new GenerationContext(null, new DiagramDocument(options, true), root, null, options, null, null, null, null);
		XmlElement description = new XmlDocument2().parse("<Model modelType=\"UseCaseDescription\" name=\"Checkout\"/>").getRoot();

		PropertyTable2 table = new UseCaseDescriptionSection().buildDescriptionRow(context, description);

		assertEquals(1, table.size());
	}
}
