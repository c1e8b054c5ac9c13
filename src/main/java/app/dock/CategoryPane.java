/*
 * A Swing panel that stacks a header tool palette and an up arrow above a scrolling area of
 * category panels, with a down arrow below, and wires them differently for the classic and sleek
 * styles. Most public methods pass straight through to the RibbonScrollPane (entries, categories,
 * menu items, listeners) or to the ToolPalette (mode buttons). Display, group and tool modes are
 * held as strings; each setter fires a property change and then lays out the categories again.
 * applyState batches mode and category changes by turning layout and repaint off and then back on,
 * and it leaves a scroll value that the next enabled doLayout applies once. The width methods walk
 * the visible categories and their shown buttons, and button selection lives in a ButtonGroupModel
 * that is created on first use.
 */
package app.dock;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BoundedRangeModel;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import app.ui.laf.ButtonGroupModel;
import app.ui.laf.MenuStyle;
import app.ui.laf.OwnedLabel;
import app.ui.laf.ThemeManager;
import app.ui.laf.ThemedComponent;
import app.ui.listeners.ButtonListener;
import app.ui.listeners.TreeListener;
import app.ui.listeners.PropertyListener;
import app.ui.listeners.IndexListener;
import app.util.PlatformInfo;
import app.util.UiScale;

/**
 * Displays categories of components in a vertically scrolling pane.
 */
public class CategoryPane extends ThemedComponent {
    /**
     * Starts as a ShortcutDefaults bound to this pane; hasComponent asks it, and subclasses can
     * swap it through setHandler.
     */
    private ShortcutProvider handler = new ShortcutDefaults(this);
    public ShortcutProvider getHandler() {
        return handler;
    }
    protected void setHandler(ShortcutProvider value) {
        handler=value;
    }
    
    /** The size of built-in scrolling buttons. */
    private static final int scrollButtonSize = scaled(15);
    
    private static final int leftGap = 1;
    private static final int topGap = 1;
    /**
     * Added to the widest padded item width in getBaseWidth when the pane is in list mode; tool
     * mode adds 1 instead.
     */
    private static final int negOffset = -2;
    /**
     * Used twice in getMaxItemWidth so that header widths survive the final subtraction: a header
     * 80 wide is compared as 80 - (-10) = 90, and after the loop adds -10 it comes back to 80,
     * while button widths end up 10 smaller.
     */
    private static final int padding = -10;
    
    /** The layout manager used by this scrollpane in the classic style. */
    private final LayoutManager layout = new BorderLayout(0, 0);
    
    /** Switches this scrollpane to the list mode. */
    public static final String LIST_MODE="LIST_MODE";
    
    /** Switches this scrollpane to the tool mode. */
    public static final String TOOL_MODE="TOOL_MODE";
    
    /** Group mode in which groups are expanded. */
    public static final String EXPAND_GROUP="EXPAND_GROUP";
    
    /** Group mode in which groups are collapsed. */
    public static final String COLLABSE_GROUP="COLLABSE_GROUP";
    
    /** Tool mode in which tools are expanded. */
    public static final String EXPAND_TOOL="EXPAND_TOOL";
    
    /** Tool mode in which tools are collapsed. */
    public static final String COLLABSE_TOOL="COLLABSE_TOOL";
    
    /** The property fired when the global option changes. */
    public static final String PROP_GLOBAL_OPTION="PROP_GLOBAL_OPTION";
    
    /** The property fired when the display mode switches between list and tool mode. */
    public static final String PROP_SHOW_NAME="PROP_SHOW_NAME";
    
    /** The property fired when the group mode changes. */
    public static final String PROP_EXPAND_GROUP="PROP_EXPAND_GROUP";
    
    /** The property fired when the tool mode changes. */
    public static final String PROP_EXPAND_TOOL="PROP_EXPAND_TOOL";
    
    public static final String PROP_SHOW_CATEGORY_IDS="PROP_SHOW_CATEGORY_IDS";
    
    /** Changes of this property revalidate this scrollpane. */
    public static final String PROP_EXPAND_CATEGORY_IDS="PROP_EXPAND_CATEGORY_IDS";
   
    public static final String PROP_SCROLL_VALUE="PROP_SCROLL_VALUE";
    
    /**
     * Built in a field initializer, so it already exists when the constructor body calls
     * getScrollPane().
     */
    private RibbonScrollPane scrollPane = new RibbonScrollPane(this);
    private ToolPalette header = new ToolPalette(this);
    /**
     * Shared by every pane: classic panes take it as their background at construction, and
     * updateUI overwrites it with the look-and-feel panel color.
     */
    private static Color defaultBackground=null;
    private final Theme style;
    /**
     * True only for the classic style on a deferred-paint platform; in that case paintChildren and
     * contains do nothing useful until suspend sets the suspended flag.
     */
    private final boolean hidePaint;
    private boolean suspended;
    /**
     * Modes start as tool display, collapsed groups and collapsed tools; the setters below accept
     * only the matching constants.
     */
    private String displayMode = TOOL_MODE;
    private String groupMode = COLLABSE_GROUP;
    private String toolMode = COLLABSE_TOOL;
    /**
     * Created lazily by getSelectionModel, so code should reach it through that method rather than
     * reading the field.
     */
    private ButtonGroupModel selection;
    private DockStateController eventHandler = new DockStateController(this);
    /**
     * The registry whose listener is attached; setTheme swaps it and getTheme fills it with a
     * default on first use.
     */
    private IconRegistry theme;
    private boolean globalOption =false;
    /**
     * Set by applyState when updateValue is true, then applied to the vertical scroll bar and
     * cleared by the next doLayout that runs with layout enabled.
     */
    private Integer pendingScrollValue;
    /**
     * Created on demand only when getContextMenu is called with true.
     */
    private AutoScroller contextMenu;
    /**
     * While false, doLayout does nothing, and that includes applying pendingScrollValue.
     */
    private boolean layoutEnabled = true;
    private boolean repaintEnabled = true;
    /**
     * Holds the header at its center and the up arrow at its south, and sits at the north of this
     * pane.
     */
    private ThemedComponent body = new ThemedComponent();
    /**
     * Created once and reused, so setTheme removes exactly the listener instance it added earlier.
     */
    private PropertyListener themeListener;
    private SplitPaneTracker scrollHandler = new SplitPaneTracker(this);
    private boolean ready;
    
