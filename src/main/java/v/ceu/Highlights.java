package v.ceu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The words a diagram highlights in its texts (such as the terms of a search), in any case. */
public class Highlights {

	private final List<String> keys = new ArrayList<String>();

	public Highlights(String... keys) {
		for (String key : keys)
			add(key);
	}

	public void add(String key) {
		if (key != null && !key.isEmpty())
			keys.add(key);
	}

	public List<String> getKeys() {
		return Collections.unmodifiableList(keys);
	}
}
