/*
 * Edits the conversation items of one reference source as a vertical list of bullet handles and
 * text areas inside a scrolling panel, and keeps that list and the model in step. The item panel
 * holds pairs of components: a BulletMarker handle at index 2i and its ItemTextArea at index 2i +
 * 1. rebuild ends the list with one extra new area for typing the next item, and the index helpers
 * and most editing methods depend on this layout. Key bindings, focus tracking and a selection
 * model drive split, merge, move, indent, delete, copy and paste, which change the panel directly
 * and write through ReferenceWriter, while updateItems replays model changes made elsewhere.
 * Callers are expected to use activate or deactivate as the view is shown or hidden, and destroy
 * when it is discarded, so the global AWT and settings listeners are removed.
 */
package app.editor2;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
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
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.config.AppSettings;
import app.config.Settings;
import app.config.SettingsListener;
import app.format.panel.ScrollablePanel;
import app.format.panel.Spacing;
import app.i18n.Translator;
import app.settings2.OptionsRegistry;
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
import app.ui.menu.KeyBindings;
import app.util.Logger;
import app.util.UiScale;
import app.dialog.Dialogs;
import app.swing.ComponentUtils;
import app.context.ModelContext;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.project.Project2;
import app.model.ConversationItem;
import app.data.ReferenceSource;
import app.model.ReferenceUtils;
import app.reference.ReferenceWriter;
import app.updates.ConversationUpdate;
import app.actions.ActionHandler;
import app.events.AwtEventHook;
import app.format.FormatOptions;
import app.style.FormatStyle;
import app.style.OutputFormat;
import app.markup.StyleSource;
import app.style.StyleVariant;
import app.options.ToolbarOptions;
import app.util.ColorUtil;
import app.styleparser.StyleParser;
import app.styleparser.StyleResult;
import app.editor.FontHolder;
import app.format.SettingsSnapshot;
import app.format.SettingsProvider;
import app.format.ActionStates;
import app.style.FontGrowHelper;
import app.style.FontShrinkHelper;
import app.style.StyleHelper;
import app.markup.TextMarkup;
import app.filter.ReferenceFilter;
import app.text.ClipboardFlavors;
import app.text.ContextHolder;
import app.text.StreamFlavors;
import app.text.TextStyle;
import app.text.Visitor;
import app.export.ConversionResult;
import app.model.ModelWriter;
import app.export.StringCollector;
import app.export.TextWriter;

public class ConversationEditor {

	/**
	 * Gaps run through UiScale so they grow with the display scale factor; 12 is the unscaled
	 * size.
	 */
	static final int horizontalGap = UiScale.getInstance().scale(12);
	static final int verticalGap = UiScale.getInstance().scale(12);

	/**
	 * Project handed to every ReferenceWriter and ReferenceUtils.normalize call in this editor.
	 */
	final Project2 settings;
	/**
	 * Source of the items shown here; rebuild and updateItems take the display order from
	 * getItems, and new items are created in it.
	 */
	final ReferenceSource userStory;
	private final JComponent rootPanel;
	/**
	 * Holds handle/area pairs in display order; add and remove calls use component indices, not
	 * item indices.
	 */
	final JPanel itemPanel;
	final JScrollPane scrollPane;
	/**
	 * Refreshed after splits and deletes.
	 */
	private final Refreshable changeTracker;
	final FontHolder fontModel;
	/**
	 * Maps key strokes to editor actions; a read-only editor keeps its bindings but switches the
	 * dispatcher off.
	 */
	final KeyBindingDispatcher keyBindings;
	/**
	 * Tracks a range of items by item index; getSelectedItems turns it into areas through
	 * areaIndex.
	 */
	final SelectionModel<ItemTextArea> selection;
	final Visitor<ItemTextArea> textListener = new ItemFilter(this);
	/**
	 * Navigator passed to every focus action bound in the constructor.
	 */
	private final ElementNavigator<ItemTextArea, ItemTextArea> lineMapper = new PointSequence(this);
	/**
	 * Registered with the Toolkit in activate for mouse and mouse-motion events.
	 */
	private final MouseSelectionListener2 keyListener = new MouseSelectionListener2(this);
	/**
	 * Removed from the Toolkit in deactivate and destroy.
	 */
	final AwtEventHook eventFilter = new AwtEventHook();
	private final SettingsListener settingsListener;
	/**
	 * When false, areas are read-only, handles are disabled, and the indent and move checks return
	 * false.
	 */
	final boolean editable;

	/**
	 * focusComponent sets at most one of focusedHandle and focusedItem; getFocusedItem falls back
	 * from the area to the handle's target.
	 */
	BulletMarker focusedHandle = null;
	ItemTextArea focusedItem = null;
	/**
	 * Both trackers are released in destroy through untrackAll.
	 */
	final FocusListenerRegistry lineTracker = new FocusListenerRegistry(this);
	final CaretTracker2 caretTracker = new CaretTracker2(this);
	final ToolbarOptions formatOptions = new ToolbarOptions(false, false, false, true, false);
	final ContextHolder context = new ContextHolder();
	Component pendingComponent;
	private final ActionHandler actionState;
	private final SettingsProvider dataSource;
	private final SettingsSnapshot session;

	/**
	 * Enables or disables the action registered under actionKey, passing this editor's handler,
	 * provider and session along.
	 */
	void applyState(boolean enabled, String actionKey) {
		ActionStates.update(enabled, actionKey, actionState, dataSource, session);
	}

