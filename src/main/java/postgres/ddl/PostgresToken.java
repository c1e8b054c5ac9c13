/*
 * Defines the numeric token kinds shared by a PostgreSQL DDL lexer and parser, plus TOKEN_IMAGES,
 * the printable text for each kind. A kind's number is also its index into TOKEN_IMAGES, so
 * TOKEN_IMAGES[KW_CREATE], index 154, holds the quoted word create. Lookups rely only on position,
 * so inserting, removing or renumbering a kind means moving its image by the same amount.
 * Interface fields are implicitly public, static and final, and any implementing class sees them
 * without qualification.
 */
package postgres.ddl;

public interface PostgresToken
{
  /**
   * Kind 0 has the image <EOF>. Kinds 1 to 7 and kind 11 have images but no named constant here.
   */
  int END_OF_INPUT = 0;
  /**
   * Like the literal and identifier kinds from 235 to 252, this kind's image is its name in angle
   * brackets rather than a quoted text.
   */
  int SINGLE_LINE_COMMENT = 8;
  int COMMENT_END = 9;
  int COMMENT_END_2 = 10;
  /**
   * The image is stored in escaped form and stands for a backslash followed by a dot.
   * BACKSLASH_DOT_2 at 286 has exactly the same image, so code matching that text must test both
   * kinds.
   */
  int BACKSLASH_DOT = 12;
  /**
   * Keyword kinds run from 13 to 234. Each image is the keyword in lower case between double
   * quotes, for example begin for 13 and create for 154.
   */
  int KW_BEGIN = 13;
  int KW_NO = 14;
  int KW_SET = 15;
  int KW_KEY = 16;
  int KW_TIME = 17;
  int KW_ZONE = 18;
  int KW_WITH = 19;
  int KW_TEMP = 20;
  int KW_DROP = 21;
  int KW_OIDS = 22;
  int KW_ROWS = 23;
  int KW_MATCH = 24;
  int KW_LOCAL = 25;
  int KW_INDEX = 26;
  int KW_DELETE = 27;
  int KW_SIMPLE = 28;
  int KW_UPDATE = 29;
  int KW_GLOBAL = 30;
  int KW_ACTION = 31;
  int KW_EXISTS = 32;
  int KW_COMMIT = 33;
  int KW_CASCADE = 34;
  int KW_PARTIAL = 35;
  int KW_WITHOUT = 36;
  int KW_DEFERRED = 37;
  int KW_PRESERVE = 38;
  int KW_INHERITS = 39;
  int KW_DEFAULTS = 40;
  int KW_RESTRICT = 41;
  int KW_IMMEDIATE = 42;
  int KW_INCLUDING = 43;
  int KW_EXCLUDING = 44;
  int KW_TEMPORARY = 45;
  int KW_TABLESPACE = 46;
  int KW_COPY = 47;
  /**
   * KW_HASH is the word hash. The single # character is the separate kind HASH at 276.
   */
  int KW_HASH = 48;
  int KW_GIST = 49;
  int KW_BTREE = 50;
  int KW_RTREE = 51;
  int KW_ADD = 52;
  int KW_TYPE = 53;
  int KW_MAIN = 54;
  int KW_PLAIN = 55;
  int KW_ALTER = 56;
  int KW_OWNER = 57;
  int KW_SCHEMA = 58;
  int KW_RENAME = 59;
  int KW_ENABLE = 60;
  int KW_UNQIUE = 61;
  int KW_STORAGE = 62;
  int KW_DISABLE = 63;
  int KW_TRIGGER = 64;
  int KW_CLUSTER = 65;
  int KW_EXTENDED = 66;
  int KW_EXTERNAL = 67;
  int KW_STATISTICS = 68;
  /**
   * Kinds 69 to 79 are time unit words, from day through millennium, together with interval at 78.
   */
  int KW_DAY = 69;
  int KW_WEEK = 70;
  int KW_HOUR = 71;
  int KW_YEAR = 72;
  int KW_MONTH = 73;
  int KW_SECOND = 74;
  int KW_MINUTE = 75;
  int KW_DECADE = 76;
  int KW_CENTURY = 77;
  int KW_INTERVAL = 78;
  int KW_MILLENNIUM = 79;
  /**
   * Kinds 80 to 122 are type names. Aliases get their own kinds, for example int, int4 and integer
   * at 80, 84 and 114, so code that accepts one type must test each spelling's kind.
   */
  int KW_INT = 80;
  int KW_BIT = 81;
  int KW_BOX = 82;
  int KW_INT2 = 83;
  int KW_INT4 = 84;
  int KW_INT8 = 85;
  int KW_DATE = 86;
  int KW_LINE = 87;
  int KW_LSEG = 88;
  int KW_PATH = 89;
  int KW_BOOL = 90;
  int KW_REAL = 91;
  int KW_CIDR = 92;
  int KW_CHAR = 93;
  int KW_INET = 94;
  int KW_TEXT = 95;
  int KW_BPCHAR = 96;
  int KW_BYTEA = 97;
  int KW_POINT = 98;
  int KW_MONEY = 99;
  int KW_FLOAT4 = 100;
  int KW_FLOAT8 = 101;
  int KW_CIRCLE = 102;
  int KW_DOUBLE = 103;
  int KW_SERIAL = 104;
  int KW_BIGINT = 105;
  int KW_TIMETZ = 106;
  int KW_SERIAL4 = 107;
  int KW_SERIAL8 = 108;
  int KW_NUMERIC = 109;
  int KW_VARYING = 110;
  int KW_DECIMAL = 111;
  int KW_BOOLEAN = 112;
  int KW_POLYGON = 113;
  int KW_INTEGER = 114;
  int KW_MACADDR = 115;
  int KW_VARCHAR = 116;
  int KW_SMALLINT = 117;
  int KW_BIGSERIAL = 118;
  int KW_PRECISION = 119;
  int KW_TIMESTAMP = 120;
  int KW_CHARACTER = 121;
  int KW_TIMESTAMPTZ = 122;
  int KW_NULLS = 123;
  int KW_FIRST = 124;
  int KW_LAST = 125;
  int KW_REPLACE = 126;
  int KW_FUNCTION = 127;
  int KW_OF = 128;
  int KW_AFTER = 129;
  int KW_BEFORE = 130;
  int KW_INSERT = 131;
  int KW_INSTEAD = 132;
  int KW_TRUNCATE = 133;
  /**
   * Kinds 134 to 230 follow the alphabetical order of their words. Kinds 231 to 234 (exclude, out,
   * inout, variadic) come after, outside that order.
   */
  int KW_ALL = 134;
  int KW_ANALYSE = 135;
  int KW_ANALYZE = 136;
  int KW_AND = 137;
  int KW_ANY = 138;
  int KW_ARRAY = 139;
  int KW_AS = 140;
  int KW_ASC = 141;
  int KW_ASYMMETRIC = 142;
  int KW_AUTHORIZATION = 143;
  int KW_BETWEEN = 144;
  int KW_BINARY = 145;
  int KW_BOTH = 146;
  int KW_CASE = 147;
  int KW_CAST = 148;
  int KW_CHECK = 149;
  int KW_COLLATE = 150;
  int KW_COLUMN = 151;
  int KW_COMMENT = 152;
  int KW_CONSTRAINT = 153;
  int KW_CREATE = 154;
  int KW_CROSS = 155;
  int KW_CURRENT_DATE = 156;
  int KW_CURRENT_ROLE = 157;
  int KW_CURRENT_TIME = 158;
  int KW_CURRENT_TIMESTAMP = 159;
  int KW_CURRENT_USER = 160;
  int KW_DEFAULT = 161;
  int KW_DEFERRABLE = 162;
  int KW_DESC = 163;
  int KW_DISTINCT = 164;
  int KW_DO = 165;
  int KW_DOMAIN = 166;
  int KW_ELSE = 167;
  int KW_END = 168;
  int KW_EXCEPT = 169;
  int KW_FALSE = 170;
  int KW_FOR = 171;
  int KW_FOREIGN = 172;
  int KW_FREEZE = 173;
  int KW_FROM = 174;
  int KW_FULL = 175;
  int KW_GRANT = 176;
  int KW_GROUP = 177;
  int KW_HAVING = 178;
  int KW_ILIKE = 179;
  int KW_IN = 180;
  int KW_IF = 181;
  int KW_INITIALLY = 182;
  int KW_INNER = 183;
  int KW_INTERSECT = 184;
  int KW_INTO = 185;
  int KW_IS = 186;
  int KW_ISNULL = 187;
  int KW_JOIN = 188;
  int KW_LEADING = 189;
  int KW_LEFT = 190;
  int KW_LIKE = 191;
  int KW_LIMIT = 192;
  int KW_LOCALTIME = 193;
  int KW_LOCALTIMESTAMP = 194;
  int KW_NATURAL = 195;
  int KW_NEW = 196;
  int KW_NOT = 197;
  int KW_NOTNULL = 198;
  int KW_NULL = 199;
  int KW_OFF = 200;
  int KW_OFFSET = 201;
  int KW_OLD = 202;
  int KW_ON = 203;
  int KW_ONLY = 204;
  int KW_OR = 205;
  int KW_ORDER = 206;
  int KW_OUTER = 207;
  int KW_OVERLAPS = 208;
  int KW_PLACING = 209;
  int KW_PRIMARY = 210;
  int KW_REFERENCES = 211;
  int KW_RIGHT = 212;
  int KW_SELECT = 213;
  int KW_SESSION_USER = 214;
  int KW_SIMILAR = 215;
  int KW_SOME = 216;
  int KW_SYMMETRIC = 217;
  int KW_TABLE = 218;
  int KW_THEN = 219;
  int KW_TO = 220;
  int KW_TRAILING = 221;
  int KW_TRUE = 222;
  int KW_UNION = 223;
  int KW_UNIQUE = 224;
  int KW_UNLOGGED = 225;
  int KW_USER = 226;
  int KW_USING = 227;
  int KW_VERBOSE = 228;
  int KW_WHEN = 229;
  int KW_WHERE = 230;
  int KW_EXCLUDE = 231;
  int KW_OUT = 232;
  int KW_INOUT = 233;
  int KW_VARIADIC = 234;
  /**
   * Kinds 235 to 252 have no fixed text. Their images are the constant names in angle brackets,
   * for example <IDENTIFIER> at 250.
   */
  int NUMERAL = 235;
  int INTEGER_LITERAL = 236;
  int DECIMAL_LITERAL = 237;
  int HEX_LITERAL = 238;
  int OCTAL_LITERAL = 239;
  int FLOATING_POINT_LITERAL = 240;
  int DECIMAL_FLOATING_POINT_LITERAL = 241;
  int DECIMAL_EXPONENT = 242;
  int HEXADECIMAL_FLOATING_POINT_LITERAL = 243;
  int HEXADECIMAL_EXPONENT = 244;
  int SINGLE_QUOTE_STRING_LITERAL = 245;
  int DOUBLE_QUOTE_STRING_LITERAL = 246;
  int STRING_CONSTANT_LITERAL = 247;
  int VARIABLE = 248;
  int DOLLAR_QUOTE_STRING_LITERAL = 249;
  int IDENTIFIER = 250;
  int LETTER = 251;
  int PART_LETTER = 252;
  /**
   * Punctuation and operator kinds run from 253 to 315. Each image is the character sequence in
   * quotes, for example ( for 253 and <-> for DIST_OP at 292.
   */
  int LPAREN = 253;
  int RPAREN = 254;
  int LBRACE = 255;
  int RBRACE = 256;
  int LBRACKET = 257;
  int RBRACKET = 258;
  int SEMICOLON = 259;
  int COMMA = 260;
  int PLUS = 261;
  int PERCENT = 262;
  int MINUS = 263;
  int STAR = 264;
  int SLASH = 265;
  int AMPERSAND = 266;
  int PIPE = 267;
  int CARET = 268;
  int EQ = 269;
  int LT = 270;
  int GT = 271;
  int BANG = 272;
  int BANG_BANG = 273;
  int TILDE = 274;
  int AT = 275;
  int HASH = 276;
  /**
   * The image is escaped: the stored string is quote, backslash, apostrophe, quote, and it
   * displays a single apostrophe.
   */
  int QUOTE = 277;
  int LE = 278;
  int GE = 279;
  /**
   * COLON_EQ, NE and LTGT have the images :=, != and <>. NE and LTGT are separate kinds, so a
   * check for one does not match the other.
   */
  int COLON_EQ = 280;
  int NE = 281;
  int LTGT = 282;
  int BANG_GT = 283;
  int BANG_LT = 284;
  int COLON_COLON = 285;
  /**
   * Shares its image with kind 12, yet stays a distinct kind with its own number.
   */
  int BACKSLASH_DOT_2 = 286;
  int CONCAT = 287;
  int COLON = 288;
  int AT_MINUS_AT = 289;
  int AT_AT = 290;
  int HASH_HASH = 291;
  int DIST_OP = 292;
  /**
   * AND_AND, SHIFT_LEFT and SHIFT_RIGHT have the images &&, << and >>. Longer forms such as <<| at
   * 298 and <<= at 312 are separate kinds.
   */
  int AND_AND = 293;
  int SHIFT_LEFT = 294;
  int SHIFT_RIGHT = 295;
  int AMP_LT = 296;
  int AMP_GT = 297;
  int LSHIFT_PIPE = 298;
  int PIPE_RSHIFT = 299;
  int AMP_LT_PIPE = 300;
  int PIPE_AMP_GT = 301;
  int CARET_LT = 302;
  int CARET_GT = 303;
  int QMARK_HASH = 304;
  int QMARK_MINUS = 305;
  int QMARK_PIPE = 306;
  int QMARK_MINUS_PIPE = 307;
  int QMARK_PIPE_PIPE = 308;
  int AT_GT = 309;
  int LT_AT = 310;
  int TILDE_EQ = 311;
  int LSHIFT_EQ = 312;
  int RSHIFT_EQ = 313;
  int AT_AT_AT = 314;
  /**
   * This is the last named kind. TOKEN_IMAGES carries three more entries after it, at 316 to 318
   * (., |/ and ||/), and no constant names them.
   */
  int CONNECT_BACKSLASH = 315;


