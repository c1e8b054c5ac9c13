/*
 * Like the other holders, ties a descriptor XML element to a SyncableField, and adds a name fixed
 * at construction. The descriptor and bean have protected setters, and the name is read only
 * through getName30.
 */
package app.ejb3;

import ejb.descriptor.EjbXmlTags;
import app.model3.SyncableField;
import app.xml.XmlElement;

public abstract class EjbNamedHolder
  implements EjbXmlTags
{
  private final String name;
  private XmlElement descriptor;
  private SyncableField bean;

  protected EjbNamedHolder(String name, XmlElement descriptor, SyncableField bean)
  {
    this.name = name;
    this.descriptor = descriptor;
    this.bean = bean;
  }

  public String getName30()
  {
    return this.name;
  }

  public XmlElement getDescriptor() {
    return this.descriptor;
  }

  protected void setDescriptor(XmlElement descriptor) {
    this.descriptor = descriptor;
  }

  public SyncableField getBean() {
    return this.bean;
  }

  protected void setBean(SyncableField bean) {
    this.bean = bean;
  }
}
