/*
 * Holds a file's root node and returns the text of its first sub node, or an empty string while no
 * node is bound.
 */
package app.codereader;

import app.parser.ArrayNode;
import app.parser.LoopNode2;
import app.tree5.TreeNodes;

public class FileCodeReader implements CodeReader
{
	private LoopNode2 fileDeclaration;

	FileCodeReader()
	{
	}

	public void setFileDeclaration(LoopNode2 fileDeclaration)
	{
		this.fileDeclaration = fileDeclaration;
	}

	public LoopNode2 getFileDeclaration()
	{
		return fileDeclaration;
	}

	public String getFileText()
	{
		if (fileDeclaration == null) return "";
		return TreeNodes.getText((ArrayNode) fileDeclaration.getSubNode(0), false);
	}
}
