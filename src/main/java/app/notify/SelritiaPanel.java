/*
 * Swing panel that shows topic views for the diagram or element in focus, with a header strip
 * above a content area. Two fields drive it: currentView names the diagram and the referenced
 * element, and state is the displayed view. switchState replaces state, carries its data over and
 * raises busy until the event queue clears it. setView keeps one ModelChangeListener on the view's
 * primary diagram, so editor events come back through setSelection and showModel. Server topics
 * and replies become ShareContent and ShareAttachment objects, and shared actions are applied back
 * onto the diagram as highlighted steps, a note link or marks.
 */
package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;
import com.vp.selritia.model.TWKSelritiaInitResultData;
import com.vp.selritia.model.TWKSelritiaOpenDiagramResultData;
import com.vp.selritia.model.TWKSelritiaRefreshResultData;
import com.vp.selritia.model.TWKSelritiaResult;
import com.vp.selritia.model.TWKSelritiaResultData;
import com.vp.selritia.model.TWKTopicReply;
import com.vp.selritia.model.TWKTopicSummary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.dialog.Dialogs;
import app.command.AsyncCommand;
import app.diagram.ChartDiagramUI;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import app.diagram.DiagramElement;
import app.model.DiagramMatrixModel;
import generated.MarkInfo;
import app.model.NoteElement;
import app.diagram.RevisionTable;
import app.host.DateFormatter;
import app.host.SelritiaHost;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.model.ListItem2;
import app.model.ActivityElement;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.ProcedureElement;
import app.model.UseCase3;
import app.model8.NodeRef;
import app.selritia.request.Callback;
import app.util.Logger;
import app.util.UiScale;
import app.sync2.TeamworkManager;
import app.teamwork3.InvalidSessionException;
import app.teamwork3.SelritiaClient;
import teamwork.ui.ProjectItem;
import teamwork.ui.TeamworkPanel;
import app.util.NameComparer;

public class SelritiaPanel extends JPanel
{
	/**
	 * Taken once from the look-and-feel's label font, with "Dialog" as the fallback. The fonts
	 * below are built from it, so it must stay declared before them for static initialization
	 * order.
	 */
	public final static String defaultFontName = getDefaultFontName();
	static final Color lightGrayColor = new Color(0x99, 0xA3, 0xB1);
	/**
	 * Pixel sizes and fonts go through UiScale so they follow display scaling; the literals are
	 * unscaled design sizes.
	 */
	static final int margin = UiScale.getInstance().scale(10);
	static final Font smallFont = UiScale.getInstance().scaleFont(new Font(defaultFontName, Font.PLAIN, 9));
	static final Color paleColor = new Color(0xF6, 0xF8, 0xFA);
	static final Font normalFont = UiScale.getInstance().scaleFont(new Font(defaultFontName, Font.PLAIN, 12));
	static final Color blackColor = Color.BLACK;
	static final int gapSize = UiScale.getInstance().scale(3);
	static final Font labelFont = UiScale.getInstance().scaleFont(new Font(defaultFontName, Font.PLAIN, 11));
	static final Color darkGrayColor = new Color(0x56, 0x56, 0x56);
	static final Color lavenderColor = new Color(0xAB, 0xAB, 0xD3);
	static final Font boldSmallFont = UiScale.getInstance().scaleFont(new Font(defaultFontName, Font.ITALIC, 9));
	static final String contentTitle = LanguageManager.getInstance().translate("Content");
	static final int rowHeight = UiScale.getInstance().scale(20);
	static final int padding = UiScale.getInstance().scale(15);
	static final Color nearBlackColor = new Color(32, 32, 32);
	static final Color midGrayColor = new Color(128, 128, 128);
	private static final Color purpleColor = Color.decode("#493868");
	static final Color darkPurpleColor = Color.decode("#4B3470");

