package app.lookup;

import java.util.Arrays;
import java.util.HashMap;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.Repository;

import app.base3.Sink;
import app.codegen7.ModelLookup;
import app.model3.DefaultRoot;
import app.model3.ModelContainer;
import app.model3.Namespace2;
import app.module.ui.ActionRootPanel;
import netbeans.sync.CachedEntry;
import update.sync.SyncContext;

/**
 * Singleton lookup of package namespaces in the model.
 */
public class ClassFinder
   extends ModelLookup
{
// Fields ------------------------------------------------

   private static ClassFinder
      instance;

// Constructors -------------------------------------------

   /**
    * must be singleton!
    */
   private ClassFinder() {}

   /**
    * Lazily created without synchronization, so the single instance holds only when callers stay
    * on one thread.
    */
   public static ClassFinder getInstance()
   {
      if (instance==null)
         instance = new ClassFinder();
      return instance;
   }

   /**
    * Only entry name and path feed ensurePath; areAllNamespacesRelevant and ctx are not read here,
    * and a null ps skips progress reporting.
    */
   public ActionRootPanel loadEntry( CachedEntry entry,
                                     DefaultRoot root,
                                     char orderIndex,
                                     boolean areAllNamespacesRelevant,
                                     Sink ps,
                                     SyncContext ctx )
        throws Exception
   {
      ActionRootPanel result =
         (ActionRootPanel)ensurePath( entry.getName(), root, orderIndex );
         // The cast assumes ensurePath returns an ActionRootPanel; any other container type throws
         // ClassCastException.
         result.setPath( entry.getPath() );
      result.setFiles( entry.getFiles() );
      if (ps!=null) ps.advance(1);
      return result;
   }

   /**
    * Passes areAllNamespacesRelevant through as forCreation, so a relevant entry that is absent
    * from the model gets created.
    */
   private ModelContainer loadFromConfig( CachedEntry entry,
                                          DefaultRoot root,
                                          boolean areAllNamespacesRelevant )
        throws Exception
   {
      return findClass(
         entry.getName(),
         root,
         areAllNamespacesRelevant
      );
   }

   /**
    * Finds the namespace for the given path in the model. If there is
    * none and <code>forCreation</code> is set, a new one is created.
    *
    * @param path the class name to be found
    * @return the namespace found or created, or <code>null</code>
    */
   public ModelContainer findClass( String path,
                                    DefaultRoot defRoot,
                                    boolean forCreation )
        throws Exception
   {
      Namespace2 result = findPackageNode( path, defRoot );
      if ((result==null)&&(forCreation))
      {
          // A placeholder entry holding only the path, so the created namespace gets that entry's
          // path and files rather than repository folders.
          final CachedEntry dummy =
             new CachedEntry( path );
          // Passes no progress sink and no sync context, so creation here reports no progress.
          result =
             loadEntry(
                          dummy,
                          defRoot,
                          'C',
                          false,
                          null,
                          null
                       );
      }
      return result;
   }

   /** The package node of the given qualified name, as the NetBeans sync looks elements up. */
   public static Namespace2 findByName( String qualifiedName, DefaultRoot root )
   {
      return findPackageNode( qualifiedName, root );
   }

   /**
    * The package node of an IDE folder (or of the folder of a file): the package of the
    * repository whose folders hold it, or null when none does.
    */
   public static Namespace2 findElement( Object fileObject, DefaultRoot root )
   {
      FileObject folder = (FileObject)fileObject;
      if (!folder.isFolder())
         folder = folder.getParent();
      final PackageRegistry registry = PackageRegistry.getInstance();
      final Repository rep = registry.getRepository();
      final String[] names = registry.listAllPackages( rep );
      for (int i=0, count=(names!=null?names.length:0); i<count; ++i)
      {
         CachedEntry entry = registry.findPackage( names[ i ], rep );
         if (Arrays.asList( entry.getFiles() ).contains( folder ))
            return findPackageNode( names[ i ], root );
      }
      return null;
   }

   /** Whether the node stands for a package of the repository, not for a class's namespace. */
   public static boolean isPackage( Namespace2 node )
   {
      return getInstance().isInRepository( node, PackageRegistry.getInstance().getRepository() );
   }

   /**
    * Tests whether the qualified name of the given node is a known package
    * of the repository.
    */
   public boolean isInRepository( Namespace2 node, Repository rep )
   {
      final String
         path = node.getQualifiedName();
      return
         PackageRegistry.getInstance().packageExists( path, rep );
   }

   /**
    * Searches the parent of the given path in the model for the one
    * sub-namespace that is not a sub-package in the repository. This method
    * returns non-null only if exactly one such namespace is found.
    */
   public Namespace2 findUniqueClass( String simpleClass,
                                      DefaultRoot defRoot,
                                      boolean forCreation,
                                      Repository rep )
        throws Exception
   {
      // An empty name resolves straight to the model root; a name without a dot looks in the root
      // package "" instead.
      Namespace2 result = null;
      String packagePath = "";
      int index = simpleClass.lastIndexOf(".");
      if (index > 0)
         packagePath = simpleClass.substring(0,index);
      else if (simpleClass.length()==0)
         result = defRoot;
      if (result==null)
      {
         // Repository sub-package names are compared with namespace labels, so both must be
         // simple, undotted names.
         final String[] subPackages =
            PackageRegistry.getInstance().listSubpackages( packagePath, rep );
         // Keyed by label, so two sub-namespaces with the same label count once and the later one
         // wins.
         final HashMap map = new HashMap();
         final Namespace2 parentNS =
            ModelLookup.findPackageNode( packagePath, defRoot );
         if (parentNS != null)
         {
            final int subNsCount;
            final Namespace2[] subNamespaces =
               parentNS.getSubNamespaces();
            if (subNamespaces != null)
              subNsCount = subNamespaces.length;
            else
               subNsCount = 0;
            for (int i=0; i<subNsCount; ++i)
            {
               Namespace2 sub = subNamespaces[ i ];
                map.put( sub.getLabel(), sub );
            }
         }
         final int subCount;
         if (subPackages!=null)
            subCount = subPackages.length;
         else
            subCount = 0;
         for (int i=0; i<subCount; i++)
            map.remove( subPackages[ i ] );
         // Returns a result only when forCreation is set and exactly one non-package sub-namespace
         // remains; zero or several give null.
         if ((map.size()==1)&&(forCreation))
            result = (Namespace2)(map.values().toArray())[ 0 ];
      }
      return result;
   }

   /**
    * Finds the only sub-namespace of the parent package that is not
    * a package of the repository.
    */
   public Namespace2 findUniqueMatch( String className,
                                      DefaultRoot defRoot,
                                      Repository rep )
   {
      Namespace2 result = null;
      String packagePath = "";
      // For "a.b.C" the parent is "a.b"; a name without a dot or starting with a dot searches the
      // root package "".
      int index = className.lastIndexOf(".");
      if (index > 0)
         packagePath = className.substring(0,index);
      boolean stop = false;
      final Namespace2 parentNS =
         ModelLookup.findPackageNode( packagePath, defRoot );
      if (parentNS != null)
      {
         final int subNsCount;
         final Namespace2[] subNamespaces =
            parentNS.getSubNamespaces();
         if (subNamespaces != null)
           subNsCount = subNamespaces.length;
         else
            subNsCount = 0;
         // Stops at the second namespace that is not a repository package, because the match is no
         // longer unique.
         for (int i=0; (!stop)&&(i<subNsCount); ++i)
         {
            final Namespace2 sub = subNamespaces[ i ];
            if (true && !isInRepository( sub, rep ))
            {
               if (result==null)
                  result = sub;
               else
               {
                  // Clearing the result makes an ambiguous match return null, the same as no
                  // match.
                  result = null;
                  stop = true;
               }
            }
         }
      }
      return result;
   }
}
