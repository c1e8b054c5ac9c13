/*
 * Describes one repository node together with the outcome of committing it, as a BaseItem result
 * filled through setters. The depth field serves both as the tree depth and, through getRevision,
 * as the revision a commit reached, so setting either sets the other. Visibility is not stored but
 * derived from the hidden flag. The commit outcome flags (saved, outdated and cancelled) are all
 * false until a committer sets them, alongside the inherited success and error fields.
 */
package app.model8;

import app.sync2.ItemCollector;
import app.teamwork3.TwFileCommitResult;

public class NodeInfo extends BaseItem
{
   /**
    * Read back both by getDepth and by getRevision.
    */
   private int depth;
   private boolean directory;
   private String name;
   private TwFileCommitResult properties;

   private String link;
   /**
    * A new node is visible and unlocked until the setters say otherwise.
    */
   private boolean hidden = false;
   private boolean locked = false;

   private String owner;

   private ItemCollector revisionSpec;

   private boolean external;

   // Whether the project was saved before the commit, whether the commit found the project
   // out of date, and whether the user cancelled it.
   private boolean saved;
   private boolean outdated;
   private boolean cancelled;

   public void setDepth (int depth)
   {
      this.depth = depth;
   }

   public int getDepth ()
   {
      return depth;
   }

   /**
    * The revision a commit reached: the committers store it as the depth.
    */
   public int getRevision ()
   {
      return depth;
   }

   public void setSaved (boolean saved)
   {
      this.saved = saved;
   }

   public boolean isSaved ()
   {
      return saved;
   }

   public void setOutdated (boolean outdated)
   {
      this.outdated = outdated;
   }

   public void setCancelled (boolean cancelled)
   {
      this.cancelled = cancelled;
   }

   public boolean isCancelled ()
   {
      return cancelled;
   }

   public void setDirectory (boolean directory)
   {
      this.directory = directory;
   }

   public boolean isDirectory ()
   {
      return directory;
   }

   public void setName (String name)
   {
      this.name = name;
   }

   public String getName ()
   {
      return name;
   }

   public void setProperties (TwFileCommitResult properties)
   {
      this.properties = properties;
   }

   public TwFileCommitResult getProperties ()
   {
      return properties;
   }

   public String getLink ()
   {
      return link;
   }

   public void setLink (String link)
   {
      this.link = link;
   }

   public void setHidden (boolean hidden)
   {
      this.hidden = hidden;
   }

   public boolean isHidden ()
   {
      return hidden;
   }

   /**
    * Always the opposite of isHidden, so setHidden(true) makes the node invisible.
    */
   public boolean isVisible ()
   {
      return !hidden;
   }

   public void setLocked (boolean locked)
   {
      this.locked = locked;
   }

   public boolean isLocked ()
   {
      return locked;
   }

   public String getOwner ()
   {
      return owner;
   }

   public void setOwner (String owner)
   {
      this.owner = owner;
   }

   public void setRevisionSpec (ItemCollector revisionSpec)
   {
      this.revisionSpec = revisionSpec;
   }

   public ItemCollector getRevisionSpec ()
   {
      return revisionSpec;
   }

   public void setExternal (boolean external)
   {
      this.external = external;
   }

   public boolean isExternal ()
   {
      return external;
   }
}