    /**
     * Static because the static scrollButtonSize initializer calls it; it scales through the
     * shared UiScale instance.
     */
    private static int scaled(int size) {
        return UiScale.getInstance().scale(size);
    }
    
    /**
     * Created in field initializers so the constructor can size them and attach handlers; both are
     * package-private.
     */
    OwnedLabel upArrow = new OwnedLabel(this);
    OwnedLabel downArrow= new OwnedLabel(this);
    
    /**
     * Builds the pane first and only then sets the font on the shared ThemeManager instance.
     */
    public CategoryPane(Font font, boolean ready, Theme s) {
        this(ready,s);
        ThemeManager.getInstance().setFont(font);
    }
    
    /** Creates a new scrollpane using the given style. */
    public CategoryPane(Theme s) {
        // Passes ready as true.
        this(true,s);
    }
    
    private void setReady(boolean option) {
        ready = option;
    }
    
    /** Returns the ready flag given at construction. */
    protected final boolean isReady() {
        return ready;
    }
    
    /** 
     * Create a new scrollpane using the given style.
     */
    protected CategoryPane(boolean ready, Theme s) {
        // The style is stored first because isClassic, isSleek and hidePaint all read it during
        // the rest of construction.
        this.style=s;
        // Classic style only, and only on platforms that PlatformInfo reports as deferred-paint.
        this.hidePaint = (Theme.Classic==style&&PlatformInfo.isDeferredPaintPlatform());
        // The scroll pane's panel and the header have to be set up before getTheme at the end
        // pushes icon values into them.
        getScrollPane().getPanel().setUpListeners();
        getHeader().initialize();
        setReady(ready);
        // Classic panes take the shared default background, which may be null and then makes the
        // pane non-opaque through the setBackground override; at this point getWidth() is still 0,
        // so the arrows get their real width later in updateScrollSizes.
        if (isClassic()) {
            setBackground(defaultBackground);
            upArrow.setSize(getWidth(), scrollButtonSize);
            downArrow.setSize(getWidth(), scrollButtonSize);
        }
        else {
            // Sleek arrows get a fixed separator-by-border size that does not depend on the pane's
            // width.
            setBackground(MenuStyle.lightBackground);
            upArrow.setSize(MenuStyle.separatorHeight, MenuStyle.borderWidth);
            downArrow.setSize(MenuStyle.separatorHeight, MenuStyle.borderWidth);
        }
        // The preferred size is copied from the size so the BorderLayout or FlowLayout that holds
        // the arrow uses these dimensions.
        upArrow.setPreferredSize(upArrow.getSize());
        upArrow.addMouseListener(new ScrollUpMouseHandler(this));
        upArrow.addMouseMotionListener(new ScrollUpDragHandler(this));
        downArrow.setPreferredSize(downArrow.getSize());
        downArrow.addMouseListener(new ScrollDownMouseHandler(this));
        downArrow.addMouseMotionListener(new ScrollDownDragHandler(this));
        
        RibbonScrollPane q=getScrollPane();
        BoundedRangeModel m=q.getVerticalScrollBar().getModel();
        // Registered on the vertical scroll bar's range model, so the listener sees every change
        // of scroll position or range.
        m.addChangeListener(new ScrollModelListener(this, m));
        body.setLayout(new BorderLayout(0, 0));
        body.add(getHeader(), BorderLayout.CENTER);
        
        // In classic style the up arrow goes straight into the south of the body and is stretched
        // to full width; in sleek style it is wrapped in a transparent centered FlowLayout panel
        // so it keeps its preferred width.
        if (isClassic())
            body.add(upArrow, BorderLayout.SOUTH);
        else {
            JPanel x = new JPanel();
            x.setOpaque(false);
            x.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
            x.add(upArrow);
            body.add(x, BorderLayout.SOUTH);
        }
        // Classic uses the shared gapless BorderLayout; sleek leaves 3 pixels of vertical gap
        // between the header block, the scroll area and the down arrow.
        if (isClassic())
            setLayout(layout);
        else
            setLayout(new BorderLayout(0,3));
        add(body, BorderLayout.NORTH);
        add(q, BorderLayout.CENTER);
        if (isClassic())
            add(downArrow, BorderLayout.SOUTH);
        else {
            JPanel x = new JPanel();
            x.setOpaque(false);
            x.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
            x.add(downArrow);
            add(x, BorderLayout.SOUTH);
        }
        // A zero minimum size lets enclosing split panes or layouts shrink the pane all the way
        // down.
        setMinimumSize(new Dimension(0, 0));
        // Creates and applies the default icon registry; this has to come last because applying
        // values sets icons on the arrows and passes keys to the header and the panel.
        getTheme();
    }
    
    protected SplitPaneTracker getScrollHandler() {
        return scrollHandler;
    }
    public void setContextMenu(AutoScroller m) {
        contextMenu=m;
    }
    /**
     * Passing true creates an AutoScroller over the scroll pane when none is set; passing false
     * may return null.
     */
    protected AutoScroller getContextMenu(boolean b) {
        if (contextMenu==null&&b)
            setContextMenu(new AutoScroller(getScrollPane()));
        return contextMenu;
    }

    public RibbonScrollPane getScrollPane() {
        return scrollPane;
    }
    
