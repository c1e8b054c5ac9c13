/*
 * Base for the ways packages are found: subclasses list names, locate package folders and supply a
 * default root, while the exclusion test and the default repository are shared.
 */
package app.lookup.strategy;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.Repository;

import app.filter.ExcludeList;

public abstract class PackageStrategy
{
   public abstract String[] listPackageNames( Repository rep );

   public abstract FileObject[] findRoots( String packageName, Repository rep );

   public boolean isExcluded( String packageName )
   {
      ExcludeList.ensureLoaded();
      return ExcludeList.contains(packageName);
   }

   public abstract FileObject getDefaultRoot();

   public Repository getRepository()
   {
      return Repository.getDefault();
   }
}
