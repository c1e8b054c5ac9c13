package app.diagram5;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;

import app.spellcheck.SpellChecker;
import app.spellcheck.SpellCheckHighlighter;
import app.split.FractionalButton;

/**
 * Implementation of a direct-editing, single-line text editor.
 *
 */
public class InlineTextField extends FractionalButton
    implements Editor
{
    private EditorNode cell;
    private JLayeredPane layer;

    private DocumentListener documentListener;
    private EditorFocusListener contextMenu;
    private EditorKeyListener inputHandler;

    final CellEditorHost host;

    /**
     * Construct a new direct editor control
     */
    public InlineTextField(CellEditorHost host)
    {
        super();
        this.host = host;
        initialize();
    }

    protected void initialize()
    {
        setupListeners();
    }

    protected void setupListeners()
    {
        // The spell-check highlighter and popup listener are attached once, at construction.
        getDocument().addDocumentListener(getDocumentListener());
        SpellCheckHighlighter listener = SpellChecker
            .getInstance().createHighlighter(this);
        addMouseListener(new PopupTriggerListener(this, listener));
        // These calls only create the focus and key listeners eagerly; they are not registered on
        // this component here.
        getContextMenu();
        getInputHandler();
    }

    // model

    protected void setCell(EditorNode cell)
    {
        this.cell = cell;
    }

    protected EditorNode getCell()
    {
        return cell;
    }

    // target UI component

    protected void setLayer(JLayeredPane target)
    {
        this.layer = target;
    }

    protected JLayeredPane getLayer()
    {
        return layer;
    }

    // text event handling

    protected void setDocumentListener(DocumentListener listener)
    {
        documentListener = listener;
    }

    protected DocumentListener getDocumentListener()
    {
        if (documentListener == null) {
            setDocumentListener(new DocumentChangeListener(this));
        }

        return documentListener;
    }

    // focus event

    protected void setContextMenu(EditorFocusListener listener)
    {
        this.contextMenu = listener;
    }

    protected EditorFocusListener getContextMenu()
    {
        if (contextMenu == null) {
            setContextMenu(new EditorFocusListener(host, this));
        }

        return contextMenu;
    }

    // key event (mapping)

    protected void setInputHandler(EditorKeyListener handler)
    {
        this.inputHandler = handler;
    }

    protected EditorKeyListener getInputHandler()
    {
        if (inputHandler == null) {
            setInputHandler(new EditorKeyListener(host, this));
        }

        return inputHandler;
    }

    /**
     * Compute the preferred size for the inline editor in its current context
     *
     * @return Dimension of the component in the current context
     */
    public Dimension getPreferredSize()
    {
        // get system-preferred size
        Dimension pref = super.getPreferredSize();

        // increase horizontal size by a safety margin
        pref.setSize(pref.width + 10, pref.height);

        return pref;
    }

    /**
     * Activate the editor for a particular cell
     *
     * @param param EditorNode indicating the cell to be edited
     * @param anchorX int coordinate indicating the x value of the data cell
     * @param anchorY int coordinate indicating the y value of the data cell
     * @param agent JLayeredPane indicating the "canvas" on which editing is performed
     */
    public void showEditor(EditorNode param, int anchorX, int anchorY, JLayeredPane agent)
    {
        // implement show and update protocol
        setCell(param);
        setLayer(agent);
        applyBounds(anchorX, anchorY);
        
        String text = TextUtil.getDocumentation(param, false,
                host.getContext().getDocFormatter());
        setText(text);

        selectAll();
        requestFocus();

        resize();
    }

    private void applyBounds(int anchorX, int anchorY)
    {
        // apply the list's scale to the editor
        setScale(host.getContext().getScale());

        // apply location to the control
        setLocation(anchorX, anchorY);
    }

    /**
     * Move the editor to a new position
     *
     * @param anchorX int coordinate indicating the x value of the data cell
     * @param anchorY int coordinate indicating the y value of the data cell
     */
    public void relocate(int anchorX, int anchorY)
    {
        // apply scale and location
        applyBounds(anchorX, anchorY);
        // resize the component to fit its content
        resize();
    }

    /**
     * Notify the editor that the edit is complete and the changes to be applied
     *
     */
    public void commit()
    {
        // only while the editor is on screen
        if (isShowing()) {
            String value = getText();
            // no concept of "null" string value; use null reference
            if ((value != null) && (value.length() == 0)) {
                value = null;
            }
            
            EditorNode param = getCell();
            // The pane's editor is closed whether or not the value was accepted.
            boolean valid = host.validateEdit(this, param, value);
            if (valid) {
                TextUtil.setNodeValue(param, value, true);
            }

            host.getContext().getDiagramPane().closeEditor(true);
        }
    }

    /**
     * Notify the editor that the edit is complete.
     * This version discards any changes made to the value.
     *
     */
    public void cancel()
    {
        host.getContext().getDiagramPane().cancelEdit();
    }

    /**
     * Resize the editor to fit its current content
     *
     */
    public void resize()
    {
        Dimension d = getPreferredSize();
        int x = getX();
        int y = getY();
        int w = d.width;
        int h = d.height;

        AbstractDiagramPane anchor = host.getContext().getDiagramPane();
        // get anchor bounds relative to the viewport size
        Rectangle anchorBounds0 = new Rectangle(0, 0, anchor.getWidth(), 0);
        // convert from container bounds into viewport coordinates
        Rectangle anchorBounds1 = SwingUtilities.convertRectangle(anchor, anchorBounds0, getParent());
        // fetch canvas clipping bounds
        int boundsWidth = anchorBounds1.x + anchorBounds1.width;
        // apply bounds tracking using current dimension & anchor limit
        placeAt(x, y, w, h, boundsWidth);
    }

    /** Places the field at x, y in its size, cut at the right where it would pass boundsWidth. */
    private void placeAt(int x, int y, int w, int h, int boundsWidth)
    {
        setBounds(x, y, Math.max(0, Math.min(w, boundsWidth - x)), h);
    }

    // properties of the editor

    /**
     * Get the object being edited
     *
     * @return EditorNode currently bound to this editor
     */
    public EditorNode getValue()
    {
        return getCell();
    }

    public JLayeredPane getPane()
    {
        return getLayer();
    }

    public AutoCompletePopup getCompletionPopup()
    {
        // completion does not apply with this editor type
        return null;
    }

    /**
     * Always reports true for this editor type.
     */
    public boolean isPopupVisible()
    {
        return true;
    }

    public JComponent getOwnerComponent()
    {
        return this;
    }
}
