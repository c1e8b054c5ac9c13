package report.sections;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import diagram.pdf.PropertyTable2;
import pdf.export.GenerationContext;

/**
 * The table UseCaseDescriptionSection builds for one use case description.
 */
public class UseCaseDescriptionSectionTest {

	@Test
	public void buildsTheTableOfADescriptionWithoutItems() {
		GenerationContext context = SectionContexts.shop();
		XmlElement description = new XmlDocument2().parse("<Model modelType=\"UseCaseDescription\" name=\"Checkout\"/>").getRoot();

		PropertyTable2 table = new UseCaseDescriptionSection().buildDescriptionRow(context, description);

		assertEquals(1, table.size());
	}
}
