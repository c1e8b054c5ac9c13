/*
 * Adapts an Apache POI XSSF workbook to the WorkbookWriter interface: it adds and finds sheets,
 * builds cell styles from format descriptions, and writes the workbook to a file. buildStyle turns
 * palette colors, borders and alignment from a CellFormat into POI values and passes them to
 * getOrCreateStyle. Fonts are handled the same way through getOrCreateFont. Both caches are keyed
 * by a string built from every attribute, so equal requests share one POI style or font instead of
 * adding another to the workbook. Sheet wrappers are kept per POI sheet, so addSheet and getSheet
 * hand back the same wrapper for a sheet.
 */
package app.excel2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import app.format.BorderInfo;
import app.format.BorderSide;
import app.format.CellFormat;
import app.format.ColorPalette;
import app.format.FontSpec;
import app.format.FormatDefaults;
import sheet.api.SheetWriter;
import sheet.api.WorkbookWriter;
import app.util.Names;

/**
 * The Class ExcelWorkbook.
 */
public class ExcelWorkbook implements WorkbookWriter {

    /** The workbook. */
    final XSSFWorkbook workbook;

    /** The file. */
    private final File file;

    /** The color indexes. */
    private final Map<ColorPalette, Short> colorIndexes;

    /** The style cache. */
    private final Map<String, CellStyle> styleCache = new HashMap<>();

    /** The font cache. */
    private final Map<String, XSSFFont> fontCache = new HashMap<>();

    /**
     * Instantiates a new excel workbook.
     *
     * @param workbook
     *            the workbook
     * @param file
     *            the file
     */
    public ExcelWorkbook(final XSSFWorkbook workbook, final File file) {
        // The workbook and file are kept as given; save writes to this file and close acts on this
        // workbook.
        this.workbook = workbook;
        this.file = file;
        // Each instance builds its own palette map once. colorIndex reads only from this map, so a
        // palette color missing from it comes back as null.
        this.colorIndexes = buildColorMap();
    }

    /**
     * Copy style.
     *
     * @param style
     *            the style
     * @param foregroundColorIndex
     *            the foreground color index
     * @return the cell style
     */
    CellStyle copyStyle(final CellStyle style, final short foregroundColorIndex) {
        // The font is looked up by the style's own font index, so the copy reuses that font object
        // and its index in the cache key.
        final XSSFFont font = this.workbook.getFontAt(style.getFontIndex());

        // Only the fill changes: it gets the given color with a solid pattern, while font, the
        // four borders, wrapping and alignment are copied. Because this goes through the style
        // cache, asking twice for the same copy returns the same style.
        return this.getOrCreateStyle(font, foregroundColorIndex, CellStyle.SOLID_FOREGROUND,
                style.getBorderTop(), style.getBorderLeft(), style.getBorderBottom(),
                style.getBorderRight(), style.getWrapText(), style.getAlignment());

    }

