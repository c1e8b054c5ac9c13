/*
 * Pairs a MenuEntry with an optional CategoryPanel and decides from them whether the binding names
 * the tools palette. When a panel is present its key decides alone, and the entry's title is
 * consulted only when no panel is set.
 */
package app.dock;

public class PaletteBinding {

  private MenuEntry palette;
  private CategoryPanel container;

    public PaletteBinding(
      MenuEntry paletteInfo,
      CategoryPanel arc
    ){
        setPalette(paletteInfo);
        setContainer(arc);
    }

    public PaletteBinding(MenuEntry paletteInfo) {
        setPalette(paletteInfo);
    }

    public PaletteBinding(CategoryPanel arc) {
        // Derives the entry from the panel itself, so arc must not be null here.
        setPalette(arc.createLayoutInfo());
        setContainer(arc);
    }

    public void setPalette(MenuEntry palette) {
        this.palette = palette;
    }

    public MenuEntry getPalette() {
        return palette;
    }

    public void setContainer(CategoryPanel container) {
        this.container = container;
    }

    public CategoryPanel getContainer() {
        return container;
    }

  public boolean isToolsPalette () {
    final CategoryPanel arc = getContainer();
    final MenuEntry info = getPalette();
    // A non-null panel with a different key returns false even when the entry's title matches.
    if(arc != null) {
      return "ToolsPalette".equals(arc.getKey());
    }
    else if(info != null) {
      return "ToolsPalette".equals(
        info.getTitle()
      );
    }
    else return false;
  }


}
