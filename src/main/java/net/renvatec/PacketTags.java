package net.renvatec;

/**
 * Each tag is the first byte of a packet's payload and tells the receiver its kind.
 */
public interface PacketTags {
	static char TAG_TEXT = '5';
	static char TAG_RESERVED_8 = '8';
	static char TAG_RESERVED_9 = '9';
	static char TAG_PIXELS = '1';
	static char TAG_RESERVED_6 = '6';
	static char TAG_RESERVED_7 = '7';
	static char TAG_SIZE = '3';
	
	static char TAG_POSITION = '4';
	static char TAG_RESERVED_2 = '2';
	static char TAG_RESERVED_C = 'c';
	static char TAG_PARTS = 'p';
	static char TAG_VALUE = 'w';
}