    /**
     * Builds the style.
     *
     * @param cellFormat
     *            the cell format
     * @return the cell style
     */
    CellStyle buildStyle(final CellFormat cellFormat) {

        // The font stays null when the format has no FontSpec, and getOrCreateStyle then leaves
        // the style's default font untouched.
        XSSFFont font = null;
        final FontSpec fontSpec = cellFormat.getFont();
        if (null != fontSpec) {
            // The weight is cast to short for POI. The color comes through colorIndex, so a color
            // missing from the palette map gives a font with no color set.
            font = this.getOrCreateFont((short) fontSpec.getWeight(), fontSpec.isItalic(),
                                    fontSpec.isStrikeout(), this.colorIndex(fontSpec.getColor()));
        }


        // The pattern is always solid, but getOrCreateStyle applies it only together with a
        // foreground color, so a format without a fill color gets no fill at all.
        final short fillPattern = CellStyle.SOLID_FOREGROUND;
        Short foreground = null;
        final ColorPalette fillColor = cellFormat.getFillColor();
        if (fillColor != null) {
            // An unmapped palette color also yields null here, which leaves the cell unfilled just
            // as if no fill color were given.
            foreground = this.colorIndex(fillColor);
        }

        // Null means the side is left at the style's default. The boxed Short values also appear
        // as "null" in the cache key.
        Short topBorder = null;
        Short leftBorder = null;
        Short bottomBorder = null;
        Short rightBorder = null;

        // The order of this array must match the case numbers in the switch below: position 0 sets
        // top, 1 left, 2 bottom, 3 right. Reordering only one of them would put borders on the
        // wrong sides.
        final BorderSide[] borders = new BorderSide[]
                { BorderSide.TOP, BorderSide.LEFT, BorderSide.BOTTOM, BorderSide.RIGHT };

        for (int i = 0; i < 4; i++) {
            final BorderInfo borderInfo = cellFormat.getBorder(borders[i]);
            if (null != borderInfo) {
                // The border style value is cast to short and used as the POI border code without
                // any check.
                final short style = (short) borderInfo.getStyle();
                switch(i) {
                case 0:
                    topBorder = style;
                    break;
                case 1:
                    leftBorder = style;
                    break;
                case 2:
                    bottomBorder = style;
                    break;
                case 3:
                    rightBorder = style;
                    break;
                default:
                    break;
                }
            }
        }


        // Wrapping is a plain boolean and is always written to the style, so false is set
        // explicitly rather than left at the default.
        final boolean wrapText = cellFormat.isWrapText();

        // Alignment stays null when the format's value matches none of the six branches, for
        // example when it is null, and the style then keeps its default alignment.
        Short alignment = null;
        final FormatDefaults ah = cellFormat.getAlignment();
        if (ah == FormatDefaults.CENTER) {
            alignment = CellStyle.ALIGN_CENTER;
        } else if (ah == FormatDefaults.LEFT) {
            alignment = CellStyle.ALIGN_LEFT;
        } else if (ah == FormatDefaults.RIGHT) {
            alignment = CellStyle.ALIGN_RIGHT;
        } else if (ah == FormatDefaults.JUSTIFY) {
            alignment = CellStyle.ALIGN_JUSTIFY;
        } else if (ah == FormatDefaults.GENERAL) {
            alignment = CellStyle.ALIGN_GENERAL;
        } else if (ah == FormatDefaults.FILL) {
            alignment = CellStyle.ALIGN_FILL;
        }

        // Every attribute collected above goes through one call, so two formats that resolve to
        // the same POI values share one style.
        return this.getOrCreateStyle(font, foreground, fillPattern,
                topBorder, leftBorder, bottomBorder, rightBorder,
                wrapText, alignment);
    }

    /**
     * Gets the or create style.
     *
     * @param font
     *            the font
     * @param foreground
     *            the foreground
     * @param fillPattern
     *            the fill pattern
     * @param topBorder
     *            the top border
     * @param leftBorder
     *            the left border
     * @param bottomBorder
     *            the bottom border
     * @param rightBorder
     *            the right border
     * @param wrapText
     *            the wrap text
     * @param alignment
     *            the alignment
     * @return the or create style
     */
    private CellStyle getOrCreateStyle(final XSSFFont font, final Short foreground, final short fillPattern,
            final Short topBorder, final Short leftBorder, final Short bottomBorder, final Short rightBorder,
            final boolean wrapText, final Short alignment) {

        // The key covers every argument, so a style is reused only when all attributes match,
        // including which of them are null.
        final String key = this.styleKey(font, foreground, fillPattern, topBorder, leftBorder,
                bottomBorder, rightBorder, wrapText, alignment);

        // A hit returns the shared instance. Changing a returned style changes every cell that
        // received it from this cache.
        CellStyle ret = this.styleCache.get(key);
        if (ret == null) {

            // On a miss, a new style is created in the workbook and only the non-null attributes
            // are applied to it.
            ret = this.workbook.createCellStyle();
            if (font != null) {
                ret.setFont(font);
            }
            if (foreground != null) {
                // The fill pattern is set only together with the foreground color, so a null
                // foreground leaves the style without any fill.
                ret.setFillForegroundColor(foreground);
                ret.setFillPattern(fillPattern);
            }
            if (topBorder != null) {
                ret.setBorderTop(topBorder);
            }
            if (leftBorder != null) {
                ret.setBorderLeft(leftBorder);
            }
            if (bottomBorder != null) {
                ret.setBorderBottom(bottomBorder);
            }
            if (rightBorder != null) {
                ret.setBorderRight(rightBorder);
            }
            // Wrapping is always set, matching the boolean position in the key.
            ret.setWrapText(wrapText);
            if (alignment != null) {
                ret.setAlignment(alignment);
            }

            // The style is stored only after it is fully configured, so later lookups with the
            // same key get the finished style.
            this.styleCache.put(key, ret);
        }
        return ret;
    }

