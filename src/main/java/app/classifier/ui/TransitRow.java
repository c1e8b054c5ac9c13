package app.classifier.ui;

import app.model.ModelElement3;
import app.project.ElementLink;

/**
 * One entry in the transit table: the owning classifier, a type of TYPE_FROM or TYPE_TO, and the
 * linked element.
 */
public class TransitRow {
  /**
   * These values set the sort order, From before To.
   */
  public static final int TYPE_FROM = 1;
  public static final int TYPE_TO = 2;

  private ModelElement3 model;
  private int type;
  private ElementLink transit;

  /**
   * Initializes the new row.
   * @param model the classifier owning the represented transit
   * @param type the type of the represented transit
   * @param transit the transit being represented
   */
  public TransitRow(ModelElement3 model, int type, ElementLink transit) {
    this.initialize(model, type, transit);
  }

  private void initialize(ModelElement3 model, int type, ElementLink transit) {
    this.setModel(model);
    this.setType(type);
    this.setTransit(transit);
  }

  public void setModel(ModelElement3 model) {
    this.model = model;
  }

  public ModelElement3 getModel() {
    return this.model;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getType() {
    return this.type;
  }

  public void setTransit(ElementLink transit) {
    this.transit = transit;
  }

  public ElementLink getTransit() {
    return this.transit;
  }
}
