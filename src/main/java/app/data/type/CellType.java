/*
 * Enumerates six cell data types with integer codes and lowercase names, and converts date and
 * time strings between the DateFormats patterns and DateTimeFormatter's default form.
 */
package app.data.type;

import app.format.DateTimeFormatter;
import app.formats.DateFormats;

public enum CellType {
	$string, $boolean, $currency, $date, $time, $number;
	
	/**
	 * Codes are string 0, number 6, boolean 7, date 8, time 9 and currency 10; fromCode maps these
	 * back.
	 */
	public int getCode(){
		switch (this) {
		case $string:
			return 0;
		case $boolean:
			return 7;
		case $currency:
			return 10;
		case $date:
			return 8;
		case $time:
			return 9;
		case $number:
			return 6;
		default:
			return 0;
		}
	}

	public int getTypeCode(){
		return getCode();
	}

	/**
	 * Returns the constant's name without the $ prefix; fromName accepts these strings.
	 */
	public String getName(){
		switch (this) {
		case $string:
			return "string";
		case $boolean:
			return "boolean";
		case $currency:
			return "currency";
		case $date:
			return "date";
		case $time:
			return "time";
		case $number:
			return "number";
		default:
			return "string";
		}
	}
	
	/**
	 * Only date and time change: the value is parsed with the DateFormats pattern and formatted in
	 * DateTimeFormatter's default form. Every other type returns the input unchanged.
	 */
	public String normalize(String rawValue){
		switch (this) {
		case $string:
		case $boolean:
		case $currency:
		case $number:
			return rawValue;
		case $date:
			return DateTimeFormatter.formatDate(DateTimeFormatter.parseDate(rawValue, DateFormats.DATE_FORMAT));
		case $time:
			return DateTimeFormatter.formatTime(DateTimeFormatter.parseTime(rawValue, DateFormats.TIME_FORMAT));
		default:
			return rawValue;
		}
	}

	public String convertValue(String rawValue){
		return normalize(rawValue);
	}

	public String format(String rawValue){
		return localize(rawValue);
	}

	/**
	 * Works in the opposite direction to normalize: date and time are parsed in the default form
	 * and formatted with the DateFormats pattern.
	 */
	public String localize(String rawValue){
		switch (this) {
		case $string:
		case $boolean:
		case $currency:
		case $number:
			return rawValue;
		case $date:
			return DateTimeFormatter.formatDate(DateTimeFormatter.parseDate(rawValue), DateFormats.DATE_FORMAT);
		case $time:
			return DateTimeFormatter.formatTime(DateTimeFormatter.parseTime(rawValue), DateFormats.TIME_FORMAT);
		default:
			return rawValue;
		}
	}

	/**
	 * Unknown names and null fall back to $string.
	 */
	public static CellType fromName(String name){
		if ("string".equals(name))
			return $string;
		else if ("boolean".equals(name))
			return $boolean;
		else if ("currency".equals(name))
			return $currency;
		else if ("date".equals(name))
			return $date;
		else if ("time".equals(name))
			return $time;
		else if ("number".equals(name))
			return $number;
		else
			return $string;
	}

	/**
	 * Unlike fromName, an unknown code returns null, so callers must handle a missing type.
	 */
	public static CellType fromCode(int code){
		switch (code) {
		case 0:
			return $string;
		case 6:
			return $number;
		case 7:
			return $boolean;
		case 8:
			return $date;
		case 9:
			return $time;
		case 10:
			return $currency;
		default:
			return null;
		}
	}

}
