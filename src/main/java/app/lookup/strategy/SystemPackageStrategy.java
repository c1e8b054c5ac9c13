/*
 * Locates packages across the repository's file systems rather than within a project.
 * listPackageNames always returns an empty array, so under this strategy packageExists accepts
 * only the empty name. findRoots walks each usable file system's root down the package segments
 * and collects every distinct folder it reaches.
 */
package app.lookup.strategy;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;
import org.openide.filesystems.Repository;

public class SystemPackageStrategy extends PackageStrategy
{
  /**
   * Returns no package names.
   */
  @Override
  public String[] listPackageNames( Repository rep )
  {
     final Vector result = new Vector();
     return (String[])result.toArray( new String[ result.size() ] );
  }

  /**
   * Returns the set of all file systems which are 'local' and also
   * correspond to existing folders on this system.
   */
  private static
  FileSystem[]
    listSystemFileSystems(Repository rep)
  {
    Vector result = new Vector();
    FileSystem[] systems = rep.toArray();
    int length = systems != null ? systems.length : 0;

    for (int i = 0; i< length; i++)
    {
      FileSystem system = systems[ i ];
      String name = system.getSystemName();
      // A file system is kept only if it is not named SystemFileSystem, its name does not start
      // with Mount, and its display name is an existing path.
      if ("SystemFileSystem".equals( name ))
        continue;
      else if (name.startsWith( "Mount" ))
        continue;
      else if (!( new File( system.getDisplayName())).exists())
        continue;
      result.add( system );
    }

    return ( FileSystem[] ) result.toArray( new FileSystem[ result.size() ]);
  }


  @Override
  public FileObject[] findRoots( String packageName, Repository rep )
  {
    FileObject[] result = null;
    String[] tokens;
    // The empty name yields no tokens, so the root of each kept file system is returned as it is.
    if ("".equals( packageName ))
      tokens = new String[ 0 ];
    else
    {
      StringTokenizer st =
        new java.util.StringTokenizer( packageName, "." );
      tokens = new String[ st.countTokens() ];
      int i = 0;
      while (st.hasMoreTokens())
      {
        tokens[ i ] = st.nextToken();
        i += 1;
      }
    }
    int depth = tokens != null ? tokens.length : -1;
    Vector v = new Vector();

    FileSystem[] systems = listSystemFileSystems( rep );
    int length = systems != null ? systems.length : 0;
    for (int i = 0; i < length; i++)
    {
      FileSystem fileSystem = systems[ i ];
      FileObject fileObject = fileSystem.getRoot();
      // The walk ends at the first missing segment, and that file system then adds nothing.
      for (int j = 0; ( j < depth )&&( fileObject != null ); j++)
      {
        fileObject = fileObject.getFileObject( tokens[ j ] );
      }
      if ((fileObject != null) && (!v.contains( fileObject )))
        v.add( fileObject );
    }
    result = ( FileObject[] ) v.toArray( new FileObject[ v.size() ] );
    return result;
  }

   @Override
   public FileObject getDefaultRoot()
   {
      // The root of the repository's default file system.
      return getRepository().getDefaultFileSystem().getRoot();
   }

}
