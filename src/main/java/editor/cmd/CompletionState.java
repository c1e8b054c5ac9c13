package editor.cmd;

/**
 * The list a completion controller shows: none, the names to reuse, the statement controls, the
 * glossary terms or the model elements.
 */
enum CompletionState {
  HIDE, NAME, STATEMENT_CONTROL, TERM, MODEL_ELEMENT
}