    protected ToolPalette getHeader() {
        return header;
    }
    /**
     * Each of these getters returns whichever header palette button it calls; the palette accessor
     * alone decides the mapping.
     */
    public AbstractButton getListButton() {
        return getHeader().getCursorButton();
    }
    public AbstractButton getToolButton() {
        return getHeader().getLockButton();
    }
    public AbstractButton getGroupExpandButton() {
        return getHeader().getHandButton();
    }
    public AbstractButton getGroupCollapseButton() {
        return getHeader().getSpecialResourceButton();
    }
    public AbstractButton getToolExpandButton() {
        return getHeader().getQualityCheckerButton();
    }
    public AbstractButton getToolCollapseButton() {
        return getHeader().getEraserButton();
    }
    public AbstractButton getShowNameButton() {
        return getHeader().getSweeperButton();
    }
    public AbstractButton getGlobalOptionButton() {
        return getHeader().getMagnetButton();
    }
    public AbstractButton getCategoryButton() {
        return getHeader().getGestureButton();
    }
    public AbstractButton getSettingsButton() {
        return getHeader().getSmartEditButton();
    }
    /**
     * These menu items and the menu come from the scroll pane; as with the buttons, the accessor
     * each getter calls decides which item it returns.
     */
    public JMenuItem getExpandAllItem() {
        return getScrollPane().getHomeMenuItem();
    }
    public JMenuItem getCollapseAllItem() {
        return getScrollPane().getUpMenuItem();
    }
    public JMenuItem getShowNameItem() {
        return getScrollPane().getDownMenuItem();
    }
    public JMenuItem getGlobalOptionItem() {
        return getScrollPane().getCloseMenuItem();
    }
    public JMenuItem getToolItem() {
        return getScrollPane().getOptionsMenuItem();
    }
    public JMenu getMenu() {
        return getScrollPane().getMoreMenu();
    }
    public JMenuItem getListItem() {
        return getScrollPane().getSubMenuItem();
    }
    public JMenuItem getResetItem() {
        return getScrollPane().getAddMenuItem();
    }
    public JMenuItem getSearchItem() {
        return getScrollPane().getRemoveMenuItem();
    }
    public JMenuItem getHelpItem() {
        return getScrollPane().getPinMenuItem();
    }
    
    /**
     * Lazily created, so every selection method below shares one model instance.
     */
    public ButtonGroupModel getSelectionModel() {
        if (selection==null)
            selection=new ButtonGroupModel();
        return selection;
    }
    public DockStateController getEventHandler() {
        return eventHandler;
    }
    protected PropertyListener getThemeListener() {
        if (themeListener==null) {
            themeListener=new ChildEventForwarder(this);
        }
        return themeListener;
    }
    /**
     * Arrow icon keys are applied to the arrows only when the key matches the pane's style; every
     * other key, including arrow keys for the other style, goes to both the header and the scroll
     * pane's panel. The new value n is cast to Icon for the arrow keys.
     */
    protected void applyThemeProperty(IconRegistry resource, String k, Object o, Object n) {
        if ("SCROLL_UP_ICON".equals(k)&&isClassic()) {
            Icon ic=(Icon)n;
            upArrow.setIcon(ic);
        }
        else if ("SCROLL_DOWN_ICON".equals(k)&&isClassic()) {
            Icon ic=(Icon)n;
            downArrow.setIcon(ic);
        }
        else if ("SLEEK_SCROLL_UP_ICON".equals(k)&&isSleek()) {
            Icon ic=(Icon)n;
            upArrow.setIcon(ic);
        }
        else if ("SLEEK_SCROLL_DOWN_ICON".equals(k)&&isSleek()) {
            Icon ic=(Icon)n;
            downArrow.setIcon(ic);
        }
        else {
            getHeader().onResourceChanged(resource, k, o, n);
            getScrollPane().getPanel().applyThemeProperty(resource, k, o, n);
        }
    }
    
    /** 
     * Sets the icon resources used by this scrollpane and applies each of their values.
     */
    public void setTheme(IconRegistry r) {
        // The listener is detached from the old registry first, so later changes there no longer
        // reach this pane.
        if (theme!=null) {
            theme.removeListener(getThemeListener());
        }
        theme=r;
        
        if (r!=null) {
            r.addListener(getThemeListener());
            // Every key is pushed through applyThemeProperty with the current value as both old
            // and new, so the initial values travel the same path as later changes.
            String[] p = r.getKeys();
            for (int i = 0; i < p.length; i++) {
                Object e = r.getValue(p[i]);
                applyThemeProperty(r, p[i], e, e);
            }
        }
    }
    
    /** Returns the icon resources used by this scrollpane, creating default ones if none are set. */
    public IconRegistry getTheme() {
        // On first access a fresh IconRegistry is installed through setTheme, which also applies
        // all of its values.
        if (theme==null)
            setTheme(new IconRegistry());
        return theme;
    }
    
    /** Returns the default background color applied to classic scrollpanes created afterwards. */
    public static Color getDefaultBackground() {
        return defaultBackground;
    }

    /** Sets the default background color applied to classic scrollpanes created afterwards. */
    public static void setDefaultBackground(Color c) {
        defaultBackground=c;
    }
    
    /** Returns the states of the enabled entries displayed in this scrollpane. */
    public ItemData[] getItemStates() {
        // Disabled entries are skipped. The selected flag is true only when a category panel
        // exists for the entry and is visible. In sleek style, tool-palette entries are dropped
        // after their data is built. n only sizes the list.
        int n = getItemCount();
        ArrayList l = new ArrayList(n);
        for (Iterator i = getScrollPane().getPanel().entries(); i.hasNext(); ) {
            PaletteBinding a = (PaletteBinding)i.next();
            MenuEntry b = a.getPalette();
            if (!b.isEnabled())
            	continue;
            CategoryPanel c = getCategory(indexOfItem(b));
            ItemData data = new ItemData();
            data.setTitle(b.getTitle());
            data.setIcon(b.getIcon());
            data.setTooltip(b.getDescription());
            data.setSelected(c != null && c.isVisible());
            if (isSleek()&&a.isToolsPalette())
                continue;
            l.add(data);
        }
        return (ItemData[])l.toArray(new ItemData[l.size()]);
    }
    public int getItemCount() {
        return getScrollPane().getPanelCount();
    }
    /**
     * Looks the entry up as a tab in the scroll pane; the result is what getCategory expects.
     */
    public int indexOfItem(MenuEntry c) {
        return getScrollPane().indexOfTab(c);
    }
    public int indexOfCategory(CategoryPanel b) {
        return getScrollPane().indexOfCategory(b);
    }
    public CategoryPanel getCategory(int i) {
        return getScrollPane().getCategory(i);
    }
    public void insertItem(MenuEntry c, int i) {
        getScrollPane().insertTab(c, i);
    }
    public void insertCategory(CategoryPanel b, int i) {
        getScrollPane().insertCategory(b, i);
    }
    public void removeItem(MenuEntry c) {
        getScrollPane().removeTab(c);
    }
    public void removeCategory(CategoryPanel b) {
        getScrollPane().removeCategory(b);
    }
    public MenuEntry getItemAt(int i) {
        return getScrollPane().getTab(i);
    }
    public CategoryPanel getCategoryAt(int i) {
        return getScrollPane().getCategoryAt(i);
    }
    public boolean containsItem(MenuEntry c) {
        return getScrollPane().containsTab(c);
    }
    /**
     * A category counts as contained when the scroll pane reports a non-negative index for it.
     */
    public boolean containsCategory(CategoryPanel b) {
        return getScrollPane().indexOfCategory(b) >= 0;
    }
    public Iterator<MenuEntry> getItemIterator() {
        return getScrollPane().tabIterator();
    }
    public Iterator<CategoryPanel> getCategoryIterator() {
        return getScrollPane().categoryIterator();
    }
    
