/*
 * Tree node for a ReportOptions item. Every action and its check goes to the owner repository's
 * chart methods: update maps to purgeChart, and its check to isChartLocked. Options needing
 * restore are disabled, so hasConflict reports them, and they get the plain icon.
 */
package app.conflict;

import javax.swing.JLabel;

import app.model7.ModelContext;
import app.report.model.ReportOptions;

class OptionsNode extends ExplorerNode {

  private final ReportOptions options;
  private final ModelContext repository;

  public OptionsNode(ReportOptions project, CommitDialog owner) {
    options = project;
    repository = owner.getRepository();
  }

  public ReportOptions getOptions() {
    return options;
  }

  public String toString() {
    return "(Options)";
  }

  protected void applyTo(ElementVisitor visitor) {
    visitor.visit(getOptions());
  }

  /**
   * needsRestore takes priority with the plain icon. Otherwise, with a selected page, the icon is
   * local-updated when the text changed and server-updated when not. With no selected page it is
   * local-updated.
   */
  protected void updateIcon(JLabel textLabel, DecoratingTreeRenderer renderer) {
    ReportOptions item = getOptions();
    if (item.needsRestore()) {
      textLabel.setIcon(renderer.propertyPlainIcon);
    } else if (item.hasSelectedPage()) {
      if (item.getTextChanged()) {
        textLabel.setIcon(renderer.propertyLocalUpdatedIcon);
      } else {
        textLabel.setIcon(renderer.propertyServerUpdatedIcon);
      }
    } else {
      textLabel.setIcon(renderer.propertyLocalUpdatedIcon);
    }
  }

  /**
   * Disabled exactly when the plain icon is shown above.
   */
  protected boolean isEnabled() {
    return !getOptions().needsRestore();
  }

  protected void doAdd() {
    repository.addChart(getOptions());
  }

  protected void doRemove() {
    repository.removeChart(getOptions());
  }

  protected void doUpdate() {
    repository.purgeChart(getOptions());
  }

  protected boolean canAdd() {
    return repository.canAddChart(getOptions());
  }

  protected boolean canRemove() {
    return repository.canRemoveChart(getOptions());
  }

  protected boolean canUpdate() {
    return repository.isChartLocked(getOptions());
  }

  /**
   * hasChildren and isCustomIcon follow hasChanged, while leaf status follows hasSelectedPage.
   */
  protected boolean hasChildren() {
    return options.hasChanged();
  }

  protected boolean isLeafNode() {
    return options.hasSelectedPage();
  }

  protected boolean isCustomIcon() {
    return options.hasChanged();
  }

  protected Object getUserObject() {
    return options;
  }
}
