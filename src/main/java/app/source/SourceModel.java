package app.source;

/**
 * A source that the class browser reverses code from: a file entry of a repository revision.
 */
public interface SourceModel {
}
