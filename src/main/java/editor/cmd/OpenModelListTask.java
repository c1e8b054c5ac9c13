package editor.cmd;

/**
 * Filters the model list again after a typed key has changed the editor's text.
 */
class OpenModelListTask implements Runnable {
  final CompletionController owner;

  OpenModelListTask(CompletionController owner) {
    this.owner = owner;
  }

  public void run() {
    if (CompletionState.MODEL_ELEMENT == this.owner.getState()) {
      this.owner.reloadModelList();
    }
  }
}
