package app.model;

/**
 * The messages of an interaction operand, as getMessages hands them out.
 */
public class MessageCollection extends ActionElementCollection {
}
