package app.text;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;

import app.glossary.GlossaryHit;
import app.links.TextLink;

/**
 * A text cell of the story and scenario editors: a wrapping text area made for the model whose
 * elements its text names, with the options, state and listeners of the editor that holds it, and
 * the links its editor found in its text, which a click or the popup menu asks for by position.
 */
public class Element2 extends JTextArea {

    protected final Object model;
    protected final Object component;
    protected final Object options;
    protected final Object state;
    protected final Object caretListener;
    private final List<TextLink> links = new ArrayList<TextLink>();
    /** The text the links were found in; a link counts only while the text is the same. */
    private String linksText;

    /**
     * model is the repository whose elements the text links to; component a text component the
     * cell stands for, or null; options, state and caretListener those of its editor. The last
     * three, which every caller hands as null, are not kept.
     */
    public Element2(Object model, Object component, Object options, Object state, Object caretListener,
            Object extra1, Object extra2, Object extra3) {
        this.model = model;
        this.component = component;
        this.options = options;
        this.state = state;
        this.caretListener = caretListener;
    }

    public Object getModel() {
        return model;
    }

    /** Sets the links found in the text; a change of the text drops them until they are set again. */
    public void setLinks(List<TextLink> found) {
        links.clear();
        if (found != null)
            links.addAll(found);
        linksText = getText();
    }

    @Override
    public void setText(String text) {
        links.clear();
        super.setText(text);
    }

    /** The link that covers the offset pos of cell's text, or null. */
    public static TextLink linkAt(JTextArea cell, int pos) {
        if (cell instanceof Element2 && cell.getText().equals(((Element2) cell).linksText))
            for (TextLink link : ((Element2) cell).links)
                if (pos >= link.start && pos < link.end)
                    return link;
        return null;
    }

    /** The link under point, a point of the cell's own coordinates, or null. */
    public static TextLink linkAtPoint(JTextArea cell, Point point) {
        return linkAt(cell, cell.viewToModel2D(point));
    }

    /** The linked term that covers the offset pos, or null. */
    public static GlossaryHit hitAt(JTextArea cell, int pos) {
        TextLink link = linkAt(cell, pos);
        return link == null ? null : new GlossaryHit(link.key, link.start, link.end, link.model);
    }

    public static GlossaryHit hitAt(JTextArea cell, Point point) {
        return hitAt(cell, cell.viewToModel2D(point));
    }

    /** The style the cell's text is shown in: its font and colour, of the cell's model. */
    public TextStyle getStyle() {
        TextStyle style = new TextStyle();
        style.setFont(getFont());
        style.setFontColor(getForeground());
        style.setModel(model);
        return style;
    }

    /** Puts text in at the caret, in place of the selection where replaceSelection is set. */
    public void insertText(String text, boolean replaceSelection) {
        if (replaceSelection) {
            replaceSelection(text);
        } else {
            insert(text, getCaretPosition());
        }
    }

    /** Finds the names of the source in the cell's text again and links them. */
    public void updateElements(app.diagram.ElementSource source) {
        List<TextLink> found = new ArrayList<TextLink>();
        String text = getText();
        if (source != null && text != null) {
            for (app.links.LinkMatch match : app.diagram.LinkParser.parse(text, source)) {
                if (match instanceof app.links.LinkMatchElement) {
                    app.links.LinkMatchElement named = (app.links.LinkMatchElement) match;
                    app.model.ModelElement3 element = named.element instanceof app.model.ModelElement3
                            ? (app.model.ModelElement3) named.element : null;
                    found.add(new TextLink(named.key, match.start, match.start + match.length, element));
                }
            }
        }
        links.clear();
        links.addAll(found);
        linksText = text;
        repaint();
    }
}
