/*
 * Edits an integer choice of ERD kind, with help text, and checks it during validation against the
 * data model of the class diagram that holds the edited element. When the two values differ, it
 * asks the user whether the diagram should follow the element's setting. On Yes it records an undo
 * entry for the diagram's dataModel field and sets the diagram to the chosen value. Validation
 * then returns the superclass result on every path, so the answer to the dialog never decides it.
 */
package app.classifier.ui;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.TranslationProvider;
import app.dependents.Context;
import app.dependents.PropertyEditor;
import app.undo4.UndoManager2;
import app.project.IconProvider;
import app2.changes.DiagramElementChange;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.ClassDiagram2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public class ErdTypePanel extends IntSelectionPropertyWithHelpEditor {
	/**
	 * Help text returned by getDescription. It is kept in English here and translated on each
	 * call.
	 */
	public static final String DESCRIPTION =
		"Conceptual ERD models information gathered from business requirements.\n" +
		"Entities and relationships modeled in such ERD are defined around the business's need.\n" +
		"The need of satisfying the database design is not considered yet.\n\n" +
		"Logical ERD models information gathered from business requirements.\n" +
		"It is more complex than conceptual model in that column types are set.\n" +
		"Note that the setting of column types is optional and if you do that, you should be doing that to aid business analysis.\n" +
		"It has nothing to do with database creation yet.\n\n" +
		"Physical ERD represents the actual design blueprint of a relational database.\n" +
		"It represents how data should be structured and related in a specific DBMS.\n" +
		"So it is important to consider the convention and restriction of the DBMS you use when you are designing a physical ERD.";

	public ErdTypePanel(
		PropertyEditor info,
		ModelRepository2 modelHandler,
		ModelElement3 modelElement) {

		super(info, modelHandler, modelElement);
	}
	
	@Override
	protected String getDescription() {
		return TranslationProvider.translate(DESCRIPTION);
	}

	@Override
	public boolean validate(Context feedbackWindow) {
		Object proc = getEditedObject();
		if (proc instanceof DiagramElement) {
			Diagram2 diagram = ((DiagramElement) proc).getDiagram();
			if (diagram instanceof ClassDiagram2) {
				ClassDiagram2 classDiagram = (ClassDiagram2) diagram;
				// Example: the diagram holds 0 and this editor holds 2. The message then reads
				// conceptual ERD with physical element, and Yes sets the diagram to 2.
				int diag1Type = classDiagram.getDataModel();
				int srcType = getIntValue();
				if (diag1Type != srcType) {
					String srcTypeTxt = getTypeName(diag1Type);
					String dstTypeTxt = getTypeName(srcType);
					
					// Ask.
					String logicalElementName =
						IconProvider.getInstance().getDisplayName(element.getModelType());
					// Lower-cases only the first letter of the display name so it reads inside a
					// sentence. An empty display name would make charAt(0) throw.
					StringBuffer ename = new StringBuffer(logicalElementName);
					ename.setCharAt(
						0,
						Character.toLowerCase(ename.charAt(0))
					);
					logicalElementName = ename.toString();
					
					String title = TranslationProvider.translate("Data Model");
					int answer =
						Dialogs.confirm(
							this,
							TranslationProvider.format(
								"It is abnormal to have {0} ERD with {1} {2}.\n" +
								"Do you want to change the diagram to a {1} ERD?",
								TranslationProvider.translate(srcTypeTxt),
								TranslationProvider.translate(dstTypeTxt),
								TranslationProvider.translate(logicalElementName)
							),
							title,
							JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE
						);
					
					// Only Yes changes the diagram.
					if (answer == JOptionPane.YES_OPTION) {
						// Remember undoer.
						UndoManager2 undoer = UndoManager2.getActive();
						// With no active undo manager, the diagram is still changed but no undo
						// entry is recorded. The entry is recorded before setDataModel runs.
						if (undoer != null) {
							undoer.remember(
								new DiagramElementChange(
									classDiagram,
									"dataModel",
									int.class
								)
							);
						}
						classDiagram.setDataModel(srcType);
					}
				}
			}
		}
		
		// Reached after Yes, after No, and when the element is not on a class diagram.
		return super.validate(feedbackWindow);
	}
	
	/**
	 * Maps 0 to conceptual and 1 to logical. Any other value, negatives included, gives physical.
	 * The words serve as translation keys for the caller.
	 */
	private String getTypeName(int typeIndex) {
		String typeName;
		switch (typeIndex) {
			case 0 :
				typeName = "conceptual";
				break;
			case 1 :
				typeName = "logical";
				break;
			default :
				typeName = "physical";
		}
		
		return typeName;
	}
}
