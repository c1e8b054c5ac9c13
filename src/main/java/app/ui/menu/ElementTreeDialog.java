/*
 * Abstract modal chooser that shows model elements of one type in a filterable tree and returns
 * the element the user picks. Subclasses supply the type, which elements are selectable, and the
 * help, radio and error texts. The constructor builds the panels, fills the tree through
 * refreshTree, and preselects the given element by opening its ancestor chain. Every change of the
 * filter text rebuilds the tree the same way. Top-level items are wrapped in ElementNode, whose
 * first getChildCount pulls children back through getChildIterator, isSelectable and
 * hasMatchingDescendant; OK and Cancel record results 0 and 2.
 */
package app.ui.menu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.tree.TreeItem;
import app.dialog.BaseDialog2;
import app.project.IconProvider;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.ProxyHolder;
import app.filter.ElementFilter;
import app.filter.FilterField;
import app.filter.FilteredNode;
import app.filter.ElementCellRenderer;

abstract class ElementTreeDialog extends BaseDialog2
{
    FilterField filter;
    JTree tree;
    JRadioButton selectedRadio;

    /**
	* Returns true if a model element matches the current filter criteria.
	* The method is passed the filter criteria as well as a model element.
	*/
    private boolean matchesFilter(ElementFilter filter, ModelElement4 me)
    {
	// An element matches either because it is selectable and its nickname passes the filter, or
	// because some element below it does. This method and hasMatchingDescendant call each other,
	// so the search walks the subtree until the first match.
	boolean match = false;

	if(isSelectable(me) && filter.matches(me.getNickname()))
	    match = true;
	else
	    match = hasMatchingDescendant(filter,me);

	return match;
    }

    //whether nodes may expand to show matching descendants
    protected boolean isParentSelectable()
    {
	// An override returning false keeps every node a leaf and stops ElementNode from loading
	// children, so only the top-level items are shown.
	return true;
    };

    //to define given tree node is selectable
    protected abstract boolean isSelectable(ModelElement4 me);

    /**
	* Returns an iterator for the child model elemnts of the passed model element.
	*/
    Iterator getChildIterator(ModelElement4 parentME)
    {
	// ModelElement3 is tested first, so an element of both kinds uses its child proxy iterator. A
	// null result means no children, and every caller checks for it.
	Iterator iterator = null;
	if (parentME instanceof ModelElement3)
	{
	    iterator = ((ModelElement3) parentME).childProxyIterator();
	}
	else if (parentME instanceof ProxyHolder)
	{
	    ModelRepository2 repository = ((ProxyHolder) parentME).getRepository();
	    if (repository != null)
	    {
		// Children come from the project's child index keyed by the parent id; an empty array is
		// treated the same as null.
		ModelElement4[] elements = repository.getProject().getChildIndex().getChildren(parentME.getId());
		if ((elements != null) && (elements.length > 0))
		    iterator = Arrays.asList(elements).iterator();
	    }
	}
	return iterator;
    }

    /**
	* Returns true if the passed model element has a descendant that matches
	* the current filter criteria.
	*/
    boolean hasMatchingDescendant(ElementFilter filter, ModelElement4 parentME)
    {
	boolean matches = false;

	// The loop ends at the first child that matches, directly or through its own descendants, and
	// ends at once when the iterator is null.
	for(Iterator i = getChildIterator(parentME); (! matches) && (i!= null) && (i.hasNext()); )
	{
	    Object obj = i.next();
	    if (obj instanceof ModelElement4)
	    {
		ModelElement4 me = (ModelElement4) obj;
		matches = matchesFilter(filter,me) || hasMatchingDescendant(filter,me);
	    }
	}

	return matches;
    }

    private JRadioButton unspecifiedRadio;
    private Project2 project;