    /**
     * Gets the or create font.
     *
     * @param boldWeight
     *            the bold weight
     * @param italic
     *            the italic
     * @param strikeout
     *            the strikeout
     * @param color
     *            the color
     * @return the or create font
     */
    private XSSFFont getOrCreateFont(final short boldWeight, final boolean italic, final boolean strikeout,
            final Short color) {

        // For example, weight 700, italic, no strikeout and no color gives the key
        // "700_true_false_null".
        final String key = this.fontKey(boldWeight, italic, strikeout, color);
        XSSFFont ret = this.fontCache.get(key);
        if (ret == null) {
            // On a miss, the font is created in the workbook, so each distinct key adds exactly
            // one font.
            ret = this.workbook.createFont();
            ret.setBoldweight(boldWeight);
            ret.setItalic(italic);
            ret.setStrikeout(strikeout);
            // A null color leaves the new font's default color in place.
            if (color != null) {
                ret.setColor(color);
            }
            // The font is cached under its key, and buildStyle then passes it to getOrCreateStyle.
            this.fontCache.put(key, ret);
        }
        return ret;
    }

    /**
     * Style key.
     *
     * @param font
     *            the font
     * @param foreground
     *            the foreground
     * @param fillPattern
     *            the fill pattern
     * @param topBorder
     *            the top border
     * @param leftBorder
     *            the left border
     * @param bottomBorder
     *            the bottom border
     * @param rightBorder
     *            the right border
     * @param wrapText
     *            the wrap text
     * @param alignment
     *            the alignment
     * @return the string
     */
    private String styleKey(final XSSFFont font, final Short foreground, final short fillPattern,
            final Short topBorder, final Short leftBorder, final Short bottomBorder, final Short rightBorder,
            final boolean wrapText, final Short alignment) {
        //@formatter:off
        return (font == null ? null : font.getIndex()) + "_" +
               foreground + "_" +
               fillPattern + "_" +
               topBorder + "_" +
               leftBorder + "_" +
               bottomBorder + "_" +
               rightBorder + "_" +
               wrapText + "_" +
               alignment;

        //@formatter:on
    }

    /**
     * Font key.
     *
     * @param boldWeight
     *            the bold weight
     * @param italic
     *            the italic
     * @param strikeout
     *            the strikeout
     * @param color
     *            the color
     * @return the string
     */
    private String fontKey(final short boldWeight, final boolean italic, final boolean strikeout, final Short color) {
        //@formatter:off
        return boldWeight + "_" +
               italic + "_" +
               strikeout + "_" +
               color;
        //@formatter:on
    }

    /** The sheet map. */
    private Map<XSSFSheet, XssfSheetWriter> sheetMap = new HashMap<>();

