package app.handlers;

import app.model.ModelElement3;

/**
 * What a text cell's popup menu does on the model it is bound to.
 */
public interface PopupHandler {

    /** Adds text as a glossary term, under owner where one is given. */
    void addTerm(ModelElement3 owner, String text);
}
