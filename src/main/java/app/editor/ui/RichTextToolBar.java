/*
 * Builds the formatting toolbar of a rich text editor host: a button bar for text style,
 * alignment, lists, font name, size and colour, tables, highlight, inserting, templates and
 * printing, with an optional find bar below it. initialize picks the containers by display mode,
 * turns the editing actions into plain or grouped menu buttons, and registers the toolbar as the
 * host's peer parent. Buttons made by createActionButton wrap their action in a GuardedActionItem
 * with the shared ActionCondition and start in the PlatformFlags.toolbarEnabled state. Font, size
 * and colour choices go through a dialog or, in restricted mode, through popups that showPopupMenu
 * places and prepareMenu prepares. The find bar shares lastSearchFound and findStatusLabel with
 * FindListener and the find next and previous steps.
 */
package app.editor.ui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.icons.IconButton;
import app.classifier.ui.ToolbarMenuBase;
import app.colors.UnineditableColorChooser;
import app.config.AppSettings;
import app.config.ModeUtil;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.icons.IconWrapper;
import app.actions2.ActionMenuButton;
import app.actions2.ActionSet;
import app.keys.KeyStrokeFormatter;
import app.layout.ConstraintBuilder;
import app.config2.PlatformFlags;
import app.popup.ScrollPopup;
import app.project.Project2;
import app.altalix.IconLoader;
import app.richtext.AlignmentAction;
import app.richtext.ApplyFormatAction;
import app.text.BasePanel;
import app.richtext.BoldAction;
import app.richtext.FontColorAction;
import app.richtext.FontSizeAction;
import app.richtext.HighlightColorAction;
import app.richtext.InsertAction;
import app.richtext.ItalicAction;
import app.richtext.ListAction;
import app.richtext.RemoveTableAction;
import app.richtext.RemoveTableColumnAction;
import app.richtext.RemoveTableRowAction;
import app.richtext.TableColumnAction;
import app.richtext.TableRowAction;
import app.richtext.UnderlineAction;
import app.search.FilterTextField;
import app.templates.TemplateActions;
import app.templates.TemplateButton;
import app.colors.ColorDefaults;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.util.Logger;
import app.util.PlatformInfo;
import app.util.UiScale;

/** Toolbar panel for the rich text editor with buttons for text style, alignment, lists, fonts,
 * tables, inserting and templates, plus an optional find bar.
 *
 */

