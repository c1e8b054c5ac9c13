package app.raci;

import app.diagram.Diagram2;
import app.diagram.MemoryChartDiagram;
import app.diagram.project.DiagramKind;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;

/**
 * The RACI diagrams of a project: chart diagrams in RACI notation, made by the RACI kind, whose
 * chart type is the project's chart type RACI.
 */
public final class RaciDiagrams {

    private RaciDiagrams() {
    }

    /** A new RACI diagram in the project of the model root. */
    public static Diagram2 createDiagram(ModelRepository2 root) {
        return root.createDiagram(DiagramKind.RACI_DIAGRAM_TYPE);
    }

    /** Whether the diagram is a chart diagram in RACI notation: of the chart type RACI. */
    public static boolean isRaciDiagram(Diagram2 diagram) {
        app.model.CodedChart type = diagram instanceof MemoryChartDiagram ? ((MemoryChartDiagram) diagram).getChartType() : null;
        return type != null && "RACI".equals(type.getName());
    }

    /**
     * The chart type RACI of the model: its codes R (Responsible), A (Accountable), C (Consulted)
     * and I (Informed); made where the model holds none of that name.
     */
    public static ModelElement3 chartType(ModelRepository2 repository) {
        ModelElement3 type = repository.findElement("ChartType", "RACI");
        if (type == null) {
            type = repository.createElement("ChartType", "RACI");
            ModelElementCollection codes = type.getModelPropertyAsMetaModelElementCollection("codes", true);
            String[][] values = { { "R", "Responsible", "16711680" }, { "A", "Accountable", "16753920" },
                    { "C", "Consulted", "65280" }, { "I", "Informed", "255" } };
            for (String[] value : values) {
                ModelElement3 code = type.createChild("ChartCode", value[1]);
                code.setModelPropertyAsString("code", value[0]);
                code.setModelPropertyAsString("label", value[1]);
                code.setModelPropertyAsInt("color", Integer.parseInt(value[2]));
                codes.addMetaModelElement(code);
            }
        }
        return type;
    }
}
