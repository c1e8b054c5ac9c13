package com.vp.plugin.model;

/**
 * The languages that object-relational mapping code is generated in, each with its own store of
 * database settings.
 */
public enum DatabaseLanguage {
	Java, EnterpriseObjectFramework, DotNET, PHP
}
