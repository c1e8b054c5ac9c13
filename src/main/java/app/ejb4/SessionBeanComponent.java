/*
 * Session bean component: kind code 's', javax.ejb.SessionBean as its one required interface, and
 * the entity, message-driven and JMS listener interfaces as other kinds' interfaces, which
 * EjbComponent.getMembers removes from the member list.
 */
package app.ejb4;

import app.model.ModelElement3;
import app.model.wrapper.ClassWrapper;

public class SessionBeanComponent extends EjbComponent {

  public SessionBeanComponent(ModelElement3 element, ClassWrapper wrapper) {
    super(element, wrapper);
  }

  public char getKindCode() {
    return 's';
  }

  public final String sessionInterfaces[] = {
    "javax.ejb.SessionBean",
  };

  protected String[] getBaseInterfaces() {
    return sessionInterfaces;
  }

  public final String beanInterfaces[] = {
    "javax.ejb.EntityBean",
    "javax.ejb.MessageDrivenBean",
    "javax.jms.MessageListener",
  };

  protected String[] getAllInterfaces() {
    return beanInterfaces;
  }
}