public class RichTextToolBar extends JPanel implements app.richtext.PeerParent
   {
   /**
    * Property change names fired on this panel around the colour, font and font size popups, for
    * example by FontPopupListener.
    */
   public static final String SHOW_COLOR_LIST = "showColorList";
   public static final String DISPOSE_COLOR_LIST = "disposeColorList";
   public static final String SHOW_FONT_LIST = "showFontList";
   public static final String DISPOSE_FONT_LIST = "disposeFontList";
   public static final String DISPOSE_FONT_SIZE_LIST = "disposeFontSizeList";
   public static final String SHOW_FONT_SIZE_LIST = "showFontSizeList";
   /**
    * Size given by createIcon to each toolbar icon: 18 by 18 pixels passed through UiScale.
    */
   private static final Dimension DEFAULT_ICON_SIZE = UiScale.getInstance().scale(new Dimension(18,18));

   /**
    * Built once when the class loads; static fields initialise in textual order, so
    * DEFAULT_ICON_SIZE must stay declared above these icons that createIcon sizes with it.
    */
   public static final Icon PRINT_ICON = createIcon(new app.commonicons.PrintIcon());
   public static final Icon CUT_ICON = createIcon(new app.toolbaricons.CutIcon());
   public static final Icon COPY_ICON = createIcon(new app.toolbaricons.CopyIcon());
   public static final Icon PASTE_ICON = createIcon(new app.toolbaricons.PasteIcon());
   private static final Icon CENTER_ALIGN_ICON = createIcon(new app.toolbaricons.CenterAlignIcon());
   private static final Icon LEFT_ALIGN_ICON = createIcon(new app.toolbaricons.LeftAlignIcon());
   private static final Icon UNDO_ICON = createIcon(new app.toolbaricons.UndoIcon());
   private static final Icon RIGHT_ALIGN_ICON = createIcon(new app.toolbaricons.RightAlignIcon());
   static final Icon REDO_ICON = createIcon(new app.toolbaricons.RedoIcon());
   private static final Icon BOLD_ICON = createIcon(new app.toolbaricons.BoldIcon());
   private static final Icon INSERT_ICON = createIcon(new app.toolbaricons.InsertIcon());
   private static final Icon FIND_ICON = createIcon(new app.toolbaricons.FindIcon());
   static final Icon INDENT_ICON = createIcon(new app.toolbaricons.IndentIcon());
   static final Icon OUTDENT_ICON = createIcon(new app.toolbaricons.OutdentIcon());
   static final Icon IMAGE_ICON = createIcon(new app.toolbaricons.InsertImageIcon());
   private static final Icon ITALIC_ICON = createIcon(new app.toolbaricons.ItalicIcon());
   public static final Icon STRIKE_ICON = createIcon(new app.toolbaricons.StrikeIcon());
   public static final Icon SUBSCRIPT_ICON = createIcon(new app.toolbaricons.SubscriptIcon());
   public static final Icon SUPERSCRIPT_ICON = createIcon(new app.toolbaricons.SuperscriptIcon());
   public static final Icon CLEAR_FORMAT_ICON = createIcon(new app.toolbaricons.ClearFormatIcon());
   public static final Icon LINK_ICON = createIcon(new app.toolbaricons.LinkIcon());
   public static final Icon ZOOM_ICON = createIcon(new app.commonicons.ZoomIcon());
   private static final Icon BULLET_LIST_ICON = createIcon(new app.toolbaricons.BulletListIcon());
   public static final Icon HIGHLIGHT_ICON = createIcon(new app.toolbaricons.HighlightIcon());
   public static final Icon FONT_COLOR_ICON = createIcon(new app.toolbaricons.FontColorIcon());
   private static final Icon TABLE_ICON = createIcon(new app.tableicons.TableIcon());
   static final Icon HORIZONTAL_RULE_ICON = createIcon(new app.toolbaricons.HorizontalRuleIcon());
   private static final Icon PAGE_ICON = createIcon(new app.toolbaricons.PageIcon());
   private static final Icon UNDERLINE_ICON = createIcon(new app.toolbaricons.UnderlineIcon());
   private static final Icon NUMBERED_LIST_ICON = createIcon(new app.toolbaricons.NumberedListIcon());

   /**
    * Rounded light grey border that configurePopup gives to table size popups.
    */
   public static final Border BORDER_DEFAULT = new app.borders.RoundedBorder(Color.LIGHT_GRAY, 4, 0.25f, 12, true, true, true, true);

   private boolean enabled = true;
   /**
    * Editor host the toolbar drives; set in initialize and used by the actions, the find steps and
    * the key bindings.
    */
   BasePanel editorHost;
   /**
    * Container that receives the buttons; in command bar mode it is the same object as
    * outerContainer, otherwise a ButtonBar inside a ToolBarPanel.
    */
   private Container toolBarContainer;

   /** this may be a CommandBar or ToolBarPanel.
    *
    */

   private Container outerContainer;
   /**
    * Anchor for the font family popup; in grouped mode it is the same group button as
    * fontSizeButton and fontColorButton, so all three popups open below it.
    */
   JComponent fontNameButton;

   /**
    * Group button holding the table insert, row, column and removal actions.
    */
   JComponent tableButton;
   private JComponent fontSizeButton;
   private JComponent fontColorButton;
   private JComponent highlightColorButton;
              /** display mode of the host; mode 1 uses the command bar layout */
   private int displayMode;
   /**
    * Condition handed to each GuardedActionItem and to the ActionSet built here.
    */
   ActionCondition actionFactory;

   /**
    * Find bar placed at BorderLayout.SOUTH; it stays null when the features leave finding out, so
    * setFindBarVisible may only run once it is built.
    */
   private Component findPanel;
   FilterTextField searchField;
   AbstractButton findButton;
   JLabel findStatusLabel;
   /**
    * Whether the last find-first search matched; FindListener writes it and the next and previous
    * steps read it. Starting true means a step before any typing still searches.
    */
   boolean lastSearchFound = true;

   /** this is the same as the other constructor but it uses the default toolbar features */

   public RichTextToolBar(BasePanel lHost, Project2 project, int displayMode,
                          boolean createPrintButton)
      {
      // Default features and a TrueCondition, through the constructor that chooses the sanitizer
      // from the project.
      this(lHost, project, displayMode, createPrintButton, new ToolBarFeatures());
      }

  public RichTextToolBar(BasePanel lHost, Project2 project, int displayMode,
                         boolean createPrintButton, ToolBarFeatures rtb)
     {
     this(lHost, project, displayMode, createPrintButton, rtb, new TrueCondition());
     }

/** Creates a toolbar for the text editing panel
 *
 * @param lHost  the host of this toolbar
 * @param  project the project; if project is null a plain HTML handler is used and the
 * template button is skipped.
 * @param displayMode the display mode of the host
 * @param createPrintButton passed on to the host
 *
 * @param rtb  selects the template and find parts of the toolbar. This allows you
 * to customize the toolbar.
 * @param actionFactory condition passed to the wrapped actions of the toolbar buttons/menu items.
 */

   public RichTextToolBar(BasePanel lHost, Project2 project, int displayMode,
                          boolean createPrintButton, ToolBarFeatures rtb, ActionCondition actionFactory)
      {
      app.html.HtmlSanitizer handler;
      // With no project a plain HtmlParserCallback sanitizer is used; otherwise a ConflictHandler
      // for that project.
      if (project == null)
         {
         handler = new app.htmlfilter.HtmlParserCallback();
         }
      else
         {
         handler = new ConflictHandler(project);
         }

      // findable is passed as true, so the host is marked findable even when rtb leaves the find
      // bar out.
      initialize(lHost, project, handler, displayMode, createPrintButton, true, rtb, actionFactory);
      }

  /**
   * The sanitizer comes from the caller; the project is then only used by the add and template
   * buttons.
   */
  public RichTextToolBar(BasePanel lHost, Project2 project, app.html.HtmlSanitizer handler, int displayMode)
     {
     initialize(lHost, project, handler, displayMode, true, true, new ToolBarFeatures(), new TrueCondition());
     }

  public RichTextToolBar(BasePanel lHost, Project2 project, app.html.HtmlSanitizer handler,
                         int displayMode, boolean createPrintButton)
     {
     initialize(lHost, project, handler, displayMode, createPrintButton, true, new ToolBarFeatures(),
                new TrueCondition());
     }

  public RichTextToolBar(BasePanel lHost, Project2 project, app.html.HtmlSanitizer handler,
                         int displayMode, boolean createPrintButton, ToolBarFeatures rtb)
     {
     initialize(lHost, project, handler, displayMode, createPrintButton, true, rtb,
                new TrueCondition());
     }

  /**
   * The only overload that sets the host's findable flag from the caller; the find bar itself
   * still follows the default features.
   */
  public RichTextToolBar(BasePanel lHost, Project2 project, app.html.HtmlSanitizer handler,
                         int displayMode, boolean createPrintButton, boolean findable)
     {
     initialize(lHost, project, handler, displayMode, createPrintButton, findable, new ToolBarFeatures(),
                new TrueCondition());
     }

   public Container getToolBarContainer()
      {
      return toolBarContainer;
      }

   /** Takes every button and spacer off the bar, so that a caller can put its own on it. */
   public void clear()
      {
      toolBarContainer.removeAll();
      // Revalidates so the layout drops the removed buttons at once.
      toolBarContainer.validate();
      }

   public void clearItems()
      {
      clear();
      }
/**
 *
 * @param lHost BasePanel
 * @param project Project2
 * @param handler HtmlSanitizer
 * @param displayMode int
 * @param createPrintButton boolean
 * @param findable boolean
 * @param rtb contains templatability and findability
 * @param actionFactory ActionCondition
 */

   private void initialize(BasePanel lHost, Project2 project, app.html.HtmlSanitizer handler,
                           int displayMode, boolean createPrintButton, boolean findable,
                           ToolBarFeatures rtb, ActionCondition actionFactory)
      {
      // Host flags are set and this toolbar is registered as peer parent before any button is
      // built.
      lHost.setFindable(findable);
      lHost.setPrintable(createPrintButton);
      this.displayMode = displayMode;
      this.actionFactory = actionFactory;
      lHost.setPeerParent(this);

      // Mode 1 uses a single CommandBar as both containers unless isVpActive is true; every other
      // case nests a ButtonBar in a ToolBarPanel and makes the panels non-opaque.
      if (AppSettings.getInstance().isVpActive() || displayMode != 1)
         {
         outerContainer = new ToolBarPanel();
         toolBarContainer = new ButtonBar( (ToolBarPanel)outerContainer);

         outerContainer.add(toolBarContainer);
         setOpaque(false);
         ( (ButtonBar) toolBarContainer).setOpaque(false);
         ( (ToolBarPanel) outerContainer).setOpaque(false);
         }
      else
         {
         toolBarContainer = outerContainer = new CommandBar();
         }

      editorHost = lHost;
      LanguageManager flm = LanguageManager.getInstance();
      BoldAction boldAction;
      ItalicAction italicAction;
      UnderlineAction underlineAction;

         // Each style action carries its icon as SMALL_ICON, which createGroupButton and the
         // one-argument addActionButton read.
         boldAction = new BoldAction(editorHost);
         boldAction.putValue(Action.SMALL_ICON, BOLD_ICON);
         italicAction = new ItalicAction(editorHost);
         italicAction.putValue(Action.SMALL_ICON, ITALIC_ICON);
         underlineAction = new UnderlineAction(editorHost);
         underlineAction.putValue(Action.SMALL_ICON, UNDERLINE_ICON);

         // useGroupedButtons returns true for every mode, so the three style actions become one
         // group button whose first entry, bold, runs on a plain click.
         if (useGroupedButtons(displayMode))
            {
            JComponent  rt = createGroupButton(new Object[]
                               {boldAction, italicAction, underlineAction});
            rt.setToolTipText(flm.translate("Bold"));
            toolBarContainer.add(rt);
            }
         else
            {
            addActionButton(boldAction);
            addActionButton(italicAction);
            addActionButton(underlineAction);
            }
         // Left uses alignment 0, the value of StyleConstants.ALIGN_LEFT; the NAME given here is
         // also the tooltip when buttons are not grouped.
         AlignmentAction leftAction = new AlignmentAction("left-justify", 0, editorHost);
         leftAction.putValue(Action.NAME, flm.translate("Left Justify"));
         leftAction.putValue(Action.SMALL_ICON, LEFT_ALIGN_ICON);
         AlignmentAction centerAction = new AlignmentAction("center-justify", StyleConstants.ALIGN_CENTER, editorHost);
         centerAction.putValue(Action.NAME, flm.translate("Center Justify"));
         centerAction.putValue(Action.SMALL_ICON, CENTER_ALIGN_ICON);
         AlignmentAction rightAction = new AlignmentAction("right-justify", StyleConstants.ALIGN_RIGHT, editorHost);
         rightAction.putValue(Action.NAME, flm.translate("Right Justify"));
         rightAction.putValue(Action.SMALL_ICON, RIGHT_ALIGN_ICON);
         if (useGroupedButtons(displayMode))
            {
            JComponent rt = createGroupButton(new Object[]
                                       { leftAction, centerAction, rightAction});
            rt.setToolTipText(flm.translate("Alignments"));
            toolBarContainer.add(rt);
            }
         else
            {
            addActionButton(leftAction);
            addActionButton(centerAction);
            addActionButton(rightAction);
            }

         ListAction bulletListAction = new ListAction(editorHost, true);
         bulletListAction.putValue(Action.SMALL_ICON, BULLET_LIST_ICON);
         ListAction orderedListAction = new ListAction(editorHost, false);
         orderedListAction.putValue(Action.SMALL_ICON, NUMBERED_LIST_ICON);
         if (useGroupedButtons(displayMode))
            {
            JComponent rt;
               // The bullet list action comes first in the array, so it is what a plain click on
               // this group runs.
               rt = createGroupButton(new Object[]{bulletListAction, orderedListAction});
            rt.setToolTipText(flm.translate("Ordered List"));
            toolBarContainer.add(rt);
            }
         else
            {
            addActionButton(bulletListAction);
            addActionButton(orderedListAction);
            }
      // Grouped mode stores the one group button in all three anchor fields, so the font name,
      // size and colour popups all open under it.
      if (useGroupedButtons(displayMode))
         {
         JComponent rt = createGroupButton(new Object[]{new ChooseFontAction(this), new ChooseFontSizeAction(this), new ChooseFontColorAction( this)});
         rt.setToolTipText(flm.translate("Font"));
         toolBarContainer.add(rt);
         fontSizeButton = rt;
         fontColorButton = rt;
         fontNameButton = rt;
         }
      else
         {
         // Ungrouped, each chooser has its own button, so each popup opens under the button that
         // started it.
         fontNameButton = addActionButton(new ChooseFontAction(this));
         fontSizeButton = addActionButton(new ChooseFontSizeAction(this));
         fontColorButton = addActionButton(new ChooseFontColorAction(this));
         }
      if (!AppSettings.getInstance().isVpActive())
         {
         }

           // Only InsertTableAction takes the toolbar; the row, column and removal actions act on
           // the host directly. As the first entry it runs on a plain click.
           tableButton = createGroupButton( new Object[]
                                   {new InsertTableAction( this),
                                          new TableRowAction( editorHost, true),
                                          new TableRowAction( editorHost, false),
                                          new TableColumnAction( editorHost, true),
                                          new TableColumnAction( editorHost, false),
                                          new RemoveTableRowAction( editorHost),
                                          new RemoveTableColumnAction(editorHost),
                                          new RemoveTableAction(editorHost)
                                          });
           tableButton.setToolTipText(flm.translate("Table"));
           toolBarContainer.add(tableButton);

       // The returned button is kept as the anchor for the highlight colour popup.
       highlightColorButton = addActionButton(new BackgroundColorAction( this), HIGHLIGHT_ICON);
       // 4 pixel struts separate the highlight, insert and add groups.
       addSpacer();

       addActionButton(new InsertAction(editorHost), INSERT_ICON);
       addSpacer();

       // The add button is built from the project and sanitizer and is added whether or not
       // project is null.
       toolBarContainer.add(createInsertButton(project, handler));
       // The template button needs both the feature flag and a project, since its actions are
       // created from the project.
       if (rtb.isTemplatable())
          {
          if (project != null)
             {
             toolBarContainer.add(createTemplateButton(project));
             }
          }
       if (createPrintButton)
          {
          addActionButton(new PrintAction(this), PRINT_ICON);
          }
       // The panel itself uses BorderLayout: the bar in the centre and, when present, the find bar
       // to the south.
       setLayout(new BorderLayout());
       add(outerContainer, BorderLayout.CENTER);
       // ToolBarPanel is laid out again once all buttons are in place and then set to auto wrap.
       if (outerContainer instanceof ToolBarPanel)
          {
          ( (ToolBarPanel) outerContainer).refreshLayout();
          ((ToolBarPanel)outerContainer).setAutoWrap(true);
          }
    // The find button and bar follow rtb.isFindable(), not the findable argument, which only sets
    // the host's flag.
    if (rtb.isFindable())
       {
       toolBarContainer.add(findButton = createFindButton());
       add(findPanel = buildFindBar(), BorderLayout.SOUTH);
       }
       // A zero minimum size lets the surrounding layout shrink the toolbar fully.
       setMinimumSize(new Dimension(0,0));
    }

 /**
  * Returns true for every display mode, so each grouped branch in initialize is taken.
  */
 boolean useGroupedButtons(int displayMode)
    {
    return true;
    }


public final void addSpacer()
   {
   toolBarContainer.add(Box.createHorizontalStrut(4));
   }

 public FilterTextField getSearchField()
   {
   return searchField;
   }

   /** builds the find panel */

   private Component buildFindBar()
     {
     JPanel fb = new JPanel();
     fb.setLayout(new GridBagLayout());
     // Grid layout: row one holds the stretching search field, then the previous and next buttons;
     // row two holds the status label across all three columns.
     ConstraintBuilder cb = ConstraintBuilder.create();
     // The status label exists before the search field and its FindListener, which hides it on
     // each search.
     findStatusLabel = new JLabel();
     findStatusLabel.setVisible(false);

     fb.add(searchField = new FilterTextField(
          new FindListener(this), LanguageManager.getInstance().translate("Find...")),
          cb.horizontal().weight(1.0).build());
     // Client property that look and feels supporting it, such as the Mac one, read to draw a
     // search-style field.
     searchField.putClientProperty("JTextField.variant", "search");
     // Escape, Enter and Shift+Enter are bound on the field itself, so they work while typing:
     // Escape runs HideToggleAction, Enter FindAction and Shift+Enter CommandAction.
     searchField.getActionMap().put("cancel-search",new HideToggleAction( this));
     searchField.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),"cancel-search");
     searchField.getActionMap().put("search-next", new FindAction(this));
     searchField.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "search-next");
     searchField.getActionMap().put("search-prev", new CommandAction( this));
     searchField.getInputMap().put(
          KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,ActionEvent.SHIFT_MASK),"search-prev");

     cb.nextColumn();
     // Built with createActionButton but placed in the find bar, not the button bar; the tooltip
     // text ends with the described key stroke, Shift+Enter here and Enter for the next button.
     JButton prev = createActionButton(new AltCommandAction(this),
                                   LanguageManager.getInstance().translate("Previous")
                                   + KeyStrokeFormatter.describe(KeyEvent.VK_ENTER,
                                          ActionEvent.SHIFT_MASK, false), 
                                          IconLoader.load("icons/toolbar/LeftSmall.png"));
     // Enabled here regardless of the PlatformFlags.toolbarEnabled state that createActionButton
     // set.
     prev.setEnabled(true);
     fb.add(prev, cb);

     cb.nextColumn();
     JButton next = createActionButton(new SecondCommandAction(
          this),LanguageManager.getInstance().translate("Next")
          + KeyStrokeFormatter.describeKey(KeyEvent.VK_ENTER,false), 
          IconLoader.load("icons/toolbar/RightSmall.png"));
     next.setEnabled(true);
     fb.add(next, cb);

     // Moves to the second grid row before the status label.
     cb.nextRow();

     fb.add(findStatusLabel,
          cb.horizontal().span(3).weight(1.0).build());

     // The bar starts hidden; setFindBarVisible shows it.
     fb.setVisible(false);
     return fb;
     }

 // This returns a toggle button that enables a hidden find bar on request.
 
      private AbstractButton createFindButton()
         {
         KeyStroke findKey;
         // Cmd+F on Mac, Ctrl+F elsewhere.
         if (PlatformInfo.isMac())
            {
            findKey = KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.META_MASK);
            }
         else
            {
            findKey = KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK);
            }
         // Bound in the editor, source and preview components so the shortcut works in whichever
         // view has focus.
         bindKey("search",findKey, new EnableToggleAction(this));
         AbstractButton rt;
         // Same mode test as createActionButton: command bar mode gets an OwnedToggleButton,
         // others an OwnedIconButton; setEditingEnabled skips both types, so find stays usable
         // while editing is off.
         if (!AppSettings.getInstance().isVpActive() && displayMode == 1)
            {
            OwnedToggleButton ft = new OwnedToggleButton(this);
            rt = ft;
            ft.setIcon(FIND_ICON);
            ft.setToolTipText(LanguageManager.getInstance().translate("Find"));
            // Non-focusable so that clicking it leaves focus in the editor.
            ft.setFocusable(false);
            ft.setOpaque(false);
            ft.setRequestFocusEnabled(false);
            ft.addActionListener(new ToggleButtonListener(this, ft));
            }
         else
            {
            OwnedIconButton ft = new OwnedIconButton(this, FIND_ICON);
            rt = ft;
            ft.setToolTipText(LanguageManager.getInstance().translate("Find"));
            ft.setRequestFocusEnabled(false);
            ft.setFocusable(false);
            ft.setOpaque(false);
            ft.addActionListener(new IconToggleListener(this, ft));
            }
         return rt;
         }

     private void bindKey(String actionName, KeyStroke stroke, AbstractAction action)
        {
        // Each component gets the action under the same name in its action map and the stroke in
        // its default, when-focused input map.
        editorHost.getEditorComponent().getActionMap().put(actionName,action);
        editorHost.getEditorComponent().getInputMap().put(stroke, actionName);
        editorHost.getSourceComponent().getActionMap().put(actionName,action);
        editorHost.getSourceComponent().getInputMap().put(stroke, actionName);
        editorHost.getPreviewComponent().getActionMap().put(actionName,action);
        editorHost.getPreviewComponent().getInputMap().put(stroke, actionName);
        }

  protected void setFindBarVisible(boolean visible)
     {
     // wasVisible lets a bar that is already open keep its status message, while a newly opened
     // one starts without it.
     boolean wasVisible = findPanel.isVisible();
     // Requires the find bar to exist; findPanel is null when the features left finding out.
     findPanel.setVisible(visible);
     if (visible)
        {
         if (!wasVisible)
            {
            findStatusLabel.setVisible(false);
            }
         searchField.requestFocus();
         // Non-blank selected text in the active editor replaces the search text and is selected,
         // so typing overwrites it; a selection of only spaces keeps the old search text.
         String selected = editorHost.getActiveTextComponent().getSelectedText();
         if (selected != null && selected.trim().length() > 0)
            {
            searchField.setText(selected);
            searchField.selectAll();
            }
         }
      else
         {
         // On hide, focus returns to the active editor and the caret moves to the selection end,
         // which collapses the selection.
         JTextComponent tc = editorHost.getActiveTextComponent();
         tc.requestFocus();
         tc.setCaretPosition(tc.getSelectionEnd());
         }
     }

   public JButton addActionButton(Action action)
      {
      // Uses the action's own SMALL_ICON, which may be null, and its NAME as tooltip.
      return addActionButton(action, null, ( (Icon) action.getValue(Action.SMALL_ICON)));
      }

   public JButton addActionButton(Action action, Icon icon)
      {
      return addActionButton(action, null, icon);
      }


   public JButton addActionButton(Action action, String toolTipText, Icon icon)
      {
      // The button is returned so callers can keep it as a popup anchor.
      JButton button = createActionButton(action, toolTipText, icon);
      toolBarContainer.add(button);
      return button;
      }

   public JButton createActionButton(Action action, String toolTipText, Icon icon)
      {
      JButton rt;
      // Command bar mode (mode 1 with isVpActive false) builds a JideButton, other modes an
      // IconButton; both wrap the action with the editor component and actionFactory.
      if (!AppSettings.getInstance().isVpActive() && (
              displayMode == 1) )
         {
         JideButton b = new JideButton(new GuardedActionItem(editorHost.getEditorComponent(), action, actionFactory));
         rt = b;
         // An icon replaces the text, giving an icon-only button; without one the action's text
         // stays.
         if (icon != null)
            {
            b.setIcon(icon);
            b.setText(null);
            }
         // Non-focusable buttons keep keyboard focus and the selection in the editor when clicked.
         b.setFocusable(false);
         b.setOpaque(false);
         b.setRequestFocusEnabled(false);
         // The tooltip falls back to the action NAME when none is given.
         b.setToolTipText(toolTipText != null? toolTipText : (String) action.getValue(Action.NAME));
         // Each button starts in the shared PlatformFlags.toolbarEnabled state.
         b.setEnabled(PlatformFlags.toolbarEnabled);
         }
      else
         {
         IconButton b = new IconButton( new GuardedActionItem(editorHost.getEditorComponent(), action, actionFactory));
         rt = b;
         b.setToolTipText(b.getText());
         if (icon != null)
            {
            b.setIcon(icon);
            b.setText(null);
            }
         b.setRequestFocusEnabled(false);
         b.setFocusable(false);
         b.setOpaque(false);
         b.setToolTipText(toolTipText != null? toolTipText : (String) action.getValue(Action.NAME));
         b.setEnabled(PlatformFlags.toolbarEnabled);
         }
      return rt;
      }

   private void showPopup(JComponent component, JPopupMenu popup)
      {
      // Used for the font name list; fixBug true makes the popup and its components non-focusable.
      showPopupMenu(component, popup, true);
      }

      private void addPopupHandler(JPopupMenu pu)
         {
         // FontPopupListener turns the popup's open and close into SHOW_FONT_LIST and
         // DISPOSE_FONT_LIST property changes.
         pu.addPopupMenuListener(new FontPopupListener( this));
         }

