package app.layout4;


/**
 * The cost function of label candidates as this package's label costs write it: the cost of a
 * candidate (a {@link LabelCandidate}, which every {@link Label} is). It is the labelers' cost
 * function, {@link app.layout.LabelCostFunction}, under this package's name.
 */
public interface LabelCostFunction extends app.layout.LabelCostFunction {

    double cost(LabelCandidate candidate);

    default double getCost(Label candidate) {
        return cost(candidate);
    }
}
