package app.model;

/** An activity node whose behaviour is a text body, such as a send signal action. */
public interface BodyElement extends ModelElement3 {

    String getBody();

    void setBody(String body);
}
