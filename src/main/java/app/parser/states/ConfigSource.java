package app.parser.states;

/**
 * Singleton states of the line reader: base, element and attribute; ids 7 to 9 keep them apart
 * from the token states.
 */
abstract class ConfigSource {
  static final BaseState BASE_STATE = new BaseState("ConfigSource.Base", 7);
  static final ElementState ELEMENT_STATE = new ElementState("ConfigSource.Element", 8);
  static final AttributeState ATTRIBUTE_STATE = new AttributeState("ConfigSource.Attribute", 9);
}