	public ConversationEditor(Project2 model, ReferenceSource src, Refreshable tracker,
	                          boolean b, FontHolder fontModel, SettingsProvider provider) {
		this.settings = model;
		userStory = src;
		changeTracker = tracker;
		this.editable = b;
		this.fontModel = fontModel;
		dataSource = provider;
		// Per-editor state snapshot, reapplied to the provider in activateEditing.
		session = dataSource.createState();
		keyBindings = new KeyBindingDispatcher();
		if (!b)
			keyBindings.setDisabled(true);
		// The rows panel is created first because the selection model and the scroll pane both
		// wrap it.
		JPanel areaList = ScrollablePanel.create(new RowLayout());
		selection = new SelectionModel<>(areaList);
		selection.addListener(new RefreshAction(this));
		JScrollPane scroll = new EditorScrollPane(this, areaList);
		// A white viewport and an opaque rows panel give the list a solid background behind the
		// non-opaque scroll pane.
		scroll.setBackground(Color.white);
		scroll.getViewport().setBackground(Color.white);
		scroll.setOpaque(false);
		areaList.setOpaque(true);
		JPanel root = new JPanel(new BorderLayout());
		root.setBorder(Spacing.DEFAULT_BORDER);
		root.add(scroll, BorderLayout.CENTER);
		itemPanel = areaList;
		scrollPane = scroll;
		rootPanel = root;
		// The handlers receive this editor, so they are attached only after itemPanel, scrollPane
		// and rootPanel are set.
		itemPanel.addComponentListener(new ResizeRepaintListener2(this));
		FocusOnClickListener pointerListener = new FocusOnClickListener(this);
		scroll.addMouseListener(pointerListener);
		scroll.addMouseMotionListener(pointerListener);
		fontModel.addListener(new FontChangeListener2(this));

		FontGrowCheck zoomIn = new FontGrowCheck(this);
		FontShrinkCheck zoomOut = new FontShrinkCheck(this);
		FontPredicate formatPredicate = new FontPredicate(this);
		ColorRule colorDialog = new ColorRule(this);
		BoldRule toggle = new BoldRule(this);
		ItalicFontAction italicAction = new ItalicFontAction(this);
		MoveUpAction upAction = new MoveUpAction(this);
		MoveDownAction downAction = new MoveDownAction(this);
		IncreaseIndentAction inAction = new IncreaseIndentAction(this);
		DecreaseIndentAction outAction = new DecreaseIndentAction(this);
		PointHandlerSecond deleteAction = new PointHandlerSecond(this);
		PointHandlerFirst backspaceAction = new PointHandlerFirst(this);
		SelectionHandler selectAction = new SelectionHandler(this);

		// The focus actions work through the selection model and lineMapper, so they address items
		// by index rather than by component.
		FocusDownKeepColumn focusDownAction = new FocusDownKeepColumn<ItemTextArea, ItemTextArea>(selection, lineMapper);
		FocusUpKeepColumn focusUpAction = new FocusUpKeepColumn<ItemTextArea, ItemTextArea>(selection, lineMapper);
		FocusPreviousCaretEnd focusLeftAction = new FocusPreviousCaretEnd<ItemTextArea, ItemTextArea>(selection, lineMapper);
		FocusNextCaretStart focusRightAction = new FocusNextCaretStart<ItemTextArea, ItemTextArea>(selection, lineMapper);
		FocusLastItemAtStart focusLastAction = new FocusLastItemAtStart<ItemTextArea, ItemTextArea>(selection, lineMapper);
		FocusFirstItemAtEnd focusFirstAction = new FocusFirstItemAtEnd<ItemTextArea, ItemTextArea>(selection, lineMapper);
		FocusPreviousOnFirstLine focusPreviousLine = new FocusPreviousOnFirstLine<ItemTextArea, ItemTextArea>(selection, lineMapper);
		NextFocusOnLastLine focusNextLine = new NextFocusOnLastLine<ItemTextArea, ItemTextArea>(selection, lineMapper);
		FocusPreviousAtStart focusPreviousItem = new FocusPreviousAtStart<ItemTextArea, ItemTextArea>(selection, lineMapper);
		FocusNextAtEnd focusNextItem = new FocusNextAtEnd<ItemTextArea, ItemTextArea>(selection, lineMapper);
		FocusFirstOnCaretStart focusFirstItem = new FocusFirstOnCaretStart<ItemTextArea, ItemTextArea>(selection, lineMapper);
		FocusLastOnCaretStart focusLastItem = new FocusLastOnCaretStart<ItemTextArea, ItemTextArea>(selection, lineMapper);
		SelectAllWrapFocus selectAllAction = new SelectAllWrapFocus<ItemTextArea, ItemTextArea>(selection, lineMapper);
		ClearSelectionHandler homeAction = new ClearSelectionHandler(this);
		ReadyCheck readyCheck = new ReadyCheck(this);
		HandleCheck handleCheck = new HandleCheck(this);

		// The last argument is the action key whose enabled state applyState updates; bindings
		// with null carry no such key.
		keyBindings.bind(KeyEvent.VK_B, KeyEvent.CTRL_MASK, toggle, "fontBold");
		keyBindings.bind(KeyEvent.VK_I, KeyEvent.CTRL_MASK, italicAction, "fontItalic");
		keyBindings.bind(KeyEvent.VK_L, KeyEvent.CTRL_MASK, colorDialog, "fontColor");
		keyBindings.bind(KeyEvent.VK_EQUALS, KeyEvent.CTRL_MASK, zoomIn, "fontSizeGrow");
		// Embedded IDE mode moves shrink to Ctrl+Shift+Minus; every other setup uses Ctrl+Minus.
		if (AppSettings.getInstance().isEmbedded() &&
				AppSettings.getInstance().isIdeMode())
			keyBindings.bind(KeyEvent.VK_MINUS, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK, zoomOut, "fontSizeShrink");
		else
			keyBindings.bind(KeyEvent.VK_MINUS, KeyEvent.CTRL_MASK, zoomOut, "fontSizeShrink");
		keyBindings.bind(KeyEvent.VK_0, KeyEvent.CTRL_MASK, formatPredicate, null);
		keyBindings.bind(KeyEvent.VK_UP, KeyEvent.CTRL_MASK, upAction, "moveUpPoint");
		keyBindings.bind(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK, downAction, "moveDownPoint");
		// Tab and Shift+Tab drive indent and outdent of the focused item or the selection.
		keyBindings.bind(KeyEvent.VK_TAB, 0, inAction, "increaseIndent");
		keyBindings.bind(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK, outAction, "decreaseIndent");
		// Shift+Delete and Delete are separate bindings, so the modifier decides which handler
		// runs.
		keyBindings.bind(KeyEvent.VK_DELETE, KeyEvent.SHIFT_MASK, selectAction, null);
		keyBindings.bind(KeyEvent.VK_DELETE, 0, deleteAction, null);
		keyBindings.bind(KeyEvent.VK_BACK_SPACE, 0, backspaceAction, null);
		keyBindings.bind(KeyEvent.VK_UP, 0, focusDownAction, null);
		keyBindings.bind(KeyEvent.VK_DOWN, 0, focusUpAction, null);
		keyBindings.bind(KeyEvent.VK_LEFT, 0, focusLeftAction, null);
		keyBindings.bind(KeyEvent.VK_RIGHT, 0, focusRightAction, null);
		keyBindings.bind(KeyEvent.VK_HOME, KeyEvent.CTRL_MASK, focusLastAction, null);
		keyBindings.bind(KeyEvent.VK_END, KeyEvent.CTRL_MASK, focusFirstAction, null);
		keyBindings.bind(KeyEvent.VK_UP, KeyEvent.SHIFT_MASK, focusPreviousLine, null);
		keyBindings.bind(KeyEvent.VK_DOWN, KeyEvent.SHIFT_MASK, focusNextLine, null);
		keyBindings.bind(KeyEvent.VK_LEFT, KeyEvent.SHIFT_MASK, focusPreviousItem, null);
		keyBindings.bind(KeyEvent.VK_RIGHT, KeyEvent.SHIFT_MASK, focusNextItem, null);
		keyBindings.bind(KeyEvent.VK_HOME, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK, focusFirstItem, null);
		keyBindings.bind(KeyEvent.VK_END, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK, focusLastItem, null);
		keyBindings.bind(KeyEvent.VK_A, KeyEvent.CTRL_MASK, selectAllAction, null);
		// Home and End without modifiers share one handler.
		keyBindings.bind(KeyEvent.VK_HOME, 0, homeAction, null);
		keyBindings.bind(KeyEvent.VK_END, 0, homeAction, null);
		// Both copy strokes, Ctrl+C and Ctrl+Insert, share readyCheck; both paste strokes, Ctrl+V
		// and Shift+Insert, share handleCheck.
		keyBindings.bind(KeyEvent.VK_C, KeyEvent.CTRL_MASK, readyCheck, null);
		keyBindings.bind(KeyEvent.VK_INSERT, KeyEvent.CTRL_MASK, readyCheck, null);
		keyBindings.bind(KeyEvent.VK_V, KeyEvent.CTRL_MASK, handleCheck, null);
		keyBindings.bind(KeyEvent.VK_INSERT, KeyEvent.SHIFT_MASK, handleCheck, null);

		// applyState reads actionState, so it is assigned before rebuild and the settings listener
		// are set up.
		actionState = new ActionDispatcher2(this);
		scroll.addMouseWheelListener(new CtrlWheelZoom(this));
		// Fills the panel from the source and ends it with the empty new area.
		rebuild();
		settingsListener = new EmptyListener(this);
		// Registered globally; destroy is where it is removed again.
		Settings.getInstance().addListener(settingsListener);
	}

