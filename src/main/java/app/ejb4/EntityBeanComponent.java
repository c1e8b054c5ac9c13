/*
 * Entity bean component: kind code 'e', javax.ejb.EntityBean as the one interface it must
 * implement, and the session, message-driven and JMS listener interfaces as other kinds'
 * interfaces, which EjbComponent.getMembers drops from the member list.
 */
package app.ejb4;

import app.model.ModelElement3;
import app.model.wrapper.ClassWrapper;

public class EntityBeanComponent extends EjbComponent {

  public EntityBeanComponent(ModelElement3 element, ClassWrapper wrapper) {
    super(element, wrapper);
  }

  public char getKindCode() {
    return 'e';
  }

  public final boolean isSynthetic() {
    return (this.getAccessor().getHelper().getPersistenceManagement(this.getElement()) == 0);
  }

  public final String entityInterfaces[] = {
    "javax.ejb.EntityBean",
  };

  protected String[] getBaseInterfaces() {
    return entityInterfaces;
  }

  public final String beanInterfaces[] = {
    "javax.ejb.SessionBean",
    "javax.ejb.MessageDrivenBean",
    "javax.jms.MessageListener",
  };

  protected String[] getAllInterfaces() {
    return beanInterfaces;
  }
}
