/*
 * Writes everything into one "All Models" sheet as column blocks moving rightwards: each block has
 * its name on the top row, with labels and values below. In flat mode writeModels gives every node
 * its own block, depth-first, with parent columns added; otherwise only top-level nodes start
 * blocks and their children are written recursively to the right, one row lower per level. Every
 * write method returns the next free column, which is threaded through the calls, and initStyles
 * runs first.
 */
package app.export7;

import java.util.ArrayList;
import java.util.List;

import app.format.CellFormat;
import sheet.api.SheetWriter;
import sheet.api.WorkbookWriter;

public class IterativeExporter extends BaseExporter {

  public static final String ALL_MODELS_SHEET_NAME = "All Models";

  public void writeModels(WorkbookWriter iWb, StoryNode[] iaNodes, ExportOptions iOptions) {
    initStyles();
    SheetWriter sheet = openSheet(iWb, ALL_MODELS_SHEET_NAME, 0);
    int row = 0;
    int col = 0;
    List modelNodes = new ArrayList();
    // In flat mode, flattens the tree depth-first, parents before children, so every node gets its
    // own column block. Otherwise only top-level nodes are listed, as children are written with
    // their parent.
    if (iOptions.isFlat()){
      collectModels(iaNodes, modelNodes);
    }else{
      for (StoryNode node : iaNodes){
        modelNodes.add(node);
      }
    }
    int len = modelNodes.size();
    for (int i = 0; i < len; i++) {
      StoryNode node = (StoryNode)modelNodes.get(i);
      col = writeElement(node, sheet, row, col, iOptions, true);
      // Leaves one empty column between top-level blocks.
      col++;
    }
    endSheet(sheet);
  }

  /**
   * Adds nodes in preorder, so each parent comes before its children.
   */
  private void collectModels(StoryNode[] iaNodes, List iModelNodes) {
    for (StoryNode node : iaNodes){
      iModelNodes.add(node);
      StoryNode[] children = node.getChildren();
      if (children != null){
        collectModels(children, iModelNodes);
      }
    }
  }

  public void writeDiagrams(WorkbookWriter iWb, DiagramNode[] iaNodes, ExportOptions iOptions) {
    initStyles();
    SheetWriter sheet = openSheet(iWb, ALL_MODELS_SHEET_NAME, 0);
    int row = 0;
    int col = 0;
    for (DiagramNode node : iaNodes){
      col = writeDiagram(node, sheet, iOptions, row, col);
      col++;
    }
    endSheet(sheet);
  }

/**
 * A "General User Stories" node has no properties and takes one column; any other diagram takes a
 * label and a value column. For example, a normal diagram at column 0 writes its name at (0,0) and
 * properties in columns 0–1 from row 1, so its children start at column 3.
 */
private int writeDiagram(StoryNode iNode, SheetWriter iSheet, ExportOptions iOptions, int iRow, int iCol) {
  int col = iCol;
  int row = iRow;
  writeValueStyled(iSheet, row, col, iNode.getName(), getReadOnlyStyle());
  if (iNode.getName().equals("General User Stories")){
    col++; // name column only
  }else{
    writeRows(iSheet, row + 1, col, iNode.getHeaders(), iNode.getValues(), iNode.getEditable(), iNode.isVisible(),
        iNode.getMarkers());
    col += 2; // skip header and value columns
  }
  col++;      
  StoryNode[] children = iNode.getChildren();
  if (children != null) {
    for (StoryNode node : children) {
      // Each child starts on row 0 with its own header, beside the diagram block.
      col=writeElement(node, iSheet, 0, col, iOptions, true);
      col++; // empty separator column
    }
  }
  return col;
}

/**
 * With a header, the method writes the name cell plus label and value columns and advances by 2;
 * without one, it writes only values under an earlier sibling's labels and advances by 1. Parent
 * columns are added in flat mode or when the parent is a DiagramNode. Children are skipped in flat
 * mode because collectModels has already listed them.
 */
private int writeElement(StoryNode iNode, SheetWriter iSheet, int iRow, int iCol, ExportOptions iOptions, boolean isHeaderDisplayed) {
  int row = iRow;
  int col = iCol;
  boolean isDiagramValuesNeeded = false;
  if (iOptions.isFlat() || iNode.getParent() instanceof DiagramNode){
    isDiagramValuesNeeded = true;
  }
  Object[] values = iNode.getValues();
  if (isDiagramValuesNeeded){
    values = appendModelColumns(iNode, values);
  }
  boolean[] editables = iNode.getEditable();
  boolean displayed = iNode.isVisible();
  CellFormat[] styles = iNode.getMarkers();
  if (isHeaderDisplayed) {
    writeValueStyled(iSheet, row, col, iNode.getName(), getReadOnlyStyle());      
    String[] headers = iNode.getHeaders();
    if (isDiagramValuesNeeded){
      headers = appendParentHeaders(headers);
    }
    writeRows(iSheet, row + 1, col, headers, values, editables, displayed, styles);
    col += 2; // skip header and value
  }else{
    writeRowValues(iSheet, row + 1, col, values, editables, displayed, styles);
    col++;
  }
  if (!iOptions.isFlat()){
    col = writeChildren(iNode, iSheet, row, col, iOptions);
  }
  return col;
}

/**
 * Consecutive siblings of the same type share one label column, and a new header starts when the
 * type changes or the previous sibling has a children array. For example, Attribute, Attribute,
 * Operation takes 2+1+2 = 5 columns. Children are written one row below their parent.
 */
private int writeChildren(StoryNode iNode, SheetWriter iSheet, int iRow, int iCol, ExportOptions iOptions) {
  StoryNode[] children = iNode.getChildren();
  int col = iCol;
  if (children != null) {
    int row = iRow;
    String lastType = null;
    boolean headerNeeded = false;
    int len = children.length;
    for (int i = 0; i < len; i++){
      StoryNode child = children[i];
      headerNeeded = i == 0 || lastType == null || !lastType.equals(child.getName());
      if (i != 0){
        StoryNode lastChild = children[i-1];
        if (lastChild.getChildren() != null){
          headerNeeded = true;
        }
      }
      col=writeElement(child, iSheet, row+1, col, iOptions, headerNeeded);
      lastType = child.getName();
    }
  }
  return col;
}

}
