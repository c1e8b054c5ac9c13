/*
 * Records a setRenderingHints call with a map of hint keys to values and replays it on the
 * delegate. For serialization, params() turns each entry into a key name and a value name through
 * SetRenderingHint's helpers, skipping keys without a name, and the String[] constructor parses
 * those pairs back into a Hashtable.
 */
package app.render2;

import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.overlay.RecordingGraphics;
import app.util.Logger;

public class SetRenderingHints
extends SerializableCommand// SetRenderingHints
{
	// fields
	private Map hints;
	
	// initialize
	public SetRenderingHints(RecordingGraphics recordingGraphics, Map map) {
		super(recordingGraphics, null);
		this.hints = map;
	}
	
	// array holds alternating key and value names
	public SetRenderingHints(RecordingGraphics recordingGraphics, String[] array) {
		super(recordingGraphics, array);
		// Hashtable rejects null keys and values, so put throws NullPointerException if parseKey
		// or parseValue returns null.
		this.hints = new Hashtable();
		// Walks the pairs from the end, two at a time: for {k1,v1,k2,v2} it reads the value at
		// index 3 with its key at 2, then the value at 1 with its key at 0.
		for (int index = (array.length - 1); (index >= 0); index -= 2) {
			String key = array[index - 1];
			String value = array[index];
			RenderingHints.Key hintKey = app.render2.SetRenderingHint.parseKey(key);
			Object hintValue = app.render2.SetRenderingHint.parseValue(value);
			this.hints.put(hintKey, hintValue);
		}
	}
	
	// SerializableCommand implementation
	@Override
	public char type() { return SetRenderingHints; }
	
	@Override
	public String[] params() {
		Set keySet = this.hints.keySet();
		List names = new ArrayList(keySet.size()*2);
		Iterator iterator = keySet.iterator();
		while (iterator.hasNext()) {
			RenderingHints.Key key = (RenderingHints.Key)iterator.next();
			Object value = this.hints.get(key);
			String keyName = app.render2.SetRenderingHint.keyName(key);
			if (keyName != null) {
				names.add(keyName);
				names.add(app.render2.SetRenderingHint.valueName(value));
			}
		}
		String[] array = new String[names.size()];
		array = (String[])names.toArray(array);
		return array;
	}
	
	@Override
	public void apply(RecordingGraphics recordingGraphics) {
		recordingGraphics.getDelegate().setRenderingHints(this.hints);
	}
	
	// Command implementation
	@Override
	public void log() {
		String hintsStr = "";
		String[] strings = params();
		// Prepending from the last entry builds "name;value;" text in the same order params()
		// returned.
		for (int index = (strings.length - 1); (index >= 0); index--) {
			String str = strings[index];
			hintsStr = (str + ";") + hintsStr;
		}
		Logger.info((super.getIndex() + ": Set Rendering Hints: ") + hintsStr);
	}
}
