/*
 * Server-side set filter that matches an action node when either the update-from-server test or
 * the conflict test matches it.
 */
package app.conflict;

class AllUpdateOrConflictSetFilter
  extends OrFilter
{

  final ServerFilterModel model;

  public AllUpdateOrConflictSetFilter(ServerFilterModel model)
  {
    super(
      model,
      new NamedFilter[] {
        new UpdateFromServerSetFilter(model),
        new ConflictSetFilter(model) });

    this.model = model;
  }
}
