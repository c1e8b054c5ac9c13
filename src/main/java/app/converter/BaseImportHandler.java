/*
 * Shared sheet helpers for import handlers: reading cells, testing for a blank column, replacing
 * ID values through the system data sheet, recognizing reference header cells, and checking
 * whether an element type allows duplicate names.
 */
package app.converter;

import app.excel.SystemDataSheet;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.ModelRegistry;
import app.schema.ElementSchema;
import app.util.Logger;
import sheet.api.SheetView;

public abstract class BaseImportHandler implements ExportStrategy {

  protected final String readCell(SheetView sheet, int row, int col) {
    return sheet.getCellValue(row, col);
  }

  /**
   * Scans rows from 0 up to the count reported for the column. A cell counts only if it is
   * non-null and not all whitespace, so a column of blanks is empty.
   */
  public static boolean isColumnEmpty(SheetView sheet, int col) {
    int n = sheet.getColumnCount(col);
    for (int i = 0; i < n; i++) {
      String text = sheet.getCellValue(i, col);
      if (text != null && !text.trim().equals("")) {
        return false; // has text
      }
    }
    return true;
  }

  /** Maps the values of the node's ID properties through the data sheet. */
  public static void resolveIdReferences(Node2 node, SystemDataSheet dataSheet) {
    if (node == null) return;
    resolveReference(node.getProperty("ID"), dataSheet);
    resolveReference(node.getProperty("Model ID"), dataSheet);
    resolveReference(node.getProperty("Diagram ID"), dataSheet);
    resolveReference(node.getProperty("Parent ID"), dataSheet);
  }

  /**
   * A missing item is skipped; otherwise its name is replaced in place by the data sheet's
   * mapping.
   */
  static void resolveReference(ModelTypeConfig item, SystemDataSheet dataSheet) {
    if (item == null) return;
    String name = item.getName();
    String id = dataSheet.nameOf(name);
    item.setName(id);
  }

  /** Is the cell bold and followed by a bold cell reading ID (Name after "FK Column")? */
  public final boolean isValidReferenceCell(SheetView sheet, int row, int col, SystemDataSheet dataSheet) {
    try {
      if (!sheet.isBold(row, col)) return false;
      String string = sheet.getCellValue(row, col);
      String key = "ID";
      // Under "FK Column" the next cell must read Name, otherwise ID. A bold "General User
      // Stories" cell passes without checking the next row.
      if ("FK Column".equals(string)) {
        key = "Name";
      } else if ("General User Stories".equals(string)) {
        return true;
      }
      if (!sheet.isBold(row + 1, col)) {
        return false;
      }
      if (!key.equals(sheet.getCellValue(row + 1, col))) {
        return false;
      }
      return true;
    } catch (Exception ex) {
      Logger.logException(ex);
      return false;
    }
  }

  protected boolean allowsDuplicateName(String elmType) {
    // The type is converted to its display name before the schema lookup. A nonzero flag means
    // duplicates are allowed, and a missing schema is logged and counts as not allowed.
    elmType = ExcelImporter.toDisplayName(elmType);
    ElementSchema property = ModelRegistry.getInstance().getSchema(elmType);
    if (property != null) {
      return property.getAllowDuplicate() != 0;
    }
    Logger.error("Failed to get allow duplicate name: " + elmType);
    return false;
  }
}
