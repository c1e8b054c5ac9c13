package app.model;

/**
 * The text a use case list shows for a use case's actors: their nicknames joined by ", ".
 */
public class MetaText {

    private MetaText() {
    }

    /** The nicknames of the actors, e.g. "A, B"; "" for a null or empty collection. */
    public static String format(ElementCollection2 actors) {
        StringBuilder text = new StringBuilder();
        if (actors != null && actors.metaModelElementCount() > 0) {
            for (ActorNode2 actor : actors.getElements()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(actor.getNickname());
            }
        }
        return text.toString();
    }
}
