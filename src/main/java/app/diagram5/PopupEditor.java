/*
 * Rich-text editor panel that floats in a layered pane, with a formatting toolbar placed just
 * above it. showEditor loads the node's text into a lazily built BasePanel, hooks a document
 * listener that resizes the panel, attaches an overlay built from the node's documentation, then
 * sizes and focuses the panel. commit writes the plain and HTML text back to the node inside one
 * compound edit and closes the diagram editor, while cancel only closes it; both remove the
 * toolbar and dispose the overlay. Popup flags set through the property listener stop focus loss
 * from committing while a toolbar list is open.
 */
package app.diagram5;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.border.Border;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import app.project.Project2;
import app.editor.ui.ToolBarFeatures;
import app.editor.ui.ModelBinding;
import app.editor.ui.ContextBinding;
import app.editor.ui.ChangeBinding;
import app.editor.ui.ProjectContext;
import app.editor.ui.ConflictHandler;
import app.editor.ui.RichTextToolBar;
import app.text.BasePanel;
import app.config2.AppConfig;
import app.undo.CompoundEdit;
import app.overlay.EditorOverlay;

/**
 * This class provides a rich textfield.
 */
public class PopupEditor extends ResizablePanel implements
    Editor
{
  /**
   * Creates a new PopupEditor.
   */
  public PopupEditor(CellEditorHost context, Project2 model)
  {
    super(context, null);
    this.context = context;
    Container container = new Container();
    initWith(container, model);
  }

  final CellEditorHost context;

  /*
   * (non-Javadoc)
   * 
   * @see app.diagram5.ResizablePanel#initialize(java.awt.Component)
   */
  @Override
  protected void initialize(Component content)
  {
    // must not call this method here
  }

  /**
   * Stores the project before running the superclass initialization, because the lazily built text
   * field and toolbar read it.
   */
  protected void initWith(Component content, Project2 model)
  {
    setModel(model);
    super.initialize(content);
  }

  /*
   * (non-Javadoc)
   * 
   * @see app.diagram5.ResizablePanel#buildLayout()
   */
  @Override
  protected void buildLayout()
  {
    super.buildLayout();
    // The text field and the toolbar share one property listener, whose events set or clear the
    // popup-shown flag.
    BasePanel textField = getTextField();
    textField
        .addPropertyChangeListener(getPropertyListener());
    // Passing null removes the border from the text field and from every component nested inside
    // it.
    applyBorder(textField, null);
    // The panel takes the text component's background, so panel and field show one color.
    setBackground(getEditorComponent().getBackground());
    RichTextToolBar toolbar = getPopup();
    toolbar
        .addPropertyChangeListener(getPropertyListener());
    toolbar.setOpaque(true);
    // The content is the Container created in the constructor, which makes this cast hold.
    Container container = (Container) getContent();
    container.setLayout(new BorderLayout());
    container.add(textField, BorderLayout.CENTER);
    // Called for their side effect: the first call builds each listener, and each listener
    // registers itself on the text component.
    getFocusListener();
    getKeyListener();
  }

  protected void setModel(Project2 model)
  {
    this.model = model;
  }

  public Project2 getModel()
  {
    return model;
  }

  /**
   * Package-private so that EditorContext can read the project's repository directly.
   */
  Project2 model;

  protected void setValue(EditorNode prototype)
  {
    this.value = prototype;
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

  protected void setPopup(RichTextToolBar popup)
  {
    this.popup = popup;
  }

  /**
   * Returns the popup.
   * 
   * @return the popup.
   */
  protected RichTextToolBar getPopup()
  {
    // The toolbar is bound to the text field and the project on first use, so the project must
    // already be set.
    if (popup == null)
    {
      setPopup(new RichTextToolBar(getTextField(),
          getModel(), new ConflictHandler(getModel()),
          0, false, new ToolBarFeatures(
              true, true, false)));
    }
    return popup;
  }

  private RichTextToolBar popup;

  protected void setTextField(BasePanel textField)
  {
    this.textField = textField;
  }

  /**
   * Returns the textField.
   * 
   * @return the textField.
   */
  protected BasePanel getTextField()
  {
    // Built once. The change binding gets an EditorContext over this editor, so change handling
    // sees whichever node is being edited at that moment, and the model binding uses the project's
    // repository.
    if (textField == null)
    {
      BasePanel textField = new BasePanel(
          new ConflictHandler(getModel()),
          new ProjectContext());
      textField.setContextBinding(new ContextBinding(
          model));
      textField.setChangeBinding(new ChangeBinding(
          new EditorContext(this)));
      textField.setModelBinding(new ModelBinding(
          getModel().getRepository()));
      setTextField(textField);
    }
    return textField;
  }

  /**
   * Returns the editor text component.
   * 
   * @return the editor text component.
   */
  protected JTextComponent getEditorComponent()
  {
    return getTextField().getTextComponent();
  }

  private BasePanel textField;

  protected void setPropertyListener(
      PropertyChangeListener propertyListener)
  {
    this.propertyListener = propertyListener;
  }

  protected PropertyChangeListener getPropertyListener()
  {
    if (propertyListener == null)
    {
      setPropertyListener(new PropertyUpdateListener(this));
    }
    return propertyListener;
  }

  private PropertyChangeListener propertyListener;

  protected void setDocumentListener(
      DocumentListener documentListener)
  {
    this.documentListener = documentListener;
  }

  protected DocumentListener getDocumentListener()
  {
    if (documentListener == null)
    {
      // Created once, so that showEditor can remove and re-add the same instance.
      setDocumentListener(new DocumentUpdateListener(
          this));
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

  protected void setPopupShown(boolean showPopup)
  {
    popupShown = showPopup;
  }

  /**
   * Returns a boolean value indicating if the popup shall
   * be shown.
   * 
   * @return a boolean value indicating if the popup shall
   *         be shown.
   */
  protected boolean isPopupShown()
  {
    // True while a toolbar list has set the flag or the text field reports its own popup; focus
    // loss is ignored during that time.
    return popupShown || getTextField().isPopupShowing();
  }

  private boolean popupShown;

  protected void setActive(boolean active)
  {
    this.active = active;
  }

  protected boolean isActive()
  {
    return active;
  }

  /**
   * Set at the end of showEditor and cleared first in commit and cancel.
   */
  private boolean active;

  /**
   * Applies the border recursively.
   * 
   * @param component
   *          the current component.
   * @param border
   *          the border to apply.
   */
  protected void applyBorder(Component component,
      Border border)
  {
    // A JComponent that is also a Container gets the border and then passes it on to its children,
    // so the whole subtree carries the same border.
    if (component instanceof JComponent)
    {
      ((JComponent) component).setBorder(border);
    }
    if (component instanceof Container)
    {
      Component[] components = ((Container) component)
          .getComponents();
      for (int i = 0; i < components.length; ++i)
      {
        applyBorder(components[i], border);
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see app.diagram5.Editor#resize()
   */
  public void resize()
  {
    Dimension size = getTextField().getPreferredSize();
    // adjust width
    AbstractDiagramPane diagram = context.getContext()
        .getDiagram();
    // The width stretches to the diagram's right edge: for parent x 0, diagram width 800 and panel
    // x 150 it is 650. The height is max(20, preferred height) plus 20, so a preferred height of
    // 15 gives 40 and one of 60 gives 80.
    int x = diagram.getParent().getX() + diagram.getWidth()
        - getX();
    // and height
    int y = Math.max(20, size.height) + 20;
    // never shrink below the current size
    setSize(Math.max(x, getWidth()), Math.max(y,
        getHeight()));
    // validate parent
    Container parent = getParent();
    if (parent != null)
    {
      // Validating the parent lets it lay out the panel at its new size.
      parent.validate();
    }
    // update the attached overlay, if we have one
    if (session != null)
    {
      // The overlay follows the new bounds of the panel.
      session.update();
    }
  }

  public void showEditor(EditorNode prototype, int x, int y,
      JLayeredPane pane)
  {
    setValue(prototype);
    setPane(pane);
    // first add toolbar
    pane.add(getPopup(), new Integer(500));
    // The toolbar is already in the pane when placePopup runs, even if placePopup leaves it
    // unplaced because the toolbar option is off.
    placePopup(x, y);
    BasePanel textPanel = getTextField();
    AbstractElementList handler = context.getContext();
    // The text loaded is the node's value text, formatted with the host list's format.
    textPanel.loadText(TextUtil.getValueText(prototype,
        false, handler.getFormat()));
    JTextComponent textField = getEditorComponent();
    Document doc = textField.getDocument();
    // Removing before adding keeps exactly one registration of the shared listener when the editor
    // is shown again; PropertyUpdateListener removes it on endResize.
    doc.removeDocumentListener(getDocumentListener());
    doc.addDocumentListener(getDocumentListener());
    textField.selectAll();
    // A zero size lets resize compute the size from scratch, since resize never shrinks below the
    // current size.
    setSize(0, 0);
    // add the overlay last, after the text has been
    // set
    session = new ValueTextProvider(context,
        TextUtil.buildDocumentation(prototype,
            true, handler.getFormat(), true),
            TextUtil.buildDocumentation(prototype,
                true, handler.getFormat(), false),
                null, this, textField);
    // The overlay is attached to the same pane as the toolbar, together with the node's type info.
    session.attach(pane, prototype.getTypeInfo());
    resize();
    textField.requestFocus();
    setActive(true);
  }

  /**
   * Places the popup.
   */
  private void placePopup(int x, int y)
  {
    if (AppConfig.getInstance().getEditorOptions()
        .isToolBarEnabled())
    {
      RichTextToolBar popup = getPopup();
      Dimension popupSize = popup.getPreferredSize();
      // The toolbar sits directly above (x, y) with its top clamped at 0: with y 10 and a toolbar
      // height of 30 it lands at 0 and overlaps the editor.
      popup.setLocation(x, Math.max(0, y
          - popupSize.height));
      popup.setSize(popupSize);
    }
    // The editor is placed at (x, y) whether or not the toolbar is enabled, with y also clamped at
    // 0.
    setLocation(x, Math.max(0, y));
  }

  public void relocate(int x, int y)
  {
    placePopup(x, y);
    // reset the size before resizing
    setSize(0, 0);
    resize();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * app.diagram5.ResizablePanel#resizeTo(java.awt.event
   * .MouseEvent)
   */
  @Override
  protected void resizeTo(MouseEvent e)
  {
    super.resizeTo(e);
    // Dragging the resize handle moves the overlay along with the panel.
    session.update();
  }

  public void commit()
  {
    setActive(false);
    // first remove the toolbar
    RichTextToolBar toolBar = getPopup();
    // The toolbar is removed only if it is on screen, and its old bounds are repainted so no image
    // of it remains.
    if (toolBar.isShowing())
    {
      JLayeredPane pane = getPane();
      Rectangle bounds = toolBar.getBounds();
      pane.remove(toolBar);
      pane.repaint(bounds);
    }
    // Nothing is written when the panel is not showing, but the session is still ended below.
    if (isShowing())
    {
      // first generate edit
      BasePanel textPanel = getTextField();
      CompoundEdit cEdit = new CompoundEdit();
      // Both node writes below fall between begin and end, so they are recorded in one compound
      // edit.
      cEdit.begin(0);
      EditorNode node = getCurrentValue();
      String plainText = textPanel.getPlainText();
      String htmlText = textPanel.getHtmlText(true);
      // check for empty text to remove text
      if (htmlText != null && htmlText.length() == 0)
      {
        // Empty HTML clears both values and is validated with a null text; a null HTML text goes
        // to the else branch instead.
        if (context.validateEdit(this, node,
            (String) null))
        {
          TextUtil.setNodeValue(node, null, true);
          TextUtil.setHtmlValue(node, null);
        }
      }
      else
      {
        // Both the plain and the HTML text must pass validation before either one is written.
        if (context.validateEdit(this, node,
            plainText)
            && context
            .validateEdit(this, node, htmlText))
        {
          TextUtil.setNodeValue(node, plainText, true);
          TextUtil.setHtmlValue(node, htmlText);
        }
      }
      cEdit.end();
      // The diagram editor is closed after validation whether or not the node was written.
      context.getContext().getDiagram()
          .closeEditor(true);
    }
    // Runs on every path, so the overlay is disposed even when nothing was written.
    endSession();
  }

  private void endSession()
  {
    // deregister the attached session
    if (session != null)
    {
      session.dispose();
      // Clearing the reference makes a repeated endSession do nothing.
      session = null;
    }
  }

  public void cancel()
  {
    setActive(false);
    RichTextToolBar toolBar = getPopup();
    if (toolBar.isShowing())
    {
      JLayeredPane pane = getPane();
      Rectangle bounds = toolBar.getBounds();
      pane.remove(toolBar);
      pane.repaint(bounds);
    }
    // The node is left unchanged; the diagram's cancelEdit closes the editor.
    context.getContext().getDiagram().cancelEdit();
    endSession();
  }

  /*
   * (non-Javadoc)
   * 
   * @see app.diagram5.Editor#getValue()
   */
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
    // The owner component is the inner text component, so the focus and key listeners attach to it
    // and not to the panel.
    return getEditorComponent();
  }

  /*
   * (non-Javadoc)
   * 
   * @see app.diagram5.Editor#isPopupVisible()
   */
  public boolean isPopupVisible()
  {
    // this editor has no popup
    return false;
  }

  public AutoCompletePopup getCompletionPopup()
  {
    // Without a completion popup the key listener skips every popup branch, so Escape always
    // cancels this editor.
    return null;
  }

  /**
   * Overlay created in each showEditor and disposed in commit or cancel; it is null while no edit
   * is running.
   */
  private EditorOverlay session;
}
