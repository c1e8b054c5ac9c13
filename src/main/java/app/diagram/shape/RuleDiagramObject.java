package app.diagram.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/**
 * A business rule of a business motivation model diagram (shape type "BMMBusinessRule"). Its
 * option, MemoryShape's "showOption", says how it is shown: 1 follows the diagram (also where it is
 * unset), 2 shows the rule, 3 its name.
 */
public class RuleDiagramObject extends MemoryShape {

    public static final String TYPE = "BMMBusinessRule";

    public RuleDiagramObject(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getOption() {
        int option = getShowOption();
        return option == 0 ? 1 : option;
    }

    public void setOption(int option) {
        setShowOption(option);
    }
}