	/**
	 * Set only through setSelection. typeCodeOf yields 8, 9 or 10 for attribute-like types and 3
	 * for any other type, and null means no selection.
	 */
	Integer typeCode;
	/**
	 * ModelChangeListener passes one id for a single element and one empty string when several
	 * elements are selected.
	 */
	String[] selectedIds;
	private static final String noSubjectText = LanguageManager.getInstance().translate("<No Subject>");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d");
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	static final Color separatorColor = new Color(198, 198, 198);
	private static final Color headerBackground = new Color(238, 238, 238);
	static final int smallGap = UiScale.getInstance().scale(7);
	static final Font titleFont = UiScale.getInstance().scaleFont(new Font(defaultFontName, Font.PLAIN, 14));
	static final Color linkColor = new Color(50, 124, 203);
	Diagram2 modelRef = null;
	JPanel headerPanel;
	JPanel contentPanel;
	/**
	 * The displayed view; only switchState and reset replace it.
	 */
	RefreshableView state = new ToolbarPanel();
	/**
	 * Written only by setView, so the listener binding on boundModel stays in step with it. Code
	 * here treats it as an ElementItem or null.
	 */
	Marker currentView = null;
	final SelritiaHost host;
	private PropertyChangeListener propertyListener = null;
	/**
	 * The diagram propertyListener is attached to, kept so the listener can be removed when the
	 * view moves to another diagram.
	 */
	private Diagram2 boundModel = null;
	/**
	 * Raised in switchState and cleared by a BusyResetTask queued with invokeLater. It therefore
	 * stays true until the events already queued have run.
	 */
	boolean busy = false;
	/**
	 * Reference id for a diagram element without a model element, so the id comparison in
	 * showElement never sees null.
	 */
	private static final String noModelId = "##NO_MODEL_ID##";
	JSplitPane splitPane;
	/**
	 * The nearest AsyncCommand ancestor, found in addNotify and dropped in removeNotify.
	 * selectChild sets its model and releaseLock clears it.
	 */
	private AsyncCommand hostPane = null;
	/**
	 * When true, reset releases the diagram service once and then clears it.
	 */
	boolean pendingRefresh = false;
	boolean modified = false;
	boolean readOnly;

	/**
	 * The header strip is a SeparatorPanel with a bottom rule, 35 units tall before scaling; the
	 * content panel in the center uses BorderLayout.
	 */
	public SelritiaPanel(SelritiaHost host) {
		this.host = host;
		setLayout(new BorderLayout());
		add(BorderLayout.NORTH, headerPanel = new SeparatorPanel(this, new GridBagLayout()));
		headerPanel.setPreferredSize(UiScale.getInstance().scale(new Dimension(0, 35)));
		headerPanel.setBackground(headerBackground);
		add(BorderLayout.CENTER, contentPanel = new JPanel());
		contentPanel.setLayout(new BorderLayout());
	}

	public String getSelectedId() {
		return currentView instanceof ElementItem ? ((ElementItem) currentView).getReferenceId() : null;
	}

	public String getRootId() {
		return currentView instanceof ElementItem ? ((ElementItem) currentView).getElementId() : null;
	}

	public void onVisibilityChanged(final boolean visible) {
	}

	/**
	 * Builds a new view only when the current one is not on this model. It re-references and opens
	 * the element's topic only when the element id differs from the current reference, so
	 * repeating a call for the same element does nothing.
	 */
	public void openTopicModel(Diagram2 model, Diagram2 diagram, ModelElement3 element) {
		if (!(currentView instanceof ElementItem)
			|| ((ElementItem) currentView).getPrimary() != model) {
			setView(new ElementItem(model, diagram));
		}
		if (!element.getId().equals(((ElementItem) currentView).getReferenceId())) {
			((ElementItem) currentView).setReference(new ElementRef(element));
			openTopic(element.getId(), null, null);
		}
	}

	public boolean isBusy() {
		return busy;
	}

	private static String getDefaultFontName() {
		Font font = UIManager.getFont("Label.font");
		return font != null ? font.getName() : "Dialog";
	}

	/**
	 * Moves the one shared listener from the old primary diagram to the new one. When the primary
	 * diagram is unchanged, the listener stays attached and is not added a second time.
	 */
	private void setView(Marker model) {
		Diagram2 previous = boundModel;
		currentView = model;
		boundModel = currentModel();
		if (boundModel != previous) {
			if (previous != null) {
				previous.removeListener(propertyListener);
			}
			if (boundModel != null) {
				if (propertyListener == null) {
					propertyListener = new ModelChangeListener(this);
				}
				boundModel.addListener(propertyListener);
			}
		}
	}

	/**
	 * Attribute gives 8, Operation 9 and DBColumn 10; any other name, null included, gives 3.
	 * isAttributeKind accepts exactly 8, 9 and 10.
	 */
	int typeCodeOf(String type) {
		if ("Attribute".equals(type)) {
			return 8;
		} else if ("Operation".equals(type)) {
			return 9;
		} else if ("DBColumn".equals(type)) {
			return 10;
		} else {
			return 3;
		}
	}

