/*
 * Maps a parameter between parsed code (FieldInfo) and the model parameter's code detail, adding
 * one bit set held in index in which bit 1 means const. readFrom and writeTo copy it through the
 * field's access flags. loadFromParameter and applyToParameter derive it from the detail and write
 * it back, and isSameAs and matchesParameter require it to be equal.
 */
package app.uml.codegen;

import builder.FieldInfo;
import app.codesync5.ActionBatch;
import v.cppcodesync.Flags;
import app.mapping4.ClassMappingRegistry;
import v.model.Parameter2;
import app.model.ParameterInfo;
import app.model18.FieldModel;

public class ParameterSync extends app.mapping.impl.Parameter2 {

	/**
	 * Only bit 1 is derived from or written to the model. Other bits read from code survive
	 * writeTo and XML, but since computeFlags yields only 0 or 1, such a value never equals the
	 * model side in matchesParameter.
	 */
	private int index = 0;

	public ParameterSync(ClassMappingRegistry registry) {
		super(registry);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int value) {
		index = value;
	}

	/* -extends Parameter2*/
	@Override
	public boolean isSameAs(FieldModel field) {
		if (!super.isSameAs(field)) {
			return false;
		}
		FieldInfo modifiers = (FieldInfo) field;

		if (getIndex() != modifiers.getAccessFlags()) {
			return false;
		}
		return true;
	}

	/* -extends Parameter2*/
	@Override
	public boolean matchesParameter(Parameter2 parFeature) {
		if (!super.matchesParameter(parFeature)) {
			return false;
		}
		ParameterInfo detail = getParameterDetail(parFeature);
		if (computeFlags(detail) != getIndex()) {
			return false;
		}
		return true;
	}

	/* -extends Parameter2*/
	@Override
	public void readFrom(FieldModel field) {
		super.readFrom(field);
		FieldInfo modifiers = (FieldInfo) field;
		setIndex(modifiers.getAccessFlags());
	}

	/* -extends Parameter2*/
	@Override
	public void writeTo(FieldModel field) {
		super.writeTo(field);
		FieldInfo modifiers = (FieldInfo) field;
		modifiers.setAccessFlags(getIndex());
	}

	/* -extends Parameter2*/
	@Override
	public void loadFromParameter(Parameter2 parFeature) {
		super.loadFromParameter(parFeature);
		setIndex(computeFlags(getParameterDetail(parFeature)));
	}

	/* -extends Parameter2*/
	@Override
	public void applyToParameter(Parameter2 parFeature, ActionBatch batch) {
		super.applyToParameter(parFeature, batch);
		applyIndex(getParameterDetail(parFeature));

	}

	/**
	 * Creates and attaches a detail when it is missing, so even matching can add one to the model.
	 */
	private ParameterInfo getParameterDetail(Parameter2 parFeature) {
		ParameterInfo detail = parFeature.getCodeDetail();
		if (detail == null) {
			detail = (ParameterInfo) parFeature.getModelRepository().createObject("DotNetParameterCodeDetail");
			parFeature.setCodeDetail(detail);
		}
		return detail;
	}

	private void applyIndex(ParameterInfo detail) {
		detail.setConst(Flags.isSet(getIndex(), 1));
	}

	/**
	 * Yields 1 for a const parameter and 0 otherwise.
	 */
	private int computeFlags(ParameterInfo detail) {
		int result = 0;
		if (detail.isConst()) {
         result |= 1;
      }
		return result;
	}

}
