package app.model;

/**
 * A voice recorded for an element, one of its "voices": its sound is kept among the project's
 * own files under its id (RecordLister).
 */
public interface RecordEntry extends ModelElement3 {
}
