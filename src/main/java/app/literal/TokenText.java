/*
 * Holds one lazily created shared instance that unquotes tokens and joins TextNode text.
 */
package app.literal;

import app.util.Logger;
import app.token.TextNode;

public class TokenText {
	private static TokenText instance;
	
	private TokenText() {
		
	}
	
	public static TokenText getInstance() {
		if (instance == null) {
			instance = new TokenText();
		}
		return instance;
	}
	
	/**
	 * Strips one pair only when both ends are quotes: "ab" in quotes gives ab, while an opening
	 * quote alone stays. The text must be non-null.
	 */
	public String unquote(String text) {
		if (text.startsWith("\"") && text.endsWith("\"")) {
			text = text.substring(1, text.length() - 1);
		}
		return text;
	}
	
	/**
	 * Walks next from start until end or null, then always appends end. A null start or end logs
	 * an error and returns an empty string.
	 */
	public String textBetween(TextNode start, TextNode end, boolean quoted) {
		if (start == null || end == null) {
			Logger.error(new RuntimeException());
			return "";
		}
		
		StringBuffer draft = new StringBuffer();
		
		for (TextNode node = start; node != end && node != null; node = node.next) {
			if (quoted) {
				draft.append(textOf(node));
			} else {
				String text = node.text;
				if (text != null) {
					draft.append(text);
				}
			}
		}
		
		if (quoted) {
			draft.append(textOf(end));
		} else {
			String text = end.text;
			if (text != null) {
				draft.append(text);
			}
		}
		
		return draft.toString();
	}

	/**
	 * Collects text from the list's root through its last node, then adds this node's text; a node
	 * without prev contributes only its own text.
	 */
	private String textOf(TextNode node) {
		StringBuffer draft = new StringBuffer();
		TextNode prior = node.prev;
		// back to root, gather text forward
		if (prior != null) {
			while (prior.prev != null) {
				prior = prior.prev;
			}
			while (prior != null) {
				String text = prior.text;
				if (text != null) {
					draft.append(text);
				}
				prior = prior.next;
			}
		}
		
		String text = node.text;
		if (text != null) {
			draft.append(text);
		}
				
		return draft.toString();
	}
}
