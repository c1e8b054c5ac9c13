package app2.model;

import app.model.Classifier;
import app.model.Constraint;

/**
 * A constraint written as an expression that joins two classifiers (from and to).
 */
public interface ExpressionConstraint extends Constraint {

    Classifier getFrom();

    void setFrom(Classifier from);

    Classifier getTo();

    void setTo(Classifier to);
}
