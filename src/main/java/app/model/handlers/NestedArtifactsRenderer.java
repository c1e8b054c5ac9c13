/*
 * Lists an element's child models of type Artifact under the translated heading "Nested
 * Artifacts". It does this by passing a ModelTypeFilter to ChildModelsHandler.writeChildModels and
 * returning that call's result.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.xml.XmlElement;
import v.diagramfilter.ModelTypeFilter;
import v.nodes.ItemHeaderWriter;

public class NestedArtifactsRenderer extends ChildModelsHandler {

    private static final String NESTED_ARTIFACTS_LABEL = "Nested Artifacts";

    @Override
    public boolean process(HtmlReportContext context, XmlElement node, ItemHeaderWriter writer) {
        return super.writeChildModels(context, node, ExportMessages.translate(NESTED_ARTIFACTS_LABEL),
                new ModelTypeFilter("Artifact"), writer);
    }
}
