package app.topics;

import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramTopic;

/** One page of topics or notifications from the team server; its attributes are the reply's. */
public class TopicList extends DiagramTopic {

    private final List<DiagramTopic> topics = new ArrayList<DiagramTopic>();

    public List<DiagramTopic> getTopics() {
        return topics;
    }
}
