/*
 * Base for writers that fill one bean's element in an EJB deployment descriptor from a model
 * Namespace and its ClassCodeDetail. Subclasses supply writeDeployment, writeBean and
 * writeBeanTypeSpecific. writeCommonFields writes or removes the description, display-name, icon,
 * id, ejb-name, interface and ejb-class entries, then calls writeBeanTypeSpecific and finally
 * applyContainerTransaction. That last step edits a second element, held as the local descriptor,
 * to add or drop a wildcard container-transaction for the bean. The four has* hooks and
 * getTransactionAttribute let subclasses change which interfaces and which transaction attribute
 * are written.
 */
package app.ejb3;

import ejb.codedetail.ClassCodeDetail;
import ejb.descriptor.EjbXmlTags;
import app.model.ModelElement3;
import app.model3.Namespace;
import app.ejb.naming.DescriptorElements;
import app.ejb.naming.ZenraVoUtil;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

public abstract class AbstractEjbXmlWriter
  implements EjbXmlTags
{
  /**
   * The element this writer edits; unlike the other fields it can be replaced through
   * setDescriptor.
   */
  private XmlElement descriptor;
  private final Namespace bean;
  /**
   * Held only for getHomeDescriptor; nothing in this class writes to it.
   */
  private final XmlElement homeDescriptor;
  /**
   * The element that applyContainerTransaction and applyWildcardTransaction search and edit; when
   * it is null both methods do nothing.
   */
  private final XmlElement localDescriptor;

  public XmlElement getHomeDescriptor()
  {
    return this.homeDescriptor;
  }

  protected AbstractEjbXmlWriter(XmlElement descriptor, Namespace bean, XmlElement homeDescriptor, XmlElement localDescriptor) {
    this.descriptor = descriptor;
    this.bean = bean;
    this.homeDescriptor = homeDescriptor;
    this.localDescriptor = localDescriptor;
  }

  public XmlElement getDescriptor() {
    return this.descriptor;
  }

  protected void setDescriptor(XmlElement descriptor) {
    this.descriptor = descriptor;
  }

  public Namespace getBean() {
    return this.bean;
  }

  public XmlElement getLocalDescriptor()
  {
    return this.localDescriptor;
  }

  /**
   * The four has* checks delegate to ClassCodeDetail and decide, in writeCommonFields, whether
   * each interface element is written or removed; overriding them changes that without touching
   * the write logic.
   */
  protected boolean hasHome(ModelElement3 note, ClassCodeDetail detail) {
    return detail.getHasHome(note);
  }

  protected boolean hasLocalHome(ModelElement3 note, ClassCodeDetail detail) {
    return detail.getHasLocalHome(note);
  }

  protected boolean hasRemote(ModelElement3 note, ClassCodeDetail detail) {
    return detail.getHasRemote(note);
  }

  protected boolean hasLocal(ModelElement3 note, ClassCodeDetail detail) {
    return detail.getHasLocal(note);
  }

  public abstract void writeDeployment(WrapperProvider wrapperProvider);

  /**
   * Brings descriptor in line with bean: each optional value is written when present and its
   * element removed when absent, so a rerun after the model changes drops stale entries. The
   * sequence ends with writeBeanTypeSpecific and then applyContainerTransaction.
   */
  protected final void writeCommonFields(XmlElement descriptor, Namespace bean, ClassCodeDetail detail)
  {
    ZenraVoUtil.getInstance();
    // Null or whitespace-only values count as absent, so a signature of "  " removes the
    // description element rather than writing blanks; the same rule holds for the three values
    // below.
    String desc = bean.getSignature();
    if ((desc != null) && (desc.trim().length() == 0)) {
      desc = null;
    }
    if (desc == null)
      descriptor.removeChild("description");
    else {
      DescriptorElements.getOrCreateElement("description", desc, descriptor);
    }

    String displayName = bean.getTitle();
    if ((displayName != null) && (displayName.trim().length() == 0)) {
      displayName = null;
    }
    if (displayName == null)
      descriptor.removeChild("display-name");
    else {
      DescriptorElements.getOrCreateElement("display-name", displayName, descriptor);
    }

    String smallIcon = bean.getDocumentation();
    if ((smallIcon != null) && (smallIcon.trim().length() == 0)) {
      smallIcon = null;
    }
    if (smallIcon == null)
      descriptor.removeChild("small-icon");
    else {
      DescriptorElements.getOrCreateElement("small-icon", smallIcon, descriptor);
    }

    String largeIcon = bean.getUrl();
    if ((largeIcon != null) && (largeIcon.trim().length() == 0)) {
      largeIcon = null;
    }
    if (largeIcon == null)
      descriptor.removeChild("large-icon");
    else {
      DescriptorElements.getOrCreateElement("large-icon", largeIcon, descriptor);
    }

    ModelElement3 note = bean.note();
    String ejbName = detail.getEntityName(note);

    // Only levels 1 and 2 get an id; for example an ejbName of Order at level 2 yields
    // Session_Order, while any other level leaves the id attribute untouched.
    if (bean.getLevel() == 1)
      descriptor.setAttribute("id", "ContainerManagedEntity_" + ejbName);
    else if (bean.getLevel() == 2) {
      descriptor.setAttribute("id", "Session_" + ejbName);
    }

    DescriptorElements.getOrCreateElement("ejb-name", ejbName, descriptor);

    if (hasHome(note, detail))
      DescriptorElements.getOrCreateElement("home", detail.getHomeName(note, true), descriptor);
    else {
      descriptor.removeChild("home");
    }

    if (hasRemote(note, detail))
      DescriptorElements.getOrCreateElement("remote", detail.getRemoteName(note, true), descriptor);
    else {
      descriptor.removeChild("remote");
    }

    if (hasLocalHome(note, detail))
      DescriptorElements.getOrCreateElement("local-home", detail.getLocalHomeName(note, true), descriptor);
    else {
      descriptor.removeChild("local-home");
    }

    if (hasLocal(note, detail))
      DescriptorElements.getOrCreateElement("local", detail.getLocalName(note, true), descriptor);
    else {
      descriptor.removeChild("local");
    }

    // Unlike the optional elements above, ejb-name and ejb-class are always written.
    DescriptorElements.getOrCreateElement("ejb-class", detail.getBeanName(note, true), descriptor);

    writeBeanTypeSpecific(descriptor, bean);

    applyContainerTransaction();
  }

  /**
   * Looks up the bean's transaction by getAlias2 and method name *, and reuses that transaction
   * and its first method child when they are found, so repeated calls update one entry instead of
   * adding another.
   */
  protected void applyContainerTransaction()
  {
    Namespace bean = getBean();
    XmlElement localDescriptor = getLocalDescriptor();
    if (localDescriptor != null)
    {
      ZenraVoUtil util = ZenraVoUtil.getInstance();
      XmlElement trans = 
        util.findContainerTransaction(localDescriptor, bean.getAlias2(), "*", null);

      // Level 1 and 2 beans marked 'c' get a wildcard container-transaction; otherwise an existing one is removed
      if (((bean.getLevel() == 1) || (bean.getLevel() == 2)) && (bean.getMark() == 'c'))
      {
        if (trans == null) {
          trans = localDescriptor.addChild("container-transaction");
        }

        XmlElement method = trans.getChild("method", 0);
        if (method == null) {
          method = trans.addChild("method");
        }
        DescriptorElements.getOrCreateElement("ejb-name", bean.getAlias2(), method);

        DescriptorElements.getOrCreateElement("method-name", "*", method);

        DescriptorElements.getOrCreateElement("trans-attribute", 
          getTransactionAttribute(), trans);
      }
      else if (trans != null)
        localDescriptor.removeElement(trans);
    }
  }

  /**
   * Default value written into trans-attribute; subclasses override it to choose another value.
   */
  protected String getTransactionAttribute()
  {
    return "Supports";
  }

  /**
   * Only removes the bean's wildcard container-transaction from the local descriptor when one is
   * found; it never adds one, whatever the bean's level or mark.
   */
  protected void applyWildcardTransaction() {
    Namespace bean = getBean();
    XmlElement localDescriptor = getLocalDescriptor();
    if (localDescriptor != null)
    {
      ZenraVoUtil util = ZenraVoUtil.getInstance();
      XmlElement trans = 
        util.findContainerTransaction(localDescriptor, bean.getAlias2(), "*", null);
      if (trans != null)
        localDescriptor.removeElement(trans);
    }
  }

  /**
   * Called by writeCommonFields after the shared elements, with the same descriptor and bean.
   */
  protected abstract void writeBeanTypeSpecific(XmlElement descriptor, Namespace bean);

  protected abstract void writeBean(ModelElement3 element, XmlElement descriptor, ClassCodeDetail detail);
}
