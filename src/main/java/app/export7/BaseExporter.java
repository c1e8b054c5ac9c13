/*
 * Shared cell-writing base for the exporters, which lay a node out as a label column with a value
 * column to its right, one property per row going down. initStyles must run before any write so
 * that the editable, read-only and default value styles are set. writeRows, writeCell,
 * writeHeaders and writeRowValues all end in writeValueStyled, which picks a number or text cell
 * and hands it to the SheetWriter. The append helpers return arrays two entries longer, to add
 * parent or diagram columns.
 */
package app.export7;

import app.excel.DocumentFactory;
import app.excel.ModelUtil;
import app.format.CellFormat;
import app2.cells.CellKinds;
import app2.cells.ModelCellStyleSpec;
import app2.cells.ModelNumberCell;
import app2.cells.ModelStringCell;
import app2.cellapi.ModelCell;
import app.util.Logger;
import sheet.api.SheetWriter;
import sheet.api.WorkbookWriter;

public abstract class BaseExporter implements ExportWriter {

  private ModelCellStyleSpec editableStyle;

  private ModelCellStyleSpec readOnlyStyle;

  private CellFormat defaultValueStyle;

  protected void initStyles() {
    // Both label styles come from the same argument and differ only in the editable flag.
    editableStyle = DocumentFactory.createDocument("20170510", true);
    readOnlyStyle = DocumentFactory.createDocument("20170510", false);
    defaultValueStyle = DocumentFactory.withDefaults(null);
  }

  /**
   * Each exporter calls this once all cells of a sheet have been written.
   */
  public final void endSheet(SheetWriter sheet) {
    ModelUtil.finishGraphic(sheet);
  }

  protected String formatBoolean(boolean b) {
    return ModelUtil.yesNo(b);
  }

  /**
   * Labels go in column col and values in col+1, on rows row to row+count-1, so values needs at
   * least as many entries as labels. A null or short editables or styles array means editable and
   * unstyled; for example, 3 labels written from row 1 fill rows 1 to 3, with the delete row on
   * row 4.
   */
  protected final void writeRows(SheetWriter sheet, int row, int col, String[] labels, Object[] values,
      boolean[] editables, boolean showDelete, CellFormat[] styles) {
    int count = labels.length;
    for (int i = 0; i < count; i++) {
      CellFormat style = null;
      if (styles != null && styles.length > i) {
        style = styles[i];
      }
      boolean editable = true;
      if (editables != null && editables.length > i) {
        editable = editables[i];
      }
      writeCell(sheet, row + i, col, labels[i], values[i], editable, style);
    }
    if (showDelete) {
      writeCell(sheet, row + count, col, "Delete ?", formatBoolean(false), true, null);
    }
  }
  
  /**
   * The label style is derived from styleSpec when it is a ModelCellStyleSpec; otherwise the
   * shared editable or read-only style is used.
   */
  protected final void writeCell(SheetWriter sheet, int row, int col, String label, Object value, boolean editable,
      CellFormat styleSpec) {
    ModelCellStyleSpec style = null;
    if (styleSpec instanceof ModelCellStyleSpec){
      style = DocumentFactory.createWithDefaults(styleSpec, editable);
    }else{
      if (editable){
        style = editableStyle;
      }else{
        style = readOnlyStyle;
      }
    }
    // Read-only values get the defaults applied to their own format, or take defaultValueStyle
    // when they have none; editable values keep styleSpec unchanged, even when it is null.
    if (!editable) {
      if (styleSpec != null) {
        styleSpec = DocumentFactory.withDefaults(styleSpec);
      } else {
        styleSpec = defaultValueStyle;
      }
    }
    
    writeValueStyled(sheet, row, col, label, style);
    writeValueStyled(sheet, row, col + 1, value, styleSpec);
  }

  /**
   * Writes only the label column, in the editable style, with no values.
   */
  protected final void writeHeaders(SheetWriter sheet, int row, int col, String[] labels, boolean showDelete) {
    int count = labels.length;
    for (int i = 0; i < count; i++) {
      writeValueStyled(sheet, row + i, col, labels[i], editableStyle);
    }
    if (showDelete) {
      writeValueStyled(sheet, row + count, col, "Delete ?", editableStyle);
    }
  }

  /**
   * Uses the same row layout as writeRows but writes only values, into column col. Callers use it
   * when an earlier sibling's label column already sits to the left.
   */
  public final void writeRowValues(SheetWriter sheet, int row, int col, Object[] values, boolean[] editables,
      boolean showDelete, CellFormat[] styles) {
    int count = values.length;
    for (int i = 0; i < count; i++) {
      Object value = values[i];
      CellFormat style = null;
      if (styles != null && styles.length > i) {
        style = styles[i];
      }
      boolean editable = true;
      if (editables != null && editables.length > i) {
        editable = editables[i];
      }
      if (!editable) {
        style = DocumentFactory.withDefaults(style);
      }
      writeValueStyled(sheet, row + i, col, value, style);
    }
    if (showDelete) {
      writeValue(sheet, row + count, col, formatBoolean(false));
    }
  }

