package v.model;

/**
 * A node of a mapping between the model and another form of it: it names the element it stands
 * for (its id) and the kind of that element, and can be cleared of what it holds.
 */
public abstract class MappingNode
{
   /** The id of the element this node stands for, or null. */
   public abstract String getName9();

   /** The kind of the element this node stands for, or null. */
   public abstract String getKind();

   /** Drops what this node holds. */
   public abstract void clear();
}
