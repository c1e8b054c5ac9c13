package ui.table;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.data.ElementColumn;
import app.element.ElementComponent;
import app.field.ElementPart;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.UseCase3;
import app.search.ElementActions;

/**
 * The "Use Cases" cell of a requirement as a table or a form shows it: a double click on an item
 * opens the use case's specification through the list's actions. With stretch the items fill the
 * width given.
 */
public class ElementEditorComponent extends ElementComponent {

	private final ModelRepository2 repository;
	private final Component fontContext;
	private final ElementActions actions;

	public ElementEditorComponent(ElementColumn column, boolean stretch, ModelRepository2 repository,
			Component fontContext, ElementActions actions) {
		super(column);
		this.repository = repository;
		this.fontContext = fontContext;
		this.actions = actions;
		setFillWidth(stretch);
		bindArgs(new Object[] { repository, fontContext, actions });
		reload();
	}

	/** Takes the arguments the component was made with; a subclass installs its font provider. */
	protected void bindArgs(Object[] args) {
		if (fontContext != null) {
			setFont(fontContext.getFont());
		}
	}

	public ModelRepository2 getRepository() {
		return repository;
	}

	@Override
	protected ElementPart createPart(UseCase3 useCase) {
		ElementPart part = super.createPart(useCase);
		part.getLabel().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && actions != null) {
					actions.openSpecification((ModelElement3) useCase);
				}
			}
		});
		return part;
	}
}
