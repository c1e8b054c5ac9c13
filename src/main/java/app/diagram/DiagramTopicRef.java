package app.diagram;

import java.util.ArrayList;
import java.util.List;

/** The topics of one diagram on the team server; its attributes are the reply element's. */
public class DiagramTopicRef extends DiagramTopic {

    private final List<DiagramTopic> topics = new ArrayList<DiagramTopic>();

    public List<DiagramTopic> getTopics() {
        return topics;
    }
}
