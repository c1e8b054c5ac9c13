package parse.tokens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.lexer2.NodeInfo;

public class TokenListTest {

	/** A token just after the run is not part of it: "public static int" has the run "public". */
	@Test
	public void findsOnlyTokensOfTheRun() {
		NodeInfo publicToken = NodeInfo.createInfo(47);
		NodeInfo staticToken = NodeInfo.createInfo(50);
		NodeInfo typeToken = NodeInfo.createInfo(0);
		publicToken.parentInfo = staticToken;
		staticToken.faceInfo = publicToken;
		staticToken.parentInfo = typeToken;
		typeToken.faceInfo = staticToken;

		TokenList tokens = new TokenList(publicToken, TokenList.ACCESS_SET, null);
		assertSame(publicToken, tokens.find(47));
		assertFalse(tokens.contains(50));
	}
}
