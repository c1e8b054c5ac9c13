package editor.cmd;

/**
 * Filters the term list again after a typed key has changed the editor's text.
 */
class OpenTermListTask implements Runnable {
  final CompletionController owner;

  OpenTermListTask(CompletionController owner) {
    this.owner = owner;
  }

  public void run() {
    if (CompletionState.TERM == this.owner.getState()) {
      this.owner.reloadTermList();
    }
  }
}
