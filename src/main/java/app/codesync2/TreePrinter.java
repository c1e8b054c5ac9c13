package app.codesync2;

import java.io.PrintStream;

import app.parser.MethodDecl;
import parse.tokens.TokenPrinter;

/**
 * This class is responsible for printing the target 
 * code tree to a stream.
 */
public class TreePrinter extends BaseNodeVisitor {

	private TokenPrinter printer;
	
	public TreePrinter(PrintStream stream) {
		printer= new TokenPrinter(stream,this);
	}

	public void setPrinter(TokenPrinter ref) { printer= ref; }
	public TokenPrinter getPrinter() { return printer; }
	
	/**
	 * Every other visit in the base class casts to MethodDecl and calls this method, so overriding
	 * it sends every node type to the token printer instead of the child walk.
	 */
	public @Override Object visit(MethodDecl node, Object arg) {
		return getPrinter().walk(node,arg);
	}
	
}
// End Of File
