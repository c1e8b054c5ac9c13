package app.brush;

import app.brushes.BrushFormat;
import app.brushes.BrushFormatCollection;

/**
 * The brush formats of a shape of the shape editor, or of the editor's brush list, in order.
 */
public class BrushFormatList extends BrushFormatCollection {

    public int getCount() { return size(); }
    public BrushFormat getBrushFormat(int index) { return get(index); }
    public boolean contains(BrushFormat format) { return indexOf(format) >= 0; }

    public void clear() {
        while (size() > 0) remove(get(0));
    }
}
