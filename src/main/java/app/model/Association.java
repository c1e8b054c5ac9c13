package app.model;

/** An association relationship of the model (model type "Association"). */
public interface Association extends Relationship2 {
}
