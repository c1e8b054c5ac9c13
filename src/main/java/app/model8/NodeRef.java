package app.model8;

/**
 * Either wraps a node or stands for a placeholder with only a hidden flag.
 */
public class NodeRef
{
   public final NodeInfo node;
   public final boolean hidden;

   public NodeRef (NodeInfo node)
   {
      this.node = node;
      // The hidden flag is copied once, so later setHidden calls on the node are not reflected
      // here; a null node throws.
      this.hidden = node.isHidden();
   }

   public NodeRef (boolean hidden)
   {
      // Placeholder form: node is null, so callers must check it before use.
      this.node = null;
      this.hidden = hidden;
   }

   /** The user cancelled the commit: a placeholder made for a cancelled task holds it as hidden. */
   public boolean isAborted ()
   {
      return hidden;
   }
}
