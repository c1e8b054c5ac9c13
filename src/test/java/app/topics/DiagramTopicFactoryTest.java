package app.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import app.diagram.DiagramTopicRef;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class DiagramTopicFactoryTest {

    private static ByteArrayInputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void topicListReadsPageAndTopics() {
        TopicList list = DiagramTopicFactory.parseTopicList(xml(
            "<Reply success=\"true\" total=\"2\"><DiagramTopic id=\"7\" title=\"Layout\"/><DiagramTopic id=\"9\"/></Reply>"));
        assertEquals("2", list.getAttribute("total"));
        assertEquals(2, list.getTopics().size());
        assertEquals("Layout", list.getTopics().get(0).getAttribute("title"));
        assertEquals("9", list.getTopics().get(1).getAttribute("id"));
    }

    @Test
    public void failedReplyGivesNoList() {
        assertNull(DiagramTopicFactory.parseTopicList(xml("<Reply success=\"false\"><DiagramTopic id=\"7\"/></Reply>")));
        assertNull(DiagramTopicFactory.parseTopicList(xml("<Reply><DiagramTopic id=\"7\"/></Reply>")));
    }

    @Test
    public void diagramTopicsKeepTheirDiagram() {
        XmlElement root = new XmlDocument2().parse(xml(
            "<Reply success=\"true\"><DiagramTopics diagramID=\"d1\"><DiagramTopic id=\"3\"/></DiagramTopics></Reply>")).getRoot();
        DiagramTopicRef ref = DiagramTopicFactory.parseDiagramTopicRef(root.getChild("DiagramTopics", 0));
        assertEquals("d1", ref.getAttribute("diagramID"));
        assertEquals("3", ref.getTopics().get(0).getAttribute("id"));
        assertNull(DiagramTopicFactory.parseDiagramTopicRef(null));
    }
}