	/**
	 * Listens to all mouse and mouse-motion events in the application through the default Toolkit;
	 * refresh true also recomputes the action states.
	 */
	public void activate(boolean refresh) {
		Toolkit.getDefaultToolkit().addAWTEventListener(keyListener, AWTEvent.MOUSE_EVENT_MASK);
		Toolkit.getDefaultToolkit().addAWTEventListener(keyListener, AWTEvent.MOUSE_MOTION_EVENT_MASK);
		if (refresh)
			activateEditing();
	}

	/**
	 * Removes both global listeners, commits pending text in the focused item and disables the
	 * font-size actions.
	 */
	public void deactivate() {
		if (keyListener != null)
			Toolkit.getDefaultToolkit().removeAWTEventListener(keyListener);
		if (eventFilter != null)
			Toolkit.getDefaultToolkit().removeAWTEventListener(eventFilter);
		// Commit writes any unsaved edit to the model before the view stops receiving events.
		if (getFocusedItem() != null)
			getFocusedItem().commit();
		applyState(false, "fontSizeGrow");
		applyState(false, "fontSizeShrink");
	}

	/**
	 * Does what deactivate does except the action updates, and also releases focus and caret
	 * tracking and the settings listener.
	 */
	public void destroy() {
		if (keyListener != null)
			Toolkit.getDefaultToolkit().removeAWTEventListener(keyListener);
		if (eventFilter != null)
			Toolkit.getDefaultToolkit().removeAWTEventListener(eventFilter);
		if (getFocusedItem() != null)
			getFocusedItem().commit();
		lineTracker.untrackAll();
		caretTracker.untrackAll();
		Settings.getInstance().removeListener(settingsListener);
	}

	/**
	 * Handles sit centered in their cell.
	 */
	static private GridBagConstraints labelConstraints() {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.CENTER;
		return constraints;
	}

	/**
	 * Text areas span to the end of the row (REMAINDER), fill their cell and take the horizontal
	 * weight.
	 */
	static private GridBagConstraints fieldConstraints() {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		return constraints;
	}

	/**
	 * Adds the trailing new area, built without a ConversationItem, after its handle; the handle
	 * is added without constraints.
	 */
	final void appendItem() {
		ItemTextArea areaItem = new ItemTextArea(this);
		areaItem.setFont(fontModel.getDefaultFont());
		BulletMarker handle = areaItem.getHandle();
		itemPanel.add(handle);
		itemPanel.add(areaItem, fieldConstraints());
		areaItem.setEditable(editable);
	}

	/**
	 * Returns the root component of this view.
	 *
	 * @return the panel
	 */
	/** Activates the editor (refreshed) while its tab is shown, deactivates it otherwise. */
	public void setActive(boolean active) {
		if (active) {
			activate(true);
		} else {
			deactivate();
		}
	}

	/**
	 * Same component as getRootPanel.
	 */
	public JComponent getComponent() {
		return getRootPanel();
	}

	public JComponent getRootPanel() {
		return rootPanel;
	}

	/**
	 * Rebuilds the panel of conversation items.
	 */
	public void rebuild() {
		// The focused area is about to be removed, so its text is committed first and the
		// reference cleared.
		if (getFocusedItem() != null) {
			getFocusedItem().commit();
			focusedItem = null;
		}
		boolean b = editable;
		JPanel panel = itemPanel;
		panel.removeAll();
		// Label constraints are created once, on the first item, and that instance is passed for
		// every handle.
		GridBagConstraints labels = null;
		GridBagConstraints fields = fieldConstraints();
		ConversationItem[] cs = userStory.getItems();
		// A null item array leaves only the new area.
		if (cs != null) {
			for (ConversationItem c : cs) {
				ItemTextArea areaItem = new ItemTextArea(this, c);
				JComponent label = areaItem.getHandle();
				if (labels == null)
					labels = labelConstraints();
				panel.add(label, labels);
				panel.add(areaItem, fields);
				label.setEnabled(b);
				areaItem.setEditable(b);
			}
		}
		// The new area goes last, after all existing items.
		appendItem();
	}

	/**
	 * Updates components after items have been added, removed, or updated.
	 *
	 * @param added      The added items.
	 * @param editedItems   The modified items.
	 * @param deleted    The deleted items.
	 */
	void updateItems(ConversationItem[] added, ConversationUpdate[] editedItems, ConversationItem[] deleted) {
		/*
		 * Get ID corresponding to the focused component, if it has changed.
		 */
		Integer focusID;
		// Only an area with uncommitted changes is protected; its ID marks the component whose
		// text must survive this update.
		if ((getFocusedItem() != null) && (getFocusedItem().state == ChangeState.Changed))
			focusID = getFocusedItem().getItemId();
		else
			focusID = null;

		ItemTextArea deletedItem = null;

		/*
		 * Remove deleted conversations.
		 */
		if ((deleted != null) && (deleted.length > 0)) {
			// Components are read into an array once, so removals inside the loop do not shift the
			// indices being walked; each step goes from the handle at i to its area at i + 1.
			Collection<Integer> deletedIDs = ReferenceUtils.toSet(deleted);

			Component[] components = itemPanel.getComponents();
			if (components != null) {
				int size = components.length;
				for (int i = 0; i < size; i += 2) {
					Component label = components[i];
					ItemTextArea areaItem = (ItemTextArea) components[i + 1];

					// An area with a null ID, such as the new area, is skipped.
					if (areaItem.getItemId() != null && deletedIDs.contains(areaItem.getItemId())) {
						// The focused, changed area stays in place and is remembered, so its text
						// can be saved as a fresh item at the end.
						if (ReferenceUtils.sameReference(areaItem.getItemId(), focusID)) {
							/*
							 * The focused component is kept; its item is recreated below.
							 */
							deletedItem = areaItem;
						} else {
							itemPanel.remove(label);
							itemPanel.remove(areaItem);
						}
					}
				}
			}
		}

		/*
		 * Update and reposition existing conversations.
		 */
		Collection<Integer> addedIDs = ReferenceUtils.toSet(added);
		Collection<Integer> updatedIDs = ReferenceUtils.toIdSet(editedItems);
		// index walks area slots 1, 3, 5, ... in the order of the source's items that were not
		// just added, each of which is expected to have a component already.
		int index = -1;
		for (ConversationItem c : userStory.getItems()) {
			if (!addedIDs.contains(c.getId())) {
				index += 2;
				ItemTextArea areaItem = (ItemTextArea) itemPanel.getComponent(index);
				// A mismatch means this item's area sits later in the panel; only later areas are
				// searched, and the found pair is moved into this slot. After A and B swap
				// elsewhere, slot 1 holds B, the search finds A at 3, and A's pair is re-added at
				// 0 and 1.
				if (!ReferenceUtils.sameReference(c.getId(), areaItem.getItemId())) {
					Component label = null;
					for (int i = index + 2; i < itemPanel.getComponentCount(); i += 2) {
						ItemTextArea otherAreaItem = (ItemTextArea) itemPanel.getComponent(i);
						if (ReferenceUtils.sameReference(c.getId(), otherAreaItem.getItemId())) {
							label = itemPanel.getComponent(i - 1);
							areaItem = otherAreaItem;
							break;
						}
					}

					// When no area carries this ID nothing is moved, and the change sets passed in
					// are written to the log.
					if (label == null) {
						Logger.log("");
						Logger.log("==========================");

						Logger.log("Find a non-added Conversation but no component: (" + c.getId() + ") " + c.getText() +
								", in user story: (" + userStory.getStory().getId() + ") " + userStory.getStory().getName());
						Logger.log("- added -");
						if (added != null)
							for (ConversationItem ca : added)
								Logger.log("(" + ca.getId() + ") " + ca.getText());
						Logger.log("- updated -");
						if (editedItems != null)
							for (ConversationUpdate cu : editedItems) {
								ConversationItem cc = cu.getItem();
								Logger.log("(" + cc.getId() + ") " + cc.getText());
							}
						Logger.log("- deleted -");
						if (deleted != null)
							for (ConversationItem cd : deleted)
								Logger.log("(" + cd.getId() + ") " + cd.getText());
						Logger.log("--------------------------");
						Logger.log("");
					} else {
						itemPanel.remove(label);
						itemPanel.remove(areaItem);
						itemPanel.add(label, labelConstraints(), index - 1);
						itemPanel.add(areaItem, fieldConstraints(), index);
					}
				} else
					areaItem.item = c;

				// Matching areas get the fresh item object assigned directly; only IDs listed as
				// updated also get setItem, which is skipped for the protected focused area so its
				// unsaved text is not overwritten.
				if (updatedIDs.contains(c.getId()) && !ReferenceUtils.sameReference(areaItem.getItemId(), focusID))
					areaItem.setItem(c);
			}
		}

		/*
		 * Insert the conversations that were added.
		 */
		if ((added != null) && (added.length > 0)) {
			// Additions are placed in a second pass in source order: ii is the area slot each item
			// should occupy, so inserting at ii - 1 and ii pushes later pairs down. With source A,
			// B (added), C, A stays at 1, B is inserted at 2 and 3, and C moves from 3 to 5.
			Collection<Integer> conversationIds = ReferenceUtils.toSet(added);
			int ii = -1;
			for (ConversationItem c : userStory.getItems()) {
				ii += 2;
				if (conversationIds.contains(c.getId())) {
					ItemTextArea areaItem = new ItemTextArea(this, c);
					// Added areas take the default font and follow the editor's editable flag.
					areaItem.setFont(fontModel.getDefaultFont());
					BulletMarker label = areaItem.getHandle();
					itemPanel.add(label, labelConstraints(), ii - 1);
					itemPanel.add(areaItem, fieldConstraints(), ii);
					areaItem.setEditable(editable);
				}
			}
		}

		if (deletedItem != null) {
			/*
			 * The focused item was deleted elsewhere: create a new conversation
			 * item from its text, placed before the item that follows it.
			 */
			int i = ComponentUtils.indexOf(itemPanel, deletedItem);
			// The area after the protected one supplies the ID to insert before, so this relies on
			// another pair following it, such as the new area.
			ItemTextArea nextRegion = ((ItemTextArea) itemPanel.getComponent(i + 2));
			Integer nextItemId = nextRegion.getItemId();

			// Text is normalized before the model item is created, as in the other createItem
			// calls here.
			String text = ReferenceUtils.normalize(deletedItem.getText(), settings);

			// Reassigning item gives the kept area a new backing item, so it stays visible and its
			// text is saved.
			deletedItem.item = ReferenceWriter.createItem(userStory, deletedItem.getIndent(),
					text, nextItemId, settings);
		}

		// One revalidate after all removals and insertions lays the panel out once.
		itemPanel.revalidate();
	}

