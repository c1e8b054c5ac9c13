/*
 * Server-side Modified Elements filter: ElementCodeFilter matches nodes having any one of the
 * codes 'R', 'M' or 'U'.
 */
package app.conflict;

class ModifiedSetFilter
  extends ElementCodeFilter
{

  final ServerFilterModel model;

  ModifiedSetFilter(ServerFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  public String name()
  {
    return "Modified Elements";
  }

  @Override
  public char[] elementCodes()
  {
    return new char[] { 'R', 'M', 'U' };
  }
}
