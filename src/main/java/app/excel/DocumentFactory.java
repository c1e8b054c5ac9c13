/*
 * Creates and inspects cell style specs for the spreadsheet. The factory methods build a
 * ModelCellStyleSpec, set its font, borders, alignment and palette, then commit it. The predicates
 * test a CellFormat for the default fill, the grey change mark, or the bold, bottom-bordered,
 * centered header look. Each failing style step is logged and skipped, so a spec is still
 * returned, possibly only partly styled.
 */
package app.excel;

import app.format.BorderSide;
import app.format.CellFormat;
import app.format.ColorPalette;
import app.format.FormatDefaults;
import app2.cells.CellFont;
import app2.cells.ModelCellStyleSpec;
import app2.cells.ModelCellStyleException;
import app.util.Logger;

public class DocumentFactory {
  
  /**
   * Fill palette shared by createDocument, withDefaults and isDefaultType, so a fill set by those
   * factories is the one isDefaultType recognises.
   */
  private static final ColorPalette defaultLevel = ColorPalette.DEFAULT;
  
  public static ModelCellStyleSpec createDocument (String levelName, boolean plain) {
    // Header look: default family, size 10, bold. Each later step has its own try, so one failing
    // step does not stop the next steps or the commit.
    CellFont config = new CellFont (CellFont.DEFAULT_FAMILY, 10, CellFont.BOLD);
    ModelCellStyleSpec doc = new ModelCellStyleSpec(config);
    try {
      doc.setBorder(BorderSide.BOTTOM, new DefaultSheet());
      doc.applyFormat(FormatDefaults.CENTER);
    }
    catch (ModelCellStyleException e) {
      Logger.error(e);
    }
    // Plain documents get no palette from this method.
    if (! plain) {
      try {
        doc.setPalette(defaultLevel);
      }
      catch (ModelCellStyleException e1) {
        Logger.error(e1);
      }
    }
    try {
      doc.commit(true);
    }
    catch (ModelCellStyleException e2) {
      Logger.error(e2);
    }
    return doc;
    
  }
  
  
  public static CellFormat withDefaults(CellFormat format) {
    ModelCellStyleSpec doc;
    // A null format starts from an empty spec instead of one built from the given format.
    if (format != null) {
      doc = new ModelCellStyleSpec(format); 
    }
    else {
      doc = new ModelCellStyleSpec(); 
    }
    try {
      doc.setPalette(defaultLevel);
    }
    catch (ModelCellStyleException e1) {
      Logger.error(e1);
    }
    try {
      doc.commit(true);
    }
    catch (ModelCellStyleException e2) {
      Logger.error(e2);
    }
    return doc;
  }

  
  public static boolean isDefaultType(CellFormat format) {
    // A null format or a missing fill is never the default; otherwise the fill must equal the
    // shared palette by equals.
    if ((format == null) || (format.getFillColor() == null)) {
      return false;
    }
    else {
      return defaultLevel.equals(format.getFillColor());
    }
  }
  
  
  /** Whether a read cell is marked as changed: filled solid in 25% grey, as the xlsx reader tells. */
  public static boolean isHighlighted(CellFormat format) {
    // A null format is treated as having no fill. The comparison is by identity against both
    // spellings of the grey constant.
    ColorPalette fill = format == null ? null : format.getFillColor();
    return fill == ColorPalette.GREY_25_PERCENT || fill == ColorPalette.GRAY_25_PERCENT;
  }

  public static boolean isSupported (CellFormat format, String plockey) {
    // Header test: rejects a null format or font, a weight under 700 (exactly 700 passes), and a
    // missing bottom border or one with style 0 or less; only then is the alignment compared with
    // CENTER.
    if ((format == null) || (format.getFont() == null) || (format.getFont().getWeight() < 700)
        || (format.getBorder(BorderSide.BOTTOM) == null) || (format.getBorder(BorderSide.BOTTOM).getStyle() <= 0)) {
      return false;
    }
    return (FormatDefaults.CENTER.equals(format.getAlignment()));
  }

  /**
   * Creates a new document and copies the borders it leaves unset or set to "none" from the source format.
   */
  public static ModelCellStyleSpec createWithDefaults (CellFormat source, boolean plain) {
    ModelCellStyleSpec doc = createDocument(null, plain);
    BorderSide[] sides = new BorderSide[] {BorderSide.TOP, BorderSide.RIGHT, BorderSide.BOTTOM, BorderSide.LEFT};
    for (BorderSide side : sides) {
      // A side already styled by createDocument is kept. source must be non-null once any side
      // qualifies, and each side's failure is logged on its own.
      if ((doc.getBorder(side) == null) || (doc.getBorder(side).getStyle() <= 0)) {
        try {
          doc.setBorder(side, source.getBorder(side));
        }
        catch (ModelCellStyleException e) {
          Logger.error(e);
        }
      }
    }
    
    return doc;
  }


  public static ModelCellStyleSpec createEmpty() {
    // Unlike createDocument, this uses a normal-weight font and sets no border, alignment or
    // palette, and it does not commit.
    CellFont config = new CellFont (CellFont.DEFAULT_FAMILY, 10, CellFont.NORMAL);
    return new ModelCellStyleSpec(config);
  }

}
