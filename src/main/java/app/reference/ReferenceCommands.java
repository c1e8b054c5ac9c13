package app.reference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.ReferenceSource;
import app.model.Confirmation;
import app.project.Project2;
import app.refmodel.ReferenceSlot;
import app.refmodel.SlotIndex;

/**
 * The edits of a user story's confirmations and their steps: adding, moving and deleting them.
 * The steps are kept in the project's story context. Each edit marks the project modified.
 */
public final class ReferenceCommands {

	private ReferenceCommands() {
	}

	/**
	 * Adds a confirmation before the one with the id given, or at the end where there is none. Its
	 * id is new to the story and to the steps of the project.
	 */
	public static Confirmation createItem(ReferenceSource source, String text, Integer beforeId, Project2 project) {
		List<Confirmation> items = source.getElement().getConfirmations();
		int next = project.getSpec().getSlotIndex().maxItemId() + 1;
		int at = items.size();
		for (int i = 0; i < items.size(); i++) {
			Confirmation item = items.get(i);
			next = Math.max(next, item.getId() + 1);
			if (beforeId != null && beforeId.equals(item.getId())) {
				at = i;
			}
		}
		Confirmation item = new Confirmation(next, text);
		items.add(at, item);
		project.markModified();
		return item;
	}

	/** Adds a step to the confirmation, before the step with the id given or at its end. */
	public static ReferenceSlot createSlot(Confirmation item, String text, String label, Integer beforeId, Project2 project) {
		SlotIndex index = project.getSpec().getSlotIndex();
		List<ReferenceSlot> slots = index.listOf(item.getId());
		int at = slots.size();
		for (int i = 0; i < slots.size(); i++) {
			if (beforeId != null && beforeId.equals(slots.get(i).getId())) {
				at = i;
			}
		}
		ReferenceSlot slot = new ReferenceSlot(index.maxSlotId() + 1, item.getId(), text, label);
		slots.add(at, slot);
		project.markModified();
		return slot;
	}

	/** Deletes the steps. */
	public static void removeEntries(ReferenceSlot[] slots, Project2 project) {
		SlotIndex index = project.getSpec().getSlotIndex();
		for (ReferenceSlot slot : slots) {
			index.listOf(slot.getItemId()).remove(slot);
		}
		project.markModified();
	}

	/** Deletes the confirmations and their steps. */
	public static void removeItems(ReferenceSource source, Confirmation[] items, Project2 project) {
		source.getElement().getConfirmations().removeAll(Arrays.asList(items));
		for (Confirmation item : items) {
			project.getSpec().getSlotIndex().listOf(item.getId()).clear();
		}
		project.markModified();
	}

	/** Moves the confirmations together one place up (or down), past the one next to them. */
	public static void reorder(ReferenceSource source, Confirmation[] moved, boolean up, Project2 project) {
		List<Confirmation> items = source.getElement().getConfirmations();
		List<Confirmation> block = new ArrayList<Confirmation>(Arrays.asList(moved));
		block.sort((a, b) -> items.indexOf(a) - items.indexOf(b));
		if (block.isEmpty() || !items.containsAll(block)) {
			return;
		}
		int first = items.indexOf(block.get(0));
		int last = items.indexOf(block.get(block.size() - 1));
		if (up ? first == 0 : last + 1 >= items.size()) {
			return;
		}
		Confirmation passed = items.remove(up ? first - 1 : last + 1);
		items.add(up ? last : first, passed);
		project.markModified();
	}
}
