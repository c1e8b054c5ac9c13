/*
 * Contract the export service calls to fill a workbook, either from diagram nodes or from
 * top-level model nodes.
 */
package app.export7;

import sheet.api.WorkbookWriter;

public interface ExportWriter {

  void writeDiagrams(WorkbookWriter workbook, DiagramNode[] items, ExportOptions options);

  void writeModels(WorkbookWriter workbook, StoryNode[] items, ExportOptions options);

}
