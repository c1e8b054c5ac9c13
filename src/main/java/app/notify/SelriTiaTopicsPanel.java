/*
 * Builds the topics view inside the owner's header and content panels, loads topics and keeps them
 * in the shared topicItems list. setData lays out the title, the optional share menu, the close
 * button, the New Post bar and the list. It then fills the list from the constructor's summaries
 * and from a TopicsState saved for the same model, and asks the server for more: new topics since
 * the newest saved item, or an open-diagram or select-element request. Server callbacks and
 * refresh tasks change topicItems and then refresh the RevisionListModel on the event thread.
 * getData tears the view down and returns a TopicsState that a later setData can restore.
 */
package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;
import com.vp.selritia.model.TWKDiagram;
import com.vp.selritia.model.TWKSelritiaRefreshResultData;
import com.vp.selritia.model.TWKSelritiaResultData;
import com.vp.selritia.model.TWKTopicSummary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.selritia.request.Callback;
import app.selritia.request.SelritiaClient;
import app.dialog.DialogWindow;
import app.icons.IconFactory;
import icons.CloseHoverIcon;
import icons.RefreshIcon;
import images.ImageKeys;
import layers.ShareLayerOption;
import layers.ShareLayersPane;
import app.util.Logger;
import app.util.UiScale;
import app.altalix.IconLoader;
import app.format.panel.ButtonBar;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.ChartDiagramUI;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import app.model.DiagramMatrixModel;
import app.diagram.RevisionTable;

/**
 * Toolbar panel listing the SelriTia topics of the current view, with a header holding the title,
 * a share menu and a close button.
 */
class SelriTiaTopicsPanel extends ToolbarPanel
{
	private static final int		GAP						= 7;
	private static final int		ICON_SIZE				= 10;
	/**
	 * The summaries handed to the constructor, listed in reverse order by setData.
	 */
	private TWKTopicSummary[]		topicSummaries;
	TooltipList						topicList;
	/**
	 * The list behind the RevisionListModel, created in setData. Callbacks and tasks change it, so
	 * setData must run before any of them.
	 */
	ArrayList<ShareContent>			topicItems;
	private String					modelId;
	JButton							newPostButton;
	/**
	 * Null means no refresh time is known yet. It is then taken from a saved state of the same
	 * model, or set to the current time after a diagram request.
	 */
	private Long					lastRefreshTime			= null;
	/**
	 * Read by OpenDiagramCallback to decide whether to select the referenced element after the
	 * diagram opens.
	 */
	boolean							loading;
	final SelritiaPanel			owner;

	public SelriTiaTopicsPanel(SelritiaPanel owner, String modelId, TWKTopicSummary[] topicSummaries, Long lastRefreshTime)
	{
		this.owner = owner;
		this.modelId = modelId;
		this.topicSummaries = topicSummaries;
		this.lastRefreshTime = lastRefreshTime;
	}

	public void setLoading(boolean b)
	{
		loading = b;
	}

