package editor.cmd;

import java.util.ArrayList;

/**
 * The items of one completion list: all of them, those matching the typed text, and the release
 * of what the source holds when the controller is disposed.
 */
public interface ElementSource {

  /** True when the source has no item at all, so its list and hint are not offered. */
  boolean isEmpty();

  /** Every item of the list. */
  ArrayList<CompletionItem> getItems();

  /** The items of items that match text. */
  ArrayList<CompletionItem> filter(String text, ArrayList<CompletionItem> items);

  void dispose();
}
