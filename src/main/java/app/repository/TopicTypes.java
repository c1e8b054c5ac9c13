package app.repository;

/**
 * The stereotypes that mark an element of an imported repository as a mind map topic; a
 * realization between two topics is a mind map link.
 */
public final class TopicTypes {

    /** The topic stereotypes, each imported as a mind map node. */
    public static final String[] topicTypes = { "CentralTopic", "MainTopic", "Topic", "SubTopic" };

    private TopicTypes() {
    }

    /** Whether the stereotype is one of the topic stereotypes. */
    public static boolean isTopicType(String stereotype) {
        if (stereotype != null) {
            for (String type : topicTypes) {
                if (type.equals(stereotype)) {
                    return true;
                }
            }
        }
        return false;
    }
}
