package v.view;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.MergeContext;

/**
 * The data type models of a language, kept by id.
 */
public class LanguageDataTypes {

	private final Map<String, MergeContext> dataTypeModels = new LinkedHashMap<String, MergeContext>();

	public MergeContext[] getDataTypeModels() {
		return dataTypeModels.values().toArray(new MergeContext[dataTypeModels.size()]);
	}

	public MergeContext getDataTypeModel(String id) {
		return dataTypeModels.get(id);
	}

	public void addDataTypeModel(MergeContext dataTypeModel) {
		dataTypeModels.put(dataTypeModel.getId(), dataTypeModel);
	}
}
