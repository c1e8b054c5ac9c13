/*
 * Member backed by a ParameterTypeHandler: the name is the element's own, the value and descriptor
 * are the handler's type value and type modifier, and it is never static, with kind code 'u'.
 */
package app.ejb4;

import app.model.ModelElement3;
import app.ejb.naming.ZenraVoUtil;
import app.model.wrapper.ParameterTypeHandler;

public class MethodMember extends MemberBase { 

  private ParameterTypeHandler source;

  public MethodMember(ModelElement3 element, ParameterTypeHandler wrapper) {
    super(element);
    this.source = wrapper;
  }

  public String getName() {
    return this.getElement().getName();
  }

  public Object getValue() {
    return this.source.getTypeValue(this.getElement());
  }

  public String getDescriptor() {
    return this.source.getTypeModifier(this.getElement());
  }

  public boolean isStatic() {
    return false;
  }

  public char getKindCode() {
    return 'u';
  }

  /**
   * Only when string equals deflt is the name mapped through ZenraVoUtil; otherwise deflt comes
   * back unchanged. string must be non-null.
   */
  public String resolveName(String string, String deflt) {
    String _result = super.resolveName(string, deflt);
    // Example: resolveName("int", "int") returns ZenraVoUtil's mapping of "int", while
    // resolveName("a", "b") returns "b" as the base class gives it.
    if (string.equals(deflt)) {
      _result = ZenraVoUtil.getInstance().mapTypeName(string, true);
    }
    return _result;
  }
}
