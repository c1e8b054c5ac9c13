package app.metamodel;

import app.model.ModelElement3;

/**
 * One event of a use case's flow of events: a model element whose properties give its event type,
 * its sequence number in the flow and its text ("eventType", "sequenceNumber", "value").
 */
public interface SequenceEvent extends ModelElement3 {
}
