package app.layout;

import app.layout4.Label;

/** Gives the cost of a label candidate; a labeler prefers the candidates of the highest cost. */
public interface LabelCostFunction {

    double getCost(Label candidate);
}
