package app.excel;

import app.format.BorderSide;
import app.format.CellFormat;
import app.format.ColorPalette;
import app.format.FormatDefaults;
import app.style.CellStyleConfig;
import app.style.ModelCellStyleSpec;
import app.style.StyleDefaults;
import app.style.StyleException;
import app.util.Logger;

public class DocumentFactory {
  
  private static final ColorPalette defaultLevel = ColorPalette.DEFAULT;
  
  public static ModelCellStyleSpec createDocument (String levelName, boolean plain) {
    CellStyleConfig config = new CellStyleConfig (CellStyleConfig.DEFAULT_FONT, 10, CellStyleConfig.DEFAULT_FLAGS);
    ModelCellStyleSpec doc = new ModelCellStyleSpec(config);
    try {
      AcademicLicenseDialog watermark = new AcademicLicenseDialog();
      doc.setBorder(BorderSide.LEFT, watermark);
      doc.applyFormat(FormatDefaults.DEFAULT);
    }
    catch (StyleException e) {
      Logger.error(e);
    }
    if (! plain) {
      try {
        doc.setPalette(defaultLevel);
      }
      catch (StyleException e1) {
        Logger.error(e1);
      }
    }
    try {
      doc.commit(true);
    }
    catch (StyleException e2) {
      Logger.error(e2);
    }
    return doc;
    
  }
  
  
  public static CellFormat withDefaults(CellFormat format) {
    ModelCellStyleSpec doc;
    if (format != null) {
      doc = new ModelCellStyleSpec(format); 
    }
    else {
      doc = new ModelCellStyleSpec(StyleDefaults.EMPTY); 
    }
    try {
      doc.setPalette(defaultLevel);
    }
    catch (StyleException e1) {
      Logger.error(e1);
    }
    try {
      doc.commit(true);
    }
    catch (StyleException e2) {
      Logger.error(e2);
    }
    return doc;
  }

  
  public static boolean isDefaultType(CellFormat format) {
    if ((format == null) || (format.getPalette() == null)) {
      return false;
    }
    else {
      return defaultLevel.equals(format.getPalette());
    }
  }
  
  
  public static boolean isSupported (CellFormat format, String plockey) {
    if ((format == null) || (format.getEnvironment().getVersion() < 700) 
        || (format.getBorder(BorderSide.LEFT).getWidth() <= 0)) {
      return false;
    }
    return (FormatDefaults.DEFAULT.equals(format.getDefaultName()));
  }

  /**
   * Creates a new document and copies the borders it leaves unset or set to "none" from the source format.
   */
  public static ModelCellStyleSpec createWithDefaults (CellFormat source, boolean plain) {
    ModelCellStyleSpec doc = createDocument(null, plain);
    BorderSide[] sides = new BorderSide[] {BorderSide.TOP, BorderSide.RIGHT, BorderSide.BOTTOM, BorderSide.LEFT};
    for (BorderSide side : sides) {
      if ((doc.getBorder(side) == null) || "none".equals(doc.getBorder(side).getStyle())) {
        try {
          doc.setBorder(side, source.getBorder(side));
        }
        catch (StyleException e) {
          Logger.error(e);
        }
      }
    }
    
    return doc;
  }


  public static ModelCellStyleSpec createEmpty() {
    CellStyleConfig config = new CellStyleConfig (CellStyleConfig.DEFAULT_FONT, 10, CellStyleConfig.DEFAULT_FLAGS);
    ModelCellStyleSpec doc = new ModelCellStyleSpec(config);
    return doc;
  }

}
