package app.diagram5;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.event.DocumentListener;

import app.spellcheck.SpellCheckHighlighter;
import app.spellcheck.SpellChecker;
import app.split.FractionalLabel;

/**
 * A plain single-line editor placed on the layered pane of the diagram context, which commits on
 * Enter or focus loss through its listeners.
 */
public class TextEditor extends FractionalLabel implements Editor
{
  /**
   * Creates a new TextEditor.
   */
  public TextEditor(CellEditorHost context)
  {
    super();
    this.context = context;
    setup();
  }

  final CellEditorHost context;

  protected void setup()
  {
    // Called from the constructor, so fields of a subclass are not yet assigned when configure
    // runs.
    configure();
  }

  /**
   * Configures the editor and attaches the document,
   * mouse, focus and key listeners.
   */
  protected void configure()
  {
    setOpaque(true);
    // listen to document events
    getDocument().addDocumentListener(getDocumentListener());
    // add a mouse listener to this component
    SpellCheckHighlighter popupProvider = SpellChecker
        .getInstance().createHighlighter(this);
    addMouseListener(new EditorMouseListener(this,
        popupProvider));
    // The getters create and attach the focus and key listeners as a side effect.
    getFocusListener();
    getKeyListener();
  }

  protected void setValue(EditorNode value)
  {
    this.value = value;
  }

  protected EditorNode getCurrentValue()
  {
    return value;
  }

  private EditorNode value;

  protected void setPane(JLayeredPane pane)
  {
    this.pane = pane;
  }

  protected JLayeredPane getCurrentPane()
  {
    return pane;
  }

  private JLayeredPane pane;

  protected void setDocumentListener(
      DocumentListener documentListener)
  {
    this.documentListener = documentListener;
  }

  protected DocumentListener getDocumentListener()
  {
    if (documentListener == null)
    {
      setDocumentListener(new SizeUpdateListener(this));
    }
    return documentListener;
  }

  private DocumentListener documentListener;

  protected void setFocusListener(
      EditorFocusListener editorFocusListener)
  {
    this.focusListener = editorFocusListener;
  }

  protected EditorFocusListener getFocusListener()
  {
    if (focusListener == null)
    {
      setFocusListener(new EditorFocusListener(
          context, this));
    }
    return focusListener;
  }

  private EditorFocusListener focusListener;

  protected void setKeyListener(
      EditorKeyListener editorKeyListener)
  {
    this.keyListener = editorKeyListener;
  }

  protected EditorKeyListener getKeyListener()
  {
    if (keyListener == null)
    {
      setKeyListener(new EditorKeyListener(context,
          this));
    }
    return keyListener;
  }

  private EditorKeyListener keyListener;

  /**
   * This method ensures that the field has an assigned
   * height. The height will be equal to the font
   * height.
   * 
   * @see javax.swing.JComponent#getPreferredSize()
   */
  @Override
  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    // test height
    if (size.height == 0)
    {
      // An empty field reports a height of 0. Setting the font height first gives it a nonzero
      // height to report.
      setSize(getWidth(), getFont().getSize());
      size = super.getPreferredSize();
    }
    // 10 pixels of extra width keep the caret visible. For example, a text 80 pixels wide is sized
    // to 90.
    size.setSize(size.width + 10, size.height);
    return size;
  }

  public void showEditor(EditorNode prototype, int x, int y,
      JLayeredPane pane)
  {
    setValue(prototype);
    setPane(pane);
    placeAt(x, y);
    // set text
    setText(TextUtil.getDocumentation(prototype, false,
        context.getContext().getFormat()));
    // select all contents
    selectAll();
    requestFocus();
    resize();
  }

  /**
   * Places the editor and adjusts the pane. Bounds are
   * not verified, so the editor may be located in
   * invisible regions.
   */
  private void placeAt(int x, int y)
  {
    // The pane passed to showEditor is replaced by the layered pane of the context.
    setPane(context.getContext().getLayeredPane());
    setLocation(x, y);
  }

  public void relocate(int x, int y)
  {
    placeAt(x, y);
    resize();
  }

  /**
   * Commits the editor value.
   */
  public void commit()
  {
    if (isShowing())
    {
      String text = getText();
      // Empty text is stored as null, so the node's value is cleared.
      if (text != null && text.length() == 0)
      {
        text = null;
      }
      EditorNode node = getCurrentValue();
      if (context.validateEdit(this, node, text))
      {
        TextUtil.setNodeValue(node, text, true);
      }
      // The editor is closed whether or not validation accepted the text.
      context.getContext().getDiagram()
          .closeEditor(true);
    }
  }

  public void cancel()
  {
    context.getContext().getDiagram().cancelEdit();
  }

  public void resize()
  {
    setSize(getPreferredSize());
  }

  public EditorNode getValue()
  {
    return getCurrentValue();
  }

  public JLayeredPane getPane()
  {
    return getCurrentPane();
  }

  public JComponent getOwnerComponent()
  {
    return this;
  }

  /*
   * (non-Javadoc)
   * 
   * @see app.diagram5.Editor#isPopupVisible()
   */
  public boolean isPopupVisible()
  {
    return false;
  }

  public AutoCompletePopup getCompletionPopup()
  {
    // this editor does not make use of an auto completion popup
    return null;
  }
}
