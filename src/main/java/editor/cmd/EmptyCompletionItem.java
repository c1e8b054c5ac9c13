/*
 * Placeholder completion item whose three constructor values are all null.
 */
package editor.cmd;

public final class EmptyCompletionItem extends CompletionItem {
  public EmptyCompletionItem() {
    super(null, null, null);
  }
}
