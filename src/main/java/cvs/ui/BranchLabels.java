/*
 * Holds the three mode-specific strings that BranchDialog's constructor sets: the noun for the
 * title and name label, and the display texts for the two action items that BranchCellRenderer
 * substitutes.
 */
package cvs.ui;

class BranchLabels {
  private String branchLabel, tagLabel, defaultLabel;
  final BranchDialog dialog;

  public BranchLabels(BranchDialog dialog) {
    this.dialog = dialog;
  }

  public String getBranchLabel() {
    return branchLabel;
  }

  public void setBranchLabel(String branchLabel) {
    this.branchLabel = branchLabel;
  }

  public String getTagLabel() {
    return tagLabel;
  }

  public void setTagLabel(String tagLabel) {
    this.tagLabel = tagLabel;
  }

  public String getDefaultLabel() {
    return defaultLabel;
  }

  public void setDefaultLabel(String defaultLabel) {
    this.defaultLabel = defaultLabel;
  }
}