    /**
     * Updating an entry means selecting its tab in the scroll pane.
     */
    public void updateItem(MenuEntry c) {
        getScrollPane().selectTab(c);
    }
    
    
    /**
     * Category and selection listeners are kept by the scroll pane, and mode listeners by the
     * header palette; each remove reports whether the listener was found.
     */
    public void addCategoryListener(IndexListener l) {
        getScrollPane().addRibbonListener(l);
    }
    public boolean removeCategoryListener(IndexListener l) {
        return getScrollPane().removeRibbonListener(l);
    }
    public void addSelectionListener(TreeListener l) {
        getScrollPane().addModelListener(l);
    }
    public boolean removeSelectionListener(TreeListener l) {
        return getScrollPane().removeModelListener(l);
    }
    
    public void addModeListener(ButtonListener m) {
        getHeader().addHandler(m);
    }
    public boolean removeModeListener(ButtonListener m) {
        return getHeader().removeHandler(m);
    }
    
    /** Sets the global option and fires <code>PROP_GLOBAL_OPTION</code>. */
    public void setGlobalOption(boolean v) {
        // The old value is read before the field changes, so listeners get the true
        // before-and-after pair.
        boolean old = isGlobalOption();
        globalOption = v;
        firePropertyChange(PROP_GLOBAL_OPTION, old, v);
    }
    
    public boolean isGlobalOptionSet() {
        return isGlobalOption();
    }
    
    public boolean isGlobalOption() {
        return globalOption;
    }
    
    /** Returns style of this scrollpane. */
    public Theme getStyle() {
        return style;
    }
    
    /** Indicates whether or not style of this scrollpane is classic. */
    public boolean isClassic() {
        return (Theme.Classic==getStyle());
    }
    
    /** Indicates whether or not style of this scrollpane is sleek. */
    public boolean isSleek() {
        return (Theme.Sleek==getStyle());
    }

    /**
     * Reads the selection of the header's lock button, which is also the button getToolButton
     * returns.
     */
    public boolean isListButtonSelected() {
        return getHeader().getLockButton().isSelected();
    }
    
    /**
     * An unknown string leaves the mode as it was, but the event, the header restyle and the
     * relayout still run; a null argument throws NullPointerException. The event carries the
     * isListMode values, not the strings.
     */
    public void setDisplayMode(String s) {
        boolean oldValue = isListMode();
        if (s.equals(LIST_MODE))
            displayMode = s;
        else if (s.equals(TOOL_MODE))
            displayMode = s;
        firePropertyChange(PROP_SHOW_NAME, oldValue, isListMode());
        getHeader().updateLayoutStyle();
        revalidateCategories();
        getScrollPane().validate();
    }
    
    public String getDisplayMode() {
        return displayMode;
    }
    
    /**
     * Same as <code>isListMode()</code>.
     */
    public boolean isListView() {
        return isListMode();
    }
    
    public boolean isListMode() {
        return getDisplayMode().equals(LIST_MODE);
    }
    
    /** Sets the group mode; values other than the group mode constants are ignored. */
    public void setGroupMode(String s) {
        // Like setDisplayMode, but it does not restyle the header and it validates this pane after
        // the scroll pane.
        boolean old = isGroupExpanded();
        if (s.equals(EXPAND_GROUP))
            groupMode=s;
        else if (s.equals(COLLABSE_GROUP))
            groupMode=s;
        firePropertyChange(PROP_EXPAND_GROUP, old, isGroupExpanded());
        revalidateCategories();
        getScrollPane().validate();
        validate();
    }
    
    public String getGroupMode() {
        return groupMode;
    }
    
    /** 
     * Same as <code>isGroupExpanded()</code>.
     */
    public boolean isGroupOpen() {
        return isGroupExpanded();
    }
    
    public boolean isGroupExpanded() {
        return (getGroupMode().equals(EXPAND_GROUP));
    }
    
    /** Sets the tool mode; values other than the tool mode constants are ignored. */
    public void setToolMode(String s) {
        // Also calls updateButtonMode on the header before laying the categories out again.
        boolean old = isToolExpanded();
        if (s.equals(EXPAND_TOOL))
            toolMode = s;
        else if (s.equals(COLLABSE_TOOL))
            toolMode = s;
        firePropertyChange(PROP_EXPAND_TOOL, old, isToolExpanded());
        getHeader().updateButtonMode();
        revalidateCategories();
        getScrollPane().validate();
        validate();
    }
    
    public String getToolMode() {
        return toolMode;
    }
    
    /** 
     * Same as <code>isToolExpanded()</code>.
     */
    public boolean isToolOpen() {
        return isToolExpanded();
    }
    
    public boolean isToolExpanded() {
        return (getToolMode().equals(EXPAND_TOOL));
    }
    
    /** Resizes this component to the specified width and height. */
    @Override
    public void setSize(int w, int h) {
        // The header gets the same width and height as the whole pane, and the arrows are resized
        // for the new width.
        super.setSize(w, h);
        getHeader().setSize(w, h);
        updateScrollSizes();
    }
    
    /** Gets a map of the categories that have a key, by that key. */
    public Map<String, CategoryPanel> getCategoryMap() {
        // Categories whose key is null are left out; when two categories share a key, the later
        // one in iteration order wins.
        Map<String, CategoryPanel> m=new HashMap<String, CategoryPanel>();
        Iterator<CategoryPanel> i=getCategoryIterator();
        while (i.hasNext()) {
            CategoryPanel c=i.next();
            if (c.getKey()!=null)
                m.put(c.getKey(), c);
        }
        return m;
    }
   
