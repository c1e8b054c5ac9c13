package app2.model;

/**
 * An influence relationship of the enterprise architecture model: its strength is read and set.
 */
public interface InfluenceRelationship extends StrengthRelationship {

    void setStrength(String strength);
}
