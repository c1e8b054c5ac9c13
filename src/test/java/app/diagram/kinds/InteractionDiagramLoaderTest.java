package app.diagram.kinds;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import app.message.MessageLog;
import app.model.keys.VisualUmlImporter;
import app.project.Project2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class InteractionDiagramLoaderTest {

	/** A sequence diagram's object and message shapes become the loader's children. */
	@Test
	public void loadsTheSequenceDiagramsObjectsAndMessages() throws Exception {
		File file = File.createTempFile("sequence", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), ("<diagram id=\"d1\" name=\"Checkout\" type=\"Sequence\">"
				+ "<diagramobjects><diagramobject id=\"s1\"><modelelement id=\"o1\"/></diagramobject></diagramobjects>"
				+ "<diagrammessages><diagrammessage id=\"l1\"><modelelement id=\"m1\"/><startsin id=\"s1\"/><endsin id=\"s1\"/></diagrammessage></diagrammessages>"
				+ "</diagram>").getBytes(StandardCharsets.UTF_8));
		Constructor<VisualUmlImporter> importer = VisualUmlImporter.class.getDeclaredConstructor(Project2.class, boolean.class, boolean.class, MessageLog.class, Component.class);
		importer.setAccessible(true);
		VisualUmlImporter context = importer.newInstance(new Project2(), true, true, new MessageLog(), null);
		XmlElement diagram = new XmlDocument2().parse(file).getRoot();
		InteractionDiagramLoader loader = new InteractionDiagramLoader();
		context.addHandler(loader, diagram, null);
		loader.load(diagram, null, context);
		assertEquals(2, loader.getChildren().length);
	}
}
