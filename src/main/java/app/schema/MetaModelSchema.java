package app.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * The schema of a connector's model type: besides the element schema, the pairs of model types
 * (ConnectorRule) the connector may join.
 */
public class MetaModelSchema extends ElementSchema {

    private final List<ConnectorRule> rules = new ArrayList<ConnectorRule>();

    public void addRule(ConnectorRule rule) {
        rules.add(rule);
    }

    public ConnectorRule[] getRules() {
        return rules.toArray(new ConnectorRule[rules.size()]);
    }
}