/** shows the popup below the given component; the items are made non-focusable when fixBug is set */

   private void showPopupMenu(JComponent button, JPopupMenu popup, boolean fixBug)
      {
      // Default position is just below the button's bottom left corner; for example a 24 pixel
      // high button gives (0, 24) in its own coordinates.
      Component c = button;
      int x = 0;
      int y = button.getHeight();
       // in the event the button isn't showing (floating toolbar), we use the toolbar as the source
      if (!button.isShowing())
         {
         // Fallback origin is the toolbar's bottom right corner.
         c = this;
         x = getWidth();
         y = getHeight();
         }
      // In mode 1 the offsets of each ancestor are added until a Window or a parentless component,
      // and the popup is shown relative to that ancestor; a button at x 40 in a bar at x 10 in a
      // window gives x 50.
      if (displayMode == 1)
         {
         while (c.getParent() != null && !(c instanceof Window) )
            {
            x += c.getX();
            y += c.getY();
            c = c.getParent();
            }
         }
      if (c instanceof JComponent)
         {
         // force a heavyweight popup, using the older private key when the newer one is missing
         try
            {
              // Reflection reads the private static key object and sets it to TRUE as a client
              // property of the invoker; if both lookups fail the error is only logged and the
              // popup is still shown.
              final Class<?> keyClass = Class.forName("javax.swing.ClientPropertyKey");
              final Field f = keyClass.getDeclaredField("PopupFactory_FORCE_HEAVYWEIGHT_POPUP");
              f.setAccessible(true);
              ( (JComponent) c).putClientProperty(f.get(null), Boolean.TRUE);
            }
         catch (Exception e)
            {
               try
                  {
                  Field f = PopupFactory.class.getDeclaredField("forceHeavyWeightPopupKey");
                  f.setAccessible(true);
                  ( (JComponent) c).putClientProperty(f.get(null), Boolean.TRUE);
                  }
               catch (Exception ex)
                  {
                  Logger.error(ex);
                  }
            }
         }

      // Runs before show so the guard listener is attached in time to hear the popup become
      // visible.
      prepareMenu(popup, true, fixBug);

      popup.show(c, x, y);
      }