    /**
     * Adds the sheet.
     *
     * @param sheetName
     *            the sheet name
     * @param index
     *            the index
     * @return the sheet writer
     */
    @Override
    public SheetWriter addSheet(final String sheetName, final int index) {
        // The names of all existing sheets are collected so that Names.uniqueName can pick a name
        // that does not clash with them.
        final int n = this.workbook.getNumberOfSheets();
        final String[] x = new String[n];
        for (int i = 0; i < n; i++) {
            x[i] = this.workbook.getSheetName(i);
        }

        final String uniqueName = Names.uniqueName(x, sheetName);

        // The sheet is created first, at the end of the workbook, and then moved to the requested
        // position by name. This is why the unique name is needed.
        final XSSFSheet s = this.workbook.createSheet(uniqueName);
        this.workbook.setSheetOrder(uniqueName, index);

        // The wrapper gets this workbook so it can use the shared style and font caches.
        // Registering it lets getSheet return the same wrapper later.
        final XssfSheetWriter ret = new XssfSheetWriter(s, this);
        this.sheetMap .put(s, ret);
        return ret;
    }

    /**
     * Gets the sheet count.
     *
     * @return the sheet count
     */
    @Override
    public int getSheetCount() {
        // The count comes straight from POI, so it includes sheets that were not added through
        // addSheet.
        return this.workbook.getNumberOfSheets();
    }

    /**
     * Gets the sheet.
     *
     * @param index
     *            the index
     * @return the sheet
     */
    @Override
    public SheetWriter getSheet(final int index) {
        // The index goes straight to POI, which checks its range.
        final XSSFSheet s = this.workbook.getSheetAt(index);
        XssfSheetWriter ret = this.sheetMap.get(s);
        // Sheets not created through addSheet get a wrapper on first access. It is then cached, so
        // repeated calls return the same object.
        if (ret == null) {
            ret = new XssfSheetWriter(s, this);
            this.sheetMap.put(s, ret);
        }
        return ret;
    }

    /**
     * Writes the workbook to its file.
     *
     * @see sheet.api.WorkbookWriter#save() */
    @Override
    public void save() throws IOException {
        // The file is opened for writing before the workbook is written to it.
        final FileOutputStream fss = new FileOutputStream(this.file);
        try {
            // Closing the stream in finally releases the file even when the write throws.
            this.workbook.write(fss);
        } finally {
            fss.close();
        }
    }

    /**
     * Closes the workbook.
     *
     * @see sheet.api.WorkbookWriter#close() */
    @Override
    public void close() throws Exception {
        // Only the underlying workbook is closed here; save is not called, so unsaved changes are
        // not written to the file.
        this.workbook.close();

    }

