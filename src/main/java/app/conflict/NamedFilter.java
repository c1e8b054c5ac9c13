/*
 * Base for server-side node filters whose equality depends only on name(), so two separate
 * instances of the same filter kind compare equal.
 */
package app.conflict;

import merge.NodeFilter;

abstract class NamedFilter
  implements NodeFilter
{

  final ServerFilterModel owner;

  NamedFilter(ServerFilterModel owner)
  {
    super();
    this.owner = owner;
  }

  protected abstract String name();

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if ((obj instanceof NamedFilter))
    {
      NamedFilter f = (NamedFilter) obj;
      return name().equals(f.name());
    }
    return false;
  }
}