    /**
     * Leaves only the categories of entries that have the specified titles visible.
     * All other categories will be hidden.
     */
    public void setVisibleCategories(String[] names) {
        // A null array hides everything. Entries are matched by exact title, and an entry with a
        // null title is always hidden. A panel is created only for an entry that should be visible
        // and has none yet.
        if (names==null)
            names=new String[0];
        for (Iterator i = getScrollPane().getPanel().dataIterator(); i.hasNext(); ) {
            MenuEntry c=(MenuEntry)i.next();
            boolean v = false;
            if (c.getTitle()!=null) {
                String n = c.getTitle();
                for (int j=0; j<names.length; j++) {
                    if (n.equals(names[j])) {
                        v = true;
                    }
                }
            }
            CategoryPanel b = getCategory(indexOfItem(c));
            if (b == null&&v)
                b =getScrollPane().getPanel().createComponent(c);
            if (b != null)
                b.setVisible(v);
        }
    }
    
    /**
     * Collects the keys of categories whose isComponentVisible equals v; null keys are skipped.
     */
    protected String[] findCategoryIds(boolean v) {
        List<String> l = new ArrayList<String>();
        for (Iterator<CategoryPanel> i = getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel c = i.next();
            if (c.isComponentVisible() == v) {
                if (c.getKey()!=null)
                    l.add(c.getKey());
            }
        }
        return l.toArray(new String[l.size()]);
    }
    public String[] getCategoryIds() {
        return findCategoryIds(true);
    }
    /**
     * Categories whose key appears in names get state NORMAL; all others, including categories
     * with a null key, get MINIMIZE, and a null array minimizes every category.
     */
    public void setMinimizedCategories(String[] names) {
        if (names==null)
            names=new String[0];
        for (Iterator<CategoryPanel> i = getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel c=i.next();
            String state = "MINIMIZE";
            if (c.getKey()!=null) {
                String id = c.getKey();
                for (int j=0; j<names.length; j++) {
                    if (id.equals(names[j])) {
                        state = "NORMAL";
                    }
                }
            }
            c.setState(state);
        }
    }
    
    /**
     * Both NORMAL and MAXIMIZE count as normal here; categories with a null key are left out.
     */
    public String[] getNormalCategoryIds() {
        List<String> l = new ArrayList<>();
        for (Iterator<CategoryPanel> i = getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel c = i.next();
            if (!c.getState().equals("NORMAL")&&!c.getState().equals("MAXIMIZE")) {
                continue;
            }
            if (c.getKey()!=null)
                l.add(c.getKey());
        }
        return l.toArray(new String[l.size()]);
    }

    /**
     * Only the MINIMIZE state counts; transitional states such as NORMALIZING are not included.
     */
    public String[] getMinimizedCategoryIds() {
        List<String> l = new ArrayList<>();
        for (Iterator<CategoryPanel> i = getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel c = i.next();
            if (c.getState().equals("MINIMIZE")&&c.getKey()!=null)
                l.add(c.getKey());
        }
        String[] names = new String[l.size()];
        l.toArray(names);
        return names;
    }
    
    /**
     * Reads the current value of the vertical scroll bar, not a pending one.
     */
    public int getScrollValue() {
        return getScrollPane().getVerticalScrollBar().getValue();
    }
    
    /** 
     * Applies the <code>DockViewState</code> object.
     * @param a the state object
     * @param updateValue indicates whether or not to apply state's scroll value.
     */
    public void applyState(DockViewState a, boolean updateValue) {
        // A full apply: categories are matched exactly as the state lists them, and the state's
        // scroll value is applied when updateValue is true.
        applyStateInternal(a, updateValue, false);
    }
    
    /**
     * Applies the <code>DockViewState</code> object.
     *
     * @param a the state object.
     */
    public void applyStateQuick(DockViewState a) {
        // A quick apply never restores the scroll value, and in sleek style it keeps visible
        // tool-palette categories shown and normal.
        applyStateInternal(a, false, true);
    }
    
    private void applyStateInternal(DockViewState a, boolean updateValue, boolean quick) {
        // The current state is loaded and given the requested mode, so the equality test compares
        // only the remaining fields; an equal state returns early, so its scroll value is ignored
        // too.
        DockViewState old=new DockViewState();
        old.loadFrom(this);
        old.setMode(a.getMode());
        if (old.equals(a))
           return;
        
        // Both flags go off so the validates and repaints triggered by the setters below do no
        // layout or painting until the batch is done.
        setLayoutEnabled(false);
        setRepaintEnabled(false);
        // Modes 0 and 1 apply display, group and tool mode; modes 0 and 3 apply category
        // visibility and minimizing; any other mode applies neither.
        switch (a.getMode()) {
        case 0:
        case 1:
            if (a.isShowName())
                setDisplayMode(LIST_MODE);
            else
                setDisplayMode(TOOL_MODE);
            if (a.getExpandGroup())
                setGroupMode(EXPAND_GROUP);
            else
                setGroupMode(COLLABSE_GROUP);
            if (a.getExpandTool())
                setToolMode(EXPAND_TOOL);
            else
                setToolMode(COLLABSE_TOOL);
            break;
        }
        
        switch (a.getMode()) {
        case 0:
        case 3:
            // The loop adds titles only in sleek style, and only for enabled tool-palette entries
            // whose container is visible. Each such title goes into both lists, so it stays
            // visible and is not minimized. The shown list is matched against titles and the
            // minimized list against keys.
            if (quick) {
                ArrayList l = new ArrayList();
                ArrayList<String> ids = new ArrayList<>();
                for (Iterator i = getScrollPane().getPanel().entries(); i.hasNext(); ) {
                    PaletteBinding p = (PaletteBinding)i.next();
                    if (!isSleek()||!p.isToolsPalette())
                        continue;
                    MenuEntry e = p.getPalette();
                    if (!e.isEnabled())
                        continue;
                    CategoryPanel b = p.getContainer();
                    if (b!=null&&b.isVisible()) {
                        String title = e.getTitle();
                        l.add(title);
                        ids.add(title);
                    }
                }

                String[] a1 = a.getExpandCategoryIds();
                if (a1!=null) {
                	l.addAll(Arrays.asList(a1));
                }
                
                String[] a2 = (String[])l.toArray(new String[l.size()]);
                a1 = a.getShowCategoryIds();
                if (a1!=null) {
                	ids.addAll(Arrays.asList(a1));
                }
                String[] a3 = ids.toArray(new String[ids.size()]);
                // Visibility runs before minimizing, because setVisibleCategories may create a
                // category panel that setMinimizedCategories would otherwise not reach.
                setVisibleCategories(a3);
                setMinimizedCategories(a2);
            }
            else {
                setVisibleCategories(a.getShowCategoryIds());
                setMinimizedCategories(a.getExpandCategoryIds());
            }
            break;
        }

        // The flags come back on before relayout, so this relayout and the layouts it triggers
        // really happen.
        setLayoutEnabled(true);
        setRepaintEnabled(true);
        revalidateCategories();

        // Stored rather than set now, because the scroll bar range is only correct after the next
        // layout.
        if (updateValue)
            pendingScrollValue = new Integer(a.getScrollValue());
        // Sleek panes that are on screen get an immediate relayout of the scroll pane's panel.
        if (isSleek()&&isShowing()) {
            refreshLayout();
        }
    }
    
