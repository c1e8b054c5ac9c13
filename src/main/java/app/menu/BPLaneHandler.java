package app.menu;

/**
 * Writes a lane: its children, with the steps every element has, as the fallback step list does.
 */
public class BPLaneHandler extends DefaultHandler {
}
