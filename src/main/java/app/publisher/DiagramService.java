package app.publisher;

/**
 * Hands out the builders of the models that the publisher's diagram pages write: the grid
 * diagram's table, the matrix and chart diagrams' cells and the decision table's rules. Each is
 * the project's model resolver (ModelExportFactory).
 */
public class DiagramService {

    private static final DiagramService INSTANCE = new DiagramService();

    private final ModelResolver resolver = new ModelExportFactory();

    public static DiagramService getInstance() {
        return INSTANCE;
    }

    /** The builder of a grid diagram's table (ModelResolver.buildTable). */
    public ModelResolver getTableBuilder() {
        return resolver;
    }

    /** The builder of a matrix diagram's cells (ModelResolver.createModel). */
    public ModelResolver getModelFactory() {
        return resolver;
    }

    /** The builder of a chart diagram's cells (ModelResolver.linkModelFor). */
    public ModelResolver getLinks() {
        return resolver;
    }

    /** The builder of a decision table's rules (ModelResolver.createRuleTable). */
    public ModelResolver getRuleTableFactory() {
        return resolver;
    }
}
