package app.location;

import app.db.SlashPathUtils;
import app.model8.ItemProvider;
import app.model8.Marker2;
import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;

/**
 * Project item for a path inside a RepoRoot; revision -1 means it has not been set.
 */
public class RepoFile extends ProjectItem implements ItemProvider
{
   private final RepoRoot repo;
   private final String path;

   private String title;
   private int revision = -1;
   private String kind;

   private String filePath;

   public RepoFile (final RepoRoot repo, final String path)
   {
      this.repo = repo;
      this.path = path;

      final String name = SlashPathUtils.getFileName(path);
      setName(name);
      // Drops a four-character extension, for example "model.xml" becomes "model"; any other
      // name is kept whole.
      final boolean hasExt = name.length() >= 4 && name.charAt(name.length() - 4) == '.';
      setProjectName(hasExt ? name.substring(0, name.length() - 4) : name);
   }

   public String getPath ()
   {
      return path;
   }

   /** The element's path in the repository, under the name the ClearCase views read. */
   public String getElementPath ()
   {
      return getPath();
   }

   public RepoRoot getRoot ()
   {
      return repo;
   }

   /** The branch the file is read on (its kind), which the ClearCase history selects versions by. */
   public String getVersionSelector ()
   {
      return kind;
   }

   public String getRepoUrl ()
   {
      return repo.getUrl();
   }

   public UrlRevision toUrlRevision ()
   {
      return new UrlRevision(repo.getUrl(), path);
   }

   @Override
   public String getOwner ()
   {
      return path;
   }

   @Override
   public String buildText (final boolean showUrl)
   {
      final String k = PathSpecs.orDefaultBranch(kind);
      // With showUrl the bracketed path is omitted, for example "A[main]" versus
      // "A[main][x/A.xml]".
      final String extra = showUrl ? "" : "[" + path + "]";
      final String result = getDisplayLabel() + "[" + k + "]" + extra;
      return result;
   }

   @Override
   public ItemType getItemType ()
   {
      return repo;
   }

   @Override
   public String getLabel ()
   {
      return path;
   }

   @Override
   public String getIdentifier ()
   {
      return null;
   }

   @Override
   public boolean matches (final ProjectItem item)
   {
      return equals(item);
   }

   /**
    * hashCode is not overridden. The strings compare with null and "" treated as equal, and a null
    * repo throws.
    */
   @Override
   public boolean equals (Object obj)
   {
      if (obj == this)
         return true;
      if (obj instanceof RepoFile)
      {
         final RepoFile that = (RepoFile)obj;
         return that.repo.equals(repo)
            && equalStrings(that.path, path)
            && equalStrings(that.kind, kind)
            && equalStrings(that.filePath, filePath)
            && that.revision == revision;
      }
      return false;
   }

   private boolean equalOrBothNull (final String a, final String b)
   {
      return a == null ? b == null : a.equals(b);
   }

   /**
    * Compares two strings, treating null and "" as equal.
    */
   private boolean equalStrings (final String a, final String b)
   {
      // A non-empty a must equal b exactly; otherwise b must be null or empty.
      if (a != null && !a.equals(""))
         return a.equals(b);
      return b == null || b.equals("");
   }

   @Override
   public boolean isFolder ()
   {
      // True only for revision 1 with a non-null kind, and an empty kind still counts.
      if (revision == 1 && kind != null)
         return true;
      return false;
   }

   public String getTitle ()
   {
      return title;
   }

   public void setTitle (String title)
   {
      this.title = title;
   }

   @Override
   public String getCategory ()
   {
      return kind;
   }

   @Override
   public int getRevision ()
   {
      return revision;
   }

   public void setKind (String kind)
   {
      this.kind = kind;
   }

   public void setRevision (int revision)
   {
      this.revision = revision;
   }

   public String getFilePath ()
   {
      return filePath;
   }

   public void setFilePath (String filePath)
   {
      this.filePath = filePath;
   }

   // ItemProvider

   public Marker2 getItem ()
   {
      return toUrlRevision();
   }

   // The ClearCase names of the fields, as the settings reader stores them: the root is the view
   // path, the path the vpp path below it, the title the view tag, the kind the branch or label
   // name, the revision the branch type (1: a label) and the file path the branch path.

   public RepoRoot getRepo ()
   {
      return repo;
   }

   public String getViewDir ()
   {
      return repo.getUrl();
   }

   public String getVppPath ()
   {
      return path;
   }

   public String getFileName ()
   {
      return SlashPathUtils.getFileName(path);
   }

   public String getViewState ()
   {
      return title;
   }

   public String getTag ()
   {
      return kind;
   }

   public String getBranchName ()
   {
      return kind;
   }

   public int getTagType ()
   {
      return revision;
   }

   public int getKind ()
   {
      return revision;
   }

   public String getOrigin ()
   {
      return filePath;
   }

   /** The working copy of the project file: the item's local path. */
   public String getWorkingFile ()
   {
      return getLocalPath();
   }

   /** The revision checked out: the item's flags, as the settings readers set them. */
   public int getRevisionNumber ()
   {
      return getFlags();
   }
}
