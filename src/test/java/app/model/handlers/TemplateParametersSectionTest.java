package app.model.handlers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import html.builder.Table2;
import html.builder.Text2;

/**
 * The row TemplateParametersSection writes for a template parameter's types.
 */
public class TemplateParametersSectionTest {

	@Test
	public void listsTextTypesByValueAndReferencedTypesByName() {
		XmlElement types = new XmlDocument2().parse("<ModelRefsProperty name=\"types\" displayName=\"Types\" value=\"\">"
				+ "<Model><ModelProperties><TextModelProperty name=\"type\"><StringValue value=\"int\"/></TextModelProperty></ModelProperties></Model>"
				+ "<Model><ModelProperties><TextModelProperty name=\"type\"><ModelRef name=\"Order\"/></TextModelProperty></ModelProperties></Model>"
				+ "</ModelRefsProperty>").getRoot();
		Table2 table = new Table2(false);

		new TemplateParametersSection().renderProperty(null, null, types, table);

		assertEquals("int, Order", ((Text2) table.getRows()[0].getCells()[1].getChildren()[0]).getContent());
	}
}
