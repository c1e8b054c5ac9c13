/*
 * Marker interface with no members, implemented by PropertyAccessor.
 */
package app.diagram.props;

public interface PropertyOwner
{
}
