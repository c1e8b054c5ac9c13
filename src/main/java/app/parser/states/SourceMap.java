/*
 * Holds the shared source-block state singletons, numbered 11 to 13. Because the fields are
 * static, each instance serves every parser context.
 */
package app.parser.states;

abstract class SourceMap {
  static SourceStartState sourceStart = new SourceStartState("SourceMap.Start", 11);
  static SourceEndState sourceEnd = new SourceEndState("SourceMap.SourceEnd", 12);
  static SourceNeverUsedState sourceNeverUsed = new SourceNeverUsedState("SourceMap.NeverUsed", 13);
  private static SourceMapState sourceDefault = new SourceMapState("SourceMap.Default", -1);
}
