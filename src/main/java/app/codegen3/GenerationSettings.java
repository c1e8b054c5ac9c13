package app.codegen3;

/**
 * The white space a generator writes, as the templates get it (ObjectUtil.putWhitespaceVariables):
 * the text of one space, of one tab and of a line end.
 */
public interface GenerationSettings {

	String getSpaceString();

	String getTabString();

	String getNewlineString();
}
