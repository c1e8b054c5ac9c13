/*
 * Project item that stands for one use case entry, keyed by PREFIX followed by the entry id; id
 * 42, for example, gives PREFIX plus "42". lookup turns such a key back into an item. It first
 * asks the project history. Failing that, it parses the id after the prefix, finds the entry and
 * registers a new item in the history, provided the project is active and the application is not
 * closing. activate opens the entry through the explorer presenter while the static creating flag
 * is raised.
 */
package app.ui.usecase;

import javax.swing.Icon;

import app.actions.ActionRouter;
import app.dependents.ExplorerEvents;
import app.usecase.UseCaseEntry;
import app.generated.AppFrame;
import app.teamwork2.HistoryEntry;
import app.icons.IconFactory;
import app.itemicons.UseCaseItemIcon;
import app.model.ModelUtil;
import app.vcs.ProjectItem;
import app.project.Project2;
import app.project.ProjectState;

public class UseCaseItem extends ProjectItem {

	private static final String PREFIX="UeXceler Use Case: ";
	private static final Icon ICON=IconFactory.createMenuIcon(new UseCaseItemIcon());
	private final UseCaseEntry useCase;
	private final String label;

	/**
	 * Available only while the use case entry still exists in the project.
	 */
	@Override
	public boolean isAvailable() {
		// Both checks must pass: the entry lookup by id in the project, and the inherited
		// availability check.
		return ModelUtil.findEntry(this.useCase.getId(),getProject())!=null&&super.isAvailable();
	}

	public UseCaseItem(Project2 project,UseCaseEntry useCase) {
		super(project);
		this.useCase=useCase;
		this.label=buildLabel();
	}

	public UseCaseEntry getUseCase() {
		return useCase;
	}

	private String buildLabel() {
		return nameFor(useCase);
	}

	public static String nameFor(UseCaseEntry useCase) {
		StringBuilder stringBuilder=new StringBuilder();
		stringBuilder.append(PREFIX);
		stringBuilder.append(useCase.getId());
		return stringBuilder.toString();
	}

	/**
	 * Static flag shared by all items. It is raised for the duration of activate's open call, and
	 * isCreating exposes it.
	 */
	private static boolean creating=false;

	public static boolean isCreating() {
		return creating;
	}

	@Override
	public void activate() {
		// The previous value is restored in finally rather than set to false. Nested activations
		// therefore keep the flag raised until the outermost one ends, and an exception still
		// restores it.
		boolean wasCreating=creating;
		creating=true;
		try {
			ExplorerEvents.getInstance().getPresenter().open(this.useCase);
		} finally {
			creating=wasCreating;
		}
		
	}

	@Override
	public String getTitle() {
		return this.useCase.getName();
	}

	@Override
	public boolean canActivate() {
		return ExplorerEvents.getInstance().getPresenter().canOpen(this.useCase);
	}

	@Override
	public AppFrame getFrame() {
		return null;
	}

	@Override
	public void release() {
	}

	@Override
	public Icon getIcon() {
		return ICON;
	}

	@Override
	public String getKey() {
		return this.label;
	}

	@Override
	public boolean equals(Object obj) {
		boolean equals=super.equals(obj);
		// When the inherited check fails, two UseCaseItems still count as equal if their keys
		// match, which means the same entry id. hashCode uses the same key, so equal keys hash
		// alike.
		if (!equals&&obj instanceof UseCaseItem) {
			equals=this.getKey().equals(((UseCaseItem)obj).getKey());
		}
		return equals;
	}

	@Override
	public int hashCode() {
		return this.label.hashCode();
	}

	public static boolean isUseCaseName(String name) {
		return name!=null&&name.length()>0&&name.startsWith(PREFIX);
	}

	public static HistoryEntry lookup(Project2 project,String name) {
		HistoryEntry entry=project.getHistory().find(name);
		if (entry==null&&!ActionRouter.getInstance().isClosing()) {
			UseCaseEntry useCase=resolveUseCase(project,name);
			// A new item is created and added to the history only for an active project. Otherwise
			// null is returned even when the entry exists.
			if (useCase!=null&&ProjectState.ACTIVE==project.getState()) {
				entry=new UseCaseItem(project,useCase);
				project.getHistory().add(entry);
			}
		}
		return entry;
	}

	private static UseCaseEntry resolveUseCase(Project2 project,String name) {
		UseCaseEntry useCase=null;
		Integer id=parseId(name);
		if (id!=null) {
			useCase=ModelUtil.findEntry(id,project);
		}
		return useCase;
	}

	/**
	 * Any failure, such as a null name, a name shorter than the prefix or non-numeric text after
	 * it, yields null instead of an exception. For example, PREFIX plus "7" gives 7, and PREFIX
	 * plus "abc" gives null.
	 */
	private static Integer parseId(String name) {
		Integer id=null;
		try {
			id=Integer.valueOf(name.substring(PREFIX.length()));
		} catch (Exception e) {
		}
		return id;
	}
}
