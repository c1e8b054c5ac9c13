package app.model;

/** A link between two instances, with a from and a to end as an association has. */
public interface ModelLink2 extends v.model.Association2 {
}
