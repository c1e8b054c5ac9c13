/*
 * Writes each diagram to its own sheet, named by the diagram and placed at its index in the array.
 * A sheet starts with the diagram's name and properties on the left, then its child elements as
 * column blocks to the right, each with the name on top and labels and values below; nested
 * children go further right and one row lower. In an expanded diagram every child gets a header;
 * otherwise consecutive children of the same type share one. Column positions are returned and
 * threaded through the calls.
 */
package app.export7;

import app.format.CellFormat;
import sheet.api.SheetWriter;
import sheet.api.WorkbookWriter;

public class ParallelExporter extends BaseExporter {

  public final void writeDiagrams(WorkbookWriter iWb, DiagramNode[] iaNodes, ExportOptions iOptions) {
    initStyles();
    int len = iaNodes.length;
    for (int i = 0; i < len; i++) {
      DiagramNode diagram = iaNodes[i];
      // The sheet index follows array order, so the diagrams' sheets appear in input order.
      SheetWriter dSht = BaseExporter.openSheet(iWb, diagram.getDiagramName(), i);
      writeDiagram(diagram, dSht, iOptions);
    }
  }

  public void writeModels(WorkbookWriter iWb, StoryNode[] iaNodes, ExportOptions iOptions) {
    
  }

  /**
   * The counter named row is passed to writeElement as the column, so it tracks the next free
   * column. It is 1 after a "General User Stories" node and 2 after a normal one, plus 1 for the
   * separator, so a normal diagram's children start at column 3.
   */
  private void writeDiagram(DiagramNode iNode, SheetWriter iSheet, ExportOptions iOptions) {
    int row = 0;
    int col = 0;
    writeValueStyled(iSheet, 0, col, iNode.getName(), getReadOnlyStyle());
    if (iNode.getName().equals("General User Stories")) {
      row += 1;
    } else {
      writeRows(iSheet, 1, col, iNode.getHeaders(), iNode.getValues(), iNode.getEditable(), iNode.isVisible(),
          iNode.getMarkers());
      row += 2;
    }
    row++;
    StoryNode[] children = iNode.getChildren();
    if (children != null) {
      // An expanded diagram gives each child its own header, with an empty column after each
      // child.
      if (iNode.isExpanded()) {
        for (StoryNode node : children) {
          row = writeElement(node, iSheet, 0, row, iOptions, true);
          row++;
        }
      } else {
        // A collapsed diagram starts a header only when the type changes, and it adds one empty
        // column before each new header group except the first.
        boolean headerNeeded = false;
        String lastType = null;
        int len = children.length;
        for (int i = 0; i < len; i++) {
          StoryNode child = children[i];
          headerNeeded = i == 0 || lastType == null || !lastType.equals(child.getName());
          if (headerNeeded && i != 0) {
            row++;
          }
          row = writeElement(child, iSheet, 0, row, iOptions, headerNeeded);
          lastType = child.getName();
        }
      }
    }
    endSheet(iSheet);
  }

  /**
   * A "General User Stories" node reserves two columns for its name only when a header is shown;
   * without one it takes no columns. Parent columns are added only for direct children of a
   * diagram, and children are always written, so nesting continues to the right.
   */
  private int writeElement(StoryNode iNode, SheetWriter iSheet, int iRow, int iCol, ExportOptions iOptions,
      boolean isHeaderDisplayed) {
    int row = iRow;
    int col = iCol;
    boolean isDiagramValuesNeeded = false;
    if (iNode.getParent() instanceof DiagramNode) {
      isDiagramValuesNeeded = true;
    }
    if (iNode.getName().equals("General User Stories")) {
      if (isHeaderDisplayed) {
        writeValueStyled(iSheet, row, col, iNode.getName(), getReadOnlyStyle());
        col += 2;
      }
    } else {
      if (isHeaderDisplayed) {
        writeValueStyled(iSheet, row, col, iNode.getName(), getReadOnlyStyle());
      }
      Object[] values = iNode.getValues();
      if (isDiagramValuesNeeded) {
        values = appendModelColumns(iNode, values);
      }
      boolean[] editables = iNode.getEditable();
      boolean displayed = iNode.isVisible();
      CellFormat[] styles = iNode.getMarkers();
      if (isHeaderDisplayed) {
        String[] headers = iNode.getHeaders();
        if (isDiagramValuesNeeded) {
          headers = appendParentHeaders(headers);
        }
        writeRows(iSheet, row + 1, col, headers, values, editables, displayed, styles);
        col += 2; // skip header and value
      } else {
        writeRowValues(iSheet, row + 1, col, values, editables, displayed, styles);
        col++;
      }
    }
    col = writeChildren(iNode, iSheet, row, col, iOptions);
    return col;
  }

  /**
   * Siblings share a label column while their type stays the same and the previous sibling has no
   * children array; each level is written one row below its parent.
   */
  private int writeChildren(StoryNode iNode, SheetWriter iSheet, int iRow, int iCol, ExportOptions iOptions) {
    StoryNode[] children = iNode.getChildren();
    int col = iCol;
    if (children != null) {
      int row = iRow;
      String lastType = null;
      boolean headerNeeded = false;
      int len = children.length;
      for (int i = 0; i < len; i++) {
        StoryNode child = children[i];
        headerNeeded = i == 0 || lastType == null || !lastType.equals(child.getName());
        if (i != 0) {
          StoryNode lastChild = children[i - 1];
          if (lastChild.getChildren() != null) {
            headerNeeded = true;
          }
        }
        col = writeElement(child, iSheet, row + 1, col, iOptions, headerNeeded);
        lastType = child.getName();
      }
    }
    return col;
  }

}