	private Diagram2 currentModel() {
		return currentView instanceof ElementItem ? ((ElementItem) currentView).getPrimary() : null;
	}

	/**
	 * Clears an 8/9/10 selection first, then rebinds to the element's diagram when the current
	 * view is elsewhere. The topic opens again only when the element's id, or noModelId for an
	 * element with no model, differs from the current reference.
	 */
	public void showElement(DiagramElement diagramElement) {
		if (isAttributeKind(typeCode)) {
			setSelection(null, null);
		}
		if (!(currentView instanceof ElementItem)
			|| ((ElementItem) currentView).getPrimary() != diagramElement.getDiagram()) {
			setView(new ElementItem(diagramElement.getDiagram()));
		}
		ModelElement3 modelElement = diagramElement.getModelElement();
		String id = modelElement != null ? modelElement.getId() : noModelId;
		if (!id.equals(((ElementItem) currentView).getReferenceId())) {
			((ElementItem) currentView).setReference(new ElementRef(id, modelElement, diagramElement));
			openTopic(id, null, null);
		}
	}

	/**
	 * The current view matches only if it is on the same diagram and its label still matches the
	 * diagram's container name. A renamed diagram therefore fails the name check and gets a fresh
	 * ElementItem. A matching view with no reference returns at once; otherwise its reference is
	 * cleared. The topic list is reopened with no id only when force is true.
	 */
	public void showModel(Diagram2 diagram, boolean edited, boolean force) {
		boolean match = false;
		if (currentView instanceof ElementItem) {
			ElementItem item = (ElementItem) currentView;
			if (diagram == item.getPrimary()
				&& NameComparer.namesMatch(item.getLabel(), ContainerGraphic.containerNameOf(diagram))) {
				match = true;
			}
		}
		if (!match) {
			setView(new ElementItem(diagram));
		} else if (((ElementItem) currentView).getReferenceId() == null) {
			return;
		} else {
			((ElementItem) currentView).setReference(null);
		}
		if (force) {
			openTopic((String) null, null, null);
		}
	}

	/**
	 * A pending target on the host takes priority over opening topics. The panel drops to a blank
	 * ToolbarPanel state, drops its view, and hands the target back to the host as a pending
	 * element or diagram.
	 */
	void openTopic(String id, TWKTopicSummary[] replies, Long timestamp) {
		Object target = host.getPendingTarget();
		if (target != null) {
			switchState(new ToolbarPanel());
			host.setPendingTarget(null);
			Marker lastView = currentView;
			setView(null);
			if (target instanceof DiagramElement) {
				host.setPendingElement((DiagramElement) target);
			} else if (target instanceof Diagram2) {
				host.setPendingDiagram((Diagram2) target);
			}
			// Puts the host pane's current model back as the selection, using the same type code
			// mapping as editor selections.
			if (hostPane != null) {
				ModelElement3 model = hostPane.getModel();
				if (model != null) {
					setSelection(Integer.valueOf(typeCodeOf(model.getModelType())), new String[] {model.getId()});
				}
			}
			// currentView was set to null just above, so it is an ElementItem here only if a later
			// call set a new view. That new view then takes state from the one that was dropped.
			if (lastView instanceof ElementItem && currentView instanceof ElementItem) {
				((ElementItem) currentView).syncFrom((ElementItem) lastView);
			}
		} else {
			// Without a pending target, a view whose secondary is a Diagram4 is checked with the
			// host's access checker. A missing primary diagram or denied access shows the
			// unavailable panel instead of the topic list.
			boolean newView = true;
			if (currentView instanceof ElementItem) {
				ElementItem item = (ElementItem) currentView;
				if (item.getSecondary() instanceof Diagram4) {
					Diagram2 diagram = item.getPrimary();
					if (diagram == null || !host.getAccessChecker().canAccess(item.getDiagramName(), diagram)) {
						newView = false;
						switchState(new UnavailableTopicsPanel(this, diagram));
					}
				}
			}
			if (newView) {
				switchState(new SelriTiaTopicsPanel(this, id, replies, timestamp));
			}
		}
	}

