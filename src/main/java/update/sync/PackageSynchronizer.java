package update.sync;

import java.util.Arrays;
import java.util.Vector;

import app.base3.Sink;
import app.codegen7.ModelLookup;
import app.diff.NameMatcher;
import app.diff.SortKeyComparator;
import app.model3.DefaultRoot;
import app.model3.Namespace2;
import netbeans.sync.CachedEntry;
import update.task.PackageUpdate;

//------------------------------------------------------------
/**
 * Synchronizer for (a collection of) packages.
 */
public class PackageSynchronizer
{

  //########## attributes ##########

  private DefaultRoot root;

  //########## constructors ##########

  /**
   * Create synchronizer for the package collection
   * at the specified root.
   */
  public PackageSynchronizer( DefaultRoot root)
  {
    this.root = root;
  }

  //########## synchronization methods ##########

  /**
   * Synchronize packages from the file system with nodes from the model.
   */
  public void synchronize( CachedEntry[] packages, Namespace2[] nodes, Sink sink, SyncContext context)
  {
    Vector unmatched = new Vector();
    Vector tasks = new Vector();
    Namespace2 node = null;

    // The capacity equals the node count, and the copy loop below relies on that; with null nodes
    // the capacity is 0 and nothing is copied.
    Vector nodeVector = new Vector( nodes!= null? nodes.length: 0);
    for( int i= 0; i< nodeVector.capacity(); i++)
    {
      nodeVector.add( nodes[ i]);
    }

    int packageCount = packages != null? packages.length: 0;
    for( int t= 0; t< packageCount; t++)
    {
      CachedEntry info = packages[ t];
      String packageName = info.getName();
      node = null;

      // try to find matching node (localize default package by hand !!!):
      if ( packageName.equals( ""))
      {
        node = this.root;
      }
      else
      {
        node = ModelLookup.findPackageNode( packageName, this.root);
      }
      
      // create task object and add to vector:
      PackageUpdate task = new PackageUpdate( info, node);
      tasks.add( task);

      // either remove node from vector, if node was found,
      // else add task to unmatched:
      if ( (node!= null))
      {
        // Nodes claimed by a package leave the pool, so only unclaimed nodes reach the name
        // matching below.
        nodeVector.remove( node);
      }
      else
      {
        unmatched.add( task);
      }
   }

    // match all unmatched tasks against remaining nodes:
    int unmatchedCount = unmatched.size(), nodeCount = nodeVector.size(),
      matchCount, match;
    Namespace2[] matches;
    // With exactly one unmatched package and one leftover node, the two are paired directly, and
    // no names are compared.
    if ( (unmatchedCount== 1) && (nodeCount== 1))
    {
      // avoid name lookup for single pair:
      PackageUpdate task = (PackageUpdate)unmatched.get( 0);
      Namespace2 n = (Namespace2)nodeVector.get( 0);
      task.assign( n);
    }
    else
    {
      // perform name matching between remaining nodes & unmatched tasks:
      PackageUpdate[] list = (PackageUpdate[])unmatched.toArray( new PackageUpdate[ unmatchedCount]);
      Namespace2[] remaining = (Namespace2[])nodeVector.toArray( new Namespace2[ nodeCount]);
      // Each node returned here gets a task with no package info, and that task later detaches it
      // as deleted.
      matches = NameMatcher.getInstance().matchAll( list, remaining);

      // walk the returned nodes backwards:
      matchCount = matches.length;
      // The walk runs backwards, but all tasks are sorted afterwards, so the order of adding does
      // not decide the order of running.
      for( match= matchCount- 1; match >= 0; match--)
      {
        Namespace2 current = matches[ match];

        // create new task descriptor without package info
        // & add to task vector:
        PackageUpdate task = new PackageUpdate( null, current);
        tasks.add( task);
      }
    }

    // sort all tasks:
    PackageUpdate[] taskList = (PackageUpdate[])tasks.toArray( new PackageUpdate[ tasks.size()]);
    // Tasks are sorted by key, which is the package name; tasks without package info have a null
    // key.
    Arrays.sort( taskList, SortKeyComparator.getInstance());
    
    // execute tasks:
    for( int i= 0, count= taskList.length; i< count; i++)
    {
      PackageUpdate current = taskList[ i];
      CachedEntry info = current.getPackageInfo();

      // report package name:
      if ( (sink!= null)&& (info!= null))
      {
        sink.setMessage( "Synchronize package: "+ info.getName());
      }

      current.execute( this.root, sink, context);
    }
  }
}
//------------------------------------------------------------
