/*
 * Edits a diagram's "dataModel" level through the labels of a ModelLevelProperty. The stored int
 * is shown as its label, and a chosen label is turned back into an int. The change is passed to
 * ModelLevelChanger only when the new level differs from the stored one, and that call casts the
 * diagram to ClassDiagram2.
 */
package app.ui.property;

import java.awt.Component;

import app.diagram.Diagram2;
import app.diagram.ClassDiagram2;
import app2.commands.ModelLevelChanger;

public class ModelLevelEditor extends ChoiceModel
{
	private ModelLevelProperty levelModel = new ModelLevelProperty();
	private Diagram2 modelElement;

	public ModelLevelEditor(Diagram2 aModelElement)
	{
		this.modelElement = aModelElement;
	}

	@Override
	public String[] getChoices()
	{
		return levelModel.getChoices();
	}

	@Override
	public String getValue()
	{
		int modelLevel = modelElement.getIntProperty("dataModel");

		return levelModel.toLabel(modelLevel);
	}

	@Override
	public void setValue(String aNewLabel)
	{
		// Setting the value through the choice model supplies no parent component.
		applySelectedLabel(aNewLabel, null);
	}

	public void applySelectedLabel(String aNewLabel, Component parent)
	{
		int modelLevel = levelModel.fromLabel(aNewLabel);
		int oldModelLevel = this.modelElement.getIntProperty("dataModel");
		if (oldModelLevel != modelLevel)
			ModelLevelChanger.changeModelLevel((ClassDiagram2) modelElement, modelLevel, parent);
	}
}
