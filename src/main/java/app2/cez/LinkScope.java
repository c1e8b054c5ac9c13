package app2.cez;

/** What a step's linked texts are written for: the flow of events' settings. */
public interface LinkScope {
}