  /**
   * LEXICAL_DEFAULT, SPACE, TAB and NEWLINE reuse the numbers 0 to 3, which are also the kinds
   * END_OF_INPUT and the unnamed kinds 1 to 3. Their names match the images at indices 1 to 3, so
   * a value's meaning depends on which group the code compares it with, not on the number.
   */
  int LEXICAL_DEFAULT = 0;

  int SPACE = 1;

  int TAB = 2;

  int NEWLINE = 3;



  /**
   * Entries are display strings written as escaped Java literals, so TOKEN_IMAGES[2] holds the
   * four characters quote, backslash, t, quote rather than a tab. The array has 319 entries,
   * indices 0 to 318, one per kind including the unnamed ones.
   */
  String[] TOKEN_IMAGES =
  {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "\"\\f\"",
    "<token of kind 6>",
    "\"/*\"",
    "<SINGLE_LINE_COMMENT>",
    "\"*/\"",
    "\"*/\"",
    "<token of kind 11>",
    "\"\\\\.\"",
    "\"begin\"",
    "\"no\"",
    "\"set\"",
    "\"key\"",
    "\"time\"",
    "\"zone\"",
    "\"with\"",
    "\"temp\"",
    "\"drop\"",
    "\"oids\"",
    "\"rows\"",
    "\"match\"",
    "\"local\"",
    "\"index\"",
    "\"delete\"",
    "\"simple\"",
    "\"update\"",
    "\"global\"",
    "\"action\"",
    "\"exists\"",
    "\"commit\"",
    "\"cascade\"",
    "\"partial\"",
    "\"without\"",
    "\"deferred\"",
    "\"preserve\"",
    "\"inherits\"",
    "\"defaults\"",
    "\"restrict\"",
    "\"immediate\"",
    "\"including\"",
    "\"excluding\"",
    "\"temporary\"",
    "\"tablespace\"",
    "\"copy\"",
    "\"hash\"",
    "\"gist\"",
    "\"btree\"",
    "\"rtree\"",
    "\"add\"",
    "\"type\"",
    "\"main\"",
    "\"plain\"",
    "\"alter\"",
    "\"owner\"",
    "\"schema\"",
    "\"rename\"",
    "\"enable\"",
    "\"unqiue\"",
    "\"storage\"",
    "\"disable\"",
    "\"trigger\"",
    "\"cluster\"",
    "\"extended\"",
    "\"external\"",
    "\"statistics\"",
    "\"day\"",
    "\"week\"",
    "\"hour\"",
    "\"year\"",
    "\"month\"",
    "\"second\"",
    "\"minute\"",
    "\"decade\"",
    "\"century\"",
    "\"interval\"",
    "\"millennium\"",
    "\"int\"",
    "\"bit\"",
    "\"box\"",
    "\"int2\"",
    "\"int4\"",
    "\"int8\"",
    "\"date\"",
    "\"line\"",
    "\"lseg\"",
    "\"path\"",
    "\"bool\"",
    "\"real\"",
    "\"cidr\"",
    "\"char\"",
    "\"inet\"",
    "\"text\"",
    "\"bpchar\"",
    "\"bytea\"",
    "\"point\"",
    "\"money\"",
    "\"float4\"",
    "\"float8\"",
    "\"circle\"",
    "\"double\"",
    "\"serial\"",
    "\"bigint\"",
    "\"timetz\"",
    "\"serial4\"",
    "\"serial8\"",
    "\"numeric\"",
    "\"varying\"",
    "\"decimal\"",
    "\"boolean\"",
    "\"polygon\"",
    "\"integer\"",
    "\"macaddr\"",
    "\"varchar\"",
    "\"smallint\"",
    "\"bigserial\"",
    "\"precision\"",
    "\"timestamp\"",
    "\"character\"",
    "\"timestamptz\"",
    "\"nulls\"",
    "\"first\"",
    "\"last\"",
    "\"replace\"",
    "\"function\"",
    "\"of\"",
    "\"after\"",
    "\"before\"",
    "\"insert\"",
    "\"instead\"",
    "\"truncate\"",
    "\"all\"",
    "\"analyse\"",
    "\"analyze\"",
    "\"and\"",
    "\"any\"",
    "\"array\"",
    "\"as\"",
    "\"asc\"",
    "\"asymmetric\"",
    "\"authorization\"",
    "\"between\"",
    "\"binary\"",
    "\"both\"",
    "\"case\"",
    "\"cast\"",
    "\"check\"",
    "\"collate\"",
    "\"column\"",
    "\"comment\"",
    "\"constraint\"",
    "\"create\"",
    "\"cross\"",
    "\"current_date\"",
    "\"current_role\"",
    "\"current_time\"",
    "\"current_timestamp\"",
    "\"current_user\"",
    "\"default\"",
    "\"deferrable\"",
    "\"desc\"",
    "\"distinct\"",
    "\"do\"",
    "\"domain\"",
    "\"else\"",
    "\"end\"",
    "\"except\"",
    "\"false\"",
    "\"for\"",
    "\"foreign\"",
    "\"freeze\"",
    "\"from\"",
    "\"full\"",
    "\"grant\"",
    "\"group\"",
    "\"having\"",
    "\"ilike\"",
    "\"in\"",
    "\"if\"",
    "\"initially\"",
    "\"inner\"",
    "\"intersect\"",
    "\"into\"",
    "\"is\"",
    "\"isnull\"",
    "\"join\"",
    "\"leading\"",
    "\"left\"",
    "\"like\"",
    "\"limit\"",
    "\"localtime\"",
    "\"localtimestamp\"",
    "\"natural\"",
    "\"new\"",
    "\"not\"",
    "\"notnull\"",
    "\"null\"",
    "\"off\"",
    "\"offset\"",
    "\"old\"",
    "\"on\"",
    "\"only\"",
    "\"or\"",
    "\"order\"",
    "\"outer\"",
    "\"overlaps\"",
    "\"placing\"",
    "\"primary\"",
    "\"references\"",
    "\"right\"",
    "\"select\"",
    "\"session_user\"",
    "\"similar\"",
    "\"some\"",
    "\"symmetric\"",
    "\"table\"",
    "\"then\"",
    "\"to\"",
    "\"trailing\"",
    "\"true\"",
    "\"union\"",
    "\"unique\"",
    "\"unlogged\"",
    "\"user\"",
    "\"using\"",
    "\"verbose\"",
    "\"when\"",
    "\"where\"",
    "\"exclude\"",
    "\"out\"",
    "\"inout\"",
    "\"variadic\"",
    "<NUMERAL>",
    "<INTEGER_LITERAL>",
    "<DECIMAL_LITERAL>",
    "<HEX_LITERAL>",
    "<OCTAL_LITERAL>",
    "<FLOATING_POINT_LITERAL>",
    "<DECIMAL_FLOATING_POINT_LITERAL>",
    "<DECIMAL_EXPONENT>",
    "<HEXADECIMAL_FLOATING_POINT_LITERAL>",
    "<HEXADECIMAL_EXPONENT>",
    "<SINGLE_QUOTE_STRING_LITERAL>",
    "<DOUBLE_QUOTE_STRING_LITERAL>",
    "<STRING_CONSTANT_LITERAL>",
    "<VARIABLE>",
    "<DOLLAR_QUOTE_STRING_LITERAL>",
    "<IDENTIFIER>",
    "<LETTER>",
    "<PART_LETTER>",
    "\"(\"",
    "\")\"",
    "\"{\"",
    "\"}\"",
    "\"[\"",
    "\"]\"",
    "\";\"",
    "\",\"",
    "\"+\"",
    "\"%\"",
    "\"-\"",
    "\"*\"",
    "\"/\"",
    "\"&\"",
    "\"|\"",
    "\"^\"",
    "\"=\"",
    "\"<\"",
    "\">\"",
    "\"!\"",
    "\"!!\"",
    "\"~\"",
    "\"@\"",
    "\"#\"",
    "\"\\\'\"",
    "\"<=\"",
    "\">=\"",
    "\":=\"",
    "\"!=\"",
    "\"<>\"",
    "\"!>\"",
    "\"!<\"",
    "\"::\"",
    "\"\\\\.\"",
    "\"||\"",
    "\":\"",
    "\"@-@\"",
    "\"@@\"",
    "\"##\"",
    "\"<->\"",
    "\"&&\"",
    "\"<<\"",
    "\">>\"",
    "\"&<\"",
    "\"&>\"",
    "\"<<|\"",
    "\"|>>\"",
    "\"&<|\"",
    "\"|&>\"",
    "\"<^\"",
    "\">^\"",
    "\"?#\"",
    "\"?-\"",
    "\"?|\"",
    "\"?-|\"",
    "\"?||\"",
    "\"@>\"",
    "\"<@\"",
    "\"~=\"",
    "\"<<=\"",
    "\">>=\"",
    "\"@@@\"",
    "\"\\\\connect\"",
    "\".\"",
    "\"|/\"",
    "\"||/\"",
  };

}
