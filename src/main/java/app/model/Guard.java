package app.model;

/**
 * A guard of a flow: its condition text (the body).
 */
public interface Guard extends ModelElement3 {

    String getBody();

    void setBody(String body);
}
