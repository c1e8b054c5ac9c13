/*
 * Holds one named configuration: a mode byte, several boolean flags, deprecated alias and tag
 * arrays, a level byte and a list of LevelEntry slots. Both constructors fill that list with ten
 * empty entries. Each public slot accessor, slot 0 through slot 9, passes a fixed index to a
 * private helper that reads or writes the entry at that position of getLevels. Because getLevels
 * hands out the live list, anything that adds to, removes from or reorders it changes which entry
 * a slot accessor reaches. Values are stored as given, and no setter checks them.
 */
package app.diagram7;

import java.util.ArrayList;

public class LevelConfig {
    /**
     * These are the documented values for mode, but setMode accepts any byte.
     */
    public static final byte MODE_FIRST = 0;
    public static final byte MODE_SECOND = 1;
    public static final byte MODE_THIRD = 2;
    private String name;
    private boolean enabled = false;
    /**
     * The four deprecated fields have plain get and set pairs and take part in nothing else in the
     * class.
     */
    @Deprecated
    private boolean checked = false;
    private byte mode = MODE_FIRST;
    @Deprecated
    private boolean hidden = false;
    @Deprecated
    private String [] aliases = null;
    @Deprecated
    private String [] tags = null;
    private boolean visible = false;

    /**
     * The reference is final, so the list object is never replaced, but its contents can still
     * change through getLevels.
     */
    private final ArrayList<LevelEntry> levels = new ArrayList<>();
    
    /**
     * Ten entries, at indexes 0 to 9, match the ten slot accessor groups; name stays null here.
     */
    public LevelConfig() {
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
    }

