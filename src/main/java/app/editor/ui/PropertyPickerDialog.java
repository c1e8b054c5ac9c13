package app.editor.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.i18n.LanguageManager;
import app.names.BorderStyle;
import app.dialog.BaseDialog;
import app2.dialogs.DialogContent;

import app.dialog.DialogWindow;
import app.project.Project2;
import app.model.ModelRegistry;
import app.naming.AccessPolicy;
import app.dialog.Dialogs;
import app.altalix.IconLoader;

/**
 * Modal dialog for picking a property of a {@link BorderStyle} context.
 * Shows the properties in a tree grouped by category.  After the dialog has
 * been accepted, the name of the chosen property is available from
 * getSelectedName().
 */	
public class PropertyPickerDialog extends BaseDialog implements DialogContent
{
	/**
	 * Opens a PropertyPicker modally and blocks the caller until the dialog exits.  
	 * @param parent The parent component for the dialog
	 * @return The name of the selected property. Null if the dialog was not accepted.
	 */
	public static String showPropertyPicker(Component parent, BorderStyle property, Project2 context)
	{
		// The second argument asks for a modal window, so display() below blocks until the dialog
		// is closed.
		DialogWindow dialog = DialogWindow.create(SwingUtilities.getRoot(parent), true, 4);
		PropertyPickerDialog crtl = new PropertyPickerDialog(property, context);
		dialog.setContent(crtl);
		dialog.setSize(450,400);
		dialog.setTitle(LanguageManager.getInstance().translate("Select Property"));
		dialog.display();
		
		// if the dialog was accepted, return the selected property name
		if (dialog.getResult() == DialogWindow.OK)
			return crtl.getSelectedName();
		
		return null;
	}

	/**
	 * JTree component use to display available elements.
	 */
	private JTree tree;

	/**
	 * Set by createMainPanel, which populateTree relies on having run before it.
	 */
	private DefaultMutableTreeNode rootNode;

	/** Property context (model or project management). */
	private BorderStyle property;
	
	/** Project used to check whether userID may be listed. */
	private Project2 context;
	
	private String selectedName;
	
	public PropertyPickerDialog(BorderStyle property2, Project2 context2)
	{
		// The base constructor receives the context through params, and initializeParameters
		// copies it into the fields before populateTree reads them.
		super(null, null, OK_CANCEL_BUTTONS, new Object[] 
        {property2, context2});
		
		// Must come after super(), since the tree and root node only exist once the main panel has
		// been built.
		populateTree();
	}

	@Override
	protected void initializeParameters(Object[] params)
	{
		super.initializeParameters(params);
		
		property = (BorderStyle)params[0];
		context = (Project2)params[1];
	}
	
	/**
	 * Gets the name of the property selected by the user, null if none was accepted.
	 */
	public String getSelectedName()
	{
		return selectedName;
	}
			
	/**
	 * Gets thumbnail control for the dialog.
	 * @return
	 */
	public Component getThumbnail()
	{
		// we dont need one for this dialog
		return null;
	}

	/**
	 * Builds the main panel for the dialog.
	 * @return JPanel containing the main gui components.
	 */
	@Override
	public Component createMainPanel()
	{
        final String TITLE = LanguageManager.getInstance().translate("Property");
        // Local names shadow the fields on purpose; they are stored into the fields at the end,
        // once the tree is fully configured.
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
        JTree tree = new JTree(new DefaultTreeModel(rootNode));
        tree.setCellRenderer(new ModelTreeCellRenderer());
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setShowsRootHandles(true);
        DefaultTreeCellRenderer renderer;
        // The renderer is only reused when it is a DefaultTreeCellRenderer; otherwise the icon
        // settings below go to a fresh renderer that is never installed on the tree.
        if (tree.getCellRenderer() instanceof DefaultTreeCellRenderer)
            renderer=(DefaultTreeCellRenderer)tree.getCellRenderer();
        else
            renderer=new DefaultTreeCellRenderer();
        // do not show leaf icons.
        renderer.setLeafIcon(null);
        // replace open folder icon with new one.
        renderer.setOpenIcon(IconLoader.load("icons/toolbar/OpenFolder.png"));
        // replace close folder icon with new one.
        renderer.setClosedIcon(IconLoader.load("icons/toolbar/CloseFolder.png"));
        // The root has no label of its own, so only the category nodes appear as top-level rows.
        tree.setRootVisible(false);
        JScrollPane pan = new JScrollPane(tree);
        
        this.rootNode=rootNode;
        this.tree=tree;
        
        // handle mouse clicks on the tree
        (tree).addMouseListener(new CollectionGenerator(this));
		
		JPanel stackableArea  = new JPanel(new BorderLayout());
		
		stackableArea.add (new JLabel(TITLE), BorderLayout.NORTH);
		stackableArea.add(pan, BorderLayout.CENTER);
		
		return stackableArea;
	}
	
