package report.sections;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import diagram.pdf.PropertyTable2;
import pdf.export.GenerationContext;

/**
 * The references row that ReferenceSection adds to an element's property table.
 */
public class ReferenceSectionTest {

	@Test
	public void addsAReferenceOfAnotherType() {
		GenerationContext context = SectionContexts.shop();
		XmlElement references = new XmlDocument2().parse("<ModelRefsProperty name=\"references\"><Model modelType=\"Reference\"><ModelProperties>"
				+ "<StringProperty name=\"url\" value=\"Pricing rules\"/>"
				+ "<StringProperty name=\"type\" displayName=\"Type\" value=\"Note\"/>"
				+ "</ModelProperties></Model></ModelRefsProperty>").getRoot();
		PropertyTable2 table = new PropertyTable2("Name", "Value", true);

		new ReferenceSection().addReferenceCells(context, references, table);

		assertEquals(2, table.size());
	}
}
