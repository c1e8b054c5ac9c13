package uml.metamodel;

import app.model.ModelElement3;

/**
 * A value pin of an action: the value it provides, as text (its body).
 */
public interface ValuePin extends ModelElement3 {

    String getBody();

    void setBody(String body);
}