	public void activateEditing() {
		// Reapplies this editor's saved provider state before the per-action updates.
		dataSource.applyState(session);
		// Bold, italic and color are enabled for a selection or, without one, when
		// StyleHelper.isBold holds for the focused area; a read-only editor leaves all three off.
		boolean hasSelection = false;
		if (editable) {
			if (selection.hasSelection())
				hasSelection = true;
			else {
				ItemTextArea area = focusedItem;
				if (area != null)
					hasSelection = StyleHelper.isBold(area);
			}
		}
		applyState(hasSelection, "fontBold");
		applyState(hasSelection, "fontItalic");
		applyState(hasSelection, "fontColor");
		FontHolder fontModel = this.fontModel;
		Font baseFont = fontModel.getBaseFont();
		Font largeFont = fontModel.getLargerFont();
		Font smallFont = fontModel.getSmallerFont();
		// Sizing availability comes from the font holder's base, larger and smaller fonts as
		// judged by the grow and shrink helpers.
		boolean b = editable && FontGrowHelper.canGrow(baseFont, largeFont, smallFont);
		boolean b1 = editable && FontShrinkHelper.canShrink(baseFont, largeFont, smallFont);
		applyState(b, "fontSizeGrow");
		applyState(b1, "fontSizeShrink");
		// The move and indent checks include their own editable test.
		applyState(canMoveUp(), "moveUpPoint");
		applyState(canMoveDown(), "moveDownPoint");
		applyState(canIndent(), "increaseIndent");
		applyState(canOutdent(), "decreaseIndent");
	}

	/**
	 * Disables the font size actions.
	 */
	public void refresh() {
		applyState(false, "fontSizeGrow");
		applyState(false, "fontSizeShrink");
	}

	/**
	 * A focused handle counts as focusing its target area, so actions on a handle apply to its
	 * item.
	 */
	final ItemTextArea getFocusedItem() {
		if (focusedItem != null)
			return focusedItem;
		else if (focusedHandle != null)
			return focusedHandle.target;
		else
			return null;
	}

	/**
	 * Selection ends are item indices in either order; they are sorted and both included. A
	 * selection from 3 back to 1 yields items 1, 2 and 3, at components 3, 5 and 7.
	 */
	final ItemTextArea[] getSelectedItems() {
		Collection<ItemTextArea> areas = new ArrayList<ItemTextArea>();
		if (selection.hasSelection()) {
			int start = selection.getStart();
			int end = selection.getEnd();
			int startIndex = Math.min(start, end);
			int endIndex = Math.max(start, end);
			for (int i = startIndex; i <= endIndex; ++i) {
				ItemTextArea area = (ItemTextArea) itemPanel.getComponent(areaIndex(i));
				areas.add(area);
			}
		} else {
			// Without a selection the focused area is used, except the new area.
			ItemTextArea areaItem = getFocusedItem();
			if (areaItem != null && !areaItem.isNew())
				areas.add(areaItem);
		}
		return areas.toArray(new ItemTextArea[areas.size()]);
	}

	/**
	 * Keeps the areas' order, which the move and indent writes pass on to the model.
	 */
	private ConversationItem[] toConversations(ItemTextArea... areas) {
		Collection<ConversationItem> conversations = new ArrayList<ConversationItem>();
		for (ItemTextArea area : areas)
			conversations.add(area.getItem());
		return conversations.toArray(new ConversationItem[conversations.size()]);
	}

	void focusComponent(Component c) {
		// The area losing focus is committed before the focus fields change.
		if (getFocusedItem() != null)
			getFocusedItem().commit();
		// Anything other than an area or a handle clears both fields, so getFocusedItem then
		// returns null.
		if (c instanceof ItemTextArea) {
			focusedHandle = null;
			focusedItem = (ItemTextArea) c;
		} else if (c instanceof BulletMarker) {
			focusedHandle = (BulletMarker) c;
			focusedItem = null;
		} else {
			focusedHandle = null;
			focusedItem = null;
		}
		// Move and indent availability depends on the focused item, so it is recomputed on every
		// focus change.
		applyState(canMoveUp(), "moveUpPoint");
		applyState(canMoveDown(), "moveDownPoint");
		applyState(canIndent(), "increaseIndent");
		applyState(canOutdent(), "decreaseIndent");
	}

	/**
	 * Returns the indent after the shift, or -1 without an item so the callers' non-negative test
	 * fails.
	 */
	private int lineAt(ItemTextArea item, int shift) {
		if (item != null)
			return item.getIndent() + shift;
		else return -1;
	}

	final boolean canIndent() {
		return canShift(+1);
	}

	final boolean canOutdent() {
		return canShift(-1);
	}

