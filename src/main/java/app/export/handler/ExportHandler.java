/*
 * Contract every diagram handler meets: buildView produces a display tree for a diagram, and
 * exportTo adds type definitions to a list.
 */
package app.export.handler;

import app.export7.DiagramNode;
import app.export7.ExportOptions;
import app.markup.DefinitionList;
import app.diagram.Diagram2;
import app.model.ModelRepository2;

public interface ExportHandler {

	DiagramNode buildView(Diagram2 inDiagram, ExportOptions inOptions, ModelRepository2 inRepository);

	void exportTo(Diagram2 inDiagram, DefinitionList inList, ModelRepository2 inRepository);

}
