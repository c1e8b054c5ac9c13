/*
 * Splices nodes and tokens in a tree whose nodes mark a first and last token over a doubly linked
 * token chain. Each edit relinks tokens through CommentEditor.linkNodes, updates the parent's
 * children, then uses propagateFirst or propagateLast to move the boundary marks of every ancestor
 * that shared the old boundary token. One instance, made on the first getInstance call, serves all
 * callers; it holds no other state.
 */
package app.comment;

import app.ast2.SimpleNode;
import app.ast2.Token;

public class TreeEditor
{
	private static TreeEditor instance = null;
	
	private TreeEditor(){}//enforce singleton property
	
	public static TreeEditor getInstance(){
		if(instance == null)
			instance = new TreeEditor();
		return instance;
	}
	
	/**
	 * Puts newFirst into the chain before first, and makes it the parent's first token when first
	 * was.
	 */
	public void replaceFirst(SimpleNode parent, Token first, Token newFirst){
		Token beforeFirst = first.getPrevious();

		CommentEditor.getInstance().linkNodes(beforeFirst, newFirst);
		CommentEditor.getInstance().linkNodesAndSwap(newFirst, first, true);

		if (first==parent.getFirstToken())
			propagateFirst(parent, parent.getFirstToken(), newFirst);
	}

	/**
	 * Climbs only while each ancestor starts at origFirst, and stops at the first one that starts
	 * elsewhere or at the root.
	 */
	public void propagateFirst(SimpleNode parent, Token origFirst, Token newFirst) {
		if (parent.getFirstToken()==origFirst) {
			parent.setFirstToken(newFirst);
			SimpleNode superparent = (SimpleNode)parent.getParent();
			if (superparent!=null)
				propagateFirst(superparent, origFirst, newFirst);
		}
	}
	
	/**
	 * Inserts newLast after last, which stays in the chain, and makes newLast the boundary when
	 * last ended the parent.
	 */
	public void replaceLast(SimpleNode parent, Token last, Token newLast){
		Token afterLast = last.getNext();
		CommentEditor.getInstance().linkNodes(last, newLast);
		CommentEditor.getInstance().linkNodes(newLast, afterLast);

		if (last==parent.getLastToken())
			propagateLast(parent, parent.getLastToken(), newLast);
	}

	public void propagateLast(SimpleNode parent, Token origLast, Token newLast) {
		if (parent.getLastToken()==origLast) {
			parent.setLastToken(newLast);
			SimpleNode superparent = (SimpleNode)parent.getParent();
			if (superparent!=null)
				propagateLast(superparent, origLast, newLast);
		}
	}
	
	/**
	 * Closes the gap around the token. A parent spanning only that token hands its marks to its
	 * own parent and is left with null first and last tokens.
	 */
	public void unlink(SimpleNode parent, Token current){
		Token previous = current.getPrevious();
		Token next = current.getNext();
		CommentEditor.getInstance().linkNodes(previous, next);
		
		if (parent.getFirstToken()==parent.getLastToken()) {
			SimpleNode superparent = (SimpleNode)parent.getParent();
			if (parent.getFirstToken()==current)
				propagateFirst(superparent, parent.getFirstToken(), next);
			if (parent.getLastToken()==current)
				propagateLast(superparent, parent.getLastToken(), previous);
			parent.setFirstToken(null);
			parent.setLastToken(null);
		} else {
			if (parent.getFirstToken()==current)
				propagateFirst(parent, parent.getFirstToken(), next);
			if (parent.getLastToken()==current)
				propagateLast(parent, parent.getLastToken(), previous);
		}
	}

	public void attachChain(SimpleNode parent, SimpleNode self){
		// A childless parent gets self appended; otherwise self becomes child 0, its tokens go
		// before the parent's first token, and the parent's first mark moves to them.
		if (parent.getChildCount() == 0) 
			concatChain(parent, self);
		else {
			if (!self.hasNoTokens()) {
				Token parentExtendsList = parent.getFirstToken();
				Token beforeParent = parentExtendsList.getPrevious();
				if (beforeParent != null)
					CommentEditor.getInstance().linkNodes(beforeParent, self.getFirstToken());
				CommentEditor.getInstance().linkNodes(self.getLastToken(), parentExtendsList);
			}
			parent.insertChild(self, 0);
			if (!self.hasNoTokens())
				propagateFirst(parent, parent.getFirstToken(), self.getFirstToken());
		}
	}

