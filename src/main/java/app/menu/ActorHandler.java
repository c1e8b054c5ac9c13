package app.menu;

/**
 * Writes an actor: its children, with the steps every element has, as the fallback step list does.
 */
public class ActorHandler extends DefaultHandler {
}
