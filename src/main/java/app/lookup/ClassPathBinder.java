/*
 * Attaches IDE file data to a tree of model namespaces. bindPaths sends each Namespace child to
 * bindDirectory, which sets a folder and recurses through Namespace children, and each Namespace2
 * child to bindPackage, which copies registry package files and then calls bindPaths again, so the
 * two recurse into each other down the tree.
 */
package app.lookup;

import java.io.File;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.filesystems.Repository;

import app.model3.Namespace;
import app.model3.Namespace2;
import netbeans.sync.CachedEntry;
import app.util.Logger;

public class ClassPathBinder
{
  private static ClassPathBinder
    instance;

  /**
   * must be singleton!
   */
  private ClassPathBinder() {}

  public static ClassPathBinder getInstance()
  {
    if (instance == null)
      instance = new ClassPathBinder();
    return instance;
  }

  public void bindPaths( Namespace2 ns,
                         PackageRegistry registry,
                         Repository rep )
  {
    Namespace[] subs = ns.getNamespaceArray();
    int len = subs != null ? subs.length : 0;
    for (int i = 0; i< len; i++)
    {
      Namespace sub = subs[ i ];
      bindDirectory( sub );
    }
    final Namespace2[] subs2 = ns.getSubNamespaces();
    final int len2 = subs2 != null ? subs2.length : 0;
    for (int i = 0; i< len2; i++)
    {
      Namespace2 sub2 = subs2[ i ];
      bindPackage( sub2, registry, rep );
    }
  }

  private
  void
    bindDirectory( Namespace ns )
  {
    try
     {
      String id = ns.getBaseName();
      // The base name is read as a file path, and only the first matching IDE file object is used;
      // with no match the node's folder stays as it was.
      FileObject[] fileObjects =
        FileUtil.fromFile( new File( id ));
      int len = fileObjects != null ? fileObjects.length : 0;
      if (len > 0)
        ns.setFolder( fileObjects[ 0 ]);
     }
    catch (Throwable t)
     {
       Logger.error( t );
     }
    Namespace[] subs = ns.getNamespaceArray();
    int len = subs != null ? subs.length : 0;
    for (int i = 0; i< len; i++)
    {
      Namespace sub = subs[ i ];
      bindDirectory( sub );
    }
  }

  private
  void
    bindPackage( Namespace2 ns2,
                 PackageRegistry registry, Repository rep )
  {
    try
     {
      String id = ns2.getBaseName();
      FileObject[] fileObjects =
        FileUtil.fromFile( new File( id ));
      int len = fileObjects != null ? fileObjects.length : 0;
      if (len > 0)
      {
        final String label =
          fileObjects[ 0 ].getPath().replace( '/', '.' );
        CachedEntry pkg = registry.findPackage( label, rep );
        ns2.setFiles( pkg.getFiles() );
      }
     }
    catch (Throwable t)
     {
       Logger.error( t );
     }
    // This runs after the try, so the children are still bound when this node's own lookup failed
    // and was logged.
    bindPaths( ns2, registry, rep );
  }
}
