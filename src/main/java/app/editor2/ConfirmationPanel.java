/*
 * Shows a project's confirmations as an editable grid of rows, each followed by its step rows, and
 * keeps that grid in line with the reference source. rebuild lays everything out from scratch.
 * refreshItems and refreshSteps instead patch the existing rows from lists of local additions,
 * changed states and removals, and they spare the row being edited. Key bindings route Enter,
 * Backspace, Delete, arrow and clipboard keys to handlers that split, merge, move, delete, copy
 * and paste rows, and each handler pushes its change back through the ReferenceCommands helpers.
 * Focus is held in four fields, which select clears before setting one, plus a SelectionModel for
 * row ranges; updateActions derives action enablement from both. attach or activate turns on mouse
 * tracking, while dispose removes that AWT listener and the settings listener the constructor
 * registered.
 */
package app.editor2;

import static app.i18n.Messages.translate;
import static app.reference.ReferenceCommands.createItem;
import static app.reference.ReferenceCommands.createSlot;
import static app.reference.ReferenceCommands.removeEntries;
import static app.reference.ReferenceCommands.removeItems;
import static app.reference.ReferenceCommands.reorder;
import static app.model.ReferenceUtils.resolveText;
import static app.model.ReferenceUtils.same;
import static app.util.Logger.logError;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import app.actions.ActionHandler;
import app.action.ActionButton;
import app.config.AppSettings;
import app.config.Settings;
import app.config.SettingsListener;
import app.dialog.Dialogs;
import app.listeners.ListenerRegistry;
import app.export.TextWriter;
import app.export.ConversionResult;
import app.model.ModelWriter;
import app.export.StringCollector;
import app.format.ActionStates;
import app.editor.FontHolder;
import app.format.SettingsProvider;
import app.format.SettingsSnapshot;
import toolbar.action.DiscussConfirmationHelp;
import toolbar.action.HowToAction;
import app.textfocus.FocusDownKeepColumn;
import app.textfocus.FocusFirstItemAtEnd;
import app.textfocus.FocusFirstOnCaretStart;
import app.textfocus.FocusLastItemAtStart;
import app.textfocus.FocusLastOnCaretStart;
import app.textfocus.FocusNextAtEnd;
import app.textfocus.FocusNextCaretStart;
import app.textfocus.FocusPreviousAtStart;
import app.textfocus.FocusPreviousCaretEnd;
import app.textfocus.FocusPreviousOnFirstLine;
import app.textfocus.FocusUpKeepColumn;
import app.textfocus.KeyBindingDispatcher;
import app.textfocus.NextFocusOnLastLine;
import app.textfocus.SelectAllWrapFocus;
import app.util.ColorUtil;
import app.style.OutputFormat;
import app.style.StyleVariant;
import app.format.FormatOptions;
import app.markup.StyleSource;
import app.style.FormatStyle;
import app.options.ToolbarOptions;
import app.styleparser.StyleParser;
import app.styleparser.StyleResult;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.context.ModelContext;
import app.settings2.OptionsRegistry;
import app.project.Project2;
import app.data.ReferenceSource;
import app.model.ReferenceUtils;
import app.model.ContextSpec;
import app.model.Confirmation;
import app.refmodel.ReferenceSlot;
import app.refmodel.SlotIndex;
import app.refstate.ReferenceState;
import app.filter.ReferenceFilter;
import app.slots.SlotEntry;
import app.style.FontGrowHelper;
import app.style.FontShrinkHelper;
import app2.borders.Borders;
import app.swing.ComponentUtils;
import app.text.ContextHolder;
import app.text.Element2;
import app.text.TextStyle;
import app.text.ClipboardFlavors;
import app.text.StreamFlavors;
import app.text.Visitor;
import app.markup.TextMarkup;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.ui.menu.KeyBindings;
import app.util.UiScale;
import app.format.panel.ScrollablePanel;
import app.format.panel.Spacing;

public class ConfirmationPanel {
	private final ActionHandler actionHandler;
	private final SettingsProvider settingsProvider;
	private final SettingsSnapshot settings;
	/**
	 * Passes the enabled state of one action id to ActionStates, together with this panel's action
	 * handler, settings provider and settings snapshot. The panel's enablement changes all pass
	 * through here.
	 */
	void updateFontFlag(boolean active, String actionId) {
	  ActionStates.update(active, actionId, actionHandler, settingsProvider, settings);
	}
	/**
	 * Spacer padding, scaled for the display. addSpacer adds twice each value to the default font
	 * size, so if scale(12) yields 12 and the font is 12 points, the spacer is 36 by 36.
	 */
	static final int padY = UiScale.getInstance().scale(12);
	static final int padX = UiScale.getInstance().scale(12);

	final Project2 project;
	final ReferenceSource referenceSource;
	/**
	 * Range selection over rows. Its start and end are row indexes in the sense of getItemAt,
	 * which is how getSelectedItems reads them back.
	 */
	final SelectionModel<ConfirmationItem> selection;

	final FlagListener changeTracker;
	final FocusTracker keyHandler;
	final FontStateTracker cleanupTask;
	final ToolbarOptions syntaxOptions;
	final ContextHolder textState;
	/**
	 * One navigator shared by every focus-moving key action built in the constructor.
	 */
	final ElementNavigator<ConfirmationItem, EditableTextCell> itemListener = new NodeNavigator(this);
	final Visitor<Element2> caretListener = new NodeFilter(this);
	private final MouseSelectionListener awtListener = new MouseSelectionListener(this);
	final ListenerRegistry eventHandler;
	/**
	 * Removed again by deactivate and dispose.
	 */
	final app.events.AwtEventHook eventFilter = new app.events.AwtEventHook();
	/**
	 * Supplies the default font for new rows and the spacer's size, and the three fonts that
	 * decide whether grow and shrink are offered.
	 */
	final FontHolder fontSettings;
	private final JComponent rootPanel;
	final JPanel itemsPanel;
	final JScrollPane scrollPane;
	private final SettingsListener globalListener;
	/**
	 * When false, the key bindings are disabled, and the merge, move and font actions report
	 * themselves unavailable.
	 */
	final boolean editable;
	final KeyBindingDispatcher keyBindings;

	Component glue = null;
	/**
	 * At most one of these four fields is set after select. getActiveItem, getActiveStep and
	 * getActiveEditor read them in a fixed order of precedence.
	 */
	SelectionCheckBox titleRow = null;
	ConfirmationItem selectedItem = null;
	SpanNode selectedStep = null;
	ResultCell selectedFooter = null;
	Component selectedPoints;
	/** The row a drag selection reached, which gets the focus when the drag pauses. */
	Component pendingComponent;

