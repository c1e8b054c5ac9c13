package app.ejb3;

import ejb.descriptor.EjbXmlTags;
import ejb.descriptor.RelationPair;
import app.xml.XmlElement;

/**
 * Ties a descriptor element to the relation pair it came from; the pair is fixed after
 * construction, the element is not.
 */
public abstract class EjbDescriptorHolder
  implements EjbXmlTags
{
  private XmlElement descriptor;
  private RelationPair beanSource;

  protected EjbDescriptorHolder(XmlElement descriptor, RelationPair beanSource)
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

  public RelationPair getBeanSource() {
    return this.beanSource;
  }
}
