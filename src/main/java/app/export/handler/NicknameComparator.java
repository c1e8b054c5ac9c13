/*
 * Orders model elements by nickname, with null nicknames first; GlossaryHandler uses it to sort
 * glossary rows.
 */
package app.export.handler;

import java.util.Comparator;

import app.util.Logger;
import app.model.ModelElement3;

class NicknameComparator implements Comparator {

	final GlossaryHandler owner;

	NicknameComparator(GlossaryHandler glossaryhandler) {

		owner = glossaryhandler;
	}
		/**
		 * Two null nicknames compare equal. Any exception, such as an argument that is not a
		 * ModelElement3, is logged and the pair is treated as equal.
		 */
		public int compare(Object inLeft, Object inRight) {
            try {
                String left = ((ModelElement3)inLeft).getNickname();
                String right = ((ModelElement3)inRight).getNickname();
                if (left == null) {
                    return right == null ? 0 : -1;
                } else if (right == null) {
                    return 1;
                } else {
                    return left.compareTo(right);
                }
            } catch (Exception ignore) {
                Logger.log(ignore);
                return 0;
            }
		}
	}