	/**
	 * Builds the component tree, the toolbar help button and the key bindings, then lays out the
	 * rows. The action handler exists before rebuild runs, and the settings listener is registered
	 * last, once the panel is fully built.
	 */
	public ConfirmationPanel(Project2 project, ReferenceSource navigator, FlagListener listener, boolean editable,
	    FontHolder fontSettings, SettingsProvider provider) {
		eventHandler = new ListenerRegistry();
		keyHandler = new FocusTracker(this);
		cleanupTask = new FontStateTracker(this);
		syntaxOptions = new ToolbarOptions(false, false, false, true, false);
		textState = new ContextHolder();
		this.project = project;
		this.referenceSource = navigator;
		this.changeTracker = listener;
		this.editable = editable;
		this.fontSettings = fontSettings;
		this.settingsProvider = provider;
		this.settings = settingsProvider.createState();
		keyBindings = new KeyBindingDispatcher();
		if (!editable) {
			keyBindings.setDisabled(true);
		}

		// The row grid is a GridBagLayout panel inside a scroll pane, which is wrapped in a
		// bordered BorderLayout panel that getView returns.
		JPanel panel = ScrollablePanel.create(new GridBagLayout());
		selection = new SelectionModel<>(panel);
		selection.addListener(new RefreshCallback(this));

		JScrollPane pane = new GridScrollPane(this, panel);
		pane.setBackground(Color.white);
		pane.getViewport().setBackground(Color.white);
		pane.setOpaque(false);

		panel.setOpaque(true);

		// The help action gets a single toggle button in a small toolbar bar; the action is told
		// which button it toggles.
		HowToAction action = new DiscussConfirmationHelp();
		AbstractButton button = new ActionButton((Icon) action.getValue("SmallIcon"), action);
		button.setToolTipText((String) action.getValue("ShortDescription"));
		action.setToggleButton(button);

		ToolBarPanel barPane = new ToolBarPanel();
		ButtonBar bar = new ButtonBar(barPane);
		barPane.add(bar);
		barPane.setPopupVisible(true);
		bar.add(button);
		bar.setOpaque(false);

		JPanel pineapple = new JPanel(new BorderLayout());
		pineapple.setBorder(Spacing.panelBorder);
		pineapple.add(pane, BorderLayout.CENTER);
		itemsPanel = panel;
		scrollPane = pane;

		rootPanel = pineapple;
		// Resizing, clicks and drags on the scroll pane, and font changes each get a listener that
		// calls back into this panel.
		panel.addComponentListener(new ResizeRepaintListener(this));
		RowClickFocusAdapter listener1 = new RowClickFocusAdapter(this);
		pane.addMouseListener(listener1);
		pane.addMouseMotionListener(listener1);
		fontSettings.addListener(new PanelFontListener(this));

		FontGrowFilter grower = new FontGrowFilter(this);
		FontShrinkFilter shrinker = new FontShrinkFilter(this);
		ColorStyleCheck colorStyleCheck = new ColorStyleCheck(this);
		ColorStyleAction colorStyleAction = new ColorStyleAction(this);
		BoldStyleAction boldAction = new BoldStyleAction(this);
		ItalicStyleAction italicAction = new ItalicStyleAction(this);
		EditModeAction selectionAction = new EditModeAction(this);
		ApplyAction clearAction = new ApplyAction(this);
		NodeSwitchAction filter = new NodeSwitchAction(this);
		NodeFlagAction backspaceAction = new NodeFlagAction(this);
		SelectionAction focusAction = new SelectionAction(this);
		FocusDownKeepColumn focusDown = new FocusDownKeepColumn<>(selection, itemListener);
		FocusUpKeepColumn focusUp = new FocusUpKeepColumn<>(selection, itemListener);
		FocusPreviousCaretEnd focusPreviousCaretEnd = new FocusPreviousCaretEnd<>(selection, itemListener);
		FocusNextCaretStart focusNextCaretStart = new FocusNextCaretStart<>(selection, itemListener);
		FocusLastItemAtStart focusBottom = new FocusLastItemAtStart<>(selection, itemListener);
		FocusFirstItemAtEnd focusTop = new FocusFirstItemAtEnd<>(selection, itemListener);
		FocusPreviousOnFirstLine focusUpInText = new FocusPreviousOnFirstLine<>(selection, itemListener);
		NextFocusOnLastLine focusDownInText = new NextFocusOnLastLine<>(selection, itemListener);
		FocusPreviousAtStart focusLeftStart = new FocusPreviousAtStart<>(selection, itemListener);
		FocusNextAtEnd focusRightEnd = new FocusNextAtEnd<>(selection, itemListener);
		FocusFirstOnCaretStart focusNextFirst = new FocusFirstOnCaretStart<>(selection, itemListener);
		FocusLastOnCaretStart focusPreviousLast = new FocusLastOnCaretStart<>(selection, itemListener);
		SelectAllWrapFocus selectWrap = new SelectAllWrapFocus<>(selection, itemListener);
		ClearAction checkAction = new ClearAction(this);
		CheckAction copyAction = new CheckAction(this);
		PasteAction pasteAction = new PasteAction(this);

		// Each binding pairs a key with a modifier value, the action to run and an optional action
		// id. The ids match the ones updateActions passes to updateFontFlag, and bindings with
		// null have no id to enable or disable.
		keyBindings.bind('B', 2, boldAction, "fontBold");
		keyBindings.bind('I', 2, italicAction, "fontItalic");
		keyBindings.bind('L', 2, colorStyleAction, "fontColor");
		keyBindings.bind('=', 2, grower, "fontSizeGrow");
		// The shrink key takes modifier value 3 instead of 2 only when both AppSettings checks
		// hold; otherwise the binding is the same.
		if (AppSettings.getInstance().isVpActive() && AppSettings.getInstance().isIdeMode()) {
			keyBindings.bind('-', 3, shrinker, "fontSizeShrink");
		} else {
			keyBindings.bind('-', 2, shrinker, "fontSizeShrink");
		}
		keyBindings.bind('0', 2, colorStyleCheck, null);
		keyBindings.bind(38, 2, selectionAction, "moveUpPoint");
		keyBindings.bind(40, 2, clearAction, "moveDownPoint");

		// A key bound with different modifier values reaches different handlers, so the modifier
		// value is part of what identifies a binding.
		keyBindings.bind('\u007f', 1, focusAction, null);
		keyBindings.bind('\u007f', 0, filter, null);
		keyBindings.bind('\b', 0, backspaceAction, null);
		keyBindings.bind(38, 0, focusDown, null);
		keyBindings.bind(40, 0, focusUp, null);
		keyBindings.bind(37, 0, focusPreviousCaretEnd, null);
		keyBindings.bind(39, 0, focusNextCaretStart, null);
		keyBindings.bind(36, 2, focusBottom, null);
		keyBindings.bind(35, 2, focusTop, null);
		keyBindings.bind(38, 1, focusUpInText, null);
		keyBindings.bind(40, 1, focusDownInText, null);
		keyBindings.bind(37, 1, focusLeftStart, null);
		keyBindings.bind(39, 1, focusRightEnd, null);
		keyBindings.bind(36, 3, focusNextFirst, null);
		keyBindings.bind(35, 3, focusPreviousLast, null);
		keyBindings.bind('A', 2, selectWrap, null);

		// Both keys share one ClearAction instance.
		keyBindings.bind(36, 0, checkAction, null);
		keyBindings.bind(35, 0, checkAction, null);

		// Copy and paste are each reachable through two key and modifier combinations.
		keyBindings.bind('C', 2, copyAction, null);
		keyBindings.bind(155, 2, copyAction, null);
		keyBindings.bind('V', 2, pasteAction, null);
		keyBindings.bind(155, 1, pasteAction, null);

		// Created after the key bindings and before rebuild, so the first layout already has a
		// handler to report action states to.
		actionHandler = new ActionDispatcher(this);
		pane.addMouseWheelListener(new FontSizeWheelListener(this));
		rebuild();

		globalListener = new RefreshListener(this);
		app.config.Settings.getInstance().addListener(globalListener);
	}

	/**
	 * Registers the same mouse listener under two event masks. When updateNow is true, action
	 * states are recomputed right away.
	 */
	public void attach(boolean updateNow) {
		Toolkit.getDefaultToolkit().addAWTEventListener(awtListener, 16L);
		Toolkit.getDefaultToolkit().addAWTEventListener(awtListener, 32L);
		if (updateNow) {
			updateActions();
		}

	}

	/**
	 * Commits pending edits through clearSelection and turns off both font size actions. Unlike
	 * dispose, it keeps the key and font trackers and the settings listener, so the panel can be
	 * attached again.
	 */
	public void deactivate() {
		if (awtListener != null) {
			Toolkit.getDefaultToolkit().removeAWTEventListener(awtListener);
		}
		Toolkit.getDefaultToolkit().removeAWTEventListener(eventFilter);

		if (eventHandler != null) {
			eventHandler.clear();
		}

		clearSelection();
		updateFontFlag(false, "fontSizeGrow");
		updateFontFlag(false, "fontSizeShrink");
	}

	/**
	 * Final teardown: besides what deactivate does, it releases the focus and font trackers and
	 * removes the global settings listener.
	 */
	public void dispose() {
		if (awtListener != null) {
			Toolkit.getDefaultToolkit().removeAWTEventListener(awtListener);
		}
		Toolkit.getDefaultToolkit().removeAWTEventListener(eventFilter);

		if (eventHandler != null) {
			eventHandler.clear();
		}

		clearSelection();
		keyHandler.untrackAll();
		cleanupTask.untrackAll();
		Settings.getInstance().removeListener(globalListener);
	}

	/**
	 * Each factory returns a new GridBagConstraints, so a caller can change one cell's constraints
	 * without touching any other. addSpacer shows one row: a label cell, a wide cell spanning four
	 * columns with all horizontal weight, and a trailing cell that ends the row.
	 */
	static GridBagConstraints createLabelConstraints() {
		GridBagConstraints cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.CENTER;
		return cons;
	}