	/**
	 * With a selection, one item able to shift is enough. Indents 0 and 2 with shift -1 give -1
	 * and 1, so outdent stays enabled.
	 */
	private boolean canShift(int shift) {
		if (!editable)
			return false;
		if (selection.hasSelection()) {
			ItemTextArea[] areas = getSelectedItems();
			for (ItemTextArea area : areas) {
				int indent = lineAt(area, shift);
				if (indent >= 0 && indent <= Integer.MAX_VALUE)
					return true;
			}
			return false;
		} else {
			int indent = lineAt(getFocusedItem(), shift);
			return indent >= 0 && indent <= Integer.MAX_VALUE;
		}
	}

	final void indent() {
		shiftIndent(+1);
	}

	final void outdent() {
		shiftIndent(-1);
	}

	/**
	 * On outdent, items already at indent 0 are skipped; only the shifted ones are written to the
	 * model, all with the same shift.
	 */
	private void shiftIndent(int shift) {
		if (selection.hasSelection()) {
			Collection<ItemTextArea> shifted = new ArrayList<ItemTextArea>();
			ItemTextArea[] areas = getSelectedItems();
			for (ItemTextArea selected : areas) {
				// The selection branch writes the indent field and then updates the model once for
				// the group, while the single-item branch calls setIndent.
				int newIndex = selected.indent + shift;
				if (newIndex >= 0) {
					shifted.add(selected);
					selected.indent = newIndex;
				}
			}
			ReferenceWriter.indentItems(toConversations(shifted.toArray(new ItemTextArea[shifted.size()])), shift, settings);
			itemPanel.revalidate();
			applyState(canIndent(), "increaseIndent");
			applyState(canOutdent(), "decreaseIndent");
		} else {
			int newIndex = lineAt(getFocusedItem(), shift);
			if (newIndex >= 0 && newIndex <= Integer.MAX_VALUE) {
				// The area and its handle are both repainted after the indent changes.
				ItemTextArea area = getFocusedItem();
				area.setIndent(newIndex);
				itemPanel.revalidate();
				area.repaint();
				area.handle.repaint();
				applyState(canIndent(), "increaseIndent");
				applyState(canOutdent(), "decreaseIndent");
			}
		}
	}

	/**
	 * Returns null when neither direction is possible, so callers treat null as both false.
	 */
	private FlagPair getMoveFlags() {
		ItemTextArea[] selectedItems = getSelectedItems();
		int startIndex;
		int endIndex;
		if (selectedItems.length > 0) {
			startIndex = indexOfItem(selectedItems[0]);
			endIndex = indexOfItem(selectedItems[selectedItems.length - 1]);
		} else {
			startIndex = -1;
			endIndex = -1;
		}
		// Up needs the first selected item below the top; down needs the last one above the last
		// real item, since countItems(true) leaves out the new area. With three items plus the new
		// area, item 2 cannot move down.
		boolean canUp = startIndex > 0;
		boolean canDown = (endIndex > -1) && (endIndex < (countItems(true) - 1));
		if (!canUp && !canDown)
			return null;
		else
			return new FlagPair(canUp, canDown);
	}

	final boolean canMoveUp() {
		if (!editable)
			return false;
		FlagPair flags = getMoveFlags();
		return flags != null && flags.first;
	}

	final boolean canMoveDown() {
		if (!editable)
			return false;
		FlagPair flags = getMoveFlags();
		return flags != null && flags.second;
	}

	final void moveUp() {
		FlagPair flags = getMoveFlags();
		if (flags != null && flags.first)
			moveItems(false);
	}

	final void moveDown() {
		FlagPair flags = getMoveFlags();
		if (flags != null && flags.second)
			moveItems(true);
	}

	/**
	 * b true moves down. The focus target is chosen before the move so the same component gets
	 * focus back afterwards.
	 */
	private void moveItems(boolean b) {
		ItemTextArea[] selectedItems = getSelectedItems();
		// Get focus before actually moving the items, so it is at the right
		// location afterwards.
		Component focus = null;
		if (focusedItem != null && focusedItem.hasFocus())
			focus = focusedItem;
		else if (focusedHandle != null && focusedHandle.hasFocus())
			focus = focusedHandle;
		else if (selectedItems[0].hasFocus())
			focus = selectedItems[0];
		else if (selectedItems[0].getHandle().hasFocus())
			focus = selectedItems[0].getHandle();
		else
			focus = selectedItems[0];
		// The panel is reordered first, then the model.
		swapItems(selectedItems, b);
		if (selectedItems.length == 1) {
			ItemTextArea movedItem = selectedItems[0];
			// A lone area still in state New first gets a model item, created with the last
			// existing item's ID; a Changed one is committed and falls through to the model move,
			// like an unchanged one.
			switch (movedItem.state) {
				case New:
					movedItem.createItem(userStory.getItems()[userStory.getItems().length -
							1].getId());
					break;
				case Changed:
					movedItem.commit();
				default:
					// Passes !b, so the writer's flag is true when moving up.
					ReferenceWriter.moveItems(userStory, toConversations(movedItem),
							!b, settings);
					break;
			}
		} else {
			ConversationItem[] movedConversations = toConversations(selectedItems);
			ReferenceWriter.moveItems(userStory, movedConversations, !b, settings);
		}
		focus.requestFocus();
		// The selection is rebuilt from the items' new indices, since the old range points at the
		// positions they left.
		if (selection.hasSelection()) {
			selection.setAnchor(selectedItems[0],
					indexOfItem(selectedItems[0]));
			selection.extendTo(selectedItems[selectedItems.length - 1],
					indexOfItem(selectedItems[selectedItems.length - 1]), false);
		}
	}

	/**
	 * Each pass moves one item by two component slots. Moving down starts from the last item and
	 * moving up from the first, so the one unselected neighbour passes over the whole group.
	 * Moving the area at 3 down: after removal the next pair shifts to 2 and 3, index becomes 5,
	 * and the pair is re-added at 4 and 5.
	 */
	private void swapItems(ItemTextArea[] them, boolean b) {
		int n;
		int incr;
		if (b) {
			n = them.length - 1;
			incr = +1;
		} else {
			n = 0;
			incr = -1;
		}
		while (true) {
			ItemTextArea item = them[n];
			BulletMarker label = them[n].getHandle();
			int index = ComponentUtils.indexOf(itemPanel, item);
			itemPanel.remove(label);
			itemPanel.remove(item);
			index += 2 * incr;
			itemPanel.add(label, labelConstraints(), index - 1);
			itemPanel.add(item, fieldConstraints(), index);
			if (b)
				--n;
			else
				++n;
			if (b) {
				if (n < 0)
					break;
			} else {
				if (n >= them.length)
					break;
			}
		}
		// One repaint of the scroll pane after all swaps.
		scrollPane.repaint();
	}

