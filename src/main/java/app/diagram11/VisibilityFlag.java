/*
 * Mutable visibility flag that starts true; the BadgeDisplay is only stored, and setVisible and
 * getVisible just write and read the field.
 */
package app.diagram11;

public class VisibilityFlag
{
    final BadgeDisplay display;
    private boolean visible;
    
    public VisibilityFlag(final BadgeDisplay display) {
        super();
        this.display = display;
        this.visible = true;
    }
	
	public void setVisible(final boolean visible) {
        this.visible = visible;
    }
	
	public boolean getVisible() {
        return this.visible;
    }
}
