package app.model;

/**
 * A link event definition: the name of its link.
 */
public interface LinkEventDefinition extends ModelElement3 {

    String getLinkName();

    int getTrigger();
}
