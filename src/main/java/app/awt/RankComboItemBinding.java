/*
 * Item binding for the rank combo. findItem scans the combo for the PriorityLevel whose rank
 * equals the current model's rank, and setDirty forwards every dirty-state change to
 * persistence.rankChanged.
 */
package app.awt;

import javax.swing.JComboBox;

import app.binding.ComboItemBinding;
import app.model.ModelElement3;

class RankComboItemBinding extends ComboItemBinding
{
	final RankBinding binding;
	RankComboItemBinding(RankBinding binding, JComboBox comboBox, ModelElement3 model, String propertyName) {
		super(comboBox, model, propertyName);
		this.binding = binding;
	}

	@Override
	protected Object findItem() {
		int rank = binding.owner.currentModel.getRank();
		for (int i = 0; i < binding.owner.rankCombo.getItemCount(); i++) {
			PriorityLevel item = (PriorityLevel)binding.owner.rankCombo.getItemAt(i);
			if (rank == item.rank) {
				return item;
			}
		}
		
		// Null when no item carries that rank, e.g. rank 5 against items 1, 2, 3, 0.
		return null;
	}

	@Override
	public void setDirty(boolean dirtyState) {
		super.setDirty(dirtyState);
		binding.persistence.rankChanged(binding.owner.currentModel);
		
	}
	


}
