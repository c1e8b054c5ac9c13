/*
 * One slot of a LevelConfig: two flags that start false and four int arrays that start null, each
 * with a plain getter and setter. Setters keep the caller's array reference, and getters return it
 * as stored.
 */
package app.diagram7;

public final class LevelEntry {
    private boolean primary = false;
    private boolean secondary = false;
    private int [] primaryValues = null;
    private int [] secondaryValues = null;
    private int [] tertiaryValues = null;
    private int [] quaternaryValues = null;

    /**
     * This constructor is package-private, so code outside app.diagram7 cannot create entries;
     * LevelConfig's constructors create the ten it uses.
     */
    LevelEntry() {
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setSecondary(boolean secondary) {
        this.secondary = secondary;
    }

    public boolean isSecondary() {
        return secondary;
    }

    public void setPrimaryValues(int [] primaryValues) {
        this.primaryValues = primaryValues;
    }

    public int[] getPrimaryValues() {
        return primaryValues;
    }

    public void setSecondaryValues(int [] secondaryValues) {
        this.secondaryValues = secondaryValues;
    }

    public int[] getSecondaryValues() {
        return secondaryValues;
    }

    public void setTertiaryValues(int [] tertiaryValues) {
        this.tertiaryValues = tertiaryValues;
    }

    public int[] getTertiaryValues() {
        return tertiaryValues;
    }

    public void setQuaternaryValues(int [] quaternaryValues) {
        this.quaternaryValues = quaternaryValues;
    }

    public int[] getQuaternaryValues() {
        return quaternaryValues;
    }

}
