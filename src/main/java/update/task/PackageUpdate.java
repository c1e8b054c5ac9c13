package update.task;

import app.base3.Sink;
import app.diff.SyncElement;
import app.lookup.ClassFinder;
import app.model3.DefaultRoot;
import app.model3.Namespace2;
import app.module.ui.ActionRootPanel;
import app.monitor.DebugWindow;
import v.signature.NameSplitter;
import app.codegen7.ModelLookup;
import netbeans.sync.CachedEntry;
import app.util.Logger;
import update.sync.SyncContext;

//------------------------------------------------------------
/**
 * Class to combine/match old (from the model) & new
 * (from the repository) objects related with a package.
 */
public class PackageUpdate
  extends SyncElement
{

  //########## attributes ##########

  private CachedEntry packageInfo;
  private Namespace2 node;

  //########## constructors ##########

  public PackageUpdate( CachedEntry packageInfo, Namespace2 node)
  {
    this.node = node;
    this.packageInfo = packageInfo;
  }

  //########## properties ##########

  @Override
  public void assign( Namespace2 node)
  {
    this.node = node;
  }
  public Namespace2 getNode()
  {
    return this.node;
  }
  public void setPackageInfo( CachedEntry packageInfo)
  {
    this.packageInfo = packageInfo;
  }
  public CachedEntry getPackageInfo()
  {
    return this.packageInfo;
  }

  //########## logic ##########

  /**
   * Execute package update.
   */
  public void execute( DefaultRoot root, Sink sink, SyncContext context)
  {
    // State 'o' becomes '2' first, so the branches below see the normalised state.
    if ( (this.node!= null)&& (this.node.getState()== 'o'))
    {
      this.node.setState( '2');
    }

    // Without package info the node is expected to be set, since this task was built from a
    // leftover node; a null node here throws.
    if ( this.packageInfo== null)
    {
      // this package was deleted:
      this.node.markModified();
      this.node.detachFromParent();
      this.node.setState( 'D');
    }
    else if ( this.node== null)
    {
      // load new node for the given package:
      try
      {
        // Loading failures are swallowed, so node stays null and the package is simply not added.
        this.node = ClassFinder.getInstance().loadEntry( this.packageInfo, root,
          'C', true, sink, context);
      }
      catch( Throwable t)
      {
        if ( DebugWindow.debugEnabled)
        {
          Logger.logException( t);
        }
      }
    }
    else
    {
      // synchronize the two elements:
      if ( this.node instanceof ActionRootPanel)
      {
        syncNode( (ActionRootPanel)this.node, this.packageInfo, root);
        
        this.node.markModified();
      }

      if ( sink!= null)
      {
        sink.advance( 1);
      }
    }
  }

  /**
   * Synchronize node with current value of the information object.
   */
  private static void syncNode( ActionRootPanel node, CachedEntry packageInfo, DefaultRoot root)
  {
    boolean isChanged = false;
    String name, key;

    // ensure valid names:
    name = node.getQualifiedName();
    key = packageInfo.getName();
    String displayName = getSimpleName( key);
    String dispName = node.getShortName();
    // These tests treat two nulls as equal and otherwise compare with equals; for example "a.b"
    // gives the short name "b".
    if (  ((displayName!= null)&& (dispName== null))
        ||((displayName== null)&& (dispName!= null))
        ||((displayName!= null)&& !displayName.equals( dispName)))
    {
      node.setShortName( displayName);
      isChanged = true;
    }
    if (  ((key!= null)&& (name== null))
        ||((key== null)&& (name!= null))
        ||((key!= null)&& !key.equals( name)))
    {
      node.setQualifiedName( key);
      isChanged = true;
    }

    // localize node in the tree:
    boolean changedParent = false;
    {
      // compare the parent packages of both names:
      String[] packages = NameSplitter.getInstance().split( key);
      String[] itemPackages = NameSplitter.getInstance().split( name);
      int count = packages!= null? packages.length: 0;
      int itemCount = itemPackages!= null? itemPackages.length: 0;
      if ( itemCount!= count)
      {
        changedParent = true;;
      }
      else
      {
        // check elements of package array:
        for( int i= 0; (!changedParent)&& (i< (itemCount- 1)); i++)
        {
          changedParent = !itemPackages[ i].equals( packages[ i]);
        }
      }

      if ( changedParent)
      {
        // localize parent node:
        Namespace2 current = root;
        String current_name;
        // This walks the parent segments, creating any missing package; for "a.b.c" it ensures
        // "a", then "a.b", and the node goes under "a.b".
        for( int i= 0, packageCount= packages!= null? packages.length: 0; i< (packageCount- 1); i++)
        {
          current_name = packages[ i];

          // look for current package:
          Namespace2 new_node = ModelLookup.findChildNodeByName( current_name, current);
          if ( new_node== null)
          {
            // create sub-package at the current node:
            new_node = current.getFactory().createPackage();
            new_node.setShortName( current_name);
            current.addChild( new_node);
            // A newly created package gets state 'C', which the 'U' check at the end of this
            // method leaves untouched.
            new_node.setState( 'C');
            new_node.markModified();
            new_node.setContent( new_node.getContent());
          }

          current = new_node;
        }

        // The node is first marked detached, then added under its new parent.
        node.setAttached( false); // paste node to new parent
        current.addChild( node);
      }
    }

    // check path:
    String path_model = node.getPath();
    String path_fs = packageInfo.getPath();
    if (  ((path_fs== null)&& (path_model!= null))
        ||((path_fs!= null)&& (path_model== null))
        ||((path_fs!= null)&& !path_fs.equals( path_model)))
    {
      node.setPath( path_fs);
      isChanged = true;
    }

    // synchronize child nodes (source files):
    node.setFiles( packageInfo.getFiles());

    // set state flag to 'U', if tree item was changed somehow:
    if ( isChanged && (node.getState()!= 'C'))  // do not interfere with the package creation
    {
      node.setState( 'U');
    }
  }

  /**
   * Return the package name of this update.
   */
  @Override
  public String getFullName()
  {
    // Deletion tasks have no package info and so return a null key.
    String result = null;
    CachedEntry info = getPackageInfo();
    if ( info!= null)
    {
      result = info.getName();
    }
    return result;
  }
  
}
//------------------------------------------------------------
