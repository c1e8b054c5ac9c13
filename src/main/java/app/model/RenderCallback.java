package app.model;

/** The settings a step table renders its flow of events with. */
public interface RenderCallback extends app2.cez.LinkScope {
}
