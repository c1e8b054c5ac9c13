package app.diagram.types;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Defines a group of one or more diagram nodes  
 */
public abstract class DiagramGroupNode extends DefaultMutableTreeNode implements DiagramElementTypes
{
	/**
	 * Kind constants; only the first two are public, so the tertiary and quaternary kinds are
	 * available only within the package and to subclasses.
	 */
	public static final byte KIND_PRIMARY = 0;
	public static final byte KIND_SECONDARY = 1;
	protected static final byte KIND_TERTIARY = 2;
	protected static final byte KIND_QUATERNARY = 3;
	
	protected byte kind;
	/**
	 * Raw list, distinct from the children field inherited from DefaultMutableTreeNode, which this
	 * declaration hides in subclasses.
	 */
	protected ArrayList children = new ArrayList<>();
	
	/**
	 * Constructor.
	 * 
	 * @param kind The kind of group (primary, secondary, etc).
	 */
	public DiagramGroupNode(byte kind)
	{
		this.kind = kind;
		
		// Runs before subclass field initialisers, so an initialize() override must not rely on
		// fields the subclass declares with initial values.
		initialize();
	}
	
	/**
	 * Called by the constructor to set up the group.
	 */
	protected abstract void initialize();
	
	/**
	 * Loads the names to appear in the tree node.
	 * 
	 * @param names The names to appear in the tree node.
	 */
	public abstract void loadNames(String[] names);
	
	/**
	 * Gets the names displayed for the tree node.
	 * 
	 * @return The names displayed for the tree node.
	 */
	public abstract String[] getNames();
	
	/**
	 * Creates diagram type nodes, one for each given name.
	 * 
	 * @param names The names of the diagram type nodes to be created.
	 * @return An array of diagram type nodes, one for each name in names.
	 */
	public abstract EvneRenNode[] createNodes(String[] names);
}
