/*
 * Formatted text field that edits one diagram node's text in place: showEditor positions it, fills
 * it with the node's documentation text and focuses it, and commit or cancel hands control back to
 * the diagram through the owner's context. Its document, focus and key listeners are built lazily
 * from this editor and its owner, and text changes resize it to its preferred size.
 */
package app.diagram5;

import java.awt.Color;
import java.awt.Dimension;
import java.text.Format;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLayeredPane;
import javax.swing.event.DocumentListener;

import app.fields.BaseFormattedField;

public class InlineEditor extends BaseFormattedField implements Editor {
    private EditorNode item;
    private JLayeredPane layer;
    final CellEditorHost owner;
    private DocumentListener documentListener;
    private EditorFocusListener focusListener;
    private EditorKeyListener keyListener;

    /**
     * This constructor skips initialize, so no border is set and no document listener is attached.
     */
    public InlineEditor(CellEditorHost owner, JFormattedTextField.AbstractFormatter formatter) {
        super(formatter);
        this.owner = owner;
    }

    public InlineEditor(CellEditorHost owner, Format format) {
        super(format);
        this.owner = owner;
        initialize();
    }

    protected void initialize() {
        configure();
    }

    /**
     * The focus and key getters here only build those listeners; neither is added to this field in
     * this method.
     */
    protected void configure() {
        setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
        getDocument().addDocumentListener(getDocumentListener());
        getFocusListener();
        getKeyListener();
    }

    protected void setItem(EditorNode item) {
        this.item = item;
    }

    protected EditorNode getItem() {
        return item;
    }

    protected void setLayer(JLayeredPane layer) {
        this.layer = layer;
    }

    protected JLayeredPane getLayer() {
        return layer;
    }

    protected void setDocumentListener(DocumentListener documentListener) {
        this.documentListener = documentListener;
    }

    /**
     * Built on first call; a listener set later through the setter is not attached to the
     * document, since configure registers one only once.
     */
    protected DocumentListener getDocumentListener() {
        if (this.documentListener == null) {
            this.setDocumentListener(new EditorDocumentListener(this));
        }
        return this.documentListener;
    }

    protected void setFocusListener(EditorFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    protected EditorFocusListener getFocusListener() {
        if (this.focusListener == null) {
            this.setFocusListener(new EditorFocusListener(owner, this));
        }
        return this.focusListener;
    }

    protected void setKeyListener(EditorKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    protected EditorKeyListener getKeyListener() {
        if (this.keyListener == null) {
            this.setKeyListener(new EditorKeyListener(owner, this));
        }
        return this.keyListener;
    }

    @Override
    public Dimension getPreferredSize() {
        // Pads the width by 10 pixels, so a preferred size of 80x20 becomes 90x20; the height is
        // unchanged.
        Dimension sz = super.getPreferredSize();
        sz.setSize(sz.width + 10, sz.height);
        return sz;
    }

    public void showEditor(EditorNode item, int x, int y, JLayeredPane panel) {
        setItem(item);
        // placeAt then replaces this layer with the context's layered pane.
        setLayer(panel);
        placeAt(x, y);
        String v = TextUtil.getDocumentation(item, false, owner.getContext().getTextOptions());
        setText(v);
        // Selecting all text makes the first keystroke replace the shown value; resizing last fits
        // the field to the new text.
        selectAll();
        requestFocus();
        resize();
    }

    private void placeAt(int x, int y) {
        JLayeredPane p = owner.getContext().getLayeredPane();
        setLayer(p);
        setLocation(x, y);

    }

    public void relocate(int x, int y) {
        placeAt(x, y);
        resize();
    }

    public void commit() {
        // A hidden editor commits nothing and does not finish editing.
        if (!isShowing()) {
            return;
        }
        String text = this.getText();
        // An empty field is stored as null, so "" becomes null while "abc" is kept.
        if (text != null && text.length() == 0) {
            text = null;
        }

        EditorNode cell = getItem();

        // If validation fails the node keeps its value, but editing is still finished below.
        if (owner.validateEdit(this, cell, text))
            TextUtil.setNodeValue(cell, text, true);
        AbstractDiagramPane host = owner.getContext().getDiagram();
        host.finishEditing(true);
    }

    public void cancel() {
        AbstractDiagramPane host = owner.getContext().getDiagram();
        host.cancelEditing();
    }

    /**
     * Resizes immediately, unlike document changes, which resize through the event queue.
     */
    public void resize() {
        setSize(getPreferredSize());
    }

    public EditorNode getValue() {
        return getItem();
    }

    public JLayeredPane getPane() {
        return getLayer();
    }

    public JComponent getOwnerComponent() {
        return this;
    }

    public AutoCompletePopup getCompletionPopup() {
        return null;
    }

    public boolean isPopupVisible() {
        return true;
    }
}