	public void insertChain(SimpleNode parent, Token insBefore, SimpleNode self, int pos) {
		insertChainAt(parent, insBefore, self, pos, true);
	}
	
	/**
	 * The chain goes between insBefore and its predecessor; only the first mark can change, since
	 * all the new tokens lie before insBefore.
	 */
	public void insertChainAt(SimpleNode parent, Token insBefore, SimpleNode self, int pos, boolean setDel) {
		if (!self.hasNoTokens()) {
			Token insAfter = insBefore.getPrevious();
			CommentEditor.getInstance().linkNodes(insAfter, self.getFirstToken());
			CommentEditor.getInstance().linkNodes(self.getLastToken(), insBefore);
			if (setDel) CommentEditor.getInstance().swapSuccessor(self.getFirstToken(), insBefore);
		}

		parent.insertChild(self, pos);

		if (!self.hasNoTokens())
			if (parent.getFirstToken()==insBefore)
				propagateFirst(parent, insBefore, self.getFirstToken());
	}
	
	/**
	 * oldSelf stays; self goes right after it. As last child, self links after oldSelf's last
	 * token, or after the parent's last token when oldSelf has none, and extends the parent's last
	 * mark.
	 */
	public void replaceChain(SimpleNode parent, SimpleNode oldSelf, SimpleNode self){
		int pos = parent.indexOf(oldSelf);
		if (pos+1!=parent.getChildCount())
			insertAt(parent, oldSelf.getLastToken(), self, pos+1);
		else {
			parent.appendChild(self);
			self.setParent(parent);
			if (!self.hasNoTokens()) {
				Token startToken = oldSelf.hasNoTokens() ? parent.getLastToken() : oldSelf.getLastToken();
				Token endToken = startToken.getNext();
				CommentEditor.getInstance().linkNodes(startToken, self.getFirstToken());
				CommentEditor.getInstance().linkNodes(self.getLastToken(), endToken);
				if(parent.getLastToken() == startToken)
					propagateLast(parent, parent.getLastToken(), self.getLastToken());
				if(oldSelf.hasNoTokens() && parent.getFirstToken() == oldSelf.getFirstToken())
					propagateFirst(parent, parent.getFirstToken(), self.getFirstToken());
			}
		}
	}

	public void concatChain(SimpleNode parent, SimpleNode self){
		// A parent without tokens just takes self's first and last tokens, without relinking;
		// otherwise self goes after its last token.
		Token last = parent.getLastToken();
		if (last==null) {
			parent.appendChild(self);
			self.setParent(parent);
			if (parent.getFirstToken()==null)
				parent.setFirstToken(self.getFirstToken());
			if (parent.getLastToken()==null)
				parent.setLastToken(self.getLastToken());
			return;
		}
		insertAfter(parent, last, self);
	}

	public void insertAfter(SimpleNode parent, Token insertAfter, SimpleNode self) {
		insertAt(parent, insertAfter, self, parent.getChildCount());
	}

	public void insertAt(SimpleNode parent, Token insertAfter, SimpleNode self, int pos) {
		// The chain goes between insertAfter and its successor; the last mark moves only when
		// insertAfter ended the parent.
		if (!self.hasNoTokens()) {
			Token insertBefore = insertAfter.getNext();
			CommentEditor.getInstance().linkNodes(insertAfter, self.getFirstToken());
			CommentEditor.getInstance().linkNodes(self.getLastToken(), insertBefore);
		}

		parent.insertChild(self, pos);
		self.setParent(parent);

		if (!self.hasNoTokens())
			if (parent.getLastToken()==insertAfter)
				propagateLast(parent, insertAfter, self.getLastToken());
	}
	
