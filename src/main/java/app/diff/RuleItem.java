package app.diff;

/**
 * A change tree item that stands for a rule: what the tree shows of it is the rule's text.
 */
public interface RuleItem {

	String getText();
}
