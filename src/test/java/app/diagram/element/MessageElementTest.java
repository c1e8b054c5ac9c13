package app.diagram.element;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.StringReader;

import org.junit.Test;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryDiagram;
import app.message.MessageLog;
import app.project.Project2;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.TypedName;
import app.uml.importer.LifelineMapper;
import app.view.DiagramNode;
import app.xml.DataNode;
import app.xml.parser.XmlParser;
import chart.track.Activation;
import rhapsody.importer.ModelImporter;

public class MessageElementTest {

	/** A found message ends on a lifeline with an open activation: the bar is centred on the lifeline. */
	@Test
	public void foundMessageCentresTheActivationOnTheLifeline() throws Exception {
		MemoryDiagram diagram = new MemoryDiagram("InteractionDiagram");
		DiagramNode lifeline = diagram.createShape("InteractionLifeLine");
		lifeline.setBounds(100, 0, 40, 300);
		DiagramNode bar = diagram.createShape("Activation");
		Connector connector = (Connector) diagram.createConnector("Message", false);
		Activation activation = new Activation(null, null);
		activation.setModel(bar);
		LifelineMapper lane = new LifelineMapper() {
			public Activation findActivation(int index, String tag) {
				return activation;
			}
		};
		DataNode model = XmlParser.parse(new StringReader("header\n{ CGIMscFoundMsg - _id = GUID f1; - m_pParent = GUID l1;"
				+ " - m_pModelObject = { IHandle - _id = GUID m1; } - m_pReceiver = { IHandle - _id = GUID r1; } }"));
		LeftMessageElement found = new LeftMessageElement() {
			{
				initialize(model, new TypedName("Sequence", 0));
				setParent(connector);
			}
		};
		File file = File.createTempFile("found", ".rpy");
		ImportContext importer = new ImportContext(new Project2(), file, new MessageLog(), null) {
			public DiagramElement findElement(String id, String parentId, Diagram2 d) {
				return lifeline;
			}

			public ModelImporter findImporterById(String id, String modelType) {
				return id == null ? null : id.equals(model.getReference("m_pReceiver")) ? lane : found;
			}
		};

		found.onPostLoad(importer);

		assertEquals(116, (int) bar.getX());
	}
}
