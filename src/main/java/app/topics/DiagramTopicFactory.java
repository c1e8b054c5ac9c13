package app.topics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiConsumer;

import app.diagram.DiagramInfo;
import app.diagram.DiagramInsertResult;
import app.diagram.DiagramTopic;
import app.diagram.DiagramTopicRef;
import app.model.ListItem2;
import app.xml.XmlAttribute;
import app2.report.ReportData;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/** Reads the team server's topic replies: each element's attributes, topics from its DiagramTopic children. */
public final class DiagramTopicFactory {

    private DiagramTopicFactory() {
    }

    private static <T extends DiagramTopic> T read(XmlElement element, T into) {
        copyAttributes(element, into::setAttribute);
        return into;
    }

    private static void copyAttributes(XmlElement element, BiConsumer<String, String> into) {
        for (Iterator<XmlAttribute> it = element.getAttributes(); it.hasNext();) {
            XmlAttribute attribute = it.next();
            into.accept(attribute.getName(), attribute.getValue());
        }
    }

    private static List<DiagramTopic> topicsOf(XmlElement element) {
        List<DiagramTopic> topics = new ArrayList<DiagramTopic>();
        for (Iterator<XmlElement> it = element.getChildren("DiagramTopic"); it.hasNext();) {
            topics.add(fromXml(it.next()));
        }
        return topics;
    }

    public static DiagramTopic fromXml(XmlElement element) {
        return element == null ? null : read(element, new DiagramTopic());
    }

    public static DiagramTopic[] parseTopics(XmlElement root) {
        List<DiagramTopic> topics = topicsOf(root);
        return topics.toArray(new DiagramTopic[topics.size()]);
    }

    public static DiagramTopicRef parseDiagramTopicRef(XmlElement element) {
        if (element == null) {
            return null;
        }
        DiagramTopicRef ref = read(element, new DiagramTopicRef());
        ref.getTopics().addAll(topicsOf(element));
        return ref;
    }

    public static DiagramInsertResult parseTopic(XmlElement element) {
        if (element == null) {
            return null;
        }
        DiagramInsertResult result = new DiagramInsertResult();
        copyAttributes(element, result::setAttribute);
        return result;
    }

    public static DiagramInfo parseDiagramInfo(XmlElement root) {
        DiagramInfo info = new DiagramInfo();
        copyAttributes(root, info::setAttribute);
        return info;
    }

    public static ReportData parsePermission(XmlElement element) {
        ReportData data = new ReportData();
        copyAttributes(element, data::setAttribute);
        return data;
    }

    /** A reply without success="true" gives null. */
    public static TopicList parseTopicList(InputStream in) {
        XmlDocument2 document = new XmlDocument2();
        XmlElement root = document.parse(in).getRoot();
        try {
            if (!root.getBoolean("success", false)) {
                return null;
            }
            TopicList list = read(root, new TopicList());
            list.getTopics().addAll(topicsOf(root));
            return list;
        } finally {
            document.close();
        }
    }

    /** Each Item child: its id, name, alias and email attributes. */
    public static ListItem2[] parseListItems(XmlElement root) {
        List<ListItem2> items = new ArrayList<ListItem2>();
        for (Iterator<XmlElement> it = root.getChildren("Item"); it.hasNext();) {
            XmlElement element = it.next();
            ListItem2 item = new ListItem2();
            item.setId(Integer.parseInt(element.getAttribute("id", "0")));
            item.setName(element.getAttribute("name"));
            item.setAlias(element.getAttribute("alias"));
            item.setEmail(element.getAttribute("email"));
            items.add(item);
        }
        return items.toArray(new ListItem2[items.size()]);
    }
}
