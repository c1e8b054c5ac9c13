package update.wizard;

import java.util.Vector;

import org.openide.filesystems.Repository;

import app.base3.CompositeBuilder;
import app.codegen7.ModelLookup;
import app.core.IdeSession;
import app.lookup.PackageRegistry;
import app.model3.DefaultRoot;
import app.model3.Namespace2;
import netbeans.sync.CachedEntry;
import update.sync.PackageSynchronizer;
import update.sync.SyncContext;

//------------------------------------------------------------
/**
 * Updates the model from all packages of a repository.
 */
public class RepositoryScanTask
  extends BaseUpdateTask
{
  
  //########## attributes ##########

  private Repository repository;
  private DefaultRoot root;
  private CompositeBuilder listener;

  //########## interface: ProgressTask ##########

  /**
   * Returns repository to update the model from.
   */
  @Override
  protected Repository getRepository()
  {
    return this.repository;
  }

  //########## action logic ##########

  /**
   * Construct updater for the whole model (given in the root element).
   */
  public void start( Repository repository, DefaultRoot root, CompositeBuilder listener)
  {
    this.repository = repository;
    this.root = root;
    this.listener = listener;

    // initialize progress counter:
    setCount( 1);
  }
  
  //########## implementation ##########

  private Vector packages = new Vector();
  
  /**
   * Reads all packages of the repository & synchronizes
   * them with the model.
   */
  @Override
  public void doWork()
  {
    // ensure the session is up to date:
    IdeSession.getInstance().getWorkspace().refresh();

    setMessage( "Prepare update ...");

    // lookup & build package name list:
    String[] packageNames = PackageRegistry.getInstance().listAllPackages( this.repository);

    String name, target;
    int packageCount = packageNames!= null? packageNames.length: 0;

    // This counts two steps per package plus one more.
    setCount( packageCount* 2+ 1);

    for( int i= 0; i< packageCount; i++)
    {
      name = packageNames[ i];
      target = name;

      // check for default package:
      if ( ( target== null)||( target.trim().length()== 0))
      {
        target = "<default package>";
      }

      // log progress & add package info:
      setMessage( "Prepare package: "+ target);
      CachedEntry current = PackageRegistry.getInstance().findPackage( name, this.repository);
      advance( 1);
      this.packages.add( current);
      advance( 1);
   }
    // Three closing steps follow: building the array, collecting the nodes and synchronising.
    setCount( 3);

    // convert collected packages to array for lookup usage:
    CachedEntry[] packageArray = new CachedEntry[ this.packages.size()];
    this.packages.toArray( packageArray);
    advance( 1);

    // The root is set to '2' before the nodes are collected, so it counts as present and
    // unmodified.
    this.root.setState( '2');

    // gather nodes to be tested:
    Vector treeNodes = new Vector();
    ModelLookup.collectNodes( this.root, treeNodes);

    // convert model node to array for lookup usage:
    Namespace2[] nodes = (Namespace2[])treeNodes.toArray( new Namespace2[ treeNodes.size()]);
    advance( 1);

    // create context for the synchronization:
    SyncContext context = new SyncContext();

    // create synchronizer & perform synchronization:
    PackageSynchronizer synchronizer = new PackageSynchronizer( this.root);
    synchronizer.synchronize( packageArray, nodes, this, context);

    // finish synchronization:
    context.cancelPending();
    advance( 1);
  }
  
}
//------------------------------------------------------------
