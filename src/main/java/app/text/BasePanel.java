package app.text;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;

/**
 * The rich text editor of descriptions and documentation: a text pane over a tool bar, which
 * shows its text as HTML (rich text) or as plain text. It is made with the two objects its owner
 * works with (what reads the text it shows, and the settings, context or model it shows it for),
 * and the bindings its owner adds (the model, the project, a change listener, the element).
 */
public class BasePanel extends javax.swing.JPanel {

    private final Object model;
    private final Object context;
    private final JEditorPane pane = new JEditorPane();
    private final JToolBar toolBar = new JToolBar();
    private final List<Object> bindings = new ArrayList<Object>();
    private boolean richText;

    public BasePanel(Object model, Object context) {
        super(new BorderLayout());
        this.model = model;
        this.context = context;
        toolBar.setFloatable(false);
        add(toolBar, BorderLayout.NORTH);
        add(new JScrollPane(pane), BorderLayout.CENTER);
        setRichText(false);
    }

    public Object getModel() {
        return model;
    }

    public Object getContext() {
        return context;
    }

    // ---------- the text component

    public JTextComponent getTextComponent() {
        return pane;
    }

    public JEditorPane getTextPane() {
        return pane;
    }

    public JTextComponent getEditorComponent() {
        return pane;
    }

    public JTextComponent getActiveTextComponent() {
        return pane;
    }

    public JEditorPane getEditor() {
        return pane;
    }

    public JEditorPane getView() {
        return pane;
    }

    public Component getFocusComponent() {
        return pane;
    }

    public Document getDocument() {
        return pane.getDocument();
    }

    public EditorKit getEditorKit() {
        return pane.getEditorKit();
    }

    public JToolBar getToolBar() {
        return toolBar;
    }

    public void setToolbarVisible(boolean visible) {
        toolBar.setVisible(visible);
    }

    public Font getTextFont() {
        return pane.getFont();
    }

    public String getTextStyle() {
        return pane.getContentType();
    }

    // ---------- rich or plain

    /** Shows the text as HTML (rich) or plain text; the plain text stays as it was. */
    public void setRichText(boolean rich) {
        String plain = richText ? getPlainText() : pane.getText();
        richText = rich;
        pane.setContentType(rich ? "text/html" : "text/plain");
        pane.setText(plain);
    }

    public void setRichMode(boolean rich) {
        setRichText(rich);
    }

    public void setRichTextMode(boolean rich) {
        setRichText(rich);
    }

    public boolean isRichText() {
        return richText;
    }

    public boolean hasRichText() {
        return richText;
    }

    /** The text without markup. */
    public String getText() {
        return getPlainText(false);
    }

    /** Shows text, HTML where it starts with an html tag and plain text otherwise; null clears. */
    public void setText(String text) {
        String value = text == null ? "" : text;
        boolean html = value.trim().regionMatches(true, 0, "<html", 0, 5);
        if (html != richText) {
            richText = html;
            pane.setContentType(html ? "text/html" : "text/plain");
        }
        pane.setText(value);
        pane.setCaretPosition(0);
    }

    public void setContent(String text) {
        setText(text);
    }

    /** The HTML of the text where rich is true, else its plain text. */
    public String getContent(boolean rich) {
        return rich ? getHtmlText(true) : getPlainText(true);
    }

    /** The text as HTML, the form in which an edited value keeps its markup. */
    public String getDefaultText() {
        return getHtmlText(true);
    }

    public String getRichText() {
        return getHtmlText(true);
    }

    public String getHtml() {
        return getHtmlText(true);
    }

    public String getHtml(boolean whole) {
        return getHtmlText(whole);
    }

    public void setHtml(String html) {
        setText(html);
    }

    /** The text as HTML: the rich text as it is, plain text escaped into a paragraph. */
    public String getHtmlText(boolean whole) {
        if (richText)
            return pane.getText();
        String plain = pane.getText().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\n", "<br>\n");
        return whole ? "<html><body>" + plain + "</body></html>" : plain;
    }

    /** The plain text (trimmed where trim is true); null when there is none. */
    public String getHeading(boolean trim) {
        String text = getPlainText(trim);
        return text.trim().isEmpty() ? null : text;
    }

    /** The text as HTML (whole where whole is true); null when there is no text. */
    public String getBody(boolean whole) {
        return getPlainText(true).isEmpty() ? null : getHtmlText(whole);
    }

    public String getPlainText() {
        return getPlainText(false);
    }

    /** The text without markup; trimmed where trim is true. */
    public String getPlainText(boolean trim) {
        Document doc = pane.getDocument();
        String text;
        try {
            text = doc.getText(0, doc.getLength());
        } catch (BadLocationException e) {
            text = "";
        }
        return trim ? text.trim() : text;
    }

    public void clear() {
        setText(null);
    }

    public void clearText() {
        clear();
    }

    /** Enables the tool bar's actions as the pane's editable state allows. */
    public void refreshState() {
        for (Component c : toolBar.getComponents())
            c.setEnabled(pane.isEditable() && isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        pane.setEnabled(enabled);
        refreshState();
    }

    public void setEditable(boolean editable) {
        pane.setEditable(editable);
        refreshState();
    }

    public boolean isEditable() {
        return pane.isEditable();
    }

    /** Sets the pane editable and, where tools is false, hides the tool bar. */
    public void setEditable(boolean editable, boolean tools) {
        setEditable(editable);
        setToolbarVisible(tools);
    }

    public void setBorderVisible(boolean visible) {
        if (!visible)
            setBorder(null);
        for (Component c : getComponents())
            if (c instanceof JScrollPane && !visible)
                ((JScrollPane) c).setBorder(null);
    }

    public void setReadOnly(boolean readOnly) {
        setEditable(!readOnly);
    }

    // ---------- bindings

    public void addBinding(Object binding) {
        if (binding != null && !bindings.contains(binding))
            bindings.add(binding);
    }

    public void setBinding(Object binding) {
        addBinding(binding);
    }

    public void bindModel(Object binding) {
        addBinding(binding);
    }

    public void bindContext(Object binding) {
        addBinding(binding);
    }

    public void bindChanges(Object binding) {
        addBinding(binding);
    }

    public void bindElement(Object element) {
        addBinding(element);
    }

    public List<Object> getBindings() {
        return bindings;
    }
}
