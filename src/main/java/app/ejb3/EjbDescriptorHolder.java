/*
 * Pairs a descriptor XML element with the Relation it was built from; the descriptor can be
 * swapped through setDescriptor, while the Relation is fixed at construction since it has no
 * setter.
 */
package app.ejb3;

import ejb.descriptor.EjbXmlTags;
import ejb.descriptor.Relation;
import app.xml.XmlElement;

public abstract class EjbDescriptorHolder
  implements EjbXmlTags
{
  private XmlElement descriptor;
  private Relation beanSource;

  protected EjbDescriptorHolder(XmlElement descriptor, Relation beanSource)
  {
    this.beanSource = beanSource;
    this.descriptor = descriptor;
  }

  public XmlElement getDescriptor() {
    return this.descriptor;
  }

  protected void setDescriptor(XmlElement descriptor) {
    this.descriptor = descriptor;
  }

  public Relation getBeanSource() {
    return this.beanSource;
  }
}
