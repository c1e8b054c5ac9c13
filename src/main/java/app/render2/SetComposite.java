/*
 * Records a composite change and serializes it as six tokens: the labels type, rule and alpha,
 * each followed by its value. The token constructor rebuilds only AlphaComposite instances. For
 * any other type the composite stays null and apply leaves the graphics unchanged.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import app.util.Logger;
import java.awt.AlphaComposite;
import java.awt.Composite;

public class SetComposite extends SerializableCommand {
    private Composite composite;
    
    public SetComposite(RecordingGraphics context, Composite composite) {
        super(context, null);
        this.composite = composite;
    }
    
    /**
     * construct instance from serialized command data.
     */
    public SetComposite(RecordingGraphics context, String[] bits) {
        super(context, bits);
        
        // The value tokens sit at positions 1, 3 and 5, matching the layout that params writes.
        if (bits[1].equals("alpha")) {
            int rule = Integer.parseInt(bits[3]);
            float alpha = Float.parseFloat(bits[5]);
            composite = AlphaComposite.getInstance(rule, alpha);
        }
    }
    
    @Override
    public void log() {
        String params = "composite:" + composite;
        Logger.log(getIndex() + ": Set Composite: " + params);
    }
    
    @Override
    public char type() {
        return SerializableCommand.SetComposite;
    }
    
    /**
     * name/value pairs for type, rule and alpha. the values stay "null"
     * unless the composite is an AlphaComposite.
     */
    @Override
    public String[] params() {
        String[] bits = new String[6];
        
        bits[0] = "type";
        bits[1] = "null";
        bits[2] = "rule";
        bits[3] = "null";
        bits[4] = "alpha";
        bits[5] = "null";
        
        if (composite instanceof AlphaComposite) {
            bits[1] = "alpha";
            AlphaComposite alpha = (AlphaComposite)composite;
            
            // For a source-over composite at half alpha, this gives rule "3" and alpha "0.5",
            // which the token constructor parses back into the same composite.
            bits[3] = alpha.getRule()+"";
            bits[5] = alpha.getAlpha()+"";
        }
        
        return bits;
    }
    
    @Override
    public void apply(RecordingGraphics graphics) {
        // A composite left null by an unrecognised token is skipped here.
        if (composite == null) {
            return;
        }
        graphics.getDelegate().setComposite(composite);
    }
}