	/**
	 * Clears the host pane's model before the swap. busy is set before the data handover, and the
	 * reset is queued in finally, so the flag is still cleared later if getData or setData throws.
	 */
	void switchState(RefreshableView nextState) {
		releaseLock();
		if (currentView instanceof ElementItem && ((ElementItem) currentView).getPrimary() instanceof NoteElement) {
			contentPanel.requestFocus();
		}
		busy = true;
		try {
			// the data of the previous state is handed over to the next one
			Object data = state.getData();
			state = nextState;
			state.setData(data);
		} finally {
			SwingUtilities.invokeLater(new BusyResetTask(this));
		}
	}

	public SelritiaClient getRepository() {
		return host.getSelritiaClient();
	}

	public app.selritia.request.SelritiaClient getDiagramService() {
		return host.getRequestClient();
	}

	/**
	 * Runs on each attach to a hierarchy and finds the nearest JSplitPane ancestor and the nearest
	 * AsyncCommand ancestor. If a topic is on display, its child element is selected again in the
	 * newly found pane.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		Container parent = getParent();
		while (parent != null && !(parent instanceof JSplitPane)) {
			parent = parent.getParent();
		}
		if (parent instanceof JSplitPane) {
			splitPane = (JSplitPane) parent;
		}
		hostPane = null;
		parent = getParent();
		// Stops at the first AsyncCommand ancestor or at the top of the hierarchy, leaving
		// hostPane null in that case.
		while (hostPane == null && parent != null) {
			if (parent instanceof AsyncCommand) {
				hostPane = (AsyncCommand) parent;
			} else {
				parent = parent.getParent();
			}
		}
		if (state instanceof TopicView) {
			ShareContent topic = ((TopicView) state).topicModel;
			if (topic != null) {
				selectChild(topic);
			}
		}
	}

	/**
	 * Clears the pane's model before dropping the pane reference, so the model does not stay set
	 * after the panel leaves the hierarchy.
	 */
	@Override
	public void removeNotify() {
		super.removeNotify();
		releaseLock();
		hostPane = null;
	}

