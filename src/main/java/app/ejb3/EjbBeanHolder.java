/*
 * Holds a descriptor XML element together with the SyncableField it belongs to; both can be
 * replaced after construction, but the descriptor only from subclasses or the package.
 */
package app.ejb3;

import ejb.descriptor.EjbXmlTags;
import app.model3.SyncableField;
import app.xml.XmlElement;

public abstract class EjbBeanHolder
  implements EjbXmlTags
{
  private XmlElement descriptor;
  private SyncableField bean;

  public XmlElement getDescriptor()
  {
    return this.descriptor;
  }

  protected void setDescriptor(XmlElement descriptor) {
    this.descriptor = descriptor;
  }

  public SyncableField getBean() {
    return this.bean;
  }

  /**
   * Returns the same object as getBean.
   */
  public SyncableField getSyncableField() {
    return getBean();
  }

  public void setBean(SyncableField bean) {
    this.bean = bean;
  }

  protected EjbBeanHolder(XmlElement descriptor, SyncableField bean) {
    this.descriptor = descriptor;
    this.bean = bean;
  }
}