	static GridBagConstraints createWideConstraints() {
		GridBagConstraints cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.WEST;
		cons.fill = GridBagConstraints.BOTH;
		cons.weightx = 1d;
		cons.gridwidth = 4;
		return cons;
	}

	private static void setItemBorder(ConfirmationItem component) {
		component.setBorder(Borders.empty(10, 10, 10, 10));
	}

	static GridBagConstraints createTrailingConstraints() {
		GridBagConstraints cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.EAST;
		cons.insets.right = UiScale.getInstance().scale(15);
		cons.gridwidth = GridBagConstraints.REMAINDER;
		cons.fill = GridBagConstraints.BOTH;
		return cons;
	}

	static GridBagConstraints createFillConstraints() {
		GridBagConstraints cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.NORTHEAST;
		cons.fill = GridBagConstraints.BOTH;
		return cons;
	}

	private static void setLabelBorder(JLabel label) {
		label.setBorder(Borders.empty(0, 45, 0, 2));
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setVerticalAlignment(SwingConstants.TOP);
	}

	static GridBagConstraints createWeightConstraints() {
		GridBagConstraints cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.NORTH;
		cons.fill = GridBagConstraints.BOTH;
		cons.weightx = 1d;
		return cons;
	}

	/**
	 * Step and footer cells use a compound border: outer empty spacing around an inner matte line.
	 */
	private static void setStepBorder(SpanNode label) {
		label.setBorder(BorderFactory.createCompoundBorder(Borders.empty(0, 2, 15, 10),
		    Borders.matte(0, 0, 1, 0, Color.decode(""))));
	}

	static GridBagConstraints createStepConstraints() {
		GridBagConstraints cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.NORTH;
		cons.fill = GridBagConstraints.BOTH;
		cons.weightx = 1d;
		return cons;
	}

	private static void setFooterBorder(ResultCell component) {
		component.setBorder(BorderFactory.createCompoundBorder(Borders.empty(0, 45, 15, 10),
		    Borders.matte(0, 0, 1, 0, Color.decode(""))));
	}

	static GridBagConstraints createHeaderConstraints() {
		GridBagConstraints cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.NORTH;
		cons.fill = GridBagConstraints.VERTICAL;
		return cons;
	}

	private static void setPanelBorder(JPanel panel) {
		panel.setBorder(Borders.empty(0, 0, 0, 5));
	}

	static GridBagConstraints createFooterConstraints() {
		GridBagConstraints cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.NORTH;
		cons.fill = GridBagConstraints.VERTICAL;
		cons.insets.right = UiScale.getInstance().scale(15);
		cons.gridwidth = GridBagConstraints.REMAINDER;
		return cons;
	}

	/** Backspace at the start of a confirmation joins it to the one before. */
	final boolean canToggleFlag(ConfirmationItem item) {
		// Returns true when the key was handled, so the caller can stop normal processing.
		return mergeWithPrevious(item);
	}

	/** Delete at the end of a confirmation joins the one after to it. */
	final boolean canToggleSwitch(ConfirmationItem item) {
		return mergeWithNext(item);
	}

	/**
	 * Static bridges to instance methods, so helper classes that are given only the panel can
	 * reach them.
	 */
	static void handleItemKey(ConfirmationPanel panel, ConfirmationItem item, KeyEvent event) {
		panel.handleItemKey(item, event);
	}

	static void handleStepKey(ConfirmationPanel panel, SpanNode step, Element2 cell, KeyEvent event) {
		panel.handleStepKey(step, cell, event);
	}

	static ConfirmationItem getItemAt(ConfirmationPanel panel, int index) {
		return panel.getItemAt(index);
	}

	static void updateFocus(ConfirmationPanel panel, Component focused) {
		panel.select(focused);
	}

	static void updateAction(ConfirmationPanel panel, boolean active, String actionId) {
		panel.updateFontFlag(active, actionId);
	}

	/**
	 * Row that owns the current focus, checked in this order: the edited row itself, the row of a
	 * selected title check box, the owner of a selected step, then the row of a selected footer.
	 * Returns null when nothing is selected.
	 */
	final ConfirmationItem getActiveItem() {
		if (selectedItem != null) {
			return selectedItem;
		} else if (titleRow != null) {
			return titleRow.row;
		} else if (selectedStep != null) {
			return selectedStep.owningItem();
		}
		return selectedFooter != null ? selectedFooter.getRow() : null;
	}

	/**
	 * A footer counts as its step through getModel, so step commands work from either.
	 */
	final SpanNode getActiveStep() {
		if (selectedStep != null) {
			return selectedStep;
		}
		return selectedFooter != null ? selectedFooter.getModel() : null;
	}

	/**
	 * Title check boxes are not editors, so a selected check box gives null here even though
	 * getActiveItem finds its row.
	 */
	final Element2 getActiveEditor() {
		if (selectedItem != null) {
			return selectedItem;
		} else if (selectedStep != null) {
			return selectedStep;
		}
		return selectedFooter != null ? selectedFooter : null;
	}

	/**
	 * Appends an empty trailing row: a glue cell sized from the padding and the default font, a
	 * ConfirmationItem built without a Confirmation in the wide column, and that row's trailing
	 * component. getInsertIndex relies on a row's editor having one cell just ahead of it.
	 */
	final void addSpacer() {
		ConfirmationItem spacer = new ConfirmationItem(this);
		int defaultHeight = padY * 2 + fontSettings.getDefaultFont().getSize();
		int defaultWidth = padX * 2 + fontSettings.getDefaultFont().getSize();
		Component spacerGlue = Box.createGlue();
		Dimension size = new Dimension(defaultWidth, defaultHeight);
		spacerGlue.setPreferredSize(size);
		spacerGlue.setMinimumSize(size);
		itemsPanel.add(spacerGlue, createLabelConstraints());
		itemsPanel.add(spacer, createWideConstraints());
		itemsPanel.add(spacer.getTrailing(), createTrailingConstraints());
		glue = spacerGlue;
	}

	/** Attaches the panel (its actions updated) while its tab is shown, deactivates it otherwise. */
	public void setActive(boolean active) {
		if (active) {
			activate();
		} else {
			deactivate();
		}
	}

	public void activate() {
		attach(true);
	}

	public JComponent getComponent() {
		return getView();
	}

	public void refresh() {
		rebuild();
	}

	public JComponent getView() {
    return rootPanel;
  }

  /**
   * Commits any pending edit before clearing the focus fields and every component. It then adds
   * one row per confirmation from the source, each followed by its slots from the project's slot
   * index, and ends with a spacer row. A null confirmation array leaves only the spacer, and a
   * confirmation with no slots gets no step rows.
   */
  public void rebuild() {
		clearSelection();
		selectedItem = null;
		titleRow = null;
		selectedStep = null;
		selectedFooter = null;
		itemsPanel.removeAll();
		ConstraintsHolder cons = new ConstraintsHolder();

		Confirmation[] items = referenceSource.getConfirmations();

		if (items != null) {
			SlotIndex index = project.getSpec().getSlotIndex();
			Confirmation[] result = items;
			int size = items.length;

			for (int i = 0; i < size; ++i) {
				Confirmation item = result[i];
				ConfirmationItem row = new ConfirmationItem(this, item);
				row.attachTo(cons);
				ReferenceSlot[] steps = index.slotsOf(item.getId());

				if (steps != null) {
					ReferenceSlot[] result1 = steps;
					int size1 = steps.length;

					for (int j = 0; j < size1; ++j) {
						ReferenceSlot step = result1[j];
						SpanNode span = new SpanNode(this, row, step);
						span.attachTo(cons);
					}
				}
			}
		}

		addSpacer();
	}

