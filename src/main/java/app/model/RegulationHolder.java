package app.model;

/**
 * A business motivation element that may act as a regulation: its regulation, or null.
 */
public interface RegulationHolder extends ModelElement3 {

    Regulation getRegulation();
}