	@Override
	public void setData(Object data)
	{
		// One constraints object is reused for the header row. weightx, insets and fill are reset
		// after the label so the buttons do not stretch.
		GridBagConstraints c = new GridBagConstraints();
		JLabel label = SelritiaPanel.createLabel(LanguageManager.getInstance().translate("SelriTia Topics"));
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.insets.left = owner.rowHeight;
		c.fill = GridBagConstraints.HORIZONTAL;
		owner.headerPanel.add(label, c);
		c.weightx = 0.0;
		c.insets.left = 0;
		c.fill = GridBagConstraints.NONE;

		JButton shareButton = null;
		// The share menu is offered only when modelId is null.
		if (modelId == null)
		{
			shareButton = new JButton(IconLoader.getIcon(ImageKeys.SHARE));
			shareButton.setToolTipText(LanguageManager.getInstance().translate("Share"));
			shareButton.addActionListener(new ShowMenuListener(this));
			shareButton.setBorder(null);
			shareButton.setContentAreaFilled(false);
			shareButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			c.anchor = GridBagConstraints.EAST;
			c.gridx++;
			c.insets.right = owner.smallGap;
			owner.headerPanel.add(shareButton, c);
		}

		// The close button takes the next column, so it is at gridx 1 without the share button and
		// at gridx 2 with it.
		addCloseButton(c);
		owner.headerPanel.setVisible(true);

		owner.contentPanel.add(BorderLayout.SOUTH, createHeader());
		// Initial capacity 100. The model wraps this same list, so later changes to topicItems
		// show after a model refresh.
		RevisionListModel model = new RevisionListModel(owner, topicItems = new ArrayList<ShareContent>(100));
		JScrollPane scrollPane = new JScrollPane(topicList = new TooltipList(owner, model));
		scrollPane.setBorder(null);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		owner.contentPanel.add(BorderLayout.CENTER, scrollPane);

		topicList.setCellRenderer(new RevisionCellRenderer());
		topicList.addComponentListener(new ComponentResizeListener(this));
		topicList.addMouseListener(new TopicClickListener(this, model));

		boolean refresh = false;
		boolean sameModel = false;

		if (topicSummaries != null && topicSummaries.length > 0)
		{
			// Walking backwards reverses the order, so summaries [A, B, C] become items [C, B, A].
			for (int i = topicSummaries.length - 1; i >= 0; i--)
			{
				topicItems.add(owner.toTopicItem(topicSummaries[i]));
				refresh = true;
			}
		}

		if (data instanceof TopicsState)
		{
			Long lastRefreshTime2;
			TopicsState state = (TopicsState) data;
			// The same model means both ids are null or they are equal. Only then is the saved
			// state reused, so topics of another model are never mixed in.
			if (state.getModelId() == null && modelId == null || state.getModelId() != null && state.getModelId().equals(modelId))
			{
				sameModel = true;
				lastRefreshTime2 = state.getRefreshTime();
				// A time passed to the constructor takes precedence over the saved one.
				if (lastRefreshTime == null)
				{
					lastRefreshTime = lastRefreshTime2;
				}
				ArrayList<ShareContent> items = state.getTopicItems();
				if (!items.isEmpty())
				{
					topicItems.addAll(items);
					refresh = true;
				}
			}
		}

		if (refresh)
		{
			SwingUtilities.invokeLater(new RefreshListTask(this));
		}

		app.teamwork3.SelritiaClient repository = owner.getRepository();
		if (repository != null && !"##NO_MODEL_ID##".equals(modelId))
		{
			// sameModel is only true when data is a TopicsState, which makes the cast below hold.
			if (sameModel && lastRefreshTime != null)
			{
				ArrayList<ShareContent> items = ((TopicsState) data).getTopicItems();
				Long since;
				if (items != null && items.size() > 0)
				{
					ShareContent content = items.get(0);
					// The first saved item's end time is the lower bound for new topics. An empty
					// list sends null, which the server call receives as is.
					since = content.getEndTime();
				}
				else
				{
					since = null;
				}
				SelritiaManager.getInstance(owner.host.getConnection()).getRefresher().setActive(true);
				owner.getDiagramService().showTopics(owner.getRepository(), since, new ShowTopicsCallback(this));
			}
			else
			{
				// Without a saved state, only an ElementItem view triggers a server request.
				if (owner.currentView instanceof ElementItem)
				{
					ElementItem elementItem = (ElementItem) owner.currentView;
					// The first request opens the diagram and sets pendingRefresh. Later calls
					// only reselect the current or referenced element.
					if (!owner.pendingRefresh)
					{
						loading = true;
						owner.openDiagram(elementItem, repository, new OpenDiagramCallback(this, elementItem, repository));
						owner.pendingRefresh = true;
					}
					else
					{
						if (elementItem.getReferenceId() == null)
						{
							SelritiaManager.getInstance(owner.host.getConnection()).getRefresher().setActive(true);
							owner.getDiagramService().selectCurrentElement(repository, new SelectElementResultCallback(this));
						}
						else
						{
							SelritiaManager.getInstance(owner.host.getConnection()).getRefresher().setActive(true);
							owner.getDiagramService().selectDiagramElement(repository, elementItem.getReferenceId(),
									new SelectElementCallback(this));
						}
					}
					// Set only when an ElementItem view triggered a request.
					lastRefreshTime = System.currentTimeMillis();
				}
			}
		}
	}

	/**
	 * Adds a Re-generate entry to the share menu, only when the current view's primary diagram is
	 * a DiagramMatrixModel or a ChartDiagramUI.
	 */
	void addRegenerateItem(JPopupMenu menu)
	{
		if (owner.currentView instanceof ElementItem)
		{
			ElementItem viewItem = (ElementItem) owner.currentView;
			Diagram2 primary = viewItem.getPrimary();
			if (primary instanceof DiagramMatrixModel || primary instanceof ChartDiagramUI)
			{
				JMenuItem regenerateItem = new JMenuItem(Translator.translate(regenerateLabel(primary)), IconFactory.createIcon(new RefreshIcon()));
				menu.add(regenerateItem);
				regenerateItem.addActionListener(new RegenerateItemListener(this, viewItem));
			}
		}
	}