/** adds the popup guard to the top level popup and optionally makes every item non-focusable */

   private void prepareMenu(Component menu, boolean mainLevel, boolean fixBug)
      {
      // Only the top-level JPopupMenu gets a PopupKeyListenerGuard; mainLevel is cleared before
      // recursing, so popup menus found among the children get none.
      if (mainLevel && menu instanceof JPopupMenu)
         {
         mainLevel = false;
         (  (JPopupMenu) menu).addPopupMenuListener(new PopupKeyListenerGuard( this));
         }
      // With fixBug each component in the tree, the menu included, is made non-focusable.
      if (fixBug)
         {
         menu.setFocusable(false);
         }
      // Recurses through the children of each Container, so nested panels inside a popup are
      // reached; other components end the recursion.
      if (menu instanceof Container)
         {
         Component[] items = ( (Container) menu).getComponents();
         for (int i = 0; i < items.length; i++)
            {
            prepareMenu(items[i], mainLevel, fixBug);
            }
         }

      }

   private JComponent createInsertButton(Project2 project,
                                         app.html.HtmlSanitizer htmlSanitizer)
      {

         // The ActionSet builds the add menu from host, project and sanitizer and is given the
         // button as its icon target; a plain click goes to ActionDispatcher with both.
         ActionSet actionSet = new ActionSet(editorHost, project, htmlSanitizer, actionFactory);
         ActionMenuButton rt = new BorderedPopupMenu(this, actionSet);
         actionSet.setIconTarget(rt);
         rt.setFocusable(false);
         rt.setToolTipText(LanguageManager.getInstance().translate("Add"));
         rt.setEnabled(PlatformFlags.toolbarEnabled);
         rt.addMainActionListener(new ActionDispatcher( this, actionSet, rt));
      return rt;
      }

   /** this makes a button to handle adding model templates to a model */

       private JComponent createTemplateButton(Project2 project)
          {
          // The first template action's SMALL_ICON becomes the button icon, so createActions must
          // return at least one action.
          Action[] acs = TemplateActions.getInstance().createActions(editorHost, project);
          Icon icon = (Icon)acs[0].getValue(Action.SMALL_ICON);
          // The popup factory and the button refer to each other: the factory is made first and
          // receives the button through setModel afterwards.
          ModelPopupFactory pf = new ModelPopupFactory(this);
          TemplateButton rt = new TemplateButton(editorHost, project, pf);
          pf.setModel(rt);
          rt.setDisplayIcon(icon);
          rt.setFocusable(false);
          rt.setToolTipText(LanguageManager.getInstance().translate("Template"));
          rt.setEnabled(PlatformFlags.toolbarEnabled);
          // A plain click goes to ActionArrayListener with all the template actions.
          rt.addMainActionListener(new ActionArrayListener(this, acs));
          return rt;
          }

      /** this makes a "group button", which is like a menu button with one of the buttons
         * the default button for one click access
         */

        private JComponent createGroupButton(Object[] actions)
           {
           // The icon shown is the first non-null one among the entries, read from an Action's
           // SMALL_ICON or a JMenuItem's icon; for bold, italic and underline it is the bold icon.
           Icon icon = null;
           for (int i = 0, n = actions.length; i < n && icon == null; i++)
              {
              Object item = actions[i];
              if (item instanceof Action)
                 {
                 icon = (Icon) ( (Action) item).getValue(Action.SMALL_ICON);
                 }
              else if (item instanceof JMenuItem)
                 {
                 icon = ( (JMenuItem) item).getIcon();
                 }
               }
           app.buttons.MenuButton rt = createMenuButton(actions);
           rt.setDisplayIcon(icon);
           rt.setFocusable(false);
           rt.setEnabled(PlatformFlags.toolbarEnabled);
           // actions must hold at least one entry, since entry 0 is read here; only when it is an
           // Action does a plain click run it, guarded like the other buttons.
           if (actions[0] instanceof Action)
              {
              GuardedActionItem item0 = new GuardedActionItem(editorHost.getEditorComponent(), (Action) actions[0], actionFactory);
              rt.addMainActionListener(new DelegatingActionListener(this, item0));
              }
           return rt;
           }

         public JideSplitButton createSplitButton(Object[] lObjects)
            {
            JideSplitButton pb = new JideSplitButton();
            // Actions are wrapped like other toolbar items, components are added as they are, and
            // anything else is logged as a warning and skipped.
            for (Object object : lObjects)
               {
               if (object instanceof Action)
                  {
                  pb.add(new GuardedActionItem(editorHost.getEditorComponent(), (Action) object, actionFactory));
                  }
               else if (object instanceof Component)
                  {
                  pb.add((Component)object);
                  }
               else
                  {
                  Logger.warn("can not add to JideSplitButton , lObject :" + object);
                  }
               }
            pb.setEnabled(PlatformFlags.toolbarEnabled);
            return pb;
            }

         public app.buttons.MenuButton createMenuButton(Object[] actions)
            {
            DropDownMenuFactory factory = new DropDownMenuFactory(this, actions);
            app.buttons.MenuButton rt = new FocusFreeButtonFactory(this, factory);
            // The maximum size is fixed at the preferred size so layouts that stretch children
            // keep this button at its natural size.
            rt.setMaximumSize(rt.getPreferredSize());
            rt.setFocusable(false);
            rt.setEnabled(PlatformFlags.toolbarEnabled);
            return rt;
            }


   /** lets the user pick the font color, from a dialog or, in restricted mode, from a popup
    *
    */

   void chooseFontColor(ActionEvent event)
      {
      // Outside restricted mode a colour dialog opens with black preselected; a null result, as on
      // cancel, changes nothing.
      if (!ModeUtil.isRestricted())
         {
         Color color = Dialogs.chooseColor(SwingUtilities.getRoot(this),
                                               LanguageManager.getInstance().translate("Select Font Color)"),
                                               Color.BLACK);
         if (color != null)
            {
            // The new ActionEvent, with id 0 and an empty command, keeps only the source of the
            // triggering event.
            editorHost.performAction(
                    new FontColorAction(color.toString(), color),
                    new ActionEvent(event.getSource(), 0, ""));
            }
         }
      else
         {
         JPopupMenu pu = null;
         // Restricted mode shows the default colour palette in a popup, preselecting the host's
         // current font colour or black when the host returns null.
         Color color = editorHost.getFontColor();

         UnineditableColorChooser cc;
         if (color != null)
            {
            cc = new UnineditableColorChooser(ColorDefaults.getDefaultColors(), color);
            }
         else
            {
            cc = new UnineditableColorChooser(ColorDefaults.getDefaultColors(), Color.BLACK);
            }
         cc.setPopupMode(true);
         // The callback receives the triggering event along with the toolbar so the picked colour
         // can be applied for that source.
         cc.setSelectionListener(new ColorChoiceCallback(this, event));
         cc.setOwner(SwingUtilities.getRoot(this));
           pu = new JPopupMenu();
         pu.add(cc);
         // The popup takes the chooser's preferred size so it fits the palette.
         pu.setPreferredSize(cc.getPreferredSize());
         pu.addPopupMenuListener(new ColorListPopupListener( this));
         // fixBug false leaves the chooser focusable.
         showPopupMenu(fontColorButton, pu, false);
         }
      }

   /** opens the highlight colour chooser (the background colour of the selected text) */

   void showBackgroundColorChooser(ActionEvent event)
      {
      chooseHighlightColor(event);
      }

   /** lets the user pick the font family of the selected text from a popup list */

   void chooseFontName(ActionEvent event)
      {
      // The list holds each font family name the local graphics environment reports, so its length
      // varies by machine.
      final JList list = new JList(java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment()
                                       .getAvailableFontFamilyNames());
      final ActionEvent source = event;
      ScrollPopup pu = new ScrollPopup(list);
      list.addMouseListener(new java.awt.event.MouseAdapter()
         {
         @Override
         public void mouseReleased(java.awt.event.MouseEvent e)
            {
            // On mouse release the selected family is applied, the same string serving as action
            // name and family, and clearing the menu selection path closes the popup.
            Object family = list.getSelectedValue();
            if (family != null)
               {
               editorHost.performAction(new javax.swing.text.StyledEditorKit.FontFamilyAction(
                       (String) family, (String) family), source);
               javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
               }
            }
         });
      // Goes through the font popup path: FontPopupListener events, the heavyweight key and
      // non-focusable components.
      addPopupHandler(pu);
      showPopup(fontNameButton, pu);
      }

   /** gives a table size popup the tool bar's popup border and key guard */

   void configurePopup(app.classifier.ui.TableSizePopup popup)
      {
      popup.setBorder(BORDER_DEFAULT);
      // mainLevel true attaches the key guard when popup is a JPopupMenu; fixBug false keeps its
      // components focusable.
      prepareMenu(popup, true, false);
      }

   public static Icon createIcon(ResizableIcon icon)
      {
      // The passed icon is resized in place and then wrapped so it can serve where a plain Icon is
      // needed.
      icon.setDimension(DEFAULT_ICON_SIZE);
      return new IconWrapper(icon);
      }

   /** lets the user pick the highlight color, from a dialog or, in restricted mode, from a popup
    *
    */

   private void chooseHighlightColor(ActionEvent event)
      {
      // Same flow as chooseFontColor but applies a HighlightColorAction and, in restricted mode,
      // preselects the host's highlight colour.
      if (!ModeUtil.isRestricted())
         {
         Color color = Dialogs.chooseColor(SwingUtilities.getRoot(this),
                                               LanguageManager.getInstance().translate("Select Font Color)"),
                                               Color.BLACK);
         if (color != null)
            {
            editorHost.performAction(
                    new HighlightColorAction(color.toString(), color),
                    new ActionEvent(event.getSource(), 0, ""));
            }
         }
      else
         {
         JPopupMenu pu = null;
         Color color = editorHost.getHighlightColor();

         UnineditableColorChooser cc;
         if (color != null)
            {
            cc = new UnineditableColorChooser(ColorDefaults.getDefaultColors(), color);
            }
         else
            {
            cc = new UnineditableColorChooser(ColorDefaults.getDefaultColors(), Color.BLACK);
            }
         cc.setPopupMode(true);
         cc.setSelectionListener(new ColorChoiceWithPopupFlagCallback(this, event));
         cc.setOwner(SwingUtilities.getRoot(this));
           pu = new JPopupMenu();
         pu.add(cc);
         pu.setPreferredSize(cc.getPreferredSize());
         pu.addPopupMenuListener(new ColorListPopupListenerAlt( this));
         // The popup opens under the highlight button kept by initialize.
         showPopupMenu(highlightColorButton, pu, false);
         }
      }

   /** lets the user pick a font size, from a dialog or, in restricted mode, from a popup list
    *
    */

   final void chooseFontSize(ActionEvent event)
      {
      // Fifteen fixed sizes from 8 to 72, shared by the dialog and the popup list.
      String[] fontSizes =
          {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26",
          "36", "48", "72"};
      if (!ModeUtil.isRestricted())
         {
         final LanguageManager lm = LanguageManager.getInstance();

         // The dialog preselects the host's current size string; a chosen value is parsed to an
         // int, so "14" becomes 14, while null from a cancel applies nothing.
         Object o = Dialogs.showInputDialog(SwingUtilities.getRoot(this),
                                              lm.translate("Select font size: "),
                                              lm.translate("Font Size"),
                                              JOptionPane.QUESTION_MESSAGE, null, // icon
                                              fontSizes, editorHost.getFontSize());
         if (o != null)
            {
            editorHost.performAction(
                    new FontSizeAction("Font Size", Integer.parseInt( (String) o), editorHost),
                    event);
            }
         // Focus returns to the host whether or not a size was picked.
         editorHost.requestFocus();
         }
      else
         {
         JList list = new JList(fontSizes);
         ScrollPopup pu = new ScrollPopup(list);

         // Both the mouse and key listeners handle the choice; FocusListTask is queued with
         // invokeLater, so it runs after this method has shown the popup.
         list.addMouseListener(new FontSizeMouseListener(this, list, event));
         list.addKeyListener(new FontSizeKeyListener(this, list, event));
         pu.addPopupMenuListener(new FontSizeListPopupListener( this));
         SwingUtilities.invokeLater(new FocusListTask(this, list));
         showPopupMenu(fontSizeButton, pu, false);
         // The current size is selected and scrolled into view after showing; a size not among the
         // fifteen leaves the new list with no selection.
         String fontSize = editorHost.getFontSize();
         if (fontSize != null)
            {
            list.setSelectedValue(fontSize, true);
            }
         }
      }

   private void showMenuAt(JPopupMenu menu, JComponent button)
      {
      if (button.isShowing())
         {
         menu.show(this, button.getX(), button.getHeight());
         }
      else
         {
         menu.show(this, getWidth(), getHeight());
         }
      }

   /**
    * Handle the action that comes from its child.
    */
   public void handleAction(ActionEvent ae)
      {
      // A new ApplyFormatAction on the host is made per call and run with the child's event.
      new ApplyFormatAction(editorHost).actionPerformed(ae);
      }

   /**
    * Enables the toolbar items for state 0 and disables them otherwise; the find buttons and
    * record buttons are left alone. The search text is cleared when there is a find button.
    *
    * @param state int
    */

   public void setEditingEnabled(int state)
      {
      // Only direct children of the button bar are visited; entries inside group popups are not
      // reached.
      Component[] rt = toolBarContainer.getComponents();
      for (int aTool = 0; aTool < rt.length; aTool++)
         {
         if ( !(rt[aTool] instanceof OwnedToggleButton) && !(rt[aTool] instanceof OwnedIconButton) && !ToolbarMenuBase.isRecordButton(rt[aTool]))
            {
            // State 0 enables; any other value, such as 1 or -1, disables.
            rt[aTool].setEnabled(state == 0);
            }
         }
      // A non-null findButton means the find bar was built, so searchField exists too.
      if (findButton != null)
         {
         searchField.setText("");
         }
      }

   public void onStateChanged(boolean e)
      {
      }

      /** this sets the entire toolbar to the enabled state provided */

