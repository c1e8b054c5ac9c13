package app.diagram;

/**
 * A business motivation model diagram of the in-memory diagram model, whose rule display mode
 * ("ruleDisplayMode": 2 shows its business rules' rules, 3 their names) is 2 where it is not set.
 */
public class MemoryBusinessMotivationModelDiagram extends MemoryDiagram implements BusinessMotivationModelDiagramUI {

    public static final String TYPE = "BusinessMotivationModelDiagram";

    public MemoryBusinessMotivationModelDiagram() {
        super(TYPE);
    }

    public int getRuleDisplayMode() {
        return props.containsKey("ruleDisplayMode") ? intValue("ruleDisplayMode") : 2;
    }

    public void setRuleDisplayMode(int mode) {
        props.put("ruleDisplayMode", mode);
    }
}
