/*
 * Answers package queries through one PackageStrategy chosen when the singleton is first built.
 * listAllPackages feeds packageExists, which resolvePackage consults unless told the name is
 * already checked. The strategy's findRoots supplies the folders for both resolvePackage and
 * listSubpackages, and questions about the repository, the default root and exclusion go straight
 * to the strategy.
 */
package app.lookup;

import java.util.Iterator;
import java.util.Vector;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.Repository;

import app.codegen7.PackagePaths;
import app.fileutil.IdeVersion;
import app.lookup.strategy.PackageStrategy;
import app.lookup.strategy.ProjectPackageStrategy;
import app.lookup.strategy.SystemPackageStrategy;
import netbeans.sync.CachedEntry;
import app.util.Logger;

public class PackageRegistry
    extends PackagePaths
{
  private static PackageRegistry
    instance;

  private PackageStrategy
    strategy;

  /**
   * must be singleton!
   */
  private PackageRegistry()
  {
      // The strategy is fixed once per singleton: an old IDE gets the system file system strategy
      // and any other IDE gets the project strategy; the debug line only marks the case that is
      // neither old nor previous.
      Logger.info("3.6="+IdeVersion.isOldIde()+"; 4.0="+IdeVersion.isPreviousIde());
      if( IdeVersion.isOldIde() )
        strategy = new SystemPackageStrategy();
      else
      {
        if(! IdeVersion.isPreviousIde() )
            Logger.debug("handle as 4.0");
        strategy = new ProjectPackageStrategy();
      }
  }

    public FileObject getDefaultRoot()
    {
        return strategy.getDefaultRoot();
    }

  public static PackageRegistry getInstance()
  {
    if (instance == null)
      instance = new PackageRegistry();
    return instance;
  }

  private
  String
    findPrefix( Vector v, String packageName )
  {
    // Returns the first entry of v that is a dotted prefix of the name, not the longest one: with
    // v = [a, a.b] the name a.b.c gives a, and a name equal to an entry gives null.
    String prefix = null;
    Iterator iterator = v.iterator();
    while (( prefix == null ) && iterator.hasNext())
    {
      String openSource = ( String ) iterator.next();
      if (packageName.startsWith( openSource + "." ))
      {
        prefix = openSource;
      }
    }
    return prefix;
  }

  /**
   * Removes all nested packages from the set so that only the most outer
   * packages will be left over. The check is implemented by 'walking up'
   * the parent packages of each passed package.
   */
  public
  String[]
    filterNested( String[] packages )
  {
    // Example, with parentPackage yielding the enclosing name: [a, a.b, a.b.c, x.y] leaves [a,
    // x.y], because a.b finds a in v and a.b.c finds a.b in nested. A null array gives an empty
    // result.
    Vector v = new Vector();
    int length = packages != null ? packages.length : 0;
    for (int i = 0; i< length; i++)
      v.add( packages[ i ] );
    Vector nested = new Vector();
    for (int i = 0; i< length; i++)
    {
      String name = packages[ i ];
      String parentName = parentPackage( name );
      while (parentName != null)
      {
        if (v.contains( parentName ) || nested.contains( parentName ))
        {
          v.remove( name );
          nested.add( name );
          break;
        }
        parentName = parentPackage( parentName );
      }
    }
    return ( String[] ) v.toArray( new String[ v.size() ] );
  }

  public
  String[]
    listSubpackages( String parentPackageName, Repository rep )
  {
    final int parentLength = parentPackageName.length();
    Vector names = new Vector();
    // Only simple folder names are collected, merged over every folder the strategy finds for the
    // parent, so a child present under two roots appears once; plain files are skipped.
    FileObject[] parentPackageNames =
      getPackageFolders( parentPackageName, rep );
    int length = parentPackageNames != null ? parentPackageNames.length : 0;
    for (int i = 0; i< length; i++)
    {
      FileObject parent = parentPackageNames[ i ];
      FileObject[] children = parent.getChildren();
      int subPackages = children != null ? children.length : 0;
      for (int j = 0; j< subPackages; j++)
      {
        FileObject child = children[ j ];
        if (child.isFolder())
        {
          String name = child.getName();
          if (!( names.contains( name )))
            names.add( name );
        }
      }
    }
    return ( String[] ) names.toArray( new String[ names.size() ] );
  }


  /**
   * Lists all package names provided by the current strategy.
   */
  public
  String[]
    listAllPackages( Repository rep )
  {
     return strategy.listPackageNames( rep );
  }

  private
  FileObject[]
    getPackageFolders( String packageName, Repository rep )
  {
      return strategy.findRoots( packageName, rep );
  }

  /**
   * Resolves the package without checking that it exists.
   */
  public CachedEntry findPackage( String packageName, Repository rep )
  {
    return resolvePackage( packageName, rep, true );
  }

  public CachedEntry resolvePackage( String packageName,
                                     Repository rep,
                                     boolean alreadyProofed )
  {
    // With alreadyProofed set, the name is used as it is; otherwise an unknown name gives null. A
    // package with no folders still yields an entry, just one without files.
    if (!alreadyProofed)
      alreadyProofed = packageExists( packageName, rep );
    if (!alreadyProofed)
      return null;
    CachedEntry result = new CachedEntry( packageName );
    FileObject[] fileObjects = getPackageFolders( packageName, rep );
    FileObject entryObj;
    int length = fileObjects != null ? fileObjects.length : 0;
    for (int i = 0; i< length; i++)
    {
      entryObj = fileObjects[ i ];
      result.addFile( entryObj );
    }
    result.reset();
    return result;
  }

  public boolean packageExists( String packageName, Repository rep )
  {
    // The empty name always counts as existing. Other names must match an entry of the full list
    // exactly, and the list is fetched anew on each call; under the system strategy that list is
    // empty, so only the empty name exists.
    boolean result = "".equals(packageName);
    if (!result)
    {
      String[] packageNames =
        getInstance().listAllPackages(rep);
      final int length = packageNames!=null?packageNames.length:0;
      for (int i=0; (!result)&&(i<length); ++i)
        result = packageName.equals(packageNames[i]);
    }
    return result;
  }

  @Override
  public boolean accepts( String packageName )
  {
     // The answer is the strategy's exclusion test for the name, passed on unchanged.
     return strategy.isExcluded( packageName );
  }

  public Repository getRepository()
  {
     return strategy.getRepository();
  }
}