    /**
     * Stores name, even a null one, then adds the same ten entries as the default constructor.
     */
    public LevelConfig(String name) {
        this.setName(name);
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
        levels.add(new LevelEntry());
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param checked the checked to set
     */
    @Deprecated
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * @return the checked
     */
    @Deprecated
    public boolean isChecked() {
        return checked;
    }

    /**
     * @param mode the mode to set
     */
    public void setMode(byte mode) {
        this.mode = mode;
    }

    /**
     * @return the mode
     */
    public byte getMode() {
        return mode;
    }

    /**
     * @param hidden the hidden to set
     */
    @Deprecated
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * @return the hidden
     */
    @Deprecated
    public boolean isHidden() {
        return hidden;
    }

    /**
     * @param aliases the aliases to set
     */
    @Deprecated
    public void setAliases(String [] aliases) {
        this.aliases = aliases;
    }

    /**
     * @return the aliases
     */
    @Deprecated
    public String [] getAliases() {
        return aliases;
    }

    /**
     * @param tags the tags to set
     */
    @Deprecated
    public void setTags(String [] tags) {
        this.tags = tags;
    }

    /**
     * @return the tags
     */
    @Deprecated
    public String [] getTags() {
        return tags;
    }

    /**
     * @param visible the visible to set
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * @return the visible
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Slot 0 reaches getLevels().get(0), the first entry the constructor adds. Every slot group
     * has two flags and four int arrays.
     */
    public void setSlot0Primary(boolean v) {
        setPrimary(0, v);
    }

    public boolean isSlot0Primary() {
        return getPrimary(0);
    }

    public void setSlot0Secondary(boolean v) {
        setSecondary(0, v);
    }

    public boolean isSlot0Secondary() {
        return getSecondary(0);
    }

    /**
     * The array is stored by reference in the entry, and the getter returns that same array, so
     * editing its elements after this call changes the slot.
     */
    public void setSlot0PrimaryValues(int [] v) {
        setPrimaryValues(0, v);
    }

    public int[] getSlot0PrimaryValues() {
        return getPrimaryValues(0);
    }

    public void setSlot0SecondaryValues(int [] v) {
        setSecondaryValues(0, v);
    }

    public int[] getSlot0SecondaryValues() {
        return getSecondaryValues(0);
    }

    public void setSlot0TertiaryValues(int [] v) {
        setTertiaryValues(0, v);
    }

    public int[] getSlot0TertiaryValues() {
        return getTertiaryValues(0);
    }

    public void setSlot0QuaternaryValues(int [] v) {
        setQuaternaryValues(0, v);
    }

    public int[] getSlot0QuaternaryValues() {
        return getQuaternaryValues(0);
    }

    /**
     * Slot 1 uses index 1, and no slot's entry is linked to another's, so setting slot 1 leaves
     * slot 0 unchanged.
     */
    public void setSlot1Primary(boolean v) {
        setPrimary(1, v);
    }

    public boolean isSlot1Primary() {
        return getPrimary(1);
    }

    public void setSlot1Secondary(boolean v) {
        setSecondary(1, v);
    }

    public boolean isSlot1Secondary() {
        return getSecondary(1);
    }

    /**
     * The arrays start null, so getSlot1PrimaryValues returns null until a setter stores an array.
     */
    public void setSlot1PrimaryValues(int [] v) {
        setPrimaryValues(1, v);
    }

    public int[] getSlot1PrimaryValues() {
        return getPrimaryValues(1);
    }

    public void setSlot1SecondaryValues(int [] v) {
        setSecondaryValues(1, v);
    }

    public int[] getSlot1SecondaryValues() {
        return getSecondaryValues(1);
    }

    public void setSlot1TertiaryValues(int [] v) {
        setTertiaryValues(1, v);
    }

    public int[] getSlot1TertiaryValues() {
        return getTertiaryValues(1);
    }

    public void setSlot1QuaternaryValues(int [] v) {
        setQuaternaryValues(1, v);
    }

    public int[] getSlot1QuaternaryValues() {
        return getQuaternaryValues(1);
    }

    /**
     * Slot 2 flags read false until set, since LevelEntry starts both at false.
     */
    public void setSlot2Primary(boolean v) {
        setPrimary(2, v);
    }

    public boolean isSlot2Primary() {
        return getPrimary(2);
    }

    public void setSlot2Secondary(boolean v) {
        setSecondary(2, v);
    }

    public boolean isSlot2Secondary() {
        return getSecondary(2);
    }

    public void setSlot2PrimaryValues(int [] v) {
        setPrimaryValues(2, v);
    }

    public int[] getSlot2PrimaryValues() {
        return getPrimaryValues(2);
    }

    public void setSlot2SecondaryValues(int [] v) {
        setSecondaryValues(2, v);
    }

    public int[] getSlot2SecondaryValues() {
        return getSecondaryValues(2);
    }

    public void setSlot2TertiaryValues(int [] v) {
        setTertiaryValues(2, v);
    }

    public int[] getSlot2TertiaryValues() {
        return getTertiaryValues(2);
    }

    public void setSlot2QuaternaryValues(int [] v) {
        setQuaternaryValues(2, v);
    }

    public int[] getSlot2QuaternaryValues() {
        return getQuaternaryValues(2);
    }

    /**
     * Passing null to one of slot 3's values setters sets that array back to null.
     */
    public void setSlot3Primary(boolean v) {
        setPrimary(3, v);
    }

    public boolean isSlot3Primary() {
        return getPrimary(3);
    }

    public void setSlot3Secondary(boolean v) {
        setSecondary(3, v);
    }

    public boolean isSlot3Secondary() {
        return getSecondary(3);
    }

    public void setSlot3PrimaryValues(int [] v) {
        setPrimaryValues(3, v);
    }

    public int[] getSlot3PrimaryValues() {
        return getPrimaryValues(3);
    }

    public void setSlot3SecondaryValues(int [] v) {
        setSecondaryValues(3, v);
    }

    public int[] getSlot3SecondaryValues() {
        return getSecondaryValues(3);
    }

    public void setSlot3TertiaryValues(int [] v) {
        setTertiaryValues(3, v);
    }

    public int[] getSlot3TertiaryValues() {
        return getTertiaryValues(3);
    }

    public void setSlot3QuaternaryValues(int [] v) {
        setQuaternaryValues(3, v);
    }

    public int[] getSlot3QuaternaryValues() {
        return getQuaternaryValues(3);
    }

    /**
     * Slots 4 to 9 follow the same pattern, with the index equal to the slot number.
     */
    public void setSlot4Primary(boolean v) {
        setPrimary(4, v);
    }

    public boolean isSlot4Primary() {
        return getPrimary(4);
    }

    public void setSlot4Secondary(boolean v) {
        setSecondary(4, v);
    }

    public boolean isSlot4Secondary() {
        return getSecondary(4);
    }

    public void setSlot4PrimaryValues(int [] v) {
        setPrimaryValues(4, v);
    }

    public int[] getSlot4PrimaryValues() {
        return getPrimaryValues(4);
    }

    public void setSlot4SecondaryValues(int [] v) {
        setSecondaryValues(4, v);
    }

    public int[] getSlot4SecondaryValues() {
        return getSecondaryValues(4);
    }

    public void setSlot4TertiaryValues(int [] v) {
        setTertiaryValues(4, v);
    }

    public int[] getSlot4TertiaryValues() {
        return getTertiaryValues(4);
    }

    public void setSlot4QuaternaryValues(int [] v) {
        setQuaternaryValues(4, v);
    }

    public int[] getSlot4QuaternaryValues() {
        return getQuaternaryValues(4);
    }

    /**
     * If the list held fewer than six entries, the slot 5 accessors would throw
     * IndexOutOfBoundsException from ArrayList.get.
     */
    public void setSlot5Primary(boolean v) {
        setPrimary(5, v);
    }

    public boolean isSlot5Primary() {
        return getPrimary(5);
    }

    public void setSlot5Secondary(boolean v) {
        setSecondary(5, v);
    }

    public boolean isSlot5Secondary() {
        return getSecondary(5);
    }

    public void setSlot5PrimaryValues(int [] v) {
        setPrimaryValues(5, v);
    }

    public int[] getSlot5PrimaryValues() {
        return getPrimaryValues(5);
    }

    public void setSlot5SecondaryValues(int [] v) {
        setSecondaryValues(5, v);
    }

    public int[] getSlot5SecondaryValues() {
        return getSecondaryValues(5);
    }

    public void setSlot5TertiaryValues(int [] v) {
        setTertiaryValues(5, v);
    }

    public int[] getSlot5TertiaryValues() {
        return getTertiaryValues(5);
    }

    public void setSlot5QuaternaryValues(int [] v) {
        setQuaternaryValues(5, v);
    }

    public int[] getSlot5QuaternaryValues() {
        return getQuaternaryValues(5);
    }

    /**
     * Each accessor fetches the list through getLevels at call time, so if an entry at index 6 is
     * replaced through that list, slot 6 reaches the new one.
     */
    public void setSlot6Primary(boolean v) {
        setPrimary(6, v);
    }

    public boolean isSlot6Primary() {
        return getPrimary(6);
    }

    public void setSlot6Secondary(boolean v) {
        setSecondary(6, v);
    }

    public boolean isSlot6Secondary() {
        return getSecondary(6);
    }

    public void setSlot6PrimaryValues(int [] v) {
        setPrimaryValues(6, v);
    }

    public int[] getSlot6PrimaryValues() {
        return getPrimaryValues(6);
    }

    public void setSlot6SecondaryValues(int [] v) {
        setSecondaryValues(6, v);
    }

    public int[] getSlot6SecondaryValues() {
        return getSecondaryValues(6);
    }

    public void setSlot6TertiaryValues(int [] v) {
        setTertiaryValues(6, v);
    }

    public int[] getSlot6TertiaryValues() {
        return getTertiaryValues(6);
    }

    public void setSlot6QuaternaryValues(int [] v) {
        setQuaternaryValues(6, v);
    }

    public int[] getSlot6QuaternaryValues() {
        return getQuaternaryValues(6);
    }

    /**
     * Only primary and secondary have a boolean flag; the tertiary and quaternary arrays have
     * none.
     */
    public void setSlot7Primary(boolean v) {
        setPrimary(7, v);
    }

    public boolean isSlot7Primary() {
        return getPrimary(7);
    }

    public void setSlot7Secondary(boolean v) {
        setSecondary(7, v);
    }

    public boolean isSlot7Secondary() {
        return getSecondary(7);
    }

    public void setSlot7PrimaryValues(int [] v) {
        setPrimaryValues(7, v);
    }

    public int[] getSlot7PrimaryValues() {
        return getPrimaryValues(7);
    }

    public void setSlot7SecondaryValues(int [] v) {
        setSecondaryValues(7, v);
    }

    public int[] getSlot7SecondaryValues() {
        return getSecondaryValues(7);
    }

    public void setSlot7TertiaryValues(int [] v) {
        setTertiaryValues(7, v);
    }

    public int[] getSlot7TertiaryValues() {
        return getTertiaryValues(7);
    }

    public void setSlot7QuaternaryValues(int [] v) {
        setQuaternaryValues(7, v);
    }

    public int[] getSlot7QuaternaryValues() {
        return getQuaternaryValues(7);
    }

    /**
     * Index 8 is the ninth entry added by the constructors.
     */
    public void setSlot8Primary(boolean v) {
        setPrimary(8, v);
    }

    public boolean isSlot8Primary() {
        return getPrimary(8);
    }

    public void setSlot8Secondary(boolean v) {
        setSecondary(8, v);
    }

    public boolean isSlot8Secondary() {
        return getSecondary(8);
    }

    public void setSlot8PrimaryValues(int [] v) {
        setPrimaryValues(8, v);
    }

    public int[] getSlot8PrimaryValues() {
        return getPrimaryValues(8);
    }

    public void setSlot8SecondaryValues(int [] v) {
        setSecondaryValues(8, v);
    }

    public int[] getSlot8SecondaryValues() {
        return getSecondaryValues(8);
    }

    public void setSlot8TertiaryValues(int [] v) {
        setTertiaryValues(8, v);
    }

    public int[] getSlot8TertiaryValues() {
        return getTertiaryValues(8);
    }

    public void setSlot8QuaternaryValues(int [] v) {
        setQuaternaryValues(8, v);
    }

    public int[] getSlot8QuaternaryValues() {
        return getQuaternaryValues(8);
    }

    /**
     * Slot 9 is the highest index the constructors provide, so an eleventh entry added through
     * getLevels has no slot accessor.
     */
    public void setSlot9Primary(boolean v) {
        setPrimary(9, v);
    }

    public boolean isSlot9Primary() {
        return getPrimary(9);
    }

    public void setSlot9Secondary(boolean v) {
        setSecondary(9, v);
    }

    public boolean isSlot9Secondary() {
        return getSecondary(9);
    }

    public void setSlot9PrimaryValues(int [] v) {
        setPrimaryValues(9, v);
    }

    public int[] getSlot9PrimaryValues() {
        return getPrimaryValues(9);
    }

    public void setSlot9SecondaryValues(int [] v) {
        setSecondaryValues(9, v);
    }

    public int[] getSlot9SecondaryValues() {
        return getSecondaryValues(9);
    }

    public void setSlot9TertiaryValues(int [] v) {
        setTertiaryValues(9, v);
    }

    public int[] getSlot9TertiaryValues() {
        return getTertiaryValues(9);
    }

    public void setSlot9QuaternaryValues(int [] v) {
        setQuaternaryValues(9, v);
    }

    public int[] getSlot9QuaternaryValues() {
        return getQuaternaryValues(9);
    }

    /**
     * The private helpers are the only place an index becomes an entry: each calls
     * getLevels().get(index) and passes the call to the matching LevelEntry accessor. An index
     * outside 0 to size minus 1 throws IndexOutOfBoundsException. The slot methods pass only 0 to
     * 9, which stays in range while the list keeps its ten entries.
     */
    private void setPrimary(int index, boolean v) {
        getLevels().get(index).setPrimary(v);
    }

    private boolean getPrimary(int index) {
        return getLevels().get(index).isPrimary();
    }

    private void setSecondary(int index, boolean v) {
        getLevels().get(index).setSecondary(v);
    }

    private boolean getSecondary(int index) {
        return getLevels().get(index).isSecondary();
    }

    /**
     * The caller's array is passed on uncopied, and LevelEntry keeps that same reference.
     */
    private void setPrimaryValues(int index, int [] v) {
        getLevels().get(index).setPrimaryValues(v);
    }

    private int[] getPrimaryValues(int index) {
        return getLevels().get(index).getPrimaryValues();
    }

    private void setSecondaryValues(int index, int [] v) {
        getLevels().get(index).setSecondaryValues(v);
    }

    private int[] getSecondaryValues(int index) {
        return getLevels().get(index).getSecondaryValues();
    }

    private void setTertiaryValues(int index, int [] v) {
        getLevels().get(index).setTertiaryValues(v);
    }

    private int[] getTertiaryValues(int index) {
        return getLevels().get(index).getTertiaryValues();
    }

    private void setQuaternaryValues(int index, int [] v) {
        getLevels().get(index).setQuaternaryValues(v);
    }

    private int[] getQuaternaryValues(int index) {
        return getLevels().get(index).getQuaternaryValues();
    }

    /**
     * @return the levels
     */
    public final ArrayList<LevelEntry> getLevels() {
        // Returns the live list, not a copy, so callers share it with every slot accessor.
        return levels;
    }

    /**
     * active, task and level are separate from the slot list and from mode. level is a byte, so it
     * holds only -128 to 127.
     */
    private boolean active = false;
    private boolean task = false;
    private byte level = 0;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * No method in this class assigns task, so isTask returns its initial value, false.
     */
    public boolean isTask() {
        return task;
    }

    /**
     * Any byte is stored, negative ones included, and nothing here relates it to the ten slots.
     */
    public void setLevel(byte level) {
        this.level = level;
    }

    public byte getLevel() {
        return level;
    }
}