	/**
	 * The configured mode picks the modifier combination that inserts a line break; one other
	 * combination splits the item or moves on, and the rest are swallowed.
	 */
	void handleEnter(ItemTextArea item, KeyEvent ev) {
		/*
		 * The modifier that inserts a newline into the item depends on the
		 * configured enter key mode.
		 */
		int modifier;
		// Mode 1 makes plain Enter the break, mode 2 Alt+Enter and mode 0 the mask from
		// KeyBindings; unknown modes fall back to plain Enter.
		switch (OptionsRegistry.getInstance().getDiagramOptions().getEnterKeyMode()) {
			case 0:
				modifier = KeyBindings.getModifierMask(2, false, 4);
				break;
			case 1:
				modifier = 0;
				break;
			case 2:
				modifier = KeyEvent.ALT_MASK;
				break;
			default:
				modifier = 0;
		}

		// A break into a read-only area returns without consuming the event.
		if (modifier == ev.getModifiers()) {
			if (!item.isEditable())
				return;
			item.insert("\n", item.getCaretPosition());
			ev.consume();
			return;
		} else if (modifier == 0) {
			// When plain Enter breaks lines, only Ctrl+Enter goes on to split; other combinations
			// are consumed and ignored.
			if (KeyEvent.CTRL_MASK != ev.getModifiers()) {
				ev.consume();
				return;
			}
		} else if (modifier != 0) {
			// When a modifier breaks lines, only plain Enter goes on to split.
			if (ev.getModifiers() != 0) {
				ev.consume();
				return;
			}
		}

		boolean splitItem;
		if (item.isEditable()) {
			splitItem = true;
			// Don't split the item if the caret is at its end and the
			// next item is the new item (which is always last).
			if (item.getCaretPosition() == item.getText().length()) {
				JPanel panel = itemPanel;
				int index = ComponentUtils.indexOf(panel, item);
				Component[] children = panel.getComponents();
				// index is the area's component index, so the next area sits at index + 2 and
				// exists only when index < length - 2. With six components and the area at 3, 3 <
				// 4 and the next area is at 5.
				if (index < children.length - 2) {
					ItemTextArea next = (ItemTextArea) children[index + 2];
					if (next.isNew()) {
						splitItem = false;
					}
				}
			}
		} else
			splitItem = false;

		// A read-only area, or the case above, only moves the caret to the start of the next area,
		// if there is one.
		if (splitItem) {
			splitItem(item);
		} else {
			JPanel panel = itemPanel;
			// Move the focus to the start of the next item, if any.
			Component[] children = panel.getComponents();
			int n = ComponentUtils.indexOf(panel, item);
			if (n < children.length - 2) {
				JTextArea next = (JTextArea) children[n + 2];
				next.requestFocus();
				next.setCaretPosition(0);
			}
		}
		ev.consume();
	}

	/**
	 * Three cases: the trailing new area becomes a real item appended at the end with a fresh new
	 * area after it; an area in state New gets its item created and focus moves on; any other area
	 * is split at the caret.
	 */
	private void splitItem(ItemTextArea item) {
		if (item.isNew()) {
			Integer nextID = null;
			String text = item.getText();
			text = ReferenceUtils.normalize(text, settings);
			item.item = ReferenceWriter.createItem(userStory, item.getIndent(),
					text, nextID, settings);
			appendItem();
		} else if (item.state == ChangeState.New) {
			// Focus moves two slots on, to the next item's area.
			item.createItem((Integer) null);

			int index = ComponentUtils.indexOf(itemPanel, item);
			// Select the new item.
			Component next = itemPanel.getComponent(index + 2);
			next.requestFocus();
		} else {
			JPanel panel = itemPanel;
			int n = ComponentUtils.indexOf(panel, item);
			int indent = item.getIndent();
			// The next area's ID places the second half directly after this item in the model.
			Integer nextID = ((ItemTextArea) panel.getComponent(n +
					2)).getItemId();
			String text = item.getText();
			int pos = item.getCaretPosition();

			// Create first part as replacement for the item.
			String firstPart = text.substring(0, pos);
			// Create second part as new item.
			String secondPart = text.substring(pos);
			// TextMarkup.wrap gets each span's bounds in the full text and the style, so both
			// halves can keep their formatting. Splitting "Hello world" at 5 gives "Hello" and "
			// world".
			TextStyle style = item.getStyle();
			String firstText = TextMarkup.wrap(0, pos,
					firstPart, text, style);
			String secondText = TextMarkup.wrap(pos, text.length(),
					secondPart, text, style);
			secondText = ReferenceUtils.normalize(secondText, settings);
			ConversationItem conv = ReferenceWriter.createItem(userStory,
					indent, secondText, nextID, settings);
			ItemTextArea newItem = new ItemTextArea(this, conv);
			newItem.setFont(fontModel.getDefaultFont());
			BulletMarker newLabel = newItem.getHandle();
			item.setText(firstText);
			// The new pair is inserted just after this area, at n + 1 and n + 2; the handle gets
			// no constraints.
			panel.add(newLabel, n + 1);
			panel.add(newItem, fieldConstraints(), n + 2);
			newItem.requestFocus();
			newItem.setCaretPosition(0);
			newItem.setEditable(editable);
		}
		// Runs in all three cases.
		changeTracker.refresh();
	}

	/**
	 * Merges the given item with the previous item, if any, and if the
	 * caret or text selection is at the location where it is possible
	 * to merge.
	 *
	 * @param item the item to merge
	 */
	boolean mergeWithPrevious(ItemTextArea item) {
		if (!editable)
			return false;
		if (item.isNew())
			return false;
		// With a selection, merging gives way to a confirmed delete of the whole selection, and
		// true is returned even if the user declines.
		if (selection.hasSelection()) {
			// Initiate deletion of all selected items
			ItemTextArea[] areas = getSelectedItems();
			confirmDelete(areas);
			return true;
		}
		JPanel panel = itemPanel;
		// n is the handle's index: 0 means the first item with nothing before it, and n - 1 is the
		// previous area.
		int n = ComponentUtils.indexOf(panel, item.handle);
		if (n == 0)
			return false;
		try {
			String selected = item.getSelectedText();
			if (selected != null && selected.length() != 0)
				return false;
			// Merging happens only with the caret at the very start and no text selected.
			if (item.getCaretPosition() != 0)
				return false;
			ItemTextArea prevItem = (ItemTextArea)
					panel.getComponent(n - 1);
			// An empty item is simply deleted, and the caret goes to the end of the previous one.
			if (item.getText().length() == 0) {
				deleteItems(item);
				prevItem.requestFocus();
				prevItem.setCaretPosition(prevItem.getText().length());
			} else {
				// Concatenate the text of the previous item and this one.
				String firstText = prevItem.getText();
				String lastText = item.getText();
				if (firstText == null)
					firstText = "";
				if (lastText == null)
					lastText = "";
				// Joining "ab" and "cd" gives "abcd" with the caret at 2, the join point; the
				// merged text is committed before returning.
				prevItem.setText(firstText + lastText);
				deleteItems(item);

				// deleteItems focuses the following item, so focus is taken back here.
				prevItem.requestFocus();
				if (lastText.length() > 0)
					prevItem.setCaretPosition(firstText.length());
				prevItem.commit();
			}
		} catch (Exception ex) {
			// Any failure is logged and reported as not handled.
			Logger.log(ex);
			return false;
		}
		return true;
	}

	/**
	 * Merges the given item with the next item, if any, and if the
	 * caret or text selection is at the location where it is possible
	 * to merge.
	 *
	 * @param item the item to merge
	 */
	boolean mergeWithNext(ItemTextArea item) {
		if (!editable)
			return false;
		if (item.isNew())
			return false;
		if (selection.hasSelection()) {
			// Initiate deletion of all selected items
			ItemTextArea[] areas = getSelectedItems();
			confirmDelete(areas);
			return true;
		}
		JPanel panel = itemPanel;
		int n = ComponentUtils.indexOf(panel, item);
		// n is the area's index; with fewer than two components after it there is no next pair,
		// and a next area that is the new area is not merged into.
		if (panel.getComponentCount() - n < 2 ||
				((ItemTextArea) itemPanel.getComponent(n + 2)).isNew())
			// Either this is the last item, or we are before the new item
			// which is always last
			return false;
		try {
			String selected = item.getSelectedText();
			if (selected != null && selected.length() != 0)
				return false;
			// The caret must sit at the end of the text.
			if (item.getCaretPosition() != item.getText().length())
				return false;
			ItemTextArea nextItem = (ItemTextArea)
					panel.getComponent(n + 2);
			// An empty next item is deleted without touching this one.
			if (nextItem.getText().length() == 0) {
				deleteItems(nextItem);
			} else {
				// Concatenate the text of this item and the next one.
				String firstText = item.getText();
				String lastText = nextItem.getText();
				if (firstText == null)
					firstText = "";
				if (lastText == null)
					lastText = "";
				// The caret goes to the join point, the old end of this item's text.
				item.setText(firstText + lastText);
				deleteItems(nextItem);
				item.requestFocus();
				if (lastText.length() > 0)
					item.setCaretPosition(firstText.length());
				item.commit();
			}
		} catch (Exception ex) {
			Logger.log(ex);
			return false;
		}
		return true;
	}

