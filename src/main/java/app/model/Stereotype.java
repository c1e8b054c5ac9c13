package app.model;

/**
 * A stereotype, known by its name (getNickname).
 */
public interface Stereotype extends ModelElement3 {
}
