package app2.cez;

/**
 * The voice recordings an element holds in its "voices" property; the report lists them when there
 * are any.
 */
public interface VoiceCollection {

    boolean isMetaModelElementEmpty();
}
