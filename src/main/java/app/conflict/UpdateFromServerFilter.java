/*
 * Update from Server tree filter: ChangeStateFilter keeps leaf nodes, except parameters under a
 * new connector in group 'D'.
 */
package app.conflict;

class UpdateFromServerFilter
  extends ChangeStateFilter
{

  final TypeFilterModel model;

  UpdateFromServerFilter(TypeFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  String typeName()
  {
    return "Update from Server";
  }
}
