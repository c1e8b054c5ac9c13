/*
 * Tree filter that restricts object nodes to one model type name. matchesElement compares that
 * name with the element's type name or default, and toString shows the icon provider's label for
 * it.
 */
package app.conflict;

import app.checkin.ModelElement2;
import app.project.IconProvider;

class ModelTypeFilter
  extends ElementKindFilter
{

  final TypeFilterModel model;

  private String modelType;

  public ModelTypeFilter(
    TypeFilterModel model,
    String modelTypeName)
  {
    super(model);

    this.model = model;
    modelType = modelTypeName;
  }

  @Override
  String typeName()
  {
    return "Model Type" + modelType;
  }

  @Override
  protected boolean matchesElement(ModelElement2 me)
  {
    return modelType.equals(me.getTypeNameOrDefault());
  }

  @Override
  public String toString()
  {
    return IconProvider.getInstance().getLabel(modelType);
  }
}