	/**
	 * Patches rows in place instead of rebuilding. localChanges are newly added confirmations,
	 * valid carries states whose ids mark changed content, and removed lists deleted ones. The row
	 * being edited keeps its text; if its confirmation is among the removed ones, it gets a new
	 * model at the end, built from that text.
	 */
	void refreshItems(Confirmation[] localChanges, ReferenceState[] valid,
	                  Confirmation[] removed) {
		// Only a row that is currently editing is protected from being overwritten or reset.
		Integer keepId = null;
		if (getActiveItem() != null && getActiveItem().isEditing()) {
			keepId = getActiveItem().getId();
		}

		ConfirmationItem keepRow = null;
		// Removed rows are reset, except the edited one, which is remembered in keepRow instead.
		if (removed != null && removed.length > 0) {
			Collection<Integer> removedIds = ReferenceUtils.collectIds(removed);
			Component[] components = itemsPanel.getComponents();
			if (components != null) {
				Component[] result = components;
				int length = components.length;

				for (int i = 0; i < length; ++i) {
					Component comp = result[i];
					if (comp instanceof ConfirmationItem) {
						ConfirmationItem row = (ConfirmationItem) comp;
						if (row.getId() != null && removedIds.contains(row.getId())) {
							if (same(row.getId(), keepId)) {
								keepRow = row;
							} else {
								row.reset();
							}
						}
					}
				}
			}
		}

		Collection<Integer> localIds = ReferenceUtils.collectIds(localChanges);
		Collection<Integer> changedIds = ReferenceUtils.itemStateIds(valid);
		ConstraintsHolder cons = new ConstraintsHolder();
		// index counts existing rows. Local additions are skipped because they have no row yet.
		// Example: source A, N, B with N local: A is compared with row 0 and B with row 1.
		int index = -1;
		Confirmation[] result = referenceSource.getConfirmations();
		int x = result.length;

		for (int restored = 0; restored < x; ++restored) {
			Confirmation i = result[restored];
			if (!localIds.contains(i.getId())) {
				++index;
				ConfirmationItem row = getItemAt(index);
				// When the row at this position holds another id, the matching row is looked up by
				// id and attached before it. After the loop, rows follow the source order.
				if (same(i.getId(), row.getId())) {
					row.model = i;
				} else {
					ConfirmationItem moved = findItemById(i.getId());
					moved.attachBefore(cons, row);
					row = moved;
				}

				// Content is copied only for ids reported as changed, and never into the row being
				// edited.
				if (changedIds.contains(i.getId())
				    && !same(row.getId(), keepId)) {
					row.updateFromModel(i);
				}
			}
		}

		// Second pass: each local addition gets a new row just before the row now at its source
		// position, or at the end when no row is there. Example: with rows A, B and source A, N,
		// B, N is at position 1, so it goes before B.
		if (localChanges != null && localChanges.length > 0) {
			Collection<Integer> addedIds = ReferenceUtils.collectIds(localChanges);
			ConstraintsHolder addCons = new ConstraintsHolder();
			int position = -1;
			Confirmation[] all = referenceSource.getConfirmations();

			for (int i = 0; i < all.length; ++i) {
				Confirmation item = all[i];
				++position;
				if (addedIds.contains(item.getId())) {
					int insertIndex = getInsertIndex(getItemAt(position));
					ConfirmationItem row = new ConfirmationItem(this, item);
					row.attachAt(addCons, insertIndex);
				}
			}
		}

		// The kept row gets a confirmation created from its resolved text, with the next row's id
		// passed along, in the same way handleItemDelete creates a split-off row.
		if (keepRow != null) {
			Integer nextId = getNextItem(keepRow).getId();
			String text = resolveText(keepRow.getText(), project);
			keepRow.model = createItem(referenceSource, text, nextId, project);
		}

		itemsPanel.revalidate();
	}

	/**
	 * Applies the same three-phase update to step rows, grouped by owning item. Removed steps are
	 * detached unless being edited. Surviving steps are reordered and refreshed per parent. Local
	 * additions are inserted. A removed step that is being edited gets a new slot built from its
	 * two texts.
	 */
	void refreshSteps(ReferenceSlot[] localChanges, SlotEntry[] valid,
	                  ReferenceSlot[] removed) {
		Integer keepId = null;
		if (getActiveStep() != null && getActiveStep().isEditing()) {
			keepId = getActiveStep().getId();
		}

		SpanNode keepSpan = null;
		if (removed != null && removed.length > 0) {
			Collection<Integer> removedIds = ReferenceUtils.collectIds(removed);
			Component[] components = itemsPanel.getComponents();
			if (components != null) {
				Component[] result = components;
				int length = components.length;

				for (int parent = 0; parent < length; ++parent) {
					Component comp = result[parent];
					if (comp instanceof SpanNode) {
						SpanNode span = (SpanNode) comp;
						if (span.getId() != null && removedIds.contains(span.getId())) {
							if (same(span.getId(), keepId)) {
								keepSpan = span;
							} else {
								span.detach();
							}
						}
					}
				}
			}
		}

		// parentIds gathers every item touched by an addition or a change; only those rows' steps
		// are walked.
		ContextSpec spec = project.getSpec();
		Collection<Integer> localIds = ReferenceUtils.collectIds(localChanges);
		Collection<Integer> changedIds = ReferenceUtils.slotStateIds(valid);
		Collection<Integer> parentIds = new HashSet<>();
		if (localChanges != null) {
			for (ReferenceSlot slot : localChanges) {
				parentIds.add(slot.getItemId());
			}
		}

		if (valid != null) {
			for (SlotEntry entry : valid) {
				parentIds.add(((ReferenceSlot) entry.getSlot()).getItemId());
			}
		}

		ConstraintsHolder cons = new ConstraintsHolder();
		SlotIndex index = spec.getSlotIndex();
		for (Integer id : parentIds) {
			ConfirmationItem row = findItemById(id);
			if (row == null) {
				continue;
			}
			ReferenceSlot[] oldSteps = index.slotsOf(id);
			// span indexes the row's spans list, skipping locally added slots, as refreshItems
			// does for rows.
			int span = -1;

			for (ReferenceSlot step : oldSteps) {
				if (!localIds.contains(step.getId())) {
					++span;
					SpanNode node = row.spans.get(span);
					// A step that is out of place is found by id among the row's spans, detached,
					// and reattached at this list position, at the panel index of the step that is
					// there now.
					if (!same(step.getId(), node.getId())) {
						SpanNode old = null;
						for (SpanNode on : row.spans) {
							if (same(step.getId(), on.getId())) {
								old = on;
								break;
							}
						}

						old.detach();
						old.attachAt(cons, span, ComponentUtils.indexOf(itemsPanel, node.getEditorPanel()));
						node = old;
					} else {
						node.model = step;
					}

					if (changedIds.contains(step.getId())
					    && !same(node.getId(), keepId)) {
						node.updateFromModel(step);
					}
				}
			}
		}

		if (localChanges != null && localChanges.length > 0) {
			Collection<Integer> addedIds = ReferenceUtils.collectIds(localChanges);
			Collection<Integer> addedParentIds = new HashSet<>();
			for (ReferenceSlot slot : localChanges) {
				addedParentIds.add(slot.getItemId());
			}

			SlotIndex addIndex = spec.getSlotIndex();
			ConstraintsHolder addCons = new ConstraintsHolder();

			for (Integer id : addedParentIds) {
				ConfirmationItem x1 = findItemById(id);
				if (x1 == null) {
					continue;
				}
				ReferenceSlot[] ref = addIndex.slotsOf(id);
				int i = -1;

				// i is the slot's position among all of the item's slots. A new step goes before
				// the span now at i. If the row has fewer spans than that, it goes at the insert
				// index of the following row.
				for (ReferenceSlot tableIndex : ref) {
					++i;
					if (addedIds.contains(tableIndex.getId())) {
						int size;
						if (x1.spans.size() > i) {
							SpanNode entry = x1.spans.get(i);
							size = ComponentUtils.indexOf(itemsPanel, entry.getEditorPanel());
						} else {
							ConfirmationItem new_row = getNextItem(x1);
							size = getInsertIndex(new_row);
						}

						SpanNode slot = new SpanNode(this, x1, tableIndex);
						slot.attachAt(addCons, i, size);
					}
				}
			}
		}

		// Builds a new slot under the owning item from the step's own text and its text cell's
		// text, with getValue passed as the last id argument.
		if (keepSpan != null) {
			Integer parentId = keepSpan.getValue();
			String id1 = resolveText(keepSpan.getText(), project);
			String id2 = resolveText(keepSpan.getTextCell().getText(), project);
			keepSpan.model = createSlot(keepSpan.owningItem().getItem(), id1, id2, parentId, project);
		}

		itemsPanel.revalidate();
	}

