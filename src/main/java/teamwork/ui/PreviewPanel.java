/*
 * Builds the preview area for entries picked from a list of local changes, server updates and
 * conflicts. The entry points showItem, showSelection and showSelectionArray wrap their input in
 * an EntryContainer and pass it to showSelections. That method disposes the earlier diagram views.
 * For one entry it builds a component through buildComponent, and for several it builds a
 * MassConflictPanel. showPreview then puts the result in the centre, with a status label above it.
 * buildComponent chooses its layout from the wrapper type and combines diagram previews
 * (previewForChild, previewForNode and previewForModel, which all end in createPreview),
 * specification panes, change list panels and file panels. The previews list and dividerLocation
 * carry state from one selection to the next, and the small listener classes in this package call
 * back into the panel.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import app.util.Logger;
import app.bus.ChildValueRow;
import app.bus.ChildrenNode;
import app.model.ModelUtil;
import app.bus.OrderRow;
import app.bus.ParentValueRow;
import app.bus.ScalarValueRow;
import app.bus.TreeNode2;
import app.dialog.Dialogs;
import app.sync2.ModelProvider;
import app.dependents.ComponentHost;
import app.dependents.ElementWindowManager;
import app.dependents.ModelPage;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;
import app.change.ApprovalItem;
import app.diff.ChangeState;
import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.model.ItemBinding;
import app.model.ItemRef;
import app.model.ModelItem;
import app.change.RefItem;
import app.model.ReviewItem;
import app.model.ContentTypes;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyOwner;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;
import app2.view.DiagramView;
import app.vcs.nodes.ArtifactWrapper;
import app.vcs.nodes.BinaryNode;
import app.vcs.nodes.ByteDataWrapper;
import app.vcs.nodes.ChangeItemsProvider;
import app.vcs.nodes.ChangeListNodeFull;
import app.vcs.nodes.Editable;
import app.vcs.nodes.FileChangeNode;
import app.vcs.nodes.FileNode;
import app.vcs.nodes.FileWrapper;
import app.vcs.nodes.HasDefaultNode;
import app.vcs.nodes.LabelledWrapper;
import app.vcs.nodes.ChangeListTreeNode;
import app.vcs.nodes.MemberWrapper;
import app.vcs.nodes.NodeWrapper;
import app.vcs.nodes.RevisionsProvider;
import app.vcs.nodes.ShelfNode;
import app.vcs.nodes.ShelvedFileNode;
import app.vcs.nodes.SymbolWrapper;
import app.vcs.nodes.ValueHolder;
import app.vcs.nodes.WrapperFactory;

/**
 * A panel for previewing changes, and selecting between conflicting ones
 */

public class PreviewPanel extends JPanel
{
	/**
	 * Supplies the project, controller, ordered node list and view ids that every builder here
	 * reads.
	 */
	private SelectionState context;
	private JLabel statusLabel;

	/**
	 * Each DiagramView that createPreview has loaded since the last clearPreviews, kept so that
	 * those views can be disposed.
	 */
	private List<DiagramView> previews;
	/**
	 * Last split pane divider position, written by DividerTracker. It is null until a split pane
	 * has reported a move, and showSelections applies it to the next split pane.
	 */
	Integer dividerLocation;

	/**
	 * The preview pane initially has no content
	 */

	public PreviewPanel(SelectionState context)
	{
		previews = new ArrayList<DiagramView>();

		this.context = context;
		this.setLayout(new BorderLayout());
	}