	/**
	 * Builds the untranslated menu text, for example "Re-generate Matrix", which is then passed to
	 * Translator.
	 */
	private String regenerateLabel(Diagram2 primary)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Re-generate ");
		sb.append(typeName(primary));
		return sb.toString();
	}

	/**
	 * Returns null for other types, but addRegenerateItem only calls it with a matrix or chart.
	 */
	private String typeName(Diagram2 primary)
	{
		String typeName = null;
		if (primary instanceof DiagramMatrixModel)
			typeName = "Matrix";
		else if (primary instanceof ChartDiagramUI)
			typeName = "Chart";
		return typeName;
	}

	void openElement(ElementItem viewItem)
	{
		SelritiaPanel owner = this.owner;
		RegenerateDialog.show(SwingUtilities.getRoot(owner), owner, viewItem);
	}

	/**
	 * Adds Share Layers only when the current view's primary diagram supports layers and the
	 * element has a diagram.
	 */
	void addShareItems(JPopupMenu menu)
	{
		if (owner.currentView instanceof ElementItem)
		{
			ElementItem viewItem = (ElementItem) owner.currentView;
			Diagram2 primary = viewItem.getPrimary();
			TWKDiagram diagram = viewItem.getDiagram();
			if (primary != null && primary.supportsLayers() && diagram != null)
			{
				JMenuItem shareItem = new JMenuItem(Translator.translate("Share Layers..."));
				shareItem.addActionListener(new ShareLayersListener(this, primary, diagram, viewItem));
				menu.add(shareItem);
			}
		}
	}

	/**
	 * Opens a dialog that starts from the diagram's stored layer option and ids, and saves the
	 * choice only when the dialog returns OK.
	 */
	void shareLayers(Diagram2 primary, TWKDiagram diagram, ElementItem viewItem)
	{
		DialogWindow wnd = DialogWindow.create(SwingUtilities.getRoot(owner), true);
		ShareLayersPane content = new ShareLayersPane(primary, shareOptionFromCode(diagram.getShareLayerOption()), diagram.getLayerIds());
		wnd.setContent(content);
		if (wnd.showDialog() == DialogWindow.OK)
		{
			applyShareLayers(diagram, viewItem, content);
		}
	}

	/**
	 * Maps stored codes 1, 2 and 3 to visible, selected and all layers. Any other code, including
	 * 0, means no layers.
	 */
	private ShareLayerOption shareOptionFromCode(short code)
	{
		ShareLayerOption opt;
		if (code == 1)
			opt = ShareLayerOption.VISIBLE_LAYERS;
		else if (code == 2)
			opt = ShareLayerOption.SELECTED_LAYERS;
		else if (code == 3)
			opt = ShareLayerOption.ALL_LAYERS;
		else
			opt = ShareLayerOption.NO_LAYERS;
		return opt;
	}

	/**
	 * Writes the new option and layer ids into the local diagram object before sending them, so
	 * the next dialog starts from them. The server reply is ignored. Nothing is changed when there
	 * is no service.
	 */
	private void applyShareLayers(TWKDiagram diagram, ElementItem viewItem, ShareLayersPane content)
	{
		SelritiaClient service = owner.getDiagramService();
		if (service != null)
		{
			short shareOption = shareOptionToCode(content.getShareOption());
			String[] layerIds = content.getLayerIds();
			diagram.setShareLayerOption(shareOption);
			diagram.setLayerIds(layerIds);
			service.updateDiagram(owner.getRepository(), viewItem.getDiagramName(), viewItem.getElementId(), shareOption, layerIds, topicsCallback());
		}
	}

	/**
	 * Inverse of shareOptionFromCode. An unknown code such as 5 reads as NO_LAYERS and is written
	 * back as 0.
	 */
	private short shareOptionToCode(ShareLayerOption shareOption)
	{
		int code;
		if (shareOption == ShareLayerOption.VISIBLE_LAYERS)
			code = 1;
		else if (shareOption == ShareLayerOption.SELECTED_LAYERS)
			code = 2;
		else if (shareOption == ShareLayerOption.ALL_LAYERS)
			code = 3;
		else
			code = 0;
		return (short) code;
	}

	private Callback<TWKSelritiaResultData> topicsCallback()
	{
		return new NoOpResultCallback(this);
	}

	private void addCloseButton(GridBagConstraints c)
	{
		c.anchor = GridBagConstraints.EAST;
		c.gridx++;
		c.insets.left = 0;
		c.insets.right = UiScale.getInstance().scale(7);
		owner.headerPanel.add(createCloseButton2(), c);
	}

	/**
	 * Builds a borderless close button with a 10 by 10 icon that switches to a hover icon on
	 * rollover.
	 */
	private Component createCloseButton2()
	{
		JButton b = new JButton(IconFactory.createScaledIcon(new CloseIcon(), ICON_SIZE, ICON_SIZE));
		b.setContentAreaFilled(false);
		b.setBorder(null);
		b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		b.setToolTipText(Translator.translate("Close"));
		b.setRolloverIcon(IconFactory.createScaledIcon(new CloseHoverIcon(), ICON_SIZE, ICON_SIZE));
		b.addActionListener(new CloseButtonListener(this));
		return b;
	}

	/**
	 * Refreshes the list model on the Swing event thread. Callers on that thread run the task
	 * directly, since invokeAndWait cannot be called from it. Other callers wait until it
	 * finishes. Exceptions from the wait are logged and not rethrown.
	 */
	final void runOnEventThread()
	{
		try
		{
			Runnable r = new ModelRefreshTask(this);
			if (SwingUtilities.isEventDispatchThread())
				r.run();
			else
				SwingUtilities.invokeAndWait(r);
		}
		catch (InvocationTargetException ex)
		{
			Logger.error(ex);
		}
		catch (InterruptedException ex)
		{
			Logger.error(ex);
		}
	}

	private Component createHeader()
	{
		JPanel panel = new JPanel();
		panel.setBackground(new Color(246, 248, 250));
		LanguageManager manager = LanguageManager.getInstance();
		// Disabled until a server callback has answered, so a new post cannot start before the
		// list is loaded.
		newPostButton = new GreenTag(manager.translate("New Post"));
		newPostButton.setEnabled(false);
		// The "##NO_MODEL_ID##" marker hides New Post and also skips the server requests in
		// setData.
		if ("##NO_MODEL_ID##".equals(modelId))
			newPostButton.setVisible(false);
		else
			newPostButton.addActionListener(new NewPostListener(this));
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets.left = owner.rowHeight;
		c.insets.top = UiScale.getInstance().scale(5);
		c.insets.bottom = UiScale.getInstance().scale(5);
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;
		panel.add(newPostButton, c);
		ButtonBar bar = new ButtonBar();
		bar.addButton(newPostButton);
		bar.setButtonWidth(UiScale.getInstance().scale(75));
		return panel;
	}

	@Override
	public Object getData()
	{
		// Ends any in-progress editing or selection in the shown diagram, clears the owner's
		// header and content, and returns this panel's state for a later setData.
		Diagram2 diagramUI;
		owner.modelRef = null;
		if (owner.currentView instanceof ElementItem)
		{
			RevisionTable style = ((ElementItem) owner.currentView).getStyle();
			if (style != null)
			{
				style.cancelEditing();
			}
			diagramUI = ((ElementItem) owner.currentView).getSecondary();
			if (diagramUI instanceof Diagram4)
			{
				// Secondary views of type Diagram4 and BusinessProcessDiagramUI each get their own
				// cancel command, and other types get none.
				diagramUI.executeCommand("CancelFoeSelection");
			}
			else if (diagramUI instanceof BusinessProcessDiagramUI)
			{
				diagramUI.executeCommand("CancelProcedureSelection");
			}
		}
		owner.headerPanel.removeAll();
		owner.headerPanel.setVisible(false);
		owner.contentPanel.removeAll();
		// The state holds this same topicItems list object, not a snapshot.
		return new TopicsState(modelId, lastRefreshTime, topicItems);
	}

	/**
	 * Reloads the list model, then refreshes it on the event thread.
	 */
	public void refresh()
	{
		RevisionListModel model = (RevisionListModel) topicList.getModel();
		model.reload();
		runOnEventThread();
	}

	@Override
	public void applyRefreshResult(TWKSelritiaRefreshResultData data)
	{
		TWKTopicSummary[] topics = data.getTopics();
		TWKAuthorLookup[] members = data.getMembers();
		// New topics take priority. Member data alone only triggers an image reload, and both
		// tasks run later on the event thread.
		if (topics != null && topics.length > 0)
			SwingUtilities.invokeLater(new RefreshTopicsTask(this, topics));
		else if (members != null)
			SwingUtilities.invokeLater(new ImageLoadTask(this));
	}
}
