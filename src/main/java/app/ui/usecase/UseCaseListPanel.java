package app.ui.usecase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import app.actions.ActionRouter;
import app.actions.CommandListener;
import app.binding.DefaultActionHandler;
import app.binding.EmptyBinding;
import app.icons.IconButton;
import app.commands.ActionChain;
import app.commands.BindingCommand;
import app.config2.AppConfig;
import app.dependents.EditorState;
import app.model.ModelUtil;
import app.core.ProjectCommands;
import app.workspace.ProjectContext;
import app.core.ProjectListener;
import app.follow.SelectionState;
import app.dialog5.AppUtil;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.editor.EditorUtil;
import app.shape.UseCaseElement;
import app.usecase.UseCaseEntry;
import app.environment.Environment;
import app.events.EventBus;
import app.ui.ComponentFactory;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import app.diagram.ElementContext;
import app.teamwork2.HistoryEntry;
import app.icons.IconFactory;
import app.host.PanelHost;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.icons.AlphaSortIcon;
import app.icons.IdSortIcon;
import app.icons.RankSortIcon;
import app.labels.ElementLabeler;
import app.action.ActionButton;
import app.widgets.MessagePanel;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.UseCase3;
import app.placement.ElementBinder;
import app.project.Project2;
import app.project.ProjectState;
import app.repository.ModelRepositories;
import app.util.UiScale;
import app.settings2.OptionsRegistry;
import app.tasks.ClearUseCaseTask;
import app.tasks.SelectUseCaseTask;
import app.tasks.UseCaseMatcher;
import app.tasks.UseCaseUpdate;
import app.dependents.EditorPane;
import app.ui.listrender.ModelCellRenderer;
import app.ui.listrender.UseCaseWrapper;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;
import app2.usecasediagram.ActorIcon;
import app.registry.DialogRegistry;