    protected ElementTreeDialog(String captionString, ModelElement4 aModelElement, Project2 proj, boolean allowUnspecified)
    {
	this.project = proj;

	setCaption(captionString);	//set caption
	setModalMode(true);
	setDialogSize(500, 500);	//set the dimensions
	setCaptionIcon(4);	//set caption icon

	//set layout manager as BorderLayout
	setLayout(new BorderLayout());

	// createFilterPanel must run before refreshTree, because it creates the tree, the filter field
	// and both radio buttons that refreshTree and the preselection below use.
	add(BorderLayout.CENTER,createFilterPanel());
	add(BorderLayout.SOUTH,createButtonPanel());

	// Force tree to populate
	refreshTree();		
        
	// Pre-select an item in the tree, if one is determined by the ME.
	boolean setFocus = false;
	if (aModelElement == null)
	{
	    this.unspecifiedRadio.setSelected(true);
	}
	else
	{
	    this.selectedRadio.setSelected(true);

	    // The chain is built root first by walking getParentElement upward; for element C under B
	    // under A it becomes [A, B, C].
	    ArrayList<ModelElement4> meList = new ArrayList<ModelElement4>(20);
	    meList.add(aModelElement);
	    ModelElement4 parentME = getParentElement(aModelElement);
	    while((parentME != null))
	    {
		meList.add(0,parentME);
		parentME = getParentElement(parentME);
	    }

	    // Open up nodes until we reach the desired element
	    TreeModel treeModel = this.tree.getModel();
	    Object $r = treeModel.getRoot();
	    DefaultMutableTreeNode root = null;
	    if ($r instanceof DefaultMutableTreeNode)
		root = (DefaultMutableTreeNode) $r;		
	    if (root != null)
	    {
		boolean find;
		find = false;
		// Each step looks for the next chain element among the current node's children. If it is
		// missing, the current node is selected and the walk stops; otherwise the final element's
		// own node is selected. For example, with [A, B, C] and B absent under A, A's node is
		// selected.
		for(Iterator i = meList.iterator(); (! find) && i.hasNext(); )
		{
		    DefaultMutableTreeNode ex = null;
		    ModelElement4 me = (ModelElement4) i.next();
		    DefaultMutableTreeNode $fo = findChildNode(root,me);
		    if ($fo == null)
		    {
			find = true;
			ex = root;
		    }
		    else if (! i.hasNext())
		    {
			// Select the node for the final ME in the chain.
			ex = $fo;			
		    }

		    if (ex != null)
		    {
			TreePath ep = new TreePath(ex.getPath());
			this.tree.setSelectionPath(ep);
			this.tree.scrollPathToVisible(ep);
		    }
		    root = $fo;
		}
	    }
	    setFocus = true;
	}
	this.tree.addFocusListener(new FocusSelectListener(this));

	// Without the unspecified option both radios are hidden and the specific one is forced on,
	// because getSelectedElement and OkListener read the tree only while it is selected.
	if (! allowUnspecified)
	{
	    this.selectedRadio.setSelected(true);
	    this.unspecifiedRadio.setVisible(false);
	    this.selectedRadio.setVisible(false);
	    setFocus = true;
	}

	// The focus request is queued with invokeLater, so it runs on the event thread after the
	// constructor has returned.
	if (setFocus)
	    SwingUtilities.invokeLater(new FocusRequester(this));
    }

    /*
    * 
    * @return 返回 containerNode 下与 me 相符的节点, 若找不到则返回null
    */
    private DefaultMutableTreeNode findChildNode(DefaultMutableTreeNode containerNode, ModelElement4 me)
    {
	DefaultMutableTreeNode foundNode = null;
	containerNode.getChildCount();	// lets lazily loaded nodes create their children
	Enumeration childEnum = containerNode.children();
	if (childEnum != null)
	{
	    while ((foundNode == null) && childEnum.hasMoreElements())
	    {
		Object o = childEnum.nextElement();
		if (o instanceof DefaultMutableTreeNode)
		{
		    DefaultMutableTreeNode node = (DefaultMutableTreeNode) o;
		    Object $uo = node.getUserObject();
		    if ($uo instanceof TreeItem)
		    {
			TreeItem ti = (TreeItem) $uo;
			Object $io = ti.getValue();
			// Nodes are matched by id through sameElement, not by object identity, and the first
			// hit is returned.
			if (($io instanceof ModelElement4) && sameElement(me,(ModelElement4) $io))
			{
			    foundNode = node;
			}
		    }
		}
	    }
	}
	return foundNode;
    }

