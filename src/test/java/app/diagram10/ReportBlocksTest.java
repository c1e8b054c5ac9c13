package app.diagram10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.project.Project2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import document.bit.ElementList;
import document.bit.StreamParser;

public class ReportBlocksTest {

	private static XmlElement xml(String text) throws Exception {
		return new XmlDocument2().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getRoot();
	}

	/**
	 * A report template's blocks, read as the generator reads them, list the values they render:
	 * the report context lists a project's elements of a type, and a child block keeps the children
	 * of the allowed types that match its DependTo fields.
	 */
	@Test
	public void templateBlocksListTheProjectsElements() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelRepository2 repository = project.getRepository();
		ModelElement3 sales = repository.createElement("Package", "Sales");
		ModelElement3 order = repository.createElement("Class", "Order");
		ModelElement3 invoice = repository.createElement("Class", "Invoice");
		ModelElement3 inner = repository.createElement("Package", "Inner");
		sales.addChild(order);
		sales.addChild(invoice);
		sales.addChild(inner);

		ElementList classes = new ReportDataSource().createElement("Class", project);
		assertEquals(2, classes.size());
		assertTrue(classes.contains(order) && classes.contains(invoice));

		DocumentGenerator.getContext();
		XmlElement tag = xml("<ChildIterateBlock><AllowType><Type name=\"Class\"/></AllowType>"
				+ "<DependTo type=\"1\"><Field name=\"name\" value=\"Order\"/></DependTo></ChildIterateBlock>");
		StreamParser reader = new StreamParser(new ByteArrayInputStream("<r/>".getBytes(StandardCharsets.UTF_8)));
		ChildElementCollector block = (ChildElementCollector) reader.readElement(tag, null);
		reader.readElementInto(block, tag, null);

		ElementList children = block.createElement(null, sales);
		assertEquals(1, children.size());
		assertEquals(order, children.itemAt(0));
	}

	/** A recursive relationship block over two classes that depend on each other lists both links. */
	@Test
	public void recursiveRelationshipBlockEndsOnACycle() throws Exception {
		ModelRegistry.getInstance().initialize();
		ModelRepository2 repository = new Project2().getRepository();
		Classifier order = (Classifier) repository.createElement("Class", "Order");
		Classifier invoice = (Classifier) repository.createElement("Class", "Invoice");
		Relationship2 there = (Relationship2) repository.createElement("Dependency");
		there.setFromModelElement(order);
		there.setToModelElement(invoice);
		Relationship2 back = (Relationship2) repository.createElement("Dependency");
		back.setFromModelElement(invoice);
		back.setToModelElement(order);

		DocumentGenerator.getContext();
		DirectionalRelationCollector block = new DirectionalRelationCollector();
		block.setRecursive(true);
		ElementList relations = block.createElement("Dependency", order);
		assertTrue(relations.contains(there) && relations.contains(back));
	}
}
