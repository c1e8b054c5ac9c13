/*
 * Pairs a model ID and title with one decision table; the table stays null until setTable is
 * called, and no setter checks its input.
 */
package decision.model;

public class DecisionModel {
  private String modelId;

  private String title;

  private DecisionTable table;


  public String getModelId() {
    return modelId;
  }

  public void setModelId( String modelId ) {
    this.modelId = modelId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle( String title ) {
    this.title = title;
  }

  public DecisionTable getTable() {
    return table;
  }

  public void setTable( DecisionTable table ) {
    this.table = table;
  }
}
