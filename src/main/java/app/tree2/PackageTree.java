package app.tree2;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.ui.BaseTree;

public class PackageTree extends BaseTree {

	public PackageTree( PackageTreeModel model ) {
		super( model );
		
		// The model's root is a plain Vector with no label, so it is hidden and its children show
		// as top-level rows.
		setRootVisible( false );
		
		//set a suitable cell renderer
		setCellRenderer( new NodeRenderer() );	
	}


	/**
	 * Returns a tree path that addresses the node with the given name.
	 * <p> The path is the list of all nodes from the root to the named class node. Additionally, the
	 * vector is included as the tree root for convenience.
	 * @param className
	 * @return 
	 */
	public TreePath findPath( String className ) {
		// This stays null when the model is not a PackageTreeModel, and callers must check for
		// that.
		TreePath path = null;
		TreeModel model = getModel();
		if ( model instanceof PackageTreeModel ) {
			PackageTreeModel ptModel = ( PackageTreeModel ) model;
			// The first element is the root Vector. If the class is not in the model, the last
			// element is null.
			Object[] pathNodes = ptModel.getPathTo( className );
			path = new TreePath( pathNodes );
		}
		return path;
	}
	
	/**
	 * Demo entry point that scans a fixed list of roots with no exclusions and shows the result in
	 * a frame.
	 */
	public static void main( String[] args ) {
		JFrame f = new JFrame();
		String[]val = {
			"C:/Program Files/Visual Paradigm IDE Standard Edition/vpide.jar",
			"T:/Projects/VPIDE/VPIDEUtil/classes",
			"T:/Projects/Libraries/UIWidgets/classes",
		};
		// Passing null for both exclusion lists means nothing is filtered.
		ClassPathScanner scanner = ClassPathScanner.getInstance();
		PackageTreeModel model = scanner.scan( val, null, null );
		PackageTree tree = new PackageTree( model );
		f.getContentPane().add( new JScrollPane( tree ) );
		f.setSize( 400, 600 );
		f.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		f.setVisible( true );
	}

}
