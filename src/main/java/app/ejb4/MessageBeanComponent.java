/*
 * Message-driven bean component: kind code 'm', with javax.ejb.MessageDrivenBean and
 * javax.jms.MessageListener as required interfaces, so EjbComponent.getMembers appends whichever
 * is missing and drops entity or session bean interfaces.
 */
package app.ejb4;

import app.model.ModelElement3;
import app.model.wrapper.ClassWrapper;

public class MessageBeanComponent extends EjbComponent {

  public MessageBeanComponent(ModelElement3 element, ClassWrapper wrapper) {
    super(element, wrapper);
  }

  public char getKindCode() {
    return 'm';
  }

  public final String messageInterfaces[] = {
    "javax.ejb.MessageDrivenBean",
    "javax.jms.MessageListener",
  };

  protected String[] getBaseInterfaces() {
    return messageInterfaces;
  }

  public final String entityAndSessionInterfaces[] = {
    "javax.ejb.EntityBean",
    "javax.ejb.SessionBean",
  };

  protected String[] getAllInterfaces() {
    return entityAndSessionInterfaces;
  }
}
