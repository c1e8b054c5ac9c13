package app2.model;

import app.model.ModelRelationship;

/**
 * A relationship that carries a strength, as the exchange format writes it ("+", "++", "-", a
 * number); null when none is set.
 */
public interface StrengthRelationship extends ModelRelationship {

    String getStrength();
}
