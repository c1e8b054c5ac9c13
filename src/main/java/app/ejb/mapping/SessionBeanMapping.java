/*
 * Maps a descriptor of the message-driven type onto a bean class. apply copies the common
 * descriptor strings, plus the transaction type and acknowledge mode, onto the primary bean. It
 * then runs grouping without property binding, followed by cleanup and write-back.
 */
package app.ejb.mapping;

import app.ejb.descriptor.MessageDrivenDescriptor;
import app.model3.DefaultRoot;
import app.model3.Namespace;

public class SessionBeanMapping extends BeanMapping {
  public SessionBeanMapping(MessageDrivenDescriptor descriptor, DefaultRoot defaultRoot) {
    super(descriptor, defaultRoot);
  }

  private MessageDrivenDescriptor sessionDescriptor() {
    return (MessageDrivenDescriptor) descriptor;
  }

  @Override
  public void apply() {
    applySession(sessionDescriptor(), getPrimaryBean());

    // This check runs whether or not applySession reported a change; a state of '2' leads to
    // setScope('U').
    char updatedState = getPrimaryBean().getState();
    if (updatedState != 'C' && updatedState == '2') {
      getPrimaryBean().setScope('U');
    }

    // Null skips property binding in createGroups.
    createGroups(null);

    cleanupMethods();

    writeBack();
  }

  private boolean applySession(MessageDrivenDescriptor bean, Namespace namespace) {
    boolean changed = applyDescriptor(bean, namespace);

    char targetState = 'c'; // container-managed-transaction
    // The mark becomes 'b' when the transaction type equals "bean" ignoring case, as with "Bean";
    // anything else, including null, gives 'c'.
    char updatedState = namespace.getMark();

    String remoteId = bean.getTransactionType();
    if (remoteId != null && "bean".equals(remoteId.toLowerCase())) {
      targetState = 'b';
    }

    if (updatedState != targetState) {
      namespace.setMark(targetState);
      changed = true;
    }

    // The tag is 'a' for auto-acknowledge and 'd' for dups-ok-acknowledge, compared
    // case-insensitively; a null, blank or other mode gives 'u'.
    updatedState = namespace.getTag();
    targetState = 'u';

    remoteId = bean.getAcknowledgeMode();
    if (remoteId != null && remoteId.trim().length() > 0) {
      remoteId = remoteId.toLowerCase();
      if ("auto-acknowledge".equals(remoteId)) {
        targetState = 'a';
      }
      else if ("dups-ok-acknowledge".equals(remoteId)) {
        targetState = 'd';
      }
    }

    if (updatedState != targetState) {
      namespace.setTag(targetState);
      changed = true;
    }

    return changed;
  }
}