  protected final void writeValue(SheetWriter sheet, int row, int col, Object value) {
    writeValueStyled(sheet, row, col, value, null);
  }

  /**
   * A null value writes no cell at all. An Integer becomes a number cell, a Boolean becomes yes/no
   * text, and any other value becomes text that may then turn into a number cell.
   */
  protected final void writeValueStyled(SheetWriter sheet, int row, int col, Object value, CellFormat style) {
    if (value != null) {
      ModelCell cell;
      if (value instanceof Integer) {
        int n = ((Integer) value).intValue();
        cell = new ModelNumberCell(row, col, n);
      } else {
        if (value instanceof Boolean) {
          String boolStr = formatBoolean(((Boolean) (value)).booleanValue());
          cell = new ModelStringCell(row, col, "" + boolStr);
        } else {
          String str = value + "";
          cell = new ModelStringCell(row, col, str);
          try{
            try {
              // For example, "42", or a non-String whose text parses as an int, becomes a number
              // cell with a NUMBER style if none was given, while "007" stays text.
              int n = Integer.parseInt((value + ""));
              // strings with a leading zero stay text
              if (!(value instanceof String) || value.equals("") || ((String)value).charAt(0) != '0'){
                cell = new ModelNumberCell(row, col, n);
                if (style == null) style = new ModelCellStyleSpec(CellKinds.NUMBER);
              }
            } catch (NumberFormatException e) {
              // do nothing
            }
          }catch(Exception e){
            Logger.error(e);
          }
          try{
            // Multi-line text is given a wrap-text style only when no style was supplied; a
            // supplied style is left as it is.
            if (str.indexOf('\n') != -1){
              if (style == null){
                style = new ModelCellStyleSpec();
                ((ModelCellStyleSpec)style).setWrapText(true);
              }    
            }
          }catch (Exception e){
            Logger.debug(e);
          }
        }
      }
      // Write failures are logged and swallowed, so one bad cell does not stop the rest of the
      // sheet.
      try{
        if (style != null) {
          cell.setStyle(style);
        }
        sheet.writeCell(cell);
      }catch(Exception e){
        Logger.error(e);
      }
    }
  }

  public ModelCellStyleSpec getEditableStyle() {
    return editableStyle;
  }

  public ModelCellStyleSpec getReadOnlyStyle() {
    return readOnlyStyle;
  }

  /**
   * Returns a copy with the parent's reference and author appended when the parent is a
   * DiagramNode, otherwise two nulls; the input array is left unchanged.
   */
  public Object[] appendDiagramColumns(StoryNode iNode, Object[] iaValues) {
    String diagramId = null; 
    String diagramName = null;
    StoryNode parent = iNode.getParent();
    if (parent instanceof DiagramNode){
      diagramId = parent.getReference();
      diagramName = parent.getAuthor();
    }
    int len = iaValues.length;
    Object[] newValues = new Object[len + 2];
    System.arraycopy(iaValues, 0, newValues, 0, len);
    newValues[len] = diagramId;
    newValues[len + 1] = diagramName;
    return newValues;
  }

  /**
   * Appends the node's category and note, which line up with the Parent ID and Parent Name headers
   * from appendParentHeaders.
   */
  public Object[] appendModelColumns(StoryNode iNode, Object[] iaValues) {
    Object parentId = null; 
    Object parentName = null;
    String category = iNode.getCategory();
    String parentType = iNode.getNote();
    parentId = category;
    parentName = parentType;
    int len = iaValues.length;
    Object[] newValues = new Object[len + 2];
    System.arraycopy(iaValues, 0, newValues, 0, len);
    newValues[len] = parentId;
    newValues[len + 1] = parentName;
    return newValues;
  }

  /**
   * Pairs with appendDiagramColumns; the header and value arrays must be extended together or
   * labels and values shift apart.
   */
  public String[] appendDiagramHeaders(String[] iaHeaders) {
    int len = iaHeaders.length;
    String[] newHeaders = new String[len + 2];
    System.arraycopy(iaHeaders, 0, newHeaders, 0, len);
    newHeaders[len] = "Diagram ID";
    newHeaders[len + 1] = "Diagram Name";
    return newHeaders;
  }

  public String[] appendParentHeaders(String[] iaHeaders) {
    int len = iaHeaders.length;
    String[] newHeaders = new String[len + 2];
    System.arraycopy(iaHeaders, 0, newHeaders, 0, len);
    newHeaders[len] = "Parent ID";
    newHeaders[len + 1] = "Parent Name";
    return newHeaders;
  }

  /**
   * The new sheet goes at position sheetIx in the workbook.
   */
  public final static SheetWriter openSheet(WorkbookWriter iWb, String sheetName, int sheetIx) {
    return iWb.addSheet(sheetName, sheetIx);
  }

}
