/*
 * Pairs a descriptor XML element with a CodeMethod kept as the home bean. Both are set by the
 * protected constructor and can be replaced through protected setters, while only the getters are
 * public.
 */
package app.ejb3;

import ejb.descriptor.EjbXmlTags;
import app.model3.CodeMethod;
import app.xml.XmlElement;

public class EjbHomeHolder
  implements EjbXmlTags
{
  private XmlElement descriptor;
  private CodeMethod homeBean;

  public XmlElement getDescriptor()
  {
    return this.descriptor;
  }

  protected void setDescriptor(XmlElement descriptor) {
    this.descriptor = descriptor;
  }

  public CodeMethod getHomeBean() {
    return this.homeBean;
  }

  protected void setHomeBean(CodeMethod homeBean) {
    this.homeBean = homeBean;
  }

  protected EjbHomeHolder(XmlElement descriptor, CodeMethod homeBean) {
    this.homeBean = homeBean;
    this.descriptor = descriptor;
  }
}
