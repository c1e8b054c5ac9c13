/*
 * Derives packages from the folder tree under the current project's Java source roots. Every
 * public call fetches the roots again through getSourceRoots, which starts from getDefaultRoot. It
 * falls back to that root's src folder when the project yields no Java roots or its lookup throws.
 * Package names are folder paths relative to a root with separators turned to dots, and findRoots
 * resolves a dotted name one segment at a time.
 */
package app.lookup.strategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;
import java.util.Vector;

import org.netbeans.api.project.Project;
import org.netbeans.api.project.ProjectManager;
import org.netbeans.api.project.ProjectUtils;
import org.netbeans.api.project.SourceGroup;
import org.netbeans.api.project.Sources;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.filesystems.Repository;

import app.project.util.ProjectNodes;
import app.util.Logger;

public class ProjectPackageStrategy    extends PackageStrategy
{
  /**
   * Returns the Java source roots of the current project, or its
   * "src" folder if none are found.
   */
  private
  FileObject[]
    getSourceRoots()
  {
    FileObject curFile =
        getDefaultRoot();
    try
     {
      Project project = ProjectManager.getDefault().findProject( curFile );
      Sources sources = ProjectUtils.getSources( project );
      Collection srcRoots = new ArrayList();
      SourceGroup[] sgAsJava =
        sources.getSourceGroups("java");
      final int lengthSg = sgAsJava==null?0:sgAsJava.length;
      for (int iSg = 0; iSg<lengthSg; iSg+=1)
      {
        SourceGroup group = sgAsJava[ iSg ];
        FileObject root = group.getRootFolder();
        if (root!=null)
          srcRoots.add( root );
      }
      if (srcRoots.size()>0)
      {
        FileObject[] sourceRoots = new FileObject[ srcRoots.size() ];
        srcRoots.toArray( sourceRoots );
        return sourceRoots;
      }
     }
    catch (Exception ex)
     {
       Logger.error( ex );
     }
    final FileObject[] sourceRoots = new FileObject[1];
    // The fallback array has one entry, which is null when there is no src child; listPackageNames
    // skips such an entry, and resolvePackage returns null for it.
    FileObject src = curFile.getFileObject( "src" );
    sourceRoots[ 0 ] = src;
    return sourceRoots;
   }

  /**
   * Collects the package names below all source roots.
   */
  @Override
  public String[] listPackageNames( Repository rep )
  {
    final Vector result = new Vector();
    FileObject[] sourceRoots = getSourceRoots();
    int length = sourceRoots == null? 0: sourceRoots.length;
    for (int i=0; i<length;++i)
    {
      FileObject f = sourceRoots[i];
      if (f != null)
        collectPackages( f, f, result );
    }
    return (String[])result.toArray( new String[result.size()] );
  }

  private void collectPackages( FileObject f, FileObject root, Vector result )
  {
    // For root/com/acme the name is com.acme, and the root itself is listed under the empty name.
    final String name =
        FileUtil.
          getRelativePath( root, f ).
            replace('/','.').
            replace('\\','.');
    Logger.info( "travers all package names >"+name );
    // Duplicates and excluded names are kept out of the result, but their subfolders are still
    // traversed.
    if (!result.contains( name ) && !isExcluded(name))
      result.add( name );
    FileObject[] children = f.getChildren();
    int length = children!=null?children.length:0;
    for (int i=0; i<length;++i)
    {
      FileObject child = children[i];
      if (child.isFolder())
      {
        // A failure in one subtree is logged as a warning, and the remaining siblings are still
        // visited.
        try
        {
          collectPackages( child, root, result );
        }
        catch (Throwable ex)
        {
          Logger.warn( ex );
        }
      }
    }
  }

  /**
   * Returns the folder of the package in the first source root
   * that contains it.
   */
  @Override
  public
  FileObject[]
    findRoots( String packageName, Repository rep )
  {
    // Only the first source root holding the package counts, so the result is a single folder, or
    // null when no root has the package.
    FileObject[] sourceRoots = getSourceRoots();
    int length = sourceRoots == null ? 0 : sourceRoots.length;
    for (int i = 0; i < length; ++i)
    {
        FileObject root = sourceRoots[i];

        final FileObject package_ = resolvePackage(packageName, root);
        if (package_ != null)
            return new FileObject[]{package_};
    }
    return null;
  }

    private FileObject resolvePackage(String packageName, FileObject root)
    {
        // For com.acme this steps from the root to com and then to acme, ending with null at the
        // first missing segment; an empty name returns the root unchanged.
        final StringTokenizer stringTokenizer = new StringTokenizer(packageName, ".");

        FileObject package_ = root;
        while (stringTokenizer.hasMoreTokens() && package_ != null)
        {
            String token = stringTokenizer.nextToken();
            package_ = package_.getFileObject(token);
        }
        return package_;
    }

    @Override
    public FileObject getDefaultRoot()
   {
      return ProjectNodes.getInstance().updateCurrentFile();
   }
}