	/**
	 * Applies the settings snapshot first, then derives enablement. Bold, italic and colour need
	 * an editable panel and either a row range or a selected editable row. Grow and shrink depend
	 * only on the panel being editable and on the current bold, italic and plain fonts. The move
	 * flags come from canMoveUp and canMoveDown.
	 */
	public void updateActions() {
		settingsProvider.applyState(settings);
		boolean fontActive = false;
		if (editable) {
			if (selection.hasSelection()) {
				fontActive = true;
			} else if (selectedItem != null) {
				fontActive = selectedItem.isEditable();
			}
		}

		updateFontFlag(fontActive, "fontBold");
		updateFontFlag(fontActive, "fontItalic");
		updateFontFlag(fontActive, "fontColor");
		FontHolder holder = fontSettings;
		Font bold = holder.getBoldFont();
		Font italic = holder.getItalicFont();
		Font regular = holder.getPlainFont();
		boolean grow = editable
		    && FontGrowHelper.canGrow(bold, italic, regular);
		boolean shrink = editable
		    && FontShrinkHelper.canShrink(bold, italic, regular);
		updateFontFlag(grow, "fontSizeGrow");
		updateFontFlag(shrink, "fontSizeShrink");
		updateFontFlag(canMoveUp(), "moveUpPoint");
		updateFontFlag(canMoveDown(), "moveDownPoint");
	}

	public void clearFontSizeActions() {
		updateFontFlag(false, "fontSizeGrow");
		updateFontFlag(false, "fontSizeShrink");
	}

	/**
	 * Commits the active row first, then the selected step and footer, which are read into locals
	 * beforehand. Nothing is committed when getActiveItem returns null.
	 */
	final void clearSelection() {
		if (getActiveItem() != null) {
			SpanNode step = selectedStep;
			ResultCell footer = selectedFooter;
			getActiveItem().commit();
			if (step != null) {
				step.commit();
			}

			if (footer != null) {
				footer.commit();
			}
		}

	}

	/**
	 * Example: start 4 and end 2 give rows 2, 3 and 4, in top-down order. Without a range, the
	 * single active row is returned unless canSave holds for it, which can give an empty array.
	 */
	final ConfirmationItem[] getSelectedItems() {
		Collection<ConfirmationItem> selection = new ArrayList<>();
		if (this.selection.hasSelection()) {
			int start = this.selection.getStart();
			int end = this.selection.getEnd();
			int min = Math.min(start, end);
			int max = Math.max(start, end);

			for (int i = min; i <= max; ++i) {
				selection.add(getItemAt(i));
			}
		} else {
			ConfirmationItem active = getActiveItem();
			if (active != null && !active.canSave()) {
				selection.add(active);
			}
		}

		return selection.toArray(new ConfirmationItem[selection.size()]);
	}

	/**
	 * Maps rows to their Confirmation models in the same order.
	 */
	private Confirmation[] toConfirmations(ConfirmationItem... selection) {
		Collection<Confirmation> confirmations = new ArrayList<>();
		ConfirmationItem[] result = selection;
		int size = selection.length;

		for (int i = 0; i < size; ++i) {
			ConfirmationItem item = result[i];
			confirmations.add(item.getItem());
		}

		return confirmations.toArray(new Confirmation[confirmations.size()]);
	}

	/**
	 * Clears all four focus fields, then sets the one that matches the component's type; any other
	 * component leaves nothing selected. The move flags are re-evaluated because moving is only
	 * offered for rows.
	 */
	void select(Component selection) {
		titleRow = null;
		selectedItem = null;
		selectedStep = null;
		selectedFooter = null;
		if (selection instanceof ConfirmationItem) {
			selectedItem = (ConfirmationItem) selection;
		} else if (selection instanceof SelectionCheckBox) {
			titleRow = (SelectionCheckBox) selection;
		} else if (selection instanceof SpanNode) {
			selectedStep = (SpanNode) selection;
		} else if (selection instanceof ResultCell) {
			selectedFooter = (ResultCell) selection;
		}

		updateFontFlag(canMoveUp(), "moveUpPoint");
		updateFontFlag(canMoveDown(), "moveDownPoint");
	}

	/**
	 * Returns null when a step or footer is selected, or when neither direction is possible.
	 * countItems(true) leaves out a final row for which isNone holds. Example: with six rows and
	 * the last one none, the count is 5, so a range ending at index 3 can move down and one ending
	 * at 4 cannot. A range starting at 0 cannot move up.
	 */
	private Flags getMoveAvailability() {
		if (selectedStep == null && selectedFooter == null) {
			ConfirmationItem[] selection = getSelectedItems();
			int start;
			int end;
			if (selection.length > 0) {
				start = indexOfItem(selection[0]);
				end = indexOfItem(selection[selection.length - 1]);
			} else {
				start = -1;
				end = -1;
			}

			boolean canUp = start > 0;
			boolean canDown = end > -1 && end < countItems(true) - 1;
			if (!canUp && !canDown) {
				return null;
			} else {
				return new Flags(canUp, canDown);
			}
		} else {
			return null;
		}
	}

	/**
	 * moveUp and canMoveUp both test readOnly, and moveDown and canMoveDown both test visible, so
	 * each enablement check agrees with the action it guards.
	 */
	final boolean canMoveUp() {
		if (!editable) {
			return false;
		}
		Flags availability = getMoveAvailability();
		return availability != null && availability.readOnly;
	}

	final boolean canMoveDown() {
		if (!editable) {
			return false;
		} else {
			Flags availability = getMoveAvailability();
			return availability != null && availability.visible;
		}
	}

	final void moveUp() {
		Flags availability = getMoveAvailability();
		if (availability != null && availability.readOnly) {
			moveItems(false);
		}

	}

	final void moveDown() {
		Flags availability = getMoveAvailability();
		if (availability != null && availability.visible) {
			moveItems(true);
		}

	}

	/**
	 * The focus target is chosen before the rows move and is focused again afterwards. A row range
	 * is re-anchored on the first and last moved rows at their new indexes. The source is told to
	 * reorder with the direction flag inverted.
	 */
	private void moveItems(boolean down) {
		ConfirmationItem[] selected = getSelectedItems();
		Component focusable;
		if (selectedItem != null && selectedItem.hasFocus()) {
			focusable = selectedItem;
		} else if (titleRow != null && titleRow.hasFocus()) {
			focusable = titleRow;
		} else if (selected[0].hasFocus()) {
			focusable = selected[0];
		} else if (selected[0].getEditorPanel().hasFocus()) {
			focusable = selected[0].getEditorPanel();
		} else {
			focusable = selected[0];
		}

		reorderItems(selected, down);
		Confirmation[] changes;
		if (selected.length == 1) {
			ConfirmationItem ref = selected[0];
			switch (ref.getState()) {
			case New:
				// A single New row is not reordered in the source; it takes the id of the last
				// confirmation. A Changed row is committed and then falls through to the default
				// reorder.
				ref.setId(referenceSource.getConfirmations()[referenceSource.getConfirmations().length - 1].getId());
				break;
			case Changed:
				ref.commit();
			default:
				changes = toConfirmations(new ConfirmationItem[]{ref});
				reorder(referenceSource, changes, !down, project);
			}
		} else {
			changes = toConfirmations(selected);
			reorder(referenceSource, changes, !down, project);
		}

		focusable.requestFocus();
		if (selection.hasSelection()) {
			selection.setAnchor(selected[0], indexOfItem(selected[0]));
			selection.extendTo(selected[selected.length - 1], indexOfItem(selected[selected.length - 1]), false);
		}

	}

	/**
	 * Moving down walks the selection from the bottom and attaches each row before the row two
	 * places below it. Moving up walks from the top and attaches each row before its upper
	 * neighbour. Example: rows A B C D with B and C moving up: B goes before A, then C before A,
	 * giving B C A D.
	 */
	private void reorderItems(ConfirmationItem[] selection, boolean down) {
		ConstraintsHolder cons = new ConstraintsHolder();
		int i;
		ConfirmationItem item;
		ConfirmationItem next;
		if (down) {
			for (i = selection.length - 1; i >= 0; --i) {
				item = selection[i];
				next = getNextItem(item);
				ConfirmationItem ref = null;
				if (next != null) {
					ref = getNextItem(next);
				}
				item.attachBefore(cons, ref);
			}
		} else {
			for (i = 0; i < selection.length; ++i) {
				item = selection[i];
				item.attachBefore(cons, getPreviousItem(item));
			}
		}
		scrollPane.repaint();
	}

