package bpmn.model;

import app.model.ModelElement3;

/**
 * How many instances of a participant take part in a collaboration (model type
 * "BPParticipantMultiplicity"): its minimum and maximum, each held as the property of its name.
 */
public interface ParticipantMultiplicity extends ModelElement3 {

    int getMinimum();

    void setMinimum(int minimum);

    int getMaximum();

    void setMaximum(int maximum);
}
