/*
 * Records one rendering hint as a key and a value, and sets it on the delegate of the graphics
 * handed to apply. It also converts keys and values to and from short tokens for serialization.
 * Each token is a RenderingHints constant name without its KEY_ or VALUE_ prefix. keyName and
 * parseKey invert each other for nine keys, and valueName and parseValue do the same for
 * twenty-seven values. RenderingHintsOp reuses these four static helpers for its pairs, so a
 * change to the tables alters the saved form of both commands.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import app.util.Logger;
import java.awt.RenderingHints;

public class SetRenderingHint extends SerializableCommand {
    
    /**
     * The key is null when it was built from an unknown token.
     */
    private RenderingHints.Key key;
    /**
     * The value is null after an unknown or missing token, except where the text antialiasing
     * fallback below fills it in.
     */
    private Object value;
    
    public SetRenderingHint(RecordingGraphics context,
    RenderingHints.Key key, Object value) {
        super(context, null);
        this.key = key;
        this.value = value;
    }
    
    /**
     * construct instance from serialized command data.
     */
    public SetRenderingHint(RecordingGraphics context, String[] bits) {
        super(context, bits);
        // bits[0] holds the key token and bits[1] the value token, the same order that params
        // writes them in.
        this.key = parseKey(bits[0]);
        this.value = parseValue(bits[1]);
        
        // An unreadable or missing value for text antialiasing falls back to on; for every other
        // key the null is kept.
        if (value == null) {
            if (RenderingHints.KEY_TEXT_ANTIALIASING.equals(key)) {
                value = RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
            }
        }
    }
    @Override
    public char type() {
        return SerializableCommand.SetRenderingHint;
    }
    @Override
    public String[] params() {
        // Exactly one key/value pair is written, and either entry is null when its object has no
        // token.
        String[] params = new String[2];
        params[0] = keyName(key);
        params[1] = valueName(value);
        return params;
    }
    /**
     * repackage a key object into a token, or null if the key is not known.
     */
    public static String keyName(RenderingHints.Key k) {
        // Keys are compared with equals in a fixed order; the first match wins.
        if (k.equals(RenderingHints.KEY_ALPHA_INTERPOLATION)) {
            return "ALPHA_INTERPOLATION";
        }
        if (k.equals(RenderingHints.KEY_ANTIALIASING)) {
            return "ANTIALIASING";
        }
        if (k.equals(RenderingHints.KEY_COLOR_RENDERING)) {
            return "COLOR_RENDERING";
        }
        if (k.equals(RenderingHints.KEY_DITHERING)) {
            return "DITHERING";
        }
        if (k.equals(RenderingHints.KEY_FRACTIONALMETRICS)) {
            return "FRACTIONALMETRICS";
        }
        if (k.equals(RenderingHints.KEY_INTERPOLATION)) {
            return "INTERPOLATION";
        }
        if (k.equals(RenderingHints.KEY_RENDERING)) {
            return "RENDERING";
        }
        if (k.equals(RenderingHints.KEY_STROKE_CONTROL)) {
            return "STROKE_CONTROL";
        }
        if (k.equals(RenderingHints.KEY_TEXT_ANTIALIASING)) {
            return "TEXT_ANTIALIASING";
        }
        // Any key other than the nine above, such as KEY_TEXT_LCD_CONTRAST, gets no token.
        return null;
    }
    /**
     * repackage a hint value object into a token, or null if the value is
     * not known.
     */
    static String valueName(Object value) {
        // Null is guarded here, unlike in keyName, so a missing value serializes as a null token.
        if (value == null) {
            return null;
        }
        // The value checks are grouped by key: alpha interpolation, antialiasing, color rendering,
        // dithering, fractional metrics, interpolation, rendering, stroke control, then text
        // antialiasing.
        if (value.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT)) {
            return "ALPHA_INTERPOLATION_DEFAULT";
        }
        if (value.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY)) {
            return "ALPHA_INTERPOLATION_QUALITY";
        }
        if (value.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED)) {
            return "ALPHA_INTERPOLATION_SPEED";
        }
        if (value.equals(RenderingHints.VALUE_ANTIALIAS_DEFAULT)) {
            return "ANTIALIAS_DEFAULT";
        }
        if (value.equals(RenderingHints.VALUE_ANTIALIAS_OFF)) {
            return "ANTIALIAS_OFF";
        }
        if (value.equals(RenderingHints.VALUE_ANTIALIAS_ON)) {
            return "ANTIALIAS_ON";
        }
        if (value.equals(RenderingHints.VALUE_COLOR_RENDER_DEFAULT)) {
            return "COLOR_RENDER_DEFAULT";
        }
        if (value.equals(RenderingHints.VALUE_COLOR_RENDER_QUALITY)) {
            return "COLOR_RENDER_QUALITY";
        }
        if (value.equals(RenderingHints.VALUE_COLOR_RENDER_SPEED)) {
            return "COLOR_RENDER_SPEED";
        }
        if (value.equals(RenderingHints.VALUE_DITHER_DEFAULT)) {
            return "DITHER_DEFAULT";
        }
        if (value.equals(RenderingHints.VALUE_DITHER_DISABLE)) {
            return "DITHER_DISABLE";
        }
        if (value.equals(RenderingHints.VALUE_DITHER_ENABLE)) {
            return "DITHER_ENABLE";
        }
        if (value.equals(RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT)) {
            return "FRACTIONALMETRICS_DEFAULT";
        }
        if (value.equals(RenderingHints.VALUE_FRACTIONALMETRICS_OFF)) {
            return "FRACTIONALMETRICS_OFF";
        }
        if (value.equals(RenderingHints.VALUE_FRACTIONALMETRICS_ON)) {
            return "FRACTIONALMETRICS_ON";
        }
        if (value.equals(RenderingHints.VALUE_INTERPOLATION_BICUBIC)) {
            return "INTERPOLATION_BICUBIC";
        }
        if (value.equals(RenderingHints.VALUE_INTERPOLATION_BILINEAR)) {
            return "INTERPOLATION_BILINEAR";
        }
        if (value.equals(RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR)) {
            return "INTERPOLATION_NEAREST_NEIGHBOR";
        }
        if (value.equals(RenderingHints.VALUE_RENDER_DEFAULT)) {
            return "RENDER_DEFAULT";
        }
        if (value.equals(RenderingHints.VALUE_RENDER_QUALITY)) {
            return "RENDER_QUALITY";
        }
        if (value.equals(RenderingHints.VALUE_RENDER_SPEED)) {
            return "RENDER_SPEED";
        }
        if (value.equals(RenderingHints.VALUE_STROKE_DEFAULT)) {
            return "STROKE_DEFAULT";
        }
        if (value.equals(RenderingHints.VALUE_STROKE_NORMALIZE)) {
            return "STROKE_NORMALIZE";
        }
        if (value.equals(RenderingHints.VALUE_STROKE_PURE)) {
            return "STROKE_PURE";
        }
        if (value.equals(RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT)) {
            return "TEXT_ANTIALIAS_DEFAULT";
        }
        if (value.equals(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF)) {
            return "TEXT_ANTIALIAS_OFF";
        }
        if (value.equals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON)) {
            return "TEXT_ANTIALIAS_ON";
        }
        // Values missing from the table, such as the LCD modes of text antialiasing, get a null
        // token.
        return null;
    }
    /**
     * This is the inverse of keyName. Matching is exact and case sensitive, so "antialiasing"
     * gives null.
     */
    static RenderingHints.Key parseKey(String s) {
        if (s.equals("ALPHA_INTERPOLATION")) {
            return RenderingHints.KEY_ALPHA_INTERPOLATION;
        }
        if (s.equals("ANTIALIASING")) {
            return RenderingHints.KEY_ANTIALIASING;
        }
        if (s.equals("COLOR_RENDERING")) {
            return RenderingHints.KEY_COLOR_RENDERING;
        }
        if (s.equals("DITHERING")) {
            return RenderingHints.KEY_DITHERING;
        }
        if (s.equals("FRACTIONALMETRICS")) {
            return RenderingHints.KEY_FRACTIONALMETRICS;
        }
        if (s.equals("INTERPOLATION")) {
            return RenderingHints.KEY_INTERPOLATION;
        }
        if (s.equals("RENDERING")) {
            return RenderingHints.KEY_RENDERING;
        }
        if (s.equals("STROKE_CONTROL")) {
            return RenderingHints.KEY_STROKE_CONTROL;
        }
        if (s.equals("TEXT_ANTIALIASING")) {
            return RenderingHints.KEY_TEXT_ANTIALIASING;
        }
        return null;
    }
    static Object parseValue(String s) {
        if (s == null) {
            return null;
        }
        if (s.equals("ALPHA_INTERPOLATION_DEFAULT")) {
            return RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT;
        }
        if (s.equals("ALPHA_INTERPOLATION_QUALITY")) {
            return RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY;
        }
        if (s.equals("ALPHA_INTERPOLATION_SPEED")) {
            return RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED;
        }
        // Antialiasing tokens start with ANTIALIAS_ and text ones with TEXT_ANTIALIAS_, so
        // ANTIALIAS_ON and TEXT_ANTIALIAS_ON parse to different constants.
        if (s.equals("ANTIALIAS_DEFAULT")) {
            return RenderingHints.VALUE_ANTIALIAS_DEFAULT;
        }
        if (s.equals("ANTIALIAS_OFF")) {
            return RenderingHints.VALUE_ANTIALIAS_OFF;
        }
        if (s.equals("ANTIALIAS_ON")) {
            return RenderingHints.VALUE_ANTIALIAS_ON;
        }
        if (s.equals("COLOR_RENDER_DEFAULT")) {
            return RenderingHints.VALUE_COLOR_RENDER_DEFAULT;
        }
        if (s.equals("COLOR_RENDER_QUALITY")) {
            return RenderingHints.VALUE_COLOR_RENDER_QUALITY;
        }
        if (s.equals("COLOR_RENDER_SPEED")) {
            return RenderingHints.VALUE_COLOR_RENDER_SPEED;
        }
        if (s.equals("DITHER_DEFAULT")) {
            return RenderingHints.VALUE_DITHER_DEFAULT;
        }
        if (s.equals("DITHER_DISABLE")) {
            return RenderingHints.VALUE_DITHER_DISABLE;
        }
        if (s.equals("DITHER_ENABLE")) {
            return RenderingHints.VALUE_DITHER_ENABLE;
        }
        if (s.equals("FRACTIONALMETRICS_DEFAULT")) {
            return RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT;
        }
        if (s.equals("FRACTIONALMETRICS_OFF")) {
            return RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
        }
        if (s.equals("FRACTIONALMETRICS_ON")) {
            return RenderingHints.VALUE_FRACTIONALMETRICS_ON;
        }
        if (s.equals("INTERPOLATION_BICUBIC")) {
            return RenderingHints.VALUE_INTERPOLATION_BICUBIC;
        }
        if (s.equals("INTERPOLATION_BILINEAR")) {
            return RenderingHints.VALUE_INTERPOLATION_BILINEAR;
        }
        if (s.equals("INTERPOLATION_NEAREST_NEIGHBOR")) {
            return RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
        }
        if (s.equals("RENDER_DEFAULT")) {
            return RenderingHints.VALUE_RENDER_DEFAULT;
        }
        if (s.equals("RENDER_QUALITY")) {
            return RenderingHints.VALUE_RENDER_QUALITY;
        }
        if (s.equals("RENDER_SPEED")) {
            return RenderingHints.VALUE_RENDER_SPEED;
        }
        if (s.equals("STROKE_DEFAULT")) {
            return RenderingHints.VALUE_STROKE_DEFAULT;
        }
        if (s.equals("STROKE_NORMALIZE")) {
            return RenderingHints.VALUE_STROKE_NORMALIZE;
        }
        if (s.equals("STROKE_PURE")) {
            return RenderingHints.VALUE_STROKE_PURE;
        }
        if (s.equals("TEXT_ANTIALIAS_DEFAULT")) {
            return RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT;
        }
        if (s.equals("TEXT_ANTIALIAS_OFF")) {
            return RenderingHints.VALUE_TEXT_ANTIALIAS_OFF;
        }
        if (s.equals("TEXT_ANTIALIAS_ON")) {
            return RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
        }
        // An unknown token returns null, which the token constructor then turns into antialiasing
        // on when the key is text antialiasing.
        return null;
    }
    @Override
    public void apply(RecordingGraphics graphics) {
        // Sets only this one hint on the delegate of the given graphics and leaves all other hints
        // as they are.
        graphics.getDelegate().setRenderingHint(key, value);
    }

    @Override
    public void log() {
        // Logs the key and value objects' own text, not the tokens that params produces.
        String params = "key:" + key + " value:" + value;
        Logger.log(getIndex() + ": Set Rendering Hint: " + params);
    }
}