    /**
     * Builds the color map.
     *
     * @return the map
     */
    private static Map<ColorPalette, Short> buildColorMap() {

        // A fresh map is built on each call, and each workbook calls this once, from its
        // constructor.
        Map<ColorPalette, Short> ret = new HashMap<>();
      //@formatter:off
        ret.put(ColorPalette.AQUA, IndexedColors.AQUA.getIndex());
        ret.put(ColorPalette.AUTOMATIC, IndexedColors.AUTOMATIC.getIndex());
        ret.put(ColorPalette.BLACK, IndexedColors.BLACK.getIndex());
        ret.put(ColorPalette.BLUE, IndexedColors.BLUE.getIndex());
        ret.put(ColorPalette.BLUE_GREY, IndexedColors.BLUE_GREY.getIndex());
        ret.put(ColorPalette.BRIGHT_GREEN, IndexedColors.BRIGHT_GREEN.getIndex());
        ret.put(ColorPalette.BROWN, IndexedColors.BROWN.getIndex());
        ret.put(ColorPalette.CORAL, IndexedColors.CORAL.getIndex());
        ret.put(ColorPalette.DARK_BLUE, IndexedColors.DARK_BLUE.getIndex());
        ret.put(ColorPalette.DARK_GREEN, IndexedColors.DARK_GREEN.getIndex());
        ret.put(ColorPalette.DARK_RED, IndexedColors.DARK_RED.getIndex());
        ret.put(ColorPalette.DARK_TEAL, IndexedColors.DARK_TEAL.getIndex());
        ret.put(ColorPalette.DARK_YELLOW, IndexedColors.DARK_YELLOW.getIndex());
        ret.put(ColorPalette.GOLD, IndexedColors.GOLD.getIndex());
        // The GRAY and GREY names map to the same indexed colors, so either name gives the same
        // index and the same cache key.
        ret.put(ColorPalette.GRAY_25_PERCENT, IndexedColors.GREY_25_PERCENT.getIndex());
        ret.put(ColorPalette.GRAY_50_PERCENT, IndexedColors.GREY_50_PERCENT.getIndex());
        ret.put(ColorPalette.GRAY_80_PERCENT, IndexedColors.GREY_80_PERCENT.getIndex());
        ret.put(ColorPalette.GREEN, IndexedColors.GREEN.getIndex());
        ret.put(ColorPalette.GREY_25_PERCENT, IndexedColors.GREY_25_PERCENT.getIndex());
        ret.put(ColorPalette.GREY_40_PERCENT, IndexedColors.GREY_40_PERCENT.getIndex());
        ret.put(ColorPalette.GREY_50_PERCENT, IndexedColors.GREY_50_PERCENT.getIndex());
        ret.put(ColorPalette.GREY_80_PERCENT, IndexedColors.GREY_80_PERCENT.getIndex());
        ret.put(ColorPalette.INDIGO, IndexedColors.INDIGO.getIndex());
        ret.put(ColorPalette.LAVENDER, IndexedColors.LAVENDER.getIndex());
        ret.put(ColorPalette.LIGHT_BLUE, IndexedColors.LIGHT_BLUE.getIndex());
        ret.put(ColorPalette.LIGHT_GREEN, IndexedColors.LIGHT_GREEN.getIndex());
        ret.put(ColorPalette.LIGHT_ORANGE, IndexedColors.LIGHT_ORANGE.getIndex());
        ret.put(ColorPalette.LIGHT_TURQUOISE, IndexedColors.LIGHT_TURQUOISE.getIndex());
        ret.put(ColorPalette.LIME, IndexedColors.LIME.getIndex());
        ret.put(ColorPalette.OLIVE_GREEN, IndexedColors.OLIVE_GREEN.getIndex());
        ret.put(ColorPalette.ORANGE, IndexedColors.ORANGE.getIndex());
        ret.put(ColorPalette.PALE_BLUE, IndexedColors.PALE_BLUE.getIndex());
        ret.put(ColorPalette.PINK, IndexedColors.PINK.getIndex());
        ret.put(ColorPalette.PLUM, IndexedColors.PLUM.getIndex());
        ret.put(ColorPalette.RED, IndexedColors.RED.getIndex());
        ret.put(ColorPalette.ROSE, IndexedColors.ROSE.getIndex());
        ret.put(ColorPalette.SEA_GREEN, IndexedColors.SEA_GREEN.getIndex());
        ret.put(ColorPalette.SKY_BLUE, IndexedColors.SKY_BLUE.getIndex());
        ret.put(ColorPalette.TAN, IndexedColors.TAN.getIndex());
        ret.put(ColorPalette.TEAL, IndexedColors.TEAL.getIndex());
        ret.put(ColorPalette.TURQUOISE, IndexedColors.TURQUOISE.getIndex());
        ret.put(ColorPalette.VIOLET, IndexedColors.VIOLET.getIndex());
        ret.put(ColorPalette.WHITE, IndexedColors.WHITE.getIndex());
        ret.put(ColorPalette.YELLOW, IndexedColors.YELLOW.getIndex());
        //@formatter:on
        return ret;
    }

    /**
     * Color index.
     *
     * @param color
     *            the color
     * @return the short
     */
    private Short colorIndex(final ColorPalette color) {
        // Returns null for a null color or one not in the map, and callers treat that null as
        // "leave the default".
        return this.colorIndexes.get(color);
    }

}
