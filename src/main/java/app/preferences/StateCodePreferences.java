/*
 * Holds settings for generating and reversing state code and copies them to and from XML. The
 * settings are a language id, boolean flags, a default initial-state location and two histories of
 * recently used paths. Scalar setters store the value and then call firePropertyChange with the
 * key and boxed old and new values; history add and remove fire with null on the absent side. Each
 * history is a Stack paired with a cached String[] snapshot and a changed flag. Mutations set the
 * flag, and every read calls the matching refresh method first, which rebuilds the array only when
 * the flag is set. readFrom fills fields directly and fires no events.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import app.util.Logger;
import java.util.Iterator;
import java.util.Stack;

public class StateCodePreferences extends XmlBoundBean {
    /**
     * Language ids 0 through 3 are the values setLanguage treats as known; LANGUAGE_DEFAULT has
     * the same value as LANGUAGE_0.
     */
    public static final byte LANGUAGE_0 = 0;
    public static final byte LANGUAGE_1 = 1;
    public static final byte LANGUAGE_2 = 2;
    public static final byte LANGUAGE_3 = 3;
    public static final byte LANGUAGE_DEFAULT = 0;
    public static final String LANGUAGE_KEY = "Language";
    
    
    public static final boolean SYNC_TRANSITION_METHODS_DEFAULT = true;
    public static final String SYNC_TRANSITION_METHODS_KEY = "SyncTransitionMethods";
    
    
    public static final boolean GENERATE_TRY_CATCH_DEFAULT = true;
    public static final String GENERATE_TRY_CATCH_KEY = "GenerateTryCatch";
    
    
    public static final boolean GENERATE_DEBUG_MESSAGE_DEFAULT = false;
    public static final String GENERATE_DEBUG_MESSAGE_KEY = "GenerateDebugMessage";
    
    
    public static final boolean RE_GENERATE_TRANSITION_METHODS_DEFAULT = false;
    public static final String RE_GENERATE_TRANSITION_METHODS_KEY = "ReGenerateTransitionMethods";
    
    
    public static final boolean AUTO_CREATE_INITIAL_STATE_DEFAULT = true;
    public static final String AUTO_CREATE_INITIAL_STATE_KEY = "AutoCreateInitialStateInStateDiagram";
    
    
    /**
     * Both location coordinates default to -1 and travel through XML as plain ints, unlike the
     * byte-sized language id.
     */
    public static final int DEFAULT_INITIAL_STATE_X_DEFAULT = -1;
    public static final String DEFAULT_INITIAL_STATE_X_KEY = "DefaultInitialStateLocationX";
    
    
    public static final int DEFAULT_INITIAL_STATE_Y_DEFAULT = -1;
    public static final String DEFAULT_INITIAL_STATE_Y_KEY = "DefaultInitialStateLocationY";
    
    
    public static final boolean AUTO_CREATE_TRANSITION_METHODS_DEFAULT = true;
    public static final String AUTO_CREATE_TRANSITION_METHODS_KEY = "AutoCreateTransitionMethods";
    
    
    public static final boolean BROWSE_OUTPUT_DIR_AFTER_GEN_DEFAULT = false;
    public static final String BROWSE_OUTPUT_DIR_AFTER_GEN_KEY = "BrowseOutputDirAfterGen";
    
    
    public static final boolean GENERATE_SAMPLE_DEFAULT = true;
    public static final String GENERATE_SAMPLE_KEY = "GenerateSample";
    
    
    /**
     * These four keys name only the property change events of the histories; the XML containers
     * use the literal names RecentGenerateStateCodeOutputPath and RecentReverseStateCodeInputPath.
     */
    public static final String RECENT_GENERATE_PATH_ADDED_KEY = "RecentGenerateStateCodeOutputPathAdded";
    public static final String RECENT_GENERATE_PATH_REMOVED_KEY = "RecentGenerateStateCodeOutputPathRemoved";
    
    public static final String RECENT_REVERSE_PATH_ADDED_KEY = "RecentReverseStateCodeInputPathAdded";
    public static final String RECENT_REVERSE_PATH_REMOVED_KEY = "RecentReverseStateCodeInputPathRemoved";
    
    
    private byte language = LANGUAGE_DEFAULT;
    private boolean syncTransitionMethods = SYNC_TRANSITION_METHODS_DEFAULT;
    private boolean generateTryCatch = GENERATE_TRY_CATCH_DEFAULT;
    private boolean generateDebugMessage = GENERATE_DEBUG_MESSAGE_DEFAULT;
    private boolean reGenerateTransitionMethods = RE_GENERATE_TRANSITION_METHODS_DEFAULT;
    private boolean autoCreateInitialStateInStateDiagram = AUTO_CREATE_INITIAL_STATE_DEFAULT;
    private int defaultInitialStateLocationX = DEFAULT_INITIAL_STATE_X_DEFAULT;
    private int defaultInitialStateLocationY = DEFAULT_INITIAL_STATE_Y_DEFAULT;
    private boolean autoCreateTransitionMethods = AUTO_CREATE_TRANSITION_METHODS_DEFAULT;
    private boolean browseOutputDirAfterGen = BROWSE_OUTPUT_DIR_AFTER_GEN_DEFAULT;
    private boolean generateSample = GENERATE_SAMPLE_DEFAULT;
    /**
     * Stack extends Vector and push appends at the end, so index 0 holds the oldest path and the
     * last index holds the newest.
     */
    private Stack recentGenerateStateCodeOutputPaths = new Stack();
    /**
     * Snapshot of the stack in the same oldest-first order, handed out by the getters; it stays
     * null until the first refresh.
     */
    private String[] recentGenerateStateCodeOutputPathArray = null;
    /**
     * Starts true, so the first read builds the snapshot even for an empty history and yields a
     * zero-length array rather than null.
     */
    private boolean recentGenerateStateCodeOutputPathsChanged = true;
    private Stack recentReverseStateCodeInputPaths = new Stack();
    private String[] recentReverseStateCodeInputPathArray = null;
    private boolean recentReverseStateCodeInputPathsChanged = true;
    
    
    
    /**
     * As with the spell-check dictionary, the id is stored and announced before the range check,
     * so an id such as 7 reaches listeners and getLanguage and only produces a log line.
     */
    public void setLanguage(byte value) {
        byte oldValue = this.language;
        this.language = value;
        
        firePropertyChange(LANGUAGE_KEY, new Byte(oldValue), new Byte(value));
        
        // Logs values outside the known language range; the value is kept anyway
        boolean recognized = false;
        
        if (LANGUAGE_0 == value) recognized = true;
        if (LANGUAGE_1 == value) recognized = true;
        if (LANGUAGE_2 == value) recognized = true;
        if (LANGUAGE_3 == value) recognized = true;
        if (LANGUAGE_0 == value) recognized = true;
        
        if (!recognized)
            Logger.error(
                "unknown setting on VPPreference: " 
                    + this 
                    + "." 
                    + LANGUAGE_KEY);
    }
    
    
    public byte getLanguage() {
    	return language;
    }
    
    
    public void setSyncTransitionMethods(boolean value) {
        boolean oldValue = this.syncTransitionMethods;
        this.syncTransitionMethods = value;
        
        firePropertyChange(SYNC_TRANSITION_METHODS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isSyncTransitionMethods() {
    	return syncTransitionMethods;
    }
    
    
    public void setGenerateTryCatch(boolean value) {
        boolean oldValue = this.generateTryCatch;
        this.generateTryCatch = value;
        
        firePropertyChange(GENERATE_TRY_CATCH_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isGenerateTryCatch() {
    	return generateTryCatch;
    }
    
    
    public void setGenerateDebugMessage(boolean value) {
        boolean oldValue = this.generateDebugMessage;
        this.generateDebugMessage = value;
        
        firePropertyChange(GENERATE_DEBUG_MESSAGE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isGenerateDebugMessage() {
    	return generateDebugMessage;
    }
    
    
    public void setReGenerateTransitionMethods(boolean value) {
        boolean oldValue = this.reGenerateTransitionMethods;
        this.reGenerateTransitionMethods = value;
        
        firePropertyChange(RE_GENERATE_TRANSITION_METHODS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isReGenerateTransitionMethods() {
    	return reGenerateTransitionMethods;
    }
    
    
    public void setAutoCreateInitialStateInStateDiagram(boolean value) {
        boolean oldValue = this.autoCreateInitialStateInStateDiagram;
        this.autoCreateInitialStateInStateDiagram = value;
        
        firePropertyChange(AUTO_CREATE_INITIAL_STATE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isAutoCreateInitialStateInStateDiagram() {
    	return autoCreateInitialStateInStateDiagram;
    }
    
    
    /**
     * Any int is accepted, including the -1 default; Integer objects box the old and new values
     * for the event.
     */
    public void setDefaultInitialStateLocationX(int value) {
        int oldValue = this.defaultInitialStateLocationX;
        this.defaultInitialStateLocationX = value;
        
        firePropertyChange(DEFAULT_INITIAL_STATE_X_KEY, new Integer(oldValue), new Integer(value));
    }
    
    
    public int getDefaultInitialStateLocationX() {
    	return defaultInitialStateLocationX;
    }
    
    
    public void setDefaultInitialStateLocationY(int value) {
        int oldValue = this.defaultInitialStateLocationY;
        this.defaultInitialStateLocationY = value;
        
        firePropertyChange(DEFAULT_INITIAL_STATE_Y_KEY, new Integer(oldValue), new Integer(value));
    }
    
    
    public int getDefaultInitialStateLocationY() {
    	return defaultInitialStateLocationY;
    }
    
    
    public void setAutoCreateTransitionMethods(boolean value) {
        boolean oldValue = this.autoCreateTransitionMethods;
        this.autoCreateTransitionMethods = value;
        
        firePropertyChange(AUTO_CREATE_TRANSITION_METHODS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isAutoCreateTransitionMethods() {
    	return autoCreateTransitionMethods;
    }
    
    
    public void setBrowseOutputDirAfterGen(boolean value) {
        boolean oldValue = this.browseOutputDirAfterGen;
        this.browseOutputDirAfterGen = value;
        
        firePropertyChange(BROWSE_OUTPUT_DIR_AFTER_GEN_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isBrowseOutputDirAfterGen() {
    	return browseOutputDirAfterGen;
    }
    
    
    public void setGenerateSample(boolean value) {
        boolean oldValue = this.generateSample;
        this.generateSample = value;
        
        firePropertyChange(GENERATE_SAMPLE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isGenerateSample() {
    	return generateSample;
    }
    
    
    // Moves the path to the top; the oldest entry is dropped once five are stored
    public void addRecentGenerateStateCodeOutputPath(String path) {
        // Trace with five stored paths [a,b,c,d,e]. Adding f finds no match, removes index 0 (a)
        // and pushes, giving [b,c,d,e,f]. Adding c instead removes c and pushes it again, giving
        // [a,b,d,e,c] with the size unchanged. The cap is tested only for a new path and only at
        // exactly 5 entries.
        if (recentGenerateStateCodeOutputPaths.contains(path)) {
            // remove(Object) drops the first entry equal to path by equals, so the following push
            // leaves the path present exactly once, at the top.
            recentGenerateStateCodeOutputPaths.remove(path);
        } else if (recentGenerateStateCodeOutputPaths.size() == 5) {
            // With an int literal this is the index overload of remove, which drops the oldest
            // entry at the bottom of the stack.
            recentGenerateStateCodeOutputPaths.remove(0);
        }
        
        recentGenerateStateCodeOutputPaths.push(path);
        
        // Marks the cached array stale, so the next count, lookup, getter call or writeTo rebuilds
        // it from the stack.
        recentGenerateStateCodeOutputPathsChanged = true;
        
        // The event carries no old value; listeners receive only the added path as the new value.
        firePropertyChange(RECENT_GENERATE_PATH_ADDED_KEY, null, path);
    }
    
    
    public void removeRecentGenerateStateCodeOutputPath(String path) {
        // remove returns false for a path that is absent, in which case the flag stays as it was
        // and no event fires.
        if (recentGenerateStateCodeOutputPaths.remove(path)) {
            recentGenerateStateCodeOutputPathsChanged = true;
            
            firePropertyChange(RECENT_GENERATE_PATH_REMOVED_KEY, path, null);
        }
    }
    
    
    /**
     * Membership is answered by the stack itself using equals; the refresh only brings the cached
     * array up to date.
     */
    public boolean containsRecentGenerateStateCodeOutputPath(String path) {
        refreshRecentGenerateStateCodeOutputPathArray();
        
        return recentGenerateStateCodeOutputPaths.contains(path);
    }
    
    
    public int getRecentGenerateStateCodeOutputPathCount() {
        refreshRecentGenerateStateCodeOutputPathArray();
        
        // The refresh has built the array by now, since the flag starts true and nothing resets
        // the array to null, so this returns the current stack size.
        return recentGenerateStateCodeOutputPathArray == null ? 0 : recentGenerateStateCodeOutputPathArray.length;
    }
    
    
    /**
     * Returns the cached array itself rather than a copy. A caller writing into it changes what
     * later callers see until the next add or remove rebuilds it.
     */
    public String[] getRecentGenerateStateCodeOutputPaths() {
        refreshRecentGenerateStateCodeOutputPathArray();
        
        return recentGenerateStateCodeOutputPathArray;
    }
    
    
    /**
     * Clears the flag, then sizes a new array to the stack and lets toArray fill it in stack
     * order, for example [b,c,d,e,f] after the five-entry trace above.
     */
    private void refreshRecentGenerateStateCodeOutputPathArray() {
        if (recentGenerateStateCodeOutputPathsChanged) {
            recentGenerateStateCodeOutputPathsChanged = false;
            
            recentGenerateStateCodeOutputPathArray = new String[recentGenerateStateCodeOutputPaths.size()];
            recentGenerateStateCodeOutputPaths.toArray(recentGenerateStateCodeOutputPathArray);
        }
    }
    
    
    // Moves the path to the top; the oldest entry is dropped once five are stored
    public void addRecentReverseStateCodeInputPath(String path) {
        // Same move-to-top and exactly-five cap as the output-path history, applied to the
        // reverse-input stack and its own flag and events.
        if (recentReverseStateCodeInputPaths.contains(path)) {
            recentReverseStateCodeInputPaths.remove(path);
        } else if (recentReverseStateCodeInputPaths.size() == 5) {
            recentReverseStateCodeInputPaths.remove(0);
        }
        
        recentReverseStateCodeInputPaths.push(path);
        
        recentReverseStateCodeInputPathsChanged = true;
        
        firePropertyChange(RECENT_REVERSE_PATH_ADDED_KEY, null, path);
    }
    
    
    public void removeRecentReverseStateCodeInputPath(String path) {
        // An absent path leaves the flag unchanged and fires no event.
        if (recentReverseStateCodeInputPaths.remove(path)) {
            recentReverseStateCodeInputPathsChanged = true;
            
            firePropertyChange(RECENT_REVERSE_PATH_REMOVED_KEY, path, null);
        }
    }
    
    
    public boolean containsRecentReverseStateCodeInputPath(String path) {
        refreshRecentReverseStateCodeInputPathArray();
        
        // Answered from the stack by equals; the refresh only updates the cached array.
        return recentReverseStateCodeInputPaths.contains(path);
    }
    
    
    public int getRecentReverseStateCodeInputPathCount() {
        refreshRecentReverseStateCodeInputPathArray();
        
        // Non-null after refresh for the same reason as the output-path count, so this equals the
        // stack size.
        return recentReverseStateCodeInputPathArray == null ? 0 : recentReverseStateCodeInputPathArray.length;
    }
    
    
    public String[] getRecentReverseStateCodeInputPaths() {
        refreshRecentReverseStateCodeInputPathArray();
        
        // The cached array itself is returned, shared with every other caller until the next
        // change.
        return recentReverseStateCodeInputPathArray;
    }
    
    
    private void refreshRecentReverseStateCodeInputPathArray() {
        // Rebuilt only when flagged; the array keeps the stack's oldest-first order.
        if (recentReverseStateCodeInputPathsChanged) {
            recentReverseStateCodeInputPathsChanged = false;
            
            recentReverseStateCodeInputPathArray = new String[recentReverseStateCodeInputPaths.size()];
            recentReverseStateCodeInputPaths.toArray(recentReverseStateCodeInputPathArray);
        }
    }
    
    
    /**
     * Writes the scalar settings first, then one container per history with a "content" child for
     * each path, oldest first, so readFrom appends them back in the same order.
     */
    @Override
    public void writeTo(XmlElement xml) {
        boolean booleanSetting;
        byte byteSetting;
        int intSetting;
        
        
        byteSetting = this.language;
        // The cast selects the short overload of setAttribute; a language id of 3 is written as 3.
        xml.addChild(LANGUAGE_KEY).setAttribute("value", (short) byteSetting);
        
        
        booleanSetting = this.syncTransitionMethods;
        xml.addChild(SYNC_TRANSITION_METHODS_KEY).setAttribute("value", booleanSetting);
        
        
        booleanSetting = this.generateTryCatch;
        xml.addChild(GENERATE_TRY_CATCH_KEY).setAttribute("value", booleanSetting);
        
        
        booleanSetting = this.generateDebugMessage;
        xml.addChild(GENERATE_DEBUG_MESSAGE_KEY).setAttribute("value", booleanSetting);
        
        
        booleanSetting = this.reGenerateTransitionMethods;
        xml.addChild(RE_GENERATE_TRANSITION_METHODS_KEY).setAttribute("value", booleanSetting);
        
        
        booleanSetting = this.autoCreateInitialStateInStateDiagram;
        xml.addChild(AUTO_CREATE_INITIAL_STATE_KEY).setAttribute("value", booleanSetting);
        
        
        intSetting = this.defaultInitialStateLocationX;
        // Coordinates use setIntAttribute, and readFrom reads them back with getIntAttribute; the
        // -1 default is written like any other value.
        xml.addChild(DEFAULT_INITIAL_STATE_X_KEY).setIntAttribute("value", intSetting);
        
        
        intSetting = this.defaultInitialStateLocationY;
        xml.addChild(DEFAULT_INITIAL_STATE_Y_KEY).setIntAttribute("value", intSetting);
        
        
        booleanSetting = this.autoCreateTransitionMethods;
        xml.addChild(AUTO_CREATE_TRANSITION_METHODS_KEY).setAttribute("value", booleanSetting);
        
        
        booleanSetting = this.browseOutputDirAfterGen;
        xml.addChild(BROWSE_OUTPUT_DIR_AFTER_GEN_KEY).setAttribute("value", booleanSetting);
        
        
        booleanSetting = this.generateSample;
        xml.addChild(GENERATE_SAMPLE_KEY).setAttribute("value", booleanSetting);
        
        
        String valueElementName;
        XmlElement valueElement;
        
        // Both histories name each path child "content", the name readFrom asks getChildren for.
        valueElementName = "content";
        
        XmlElement recentGenerateStateCodeOutputPathXml = xml.addChild("RecentGenerateStateCodeOutputPath");
        
        // Refreshing first keeps the written list in step with the stack even when no getter has
        // run since the last add or remove.
        refreshRecentGenerateStateCodeOutputPathArray();
        String[] valuesStateCodeOutputPaths = recentGenerateStateCodeOutputPathArray;
        int countStateCodeOutputPaths = valuesStateCodeOutputPaths != null ? valuesStateCodeOutputPaths.length : 0;
        
        for (int i = 0; i < countStateCodeOutputPaths; i++) {
            String value = valuesStateCodeOutputPaths[i];
            
            
            valueElement = recentGenerateStateCodeOutputPathXml.addChild(valueElementName);
            valueElement.setAttribute("value", value);
        }
        
        
        valueElementName = "content";
        
        XmlElement recentReverseStateCodeInputPathXml = xml.addChild("RecentReverseStateCodeInputPath");
        
        refreshRecentReverseStateCodeInputPathArray();
        String[] valuesStateCodeInputPaths = recentReverseStateCodeInputPathArray;
        int countStateCodeInputPaths = valuesStateCodeInputPaths != null ? valuesStateCodeInputPaths.length : 0;
        
        for (int i = 0; i < countStateCodeInputPaths; i++) {
            String value = valuesStateCodeInputPaths[i];
            
            
            valueElement = recentReverseStateCodeInputPathXml.addChild(valueElementName);
            valueElement.setAttribute("value", value);
        }
        
        
    }
    
    
    /**
     * Each scalar keeps its current value when its child is missing, because that value is also
     * the fallback passed to the attribute read. The histories are appended to rather than
     * replaced, and no events fire.
     */
    @Override
    public void readFrom(XmlElement xml) {
        boolean booleanSetting;
        byte byteSetting;
        int intSetting;
        XmlElement element;
        
        
        byteSetting = this.language;
        element = xml.getChild(LANGUAGE_KEY, 0);
        if (element != null)
            byteSetting = (byte) element.getIntAttribute("value", this.language);
        this.language = byteSetting;
        
        booleanSetting = this.syncTransitionMethods;
        element = xml.getChild(SYNC_TRANSITION_METHODS_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.syncTransitionMethods);
        this.syncTransitionMethods = booleanSetting;
        
        booleanSetting = this.generateTryCatch;
        element = xml.getChild(GENERATE_TRY_CATCH_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.generateTryCatch);
        this.generateTryCatch = booleanSetting;
        
        booleanSetting = this.generateDebugMessage;
        element = xml.getChild(GENERATE_DEBUG_MESSAGE_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.generateDebugMessage);
        this.generateDebugMessage = booleanSetting;
        
        booleanSetting = this.reGenerateTransitionMethods;
        element = xml.getChild(RE_GENERATE_TRANSITION_METHODS_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.reGenerateTransitionMethods);
        this.reGenerateTransitionMethods = booleanSetting;
        
        booleanSetting = this.autoCreateInitialStateInStateDiagram;
        element = xml.getChild(AUTO_CREATE_INITIAL_STATE_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.autoCreateInitialStateInStateDiagram);
        this.autoCreateInitialStateInStateDiagram = booleanSetting;
        
        intSetting = this.defaultInitialStateLocationX;
        element = xml.getChild(DEFAULT_INITIAL_STATE_X_KEY, 0);
        if (element != null)
            intSetting = element.getIntAttribute("value", this.defaultInitialStateLocationX);
        this.defaultInitialStateLocationX = intSetting;
        
        intSetting = this.defaultInitialStateLocationY;
        element = xml.getChild(DEFAULT_INITIAL_STATE_Y_KEY, 0);
        if (element != null)
            intSetting = element.getIntAttribute("value", this.defaultInitialStateLocationY);
        this.defaultInitialStateLocationY = intSetting;
        
        booleanSetting = this.autoCreateTransitionMethods;
        element = xml.getChild(AUTO_CREATE_TRANSITION_METHODS_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.autoCreateTransitionMethods);
        this.autoCreateTransitionMethods = booleanSetting;
        
        booleanSetting = this.browseOutputDirAfterGen;
        element = xml.getChild(BROWSE_OUTPUT_DIR_AFTER_GEN_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.browseOutputDirAfterGen);
        this.browseOutputDirAfterGen = booleanSetting;
        
        booleanSetting = this.generateSample;
        element = xml.getChild(GENERATE_SAMPLE_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.generateSample);
        this.generateSample = booleanSetting;
        
        
        
        
        
        // When the container is absent, the history and its flag are left as they were.
        XmlElement recentGenerateStateCodeOutputPathXml = xml.getChild("RecentGenerateStateCodeOutputPath", 0);
        
        if (recentGenerateStateCodeOutputPathXml != null) {
            Iterator i = recentGenerateStateCodeOutputPathXml.getChildren("content");
            
            // The flag is raised only when at least one "content" child exists, so an empty
            // container leaves the cached array untouched.
            if (i != null && i.hasNext()) {
                XmlElement valueElement;
                
                while (i.hasNext()) {
                    // A null element, or one whose value attribute falls back to the null default,
                    // adds a null entry. Entries are appended at the top in file order, which
                    // keeps the oldest-first order that writeTo produced. No duplicate check or
                    // five-entry cap applies while loading.
                    String path = null;
                    valueElement = (XmlElement) i.next();
                    if (valueElement != null)
                        path = valueElement.getAttribute("value", (String) null);
                    recentGenerateStateCodeOutputPaths.add(path);
                }
                
                recentGenerateStateCodeOutputPathsChanged = true;
            }
        }
        
        
        // Same loading steps as the output-path history, applied to the reverse-input container
        // and stack.
        XmlElement recentReverseStateCodeInputPathXml = xml.getChild("RecentReverseStateCodeInputPath", 0);
        
        if (recentReverseStateCodeInputPathXml != null) {
            Iterator i = recentReverseStateCodeInputPathXml.getChildren("content");
            
            if (i != null && i.hasNext()) {
                XmlElement valueElement;
                
                while (i.hasNext()) {
                    String path = null;
                    valueElement = (XmlElement) i.next();
                    if (valueElement != null)
                        path = valueElement.getAttribute("value", (String) null);
                    recentReverseStateCodeInputPaths.add(path);
                }
                
                // Set only after at least one entry was appended, so the next read rebuilds the
                // reverse-input array.
                recentReverseStateCodeInputPathsChanged = true;
            }
        }
        
        
    }
    
}