    //update tree UI
    final void refreshTree()
    {
	TreeModel treeModel = this.tree.getModel();
	if (treeModel instanceof DefaultTreeModel)
	{
	    DefaultTreeModel model = (DefaultTreeModel) treeModel;
	    Object $r = model.getRoot();
	    if ($r instanceof DefaultMutableTreeNode)
	    {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) $r;
		// The whole tree is rebuilt on each call: old children are dropped before the candidates
		// are scanned again.
		root.removeAllChildren();

		// Collect matching elements, grouped under their top-level parents
		Iterator iterator = getCandidateElements();
		if (iterator != null)
		{
		    ElementFilter filter = this.filter.getFilter();
		    IconProvider iconProvider = IconProvider.getInstance();
		    ArrayList<TreeItem> nl = new ArrayList<TreeItem>(500);
		    while (iterator.hasNext())
		    {
			Object $me = iterator.next();
			if ($me instanceof ModelElement4)
			{
			    ModelElement4 me = (ModelElement4) $me;
			    if (isSelectable(me))
			    {
				String name = me.getNickname();
				if (filter.matches(name))
				{
				    // A matching element that has a parent is not listed itself. Its topmost
				    // ancestor is added instead, once, and the element is reached by expanding
				    // from there. For example, with X and Y both under P, P appears once; an
				    // element with no parent becomes a filtered node itself.
				    ModelElement4 top = null;
				    ModelElement4 parent = getParentElement(me);
				    while (parent != null)
				    {
					top = parent;
					parent = getParentElement(top);
				    }

				    if (top != null)
				    {
					// Find or add an item for top
					boolean match = false;
					// This is a linear search by id over the items already collected, so each top
					// ancestor is added only once.
					for(Iterator i = nl.iterator(); (! match) && i.hasNext(); )
					{
					    Object $uo = i.next();
					    if ($uo instanceof TreeItem)
					    {
						TreeItem item = (TreeItem) $uo;
						Object $io = item.getValue();
						if ($io instanceof ModelElement4)
						{
						    match = sameElement((ModelElement4) $io,top);
						}
					    }
					}
					if (! match)
					    nl.add(createNode(iconProvider,top));
				    }
				    else
				    {
					nl.add(createFilteredNode(filter,iconProvider,me,name));
				    }
				}
			    }
			}
		    }
		    addNodes(root,nl,filter);
		}
		// This tells the JTree that the root's children were replaced, so it reloads that part of
		// the tree.
		model.nodeStructureChanged(root);
	    }
	}
    }

    //return the element's parent
    protected ModelElement4 getParentElement(ModelElement4 aModelElement)
    {
	// A null result marks a top-level element and ends the upward walks in the constructor and in
	// refreshTree.
	return aModelElement.getParentProxy();
    }

    protected Iterator getCandidateElements()
    {
	// The candidates are all elements of the subclass's model type in the project's model index.
	return this.project.getModelIndex().iterateByType(getModelType());
    }

    protected abstract String getModelType();

    final void addNodes(DefaultMutableTreeNode root, ArrayList<TreeItem> nl, ElementFilter filter)
    {
	if (! nl.isEmpty())
	{
	    if (nl.size() > 1)
	    {
		// Items are sorted with NodeComparator before they are wrapped, so siblings appear in
		// type-then-name order.
		Comparator<TreeItem> c = createComparator();
		Collections.sort(nl,c);
	    }
	    for(Iterator i = nl.iterator(); i.hasNext(); )
	    {
		TreeItem item = (TreeItem) i.next();
		boolean leaf= true;
		// A node gets an expand handle only if expanding would find something: parents must be
		// selectable and some descendant must match the current filter.
		if(isParentSelectable())
		{
		    Object $io = item.getValue();
		    if (($io instanceof ModelElement4) && hasMatchingDescendant(filter,(ModelElement4) $io))
			leaf = false;
		}
		// Each item becomes an ElementNode whose own children are loaded later, on its first
		// getChildCount.
		root.add(new ElementNode(this,item,leaf));
	    }
	}
    }

    private Comparator<TreeItem> createComparator()
    {
	return new NodeComparator(this);
    }

    final FilteredNode createFilteredNode(ElementFilter filter, IconProvider ip, ModelElement4 me, String name)
    {
	// The shown name comes from NameUtil, while the match state is computed from the nickname that
	// the filter tested.
	FilteredNode node = new FilteredNode(NameUtil.getName(me,false,false),getElementIcon(ip,me),me);
	node.setMatchState(filter.getMatchState(name));
	return node;
    }

    protected Icon getElementIcon(IconProvider ip, ModelElement4 e)
    {
	return ip.getIcon(e);
    }

    TreeItem createNode(IconProvider ip, ModelElement4 e)
    {
	// Unlike createFilteredNode, this uses the provider's icon directly, so overrides of
	// getElementIcon affect only filtered nodes.
	return new TreeItem(NameUtil.getName(e,false,false),ip.getIcon(e),e);
    }

    private boolean sameElement(ModelElement4 me1, ModelElement4 me2)
    {
	// Comparing ids treats two distinct objects with the same id as the same element.
	return me1.getId().equals(me2.getId());
    }

    private Component createFilterPanel()
    {
	JPanel panel = new JPanel();

	panel.setLayout(new BorderLayout());

	JTextArea $label = new JTextArea();
	// A disabled, wrapping text area serves as a multi-line label. Its disabled text colour is set
	// to the normal foreground so the help text is not greyed out.
	$label.setEnabled(false);
	Color c = $label.getForeground();
	$label.setDisabledTextColor(c);
	c = UIManager.getColor("Label.background");
	$label.setBackground(c);
	Font f = UIManager.getFont("Label.font");
	$label.setFont(f);
	$label.setLineWrap(true);
	$label.setWrapStyleWord(true);
	String text = getHelpText();
	$label.setText(text);
	panel.add(BorderLayout.NORTH,$label);
	$label.setBorder(BorderFactory.createEmptyBorder(0,0,8,0)); 

	panel.add(BorderLayout.CENTER,createSelectionPanel());

	return panel;
    }

    protected abstract String getHelpText();

    private Component createSelectionPanel()
    {
	JPanel panel = new JPanel();

	panel.setLayout(new BorderLayout());

	panel.add(BorderLayout.NORTH,createUnspecifiedRadio());
	panel.add(BorderLayout.CENTER,createRadioTreePanel());

	// Both radios exist by now, because the two calls above create them; the group lets only one
	// of them be on.
	ButtonGroup bg = new ButtonGroup();
	bg.add(this.unspecifiedRadio);
	bg.add(this.selectedRadio);

	return panel;
    }

    private Component createRadioTreePanel()
    {
	JPanel panel = new JPanel();

	panel.setLayout(new BorderLayout());

	panel.add(BorderLayout.NORTH,createSpecifiedRadio());
	panel.add(BorderLayout.CENTER,createTreeAndFilterPanel());

	return panel;
    }

    private Component createTreeAndFilterPanel()
    {
	JPanel panel = new JPanel();

	panel.setLayout(new BorderLayout());

	panel.add(BorderLayout.NORTH,createFilterField());
	panel.add(BorderLayout.CENTER,createTreeScrollPane());

	return panel;
    }

    private Component createTreeScrollPane()
    {
	// The root wraps the project and is hidden, so the top-level items show as the visible roots
	// with expand handles.
	TreeItem item = new TreeItem(null,null,this.project);
	DefaultMutableTreeNode root = new DefaultMutableTreeNode(item);
	DefaultTreeModel model = new DefaultTreeModel(root);
	this.tree = new JTree(model);
	this.tree.setCellRenderer(new ElementCellRenderer());
	this.tree.setRootVisible(false);
	this.tree.setShowsRootHandles(true);
	JScrollPane scroller = new JScrollPane(this.tree);
	TreeSelectionModel treeSelectionModel = this.tree.getSelectionModel();
	// With single selection, getLastSelectedPathComponent is the one selected node.
	treeSelectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	this.tree.addMouseListener(new TreeDoubleClickListener(this));
	return scroller;
    }

    private Component createFilterField()
    {
	JPanel panel = new JPanel();
	this.filter = new FilterField();
	panel.setLayout(new BorderLayout());
	panel.add(BorderLayout.CENTER,this.filter);
	panel.setBorder(BorderFactory.createEmptyBorder(0,0,4,0)); 
	this.filter.addPropertyChangeListener("filter", new FilterChangeListener2(this));
	return panel;
    }

    private Component createSpecifiedRadio()
    {
	this.selectedRadio = new JRadioButton(getRadioLabel());
	this.selectedRadio.setMnemonic('s');
	return this.selectedRadio;
    }

    protected abstract String getRadioLabel();

    private Component createUnspecifiedRadio()
    {
	LanguageManager localizer = LanguageManager.getInstance();
	this.unspecifiedRadio = new JRadioButton(localizer.translate("<Unspecified>"));
	this.unspecifiedRadio.setMnemonic('u');
	return this.unspecifiedRadio;
    }

    public final ModelElement4 getSelectedElement()
    {
	// The result is null when the unspecified radio is on, when nothing is selected, or when the
	// selected node is not selectable, such as an ancestor shown only to reach a match.
	ModelElement4 me = null;

	if (this.selectedRadio.isSelected())
	{
	    Object $e = this.tree.getLastSelectedPathComponent();
	    if ($e instanceof DefaultMutableTreeNode)
	    {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) $e;
		Object $uo = node.getUserObject();
		if ($uo instanceof TreeItem)
		{
		    TreeItem item = (TreeItem) $uo;
		    Object $co = item.getValue();
		    if ($co instanceof ModelElement4)
		    {
			ModelElement4 comp = (ModelElement4) $co;
			if (isSelectable(comp))
			    me = comp;
		    }
		}
	    }
	}

	return me;
    }

    private Component createButtonPanel()
    {
	// Display OK and Cancel buttons
	JPanel panel = new JPanel();
	panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	LanguageManager localizer = LanguageManager.getInstance();
	JButton $ok = new JButton(localizer.translate("OK"));
	panel.add($ok);
	setOkButton($ok);
	$ok.setMnemonic('o');
	$ok.addActionListener(new OkListener(this));

	JButton $cancel = new JButton(localizer.translate("Cancel"));
	panel.add($cancel);
	setCancelButton($cancel);
	$cancel.setMnemonic('c');
	$cancel.addActionListener(new CancelListener(this));

	ButtonBar bb = new ButtonBar();
	bb.addButton($ok);
	bb.addButton($cancel);
	bb.setButtonWidth(75);

	return panel;
    }

    final void accept()
    {
	// Result 0 marks acceptance, as opposed to the 2 recorded on cancel.
	setResult(0);
	closeDialog();
    }

    protected abstract String getErrorMessage();
}
