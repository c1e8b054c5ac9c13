/*
 * Edits the alias text of the selected model element in a single text area. refresh first empties
 * the area and then, unless the element is the root, records it and shows its alias. commit writes
 * the area's text back as the alias of the element last recorded by refresh.
 */
package app.editor3;

import java.awt.BorderLayout;

import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.ui.TextArea;

public class ElementTextPanel extends AbstractTreePanel
{
	private TextArea textArea;

	private ModelElement2 currentElement;

	public ElementTextPanel(ModelTree modelTreeIn)
	{
		super(modelTreeIn);

		setLayout(new BorderLayout());

		textArea = TextArea.create("Text");
		add(textArea, BorderLayout.CENTER);

	}

	@Override
	public void refresh()
	{
		Object target = getSelectedElement();

		// Emptying the area first means a root or non-element selection leaves it blank.
		reset();
		if (target != null)
		{
			if (target instanceof ModelElement2)
			{
				ModelElement2 element = (ModelElement2) target;

				if (!(element instanceof DefaultRoot))
				{
					currentElement = element;
					String text = currentElement.getAlias();

					textArea.setText(text);

				}
			}
		}
	}

	@Override
	public void commit()
	{
		ModelElement2 element = currentElement;

		if (!(element instanceof DefaultRoot))
		{
			element.setAlias(textArea.getText());
		}
	}

	@Override
	protected void reset()
	{
		textArea.setText("");
	}

}