	private void handleItemKey(ConfirmationItem item, KeyEvent event) {
		// Modifiers that insert a line break instead of splitting the item
		int stopKey;
		// The Enter-key mode chooses the modifier value that inserts a line break: mode 0 uses the
		// value built by KeyBindings, mode 2 uses 8, and mode 1 or any other mode uses 0.
		switch (OptionsRegistry.getInstance().getDiagramOptions().getEnterKeyMode()) {
		case 0:
			stopKey = KeyBindings.buildModifiers(2, false, 4);
			break;
		case 1:
			stopKey = 0;
			break;
		case 2:
			stopKey = 8;
			break;
		default:
			stopKey = 0;
			break;
		}

		boolean deletePressed = false;
		// If the modifiers equal that value, a newline is inserted at the caret, or nothing
		// happens on a read-only row. Otherwise, with a non-zero break value only unmodified Enter
		// continues, and with a break value of 0 only modifier value 2 continues. Every other
		// combination is consumed with no effect. Example: in mode 2, modifiers 8 insert a break,
		// 0 splits the row, and 1 is swallowed.
		if (stopKey == event.getModifiers()) {
			if (!item.isEditable()) {
				return;
			}

			item.insert("\n", item.getCaretPosition());
			event.consume();
			return;
		}

		if (stopKey != 0) {
			if (0 != event.getModifiers()) {
				event.consume();
				return;
			}
		} else if (stopKey == 0 && 2 != event.getModifiers()) {
			event.consume();
			return;
		}

		// An editable row is split at the caret. When the caret is at the end of the text and the
		// next row satisfies canSave, focus just moves to the start of that row, as it always does
		// from a read-only row.
		if (item.isEditable()) {
			deletePressed = true;
			if (item.getCaretPosition() == item.getText().length()) {
				ConfirmationItem next = getNextItem(item);
				if (next != null && next.canSave()) {
					deletePressed = false;
				}
			}
		}

		if (deletePressed) {
			handleItemDelete(item);
		} else {
			ConfirmationItem next = getNextItem(item);
			if (next != null) {
				next.requestFocus();
				next.setCaretPosition(0);
			}
		}

		event.consume();
	}

	/**
	 * Handles three cases. A canSave row is turned into a created one by onCreateStart, and a
	 * fresh spacer is appended. A new row gets a null id and hands focus to the next row. Any
	 * other row has its text split at the caret. Each case reports a change to changeTracker.
	 */
	private void handleItemDelete(ConfirmationItem cell) {
		if (cell.canSave()) {
			cell.setValue(null);
			cell.onCreateStart();
			addSpacer();
		} else if (cell.isNew()) {
			cell.setId((Integer) null);
			ConfirmationItem row = getNextItem(cell);
			if (row != null) {
				row.requestFocus();
			}
		} else {
			ConfirmationItem row = getNextItem(cell);
			Integer parentId;
			if (row.canSave()) {
				parentId = null;
			} else {
				parentId = row.model.getId();
			}

			// The split-off text becomes a new confirmation inserted ahead of the following row.
			// Its parent id is that row's id, or null when canSave holds for it. Example: "abcdef"
			// with the caret at 2 keeps "ab" and creates "cdef". Each part goes through
			// TextMarkup.wrap with its offsets in the original text and the row's style.
			int insertIndex = getInsertIndex(row);
			String text = cell.getText();
			int capacity = cell.getCaretPosition();
			String split1 = text.substring(0, capacity);
			String split2 = text.substring(capacity);
			TextStyle ctx = cell.getStyle();
			split1 = TextMarkup.wrap(0, capacity, split1,
			    text, ctx);
			split2 = TextMarkup.wrap(capacity,
			    text.length(), split2, text, ctx);
			split2 = resolveText(split2, project);
			Confirmation confirm = createItem(referenceSource, split2, parentId, project);
			ConfirmationItem spliter = new ConfirmationItem(this, confirm);
			spliter.setFont(fontSettings.getDefaultFont());
			cell.setText(split1);
			spliter.attachAt(new ConstraintsHolder(), insertIndex);
			spliter.requestFocus();
			spliter.setCaretPosition(0);
		}

		changeTracker.changed(false);
	}

	/**
	 * Follows the same modifier rules as handleItemKey. Past them, an editable cell adds a step
	 * after this one, and a read-only cell sends focus to step.getPrevious.
	 */
	private void handleStepKey(SpanNode step, Element2 cell, KeyEvent event) {
		int stopKey;
		switch (OptionsRegistry.getInstance().getDiagramOptions().getEnterKeyMode()) {
		case 0:
			stopKey = KeyBindings.buildModifiers(2, false, 4);
			break;
		case 1:
			stopKey = 0;
			break;
		case 2:
			stopKey = 8;
			break;
		default:
			stopKey = 0;
			break;
		}

		boolean deletePressed = false;
		if (stopKey == event.getModifiers()) {
			if (!cell.isEditable()) {
				return;
			}

			cell.insert("\n", cell.getCaretPosition());
			event.consume();
			return;
		}

		if (stopKey != 0) {
			if (0 != event.getModifiers()) {
				event.consume();
				return;
			}
		} else if (stopKey == 0 && 2 != event.getModifiers()) {
			event.consume();
			return;
		}

		if (cell.isEditable()) {
			deletePressed = true;
		}

		if (deletePressed) {
			insertStep(step, cell);
		} else {
			SpanNode next = step.getPrevious();
			if (next != null) {
				next.requestFocus();
			}
		}

		event.consume();
	}

	/**
	 * A step in the none state is first turned into a created one, and a new step takes its id
	 * from getValue, before the sibling is added. The sibling starts without a slot. Its flag is
	 * true when Enter came from the step itself and false when it came from the step's text cell.
	 * It goes right after this step, both in the parent's spans list and among the panel's
	 * components.
	 */
	private void insertStep(SpanNode step, Element2 cell) {
		if (step.isNone()) {
			step.setValue(step.getValue());
			step.onCreateStart();
		} else if (step.isNew()) {
			step.setId(step.getValue());
		}

		SpanNode next = new SpanNode(this, step.parent, null);
		if (cell == step) {
			next.setFlag(Boolean.valueOf(true));
		} else if (cell == step.getTextCell()) {
			next.setFlag(Boolean.valueOf(false));
		}

		int insertIndex = step.parent.spans.indexOf(step) + 1;
		int at = getStepInsertIndex(step);
		next.attachAt(new ConstraintsHolder(), insertIndex, at);
		next.requestFocus();
		changeTracker.changed(false);
	}

	/**
	 * Ignores read-only panels and canSave rows. A row range is deleted after confirmation
	 * instead. Otherwise it acts only on a caret at position 0 with no selected text. An empty row
	 * is deleted and the caret moves to the end of the previous row. A non-empty row is appended
	 * to the previous row, the caret is set at the join, and the previous row is committed.
	 * Example: "ab" and "cd" become "abcd" with the caret at 2.
	 */
	private boolean mergeWithPrevious(ConfirmationItem item) {
		if (!editable) {
			return false;
		} else if (item.canSave()) {
			return false;
		}

		if (selection.hasSelection()) {
			confirmDelete(getSelectedItems());
			return true;
		}

		ConfirmationItem prev = getPreviousItem(item);
		if (prev == null) {
			return false;
		}

		try {
			String selection = item.getSelectedText();
			int position = item.getCaretPosition();
			if (selection != null && selection.length() != 0 || position != 0) {
				return false;
			}

			if (item.getText().length() == 0) {
				deleteItems(new ConfirmationItem[]{item});
				prev.requestFocus();
				prev.setCaretPosition(prev.getText().length());
				return true;
			}

			String prevText = prev.getText();
			String text = item.getText();
			if (prevText == null) {
				prevText = "";
			}

			if (text == null) {
				text = "";
			}

			prev.setText(prevText + text);
			deleteItems(new ConfirmationItem[]{item});
			prev.requestFocus();
			if (text.length() > 0) {
				prev.setCaretPosition(prevText.length());
			}

			prev.commit();
			return true;
		} catch (Exception e) {
			logError(e);
			return false;
		}
	}

