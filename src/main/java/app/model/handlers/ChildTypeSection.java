package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.xml.XmlElement;
import v.diagramfilter.ModelTypeFilter;
import v.nodes.ItemHeaderWriter;

/**
 * Writes the child models of one model type under their own heading (a state's internal
 * transitions, a table's triggers, a subsystem's interfaces).
 */
public class ChildTypeSection extends ChildModelsHandler {

    private final String modelType;
    private final String label;

    public ChildTypeSection(String modelType, String label) {
        this.modelType = modelType;
        this.label = label;
    }

    @Override
    public boolean doProcess(HtmlReportContext context, XmlElement node, ItemHeaderWriter writer) {
        return super.writeChildModels(context, node, ExportMessages.translate(label),
                new ModelTypeFilter(modelType), writer);
    }

    /** Each model type is recorded apart, so one element may list several kinds of children. */
    @Override
    protected String getKey() {
        return super.getKey() + ":" + modelType;
    }
}
