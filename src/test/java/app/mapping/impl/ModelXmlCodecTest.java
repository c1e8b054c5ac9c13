package app.mapping.impl;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.project.Project2;
import app.xml.XmlDocument;
import app.xml.XmlElement;

public class ModelXmlCodecTest {

	/** A type reference whose stored address no longer resolves is linked by its id. */
	@Test
	public void typeReferenceFallsBackToTheId() {
		ModelRegistry.getInstance().initialize();
		ModelRepository2 model = new Project2().getRepository();
		ModelElement3 order = model.createElement("Class", "Order");
		XmlElement node = new XmlDocument().createRoot().addChild("Type");
		node.setAttribute("shortName", "Order");
		node.setAttribute("fullName", "Order");
		node.setAttribute("modelId", order.getId());
		node.setAttribute("modelAddress", "gone");
		assertSame(order, new ModelXmlCodec("src").readTypeReference(node, model).getModelElement());
	}
}
