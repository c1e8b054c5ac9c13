package app.model;

/**
 * The regulation of a business motivation element, known by its name (getNickname).
 */
public interface Regulation extends ModelElement3 {
}
