/*
 * Common base for the source-block states. It adds nothing, so events it does not handle throw
 * through ParserState.reject.
 */
package app.parser.states;

public class SourceMapState extends ParserState {
  protected SourceMapState(final String s, final int id) {
    super(s, id);
  }
}
