/*
 * Modified Elements tree filter: ElementKindFilter calls matchesElement for objects of kind 'a' or
 * 'c', which pass when new and in group 'U'.
 */
package app.conflict;

import app.checkin.ModelElement2;

class ModifiedElementsFilter
  extends ElementKindFilter
{

  final TypeFilterModel model;

  ModifiedElementsFilter(TypeFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  String typeName()
  {
    return "Modified Elements";
  }

  @Override
  protected boolean matchesElement(ModelElement2 me)
  {
    return (me.isNew()) && (me.getGroup() == 'U');
  }
}
