package app.icons;

/**
 * The way an arrow icon points: up, down, or to the left, where a collapsed side panel expands.
 */
public enum ArrowDirection {
	UP, DOWN, EXPAND
}
