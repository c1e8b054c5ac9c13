package app.refmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The steps of the confirmations of a project's user stories, by confirmation id, each list in
 * its order.
 */
public class SlotIndex {

	private final Map<Integer, List<ReferenceSlot>> slots = new HashMap<Integer, List<ReferenceSlot>>();

	/** The steps of the confirmation, in their order; none where it has none. */
	public ReferenceSlot[] slotsOf(Integer itemId) {
		List<ReferenceSlot> list = slots.get(itemId);
		return list == null ? new ReferenceSlot[0] : list.toArray(new ReferenceSlot[list.size()]);
	}

	/** The confirmation's own list of steps, made where it has none yet. */
	public List<ReferenceSlot> listOf(Integer itemId) {
		return slots.computeIfAbsent(itemId, k -> new ArrayList<ReferenceSlot>());
	}

	/** The highest confirmation id that has steps, or 0. */
	public int maxItemId() {
		int max = 0;
		for (Integer id : slots.keySet()) {
			if (id != null) {
				max = Math.max(max, id);
			}
		}
		return max;
	}

	/** The highest step id of all confirmations, or 0. */
	public int maxSlotId() {
		int max = 0;
		for (List<ReferenceSlot> list : slots.values()) {
			for (ReferenceSlot slot : list) {
				max = Math.max(max, slot.getId());
			}
		}
		return max;
	}

	/** The steps of the confirmation, in their order. */
	public ReferenceSlot[] getLines(Integer itemId) {
		return slotsOf(itemId);
	}
}