	/**
	 * Replaces all content: comp goes in the centre, or a translated placeholder label if comp is
	 * null, and the status label goes north. The status text combines two flags. A non-null target
	 * counts as a local change, and a conflicting target also counts as a server update. A
	 * non-null source counts as a server update, and also as a local change if any of its change
	 * states is local. For example, a conflicting target with a null source shows "Local change
	 * and Server update".
	 */
	protected void showPreview(ModelItem target, ItemRef source, Component comp)
	{
		// This also removes the status label, which is added back further down.
		this.removeAll();
		if (comp != null)
		{
			this.add(comp);
		}
		else
		{
			this.add(new JLabel("<" + LanguageManager.getInstance().translate("No preview") + ">", JLabel.CENTER));
		}

		// The label is created once and then reused on every call.
		if (statusLabel == null)
		{
			statusLabel = new JLabel();
		}

		boolean localChange = false;
		boolean serverChange = false;

		if (target != null)
		{
			localChange = true;
			if (target.isConflict())
			{
				serverChange = true;
			}
		}

		if (source != null)
		{
			serverChange = true;
			
			ChangeState[] cs = null;

			// These three checks run one after another, so if the source matches more than one
			// type, the change states of the last matching type are the ones used.
			if (source instanceof RefItem)
			{
				cs = ((RefItem) source).getChangeStates();
			}
			if (source instanceof ReviewItem)
			{
				cs = ((ReviewItem) source).getChangeStates();
			}
			if (source instanceof ApprovalItem)
			{
				cs = ((ApprovalItem) source).getChangeStates();
			}

			if (cs != null)
			{
				for (ChangeState c : cs)
				{
					if (c.isLocalChange())
					{
						localChange = true;
						break;
					}
				}
			}
		}

		if (localChange != false && serverChange != false)
		{
			statusLabel.setText(LanguageManager.getInstance().translate("Local change and Server update"));
		}
		else
		if (localChange != false)
		{
			statusLabel.setText(LanguageManager.getInstance().translate("Local change"));
		}
		else
		if (serverChange != false)
		{
			statusLabel.setText(LanguageManager.getInstance().translate("Server update"));
		}
		else
		{
			statusLabel.setText("");
		}

		// Adding the label on every call puts it back after clearStatus has removed it.
		this.add(statusLabel, BorderLayout.NORTH);

		this.validate();
		this.repaint();
	}

	/**
	 * Returns the first non-null preview among the node's symbols, in order. Otherwise it finds a
	 * model element for the node. With a parent node, it searches the parent's element for a
	 * descendant with this node's id and falls back to the parent element itself. Without a
	 * parent, it looks up the node's own element, but only for types that SwingUtil.isEmptyType
	 * accepts. A null element makes previewForModel return null.
	 */
	protected Component previewForNode(NodeWrapper node)
	{
		SymbolWrapper[] nodes = node.getSymbols();
		
		if (nodes != null)
		{
			int count = nodes.length;
			
			if (count > 0)
			{
				for (int i = 0; i < count; i++)
				{
					Component cpt = previewForChild(nodes[i]);
					
					if (cpt != null)
					{
						return cpt;
					}
				}
			}
		}

		NodeWrapper top = node.getParentNode();
		
		ModelElement3 element3 = null;
		
		if (top != null)
		{
			ModelElement3 top2 = ModelUtil.getElement(context.getController(), top.getNodeId());

			element3 = NodeWrapper.findDescendant(top2, node.getNodeId(), new ArrayList<>());
			
			if (element3 == null)
			{
				element3 = top2;
			}
		}
		else
		if (SwingUtil.isEmptyType(node.getNodeType()))
		{
			element3 = ModelUtil.getElement(context.getController(), node.getNodeId());
		}

		return previewForModel(element3);
	}

	/**
	 * Walks from the element up through its parents until one has a master view id that maps to a
	 * diagram element lying on a diagram, and returns a preview focused on that element. When an
	 * element has more than one model view, the context picks the view id. A null input, or a
	 * chain with no such view, gives null, and any throwable is logged and also gives null.
	 */
	protected Component previewForModel(ModelElement3 elem3)
	{
		DiagramModel2 diag;

		try
		{
			Project2 proj = context.getProject();
			
			diag = proj.getDiagrams();
			
			ModelElement3 elem = elem3;
			
			while (elem != null)
			{
				String mvID = null;
	
				if (elem.modelViewCount() > 1)
				{
					mvID = context.getMasterViewId(elem);
				}
				else
				{
					mvID = elem.getMasterModelViewId();
				}
	
				if (mvID != null)
				{
					DiagramElement dest = diag.getElementByViewId(mvID);
	
					if (dest != null && dest.getDiagram() != null)
					{
						Component cpt = createPreview(dest, dest.getDiagram(), true, null);
						
						return cpt;
					}
				}
				elem = elem.getParent();
			}
		}
		catch (Throwable th)
		{
			Logger.error(th);
		}

		return null;
	}

