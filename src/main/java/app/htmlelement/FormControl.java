/*
 * Builds a button, checkbox or select through static factories and writes it as a single input
 * tag, or as a select with one option line per entry. The private constructor fixes the type, and
 * each factory fills in only the fields that type uses. write picks the tag from the type, then
 * adds whichever of id, value, click and change handler are non-null.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;

public class FormControl extends Element2 implements HtmlNode
{
	public static final int TYPE_BUTTON = 1;
	public static final int TYPE_CHECKBOX = 2;
	public static final int TYPE_SELECT = 3;
	
	private final int type;
	private String id;
	private String value;
	private String onClick;
	private boolean checked;
	private boolean disabled;
	private String[] options;
	private String onChange;

	/**
	 * Private, so controls come only from the factories, which keep the type and the fields
	 * consistent.
	 */
	private FormControl(int type)
	{
		this.type = type;
	}
	
	public static FormControl createButton(String value, String onClick)
	{
		FormControl button = new FormControl(TYPE_BUTTON);
		button.value = value;
		button.onClick = onClick;
		return button;
	}

	public static FormControl createCheckbox(String value, String onClick)
	{
		FormControl button = new FormControl(TYPE_CHECKBOX);
		button.value = value;
		button.onClick = onClick;
		return button;
	}

	/**
	 * The options array is kept as given and read only at write time.
	 */
	public static FormControl createSelect(String[] options, String onChange)
	{
		FormControl control = new FormControl(TYPE_SELECT);
		control.options = options;
		control.onChange = onChange;
		return control;
	}

	public final void setId(String id)
	{
		this.id = id;
	}

	public final void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	
	public final void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
	}

	@Override
	public void write(BufferedWriter bw, int indentLevel) throws IOException
	{
		
		HtmlTag control;
		switch (type)
		{
			case TYPE_BUTTON:
				control = new HtmlTag("input", 2);
				control.setAttribute("type", "button");
				break;
			case TYPE_CHECKBOX:
				control = new HtmlTag("input", 2);
				control.setAttribute("type", "checkbox");
				// checked and disabled are written only for checkboxes; setting them on a button
				// or select has no effect on the output.
				if (checked) control.addBooleanAttribute("checked");
				if (disabled) control.addBooleanAttribute("disabled");
				break;
			// TYPE_SELECT and any other type value end up here.
			default:
				control = new HtmlTag("select", 0);
				break;
		}
		if (id != null) control.setAttribute("id", id);
		if (value != null) control.setAttribute("value",value);
		if (onClick != null) control.setAttribute("onclick", onClick);
		if (onChange != null) control.setAttribute("onchange", onChange);
		writeIndent(bw, indentLevel);
		bw.write(control.toHtml() + "\n");
		// Only select controls have options; for an entry "a" the line holds an option whose value
		// and text are both a.
		if (options != null)
		{
			for (String option : options)
			{
				HtmlTag optionTag = new HtmlTag("option", 0);
				optionTag.setAttribute("value", option);
				// Option lines get a single tab whatever the indentLevel.
				bw.write("\t");
				bw.write(optionTag.toHtml());
				bw.write(option);
				bw.write(optionTag.toEndTag().toHtml());
				bw.write("\n");
			}
		}
		// only tags opened with content get an end tag
		if (control.getType() == 0)
		{
			bw.write(control.toEndTag().toHtml());
			bw.write("\n");
		}
	}

}
