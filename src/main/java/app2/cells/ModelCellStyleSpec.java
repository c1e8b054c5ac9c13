package app2.cells;

import java.util.EnumMap;
import java.util.Map;

import app.format.BorderInfo;
import app.format.BorderSide;
import app.format.CellFormat;
import app.format.ColorPalette;
import app.format.FontSpec;
import app.format.FormatDefaults;

/**
 * A cell format that is built up before the cell is written: font, fill, borders, wrapping,
 * alignment, value kind and whether the cell is locked.
 */
public class ModelCellStyleSpec implements CellFormat {

    private FontSpec font;
    private ColorPalette fill;
    private final Map<BorderSide, BorderInfo> borders = new EnumMap<BorderSide, BorderInfo>(BorderSide.class);
    private boolean wrapText;
    private FormatDefaults alignment = FormatDefaults.GENERAL;
    private CellKinds kind = CellKinds.TEXT;
    private boolean locked;

    public ModelCellStyleSpec() {
    }

    public ModelCellStyleSpec(FontSpec font) {
        this.font = font;
    }

    public ModelCellStyleSpec(CellKinds kind) {
        this.kind = kind;
    }

    /** A copy of the given format. */
    public ModelCellStyleSpec(CellFormat format) {
        this.font = format.getFont();
        this.fill = format.getFillColor();
        for (BorderSide side : BorderSide.values()) {
            BorderInfo border = format.getBorder(side);
            if (border != null) {
                borders.put(side, border);
            }
        }
        this.wrapText = format.isWrapText();
        this.alignment = format.getAlignment();
        if (format instanceof ModelCellStyleSpec) {
            this.kind = ((ModelCellStyleSpec) format).kind;
            this.locked = ((ModelCellStyleSpec) format).locked;
        }
    }

    @Override
    public FontSpec getFont() {
        return font;
    }

    @Override
    public ColorPalette getFillColor() {
        return fill;
    }

    public ColorPalette getPalette() {
        return fill;
    }

    public void setPalette(ColorPalette fill) throws ModelCellStyleException {
        this.fill = fill;
    }

    @Override
    public BorderInfo getBorder(BorderSide side) {
        return borders.get(side);
    }

    /** Sets the border of one side, or of every side for {@link BorderSide#ALL}. */
    public void setBorder(BorderSide side, BorderInfo border) throws ModelCellStyleException {
        if (side == BorderSide.ALL) {
            for (BorderSide s : BorderSide.values()) {
                if (s != BorderSide.ALL) {
                    borders.put(s, border);
                }
            }
        } else {
            borders.put(side, border);
        }
    }

    @Override
    public boolean isWrapText() {
        return wrapText;
    }

    public void setWrapText(boolean wrapText) {
        this.wrapText = wrapText;
    }

    @Override
    public FormatDefaults getAlignment() {
        return alignment;
    }

    public void applyFormat(FormatDefaults alignment) throws ModelCellStyleException {
        this.alignment = alignment;
    }

    public CellKinds getKind() {
        return kind;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Fixes whether a cell of this format is locked against editing. */
    public void commit(boolean locked) throws ModelCellStyleException {
        this.locked = locked;
    }
}
