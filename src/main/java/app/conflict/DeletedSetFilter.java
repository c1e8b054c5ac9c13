/*
 * Server-side Deleted Elements filter: ElementCodeFilter matches nodes whose change actions or
 * entry attributes include code 'D'.
 */
package app.conflict;

class DeletedSetFilter
  extends ElementCodeFilter
{

  final ServerFilterModel model;

  DeletedSetFilter(ServerFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  public String name()
  {
    return "Deleted Elements";
  }

  @Override
  public char[] elementCodes()
  {
    return new char[] { 'D' };
  }
}
