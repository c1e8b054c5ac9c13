package v.settings2;

/**
 * Adds nothing to ProjectSettings, whose members are all static.
 */
public class LanguageSettings extends ProjectSettings {

}
