package app.schema;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The schema of a model type with, for a connector type, the pairs of model types (ConnectorRule)
 * it may join, read once from connector-rules.properties beside this class; a type it does not
 * list joins none.
 */
public class MetaModelSchema extends ElementSchema {

    private static Properties catalogue;
    private static final Map<String, MetaModelSchema> SCHEMAS = new HashMap<String, MetaModelSchema>();

    private final List<ConnectorRule> rules = new ArrayList<ConnectorRule>();

    private String modelType;

    /** The class the repository makes the type's elements of (ModelRegistry.getModelClass). */
    public Class<?> getModelClass() {
        return app.model.ModelRegistry.getInstance().getModelClass(modelType);
    }

    /** The schema of the model type, with its rules from the catalogue. */
    public static synchronized MetaModelSchema of(String modelType) {
        MetaModelSchema schema = SCHEMAS.get(modelType);
        if (schema == null) {
            schema = new MetaModelSchema();
            schema.modelType = modelType;
            String pairs = modelType == null ? null : catalogue().getProperty(modelType);
            if (pairs != null) {
                for (String pair : pairs.split(",")) {
                    String[] ends = pair.trim().split(">");
                    if (ends.length == 2) {
                        schema.addRule(new ConnectorRule(ends[0].trim(), ends[1].trim()));
                    }
                }
            }
            SCHEMAS.put(modelType, schema);
        }
        return schema;
    }

    private static Properties catalogue() {
        if (catalogue == null) {
            catalogue = new Properties();
            InputStream in = MetaModelSchema.class.getResourceAsStream("connector-rules.properties");
            if (in != null) {
                try {
                    try {
                        catalogue.load(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return catalogue;
    }

    public void addRule(ConnectorRule rule) {
        rules.add(rule);
    }

    public ConnectorRule[] getConnectorRules() {
        return getRules();
    }

    /** Whether the rules let an element of the model type connect to one of its own type, itself. */
    public boolean isAllowedType(String modelType) {
        for (ConnectorRule rule : rules) {
            if (rule.matches(modelType, modelType)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a rule lets the connector join an element of the first type to one of the second. */
    public boolean canConnect(String fromType, String toType) {
        for (ConnectorRule rule : rules) {
            if (rule.matches(fromType, toType)) {
                return true;
            }
        }
        return false;
    }

    public ConnectorRule[] getRules() {
        return rules.toArray(new ConnectorRule[rules.size()]);
    }
}
