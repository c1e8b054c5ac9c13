package app2.items;

/**
 * The placeholder item of an empty changes list.
 */
public class EmptyItem {
}
