package app2.items;

/**
 * The change list that holds the changes no other change list holds.
 */
public interface NullItem {

	Object[] getChildren();

	String getDisplayName();

	String getDescription();

	String getTooltip();
}
