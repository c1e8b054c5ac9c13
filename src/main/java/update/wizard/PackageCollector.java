package update.wizard;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.openide.filesystems.Repository;

import app.base3.CompositeBuilder;
import app.core.IdeSession;
import app.lookup.ClassFinder;
import app.lookup.PackageRegistry;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.module.ui.PageGroupAction;
import netbeans.sync.CachedEntry;
import netbeans.sync.NetBeansProject;
import update.sync.PackageSynchronizer;
import update.sync.SyncContext;

//------------------------------------------------------------
/**
 * Collects the model elements belonging to packages.
 */
public class PackageCollector
  extends BaseUpdateTask
{

  //########## attributes ##########

  private Vector results;
  private DefaultRoot root;
  private Object[] packageInfos;
  private Repository repository;
  private CompositeBuilder listener;

  //########## constructors ##########

  /**
   * Construct updater for the whole model (given in the root element).
   */
  public void start( Vector results, Object[] packageInfos, DefaultRoot root,
    Repository repository, NetBeansProject listener)
  {
    this.results = results;
    this.root = root;
    this.packageInfos = packageInfos;
    this.repository = repository;
    this.listener = listener;
    int steps = 0;
    int length = packageInfos!= null? packageInfos.length: 0;
    // one step a file (its package read again), one for adding the members:
    for( int i= 0; i< length; i++)
    {
      steps++;
    }
    steps++;
    setCount( steps);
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
   * Adds the package members of the collected packages
   * to the results.
   */
  @Override
  public void doWork()
  {
    // ensure the session is up to date:
    IdeSession.getInstance().getWorkspace().refresh();

    // collect the packages of the files' folders:
    HashMap packages= new HashMap();
    SyncContext context = new SyncContext();
    Vector entries = new Vector();
    for( int i= 0, count= packageInfos!= null? packageInfos.length: 0; i< count; i++)
    {
      Namespace2 packageNode = ClassFinder.findElement( packageInfos[ i], this.root);
      String pkgName = packageNode instanceof DefaultRoot? "": packageNode!= null? packageNode.getQualifiedName(): null;
      if ( (pkgName!= null)&& (packages.put( pkgName, packageNode)== null))
      {
        entries.add( PackageRegistry.getInstance().findPackage( pkgName, this.repository));
      }
      advance( 1);
    }

    // perform lookup (the packages read their files again):
    new PackageSynchronizer( this.root).synchronize( (CachedEntry[])entries.toArray( new CachedEntry[ entries.size()]),
      (Namespace2[])packages.values().toArray( new Namespace2[ packages.size()]), this, context);
    context.cancelPending();

    // add members of the collected packages:
    Set set = packages.entrySet();
    for( Iterator iterator= set.iterator( ); iterator. hasNext( );)
    {
      Map.Entry entry= (Map.Entry)iterator. next( );
      String pkgName= (String)entry.getKey();
      Namespace2 packageNode= (Namespace2)entry.getValue();
        
      Namespace[] collections = collectBindings( packageNode, pkgName);
      for( int i = 0, count = collections != null? collections.length: 0;
        i < count; i++)
      {
        // A namespace is added only once, even when it appears under more than one package.
        if ( !this.results.contains( collections[ i]))
        {
          this.results.add( collections[ i]);
        }
      }
    }
    
    advance( 1);
  }

  /**
   * Gather the namespaces of the node that belong to the given package.
   */
  private Namespace[] collectBindings( Namespace2 node, String searchedPackageName)
  {
    // add matching entries:
    Vector targets = new Vector();
    Namespace[] packages = node.getNamespaces();
    for( int p= 0, pCount= packages!= null? packages.length: 0; p< pCount; p++)
    {
      // Every namespace is cast to PageGroupAction; any other type throws ClassCastException.
      PageGroupAction elem = (PageGroupAction)packages[ p];
      if ( searchedPackageName.equals( elem.getPackageName()))
      {
        targets. add( elem);
      }
    }

    // add child nodes:
    ModelElement2[] children = node.getChildren();
    for( int p= 0, pCount= children!= null? children.length: 0; p< pCount; p++)
    {
      // Only PageGroupAction children are considered; sub-packages and other namespaces are skipped.
      if ( children[ p] instanceof PageGroupAction)
      {
        PageGroupAction elem = (PageGroupAction)children[ p];
        if ( searchedPackageName.equals( elem.getPackageName()))
        {
          targets. add( elem);
        }
      }
    }

    // clean up resources & return result:
    node.releaseChildren();
    return (Namespace[])targets.toArray( new Namespace[ targets.size()]);
  }
}
//------------------------------------------------------------
