/*
 * Records a batch of rendering hints to be merged into a graphics context. It turns the batch to
 * and from a flat array of alternating key and value tokens, using the token tables of
 * SetRenderingHint. Applying it calls addRenderingHints on the delegate of the graphics passed in,
 * so hints not in the map keep their current values.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import app.util.Logger;
import java.awt.RenderingHints;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RenderingHintsOp extends SerializableCommand {
    private Map hints;
    
    public RenderingHintsOp(RecordingGraphics context, Map hints) {
        super(context, null);
        this.hints = hints;
    }
    
    /**
     * creates the operation from serialized key/value token pairs.
     */
    public RenderingHintsOp(RecordingGraphics context, String[] bits) {
        super(context, bits);
        hints = new Hashtable();
        
        // Walks backwards two at a time, treating bits[cursor - 1] as a key and bits[cursor] as
        // its value; for four tokens it reads pair (2,3) and then pair (0,1).
        for (int cursor = bits.length - 1; cursor >= 0; cursor = cursor - 2) {
            RenderingHints.Key k = app.render2.SetRenderingHint.parseKey(bits[cursor - 1]);
            Object v = app.render2.SetRenderingHint.parseValue(bits[cursor]);
            hints.put(k, v);
        }
    }
    @Override
    public char type() {
        return SerializableCommand.SaveRenderingHints;
    }
    @Override
    public String[] params() {
        Set s = hints.keySet();
        // Two slots are used per key, in the map's key iteration order, which may differ from the
        // order the hints were given.
        String[] params = new String[s.size() * 2];
        int index = 0;
        for (Iterator i = s.iterator(); i.hasNext(); ) {
            RenderingHints.Key key = (RenderingHints.Key)i.next();
            Object val = hints.get(key);
            params[index] = app.render2.SetRenderingHint.keyName(key);
            params[index+1] = app.render2.SetRenderingHint.valueName(val);
            index = index + 2;
        }
        return params;
    }
    @Override
    public void apply(RecordingGraphics graphics) {
        graphics.getDelegate().addRenderingHints(hints);
    }

    @Override
    public void log() {
        String paramStr = "";
        String[] params = params();
        // Prepending from the last token keeps the original order, so a key token followed by its
        // value logs as "KEY;VALUE;".
        for (int i = params.length - 1; i >= 0; i--) {
            String s = params[i];
            paramStr = s + ";" + paramStr;
        }
        Logger.log(getIndex() + ": Add Rendering Hints: " + paramStr);
    }
}
