package v.modelcache;

import static org.junit.Assert.assertEquals;

import java.util.List;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import org.junit.Test;

public class ShapeModelCacheTest
{
	@Test
	public void theShapesOfADiagramLeaveOutActivations()
	{
		XmlElement diagram = new XmlDocument2().parse("<Diagram id='d1'><Shapes>"
				+ "<Shape modelType='Class' id='s1'/><Shape modelType='Activation' id='s2'/>"
				+ "<Shape modelType='Actor' id='s3'/></Shapes></Diagram>").getRoot();

		List models = new ShapeModelCache().getModels(diagram);

		assertEquals(2, models.size());
		assertEquals("s3", ((XmlElement) models.get(1)).getAttribute("id"));
	}
}
