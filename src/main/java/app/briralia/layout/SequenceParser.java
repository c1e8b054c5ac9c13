package app.briralia.layout;

import java.io.IOException;

import app.model6.ActivationParser;
import app.model6.CommentParser;
import app.model6.DestroyParser;
import app.model6.FragmentParser;
import app.model6.MessageParser;
import app.model6.Node2;
import app.model6.NodeFactory;
import app.model6.NoteParser;
import app.model6.ParallelParser;
import app.model6.ParticipantParser;

public class SequenceParser {
  private NodeFactory[] handlers = new NodeFactory[] {
    new CommentParser(), new MessageParser(), new FragmentParser(), 
    new NoteParser(), new ActivationParser(), new ParticipantParser(), 
    new DestroyParser(), new ParallelParser()};
   
  /**
   * Attempt to parse a sequence diagram elements.
   * @param line the line to parse
   * @param factory the factory used to create nodes
   * @return the sequence diagram node, or null if
   *         the input could not be parsed.
   */
  public Node2 parse(final String line, final TrimmedLineReader factory) throws IOException {
    // Handlers are tried in array order, and the first non-null node wins, so their order sets the
    // parsing priority.
    for (NodeFactory h : this.handlers) {
      Node2 node = h.createNode(line, factory, this);
      if (node != null) {
        return node;
      }
    }
    return null;
  }
}
