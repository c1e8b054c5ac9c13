/*
 * Lets tree user objects expose the domain object they wrap, which the cell renderer hands to the
 * icon source.
 */
package app.lanralia;

interface TreeItem
{
  Object getItem();
}
