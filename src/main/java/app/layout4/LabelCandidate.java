package app.layout4;

/**
 * A label candidate as the label costs read it: the label it is a place for (its context) and the
 * place on the edge or node it stands for (its target: a {@link LinkSection} for a place along the
 * edge, an Integer position code for a bitmask position). Every {@link Label} is one.
 */
public interface LabelCandidate {

    Object getContext();

    Object getTarget();
}
