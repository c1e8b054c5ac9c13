/*
 * Server-side Created Elements filter: ElementCodeFilter matches nodes whose change actions or
 * entry attributes include code 'C'.
 */
package app.conflict;

class CreatedSetFilter
  extends ElementCodeFilter
{

  final ServerFilterModel model;

  CreatedSetFilter(ServerFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  public String name()
  {
    return "Created Elements";
  }

  @Override
  public char[] elementCodes()
  {
    return new char[] { 'C' };
  }
}
