package app.text;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import app.richtext.PeerParent;
import app2.actions.CreatingUseCase;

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
    private PeerParent peerParent;
    private boolean findable;
    private boolean printable;
    private boolean popupActive;
    private String lastSearch;

    public BasePanel(Object model, Object context) {
        super(new BorderLayout());
        this.model = model;
        this.context = context;
        toolBar.setFloatable(false);
        add(toolBar, BorderLayout.NORTH);
        add(scrollPane = new JScrollPane(pane), BorderLayout.CENTER);
        setRichText(false);
    }

    private final JScrollPane scrollPane;

    /** Shows the text in its scroll pane (scrollable) or alone, at the size of its content. */
    public void setScrollable(boolean scrollable) {
        remove(scrollable ? pane : scrollPane);
        if (scrollable) {
            scrollPane.setViewportView(pane);
        }
        add(scrollable ? scrollPane : pane, BorderLayout.CENTER);
        revalidate();
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /** The text view, which places the caret and the selection. */
    public JEditorPane getSelectionHandler() {
        return pane;
    }

    /** Lays the panel out for its mode: a read-only view shows no toolbar. */
    public void initLayout() {
        toolBar.setVisible(pane.isEditable());
        revalidate();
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

    /** The style sheet of the HTML kit, or null when the text is plain. */
    public javax.swing.text.html.StyleSheet getStyleSheet() {
        EditorKit kit = pane.getEditorKit();
        return kit instanceof HTMLEditorKit ? ((HTMLEditorKit) kit).getStyleSheet() : null;
    }

    /** Takes over another panel's style sheet, editor kit or document (what the print copy does). */
    public void configure(javax.swing.text.html.StyleSheet styleSheet) {
        Document document = pane.getDocument();
        if (styleSheet != null && document instanceof javax.swing.text.html.HTMLDocument) {
            javax.swing.text.html.StyleSheet own = ((javax.swing.text.html.HTMLDocument) document).getStyleSheet();
            if (own != styleSheet) {
                own.addStyleSheet(styleSheet);
            }
        }
    }

    public void configure(EditorKit editorKit) {
        if (editorKit != null) {
            pane.setEditorKit(editorKit);
        }
    }

    public void configure(Document document) {
        if (document != null) {
            pane.setDocument(document);
        }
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
        String text = rich ? getHtmlText(true) : (richText ? getPlainText() : pane.getText());
        richText = rich;
        pane.setContentType(rich ? "text/html" : "text/plain");
        pane.setText(text);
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

    public void setDisplayText(String text) {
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

    public String getRichText(boolean whole) {
        return getHtmlText(whole);
    }

    /** The panel's text in its form (HTML or plain), as another panel takes it over with setSettings. */
    public Object getSettings() {
        return getContent(richText);
    }

    public void setSettings(Object settings) {
        setText(settings == null ? null : settings.toString());
    }

    public String getHtml() {
        return getHtmlText(true);
    }

    public String getHtml(boolean whole) {
        return getHtmlText(whole);
    }

    /** Shows the text as HTML, in an HTML document. */
    public void setHtml(String html) {
        richText = true;
        pane.setContentType("text/html");
        pane.setText(html == null ? "" : html);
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

    /** A description: its plain text, null when it has none (getHeading). */
    public String getDescription() {
        return getHeading(true);
    }

    /** A description's formatted text: its HTML, null when it has no text (getBody). */
    public String getDescriptionDetail() {
        return getBody(true);
    }

    public void setDescription(String description) {
        setText(description);
    }

    /** A comment to show: its text, HTML or plain; null clears the panel. */
    public void setComment(String comment) {
        setText(comment);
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
        if (peerParent != null)
            peerParent.setEditingEnabled(pane.isEditable() && isEnabled() ? 0 : 1);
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

    public void setEditingEnabled(boolean enabled) {
        setEditable(enabled);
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

    /** Lays out and paints the text again after its document changed. */
    public void refreshView() {
        pane.revalidate();
        pane.repaint();
    }

    public void refreshDocument() {
        refreshView();
    }

    public void loadText(String text) {
        setText(text);
    }

    public void setContextBinding(Object binding) {
        addBinding(binding);
    }

    public void setChangeBinding(Object binding) {
        addBinding(binding);
    }

    public void setModelBinding(Object binding) {
        addBinding(binding);
    }

    /** The use case being created that this editor is bound to, or null. */
    public CreatingUseCase creatingUseCase() {
        for (Object binding : bindings)
            if (binding instanceof CreatingUseCase)
                return (CreatingUseCase) binding;
        return null;
    }

    // ---------- the rich text tool bar

    public JEditorPane getEditorPane() {
        return pane;
    }

    /** The HTML source and the preview are shown in the one pane. */
    public JTextComponent getSourceComponent() {
        return pane;
    }

    public JTextComponent getPreviewComponent() {
        return pane;
    }

    /** The panel the editor's menus run their actions for. */
    public Component getRootPanel() {
        return this;
    }

    /** The tool bar that edits this editor's text; it is told when editing turns on or off. */
    public void setPeerParent(PeerParent peer) {
        peerParent = peer;
    }

    public PeerParent getPeerParent() {
        return peerParent;
    }

    public void setFindable(boolean findable) {
        this.findable = findable;
    }

    public boolean isFindable() {
        return findable;
    }

    public void setPrintable(boolean printable) {
        this.printable = printable;
    }

    public boolean isPrintable() {
        return printable;
    }

    /** Set while a tool bar popup acts on the text, so focus moving to the popup ends no edit. */
    public void setPopupActive(boolean active) {
        popupActive = active;
    }

    public boolean isPopupActive() {
        return popupActive;
    }

    public boolean isPopupShowing() {
        return popupActive;
    }

    /** Runs a formatting action on the text, as rich text, with the text pane as its source. */
    public void performAction(Action action, ActionEvent event) {
        if (!richText) {
            String text = pane.getText();
            int start = pane.getSelectionStart();
            int end = pane.getSelectionEnd();
            setRichText(true);
            // the same text in the rich document: the selection keeps its place after any lead
            int lead = Math.max(0, getPlainText(false).indexOf(text));
            pane.select(lead + start, lead + end);
        }
        action.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED,
                event == null ? null : event.getActionCommand()));
        if (!popupActive)
            pane.requestFocusInWindow();
    }

    /** Inserts an empty table of the given rows and columns at the caret. */
    public void insertTable(int rows, int cols) {
        StringBuilder html = new StringBuilder("<table border=\"1\">");
        for (int r = 0; r < rows; r++) {
            html.append("<tr>");
            for (int c = 0; c < cols; c++)
                html.append("<td></td>");
            html.append("</tr>");
        }
        performAction(new HTMLEditorKit.InsertHTMLTextAction("table", html.append("</table>").toString(),
                HTML.Tag.BODY, HTML.Tag.TABLE), null);
    }

    private javax.swing.text.AttributeSet caretAttributes() {
        if (!(pane.getDocument() instanceof StyledDocument))
            return null;
        return ((StyledDocument) pane.getDocument()).getCharacterElement(Math.max(0, pane.getCaretPosition() - 1))
                .getAttributes();
    }

    /** The font size at the caret, such as "12"; null in plain text. */
    public String getFontSize() {
        javax.swing.text.AttributeSet a = caretAttributes();
        return a == null ? null : String.valueOf(((StyledDocument) pane.getDocument()).getFont(a).getSize());
    }

    /** The text colour at the caret; null in plain text. */
    public Color getFontColor() {
        javax.swing.text.AttributeSet a = caretAttributes();
        return a == null ? null : ((StyledDocument) pane.getDocument()).getForeground(a);
    }

    /** The highlight (background) colour at the caret; null where the text has none. */
    public Color getHighlightColor() {
        javax.swing.text.AttributeSet a = caretAttributes();
        if (a == null || !(a.isDefined(javax.swing.text.StyleConstants.Background)
                || a.isDefined(CSS.Attribute.BACKGROUND_COLOR)))
            return null;
        return ((StyledDocument) pane.getDocument()).getBackground(a);
    }

    // ---------- find

    /** Selects the first match of the text (any case); false where there is none. */
    public boolean findFirst(String text) {
        lastSearch = text;
        return select(indexOf(text, 0, true));
    }

    /** Selects the next match of the text after the selection, from the start where none follows. */
    public boolean find(String text) {
        lastSearch = text;
        return findNext(true);
    }

    /** Selects the next match of the last search text; wraps to the start where wrap is set. */
    public boolean findNext(boolean wrap) {
        int at = indexOf(lastSearch, pane.getSelectionEnd(), true);
        if (at < 0 && wrap)
            at = indexOf(lastSearch, 0, true);
        return select(at);
    }

    /** Selects the match of the last search text before the selection; wraps where wrap is set. */
    public boolean findPrevious(boolean wrap) {
        int at = indexOf(lastSearch, pane.getSelectionStart() - 1, false);
        if (at < 0 && wrap)
            at = indexOf(lastSearch, Integer.MAX_VALUE, false);
        return select(at);
    }

    private int indexOf(String text, int from, boolean forward) {
        if (text == null || text.isEmpty())
            return -1;
        String all = getPlainText(false).toLowerCase();
        String key = text.toLowerCase();
        return forward ? all.indexOf(key, Math.max(0, from)) : from < 0 ? -1 : all.lastIndexOf(key, from);
    }

    private boolean select(int at) {
        if (at < 0)
            return false;
        pane.select(at, at + lastSearch.length());
        return true;
    }

    private boolean activated;

    /** The panel is shown: it takes its commands until it is deactivated. */
    protected void activate() {
        activated = true;
    }

    protected void deactivate() {
        activated = false;
    }

    public boolean isActivated() {
        return activated;
    }

    /** A component of the panel's own that its owner binds, as the other bindings. */
    protected void registerComponent(Component component) {
        bindings.add(component);
    }
}
