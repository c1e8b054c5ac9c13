package editor.cmd;

/**
 * Filters the name list again after a typed key has changed the editor's text.
 */
class OpenNameListTask implements Runnable {
  final CompletionController owner;

  OpenNameListTask(CompletionController owner) {
    this.owner = owner;
  }

  public void run() {
    if (CompletionState.NAME == this.owner.getState()) {
      this.owner.reloadNameList();
    }
  }
}
