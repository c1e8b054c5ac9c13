package app.brush;

import java.util.ArrayList;
import java.util.List;

import app.brushes.BrushFormat;

/**
 * The brush formats of a shape of the shape editor, in order.
 */
public class BrushFormatList {

    private final List<BrushFormat> formats = new ArrayList<BrushFormat>();

    public int getCount() { return formats.size(); }
    public BrushFormat getBrushFormat(int index) { return formats.get(index); }
    public void add(BrushFormat format) { formats.add(format); }
}
