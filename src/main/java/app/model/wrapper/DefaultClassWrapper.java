/*
 * Minimal concrete class wrapper built by ClassWrapper.getDefault, answering false to
 * isRealizable, isSpecializable and isRelationshipSource for every element.
 */
package app.model.wrapper;

import app.model.ModelElement3;

class DefaultClassWrapper extends ClassWrapper
{

  @Override
  public boolean isRealizable(ModelElement3 me)
  {
    return false;
  }

  @Override
  public boolean isSpecializable(ModelElement3 me)
  {
    return false;
  }

  @Override
  public boolean isRelationshipSource(ModelElement3 me)
  {
    return false;
  }
}