    /**
     * Validating first gives the target its current bounds before the scroll pane scrolls to it;
     * doLayout then places the content at the new position.
     */
    public void layoutCategory(CategoryPanel view) {
        RibbonScrollPane q = getScrollPane();
        q.validate();
        q.scrollToComponent(view);
        q.doLayout();
    }

    public void layoutItem(ToolbarButton button) {
        RibbonScrollPane q = getScrollPane();
        q.validate();
        q.scrollToComponent(button);
        q.doLayout();
    }
    /**
     * In list mode the result is the larger of the base width and the current width. Otherwise it
     * is the widest preferred width among visible, non-minimized categories plus 1, with the base
     * width as a floor; for example, widths 120 and 90 with a base of 60 give 121.
     */
    public int getPreferredWidth() {
        int w=0;
        if (getDisplayMode().equals(LIST_MODE)) {
            w = getBaseWidth();
            if (getWidth() < w)
                return w;
            return getWidth();
        }
        for (Iterator<CategoryPanel> i = getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel c = i.next();
            if (!c.isComponentVisible()||c.getState().equals("MINIMIZE"))
                continue;
            w = Math.max(w, c.getPreferredWidth());
        }
        w+=1;
        int availableWidth = getBaseWidth();
        if (w < availableWidth)
            return availableWidth;
        else
            return w;
    }

    /**
     * Outside list mode this is getPreferredWidth. The local listMode is true when groups are
     * expanded. Item widths come only from visible categories in NORMAL, MAXIMIZE or their
     * transitional states, while header minimum widths count for every visible category. For
     * example, an item of 100 and a header of 80 give max(100, 90) = 100, then 90 after padding.
     */
    public int getMaxItemWidth() {
        if (!getDisplayMode().equals(LIST_MODE))
            return getPreferredWidth();
        int maxWidth = 0;
        boolean listMode = getGroupMode().equals(EXPAND_GROUP);
        for (Iterator<CategoryPanel> i = getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel c = i.next();
            String state = c.getState();
            if (!c.isComponentVisible()) {
                continue;
            }
            if ("NORMAL".equals(state)||"MAXIMIZE".equals(state)||"NORMALIZING".equals(state)||"MAXIMIZING".equals(state)) {
                for (Iterator<ToolbarButton> j=c.itemIterator(); j.hasNext(); ) {
                    ToolbarButton e = j.next();
                    if (e.isShownInternal()) {
                        int w2 = getItemWidth(e, listMode);
                        maxWidth = Math.max(maxWidth, w2);
                    }
                }
            }
            int w1 = c.getHeader().getMinimumSize().width;
            maxWidth = Math.max(maxWidth, w1 - padding);
        }
        maxWidth += padding;
        int availableWidth = getBaseWidth();
        if (maxWidth < availableWidth) {
            return availableWidth;
        }
        return maxWidth;
    }
    /**
     * Minimum width plus ICON_SIZE. A group adds BUTTON_SIZE when listMode is false; otherwise it
     * takes the widest shown child, each of which is measured the same way.
     */
    protected int getItemWidth(ToolbarButton c, boolean listMode) {
        int w = (int)c.getMinimumSize().getWidth()+ToolbarButton.ICON_SIZE;
        if (c instanceof ToolbarButtonGroup) {
            if (!listMode) {
                w+=ToolbarButtonGroup.BUTTON_SIZE;
            }
            else {
                for (Iterator<ToolbarButton> i = ((ToolbarButtonGroup)c).getButtons(); i.hasNext(); ) {
                    ToolbarButton e = i.next();
                    if (e.isShownInternal()) {
                        int w2 = getItemWidth(e, listMode);
                        w = Math.max(w, w2);
                    }
                }
            }
        }
        return w;
    }
    /**
     * Only shown items of visible NORMAL or MAXIMIZE categories are measured. With none, w2 stays
     * 0, becomes -2 or 1, and is lifted to ICON_SIZE.
     */
    public int getBaseWidth() {
        boolean style = getDisplayMode().equals(LIST_MODE);
        boolean gstyle = getGroupMode().equals(EXPAND_GROUP);
        int w1 = ToolbarButton.ICON_SIZE;
        int w2 = 0;
        for (Iterator<CategoryPanel> i = getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel c = i.next();
            if (!c.isComponentVisible()||(!c.getState().equals("NORMAL")&&!c.getState().equals("MAXIMIZE"))) {
                continue;
            }
            for (Iterator<ToolbarButton> j=c.itemIterator(); j.hasNext(); ) {
                ToolbarButton e = j.next();
                if (e.isShownInternal()) {
                    int w = getItemWidthWithPadding(e, style, gstyle);
                    w2 = Math.max(w2, w);
                }
            }
        }
        w2+=(style)?negOffset:1;
        if (w2 < w1)
            w2 = w1;
        return w2;
    }
    /**
     * The width depends only on ICON_SIZE, the modes and the group structure, never on the
     * button's own size: ICON_SIZE + 5, plus 5 more unless the pane is in list mode with collapsed
     * groups. A group adds BUTTON_SIZE when groups are collapsed and then takes the widest shown
     * child.
     */
    protected int getItemWidthWithPadding(ToolbarButton c, boolean styleMode, boolean groupMode) {
        c.getWidth();
        int w = ToolbarButton.ICON_SIZE;
        w += 5;
        if (!styleMode||groupMode)
            w += 5;
        if (c instanceof ToolbarButtonGroup) {
            ToolbarButtonGroup group = (ToolbarButtonGroup)c;
            if (!groupMode)
                w += ToolbarButtonGroup.BUTTON_SIZE;
            for (Iterator<ToolbarButton> i=group.getButtons(); i.hasNext(); ) {
                ToolbarButton e = i.next();
                if (e.isShownInternal()) {
                    int w2 = getItemWidthWithPadding(e, styleMode, groupMode);
                    w = Math.max(w, w2);
                }
            }
        }
        return w;
    }
    
