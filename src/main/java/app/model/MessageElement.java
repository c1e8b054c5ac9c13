package app.model;

/**
 * A message of an interaction (model type "Message").
 */
public interface MessageElement extends ModelElement3 {
}