	/**
	 * Deletes areas by first asking for confirmation.
	 *
	 * @param areas the areas to delete
	 */
	void confirmDelete(ItemTextArea... areas) {
		// Singular and plural texts are chosen by count and translated.
		String message;
		String title;
		if (areas.length == 1) {
			message = Translator.translate("Are you sure you want to delete this conversation item?");
			title = Translator.translate("Delete Conversation Item");
		} else {
			message = Translator.translate("Are you sure you want to delete these conversation items?");
			title = Translator.translate("Delete Conversation Items");
		}
		int result = Dialogs.showConfirm(itemPanel, message, title,
				JOptionPane.YES_NO_OPTION);
		// Anything but OK, which shares its value with YES in JOptionPane, cancels.
		if (result != JOptionPane.OK_OPTION)
			return;
		// Perform the actual delete
		deleteItems(areas);
	}

	/*
	 * Performs a "quiet" delete (without asking for confirmation) of one or
	 * more areas.
	 */
	void deleteItems(ItemTextArea... areas) {
		// The selection is cleared first, since its indices would be stale once areas are removed.
		selection.clear();
		Collection<ConversationItem> conversations = new ArrayList<ConversationItem>();
		for (ItemTextArea area : areas) {
			// Only areas backed by an item are deleted in the model, but every area's state is
			// reset to None.
			if (area.getItem() != null)
				conversations.add(area.getItem());
			area.state = ChangeState.None;
		}
		ConversationItem[] cs = conversations.toArray(new ConversationItem[conversations.size()]);
		if (cs.length > 0)
			ReferenceWriter.deleteItems(userStory, cs, settings);
		changeTracker.refresh();
		JPanel panel = itemPanel;
		// The next focus target is found while the areas are still in the panel; countItems(false)
		// counts the new area, so deleting the last real item focuses it.
		int index = indexOfItem(areas[areas.length - 1]) + 1;
		if (index < countItems(false)) {
			JTextArea nextArea = getItem(index);
			nextArea.requestFocus();
			nextArea.setCaretPosition(0);
		}
		// Handles and areas leave the panel only after the model delete and the focus move.
		for (ItemTextArea area : areas) {
			panel.remove(area.getHandle());
			panel.remove(area);
		}
		panel.revalidate();
	}

	/**
	 * Copies only with a selection and returns false otherwise. Each selected item goes onto the
	 * clipboard as an indent-and-text label and, with the rest, as the text and HTML variants from
	 * exportItems.
	 */
	final boolean copyItems() {
		if (selection.hasSelection()) {
			Collection<CodedLabel> labels = new ArrayList<CodedLabel>();
			ItemTextArea[] selectedItems = getSelectedItems();
			for (ItemTextArea item : selectedItems) {
				CodedLabel label = new CodedLabel(item.getIndent(), item.getText());
				labels.add(label);
			}
			ConversionResult result = exportItems(selectedItems,
					settings.getRepository(), context.getContext());
			ClipboardTransferable.copy(new Style2(labels.toArray(new LabelProvider[labels.size()]),
					result.text, result.plainText, result.html, result.styledHtml));
			return true;
		} else
			return false;
	}

	/**
	 * Pastes copied items, or else the text of the system clipboard, into
	 * the given area.
	 */
	boolean pasteFromClipboard(Component c) {
		// Only editable ItemTextArea targets accept a paste.
		if (!(c instanceof ItemTextArea))
			return false;
		ItemTextArea area = (ItemTextArea) c;
		if (!area.isEditable())
			return false;
		// Items copied by copyItems take priority; null means none are held.
		Style2 succ = ClipboardTransferable.paste();
		if (succ == null) {
			// No copied items: paste multi-line text from the system
			// clipboard as separate items.
			try {
				Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
				Transferable contents = clipboard.getContents(null);
				if (contents != null) {
					DataFlavor[] flavors = clipboard.getAvailableDataFlavors();
					// First pass: only the string and plain-text flavors are read, and the
					// plain-text reader output is rebuilt with a newline after each line.
					for (DataFlavor flavor : flavors) {
						String s = null;
						try {
							if (flavor == DataFlavor.stringFlavor) {
								s = (String) contents.getTransferData(flavor);
							} else if (flavor == DataFlavor.plainTextFlavor) {
								BufferedReader reader = new BufferedReader(
										flavor.getReaderForText(contents));
								try {
									StringBuffer sb = new StringBuffer();
									String line = reader.readLine();
									while (line != null) {
										sb.append(line).append("\n");
										line = reader.readLine();
									}
									s = sb.toString();
								} finally {
									reader.close();
								}
							}
						} catch (Exception exc) {
							Logger.log(exc);
						}
						// Single-line text ends this pass and falls through to the stream-flavor
						// pass below.
						if (s != null) {
							// Multi-line text becomes one item per line: each leading tab adds one
							// level to the target's indent, and lines that are blank after
							// trimming are skipped. "\tB" pasted into an item at indent 1 gives B
							// at indent 2.
							if (s.contains("\n")) {
								boolean first = true;
								int indent = area.getIndent();
								String[] lines = s.split("\n");
								for (String line : lines) {
									int shift = 0;
									while (line.startsWith("\t")) {
										++shift;
										line = line.substring(1);
									}
									int newIndent = indent + shift;
									line = line.trim();
									if (line.length() == 0)
										continue;
									// The first line replaces the selection in the target area
									// itself.
									if (first) {
										boolean areaWasNew = area.isNew();
										area.replaceSelection(line);
										// Must set indent directly if ItemTextArea has yet to correspond
										// to an actual conversation item (which happens when it is new).
										if (areaWasNew) {
											if (area.getIndent() != newIndent)
												area.setIndent(newIndent);
										}
										first = false;
									} else {
										// Split this area and paste the next line onto
										// a new item.
										splitItem(area);
										// The area after the split one becomes the target for this
										// and later lines.
										area = nextItem(area);
										area.setText(line);
										if (area.getIndent() != newIndent)
											area.setIndent(newIndent);
									}
								}
								return true;
							} else
								break;
						}
					}
				}
			} catch (Exception exc) {
				Logger.log(exc);
			}

			// Second pass: the first stream flavor with an InputStream representation is read,
			// lines joined by newlines without a trailing one.
			try {
				Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
				Transferable contents = clipboard.getContents(null);
				if (contents != null) {
					DataFlavor[] flavors =
							clipboard.getAvailableDataFlavors();
					for (int i = 0, n = flavors.length; i < n; ++i) {
						DataFlavor flavor = flavors[i];
						if ((flavor == StreamFlavors.STREAM_FLAVOR ||
								flavor == ClipboardFlavors.TEXT_STREAM_FLAVOR) &&
								flavor.getRepresentationClass() == InputStream.class) {
							BufferedReader reader = new BufferedReader(flavor.getReaderForText(contents));
							try {
								StringBuffer sb = new StringBuffer();
								String line = reader.readLine();
								while (line != null) {
									sb.append(line);
									line = reader.readLine();
									if (line != null)
										sb.append("\n");
								}

								// The style around the selection is parsed; when found, its color,
								// bold and italic values are appended to the pasted text as "name:
								// value;" pairs, and markup is applied over the inserted span from
								// the base style.
								TextStyle baseStyle = area.getStyle();
								int start = area.getSelectionStart();
								int end = area.getSelectionEnd();

								StyleSource styles = new StyleSource(baseStyle.getModel());
								StyleParser parser = new StyleParser(area.getText(), styles, start, end, area);
								StyleResult result = parser.parse();
								if (result != null) {
									String prefix = "";
									String suffix = "";
									if (result.getColor() != null)
										suffix += "color: " + result.getColor() + ";";
									if (result.getBold() != null)
										suffix += "font-bold: " + result.getBold() + ";";
									if (result.getItalic() != null)
										suffix += "font-italic: " + result.getItalic() + ";";
									suffix = suffix + "";

									String styled = prefix + sb.toString() + suffix;
									area.replaceSelection(styled);
									TextMarkup.applyMarkup(start, start + styled.length(), false, baseStyle, area, false);
								} else
									area.insertText(sb.toString(), true);
								// Returns true after the first readable stream flavor, whichever
								// branch ran.
								return true;
							} finally {
								reader.close();
							}
						}
					}
				}
				// With no matching stream flavor nothing is pasted.
				return false;
			} catch (Exception exc) {
				Logger.log(exc);
				return false;
			}

		} else {
			// Copied items are inserted as new items after the target: n is the component index
			// they follow, and nextID the model item they go before.
			int n;
			Integer nextID;
			boolean replaceText;
			if (area.isNew()) {
				// For the new area, n is the area before the last handle, so items land ahead of
				// the new area and are appended in the model; with only the new area, n is -1 and
				// insertion starts at 0.
				n = itemPanel.getComponentCount() - 1 - 2;
				nextID = null;
				replaceText = false;
			} else {
				int index = indexOfItem(area);
				ItemTextArea nextItem = getItem(index + 1);
				if (nextItem.isNew()) {
					nextID = null;
				} else
					nextID = nextItem.item.getId();
				n = areaIndex(index);
				// An empty existing area takes the first copied item's text and indent instead of
				// gaining a new item.
				replaceText = area.getText().length() == 0;
			}
			for (LabelProvider item : succ.runs) {
				int indent;
				// CodedLabel runs keep their copied indent; other runs take the target's.
				if (item instanceof CodedLabel)
					indent = ((CodedLabel) item).code;
				else
					indent = area.getIndent();
				if (replaceText) {
					// An empty target area takes the first pasted item.
					area.setText(item.getLabel());
					area.setIndent(indent);
					replaceText = false;
					continue;
				}
				String text = item.getLabel();
				text = ReferenceUtils.normalize(text, settings);
				ConversationItem conv = ReferenceWriter.createItem(userStory,
						indent, text, nextID, settings);
				ItemTextArea newArea = new ItemTextArea(this, conv);
				newArea.setFont(fontModel.getDefaultFont());
				BulletMarker label = newArea.getHandle();
				itemPanel.add(label, n + 1);
				itemPanel.add(newArea, fieldConstraints(), n + 2);
				newArea.requestFocus();
				newArea.setCaretPosition(0);
				newArea.setEditable(editable);
				// Advancing by two keeps pasted items in their copied order.
				n += 2;
			}
			itemPanel.revalidate();

			return true;
		}
	}

