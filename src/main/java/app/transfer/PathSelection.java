/*
 * Serializable pair of a mode byte and an id array, which PathSelectionTransferable builds and
 * hands out as its transfer data.
 */
package app.transfer;

import java.io.Serializable;

public class PathSelection implements Serializable {

  private final byte mode;

  private final String[] ids;

  public PathSelection(byte mode, String[] ids) {
    this.mode = mode;
    this.ids = ids;
  }

  public byte getMode() {
    return mode;
  }

  public String[] getIds() {
    return ids;
  }
} // class PathSelection
