package app.tags;

import java.util.Date;

import app.format.DateTimeFormatter;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * One tagged value of a story as its editor shows it: the id of the stored tagged value (null while
 * it exists only as a definition of its template), its name, its value, its type (1 multi-line
 * text, 2 model element, 3 integer, 4 floating point number, 5 boolean, 6 date, 7 date and time,
 * 8 single-line text, 9 enumeration) and, for type 9, its enumeration. A model element tag's value
 * is the id of the element it refers to.
 */
public class TagValue {

	public final short type;
	public final TagEnumeration enumeration;
	public final String enumerationId;

	private String id;
	private final String name;
	private String value;
	private String rawValue;
	private final boolean custom;
	private final Object template;

	public TagValue(String id, String name, short type, String value, String rawValue, TagEnumeration enumeration,
			boolean custom, Object template) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.value = value;
		this.rawValue = rawValue;
		this.enumeration = enumeration;
		this.enumerationId = enumeration == null || enumeration.element == null ? null : enumeration.element.getId();
		this.custom = custom;
		this.template = template;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/** The value, which the stored raw value follows (for a model element tag, the element's id). */
	public void setValue(String value) {
		this.value = value;
		rawValue = value;
	}

	public String getRawValue() {
		return rawValue;
	}

	/** Whether the user added the tag, rather than a template defining it. */
	public boolean isCustom() {
		return custom;
	}

	/** The template (stereotype's tag definition) that defines the tag; null for the user's own. */
	public Object getTemplate() {
		return template;
	}

	public Date getDate() {
		return DateTimeFormatter.parseDate(rawValue);
	}

	public Date getDateTime() {
		return DateTimeFormatter.parseDateTime(rawValue);
	}

	public String getDateText() {
		Date date = getDate();
		return date == null ? null : DateTimeFormatter.displayDate(date);
	}

	public String getDateTimeText() {
		Date date = getDateTime();
		return date == null ? null : DateTimeFormatter.displayDateTime(date);
	}

	/** The model element a model element tag refers to, found in the project; null when unset or missing. */
	/** The value's lines; none for a value without text. */
	public String[] getValues() {
		return value == null || value.length() == 0 ? new String[0] : value.split("\r?\n");
	}

	/** The name of the model element the value refers to; the value itself where none is found. */
	public String getReferenceValue(Project2 project) {
		ModelElement3 element = resolveElement(project);
		return element == null ? value : element.getName();
	}

	/** The value as shown: a date as the date reads, else the value itself. */
	public String getValueText() {
		String text = getDateText();
		return text == null ? value : text;
	}

	public ModelElement3 resolveElement(Project2 project) {
		return rawValue == null || rawValue.length() == 0 || project == null ? null
				: project.getElementRegistry().findElement(rawValue);
	}

	@Override
	public String toString() {
		return name;
	}
}
