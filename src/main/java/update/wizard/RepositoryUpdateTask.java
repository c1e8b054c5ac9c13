package update.wizard;

import java.util.Vector;

import org.openide.filesystems.Repository;

import app.base3.CompositeBuilder;
import app.codegen7.ModelLookup;
import app.core.IdeSession;
import app.lookup.ClassFinder;
import app.lookup.PackageRegistry;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace2;
import app.model3.ModelUtil;
import app.monitor.DebugWindow;
import v.syncmodel.NamedFileObject;
import netbeans.sync.CachedEntry;
import app.util.Logger;
import update.sync.PackageSynchronizer;
import update.sync.SyncContext;

//------------------------------------------------------------
/**
 * Updates the model from the selected packages of a repository.
 */
public class RepositoryUpdateTask
  extends BaseUpdateTask
{

  //########## attributes ##########

  private Vector results;
  private DefaultRoot root;
  private Vector packages = new Vector();
  private CompositeBuilder listener;
  private Repository repository;
  private Object[] packageInfos;

  //########## constructors ##########

  /**
   * Construct updater for the whole model (given in the root element).
   */
  public void start( Vector results, Object[] packageInfos, DefaultRoot root,
    Repository repository, CompositeBuilder listener)
  {
    this.results = results;
    this.root = root;
    this.listener = listener;
    this.repository = repository;
    this.packageInfos = packageInfos;
    // The progress counter starts with one step; doWork resets it several times.
    setCount( 1);
  }

  //########## interface: ProgressTask ##########

  /**
   * Returns repository to update the model from.
   */
  @Override
  protected Repository getRepository()
  {
    return this.repository;
  }

  //########## implementation ##########
  
  /**
   * Get packages from repository & update contained nodes
   * if applicable.
   */
  @Override
  public void doWork()
  {
    // ensure the session is up to date:
    IdeSession.getInstance().getWorkspace().refresh();

    ClassFinder finder = ClassFinder.getInstance();
    PackageRegistry registry = PackageRegistry.getInstance();

    setMessage( "Prepare update ...");
    
    // collect names of the selected packages:
    int packageCount = packageInfos != null? packageInfos.length: 0;
    // Each entry is cast to NamedFileObject; any other type throws ClassCastException.
    String[] packageNames = new String[ packageCount];
    for( int i= 0; i< packageCount; i++)
    {
      packageNames[ i] = ((NamedFileObject)packageInfos[ i]). getName();
      Logger.logDebug( "reverse...> packageName="+ packageNames[ i]);
    }
    
    // filter nested package names:
    String[] packageList = PackageRegistry.getInstance().filterNested( packageNames);
     
    // traverse package names & get package infos:
    String packageName, name2;
    CachedEntry current;
    for( int i= 0, count= packageList.length; i < count; i++)
    {
      packageName = packageList[ i];
      name2 = packageName;

      if ( (name2== null)|| (name2.length()== 0))
      {
        name2 = "<default package>";
      }
      setCount( 1);
      setMessage( "Prepare package: "+ name2);
      current = registry.findPackage( packageName, this.repository);

      // add package to collection:
      this.packages.add( current);

      // add sub-packages:
      String[] names = registry.listSubpackages( packageName, this.repository);
      int length = names!= null? names.length: 0;
      // Each sub-package counts two steps, one for the lookup and one for adding it.
      setCount( length* 2);
      for( int k= 0; k< length; k++)
      {
        setMessage( "Prepare package: "+ names[ k]);
        current = registry.findPackage( names[ k], this.repository);
        advance( 1);
        this.packages.add( current);
        advance( 1);
      }
    }
    
    // add final step:
    setCount( 1);

    SyncContext context = new SyncContext();
    // Several matching nodes are allowed only when exactly one package was collected.
    boolean allowMultipleNodes= this.packages.size()== 1;
    int totalCount = this.packages.size();
    
    CachedEntry[] infos = (CachedEntry[])this.packages.toArray(new CachedEntry[ totalCount]);
    
    for( int i= 0; i< totalCount; i++)
    {
      CachedEntry info = infos[ i];

      try
      {
        Namespace2 node = finder.findUniqueClass( info.getName(),
          root, allowMultipleNodes, this.repository);
      
        // try to guess the required mapping:
        if ( !(node instanceof DefaultRoot))
        {
          if ( node!= null)
          {
            // drop node rejected by the listener:
            if ( listener.isExcluded( (ModelElement2)node))
            {
              node= null;
            }
          }
          else
          {
            // try to find an unique class with the given name:
            node = finder.findUniqueMatch( info.getName(), this.root, this.repository);
          }
        }
        
        if ( node== null)
        {
          // load default class, if all attempts failed:
          node = (Namespace2)finder.findClass( info.getName(), this.root, true);
        }

        // reject nodes in unexpected states:
        char state = node.getState();
        // Only states '2', 'C' and 'o' are accepted; any other state is logged and the package
        // gets no nodes.
        if ( (state!= '2')&& (state!= 'C')&& (state!= 'o'))
        {
          Logger.logException( new RuntimeException( "unhandled: "+ info.getName()+ ", state="+ ModelUtil.syncStateName( state)));
          node = null;
        }
       
        // add to result list:
        if ( node!= null)
        {
          // add node and all child nodes:
          ModelLookup.collectNodes( node, this.results);
        }
      }
      catch( Throwable t)
      {
        // continue "silently" and do not add node
        // to internal tree structure
        this.packages. remove( info);
        if ( DebugWindow.debugEnabled)
        {
          Logger.logException( t);
        }
      }
    }

    // get repository tree:
    CachedEntry[] packageArray = (CachedEntry[])this.packages.toArray( new CachedEntry[ this.packages.size()]);    

    // get node tree:
    int nodeCount = this.results.size();
    Namespace2[] nodeList = (Namespace2[])this.results.toArray( new Namespace2[ nodeCount]);

    // create synchronizer & perform synchronization:
    PackageSynchronizer synchronizer = new PackageSynchronizer( this.root);
    synchronizer.synchronize( packageArray, nodeList, this, context);

    // finish synchronization:
    context.cancelPending();
    advance( 1);
  }
  
}
//------------------------------------------------------------
