package app.model.wrapper;

import app.model.ModelElement;

/**
 * Fallback used by ClassWrapper.getDefault; it reports false for every capability check.
 */
class DefaultClassWrapper extends ClassWrapper
{

  @Override
  public boolean isRealizable(ModelElement me)
  {
    return false;
  }

  @Override
  public boolean isSpecializable(ModelElement me)
  {
    return false;
  }

  @Override
  public boolean isRelationshipSource(ModelElement me)
  {
    return false;
  }
}
