package v.modelsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import org.junit.Test;
import v.diagramfilter.DiagramIdFilter;

public class ModelFinderTest
{
	private static final String PROJECT = "<Project><Models>"
			+ "<Model id='m1' modelType='Class'><ModelProperties><StringProperty name='doc'/></ModelProperties>"
			+ "<Diagrams><Diagram id='d1'/><Diagram id='d2'/></Diagrams></Model>"
			+ "<Model id='m2' modelType='Actor'/><Other id='o1' modelType='Class'/></Models></Project>";

	@Test
	public void findsModelsDiagramsAndPropertiesInAProjectTree()
	{
		XmlElement root = new XmlDocument2().parse(PROJECT).getRoot();

		assertEquals(1, ModelFinder.findModelsByType(root, "Class").size());
		XmlElement model = root.getChild("Models", 0).getChild("Model", 0);
		assertEquals("d2", ModelFinder.findDiagramById(model, "d2").getAttribute("id"));
		assertEquals("doc", ModelFinder.findModelProperty(model, "doc").getAttribute("name"));
		assertNull(ModelFinder.findModelProperty(model, "none"));
		assertEquals(1, ModelFinder.findByFilter(root, new DiagramIdFilter("d1")).size());
	}
}