	/**
	 * Returns null if the symbol's diagram id does not resolve. For change list tree nodes, the
	 * preview is focused on the nearest ancestor present on the diagram, and the view is then
	 * scrolled to the element's own coordinates. For any other symbol, the element is looked up
	 * directly on the diagram.
	 */
	protected Component previewForChild(SymbolWrapper node)
	{
		Project2 proj = context.getProject();

		Diagram2 diag = proj.getDiagrams().getDiagram(node.getDiagramId());

		if (diag != null)
		{
			if (node instanceof ChangeListTreeNode)
			{
				DiagramElement elem4 = ModelUtil.getDiagramElement(context.getController(), node.getElementId(), node.getDiagramId());

				// walk up to the nearest enclosing element that appears on this diagram
				DiagramElement cp = elem4;

				// The loop also stops at a root element, so cp can end up as an element that is
				// not on diag.
				while (cp != null && diag.findElement(cp.getId()) == null && cp.getParent() != null)
				{
					cp = cp.getParent();
				}

				// If cp belongs to another diagram object, it is swapped for the copy on this
				// diagram with the same id. That copy may be null, in which case createPreview
				// shows the whole diagram.
				if (cp != null && cp.getDiagram() != diag)
				{
					cp = diag.findElement(cp.getId());
				}

				Component fns = createPreview(cp, diag, true, node);

				if (elem4 != null)
				{
					DiagramView diag4 = null;
					
					if (fns instanceof DiagramView)
					{
						diag4 = (DiagramView) fns;
					}
					else
					if (fns instanceof CompareCardPanel)
					{
						CompareCardPanel ccp = (CompareCardPanel) fns;
						
						diag4 = ccp.getDiagramView();
						
						ccp.setElementId(node.getElementId());

						// The same scroll is also queued again whenever the card panel reports a
						// true state.
						UpdateTask update = new UpdateTask(diag4, elem4.getX(), elem4.getY());

						ccp.addListeners(new StateListener[] { new DeferredUpdate(this, update) });
					}
					
					if (diag4 != null)
					{
						// invokeLater defers the scroll. When this runs on the event thread, the
						// scroll happens after the current call chain finishes, including
						// showPreview's validate.
						SwingUtilities.invokeLater(new UpdateTask(diag4, elem4.getX(), elem4.getY()));
					}
				}

				return fns;
			}

			// A null result from findElement makes createPreview preview the whole diagram without
			// a focus element.
			return createPreview(diag.findElement(node.getElementId()), diag, true, node);
		}

		return null;
	}

	/**
	 * True when targ is dep or reaches dep through relations, searched depth first. Projects
	 * already visited are skipped, so a cycle of relations that never reaches dep ends.
	 */
	protected static boolean dependsOn(Project2 dep, Project2 targ)
	{
		return dependsOn(dep, targ, new ArrayList<Project2>());
	}