@SuppressWarnings("ucd")
public class UseCaseListPanel extends JComponent implements PropertyChangeListener,
                                                       ProjectListener,
                                                       CommandListener
{
  final Project2                      project;
  
  private final ProjectContext         projectContext;
  EditorUtil                        currentPanel;
  JList                             useCaseList;
  JScrollPane                       scrollPane;
  
  private final PanelHost                dialogs;
  private final UseCaseChangeHandler     changeHandler = new UseCaseChangeHandler(this);
  
  private JButton                        firstButton;
  private JButton                        secondButton;
  
  private JPanel                        contentHolder;
  
  private EmptyBinding                binding = new EmptyBinding();
  private NewUseCasePanel             newPanel;
  private int                         savedIndex = -1;
  
  private String                      projectId = null;
  private Properties                  pendingProperties = null;
  private boolean                     active = false;
  private final UseCaseEventListener  eventListener = new UseCaseEventListener(this);
  private Integer                     selectedId = null;
  private boolean                     inCreate = false;
  boolean                             updatingList = false;

  /** label used when no use case is selected */
  private JComponent                  emptyLabel = null;
  
  /** label shown when no use case exists and none can be created */
  private JComponent                  noUseCaseLabel = null;
  
  /** lazy holder for panel for creating a use case */
  private Component               createPrompt;
  
  /** panel shown when the matcher accepts the selected entry */
  private JComponent                  linkPanel;

  /** panel shown when the matcher rejects the selected entry */
  private JComponent                  errorPanel;
  
  /** use case that has just been created */
  UseCase3                            lastCreated = null;
  
  /** pending switch indicator */
  private boolean                 pendingSwitch = false;
  
  /** float scaled by options */
  static final float                       LABEL_FONT_SIZE = UiScale.getInstance().scale(12f);
  
  /** used to make text grey */
  static final Color                       GREY_TEXT = new Color(166, 166, 166);

  /** flag indicating highlight in icons */
  boolean                          firstHighlight;
  
  /** status of second highlight */
  boolean                          secondHighlight;
  
  private static final String      PROJECT_ID_KEY = "projectId";
  private static final String      SELECTED_USE_CASE_KEY = 
    "selectedUseCase";
  private static final String      VISIBLE_RECT_Y_KEY = 
    "useCaseListVisibleRectY";
  
  /** flag indicating menu for sorting it showing */
  boolean                        menuOpen = false;
  
  /**
   * Creates a list panel for viewing use cases. 
   * @param projectContext project wrapper
   * @param proj the project
   * @param dlgs dialog component
   */
  public UseCaseListPanel(final ProjectContext projectContext, final Project2 proj, final PanelHost dlgs)
  {
    this.projectContext = projectContext;
    project = proj;
    dialogs = dlgs;
    //
    setLayout(new BorderLayout());
    
    //
    // use case list
    //

    final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                            true,
                                            createListPane(), createHolder());


    // The divider position is scaled with the UI, so the 250 pixel list width follows the display
    // scaling.
    split.setDividerLocation(scale(250));
    add("Center", split);
    
    //
    // show empty state by default
    showEmptyState();
    // An initial refresh fills the list right away, even though the panel has not been activated.
    refresh(new UseCaseSelection());
  }

  /**
   * Returns the list.
   * @return the list
   */
  public JList getUseCaseList()
  {
    return useCaseList;
  }
  
  /**
   * Refreshes the list for a selection with no ids, keeping the current one; needsRefresh is the
   * selection's flag of that name.
   */
  public void refresh(boolean needsRefresh)
  {
    UseCaseSelection sel = new UseCaseSelection();
    sel.setNeedsRefresh(needsRefresh);
    refresh(sel);
  }

  /**
   * Refreshes the list for the given selection.
   */
  public void refresh(UseCaseSelection sel)
  {
    // The list must only be touched on the event dispatch thread, so a call from any other thread
    // is posted there and nothing is changed right away.
    if (!SwingUtilities.isEventDispatchThread())
    {
      ModelRepository2 rep = project.getRepository();
      SwingUtilities.invokeLater(new RefreshTask(this, rep, sel));
    }
    else
    {
      // capture state
      Map<String, Object> state = captureState();

      // reset
      projectId = project.getProjectId();
      
      // rebuild list
      Collection<Integer> ids = sel.getSelectedIds();     
      // With no ids in the selection, the current list selection is used, so a refresh keeps
      // whatever the user had picked.
      if (ids == null || ids.size() <= 0)
      {
        // no selections provided by the selection
        ids = selectedIds();
      }
  
      rebuild(sel, ids, getListModel());
      
      // restore
      if (state != null && currentPanel != null)
      {
        currentPanel.restoreState(state);
      }
  
      // restore?
      if (pendingProperties != null)
      {
        // handle setting of state
        restoreSelection(pendingProperties);
        
        // free properties
        if (!Environment.getInstance().vpActive() || (project.getCurrentEntity() != null))
        {
          // set to null
          pendingProperties = null;
        }
      }

      // need focus?
      if (sel.isNeedsFocus())
      {
        // get selected index
        int index = useCaseList.getSelectedIndex();
        if (index >= 0)
        {
          // show it
          useCaseList.scrollRectToVisible(useCaseList.getCellBounds(index,index));
        }
      }
    }
  }
  
  /**
   * Rebuilds and repaints the given list model with the specified
   * element identifiers for current selections.
   * @param sel selection descriptor
   * @param ids all the identifiers that were selected
   * @param model the model to fix up
   */
  private void rebuild(UseCaseSelection sel,
                       Collection<Integer> ids,
                       DefaultListModel model)
  {
    // turn off listener
    boolean flag = updatingList;
    updatingList = true;
    try
    {
      // are we just reusing the current list?
      List<UseCaseListItem> list = new ArrayList<UseCaseListItem>();
      // The flag reads inverted: false means a full rebuild from the project's entries, true means
      // the items already in the model are kept and only re-sorted.
      if (!sel.isNeedsRefresh())
      {
        // no, clear and re-create list model
        model.removeAllElements();
        
        collectEntries(list);
      }
      else
      {
        // yes, get all elements and add
        Object[] objs = model.toArray();
        if (objs != null)
        {
          for (Object obj : objs)
          {
            list.add((UseCaseListItem) obj);
          }
        }
        
        // clear
        model.removeAllElements();
      }
      
     
      // now, we re-sort
      int sortMode = OptionsRegistry.getInstance().getUiOptions().getListMode();
      // Mode 4 groups items under each use case stereotyped "Context", placing meta versions of
      // package members after their context, and puts non-context items at the front.
      if (sortMode == 4)
      {
        // put context use cases into a list
        final ArrayList<UseCaseListItem> ctxs = new ArrayList<UseCaseListItem>();
        final ArrayList<UseCaseListItem> notCtxs = new ArrayList<UseCaseListItem>();
        for (UseCaseListItem be : list)
        {
          if (be.useCase != null && EditorUtil.hasStereotype(be.useCase, "Context"))
          {
            ctxs.add(be);
          }
          else
          {
            notCtxs.add(be);
          }
        }
        
        
        // sort context list
        Collections.sort(ctxs, new DisplayNameComparator());
        // The non-context items use the default comparator, so mode 4 orders them the same way as
        // an unrecognised sort mode would.
        Collections.sort(notCtxs,  new UseCaseComparator());
        
        // empty the list
        UseCaseListItem[] objs = list.toArray(new UseCaseListItem[list.size()]);
        list.clear();
        Collection<UseCaseListItem> added = new HashSet<UseCaseListItem>();
        Collection<UseCaseListItem> others = new ArrayList<UseCaseListItem>();
        for (UseCaseListItem be : ctxs)
        {
          // add root
          boolean addMod = false;
          list.add(be);
          
          // add meta items?
          for (UseCaseListItem em : objs)
          {
            // Items without a use case or without a package are skipped before the containment
            // test, so a null use case never reaches it.
            if (em.useCase == null ||
                em.useCase.getModelPackage(false) == null)
            {
              // cannot be in package
              continue;
            }
            // One context can pick up several members, and one member found under two contexts is
            // added once for each of them.
            if (em.useCase.getModelPackage(false).containsMetaModelElement(be.useCase))
            {
              addMod = true;
              // put the meta version of the entry
              list.add(em.resolveMeta());
              
              // mark added
              added.add(em);
            }
          }
          
          if (addMod)
          {
            // mark added
            added.add(be);
          }
          else
          {
            others.add(be);
          }
        }
        
        // now place the non-context non-meta diagrams in the model
        int idx = 0;
        for (UseCaseListItem de : notCtxs)
        {
          // is it there?
          if (!added.contains(de))
          {
            // add, mark added and increment
            list.add(idx++, de);
            added.add(de);
          }
        }
        // A context that is left in "others" gathered no members of its own, and is only taken out
        // when the same item was also placed through some other context.
        for (UseCaseListItem de : others)
        {
          // is it there?
          if (added.contains(de))
          {
            // yes, so remove the context
            list.remove(de);
          }
        }
      }
      else
      {
        // check that we have something to sort 
        if (list.size() > 1)
        {
          // re-sort list
          UseCaseComparator comp = null;
          switch (OptionsRegistry.getInstance().getUiOptions().getListMode())
          {
            case 1:
              comp = new BaseNameComparator();
              break;
            case 2:
              comp = new CodeComparator();
              break;
            case 3:
              comp = new OrderComparator();
              break;
            default:
              comp = new UseCaseComparator();
              break;
          }
          Collections.sort(list, comp);
        }
      }
      
      // copy items and get indexes
      Collection<Integer> idxs = new ArrayList<Integer>();
      int idx = -1;
      for (UseCaseListItem e : list)
      {
        idx++;
        // Items are added while updatingList is still true, which keeps the selection listener
        // quiet during the rebuild.
        model.addElement(e);
        // The caller's ids collection is changed in place: every id that matches is removed, so
        // the same id found on a second item does not select that item too.
        if (ids.contains(e.getId()))
        {
          idxs.add(idx);
          
          ids.remove(e.getId());
        }
      }
      
      // select and visible the item
      if (idxs.size() > 0)
      {
        // The ensureIndexIsVisible call scrolls to the first selected index only; the other
        // selected items may stay off screen.
        int[] indexes = NameUtil.toIntArray(idxs);
        this.useCaseList.setSelectedIndices(indexes);
        this.useCaseList.ensureIndexIsVisible(indexes[0]);
      }
    }
    finally
    {
      // restore
      updatingList = flag;
    }
    
    // ensures that the model is selected in this task
    if (selectedId != null)
    {
      UseCase3 useCase = getSelectedUseCase();
      if (useCase != null)
      {
        Integer id = useCase.getId(project);
        if (id != null && ModelUtil.sameId(id, selectedId))
        {
          new SelectUseCaseTask(selectedId).apply(project);
        }
      }
    }
    
    // refresh the view
    if (!sel.isNeedsRefresh())
    {
      refreshView();
    }
  }

  /**
   * Captures and returns the current state.
   * @return state map
   */
  private Map<String, Object> captureState()
  {
    // This returns null when no editor is open, and refresh skips the restore step in that case.
    Map<String, Object> state = null;
    if (currentPanel != null)
    {
      state = new HashMap<String, Object>(20);
      currentPanel.saveState(state);
    }
    
    return state;
  }
  
  /**
   * Collects the use case entries from the project and places
   * them into the provided list.
   * @param list the list to collect entries into
   */
  private void collectEntries(List<UseCaseListItem> list)
  {
    UseCaseEntry[] entries = ModelUtil.entriesOf(project);
    if (entries != null && entries.length > 0)
    {
      UseCase3 uc;
      for (UseCaseEntry entry : entries)
      {
        uc = entry.getUseCase(project);
        list.add(new UseCaseListItem(uc, entry));
      }
    }
  }
  
  /**
   * Returns the selected identifiers from the list.
   * @return the selected identifiers or an empty
   * collection
   */
  private Collection<Integer> selectedIds()
  {
    Collection<Integer> sel = new HashSet<Integer>();
    Object[] objs = useCaseList.getSelectedValues();
    if (objs != null)
    {
      for (Object obj : objs)
      {
        sel.add(((UseCaseListItem) obj).getId());
      }
    }
    
    return sel;
  }
  /**
   * Creates the holder for the detail component.
   * @return the newly created holder
   */
  private Component createHolder()
  {
    contentHolder = new JPanel(new BorderLayout());
    return contentHolder;
  }

  /**
   * Creates the use case list.
   * @return the newly created use case list component
   */
  private Component createListPane()
  {
    DefaultListModel model = new DefaultListModel();
    JList l = new JList(model);
    
    // set target for project
    l.setCellRenderer(new ModelCellRenderer());
    scrollPane = new JScrollPane(l);
    
    // create header and add listeners
    JPanel header = new JPanel();
    JLabel label = new JLabel(Translator.translate("Use Cases"));

    IconButton first = new IconButton(new JFlagGatedIcon(this));
    IconButton second = new IconButton(new KFlagGatedIcon(this));

    header.setLayout(new GridBagLayout());
    GridBagConstraints bag = new GridBagConstraints();
    bag.anchor = GridBagConstraints.WEST;
    bag.insets.right = scale(5);
    
    header.add(label);
    header.add(first);
    header.add(second);
    ((GridBagLayout) header.getLayout()).setConstraints(first, bag);
    ((GridBagLayout) header.getLayout()).setConstraints(second, bag);
    
    bag.insets.left = scale(10);
    bag.weightx = 1.0f;
    ((GridBagLayout) header.getLayout()).setConstraints(label, bag);
    
    label.setFont(label.getFont().deriveFont(scaleFloat(11f)));
    header.setBackground(l.getBackground());
    firstButton = first;
    secondButton = second;
    useCaseList = l;
    l.addKeyListener(new KeyDispatchAdapter(this));

    l.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
    
    l.addMouseListener(new ContextMenuAdapter(this));
    
    HoverMouseAdapter adapter = new HoverMouseAdapter(this);
    header.addMouseListener(adapter);
    first.addMouseListener(adapter);
    setFirstHighlight(false);
    first.addActionListener(new Mode0ActionListener(this));
    second.addMouseListener(adapter);
    setSecondHighlight(false);
    second.addActionListener(new Mode1ActionListener(this));
    
    JPanel main = new JPanel(new BorderLayout());
    
    main.add(header,BorderLayout.NORTH);
    main.add(scrollPane,BorderLayout.CENTER);
    
    return main;
  }
  
  /**
   * Scales an integer.
   * @param v integer to scale
   * @return scaled integer
   */
  private static int scale(int v)
  {
    return UiScale.getInstance().scale(v);
  }
  
  /**
   * Scales a float.
   * @param v float to scale
   * @return scaled float
   */
  private static float scaleFloat(float v)
  {
    return UiScale.getInstance().scale(v);
  }
  
  /**
   * Refreshes the view.
   */
  void refreshView()
  {
    // fix selection
    refreshSelection();
    
    // apply mode when activated
    if (active)
    {
      applyMode();
    }
  }
  
  /**
   * Invoke this to apply mode when activated.
   */
  void applyMode()
  {
    int mode = ActionRouter.DEFAULT;
    if (currentPanel != null)
    {
      mode = currentPanel.getMode();
    }    
    ActionRouter.getInstance().setMode(mode);
  }
  
  /**
   * Create a new Use Case.
   */
  final void startCreate()
  {
    // remember selection and then clear
    if (!useCaseList.isSelectionEmpty())
    {
      savedIndex = useCaseList.getSelectedIndex();
      useCaseList.clearSelection();
    }
    
    // clear
    clearHolder();

    // launch us a new use case
    UseCase3 uc = (UseCase3)
    project.getRepository().createElement("UseCase", true);
    uc.setCreating(true);

    // create diagram editor
    Diagram2 create = Diagram4.create(uc, true);
    EditorUtil ed = createEditor(uc, create);
    ed.setEditable(false);
    ed.show();
    
    // create dialog
    newPanel = new NewUseCasePanel(uc, ed);
    newPanel.addPropertyChangeListener("confirmedCreate", this);
    newPanel.addPropertyChangeListener("canceledCreate", this);
    showInHolder(newPanel);
  }

  private void clearHolder()
  {
    contentHolder.removeAll();
  }
  
  /**
   * Capture the state of this panel.
   * @return properties containing project id and selection
   */
  private Properties captureState1()
  {
    // This returns null when no project id has been seen yet, and callers then keep no pending
    // state.
    Properties props = null;
    if (projectId != null)
    {
      props = new Properties();
      
      // save project id
      props.put(PROJECT_ID_KEY, projectId);
      
      // did we have a selected use case?
      Object obj = useCaseList.getSelectedValue();
      if (obj instanceof UseCaseListItem)
      {
        UseCaseListItem use = (UseCaseListItem) obj;
        Integer id = use.getId();
        if (id != null)
        {
          // yes, store id
          props.put(SELECTED_USE_CASE_KEY, String.valueOf(id.intValue()));

          // capture editor state
          if (currentPanel != null)
          {
            currentPanel.saveProperties(props);
          }
        }
      }
      
      // save current position
      saveScrollPosition(props);
    }
    
    return props;
  }
  
  /**
   * Saves the list scroll pane's current scrolling position
   * if it is vertically scrollable.
   * @param props the properties to put the value into
   */
  private void saveScrollPosition(Properties props)
  {
    JScrollBar sb = scrollPane.getVerticalScrollBar();
    if (sb.isVisible())
    {
      // get y value into properties
      int y = sb.getValue();
      // A scroll position of zero is not stored, because the top is where a newly built list
      // starts anyway.
      if (y > 0)
      {
        // The value is stored as an Integer object rather than a string; readScrollY only accepts
        // an Integer, so getProperty could not read it.
        props.put(VISIBLE_RECT_Y_KEY, y);
      }
    }
  }

  /**
   * Restores selected item.
   * @param props properties to use
   */
  private void restoreSelection(Properties props)
  {
    // Saved state is applied only to the same project id, so a selection saved for one project
    // never selects an item in another.
    if (project.getProjectId().equals(props.getProperty(PROJECT_ID_KEY)))
    {
      String str = props.getProperty(SELECTED_USE_CASE_KEY);
      if (str != null && str.length() > 0)
      {
        try
        {
          // convert string into identifier
          Integer id = Integer.valueOf(str);
          
          // get models
          ListModel lm = useCaseList.getModel();
          int count = lm.getSize();
          if (count > 0)
          {
            // traverse to find matching item
            int idx = -1;
            // The search stops at the first item with a matching id, even when several items carry
            // that id.
            for (int i = 0; idx == -1 && i < count; i++)
            {
              // get list item
              Object obj = lm.getElementAt(i);
              if (obj instanceof UseCaseListItem)
              {
                // get list item diagram
                UseCaseListItem item = (UseCaseListItem) obj;
                
                // entry id is the same?
                if (ModelUtil.sameId(item.getId(), id))
                {
                  // yes, so select it
                  idx = i;
                }
              }
            }
            
            if (idx >= 0)
            {
              useCaseList.setSelectedIndex(idx);
              
              // restore any state for editor
              if (currentPanel != null)
              {
                currentPanel.restoreProperties(props);
              }
            }
          }
        }
        catch (Exception ex)
        {
          // ignore
        }
      }

      // restore scroll
      restoreScroll(props);
    }
  }
  
  /**
   * Restores the list scroll pane's scrolling position if
   * a value was saved.
   * @param props the properties to restore the value from
   */
  private void restoreScroll(final Properties props)
  {
    // get value
    int y = readScrollY(props);
    if (y > 0)
    {
      // update the scroll bar later
      SwingUtilities.invokeLater(new ScrollPositionTask(this, y));
    }
  }

  /**
   * Reads the Y scroll value from properties.
   * @param props the properties to read value from
   * @return value
   */
  private static int readScrollY(Properties props)
  {
    // get y value from properties
    int y = 0;
    Object obj = props.get(VISIBLE_RECT_Y_KEY);
    if (obj instanceof Integer)
    {
      // convert to integer
      y = ((Integer) obj).intValue();
    }
    return y;
  }

  /**
   * Clears model and if listener is active, reloads the list model.
   */
  @Override
  public void onProjectLoaded()
  {
    // project (may have) changed
    if (pendingProperties == null)
    {
      pendingProperties = captureState1();
    }
    
    //
    if (active)
    {
      // refresh
      refresh(new UseCaseSelection());
    }
    else
    {
      // clear
      clearModel();
    }
  }
  
  /**
   * Clears the model.
   */
  private void clearModel()
  {
    EditorUtil panel = currentPanel;
    if (panel != null)
    {
      // The editor's lock state is restored in the finally block even when removing the items
      // throws.
      boolean ro = panel.isLocked();
      try
      {
        panel.setLocked(true);
        getListModel().removeAllElements();
      }
      finally
      {
        panel.setLocked(ro);
      }
    }
    else
    {
      getListModel().removeAllElements();
    }
  }

  /**
   * Rebuilds the list according to the options selected by the user.
   */
  @Override
  public void onOptionsChanged()
  {
    // Only alphabetical mode rebuilds in full on an options change; the other modes just repaint.
    if (OptionsRegistry.getInstance().getUiOptions().getListMode() == 0)
    {
      reload(true);
    }
    else
    {
      // items may look different
      useCaseList.repaint();
    }
  }

  /**
   * Activates listener.
   */
  @Override
  public void activate()
  {
    if (!active)
    {
      // set flag
      active = true;
      
      // subscribe to events
      EventBus.getInstance().subscribe(changeHandler);

      // give each use case of the model its entry in the list, and drop entries left without one
      new CreateMissingUseCasesAction(this).actionPerformed(null);
      
      // apply current mode
      applyMode();
      
      // route create requests locally
      ActionRouter.getInstance().register(
        "createUseCase", (CommandListener) this);
      
      //
      boolean f = inCreate;
      // inCreate is set during the refresh so that touchSelected adds no history entry while the
      // panel activates; the old value is put back after.
      inCreate = true;
      try
      {
        refresh(new UseCaseSelection());
      }
      finally
      {
        inCreate = f;
      }
    }
    else
    {
      if (currentPanel != null)
      {
        currentPanel.show();
      }
    }
  }

  /**
   * Deactivates listener.
   */
  @Override
  public void deactivate()
  {
    if (active)
    {
      // clear flag
      active = false;
      
      // unsubscribe from events
      EventBus.getInstance().unsubscribe(changeHandler);
      
      // clear
      ActionRouter router = ActionRouter.getInstance();
      router.setMode(ActionRouter.IDLE);
      // Registering null removes this panel as the handler for "createUseCase", which activate
      // registered.
      router.register("createUseCase", (CommandListener) null);

      // flush any editor
      flushEditor();
      if (currentPanel != null)
      {
        currentPanel.close();
      }
    }
  }
  
  /**
   * Returns true if diagram is editable, false if there is no editor.
   */
  public final boolean isEditable()
  {
    if (currentPanel != null)
    {
      return currentPanel.isEditable();
    }
    
    return false;
  }
  
  /**
   * Returns editor title.
   * @return title or {@code null}
   */
  public final String getEditorTitle()
  {
    if (currentPanel != null)
    {
      return currentPanel.getTitle();
    }
    
    return null;
  }

  /**
   * Applies the given selection object to this listener.
   * @param listener listener making request
   * @param sel selection object
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void applySelection(ProjectListener listener,
                             SelectionState sel)
  {
    // check listener
    if (listener == this)
    {
      // A selection sent by this same listener first reloads the project state, which may capture
      // pending properties.
      onProjectLoaded();
    }
  
    // select use cases?
    Integer[] ids = sel.getIds();
    if (ids != null)
    {
      // get models
      List<Integer> selected =
        Arrays.asList(ids);
      List<Integer> indices = new ArrayList<Integer>();
      ListModel lm = useCaseList.getModel();
      for (int i = 0; i < lm.getSize(); i++)
      {
        // Every model element is assumed to be a UseCaseListItem; any other type would throw a
        // ClassCastException here.
        Integer id = ((UseCaseListItem) lm.getElementAt(i)).getId();
        if (selected.contains(id))
        {
          indices.add(new Integer(i));
        }
      }
      
      // create array
      int[] array = new int[indices.size()];
      for (int i = 0; i < array.length; i++)
      {
        array[i] = indices.get(i);
      }
      
      // select list items
      useCaseList.setSelectedIndices(array);
    }
    
    // apply to children
    if (currentPanel != null)
    {
      currentPanel.applySelection(sel);
    }
  }


  /**
   * Captures selection into given object.
   */
  @Override
  public final void captureSelection(SelectionState sel)
  {
    Object[] items = useCaseList.getSelectedValues();
    if (items != null)
    {
      List<Integer> ids = new ArrayList<Integer>();
      for (Object item : items)
      {
        UseCaseListItem ucItem = (UseCaseListItem) item;
        ids.add(ucItem.getId());
      }
      
      sel.setIds(ids.toArray(new Integer[ids.size()]));
    }
    
    // apply to children
    if (currentPanel != null)
    {
      currentPanel.captureSelection(sel);
    }
  }
  //
  // implementation
  //
  /**
   * Returns selected use case if any, otherwise {@code null}.
   * @return selected use case or {@code null}
   */
  private UseCase3 getSelectedUseCase()
  {
    UseCase3 uc = null;
    if (hasSingleSelection())
    {
      // get the model object
      UseCaseWrapper wrapper = (UseCaseWrapper) useCaseList.getSelectedValue();
      
      // get use case
      uc = wrapper.useCase;
      // A selected use case that has been deleted clears the list selection as a side effect, and
      // null is returned.
      if (uc != null && uc.isDeleted())
      {
        useCaseList.clearSelection();
        uc = null;
      }
    }
    
    return uc;
  }
  
  /**
   * Returns selected use case entry if any.
   * @return selected use case entry or {@code null}
   */
  public UseCaseEntry getSelectedEntry()
  {
    UseCaseEntry entry = null;
    if (hasSingleSelection())
    {
      // get use case entry
      entry = ((UseCaseListItem) useCaseList.getSelectedValue()).getUseCase();
    }
    
    return entry;
  }

  /**
   * Rebuilds the detail view for the current selection.
   */
  private void refreshSelection()
  {
    // close any current editor
    closeEditor();
    
    // clear
    clearHolder();
    
    // get selected
    UseCase3 uc = getSelectedUseCase();

    // do we need to clear model?
    syncSelectedId(uc);
    
    //
    // we have a single selection
    //
    if (uc != null)
    {
      // A single valid selection opens an editor; otherwise the link, error or empty panel is
      // shown instead.
      showUseCase(uc);
    }
    else
    {
      // not just one
      showDetail();
    }
    
    // assume that user has selected?
    if (active)
    {
      touchSelected();
    }
  }

  /**
   * Shows detail panel if we have a single selected entry.
   */
  private void showDetail()
  {
    if (hasSingleSelection())
    {
      // get the selected use case entry
      UseCaseEntry entry = getSelectedEntry();
      if (entry != null)
      {
        // determine which mode we are in
        Integer id = entry.getId();
        
        // check if we can make match
        if (UseCaseMatcher.matches(id, project.getFeatureState()))
        {
          // show link panel
          showLinkPanel();
        }
        else
        {
          // show error panel
          showErrorPanel();
        }
      }
    }
    else
    {
      // show empty state
      showEmptyState();
    }
  }

  /**
   * Shows use case link panel
   */
  private void showLinkPanel()
  {
    // show link panel
    showInHolder(getLinkPanel());
  }
  
  /**
   * Shows use case error panel
   */
  private void showErrorPanel()
  {
    // show error panel
    showInHolder(getErrorPanel());
  }

  /**
   * Show given use case.
   * @param uc use case to show
   */
  private void showUseCase(UseCase3 uc)
  {
    // add listener
    EventBus.getInstance().subscribe(eventListener);
    
    //
    // editing a model
    //
    Diagram2 create = Diagram4.create(uc, true);
    EditorUtil ed = createEditor(uc, create);
    ed.setEditable(false);
    ed.show();
    ed.getEvents().add(new ModeChangeListener(this));
    
    //
    // add to holder
    //
    showInHolder(ed);
    currentPanel = ed;
  }
  
  /**
   * Ensures that we have an entry for the selected use case if
   * we are in READY state.
   */
  private void touchSelected()
  {
    // No history entry is touched while the router is busy or while a create is running.
    if (!ActionRouter.getInstance().isBusy() &&
        !inCreate)
    {
      // get selected use case entry
      UseCaseEntry entry = getSelectedEntry();
      if (entry != null)
      {
        // fix up any in progress item
        clearStaleItem(entry);

        // touch
        long time = System.currentTimeMillis();
        HistoryEntry item = itemFor(entry);
        // itemFor may return null when the project is not READY, and nothing is touched then.
        if (item != null)
        {
          item.touch(time);
        }
      }
    }
  }
  
  /**
   * Clears history list of any in-progress entries that do
   * do not match the given use case entry.
   * @param entry use case entry
   */
  private void clearStaleItem(UseCaseEntry entry)
  {
    // A history item is not removed while a use case item is being created.
    if (!UseCaseItem.isCreating())
    {
      HistoryEntry history = project.getHistory().current();
      if ((history instanceof UseCaseItem))
      {
        // delete item that is in progress if incorrect
        if (!ModelUtil.isSame(entry, ((UseCaseItem) history).getUseCase()))
        {
          project.getHistory().remove(history);
        }
      }
    }
  }
  
  /**
   * Returns item history entry appropriate for the given state.
   * @param entry use case entry
   * @return item, possibly {@code null}
   */
  private HistoryEntry itemFor(final UseCaseEntry entry)
  {
    // get existing (possibly in-progress) item
    String label = UseCaseItem.nameFor(entry);
    HistoryEntry item =
      project.getHistory().find(label);

    // add a new item if we do not have one
    if (!ActionRouter.getInstance().isBusy()
        && !(item instanceof UseCaseItem)
        && (ProjectState.READY == project.getProjectState()) 
        )
    {
      UseCaseItem uci = new UseCaseItem(project, entry);
      
      // set item as item and add to history
      item = uci;
      project.getHistory().add(item);
    }
    
    return item;
  }
  
  /**
   * Clears old value and sets new value of selected identifier.
   * @param uc current use case or null
   */
  private void syncSelectedId(UseCase3 uc)
  {
    Integer id = (uc != null ? uc.getId(project) : null);
    // The clear task runs for the old id before the select task runs for the new one, so at most
    // one use case holds the selected state.
    if (!ModelUtil.sameId(id, selectedId))
    {
      if (selectedId != null)
      {
        new ClearUseCaseTask(selectedId).apply(project);
      }
      
      //
      selectedId = id;
      if (selectedId != null)
      {
        new SelectUseCaseTask(selectedId).apply(project);
      }
    }
  }

  /**
   * Updates use case status in list.
   * @param force true to re-sort the existing list items
   */
  @Override
  public void reload(boolean force)
  {
    // halt any events
    updatingList = true;
    try
    {
      // create selection
      UseCaseSelection sel = new UseCaseSelection();
      if (force)
      {
        sel.setNeedsRefresh(true);
      }
      
      // refresh
      refresh(sel);
    }
    finally
    {
      // This resets to false rather than to the previous value, unlike the save-and-restore used
      // in rebuild.
      updatingList = false;
    }
  }
  
  //
  // creates use case editor
  //
  private EditorUtil createEditor(UseCase3 uc,
                              Diagram2 create)
  {
    return new EditorUtil(projectContext,
                                            uc,
                                            create,
                                            dialogs,
                                            uc.getModelRepository().getEditorModel(),
                                            null,
                                            true);
  }
  
  /**
   * Closes any current panel.
   */
  private void closeEditor()
  {
    // close current panel in saved state
    if (currentPanel != null)
    {
      currentPanel.close();
      
      // dispose
      currentPanel.dispose();
      // currentPanel is cleared before the event listener is removed, so any late event finds no
      // editor.
      currentPanel = null;
      
      // clear holder
      clearHolder();
      
      // remove listener
      EventBus.getInstance().unsubscribe(eventListener);
    }
  }
  
  //
  // adds the given component to the holder
  //
  private void showInHolder(Component c)
  {
    // Callers clear the holder first, because a BorderLayout center slot holds only one component.
    contentHolder.add(c, BorderLayout.CENTER);
    contentHolder.revalidate();
    contentHolder.repaint();
  }
  
  /** @return true if we have a single selection */
  boolean hasSingleSelection()
  {
    int[] sel = useCaseList.getSelectedIndices();
    return (sel != null && sel.length == 1);
  }
  
  /** Displays empty state in diagram holder. */
  private void showEmptyState()
  {
    // An empty list shows the create prompt or the read-only notice; a list that has items but no
    // selection shows the select hint.
    if (useCaseList.getModel().getSize() == 0)
    {
      showInHolder(getNoUseCaseComponent());
    }
    else
    {
      showInHolder(getEmptyLabel());
    }
  }
  
  /**
   * @return lazily created link panel
   */
  private JComponent getLinkPanel()
  {
    if (linkPanel == null)
    {
      linkPanel = new LinkMessagePanel();
    }
    
    return linkPanel;
  }
  
  /**
   * @return lazily created error panel
   */
  private JComponent getErrorPanel()
  {
    if (errorPanel == null)
    {
      errorPanel = new ErrorMessagePanel();
    }
    
    return errorPanel;
  }
  
  /**
   * @return lazily initialised {@code emptyLabel} field
   */
  private JComponent getEmptyLabel()
  {
    if (emptyLabel == null)
    {
      JLabel lbl = new JLabel(
        LanguageManager.getInstance().translate(
          "Please select a use case from the left " +
          "hand side."));
      lbl.setHorizontalAlignment(JLabel.CENTER);
      lbl.setFont(lbl.getFont().deriveFont(LABEL_FONT_SIZE));
      lbl.setForeground(GREY_TEXT);
      //
      emptyLabel = lbl;
    }
    return emptyLabel;
  }

  /**
   * @return lazily created create prompt or {@code noUseCaseLabel} field
   */
  private Component getNoUseCaseComponent()
  {
    Component c;
    // The create prompt is offered only when creation is allowed and the repository is not
    // restricted.
    if (project.isCreateAllowed() && 
        !ModelRepositories.isRestricted(project))
    {
      // lazy create prompt
      if (createPrompt == null)
      {
        MessagePanel sub = 
          ComponentFactory.createMessagePanel(
            "No use case has been created yet. " +
            "Would you like to create one now?");
        sub.addAction(new PanelRefreshAction(this), true);
        sub.addButtons(
          new ActionButton[]{new ActionButton("create one")});
        sub.setBorder(UiScale.getInstance().createBorder(5, 5, 5, 5));
        sub.setFont(sub.getFont().deriveFont(
          UiScale.getInstance().scale(14f)));
          
        createPrompt = MessagePanel.wrap(sub);
      }
      
      // use create prompt
      c = createPrompt;
    }
    else
    {
      // lazy create
      if (noUseCaseLabel == null)
      {
        JLabel lbl = new JLabel(Translator.translate("No use case has been created yet."));
        lbl.setHorizontalAlignment(JLabel.CENTER);
        lbl.setFont(lbl.getFont().deriveFont(LABEL_FONT_SIZE));
        lbl.setForeground(GREY_TEXT);
        //
        noUseCaseLabel = lbl;
      }
      
      // show it
      c = noUseCaseLabel;
    }
    
    return c;
  }

  //
  // creates a use case element in the diagram for the
  // specified use case
  //
  private ModelElement3 createUseCaseElement(String name,
                                            UseCase3 model)
  {
    Project2 p = project;
      
    //
    // current modification undo event?
    //
    UndoManager2 manager = UndoManager2.getCurrent();
    CompoundEdit cx = null;
    ActionChain chain = null;
    // Undo recording is wrapped around the changes only when an undo manager is active and not
    // already replaying edits.
    if (manager != null && manager.isEnabled() && !manager.isRunning())
    {
      // start material change
      cx = new CompoundEdit();
      cx.setLevel(0);
      chain = binding.getActions();
      
      // register our command
      ProjectCommands.register(manager);
      manager.remember(new BindingCommand(binding,true,chain));
    }
    
    //
    // fix up story package
    //
    ModelElement3 pkg = null;
    String key = AppConfig.getInstance().settings().getCurrentRepoId();
    // With no current repository id, no package is looked up and the story step is skipped.
    if (key == null)
    {
      pkg = null;
    }
    else
    {
      pkg = p.getRepository().find(key);
    }
    if (pkg != null)
    {
      // add story
      pkg.addChild(model);
    }
    
    // fix story with correct stereotype
    model.getStoryElement(true).ensureHasStereotype("Case Story", model.getModelRepository());
    
    //
    // add use case element to diagram
    //
    ElementContext mc = ModelRepositories.forProject(project, true).contextFor(project, true);
    UseCaseElement uce =
      (UseCaseElement) mc.createElement("UseCase", true);
    uce.setUseCase(model);
    ElementBinder.bind(mc, ElementBinder.anchorFor(mc), uce);
    
    //
    // reflect our remembered change
    //
    if (manager != null && cx != null)
    {
      // add edit
      cx.addEdit(new DefaultUndoPresentation(LanguageManager.getInstance().translate("Add") + " " +
        new ElementLabeler().labelOf(model)));
      
      // remember attribute change
      manager.remember(new ChangeEvent2(model, true));
      
      // close change
      chain.addHandler(new DefaultActionHandler(this));
      manager.remember(new BindingCommand(binding,false,chain));
      ProjectCommands.register(manager);
      cx.close();
    }
    
    // select the use case item delayed
    SwingUtilities.invokeLater(new SelectAfterCreateTask(this, model));
    
    // remember last created
    lastCreated = model;
    
    // return model element
    return model;
  }

  //
  // called when a switch is pending
  //
  void flushPendingSwitch()
  {
    if (pendingSwitch)
    {
      // request switch
      pendingSwitch = false;
      // A null argument is passed, and requestSwitch then marks the switch as pending again while
      // lastCreated is still set.
      requestSwitch(null);
    }
  }
  
  /**
   * Selects a specific use case in the list.
   * @param entry the entry to select
   */
  public void selectEntry(UseCaseEntry entry)
  {
    // nothing to do with a null entry
    if (entry != null)
    {
      // traverse to locate the given entry
      boolean found = false;
      
      // get list properties
      DefaultListModel model = getListModel();
      int size = model.size();
      if (size > 0)
      {
        // traverse
        int index = -1;
        for (int i = 0; !found && i < size; i++)
        {
          // get element and test entry
          Object obj = model.getElementAt(i);
          if (obj instanceof UseCaseListItem)
          {
            if (ModelUtil.isSame(((UseCaseListItem) obj).getUseCase(), entry))
            {
              // this is the entry, give it focus
              found = true;
              index = i;
            }
          }
        }
        
        if (index >= 0)
        {
          // Selecting an item that is already selected would fire no selection event, so the
          // history entry is touched directly instead.
          if (useCaseList.getSelectedIndex() != index)
          {
            // set selected and focus
            useCaseList.setSelectedIndex(index);
            useCaseList.scrollRectToVisible(useCaseList.getCellBounds(index, index));
            useCaseList.requestFocus();
          }
          else
          {
            // force touch
            touchSelected();
          }
        }
      }
    }
  }
  
  /**
   * @return model used by list
   */
  private DefaultListModel getListModel()
  {
    return (DefaultListModel) useCaseList.getModel();
  }
  
  /**
   * Flushes any current editor.
   */
  @Override
  public void flushEditor()
  {
    if (currentPanel != null)
    {
      currentPanel.flush();
      
      //
      // flush text source
      EditorState state = currentPanel.getState();
      if (state != null)
      {
        EditorPane pane = state.getEditorPane();
        if (pane != null)
        {
          pane.flush();
        }
      }
    }
  }
  
  /**
   * Remembers the current state if none is pending and clears the
   * use case list.
   */
  @Override
  public void restoreState()
  {
    if (pendingProperties == null)
    {
      pendingProperties = captureState1();
    }
    
    //
    clearModel();
  }
  
  //
  // determines if an item is being edited
  //
  @Override
  public boolean isEditing()
  {
    // assume no
    boolean editing = false;
    if (currentPanel != null)
    {
      editing = currentPanel.isDirty();
    }
    
    return editing;
  }

  /**
   * Handles commands such as "createUseCase".
   */
  @Override
  public Object onCommand(String command, Object arg)
  {
    if ("createUseCase".equals(command))
    {
      startCreate();
    }
    
    return null;
  }

  /**
   * Lets the current editor request a switch to another context.
   * @param uc use case entry to switch to or {@code null}
   * @return true if the switch was handled here, false otherwise
   */
  @Override
  public boolean requestSwitch(UseCaseEntry uc)
  {
    // assume false
    boolean b = false;
    // After a create, the switch is put off until flushPendingSwitch runs, and the editor's edits
    // are not discarded.
    if (lastCreated != null)
    {
      // raise pending flag
      pendingSwitch = true;
      
      b = true; // we were handled
    }
    else if (currentPanel != null)
    {
      // tell editor to discard any edits
      currentPanel.discardEdits();
      
      // we were handled
      b = true;
    }
    
    return b;
  }

  /**
   * Handles property change messages.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Only events from the current create panel are handled; events from an older panel are
    // ignored.
    if (evt.getSource() == newPanel)
    {
      // handle events when panel is active
      if (newPanel != null)
      {
        String prop = evt.getPropertyName();
        if ("confirmedCreate".equals(prop))
        {
          confirmCreate();
        }
        else
        if ("canceledCreate".equals(prop))
        {
          cancelCreate();
        }
      }
    }
  }
  
  //
  // confirms the create of a use case
  //
  private void confirmCreate()
  {
    // new model, reset index
    savedIndex = -1;
    
    // get model
    UseCase3 model = newPanel.getModel();
    // The creating flag is cleared before the name is checked and the element is added.
    model.setCreating(false);
    
    // validate name and modify if required
    String s = newPanel.getEnteredName();
    assignName(model, s);

    // end created
    endCreate();
    
    // now create diagram element
    createUseCaseElement(null, model);
    new CreateMissingUseCasesAction(this).actionPerformed(null);
  }
  
  /**
   * Assigns name to given use case.
   * @param model use case model to rename
   * @param name developer provided name for the use case
   */
  private void assignName(UseCase3 model, String name)
  {  
    // we must clear any name
    model.setNameForCreate(null);

    // prevent duplicate names
    ModelRepository2 repos = project.getRepository();
    String modelName = name;
    String type = "UseCase";
    // The suffix is bumped until the name is free among use cases, so an empty or repeated name
    // still ends up unique.
    while (repos.nameInUse(type, modelName))
    {
      modelName = AppUtil.getInstance().incrementSuffix(modelName);
    }
    
    // assign verified name
    model.setNameForCreate(modelName);
  }
  
  /**
   * Cancels the create of a use case.
   */
  private void cancelCreate()
  {
    // get model
    UseCase3 model = newPanel.getModel();
    
    // indicate not in creating state
    model.setCreating(false);
    
    // delete
    model.delete(null);

    // end created
    endCreate();

    // ensure we are back in default mode
    ActionRouter.getInstance().setMode(ActionRouter.DEFAULT);
    
    // reset model selection
    if (savedIndex >= 0)
    {
      // set selected index
      if (savedIndex < useCaseList.getModel().getSize())
      {
        useCaseList.setSelectedIndex(savedIndex);
      }
      
      // clear
      savedIndex = -1;
    }
    
    // do we have a selection?
    if (useCaseList.isSelectionEmpty())
    {
      // no, show empty state
      showEmptyState();
    }
  }

  //
  // ends a use case create
  //
  private void endCreate()
  {
    // clear holder
    clearHolder();
    
    // repaint all
    contentHolder.repaint();
    
    //
    // dispose of new panel
    //
    newPanel.refresh();
    // newPanel is set to null, so propertyChange ignores any later event from the panel that was
    // closed.
    newPanel = null;
  }
  
  /**
   * Returns all the entries by the given identifier.
   * @param id identifier to look for
   * @return matching list items
   */
  public UseCaseListItem[] entriesFor(Integer id)
  {
    Collection<UseCaseListItem> entries = new ArrayList<UseCaseListItem>();
    ListModel model = useCaseList.getModel();
    int size = model.getSize();
    if (size > 0)
    {
      UseCaseListItem entry;
      for (int i = 0; i < size; i++)
      {
        entry = (UseCaseListItem) model.getElementAt(i);
        if (ModelUtil.sameId(id, entry.getId()))
        {
          entries.add(entry);
        }
      }
    }
    
    return entries.toArray(
      new UseCaseListItem[entries.size()]);
  }
  
  /**
   * Refresh the item for the given entry.
   * @param item the item to be refreshed
   */
  public void refreshItem(UseCaseListItem item)
  {
    // get index
    int index = getListModel().indexOf(item);
    if (index >= 0)
    {
      // get bounds
      Rectangle bounds = useCaseList.getCellBounds(index, index);
      if (bounds != null)
      {
        useCaseList.repaint(bounds);
      }
      
      // if current, refresh panel
      if (isCurrent(item))
      {
        currentPanel.refresh();
      }
      
      // rebuild the whole thingie?
      if (OptionsRegistry.getInstance().getUiOptions().getListMode() == 0)
      {
        reload(true);
      }
      else
      {
        // repaint all
        useCaseList.repaint();
      }
    }
  }
  
  /**
   * Removes all entries for the given entry.
   * @param entry the entry to remove
   */
  public void removeEntries(UseCaseEntry entry)
  {
    UseCaseListItem[] entries = entriesFor(entry.getId());
    // entriesFor never returns null, so this guard always passes.
    if (entries != null)
    {
      // remove from list model
      for (UseCaseListItem e : entries)
      {
        getListModel().removeElement(e);
      }
    }
  }
  
  /**
   * Indicates if any entries exist by the given identifier.
   * @param id identifier
   * @return true if found, false otherwise
   */
  public boolean hasEntries(Integer id)
  {
    UseCaseListItem[] entries = entriesFor(id);
    return (entries != null && entries.length > 0);
  }

  /**
   * Adds a the given entry.
   * 
   * @param entry the entry to be added
   * @return true
   */
  public boolean addEntry(UseCaseEntry entry)
  {
    UseCase3 useCase = entry.getUseCase(project);

    // hook up an item to the entry
    UseCaseListItem item = new UseCaseListItem(useCase, entry);

    // add to list model
    getListModel().addElement(item);
    return true;
  }
  
  /**
   * Determines if a diagram item is the one being displayed.
   * @param item list item to check
   * @return true or false
   */
  private boolean isCurrent(UseCaseListItem item)
  {
    // is it the one?
    boolean current = false;
    if (item != null && 
      currentPanel != null && 
      currentPanel.getModelElement() == item.useCase)
    {
      current = true;
    }
    
    return current;
  }
  
  /**
   * Refreshes the panel when the item has changed.
   * @param item changed item
   */
  public void onItemChanged(UseCaseListItem item)
  {
    // is this item the one?
    if (isCurrent(item))
    {
      // yes, so refresh panel after change
      currentPanel.refreshAfterChange();
    }
  }

  /**
   * Applies the given update to the specified item.
   * @param item a use case list item
   * @param update the update for the item
   */
  public void applyUpdate(UseCaseListItem item, UseCaseUpdate update)
  {
    // apply update
    item.reload(update, project);
    
    // did it affect the selection?
    refreshIfSelected(item);
  }
  
  /**
   * Computes selected state and determines if we need to regenerate
   * the diagram viewer if it affects the selection.
   * @param item diagram item
   */
  private void refreshIfSelected(UseCaseListItem item)
  {
    // get selected entry
    UseCaseEntry entry = getSelectedEntry();
    if (entry != null)
    {
      // if selected entry matches item use case...
      if (item.getUseCase() == entry)
      {
        // refresh
        refreshSelection();
      }
    }
  }

  /**
   * Refreshes current panel with the given entry if it is the one on display.
   * @param entry diagram entry
   */
  public void onEntryChanged(UseCaseEntry entry)
  {
    // get currently selected entry
    UseCaseEntry selected = getSelectedEntry();
    if (selected != null &&
        ModelUtil.isSame(entry, selected))
    {
      // entry is selected, so is it on current panel?
      if (currentPanel != null)
      {
        // yes, so refresh the panel
        currentPanel.refreshEntry(entry);
      }
    }
  }
  
  //
  // handles mouse press
  //
  void handlePress(MouseEvent evt)
  {
    // check item at point
    int index = indexAt(evt);
    if (index >= 0)
    {
      // selected?
      if (!useCaseList.isSelectedIndex(index))
      {
        // no, so select
        useCaseList.setSelectedIndex(index);
      }
    }
    else
    {
      // clear selection
      clearSelection();
    }
  }
  
  // returns the index at the given mouse event
  int indexAt(MouseEvent evt)
  {
    return DialogRegistry.indexAt(useCaseList, evt.getPoint());
  }

  final void clearSelection()
  {
    useCaseList.clearSelection();
  }

  /**
   * Highlights the first header button.
   * @param state highlighted or not
   */
  void setFirstHighlight(boolean state)
  {
    // While the sort menu is open, a request to remove a highlight is ignored so the buttons stay
    // lit; turning a highlight on always works.
    if (state || !menuOpen)
    {
      firstHighlight = state;
      firstButton.repaint();
    }
  }
 
  /**
   * Highlights the second header button.
   * @param state highlighted or not
   */
  void setSecondHighlight(boolean state)
  {
    if (state || !menuOpen)
    {
      secondHighlight = state;
      secondButton.repaint();
    }
  }

  /**
   * Show sort menu.
   */
  final void showSortMenu()
  {
    // create menu
    JPopupMenu menu = new JPopupMenu();
    
    // get sort mode
    byte sortMode = OptionsRegistry.getInstance().getUiOptions().getListMode();
    
    //
    // Alphabetical
    //
    JMenuItem item = new JRadioButtonMenuItem(Translator.translate("Alphabetically"), 
      IconFactory.createIcon(new AlphaSortIcon(), 20, 20));
    item.addActionListener(new Mode2ActionListener(this));
    menu.add(item);
    // Menu positions 0 to 3 follow the stored sort modes; mode 4 has no menu item, so no item is
    // checked when it is active.
    if (sortMode == 0)
    {
      item.setSelected(true);
    }
    
    //
    // Use Case ID
    //
    item = new JRadioButtonMenuItem(Translator.translate("Use Case ID"), 
      IconFactory.createIcon(new IdSortIcon(), 20, 20));
    item.addActionListener(new Mode3ActionListener(this));
    menu.add(item);
    if (sortMode == 1)
    {
      item.setSelected(true);
    }
    
    //
    // Primary Actor
    //
    item = new JRadioButtonMenuItem(Translator.translate("Primary Actor"), IconFactory.createIcon(new ActorIcon(), 20, 20));
    item.addActionListener(new ActorSortListener(this));
    menu.add(item);
    if (sortMode == 2)
    {
      item.setSelected(true);
    }

    //
    // Rank
    //
    item = new JRadioButtonMenuItem(Translator.translate("Rank"), IconFactory.createIcon(new RankSortIcon(), 20, 20));
    item.addActionListener(new RankSortListener(this));
    menu.add(item);
    if (sortMode == 3)
    {
      item.setSelected(true);
    }

    // menu listener
    menu.addPopupMenuListener(new PopupVisibilityListener(this));
    
    // show
    menuOpen = true;
    setFirstHighlight(true);
    setSecondHighlight(true);
    // The menu opens just below the second header button.
    menu.show(secondButton, 0, secondButton.getHeight());
  }
  
  /**
   * Does nothing.
   */
  @Override
  public void onHistoryEntry(HistoryEntry entry)
  {
    // does nothing
  }
  
  /**
   * @return selected entry as a diagram item
   */
  public HistoryEntry getHistoryEntry()
  {
    HistoryEntry item = null;
    
    // get selected entry
    UseCaseEntry entry = getSelectedEntry();
    if (entry != null)
    {
      // get associated entry
      item = itemFor(entry);
    }
    
    return item;
  }

  /**
   * Returns true if we are selected, false if we are not.
   * @param entry an entry to check for selection
   * @return true or false
   */
  public boolean isSelected(UseCaseEntry entry)
  {
    // sanity check
    boolean selected = false;
    if (entry != null)
    {
      // get selected entry
      UseCaseEntry selEntry = getSelectedEntry();
      if (selEntry != null)
      {
        // determine if same or not
        selected = ModelUtil.isSame(entry, selEntry);
      }
    }
    
    return selected;
  }
  
  /**
   * Deselects all use cases.
   */
  public void deselectAll()
  {
    // clear selection
    useCaseList.clearSelection();
  }

  /**
   * @return true if a use case is selected, else false
   */
  public boolean hasSelection()
  {
    return (getSelectedEntry() != null);
  }

  /**
   * Relays the filter text to the currently selected use case.
   * @param filterText the text used to filter items
   */
  public void applyFilter(String filterText)
  {
    // get current panel
    if (currentPanel != null)
    {
      currentPanel.setFilter(filterText);
    }
  }
}
