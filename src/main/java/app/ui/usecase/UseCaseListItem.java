package app.ui.usecase;

import app.changes.ChangeInfo;
import app.usecase.UseCaseEntry;
import app.model.ModelElement3;
import app.model.UseCase3;
import app.project.Project2;
import app.ui.listrender.UseCaseWrapper;

public class UseCaseListItem extends UseCaseWrapper {

	private UseCaseEntry useCase2;
	public final boolean copy;
	/** Whether the item stands indented under the Context element above it (list label mode 4). */
	public boolean indented;
	/** The model element the item shows; a non-indented Context element is a group header. */
	public ModelElement3 element;

	public UseCaseListItem(UseCase3 useCase,UseCaseEntry useCase2) {
		this(useCase,useCase2,false);
	}

	private UseCaseListItem(UseCase3 useCase,UseCaseEntry useCase2,boolean copy) {
		super(useCase);
		this.useCase2=useCase2;
		this.copy=copy;
		this.element=useCase;
	}

	/**
	 * Returns a new item for the same element and entry, marked as a copy.
	 */
	public UseCaseListItem resolveMeta() {
		return new UseCaseListItem(this.useCase,this.useCase2,true);
	}

	/**
	 * A null new value leaves the current entry in place.
	 */
	public void refreshFrom(ChangeInfo info) {
		UseCaseEntry uce=(UseCaseEntry)info.getNewValue();
		if (uce!=null)
			useCase2=uce;
	}

	@Override
	public String getNickname() {
		return useCase2.getName();
	}

	public Integer getId() {
		return useCase2.getId();
	}

	public UseCaseEntry getUseCase() {
		return useCase2;
	}

	/**
	 * Unlike refreshFrom, this requires a non-null new value; null would throw when the element is
	 * fetched.
	 */
	public void reload(ChangeInfo info,Project2 project) {
		useCase2=(UseCaseEntry)info.getNewValue();
		this.setUseCase(useCase2.getElement(project));
	}

}
