package app2.model;

import app.model.Classifier;
import app.model.ModelElement3;

/**
 * A data flow of a data flow diagram: the element it flows from and the one it flows to.
 */
public interface DataFlowElement extends ModelElement3 {

    Classifier getFrom();

    void setFrom(Classifier from);

    Classifier getTo();

    void setTo(Classifier to);
}
