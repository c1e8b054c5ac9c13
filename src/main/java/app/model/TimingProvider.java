package app.model;

/**
 * A builder of the import that brings a timing diagram's lines in (the model side, TimingMapping,
 * and the frame side, TimingMapper).
 */
public interface TimingProvider {
}