	void handleAction(ShareDocument share) {
		if (currentView instanceof ElementItem) {
			Integer kind = share.getContent().getVersion();
			// 6: use case steps, 5: procedure steps, 2: note link, others: diagram marks
			if (kind != null && kind == 6) {
				String elementId = ((ElementItem) currentView).getReferenceId();
				ModelElement3 element = null;
				if (elementId != null) {
					Diagram2 diagram = ((ElementItem) currentView).getPrimary();
					if (diagram != null) {
						element = diagram.getModel().getProject()
							.getModelRepository().findModel(elementId);
					}
				}
				// Use case steps are highlighted on the diagram Diagram4 finds for the referenced
				// element, not on the current primary diagram.
				if (element instanceof UseCase3) {
					Diagram2 diagram2 = Diagram4.findDiagram(element, false);
					if (diagram2 != null) {
						diagram2.setProperty("HighlightFoeSteps2",
							share.getContent().getLabels());
					}
				}
			} else if (kind != null && kind == 5) {
				String elementId = ((ElementItem) currentView).getReferenceId();
				ModelElement3 element = null;
				if (elementId != null) {
					Diagram2 diagram = ((ElementItem) currentView).getPrimary();
					if (diagram != null) {
						element = diagram.getModel().getProject()
							.getModelRepository().findModel(elementId);
					}
				}
				// Procedure steps are highlighted on the current primary diagram.
				if (element instanceof ProcedureElement) {
					Diagram2 diagram2 = ((ElementItem) currentView).getPrimary();
					if (diagram2 != null) {
						diagram2.setProperty("HighlightProcedureSteps2",
							share.getContent().getLabels());
					}
				}
			} else if (kind != null && kind == 2) {
				// The link is looked up by name in the note's activity and stored on the note; a
				// null link clears that property. The cast requires the primary to be a
				// NoteElement.
				String id = share.getContent().getLink();
				NoteElement note = (NoteElement) ((ElementItem) currentView).getPrimary();
				ActivityElement activity = note.getActivity();
				note.setProperty("0SlMdInTb", id == null ? null : NameUtil.findByName(activity, id));
			} else {
				// Other kinds always clear the revision table's items. Bounds and marks are loaded
				// again only when isUnsupportedKind holds, which needs an empty reference id.
				RevisionTable style = ((ElementItem) currentView).getStyle();
				if (style != null) {
					style.clearItems();
					if (isUnsupportedKind(kind)) {
						Rectangle bounds = share.getBounds();
						if (bounds != null) {
							style.setBounds(bounds);
						}
						ShareItem[] items = share.getItems();
						if (items != null && items.length > 0) {
							// One mark per item that has a position. For example, three items with
							// one null position give two marks. If no item has a position,
							// setItems is skipped and the table stays cleared.
							ArrayList markList = new ArrayList(items.length);
							for (ShareItem item : items) {
								Point point = item.getPosition();
								if (point != null) {
									MarkInfo mark = new MarkInfo();
									mark.setPosition(point);
									mark.setName(item.getName());
									markList.add(mark);
								}
							}
							if (!markList.isEmpty()) {
								style.setItems((MarkInfo[]) markList.toArray(new MarkInfo[markList.size()]));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * x goes into the slot toTopicItem uses for the topic id. rotation goes into the version slot
	 * that handleAction reads as the kind.
	 */
	public void showNewTopic(int x, String name, Integer rotation, String description, String[] tags) {
		ShareContent topic = new ShareContent();
		topic.setWidth(x);
		topic.setVersion(rotation);
		topic.setLink(description);
		topic.setLabels(tags);
		showTopic(topic);
	}

	/**
	 * The panel counts as offline when no project item is found or its revision is -1. The poller
	 * is set idle before the request, and DiagramOpenCallback receives the result.
	 */
	public void openDiagram(final ElementItem navigationItem, final SelritiaClient confFacade,
		final Callback<TWKSelritiaOpenDiagramResultData> callback) {
		boolean offline = true;
		ProjectItem project = getProject();
		if (project != null) {
			offline = project.getRevision() == -1;
		}
		SelritiaManager.getInstance(confFacade.getContext().getTeamworkManager()).getRefresher()
			.setIdle(true);
		getDiagramService().openDiagram(confFacade, navigationItem.getDiagramName(),
			navigationItem.getElementId(), navigationItem.getLabel(), offline, null,
			new DiagramOpenCallback(this, navigationItem, callback));
	}

	/**
	 * Finds the project item by the current session's project path; openDiagram treats a null
	 * result as offline.
	 */
	final ProjectItem getProject() {
		TeamworkManager manager = host.getTeamworkManager();
		return manager.findProjectByPath(manager.getSession().getProjectPath());
	}

	public void onRefreshed(TWKSelritiaRefreshResultData refreshData) {
		state.applyRefreshResult(refreshData);
	}

	final Map<Integer, Image> getSmallImages() {
		return SelritiaManager.getInstance(host.getTeamworkManager()).getSmallIcons();
	}

	final Map<Integer, Image> getLargeImages() {
		return SelritiaManager.getInstance(host.getTeamworkManager()).getMediumIcons();
	}

	/** The member's avatar among the large images, or null while it is not loaded. */
	final Image getMemberImage(int memberId) {
		Map<Integer, Image> images = getLargeImages();
		return images == null ? null : images.get(memberId);
	}

	TWKSelritiaInitResultData getInitResult() {
		return SelritiaManager.getInstance(host.getTeamworkManager()).getInitData();
	}

	/**
	 * The author's display name goes into the type slot, the author id into index and the post
	 * time into size. Bounds are set only when x, y, width and height are all present, so x=10,
	 * y=20 with a null width leaves bounds unset.
	 */
	ShareAttachment toReply(TeamworkManager mgr, TWKTopicReply item) {
		ShareAttachment content = new ShareAttachment();
		content.setName(item.getContent());
		content.setType(SelritiaManager.getInstance(mgr).getAuthorNames().get(Integer.valueOf(item.getPostBy())));
		content.setIndex(item.getPostBy());
		content.setSize(item.getPostAt());
		content.setAttachments(item.getAttachments());
		Integer x = item.getX();
		Integer y = item.getY();
		Integer width = item.getWidth();
		Integer height = item.getHeight();
		if (x != null && y != null && width != null && height != null) {
			content.setBounds(new Rectangle(x.intValue(), y.intValue(), width.intValue(), height.intValue()));
		}
		return content;
	}

	/**
	 * A topic list stops showing loading before it is replaced by the TopicView.
	 */
	private void showTopic(ShareContent content) {
		if (state instanceof SelriTiaTopicsPanel) {
			((SelriTiaTopicsPanel) state).setLoading(false);
		}
		switchState(new TopicView(this, content));
	}

	final void showHome() {
		switchState(new ComposeEditor(this));
	}

	/**
	 * setView(null) must run before propertyListener is dropped, because it detaches the listener
	 * by that reference. The split pane is forgotten until the next addNotify finds it.
	 */
	public void reset() {
		state.getData();
		state = new ToolbarPanel();
		setView(null);
		propertyListener = null;
		splitPane = null;
		if (pendingRefresh) {
			pendingRefresh = false;
			app.selritia.request.SelritiaClient facade = getDiagramService();
			if (facade != null) {
				facade.release(getRepository(), new EmptyReplyCallback(this));
			}
		}
	}

	/**
	 * A topic list state refreshes at once; other states only store the values on the panel.
	 */
	public void setSelection(Integer typeCode, String[] selectedIds) {
		this.typeCode = typeCode;
		this.selectedIds = selectedIds;
		if (state instanceof SelriTiaTopicsPanel) {
			((SelriTiaTopicsPanel) state).refresh();
		}
	}

	public boolean isTopicView() {
		return state instanceof TopicView;
	}

	/**
	 * Only a TopicView state reacts right away; the flag stays on the panel for other states.
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
		if (state instanceof TopicView) {
			((TopicView) state).updateCompareVisibility(readOnly);
		}
	}

	/**
	 * Casts currentView, so callers need an ElementItem view.
	 */
	private boolean isUnsupportedKind(Integer kind) {
		return isUnsupportedKindFor(kind, ((ElementItem) currentView).getReferenceId());
	}

	/**
	 * True only when the reference id is null or empty and the kind is null or not one of 3, 4, 5,
	 * 6 or 11. Kind 7 with no reference gives true, kind 7 with reference "x" gives false, and
	 * kind 3 with no reference gives false.
	 */
	private static boolean isUnsupportedKindFor(Integer kind, String referenceId) {
		boolean result = false;
		if (referenceId == null || referenceId.length() == 0) {
			if (kind != null) {
				switch (kind.intValue()) {
					case 3:
					case 4:
					case 11:
					case 6:
					case 5:
						break;
					default:
						result = true;
				}
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * This method and the next three all return the isUnsupportedKind result, unchanged.
	 */
	static boolean isKindSupported(SelritiaPanel panel, Integer kind) {
		return panel.isUnsupportedKind(kind);
	}

	static boolean isKindSupportedFor(Integer kind, String referenceId) {
		return isUnsupportedKindFor(kind, referenceId);
	}

	static boolean isFieldVisible(Integer kind, String referenceId) {
		return isUnsupportedKindFor(kind, referenceId);
	}

	boolean isMarkType(Integer kind) {
		return isUnsupportedKind(kind);
	}

	/**
	 * This method and isSelectableKind both return isAttributeKind unchanged.
	 */
	boolean isFunctionType(Integer kind) {
		return isAttributeKind(kind);
	}

	static boolean isSelectableKind(SelritiaPanel panel, Integer kind) {
		return panel.isAttributeKind(kind);
	}

	/**
	 * runFunction and bindTopic both select the topic's child element in the host pane;
	 * selectTopic shows the topic instead.
	 */
	void runFunction(ShareContent childTopic) {
		selectChild(childTopic);
	}

	static void bindTopic(SelritiaPanel panel, ShareContent topic) {
		panel.selectChild(topic);
	}

	void selectTopic(ShareContent content) {
		showTopic(content);
	}

	/**
	 * Null gives false; only the codes typeCodeOf gives Attribute, Operation and DBColumn give
	 * true.
	 */
	private boolean isAttributeKind(Integer kind) {
		return kind != null && (8 == kind.intValue() || 9 == kind.intValue()
			|| 10 == kind.intValue());
	}

	/**
	 * Does nothing when the panel is not inside an AsyncCommand.
	 */
	final void releaseLock() {
		if (hostPane != null) {
			hostPane.setModel(null);
		}
	}

	/**
	 * The action type goes into version, which handleAction reads as the kind. The composite id
	 * goes into link, which selectChild resolves as a child id. The author id goes into height,
	 * the topic id into width and the reply count into status. Invoked members other than the
	 * poster become tags by name: invoked [4, 7, 4] posted by 4 gives one tag for 7. If only the
	 * poster is invoked, no tags are set.
	 */
	ShareContent toTopicItem(TWKTopicSummary topic) {
		ShareContent result = new ShareContent();
		result.setTitle(topic.getSubject());
		result.setVersion(topic.getActionType());
		result.setLink(topic.getCompositeId());
		result.setLabels(topic.getSelectedModelIds());
		result.setAuthor(topic.getPreviewContent());
		result.setStartTime(topic.getPostAt());
		result.setEndTime(topic.getLastReplyAt());
		int author = topic.getPostBy();
		result.setDescription(authorName(author));
		result.setHeight(author);
		result.setWidth(topic.getId());
		result.setStatus(topic.getTotalReplyCount());
		result.setMarks(topic.getMarks());
		int[] invoked = topic.getInvokedMembers();
		if (invoked != null && invoked.length > 0) {
			int count = invoked.length;
			ArrayList list = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				if (invoked[i] != author) {
					list.add(authorName(invoked[i]));
				}
			}
			if (!list.isEmpty()) {
				result.setTags((String[]) list.toArray(new String[list.size()]));
			}
		}
		return result;
	}

	/** The name of the author of that id, as the panel's members list it. */
	static String resolveStatus(SelritiaPanel panel, int author) {
		return panel.authorName(author);
	}

	/**
	 * The id is boxed for the map lookup; an id missing from the author map gives null.
	 */
	String authorName(int author) {
		return SelritiaManager.getInstance(host.getTeamworkManager()).getAuthorNames().get(author);
	}

	/**
	 * Resolves the topic's link as a child of the referenced element in the current diagram's
	 * model repository and makes that child the host pane's model. No pane, an empty reference or
	 * link, no diagram, no parent or no child each leave the pane unchanged.
	 */
	private void selectChild(ShareContent childTopic) {
		if (hostPane != null) {
			String elementId = ((ElementItem) currentView).getReferenceId();
			if (elementId != null && elementId.length() > 0) {
				Diagram2 diagram = ((ElementItem) currentView).getPrimary();
				if (diagram != null) {
					ModelElement3 parent = diagram.getModel().getProject()
						.getModelRepository().findModel(elementId);
					if (parent != null) {
						String childId = childTopic.getLink();
						if (childId != null && childId.length() > 0) {
							ModelElement3 child = parent.getChildById(childId);
							if (child != null) {
								hostPane.setModel(child);
							}
						}
					}
				}
			}
		}
	}

    /**
     * Sets the poller back to not idle, the counterpart of the setIdle(true) in openDiagram.
     */
    final void unlockModel() {
        SelritiaPoller refresher = SelritiaManager.getInstance(host.getTeamworkManager()).getRefresher();
        refresher.setIdle(false);
    }

    /**
     * Keeps the poller idle only while followDiagram runs and restores it in finally, even on
     * failure. modified takes the commit value only when followDiagram returns true, and session
     * errors are only logged.
     */
    protected void saveChanges(boolean commit) {
        try {
            SelritiaPoller refresher = SelritiaManager.getInstance(host.getTeamworkManager()).getRefresher();
            refresher.setIdle(true);
            try {
                String ownerId = null;
                if (currentView instanceof ElementItem) {
                    ownerId = ((ElementItem) currentView).getDiagramName();
                }
                if (getRepository().followDiagram(ownerId, getRootId(), commit)) {
                    modified = commit;
                }
            } finally {
                refresher.setIdle(false);
            }
        } catch (InvalidSessionException e) {
            Logger.error(e);
        }
    }

    /**
     * A session error is logged and shown in an error dialog instead of propagating.
     */
    public void regenerate(final ElementItem navigationItem) {
        try {
            tryRegenerate(navigationItem);
        } catch (InvalidSessionException e) {
            showError(e);
        }
    }

    /**
     * A null result, null result data or a non-empty error message counts as failure. Only on
     * success is the refresh queued on the event thread.
     */
    private void tryRegenerate(final ElementItem navigationItem) throws InvalidSessionException {
        if (isSuccess(getRepository().regenerateDiagram(navigationItem.getDiagramName(), navigationItem.getElementId()))) {
            SwingUtilities.invokeLater(new RefreshTask(this, navigationItem));
        }
    }

    void showRegenerated(final ElementItem navigationItem) {
        String message = buildSuccessMessage(navigationItem);
        Dialogs.showMessage(SwingUtilities.getRoot(this), Translator.translate(message),
            Translator.translate("Commit and Re-generate"), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * A DiagramMatrixModel, for example, gives "Success! This matrix has been re-generated.
     * SelriTia Web will be updated shortly." The English text is built whole, and showRegenerated
     * then passes it to Translator.
     */
    private static String buildSuccessMessage(final ElementItem navigationItem) {
        StringBuilder text = new StringBuilder();
        text.append("Success! This ");
        text.append(describeModel(navigationItem));
        text.append(" has been re-generated. SelriTia Web will be updated shortly.");
        return text.toString();
    }

    /**
     * Any primary other than a matrix or chart, or no primary at all, is described as diagram.
     */
    private static String describeModel(final ElementItem navigationItem) {
        String result = null;
        Diagram2 diagram = navigationItem.getPrimary();
        if (diagram != null) {
            if (diagram instanceof DiagramMatrixModel) {
                result = "matrix";
            } else if (diagram instanceof ChartDiagramUI) {
                result = "chart";
            }
        }
        if (result == null) {
            result = "diagram";
        }
        return result;
    }

    private static boolean isSuccess(TWKSelritiaResult result) {
        boolean success = false;
        if (result != null) {
            TWKSelritiaResultData data = result.getResultData();
            if (data != null) {
                String message = data.getErrorMessage();
                if (message == null || message.length() == 0) {
                    success = true;
                }
            }
        }
        return success;
    }

    private void showError(InvalidSessionException exception) {
        Logger.error(exception);
        Dialogs.showMessage(this, Translator.format("Error when re-generate diagram: {0}",
            exception.getMessage()), Translator.translate("Error"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Regenerates only when the team panel finds a node for the project of the item's primary
     * diagram and that node is visible. The item must therefore have a primary diagram.
     */
    public void checkAndRegenerate(ElementItem navigationItem) {
        NodeRef nodeRef = new TeamworkPanel(host.getTeamworkManager()).findNodeRef(
            SwingUtilities.getRoot(this), navigationItem.getPrimary().getContext().getProject());
        if (nodeRef != null && nodeRef.node != null && nodeRef.node.isVisible()) {
            regenerate(navigationItem);
        }
    }

    /**
     * Each lookup becomes a ListItem2 with id, name and email, in lookup order.
     */
    public static ListItem2[] findAuthors(TeamworkManager mgr, String keyword) {
		TWKAuthorLookup[] authors = AssigneeSelectorField.lookupAuthors(mgr, keyword);
		ListItem2[] result = new ListItem2[authors.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = toAuthor(authors[i]);
		}
		return result;
	}

	public static ListItem2[] searchAuthors(TeamworkManager mgr, String keyword) {
		TWKAuthorLookup[] authors = AssigneeSelectorField.searchAuthorLookups(mgr, keyword);
		ListItem2[] result = new ListItem2[authors.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = toAuthor(authors[i]);
		}
		return result;
	}

	public static ListItem2 toAuthor(TWKAuthorLookup twkAuthor) {
		ListItem2 result = new ListItem2();
		result.setId(twkAuthor.getId());
		result.setName(twkAuthor.getName());
		result.setEmail(twkAuthor.getEmail());
		return result;
	}

	static String formatSubject(String subject) {
		return defaultSubject(subject);
	}

	static String formatTitle(String subject) {
		return defaultSubject(subject);
	}

	/**
	 * A null or empty subject becomes the translated "<No Subject>" text.
	 */
	private static String defaultSubject(String subject) {
		if (subject == null || subject.length() == 0) {
			subject = noSubjectText;
		}
		return subject;
	}

	public static String formatDate(Date date) {
		return DateFormatter.format(date, dateFormat);
	}

	/**
	 * Compares year, month and day in the default time zone and ignores the time of day.
	 */
	public static boolean isSameDay(Date date, Date data2) {
		return date.getYear() == data2.getYear() && date.getMonth() == data2.getMonth()
			&& date.getDate() == data2.getDate();
	}

	static JLabel createLabel(String text) {
		JLabel label = new JLabel();
		label.setText(text);
		label.setFont(titleFont);
		label.setForeground(linkColor);
		return label;
	}

	/**
	 * locationToIndex returns the nearest cell even for points past the last row. The index is
	 * therefore kept only when that cell's bounds contain the point, and -1 is returned otherwise.
	 * A click below a two-item list gives -1 rather than 1.
	 */
	public static int indexAt(JList list, Point point) {
		int index = list.locationToIndex(point);
		if (index >= 0) {
			Rectangle bounds = list.getCellBounds(index, index);
			if (bounds == null || !bounds.contains(point)) {
				index = -1;
			}
		}
		return index;
	}
}
