package app2.model;

/** A gate of an interaction, which a lifeline's event occurrence may cover. */
public interface GateElement {
}