	/**
	 * Works like mergeWithPrevious but for Delete. The caret must be at the end of the text, and
	 * the next row must exist and not satisfy canSave. An empty next row is simply deleted;
	 * otherwise its text is appended here and the caret is left at the join.
	 */
	private boolean mergeWithNext(ConfirmationItem item) {
		if (!editable) {
			return false;
		} else if (item.canSave()) {
			return false;
		}

		if (selection.hasSelection()) {
			confirmDelete(getSelectedItems());
			return true;
		}

		ConfirmationItem next = getNextItem(item);
		if (next == null || next.canSave()) {
			return false;
		}

		try {
			String selection = item.getSelectedText();
			int position = item.getCaretPosition();
			if (selection != null && selection.length() != 0 || position != item.getText().length()) {
				return false;
			}

			if (next.getText().length() == 0) {
				deleteItems(new ConfirmationItem[]{next});
				return true;
			}

			String prevText = item.getText();
			String text = next.getText();
			if (prevText == null) {
				prevText = "";
			}

			if (text == null) {
				text = "";
			}

			item.setText(prevText + text);
			deleteItems(new ConfirmationItem[]{next});
			item.requestFocus();
			if (text.length() > 0) {
				item.setCaretPosition(prevText.length());
			}

			item.commit();
			return true;
		} catch (Exception e) {
			logError(e);
			return false;
		}
	}

