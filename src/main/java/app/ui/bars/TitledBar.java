package app.ui.bars;

/**
 * A bar that shows a title, by which its window names it.
 */
public interface TitledBar {

    String getTitle();
}
