/*
 * Conflict tree filter: ChangeStateFilter keeps leaves that are disabled or report a conflict.
 */
package app.conflict;

class ConflictFilter
  extends ChangeStateFilter
{

  final TypeFilterModel model;

  ConflictFilter(TypeFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  String typeName()
  {
    return "Conflict";
  }
}
