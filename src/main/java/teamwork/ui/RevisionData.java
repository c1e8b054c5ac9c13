/*
 * Mutable holder for one revision's display values in a RevisionTablesPanel: name, number, label,
 * time, comment, icon, mnemonic and the ChangeRecord itself. Only the key is fixed at
 * construction; the other fields keep Java defaults (null, 0 or the zero char) until a setter is
 * called.
 */
package teamwork.ui;

import javax.swing.Icon;

import app.model8.ChangeRecord;

class RevisionData {
  private String name;
  private int number;
  private String label;
  private long time;
  private String comment;
  private Icon icon;
  private ChangeRecord revision;
  /**
   * Fixed for the object's lifetime; there is no setter for it.
   */
  private final String key;
  private char mnemonic;
  final RevisionTablesPanel owner;


  public RevisionData(RevisionTablesPanel partel, String key) {
    this.owner = partel;
    this.key = key;
  }


  public String getName() {
    return this.name;
  }

  public void setRevision(ChangeRecord rev) {
    this.revision = rev;
  }

  /**
   * Returns the stored Icon typed as Object.
   */
  public Object getIcon() {
    return this.icon;
  }

  public void setName(String s) {
    this.name = s;
  }

  public int getNumber() {
    return this.number;
  }

  public void setNumber(int n) {
    this.number = n;
  }

  public String getLabel() {
    return this.label;
  }

  public void setLabel(String s) {
    this.label = s;
  }

  public long getTime() {
    return this.time;
  }

  public void setTime(long n) {
    this.time = n;
  }

  public String getComment() {
    return this.comment;
  }

  public void setComment(String s) {
    this.comment = s;
  }

  public void setIcon(Icon i) {
    this.icon = i;
  }

  public ChangeRecord getRevision() {
    return this.revision;
  }

  public String getKey() {
    return this.key;
  }

  public char getMnemonic() {
    return this.mnemonic;
  }

  public void setMnemonic(char c) {
    this.mnemonic = c;
  }
}