	/**
	 * The wording depends on whether one row or several are affected; only a Yes answer deletes.
	 */
	private void confirmDelete(ConfirmationItem... selection) {
		String message;
		String title;
		if (selection.length == 1) {
			message = translate("Are you sure you want to delete this confirmation item?");
			title = translate("Delete Confirmation Item");
		} else {
			message = translate("Are you sure you want to delete these confirmation items?");
			title = translate("Delete Confirmation Items");
		}

		if (Dialogs.confirm(itemsPanel, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			deleteItems(selection);
		}

	}

	/**
	 * Clears the range first, marks each row None, and removes the rows' models from the source in
	 * one call, skipping rows that have none. Focus goes to the row after the last given row,
	 * which is looked up before the rows are reset. The array must not be empty, since its last
	 * element is read.
	 */
	void deleteItems(ConfirmationItem... selection) {
		this.selection.clear();
		Collection<Confirmation> confirmations = new ArrayList<>();
		ConfirmationItem[] selected = selection;
		int previous = selection.length;

		for (int confirmation = 0; confirmation < previous; ++confirmation) {
			ConfirmationItem item = selected[confirmation];
			if (item.getItem() != null) {
				confirmations.add(item.getItem());
			}

			item.setState(CellState.None);
		}

		Confirmation[] toRemove = confirmations.toArray(new Confirmation[confirmations.size()]);
		if (toRemove.length > 0) {
			removeItems(referenceSource, toRemove, project);
		}

		changeTracker.changed(false);
		ConfirmationItem following = getNextItem(selection[selection.length - 1]);
		if (following != null) {
			following.requestFocus();
			following.setCaretPosition(0);
		}

		for (ConfirmationItem item : selection) {
			item.reset();
		}

		itemsPanel.revalidate();
	}

	/**
	 * Only a Yes answer deletes the step.
	 */
	private void confirmDeleteStep(SpanNode step) {
		String message = translate("Are you sure you want to delete this step?");
		String title = translate("Delete Step");
		if (Dialogs.confirm(itemsPanel, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			deleteStep(step);
		}

	}

	/**
	 * Removes the step's entries through removeEntries and moves focus to the start of the
	 * previous step before detaching this one, then lays the panel out again.
	 */
	private void deleteStep(SpanNode step) {
		selection.clear();
		removeEntries(step.getEntries(), project);
		SpanNode previous = step.getPrevious();
		if (previous != null) {
			previous.requestFocus();
			previous.setCaretPosition(0);
		}

		step.detach();
		itemsPanel.revalidate();
	}

	/**
	 * Acts only on a row range. Rows go to the clipboard as id-and-text labels, which pasteInto
	 * turns into one row per label, and as the four text forms produced by exportItems. Returns
	 * false when there is no range.
	 */
	final boolean copyItems() {
		if (selection.hasSelection()) {
			Collection<LabelProvider> items = new ArrayList<>();
			ConfirmationItem[] selection = getSelectedItems();
			ConfirmationItem[] result = selection;
			int length = selection.length;

			for (int i = 0; i < length; ++i) {
				ConfirmationItem i1 = result[i];
				items.add(new CodedLabel(i1.getId(), i1.getText()));
			}

			ConversionResult export = exportItems(selection, project.getRepository(), textState.getContext());
			ClipboardTransferable.copy(new Style2(items.toArray(new LabelProvider[items.size()]),
			    export.text,
			    export.plainText, export.html, export.styledHtml));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Works only on an editable ConfirmationItem. Labels copied by copyItems take the last branch.
	 * Otherwise the system clipboard is tried as multi-line plain text, then as a styled text
	 * stream. The result tells whether anything was pasted.
	 */
	boolean pasteInto(Component parent) {
		if (!(parent instanceof ConfirmationItem)) {
			return false;
		}

		ConfirmationItem row = (ConfirmationItem) parent;
		if (!row.isEditable()) {
			return false;
		}

		Style2 bundle = ClipboardTransferable.paste();

		if (bundle == null) {
			// Plain text with several lines becomes one item per non-empty line
			try {
				Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
				Transferable contents = clip.getContents(null);
				if (contents != null) {
					// The first flavor that yields a string decides. Multi-line text is handled
					// here; single-line text breaks out to the styled attempt below. Example:
					// "one\n\n two\n" puts "one" into the selection, lets handleItemDelete create
					// the next row, and writes "two" into it; blank lines are skipped.
					for (DataFlavor flavor : clip.getAvailableDataFlavors()) {
						String stringData = null;

						try {
							if (flavor == DataFlavor.stringFlavor) {
								stringData = (String) contents.getTransferData(flavor);
							} else if (flavor == DataFlavor.plainTextFlavor) {
								BufferedReader reader = new BufferedReader(flavor.getReaderForText(contents));

								try {
									StringBuffer sb = new StringBuffer();

									for (String line = reader.readLine(); line != null; line = reader.readLine()) {
										sb.append(line).append("\n");
									}

									stringData = sb.toString();
								} finally {
									reader.close();
								}
							}
						} catch (Exception e) {
							logError(e);
						}

						if (stringData != null) {
							if (stringData.contains("\n")) {
								boolean firstItem = true;
								String[] split = stringData.split("\n");

								for (String s : split) {
									String text = s.trim();
									if (text.length() != 0) {
										if (firstItem) {
											row.replaceSelection(text);
										} else {
											handleItemDelete(row);
											row = getNextItem(row);
											row.setText(text);
										}

										firstItem = false;
									}
								}

								return true;
							}
							break;
						}
					}
				}
			} catch (Exception e) {
				logError(e);
			}

			// Styled text keeps the style around the selection
			try {
				Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
				Transferable contents = clip.getContents(null);
				if (contents != null) {
					DataFlavor[] flavors = clip.getAvailableDataFlavors();
					int length = flavors.length;
					int i = 0;

					// Only the two stream flavors with an InputStream representation are read.
					// Their lines are rejoined with single line breaks, with no trailing break.
					while (i < length) {
						DataFlavor flavor = flavors[i];
						if (StreamFlavors.STREAM_FLAVOR != flavor && ClipboardFlavors.TEXT_STREAM_FLAVOR != flavor
						    || flavor.getRepresentationClass() != InputStream.class) {
							++i;
							continue;
						}

						BufferedReader reader = new BufferedReader(flavor.getReaderForText(contents));

						try {
							StringBuffer sb = new StringBuffer();
							String line = reader.readLine();

							while (line != null) {
								sb.append(line);
								line = reader.readLine();
								if (line != null) {
									sb.append("\n");
								}
							}

							TextStyle ctx = row.getStyle();
							int a = row.getSelectionStart();
							int b = row.getSelectionEnd();
							StyleParser parser = new StyleParser(row.getText(),
							    new StyleSource(ctx.getModel()),
							    a, b, row);
							// When the parser finds a style at the selection, its colour, bold and
							// italic settings are written after the pasted text, and
							// TextMarkup.applyMarkup runs over the replaced range. Without a
							// style, the text is inserted as is. The first readable stream
							// returns; false means no usable flavor was found.
							StyleResult result1 = parser.parse();
							if (result1 != null) {
								String prefix = "";
								String mid = "";
								String suffix = "";
								if (result1.getColor() != null) {
									mid = mid + "color: " + result1.getColor() + ";";
								}

								if (result1.getBold() != null) {
									mid = mid + "font-bold: " + result1.getBold() + ";";
								}

								if (result1.getItalic() != null) {
									mid = mid + "font-italic: " + result1.getItalic() + ";";
								}

								mid = mid + suffix;
								String value = prefix + sb.toString() + mid;
								row.replaceSelection(value);
								TextMarkup.applyMarkup(a, a + value.length(), false, ctx, row, false);
								return true;
							} else {
								row.insertText(sb.toString(), true);
								return true;
							}
						} finally {
							reader.close();
						}
					}
				}
				return false;
			} catch (Exception e) {
				logError(e);
				return false;
			}
		} else {
			// On a canSave row, new rows go before that row with no parent id. Otherwise they go
			// before the next row, using that row's id unless canSave holds for it. An empty
			// current row takes the first label's text itself. attachAt returns the next insertion
			// index, so the labels keep their order.
			Integer parentId1;
			boolean replaceFirst;
			int insertIndex;
			if (row.canSave()) {
				parentId1 = null;
				replaceFirst = false;
				insertIndex = getInsertIndex(row);
			} else {
				ConfirmationItem nexts = getNextItem(row);
				if (nexts.canSave()) {
					parentId1 = null;
				} else {
					parentId1 = nexts.model.getId();
				}

				replaceFirst = row.getText().length() == 0;
				insertIndex = getInsertIndex(nexts);
			}

			for (LabelProvider copied : bundle.runs) {
				if (replaceFirst) {
					row.setText(copied.getLabel());
					replaceFirst = false;
				} else {
					String confirmText = resolveText(copied.getLabel(), project);
					Confirmation confirm = createItem(referenceSource, confirmText, parentId1, project);
					ConfirmationItem itemse = new ConfirmationItem(this, confirm);
					itemse.setFont(fontSettings.getDefaultFont());
					insertIndex = itemse.attachAt(new ConstraintsHolder(), insertIndex);
					itemse.requestFocus();
					itemse.setCaretPosition(0);
				}
			}

			itemsPanel.revalidate();
			return true;
		}
	}

	/**
	 * Linear search over the panel's components; returns null when no row has the id.
	 */
	private ConfirmationItem findItemById(Integer id) {
		for (Component comp : itemsPanel.getComponents()) {
			if (comp instanceof ConfirmationItem && same(((ConfirmationItem) comp).getId(), id)) {
				return (ConfirmationItem) comp;
			}
		}

		return null;
	}

	/**
	 * Counts only ConfirmationItem components, so glue, trailing and step components do not shift
	 * the index; returns -1 when the row is absent. getItemAt is its inverse and returns null for
	 * a negative or too-large index. That is how getPreviousItem returns null for the first row
	 * and getNextItem returns null for the last.
	 */
	final int indexOfItem(ConfirmationItem selected) {
		int i = 0;
		for (Component comp : itemsPanel.getComponents()) {
			if (comp instanceof ConfirmationItem) {
				if (comp == selected) {
					return i;
				}

				++i;
			}
		}

		return -1;
	}

	ConfirmationItem getItemAt(int index) {
		int i = 0;
		for (Component comp : itemsPanel.getComponents()) {
			if (comp instanceof ConfirmationItem) {
				if (i == index) {
					return (ConfirmationItem) comp;
				}

				++i;
			}
		}

		return null;
	}

	final ConfirmationItem getPreviousItem(ConfirmationItem selected) {
		return getItemAt(indexOfItem(selected) - 1);
	}

	final ConfirmationItem getNextItem(ConfirmationItem selected) {
		return getItemAt(indexOfItem(selected) + 1);
	}

	/**
	 * Returns the panel index just ahead of the given row, where addSpacer's layout places that
	 * row's glue cell. A null row, or one not in the panel, gives the component count, which
	 * places the insert at the end.
	 */
	final int getInsertIndex(ConfirmationItem next) {
		if (next == null) {
			return itemsPanel.getComponentCount();
		} else {
			int index = ComponentUtils.indexOf(itemsPanel, next);
			if (index == -1) {
				return itemsPanel.getComponentCount();
			} else {
				return index - 1;
			}
		}
	}

	/**
	 * Returns the panel index just after the step's component.
	 */
	private int getStepInsertIndex(SpanNode next) {
		int index = ComponentUtils.indexOf(itemsPanel, next.component);
		return index + 1;
	}

	/**
	 * Counts rows; with skipSpacer, a final row for which isNone holds is left out. Example: four
	 * rows with the last one none give 3, or 4 without skipping.
	 */
	int countItems(boolean skipSpacer) {
		if (itemsPanel.getComponentCount() <= 0) {
			return 0;
		} else {
			ConfirmationItem last = null;
			int i = -1;
			for (Component comp : itemsPanel.getComponents()) {
				if (comp instanceof ConfirmationItem) {
					++i;
					last = (ConfirmationItem) comp;
				}
			}

			if (skipSpacer && last != null && last.isNone()) {
				--i;
			}

			return i + 1;
		}
	}

	/**
	 * Renders rows into four strings. The TextWriter fills two StringBuffers with HTML-format
	 * output, and the ModelWriter fills two StringCollectors with text-format output. The
	 * ConversionResult receives the collectors' strings first and the buffers' strings after. Both
	 * outputs of each writer are set before finish is called and before any writing, and a blank
	 * line is written before and after the rows.
	 */
	public static ConversionResult exportItems(ConfirmationItem[] items, final ModelRepository2 resolver, ModelContext ctx) {
		StringBuffer sbTargetText = new StringBuffer(1024);
		StringBuffer sbTargetHtml = new StringBuffer(1024);
		TextWriter sbTarget = new TextWriter();
		sbTarget.setOutput(sbTargetText, new FormatStyle(OutputFormat.HTML));
		sbTarget.setOutput(sbTargetHtml, new FormatOptions(OutputFormat.HTML, false, true, false, false));
		sbTarget.finish();
		StringCollector sinkText = new StringCollector();
		StringCollector htmlSink = new StringCollector();
		ModelWriter nodeWriter = new ModelWriter();
		nodeWriter.setOutput(sinkText, new FormatStyle(OutputFormat.TEXT));
		nodeWriter.setOutput(htmlSink, new FormatStyle(OutputFormat.TEXT, StyleVariant.PLAIN));
		nodeWriter.finish();
		sbTarget.writeLine("");
		ConfirmationItem[] sr = items;
		int sr1 = items.length;

		for (int pt = 0; pt < sr1; ++pt) {
			ConfirmationItem res = sr[pt];
			exportItem(res, sbTarget, nodeWriter, resolver, (ReferenceFilter) null, ctx);
		}

		sbTarget.writeLine("");
		return new ConversionResult(sinkText.build(), htmlSink.build(),
		    sbTargetText.toString(), sbTargetHtml.toString());
	}

	/**
	 * Writes one row to both writers. Text with formatting takes the long call with the default
	 * colour, resolver, filter and context; plain text takes the short call. Empty or null text
	 * writes nothing but the closing calls. Each row ends with a close on both writers, a line on
	 * the target and endBlock on the sink, and each row gets its own pair of maps.
	 */
	private static void exportItem(ConfirmationItem item, TextWriter target,
	                               ModelWriter sink, ModelRepository2 resolver, ReferenceFilter format, ModelContext ctx) {
		HashMap sideBySide = new HashMap();
		HashMap supItem = new HashMap();
		String outer = ColorUtil.defaultColor;
		ModelElement4 inner = null;
		String text = item.getText();
		if (text != null && text.length() > 0) {
			if (ColorUtil.hasFormatting(text)) {
				sink.writeText(sideBySide, text, outer, inner, resolver, format, ctx);
				target.writeText(supItem, text, outer, inner, resolver, format, ctx);
			} else {
				sink.writeText(sideBySide, text);
				target.writeText(supItem, text);
			}
		}

		target.writeClose(supItem);
		sink.writeClose(sideBySide);
		target.writeLine("");
		sink.endBlock();
	}

}
