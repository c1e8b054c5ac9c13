/*
 * Lists an instance specification's specification, classifiers and slots, followed by stereotypes
 * and tagged values.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * Class for Instance Spec element
 */
public class InstanceSpecProperties extends AbstractNameList
{

protected void addNames(TagBuilder builder, List<String> l)
{
	l.add(builder.buildPropertyTag("specification"));
	l.add(builder.buildPropertyTag("classifiers"));
	l.add(builder.buildPropertyTag("slots"));

	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));
}

}