    public void clearComponentSelection() {
        getSelectionModel().clearSelection();
    }
    public int indexOfComponent(ToolbarButton component) {
        return getSelectionModel().indexOfButton(component.getButton());
    }
    public ToolbarButton getComponentAt(int index) {
        return getSelectionModel().itemAt(index);
    }
    /**
     * Returns null when nothing is selected (max index -1); otherwise it returns the item at the
     * lowest selected index.
     */
    public ToolbarButton getSelectedComponent() {
        if (getSelectionModel().getMaxSelectionIndex()==-1)
            return null;
        int index=getSelectionModel().getMinSelectionIndex();
        return getComponentAt(index);
    }
    public void selectComponent(ToolbarButton component) {
        getSelectionModel().selectItem(component);
    }
    /**
     * Index-based selection resolves the item through the model's itemAt and then selects that
     * item.
     */
    public void selectAt(int index) {
        ToolbarButton component=getComponentAt(index);
        selectComponent(component);
    }
    public void deselectComponent(ToolbarButton component) {
        getSelectionModel().deselectItem(component);
    }
    public void deselectAt(int index) {
        ToolbarButton component=getComponentAt(index);
        deselectComponent(component);
    }
    /** 
     * Re-registers the buttons of all categories in the selection model,
     * keeping the currently selected button selected.
     */
    public void rebuildSelection() {
        // Buttons of each category and the direct children of its groups are collected; children
        // nested deeper are not.
        List<ToolbarButton> old = new ArrayList<ToolbarButton>();
        for (Iterator<CategoryPanel> i = getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel c = i.next();
            for (Iterator<ToolbarButton> j=c.itemIterator(); j.hasNext(); ) {
                ToolbarButton p = j.next();
                old.add(p);
                if (p instanceof ToolbarButtonGroup) {
                    for (Iterator<ToolbarButton> k = ((ToolbarButtonGroup)p).getButtons(); k.hasNext(); ) {
                        old.add(k.next());
                    }
                }
            }
        }
        
        // The selected button is captured before everything is removed, because removal may clear
        // the selection.
        AbstractButton btn = getSelectionModel().getSelectedButton();
        ToolbarButton[] ps = new ToolbarButton[old.size()];
        old.toArray(ps);
        
        // Everything is removed first and then added back in category order, so the model's order
        // follows the current category layout.
        for (int i=0; i<ps.length; i++) {
            getSelectionModel().removeButton(ps[i].getButton());
        }
        for (int i=0; i<ps.length; i++) {
            getSelectionModel().addButton(ps[i].getButton(), ps[i]);
        }
        // The earlier selection is restored only if its button was registered again.
        if (btn!=null) {
            int k=getSelectionModel().indexOfButton(btn);
            if (k!=-1) {
                ToolbarButton p = getSelectionModel().itemAt(k);
                getSelectionModel().selectItem(p);
            }
        }
    }
    /**
     * Registers groups recursively; each group's controller is enabled only in sleek style.
     */
    protected void addButtonComponent(AbstractButton button, ToolbarButton component) {
        getSelectionModel().addButton(button, component);
        if (component instanceof ToolbarButtonGroup) {
            ToolbarButtonGroup group=(ToolbarButtonGroup)component;
            group.controller.setEnabled(isSleek());
            for (Iterator<ToolbarButton> i=group.getButtons(); i.hasNext(); ) {
                ToolbarButton child = i.next();
                addButtonComponent(child.getButton(), child);
            }
        }
    }
    /**
     * Despite the add in its name, this takes the button out of the selection model.
     */
    protected void addButton(AbstractButton button) {
        getSelectionModel().removeButton(button);
    }
    
    @Override
    protected void firePropertyChange(String property, Object oldValue, Object newValue) {
        // This property revalidates the pane before the event is passed on to the listeners.
        if (property.equals(PROP_EXPAND_CATEGORY_IDS)) {
            revalidate();
        }
        super.firePropertyChange(property, oldValue, newValue);
    }
    
    @Override
    public void setBackground(Color c) {
        // A null color makes the pane, the body and both arrows non-opaque; the color is also
        // passed to the header and the scroll pane.
        setOpaque(c!=null);
        super.setBackground(c);
        body.setOpaque(c!=null);
        body.setBackground(c);
        upArrow.setOpaque(c!=null);
        upArrow.setBackground(c);
        downArrow.setOpaque(c!=null);
        downArrow.setBackground(c);
        getHeader().setBackground(c);
        getScrollPane().setBackground(c);
    }

    /**
     * These setters reach only the categories present at the time of the call.
     */
    public void setCategoryBackground(Color c) {
        for (Iterator<CategoryPanel> i=getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel cat=i.next();
            cat.setBackground(c);
        }
    }
    
    public void setCategoryHeaderBackground(Color c) {
        for (Iterator<CategoryPanel> i=getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel cat=i.next();
            cat.setHeaderBackground(c);
        }
    }
    
    public void setCategoryHeaderForeground(Color c) {
        for (Iterator<CategoryPanel> i=getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel cat=i.next();
            cat.setHeaderForeground(c);
        }
    }
    
    public void setCategoryHeaderAccent(Color c) {
        for (Iterator<CategoryPanel> i=getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel cat=i.next();
            cat.setHeaderAccent(c);
        }
    }
    
