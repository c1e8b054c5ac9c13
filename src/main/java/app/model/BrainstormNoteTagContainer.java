package app.model;

/**
 * The container of a project's brainstorm note tags.
 */
public interface BrainstormNoteTagContainer extends ModelElement3 {
}
