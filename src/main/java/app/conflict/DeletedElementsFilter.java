/*
 * Deleted Elements tree filter: ElementKindFilter calls matchesElement for objects of kind 'a' or
 * 'c', which pass when new and in group 'D'.
 */
package app.conflict;

import app.checkin.ModelElement2;

class DeletedElementsFilter
  extends ElementKindFilter
{

  final TypeFilterModel model;

  DeletedElementsFilter(TypeFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  String typeName()
  {
    return "Deleted Elements";
  }

  @Override
  protected boolean matchesElement(ModelElement2 me)
  {
    return (me.isNew()) && (me.getGroup() == 'D');
  }
}
