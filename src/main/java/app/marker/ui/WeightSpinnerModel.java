package app.marker.ui;

import javax.swing.SpinnerNumberModel;

  /**
   * spinner model for the line weight, from 0 to 100
   * in steps of 1
   */
  public class WeightSpinnerModel extends SpinnerNumberModel {
    /**
     * Initial value 1, from 0 to 100 in steps of 1. Values are Doubles, so callers read them with
     * getNumber().
     */
    public WeightSpinnerModel() {
      super(1d, 0d, 100d, 1d);
    }
  }