	private void populateTree()
	{
        DefaultMutableTreeNode root=this.rootNode;
        // Clearing first keeps a repeated call from adding each category twice.
        root.removeAllChildren();
        
        ArrayList col = new ArrayList();        
        collectProperties(col, property, context);
        
        // Parallel arrays of length one; index j picks the matching collection, root and tree.
        java.util.Collection[] cols = new java.util.Collection[] { col };
        DefaultMutableTreeNode[] roots = new DefaultMutableTreeNode[] { root };
        JTree[] trees = new JTree[] { tree };
        
        for (int j=0;j<roots.length;j++)
        {
            java.util.Collection elements = cols[j];
            DefaultMutableTreeNode parent = roots[j];
            JTree tree = trees[j];

            ModelElementEntry[] array = new ModelElementEntry[elements.size()];
            elements.toArray(array);
            int count = array.length;
            for (int n=0; n<count; n++)
            {
                ModelElementEntry entry = array[n];
                addPropertyNode(parent, entry, null);
            }
            
            // take the category nodes out so they can be sorted
            int children = parent.getChildCount();
            // Category nodes are copied out, sorted and re-added because DefaultMutableTreeNode
            // offers no in-place sort of its children.
            DefaultMutableTreeNode[] nodes = new DefaultMutableTreeNode[children];
            for (int k=0; k<children; k++)
            {
                nodes[k] = (DefaultMutableTreeNode)parent.getChildAt(k);
            }
            parent.removeAllChildren();
            
            // sort
            if (j == 0)
                Arrays.sort(nodes, new CategoryNodeComparator());
            
            // add back in again
            for (int k=0; k<children; k++)
                parent.add(nodes[k]);
            ((DefaultTreeModel)tree.getModel()).nodeStructureChanged(parent);
            for (int k=0; k<children; k++)
            {
                // Each category is expanded so every property is visible without extra clicks.
                tree.expandPath(new TreePath(new Object[]{parent, nodes[k]}));
            }            
        }
	
	}
	
    /**
     * Fills col with one entry per offered property, grouped by category; a context that is
     * neither a model nor project management adds nothing.
     */
    public static void collectProperties(Collection<ModelElementEntry> col, BorderStyle property, Project2 project)
    {
        java.util.Collection elements = col;
        
        String type = property.getElementType();
        AttributeCategories categoriesx;
        // Stays null for a diagram context outside project management, so count becomes 0 and no
        // entries are added.
        String[] properties = null;
        boolean growthModel = property.isModel();
        boolean projectManagement = property.isProjectManagement();
        if (growthModel)
        {
            categoriesx = AttributeCategories.forClass(type, ModelRegistry.getInstance().findModelClass(type));
            properties = property.getModelProperties();
        }
        else
        {
            categoriesx = AttributeCategories.forDiagram();
            if (property.isProjectManagement())
                properties = property.getProjectProperties();
        }
        
        int count = properties == null ? 0 : properties.length;
        
        // sort properties
        if (count > 1)
            Arrays.sort(properties, new KeyComparator(type));
        
        // properties that are not offered in the list
        java.util.Collection remove = new HashSet();
        // Exclusions are listed either as a bare name or as "Type.name"; the loop checks both
        // forms.
        if (growthModel)
        {
            remove.add("taggedValues");
            remove.add("UseCase.preConditions");
            remove.add("UseCase.postConditions");
            remove.add("UseCase.useCaseID");
            remove.add("Actor.actorID");
            remove.add("Requirement.requirementID");
            remove.add("BusinessRule.ruleId");
            remove.add("bpmnId");
            remove.add("userIDLastNumericValue");
            remove.add("Actor.goals");
        }
        
        // add to the elements collection
        for (int idx = 0; idx < count; idx++)
        {
            String attr = properties[idx];

            if (growthModel)
            {
                // skip excluded properties
                if (remove.contains(attr) || remove.contains(type+"."+attr))
                    continue;
                
                // userID is offered only when the access policy allows it for this project and
                // element type.
                if ("userID".equals(attr) && AccessPolicy.getInstance().isAllowed(project, type) == false)
                    continue;
            }
            else if (projectManagement)
            {
                // These project-management ids are never listed.
                if (attr.equals("pmDifficultyId") || attr.equals("pmDisciplineId") || attr.equals("pmIterationId")
                        || attr.equals("pmPhaseId") || attr.equals("pmPriorityId") || attr.equals("pmStatusId")
                        || attr.equals("pmVersionId"))
                {
                    continue;
                }
            }
            
            String category = categoriesx.categoryOf(attr);

            // requirement text is listed under the source category
            if (growthModel && type.equals("Requirement") && attr.equals("text"))
                category = categoriesx.categoryOf("source");

            ModelElementEntry entry = new ModelElementEntry(type, attr, category);
            elements.add(entry);
            
        }
	}
	
