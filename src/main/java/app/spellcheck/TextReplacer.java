package app.spellcheck;

import javax.swing.text.Document;

/**
 * Spell checker text replacer for text components
 */
public interface TextReplacer {
    /**
     * Replaces len characters starting at offs with text.
     */
    public void replaceText(Document doc, int offs, int len, String text);
}
