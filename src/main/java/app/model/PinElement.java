package app.model;

/** A pin of an action: an input, output or value pin. */
public interface PinElement extends ModelElement3 {
}
