package v.bwb;

import javax.swing.JEditorPane;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * An HTML editor kit whose documents show their text at the screen's scale: the body font is the
 * editor's font size times the scale factor.
 */
public class ScaledHtmlEditorKit extends HTMLEditorKit {

    private final float factor;
    private final JEditorPane editor;

    public ScaledHtmlEditorKit(float factor, JEditorPane editor) {
        this.factor = factor;
        this.editor = editor;
    }

    @Override
    public Document createDefaultDocument() {
        HTMLDocument document = (HTMLDocument) super.createDefaultDocument();
        int size = Math.round(editor.getFont().getSize() * factor);
        document.getStyleSheet().addRule("body { font-size: " + size + "pt; }");
        return document;
    }
}
