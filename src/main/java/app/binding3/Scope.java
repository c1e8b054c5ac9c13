/*
 * Operations a builder exposes for linking. They cover registering message links, listing a
 * diagram's steps and four range operations chosen by step direction and flag. release handles
 * steps the scope is not part of, and lookups return ranges, bindings, activations and results by
 * send position.
 */
package app.binding3;

import app.model14.Diagram2;
import app.model.ActionType;
import app.sequence3.MessageSequencer;
import app.view.DiagramNode;

public interface Scope
{
  void register(MessageSequencer link, Scope target);

  void unregister(MessageSequencer link, Scope target);


  Step[] linksOf(Diagram2 diagram);


  Range headOf(Diagram2 source);


  void release(Step link);


  Range open(Step begin);


  Range split(Step split);


  Range close(Step close);


  Range extend(Step extend);


  Range[] rangesOf(Diagram2 diagram);


  Binding[] bindingsOf(Diagram2 source);


  ActionType activationAt(int sentAt, Diagram2 origin);


  DiagramNode resultAt(int sentAt, Diagram2 origin);

  Binding bindingAt(int sentAt, Diagram2 origin);

}