    public void refreshLayout() {
        getScrollPane().getPanel().relayout();
    }
    /**
     * The flag is set before onSuspend, so with hidePaint the children paint and take mouse hits
     * again from here on.
     */
    public void suspend() {
        suspended=true;
        onSuspend();
    }
    /**
     * Clears every category's header state, refreshes the header icons and reloads the arrow icons
     * from the registry for the current style.
     */
    protected void onSuspend() {
        Iterator i = getScrollPane().categoryIterator();
        while (i.hasNext()) {
            ((CategoryPanel)i.next()).clearHeaderState();
        }
        getHeader().updateIcons();
        IconRegistry r = getTheme();
        if (isClassic()) {
            upArrow.setIcon(r.getIcon("SCROLL_UP_ICON"));
            downArrow.setIcon(r.getIcon("SCROLL_DOWN_ICON"));
        }
        else {
            upArrow.setIcon(r.getIcon("SLEEK_SCROLL_UP_ICON"));
            downArrow.setIcon(r.getIcon("SLEEK_SCROLL_DOWN_ICON"));
        }	
    }
    /**
     * Clearing the flag comes first; after that, hidePaint panes stop painting children and reject
     * hit tests.
     */
    public void resume() {
        suspended=false;
        onResume();
    }
    protected void onResume() {
        Iterator i = getScrollPane().categoryIterator();
        while (i.hasNext()) {
            ((CategoryPanel)i.next()).restoreHeaderState();
        }
        getHeader().refresh();
    }
    @Override
    protected void paintChildren(Graphics g) {
        // While hidePaint is on and the pane is not suspended, no child painting happens.
        if (hidePaint&&!suspended)
            return;
        super.paintChildren(g);
    }
    
    @Override
    public boolean contains(int x, int y) {
        // For the same case, every point is reported as outside, so mouse events do not target
        // this pane.
        if (hidePaint&&!suspended)
            return false;
        return super.contains(x, y);
    }

    /**
     * Ends any running header animation in each category.
     */
    public void refreshCategories() {
        Iterator i=getCategoryIterator();
        while (i.hasNext()) {
            CategoryPanel cat=(CategoryPanel)i.next();
            cat.endHeaderAnimation();
        }
    }
    /**
     * Classic arrows span the full width at the scaled button height; sleek arrows in list view
     * span width - 1; in sleek tool view they keep the fixed separator size. Preferred sizes are
     * synced, then each category updates its layout.
     */
    public void updateScrollSizes() {
        int w = getWidth();
        if (isClassic()) {
            upArrow.setSize(w, scrollButtonSize);
            downArrow.setSize(w, scrollButtonSize);
        }
        else if (isListView()) {
            upArrow.setSize(w-1, MenuStyle.borderWidth);
            downArrow.setSize(w-1, MenuStyle.borderWidth);
        }
        else {
            upArrow.setSize(MenuStyle.separatorHeight, MenuStyle.borderWidth);
            downArrow.setSize(MenuStyle.separatorHeight, MenuStyle.borderWidth);
        }
        upArrow.setPreferredSize(upArrow.getSize());
        downArrow.setPreferredSize(downArrow.getSize());
        for (Iterator<CategoryPanel> i=getCategoryIterator(); i.hasNext(); ) {
            CategoryPanel c = i.next();
            c.updateLayout();
        }
    }
    
    /**
     * Calls relayout on each category; the mode setters and applyState depend on this.
     */
    public void revalidateCategories() {
        Iterator i=getCategoryIterator();
        while (i.hasNext()) {
            CategoryPanel c=(CategoryPanel)i.next();
            c.relayout();
        }
    }
    public void setLayoutEnabled(boolean v) {
        layoutEnabled = v;
    }
    public boolean isLayoutActive() {
        return isLayoutEnabled();
    }
    public boolean isLayoutEnabled() {
        return layoutEnabled;
    }
    @Override
    public void doLayout() {
        // Arrow sizes and the header and body layouts are updated before the superclass lays out
        // the children; the pending scroll value is applied after that so the scroll bar range
        // reflects the new content, and it is cleared so it is applied only once.
        if (isLayoutEnabled()) {
            updateScrollSizes();
            getHeader().doLayout();
            body.doLayout();
            super.doLayout();
            repaint();
        Integer v = pendingScrollValue;
        if (v!=null) {
            getScrollPane().getVerticalScrollBar().setValue(v);
            pendingScrollValue=null;
        }
        }
    }
    public void setRepaintEnabled(boolean v) {
        repaintEnabled = v;
    }
    public boolean isRepaintActive() {
        return isRepaintEnabled();
    }
    public boolean isRepaintEnabled() {
        return repaintEnabled;
    }
    /**
     * Suppressed while repaint is disabled, including the repaint that doLayout requests.
     */
    @Override
    public void repaint() {
        if (isRepaintEnabled()) {
            super.repaint();
        }
    }
    @Override
    public void updateUI() {
        super.updateUI();
        
        // The header background is replaced only while it still matches the previous shared
        // default; the new look-and-feel panel color then becomes the default for classic panes
        // created later.
        Color c = UIManager.getColor("Panel.background");
        Color d= getDefaultBackground();
        if (d!=null&&d.equals(getHeader().getBackground())) {
            getHeader().setBackground(c);
        }
        setDefaultBackground(c);
    }
    /**
     * Overridable hooks; by default drag, full screen and resizing are off, and the default key
     * stroke is F11 with no modifiers.
     */
    protected boolean isDragEnabled() {
        return false;
    }
    protected void onStateChanged(boolean state) {}
    /** Whether the pane is shown full screen; panes that go full screen in onStateChanged answer it. */
    protected boolean isFullScreen() {
        return false;
    }
    protected boolean isResizeEnabled() {
        return false;
    }
    protected KeyStroke getDefaultKeyStroke() {
        return KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0);
    }
    protected void onLoad() {}
    protected void onUnload() {}
	public void onRefresh() {}
	
    /**
     * Asks the handler whether the given component applies to this view.
     *
     * @param c the component in question.
     */
	public boolean hasComponent(final Component c) {
         // The answer comes entirely from the current shortcut handler.
         return handler.isApplicable(c);
     }
}
