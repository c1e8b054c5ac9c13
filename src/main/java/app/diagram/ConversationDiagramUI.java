package app.diagram;

/**
 * A conversation diagram, where a pool is drawn as a conversation participant.
 */
public interface ConversationDiagramUI extends Diagram2 {
}
