package app.model;

/** An object node that stands in given states (its "inStates"). */
public interface InStateElement extends ModelElement3 {

    ModelElementList getInStates();
}