	/**
	 * Depth-first search. For example, A relates to B and B relates to A, and dep is C. The call
	 * dependsOn(C, A) marks A and recurses into B, and B's relation leads back to A, which is
	 * already visited, so the answer is false and the search ends.
	 */
	private static boolean dependsOn(Project2 dep, Project2 targ, List<Project2> visited)
	{
		if (dep != null && targ != null)
		{
			if (dep == targ)
			{
				return true;
			}

			if (visited.contains(targ))
			{
				return false;
			}
			visited.add(targ);

			RelationSet rs = targ.getRelations(false);
			
			if (rs != null)
			{
				Relation fns[] = rs.getRelations();
				
				if (fns != null)
				{
					for (Relation r : fns)
					{
						// A null other end returns false through the null guard at the top.
						if (dependsOn(dep, r.getOtherEnd(targ), visited) != false)
						{
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * The diagram is loaded only when the context project is, or reaches through relations, the
	 * project that owns the content. That owner is the model element's repository project, the
	 * focus element's diagram owner when it has no model element, or the diagram owner when there
	 * is no focus element. If loading fails, a wireframe diagram gets a translated message, other
	 * diagrams get null, and in both cases the card panel is skipped. If the content is not
	 * visible, the view stays null, and the card panel is built around a null view.
	 */
	protected Component createPreview(DiagramElement cp, Diagram2 diag, boolean forceDiff, HasDefaultNode item)
	{
		DiagramView view = null;

		boolean visible = true;

		if (cp != null)
		{
			ModelElement3 elem2 = cp.getModelElement();

			if (elem2 == null)
			{
				visible = dependsOn(cp.getDiagram().getOwner().getProject(), context.getProject());
			}
			else
			{
				visible = dependsOn(elem2.getModelRepository().getProject(), context.getProject());
			}
		}
		else
		if (diag != null)
		{
			visible = dependsOn(diag.getOwner().getProject(), context.getProject());
		}

		if (visible != false)
		{
			view = SwingUtil.loadDiagramModel(diag, cp, forceDiff);

			if (view == null)
			{
				if (diag != null)
				{
					String type = diag.getType();

					if (ContentTypes.WIREFRAME_TYPES.contains(type))
					{
						JLabel msg = new JLabel(LanguageManager.getInstance().translate("Cannot preview wireframe changes"));
						msg.setHorizontalAlignment(JLabel.CENTER);
					
						return msg;
					}
				}
				
				return null;
			}

			// Recorded here so that clearPreviews disposes the view.
			previews.add(view);
		}
		
		if (item != null && item.getDefaultNode() != null)
		{
			// diag is dereferenced here, so a caller that passes an item with a default node must
			// also pass a diagram. A null cp passes a null element id.
			CompareCardPanel ccp = new CompareCardPanel(context.getController(), item.getDefaultNode(), view, (cp == null) ? null : cp.getId(), diag.getId());
			
			// A true state from the card panel removes the status label through PreviewClearer.
			ccp.addListeners(new StateListener[] { new PreviewClearer(this) });
			
			return ccp;
		}
		else
		{
			return view;
		}
	}

	/**
	 * Only removes the label; the next showPreview adds it back.
	 */
	protected void clearStatus()
	{
		if (statusLabel != null)
		{
			this.remove(statusLabel);
			this.validate();
		}
	}

	/**
	 * Creates and initialises a specification host for the node's element now, and returns a
	 * right-aligned bar whose "Open Specification" button shows that host later through
	 * SpecOpener. It returns null when there is no element, no host, or any throwable.
	 */
	protected JPanel specButtons(NodeWrapper node)
	{
		ModelElement3 elem = node.getElement(context.getController());

		if (elem != null)
		{
			try
			{
				ComponentHost dialog = ElementWindowManager.getInstance().createHost(elem, null);
				
				if (dialog == null)
				{
					return null;
				}
				
				dialog.initialize();
				
				JPanel jp = new JPanel(new FlowLayout(FlowLayout.RIGHT));

				LanguageManager currencyFormatter = LanguageManager.getInstance();

				JButton jb = new JButton(currencyFormatter.translate("Open Specification"));

				jb.addActionListener(new SpecOpener(this, dialog));

				jp.add(jb);

				return jp;
			}
			catch (Throwable x)
			{
				return null;
			}
		}

		return null;
	}
	
	/**
	 * Returns a read-only specification host inside a scroll pane. When the node has no element
	 * but has a property, the property owner's element is used, and the tab for that property is
	 * selected. The tab is searched first by property name, then by a title built from the display
	 * name with each word capitalised, for example "owned operations" becoming "Owned Operations".
	 */
	protected JComponent specPane(NodeWrapper node)
	{
		ModelElement3 ei = node.getElement(context.getController());
		
		String field = null;

		if (ei == null)
		{
			ModelProperty mp = node.getProperty();
			
			if (mp != null)
			{
				field = mp.getName();
				
				ModelPropertyOwner mpo = mp.getModelPropertyOwner();
				
				if (mpo != null)
				{
					ei = mpo.getOwnerAsMetaModelElement();
				}
			}
		}
		
		if (ei != null)
		{
			ComponentHost dialog = null;
			
			ElementWindowManager ewm = ElementWindowManager.getInstance();
			
			try
			{
				dialog = ewm.createHost(ei, null);
				
				if (dialog == null)
				{
					return null;
				}
				
				ComponentHost tabs = dialog;
				tabs.setEditable(false);
				tabs.initialize();
				
				if (field != null)
				{				
					ModelPage page = tabs.findPage(field);
					
					if (page == null)
					{
						String title = PropertyNames.toDisplayName(field);
						
						// capitalise each word of the display name
						try
						{
							// An empty word, for example one produced by two adjacent spaces,
							// makes charAt throw, and the title then stays as the plain display
							// name.
							StringBuffer decoded = new StringBuffer();
							
							for (String word : title.split(" "))
							{
								if (decoded.length() > 0)
								{
									decoded.append(" ");
								}

								decoded.append(Character.toUpperCase(word.charAt(0)));
								
								if (word.length() > 1)
								{
									decoded.append(word.substring(1));
								}
							}
							
							title = decoded.toString();
						}
						catch (Throwable x3)
						{
						}
						
						if ("Xs Detail".equals(title))
						{
							title = "XML Schema";
						}
						
						page = tabs.findPageByTitle(title);
					}
					
					if (page != null)
					{
						tabs.setSelectedComponent(page);
					}
				}
				
				JScrollPane scrollPane = new JScrollPane(tabs);
				// Scrolls 16 pixels per unit step instead of the default.
				scrollPane.getVerticalScrollBar().setUnitIncrement(16);
				
				return scrollPane;
			}
			catch (Throwable x)
			{
				return null;
			}
		}
		
		return null;
	}

	/**
	 * Wraps one target and source pair, with no merge node, as a single entry.
	 */
	public void showItem(ModelItem a, ItemRef m)
	{
		ImportItem dk = new ImportItem();
		
		dk.setTarget(a);
		dk.setSource(m);
		dk.setNode((MergeSelection) null);

		showSelection(dk);
	}

	public void showSelection(ImportItem dk)
	{
		ImportItem[] dks = new ImportItem[1];

		dks[0] = dk;

		showSelectionArray(dks);
	}

	/** Releases the previews when the dialog closes; see clearPreviews. */
	public void release()
	{
		clearPreviews();
	}

	/**
	 * Disposes every recorded view. A throwable stops the loop and is logged, but the list is
	 * still cleared, so those views are no longer tracked.
	 */
	public void clearPreviews()
	{
		try
		{
			for (DiagramView wrapper : previews)
			{
				wrapper.dispose();
			}
		}
		catch (Throwable th)
		{
			Logger.error(th);
		}

		previews.clear();
	}

	/**
	 * A null item array, or several entries with nothing editable or locally changed, shows the
	 * empty placeholder. A single entry gets its own component. When that entry has a merge node,
	 * the node's right-hand detail group and the alternate target are shown alongside it. If
	 * nothing was built, the entry's data is previewed as a plain object.
	 */
	public void showSelections(EntryContainer dj)
	{
		ImportItem[] ls = dj.getItems();

		clearPreviews();

		if (ls != null)
		{
			if (ls.length == 1)
			{
				ImportItem dk = ls[0];

				ModelItem target = dk.getTarget();
				ItemRef source = dk.getSource();

				DetailGroup group = null;
				ModelItem superior = null;

				if (dk.getNode() != null)
				{
					group = dk.getNode().getRight();
					superior = dk.getAltTarget();
				}

				Component comp = buildComponent(target, source, dj, group, superior, new ScrollToVisibleTask());

				if (comp instanceof JSplitPane)
				{
					JSplitPane p = (JSplitPane) comp;

					if (this.dividerLocation != null)
					{
						p.setDividerLocation(this.dividerLocation.intValue());
					}

					// Every later divider move is written back to dividerLocation, so the next
					// selection opens at the same position.
					p.addPropertyChangeListener (JSplitPane.DIVIDER_LOCATION_PROPERTY, new DividerTracker(this));
				}

				if (comp == null)
				{
					comp = previewForObject(dk.getData());
				}

				this.showPreview(target, source, comp);
			}
			else
			{
				// saved stays true only when the selected conflicting items form a leading run of
				// the context's conflicting nodes. For example, with conflicts A, B and C,
				// selecting A and B keeps it true, while selecting B and C compares B with A and
				// sets it false.
				boolean saved = true;

				ModelItem[] root = context.getNodes();
				
				List<ModelItem> items = new Vector<ModelItem>(root.length);

				List<ModelItem> affected = new Vector<ModelItem>(ls.length);

				for (int i = 0; i < root.length; i++)
				{
					if (root[i].isConflict())
					{
						items.add(root[i]);

						for (ImportItem dk : ls)
						{
							if (dk.getTarget() == root[i])
							{
								affected.add(dk.getTarget());
								break;
							}
						}
					}
				}

				ModelItem[] temp = items.toArray(new ModelItem[items.size()]);
				ModelItem[] min = affected.toArray(new ModelItem[affected.size()]);

				// affected is filled in context order and is a subset of items, so min is never
				// longer than temp and temp[i] stays in range.
				if (min.length > 0)
				{
					for (int i = 0; i < min.length; i++)
					{
						if (min[i] != temp[i])
						{
							saved = false;
							break;
						}
					}
				}

				List<ValueHolder> wrappers = new ArrayList<ValueHolder>(ls.length);

				// Only entries whose wrapper is editable, or that report at least one local
				// change, go to the mass conflict panel.
				for (ImportItem dk : ls)
				{
					ValueHolder wrapper = WrapperFactory.getInstance().wrap(((dk.getTarget() == null) ? ((Object) dk.getSource()) : ((Object) dk.getTarget())));
					
					if (wrapper instanceof Editable && ((Editable) wrapper).isEditable())
					{
						wrappers.add(wrapper);
					}
					else
					if (wrapper instanceof ChangeItemsProvider)
					{
						ChangeState[] cs = ((ChangeItemsProvider) wrapper).getChangeItems();
						
						for (ChangeState c : (cs == null) ? new ChangeState[0] : cs)
						{
							if (c.isLocalChange())
							{
								wrappers.add(wrapper);
								break;
							}
						}
					}
				}

				if (wrappers.size() > 0)
				{
					MassConflictPanel mp = new MassConflictPanel(context.getProject(), wrappers.toArray(new ValueHolder[wrappers.size()]), saved);

					this.showPreview(null, null, mp);
				}
				else
				{
					this.showPreview(null, null, null);
				}
			}
		}
		else
		{
			this.showPreview(null, null, null);
		}
	}

	public void showSelectionArray(ImportItem[] dks)
	{
		EntryContainer dj = new EntryContainer();

		dj.setItems(dks);

		this.showSelections(dj);
	}

	/**
	 * A diagram is previewed whole, without forcing a diff. A diagram element is previewed focused
	 * on itself. A model element is resolved to its master view element and passed back through
	 * this method. Anything else, including null, gives null.
	 */
	public Component previewForObject(Object ob)
	{
		if (ob instanceof Diagram2)
		{
			return createPreview(null, (Diagram2) ob, false, null);
		}
		else
		if (ob instanceof DiagramElement)
		{
			DiagramElement cp = (DiagramElement) ob;
			
			return createPreview(cp, cp.getDiagram(), true, null);
		}
		else
		if (ob instanceof ModelElement3)
		{
			ModelElement3 elem = (ModelElement3) ob;
			
			return previewForObject(elem.getMasterModelViewDiagramElement(context.getProject().getDiagrams()));
		}

		return null;
	}

	/**
	 * Returns, in context order, the conflicting nodes that come before target. It returns null
	 * when target is null or not among the context nodes, and an empty array when no earlier node
	 * conflicts.
	 */
	private ModelItem[] earlierItems(ModelItem target)
	{
		if (target != null)
		{
			ModelItem[] items;

			items = context.getNodes();

			for (int i = 0; i < items.length; i++)
			{
				if (items[i] == target)
				{
					List<ModelItem> list = new Vector<ModelItem>(i);
					
					for (int j = 0; j < i; j++)
					{
						if (items[j].isConflict() != false)
						{
							list.add(items[j]);
						}
					}
					
					return list.toArray(new ModelItem[list.size()]);
				}
			}
		}

		return null;
	}

	/**
	 * If earlier conflicts remain, it shows an error and returns false. The message names one
	 * item, two items, or the first and last of a longer run. For example, with X, Y and Z the
	 * message is "Please resolve X to Z first."
	 */
	protected boolean checkResolved(ModelItem node, EntryContainer container)
	{
		ModelItem[] items = earlierItems(node);
		
		if (items != null && items.length != 0)
		{
			String msg;
			
			switch (items.length)
			{
			case 1:
			
				msg = "Please resolve " + container.format(items[0]) + " first.";

				break;
			case 2:
			
				msg = "Please resolve " + container.format(items[0]) + " and " + container.format(items[1]) + " first.";
				
				break;
			default:
			
				msg = "Please resolve " + container.format(items[0]) + " to " + container.format(items[items.length - 1]) + " first.";
			}

			Dialogs.showMessage(this, msg, "Error", JOptionPane.ERROR_MESSAGE);

			return false;
		}

		return true;
	}

	/**
	 * Wraps the target, or the source when the target is null. The else-if chain runs only its
	 * first matching branch, so the order of the type tests decides which layout a wrapper gets.
	 * After that chain, the change item list and the revision list are each added beside whatever
	 * was built, which may be null. A detail group then puts the result beside the group's own
	 * panel.
	 */
	public Component buildComponent(ModelItem target, ItemRef source, EntryContainer container, DetailGroup parent, ModelItem superior, ScrollToVisibleTask task)
	{
		Component comp = null;

		// All panels built in this call share these flags, so each visibility or editability query
		// runs checkResolved for this target.
		DisplayFlags flags = new ResolveGate(this, target, container);

		ValueHolder wrapper = WrapperFactory.getInstance().wrap(((target == null) ? ((Object) source) : ((Object) target)));

		if (wrapper instanceof SymbolWrapper)
		{
			comp = previewForChild((SymbolWrapper) wrapper);
		}
		else
		if (wrapper instanceof ChangeListNodeFull)
		{
			ChangeListNodeFull node = (ChangeListNodeFull) wrapper;
			
			ModelProvider cx = context.getController();
			
			NodeWrapper nw = node.getParentNode();
			
			ChangeRecord cr = ChangeRecord.createLabeled(node.getNodeId(), (nw == null) ? null : nw.getNodeId(), node.getNodeType());
			
			ChangeListPanel panel = new ChangeListPanel(flags, cx, cr, 0, context.isLoaded(), task, new ParentValueRow(cx, node));
			
			comp = SwingUtil.createSplitPane(new int[]{7, 3}, previewForNode(node), panel);
		}
		else
		if (wrapper instanceof ShelvedFileNode)
		{
			ShelvedFileNode node = (ShelvedFileNode) wrapper;
			
			ModelProvider cx = context.getController();
			
			ChangeRecord cr = ChangeRecord.createOwned(node.getElementId(), node.getDiagramId(), node.getElementType());
			
			ChangeListPanel panel = new ChangeListPanel(flags, cx, cr, 0, context.isLoaded(), task, new ChildValueRow(cx, node));
			
			comp = SwingUtil.createSplitPane(new int[]{7, 3}, previewForChild(node), panel);
		}
		else
		if (wrapper instanceof NodeWrapper)
		{
			NodeWrapper node = (NodeWrapper) wrapper;

			Component comp2 = previewForNode(node);

			if (comp2 == null)
			{
				comp = specPane(node);
			}
			else
			{
				comp = SwingUtil.stackVertically(new Component[] { comp2, specButtons(node) });
			}

			// A shelf entry that is modified also gets an action panel stacked under its preview.
			if (node instanceof ShelfNode && ((ShelfNode) node).getShelfEntry().isModified() != false)
			{
				Component cpt = SwingUtil.createActionPanel(context.getProject(), DiffNodeFactory.getInstance().createNode(node), task);
				
				comp = SwingUtil.stackVertically(new Component[] { comp, cpt });
			}

			// An artifact with aliases gets a change list of its children beside the preview.
			if (node instanceof ArtifactWrapper && ((ArtifactWrapper) node).getAliases() != null)
			{
				NodeWrapper me = node.getParentNode();

				ChangeRecord cr = ChangeRecord.createLabeled(node.getNodeId(), (me == null) ? null : me.getNodeId(), node.getNodeType());

				ChangeListPanel panel2 = new ChangeListPanel(flags, context.getController(), cr, 0, context.isLoaded(), task, new ChildrenNode(context.getController(), node.getNodeId()));
				
				comp = SwingUtil.createSplitPane(new int[]{7, 3}, comp, panel2);
			}
		}
		else
		if (wrapper instanceof LabelledWrapper)
		{
			LabelledWrapper lw = (LabelledWrapper) wrapper;
			
			String value = lw.getLabel();
			
			if (value != null)
			{
				Diagram2 diag = ModelUtil.getDiagram(context.getController(), value);
				
				if (diag != null)
				{
					comp = createPreview(null, diag, false, lw);
				}
			}
		}
		else
		if (wrapper instanceof ByteDataWrapper)
		{
			ByteDataWrapper node = (ByteDataWrapper) wrapper;

			comp = new MergePanel(context.getProject(), node, task);
		}
		else
		if (wrapper instanceof BinaryNode)
		{
			BinaryNode bn = (BinaryNode) wrapper;
			
			comp = new RevisionPanel(bn);
		}
		else
		if (wrapper instanceof FileNode)
		{
			FileNode node = (FileNode) wrapper;

			if (node.isDirectory3(context.getModel(), context.getView()) != false)
			{
				ChangeListPanel panel = new ChangeListPanel(flags, context.getController(), ChangeRecord.baseKind, (node instanceof FileChangeNode) ? 0 : 1, context.isLoaded(), task, new DirectoryNode(this, node));

				if (wrapper instanceof FileChangeNode)
				{
					FileChangeNode fcn = (FileChangeNode) node;
					
					if (fcn.isConflict())
					{
						comp = SwingUtil.createActionPanel(context.getProject(), new RenameCommand(this, fcn, target, source), task, fcn.isDirectoryChange(), fcn.isFileChange(), fcn.isResolved());
						comp = SwingUtil.stackVertically(new Component[] { panel, comp });
					}
					else
					{
						comp = panel;
					}
				}
				else
				{
					comp = panel;
				}
			}
			else
			{
				// The local file is previewed with the caption "Local" for local change nodes and
				// "Server" otherwise. A conflicting local change also gets the server copy and the
				// resolve actions on the other side of the split.
				File f = node.getFile(context.getModel(), context.getView());
				
				try
				{
					if (f != null && f.exists())
					{
						String caption = "Server";
						
						if (node instanceof FileChangeNode)
						{
						 	caption = "Local";
						}
						
						caption = LanguageManager.getInstance().translate(caption);
						
						comp = new FilePreviewPanel(SwingUtil.lastPathSegment(node.getPath()), SwingUtil.readBytes(f), caption);
					}					

					if (wrapper instanceof FileChangeNode)
					{
						FileChangeNode fcn = (FileChangeNode) node;
						
						if (fcn.isConflict())
						{
							FilePreviewPanel panel2 = null;
							
							File f2 = fcn.getServerEntry().getFile();
							
							// The server copy is previewed only when it is not a directory. If
							// reading it fails, panel2 stays null and only the actions are shown.
							if (f2 != null && f2.isDirectory() == false)
							{
								try
								{
									panel2 = new FilePreviewPanel(SwingUtil.lastPathSegment(node.getPath()), SwingUtil.readBytes(f2), LanguageManager.getInstance().translate("Server"));
								}
								catch (IOException iex)
								{
									Logger.error(iex);
								}
							}
							
							Component actions = SwingUtil.createActionPanel(context.getProject(), new RenameHandler(this, fcn, target, source), task, fcn.isDirectoryChange(), fcn.isFileChange(), fcn.isResolved());
							Component serverSide = SwingUtil.stackVertically(new Component[] { panel2, actions });
							comp = SwingUtil.createSplitPane(new int[]{5, 5}, comp, serverSide);
						}
					}
				}
				catch (IOException iex)
				{
					Logger.error(iex);
				}
				finally
				{
					// Only FileWrapper items that are not local change nodes have their file
					// scheduled for deletion when the JVM exits.
					if (wrapper instanceof FileChangeNode == false && wrapper instanceof FileWrapper && f != null && f.exists())
					{
						f.deleteOnExit();
					}
				}
			}
		}
		else
		if (wrapper instanceof MemberWrapper)
		{
			MemberWrapper mw = (MemberWrapper) wrapper;

			ChangeListPanel panel = new ChangeListPanel(flags, context.getController(), ChangeRecord.remoteKind, (target == null) ? 1 : 0, context.isLoaded(), task, new ScalarValueRow(mw));

			comp = panel;
		}

		// This step runs after whichever branch matched above, and wraps the component built so
		// far.
		if (wrapper instanceof ChangeItemsProvider)
		{
			ChangeItemsProvider cip = (ChangeItemsProvider) wrapper;
			
			ChangeState[] cs = cip.getChangeItems();
			
			if (cs != null)
			{
				ModelProvider cx = context.getController();
				
				ChangeRecord cr = cip.getChangeKind();
				
				TreeNode2[] diagramModels = SwingUtil.createDiagramModels(cx, cr, cs);
				
				if (diagramModels.length > 0)
				{
					comp = SwingUtil.createSplitPane(new int[]{7, 3}, comp, new ChangeListPanel(flags, cx, cr, (target == null) ? 1 : 0, context.isLoaded(), task, diagramModels));
				}
			}
		}

		if (wrapper instanceof RevisionsProvider)
		{
			RevisionsProvider rp = (RevisionsProvider) wrapper;
			
			ItemBinding[] irs = rp.getRevisions();
			
			if (irs != null && irs.length > 0)
			{
				ChangeGroupsPanel panel = new ChangeGroupsPanel(flags, context.getController(), rp.getChangeKind(), (target == null) ? 1 : 0, context.isLoaded(), task, irs);
				
				JScrollPane scroll = new JScrollPane(panel);
				scroll.getVerticalScrollBar().setUnitIncrement(16);
				
				comp = SwingUtil.createSplitPane(new int[]{7, 3}, comp, scroll);
			}
		}
		
		// Each item in the group is built recursively with no source, group or superior, and
		// stacked in a titled box. If the group has an order, the component built above is
		// replaced by an order change list. The result is then split beside the box.
		if (parent != null)
		{
			JPanel combi = new JPanel();
			
			combi.setLayout(new BoxLayout(combi, BoxLayout.Y_AXIS));
			
			String caption = PropertyNames.toDisplayName(parent.getName());
			
			combi.setBorder(BorderFactory.createTitledBorder(caption));

			ModelItem[] items = parent.getItems();

			if (items != null)
			{
				for (ModelItem mi : items)
				{
					Component cpt = buildComponent(mi, null, container, null, null, task);
					
					if (cpt != null)
					{
						combi.add(cpt);
					}
				}
			}
			
			if (parent.getOrder() != null)
			{
				ModelProvider cx = context.getController();
				
				ChangeRecord cr;
				
				if (superior instanceof DetailItem)
				{
					DescribableItem di = ((DetailItem) superior).getParentItem();
					
					cr = ChangeRecord.createLabeled(((DetailItem) superior).getNodeId(), (di == null) ? null : di.getNodeId(), ((DetailItem) superior).getNodeType());
				}
				else
				{
					// When superior is not a DetailItem, the order list uses a blank change
					// record.
					cr = new ChangeRecord();
				}
				
				comp = new ChangeListPanel(flags, cx, cr, 0, context.isLoaded(), task, new OrderRow(parent));
			}
			
			comp = SwingUtil.createSplitPane(new int[]{1, 1}, comp, combi);
		}

		return comp;
	}
}