public void setAllEnabled(boolean enable)
   {
   // Unlike setEditingEnabled, no child is skipped, so the find button follows as well.
   int num = toolBarContainer.getComponentCount();
   for (int i=0; i < num; i++)
      {
      toolBarContainer.getComponent(i).setEnabled(enable);
      }
   }

  /**
   * If the search value was found, searches forward again and
   * shows the result in the find status label.
   */

 final void updateFindNextStatus()
    {
    if (lastSearchFound)
       {
       // The label ends up shown exactly when this step failed, and hidden after a successful
       // step.
       boolean success = editorHost.findNext(false);
       if (!success)
          {
          findStatusLabel.setText(LanguageManager.getInstance().translate("Reached end of text"));
          }
       findStatusLabel.setVisible(!success);
       }
    else
       {
       // No search runs while the typed phrase has no match; the message stays until
       // FindListener's next search hides the label.
       findStatusLabel.setText(LanguageManager.getInstance().translate("Phrase not found"));
       findStatusLabel.setVisible(true);
       }
    }

    /**
     * If the search value was found, searches backward again and
     * shows the result in the find status label.
     */

     final void updateFindPrevStatus()
       {
       if (lastSearchFound)
          {
          // Mirror of the forward step: searches backward and reports the beginning of the text
          // when it fails.
          boolean success = editorHost.findPrevious(false);
          if (!success)
             {
             findStatusLabel.setText(LanguageManager.getInstance().translate("Reached beginning of text"));
             }
          findStatusLabel.setVisible(!success);
          }
       else
          {
          // As in the forward step, nothing is searched while the phrase has no match.
          findStatusLabel.setText(LanguageManager.getInstance().translate("Phrase not found"));
          findStatusLabel.setVisible(true);
          }
       }
   }
