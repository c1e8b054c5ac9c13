/*
 * Created Elements tree filter: ElementKindFilter calls matchesElement for objects of kind 'a' or
 * 'c', which pass when new and in group 'A'.
 */
package app.conflict;

import app.checkin.ModelElement2;

class CreatedElementsFilter
  extends ElementKindFilter
{

  final TypeFilterModel model;

  CreatedElementsFilter(TypeFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  String typeName()
  {
    return "Created Elements";
  }

  @Override
  protected boolean matchesElement(ModelElement2 me)
  {
    return (me.isNew()) && (me.getGroup() == 'A');
  }
}
