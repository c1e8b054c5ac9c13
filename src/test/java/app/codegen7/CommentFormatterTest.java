package app.codegen7;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommentFormatterTest {

	/** An indented doc comment whose opening marker ends its line keeps its text. */
	@Test
	public void stripsAnIndentedDocComment() {
		assertEquals("Hello world", CommentFormatter.stripComment("\t/**\n\t * Hello world\n\t */"));
	}
}