	public int detach(SimpleNode self){
		SimpleNode parent = (SimpleNode)self.getParent();
		if(parent != null)
			return detachPair(parent, self);
		// -1 when the node has no parent.
		return -1;
	}

	/** Takes the node out of the parent's children and token chain; see detachPair. */
	public int detachChain(SimpleNode parent, SimpleNode self){
		return detachPair(parent, self);
	}

	public int detachPair(SimpleNode parent, SimpleNode self){
		// A node without tokens is only taken out of the children. Otherwise its neighbours are
		// linked past it and the parent's marks move inward; the node keeps its own marks and the
		// child index is returned.
		if (self.hasNoTokens()) {
			int emptyPos = parent.removeChild(self);
			self.setParent(null);
			return emptyPos;
		}
		Token breakBefore = self.getFirstToken().getPrevious();
		Token breakAfter = self.getLastToken().getNext();
		CommentEditor.getInstance().linkNodes(breakBefore, breakAfter);
		int pos = parent.removeChild(self);

		if (self.getFirstToken()==parent.getFirstToken())
			propagateFirst(parent, parent.getFirstToken(), breakAfter);
		if (self.getLastToken()==parent.getLastToken())
			propagateLast(parent, parent.getLastToken(), breakBefore);
		self.setParent(null);
		return pos;
	}

	public boolean swapChain(SimpleNode parent, SimpleNode oldChain, SimpleNode self){
		int oldChainPos = parent.indexOf(oldChain);
		// False, and nothing changed, when oldChain is not a child of the parent.
		if (oldChainPos<0)
			return false;
		Token oldChainStart = oldChain.getFirstToken();
		Token oldChainPrevious = oldChainStart.getPrevious();
		Token oldChainEnd = oldChain.getLastToken();
		Token oldChainNext = oldChainEnd.getNext();
		
		parent.removeChild(oldChain);

		CommentEditor.getInstance().linkNodes(oldChainPrevious, self.getFirstToken());
		CommentEditor.getInstance().linkNodes(self.getLastToken(), oldChainNext);
		parent.insertChild(self, oldChainPos);

		if (oldChainStart==parent.getFirstToken())
			propagateFirst(parent, parent.getFirstToken(), self.getFirstToken());
		if (oldChainEnd==parent.getLastToken())
			propagateLast(parent, parent.getLastToken(), self.getLastToken());
		return true;
	}

	// the names the declaration rewriter uses for the splices above

	/** Adds the node as the parent's last child, after the parent's last token. */
	public void appendNode(SimpleNode parent, SimpleNode self) {
		concatChain(parent, self);
	}

	public void insertIntoList(SimpleNode parent, Token insBefore, SimpleNode self, int pos) {
		insertChain(parent, insBefore, self, pos);
	}

	/** Puts the node before the given child of the parent, in the token chain and among the children. */
	public void insertBefore(SimpleNode parent, SimpleNode before, SimpleNode self) {
		insertChain(parent, before.getFirstToken(), self, parent.indexOf(before));
	}

	/** Puts the node after the given child of the parent, in the token chain and among the children. */
	public void insertAfterNode(SimpleNode parent, SimpleNode after, SimpleNode self) {
		insertAt(parent, after.getLastToken(), self, parent.indexOf(after) + 1);
	}

	public int removeChildNode(SimpleNode parent, SimpleNode self) {
		return detachPair(parent, self);
	}

	public void removeToken(SimpleNode parent, Token current) {
		unlink(parent, current);
	}

	/** Puts the token into the chain before the given one; it becomes the parent's first token when that one was. */
	public void insertToken(SimpleNode parent, Token before, Token token) {
		Token previous = before.getPrevious();
		// With no previous token, the new token simply heads the chain.
		if (previous != null)
			CommentEditor.getInstance().linkNodes(previous, token);
		CommentEditor.getInstance().linkNodes(token, before);
		if (parent.getFirstToken() == before)
			propagateFirst(parent, before, token);
	}
}
