package lexer;

import app.ast.Token;

/** Gives the tokens of an input one after another; a token of kind 0 ends the input. */
public interface TokenSource
{
   Token nextToken();
}
