/*
 * Holds the static token-state singletons numbered 0 to 6, shared by every parser context.
 * TokenDefaultState's newline handler finds tokenStart by name, so that name must stay unique
 * among states.
 */
package app.parser.states;

abstract class TokenMap {
  static StartState tokenStart = new StartState("TokenMap.Start", 0);
  static CommentStartState commentStart = new CommentStartState("TokenMap.CommentStart", 1);
  static PercentStartState percentStart = new PercentStartState("TokenMap.PercentStart", 2);
  static PercentKeywordState percentKeyword = new PercentKeywordState("TokenMap.PercentKeyword", 3);
  static WordState word = new WordState("TokenMap.Word", 4);
  static ScopeState scope = new ScopeState("TokenMap.Scope", 5);
  static ColonState colon = new ColonState("TokenMap.Colon", 6);
  private static TokenDefaultState tokenDefault = new TokenDefaultState("TokenMap.Default", -1);
}