	/**
	 * Returns null when nothing is selected or when the selection is a category node rather than a
	 * property.
	 */
	final ModelElementEntry getSelectedProperty(){
          TreePath dataPath =tree.getSelectionPath();
          Object o=null;
          if(dataPath!=null){
              o = dataPath.getLastPathComponent();
              if(o!=null){
                  if(o instanceof DefaultMutableTreeNode) o = ((DefaultMutableTreeNode)o).getUserObject();
                  if(o instanceof ModelElementEntry)
                      return (ModelElementEntry)o;
                  else
                      return null;
              }
              else
                  return null;
          }
          else //No selection
              return null;
        }
    
    /**
	 * Called when the OK button is pressed.
	 */
	@Override
	protected void okPressed()
	{
                // The base handling runs before validation, so it also runs when no property is
                // selected and the dialog stays open.
                super.okPressed();
                Object element = getSelectedProperty();
		// no property selected
		if (element == null)
		{
			Dialogs.showMessage(
					SwingUtilities.getRoot(this), 
					LanguageManager.getInstance().translate("Please select a property"), 
					LanguageManager.getInstance().translate("Warning"), JOptionPane.WARNING_MESSAGE);
                    
                    // Returning without setting the result keeps the dialog open so the user can
                    // pick a property.
                    tree.requestFocus();
                    return;
		}
		
                // remember the selected property name
                this.selectedName = ((ModelElementEntry)element).name;
                
		// OK was pressed
                setResult(0);
		
                closeDialog();
	}
	
    /**
     * Called when the cancel button is pressed.
     */
    @Override
    protected void cancelPressed()
    {
            super.cancelPressed();

            // Cancel was pressed
            closeDialog();
            
    }

        /**
         * Finds or creates the child of root whose user object equals the entry's type, then
         * appends the entry under it; with a null model no insertion event is fired.
         */
        private static TreePath addPropertyNode(final DefaultMutableTreeNode root, final ModelElementEntry entry, final DefaultTreeModel model)
        {
            String group = entry.getType();

            DefaultMutableTreeNode typeNode = null;
            Enumeration children = root.children();
            while (children.hasMoreElements())
            {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
                // No break, so if several children match, the last one wins.
                if (group.equals(child.getUserObject()))
                    typeNode = child;
            }
            if (typeNode == null)
            {
                typeNode = new DefaultMutableTreeNode(group);
                root.add(typeNode);
                if (model != null)
                {
                    int[] indices = new int[]{root.getIndex(typeNode)};
                    model.nodesWereInserted(root, indices);
                }
            }

            DefaultMutableTreeNode entryNode = new DefaultMutableTreeNode(entry);
            typeNode.add(entryNode);
            return new TreePath(new Object[]{root, typeNode, entryNode});
        }
}
