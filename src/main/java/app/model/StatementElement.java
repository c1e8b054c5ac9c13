package app.model;

/**
 * A use case statement (model type "UseCaseStatement") of a project's UeXceler container: a
 * sentence of the use cases to be found, its text in "content".
 */
public interface StatementElement extends ModelElement3 {

    String getContent();

    void setContent(String content);
}