	// The panel alternates handles and text areas, so item i is the
	// text area at component index 2 * i + 1.
	int indexOfItem(JTextArea area) {
		// Component 5 gives item 2.
		return (ComponentUtils.indexOf(itemPanel, area) - 1) / 2;
	}

	private int itemIndex(int componentIndex) {
		return (componentIndex - 1) / 2;
	}

	/**
	 * Item 2 maps to component 5; getItem uses the same mapping.
	 */
	int areaIndex(int index) {
		return index * 2 + 1;
	}

	final ItemTextArea getItem(int index) {
		return (ItemTextArea) itemPanel.getComponent(index * 2 + 1);
	}

	private ItemTextArea nextItem(ItemTextArea area) {
		return getItem(indexOfItem(area) + 1);
	}

	/**
	 * Returns the number of items, optionally without a trailing new item.
	 */
	int countItems(boolean skipNew) {
		// The last component is taken to be an area, and the count follows from its item index.
		// Eight components end at area 7, item 3, so there are four items, or three if the last is
		// new and skipNew is set.
		int count = itemPanel.getComponentCount();
		if (count > 0) {
			ItemTextArea last = (ItemTextArea) itemPanel.getComponent(count - 1);
			int index = indexOfItem(last);
			if (skipNew && last.isNew())
				index--;
			return index + 1;
		}
		return 0;
	}

	/**
	 * Builds all four export variants in one pass: the TextWriter fills two HTML buffers under
	 * different format settings, and the ModelWriter fills two plain-text collectors, one with the
	 * PLAIN variant.
	 */
	static public ConversionResult exportItems(ItemTextArea[] areas, ModelRepository2 repository,
	                                           ModelContext context) {
		StringBuffer htmlBuff1 = new StringBuffer(1024);
		StringBuffer htmlBuff2 = new StringBuffer(1024);
		TextWriter writer2 = new TextWriter();
		writer2.setOutput(htmlBuff1, new FormatStyle(OutputFormat.HTML));
		writer2.setOutput(htmlBuff2, new FormatOptions(OutputFormat.HTML, false, true, false, false));
		writer2.finish();
		StringCollector plain1 = new StringCollector();
		StringCollector plain2 = new StringCollector();
		ModelWriter writer = new ModelWriter();
		writer.setOutput(plain1, new FormatStyle(OutputFormat.TEXT));
		writer.setOutput(plain2, new FormatStyle(OutputFormat.TEXT, StyleVariant.PLAIN));
		writer.finish();

		// Empty lines are written to the HTML writer before and after the items.
		writer2.writeLine("");
		for (ItemTextArea area : areas)
			writeItem(area, writer2, writer, repository, null, context);
		writer2.writeLine("");
		return new ConversionResult(plain1.build(), plain2.build(), htmlBuff1.toString(), htmlBuff2.toString());
	}

	/**
	 * Writes one area to both writers. Formatted text goes through the overloads taking the
	 * default color, repository, filter and context; unformatted text uses the short ones, and
	 * empty text writes no text at all. The HTML writer gets one empty line per indent level
	 * before the text, the text writer a three-space indent per level after it.
	 */
	private static void writeItem(ItemTextArea area, TextWriter writer2, ModelWriter writer, ModelRepository2 repository,
	                              ReferenceFilter index, ModelContext context) {
		int indent = area.getIndent();
		for (int j = 0; j < indent; ++j)
			writer2.writeLine("");
		Map<String, String> parameters1 = new HashMap<String, String>();
		Map<String, String> parameters2 = new HashMap<String, String>();
		String defColor = ColorUtil.defaultColor;
		ModelElement4 owner = null;
		String text = area.getText();
		if (text != null && text.length() > 0) {
			if (ColorUtil.hasFormatting(text)) {
				writer.writeText(parameters1, text, defColor, owner, repository, index, context);
				writer2.writeText(parameters2, text, defColor, owner, repository, index, context);
			} else {
				writer.writeText(parameters1, text);
				writer2.writeText(parameters2, text);
			}
		}
		for (int j = 0; j < indent; ++j)
			writer.writeIndent("   ");
		writer2.writeClose(parameters2);
		writer.writeClose(parameters1);
		writer2.writeLine("");
		writer.endBlock();
	}

}
