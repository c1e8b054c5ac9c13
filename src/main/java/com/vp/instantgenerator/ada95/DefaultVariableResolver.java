package com.vp.instantgenerator.ada95;

import java.util.Map;

/**
 * Resolves the variables that the Ada 95 settings texts may hold, such as the "${name}" that the
 * options panel's "Class Name" button puts in a type name: each "${key}" is replaced with the
 * value of the key, and a variable without a value stays as it is written.
 */
public class DefaultVariableResolver {

	public String resolve(String text, Map variables) {
		if (text == null) {
			return null;
		}
		StringBuffer result = new StringBuffer();
		int from = 0;
		for (int start = text.indexOf("${"); start >= 0; start = text.indexOf("${", from)) {
			int end = text.indexOf('}', start);
			if (end < 0) {
				break;
			}
			Object value = variables.get(text.substring(start + 2, end));
			result.append(text, from, start).append(value != null ? value.toString() : text.substring(start, end + 1));
			from = end + 1;
		}
		return result.append(text.substring(from)).toString();
	}
}
