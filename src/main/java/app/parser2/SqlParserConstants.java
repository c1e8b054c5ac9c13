package app.parser2;

/**
 * Token literal values and constants.
 */
public interface SqlParserConstants {

    /** End of File. */
    int EOF = 0;
    /** RegularExpression Id. */
    int SINGLE_LINE_COMMENT = 8;
    /** RegularExpression Id. */
    int SINGLE_LINE_COMMENT2 = 9;
    /** RegularExpression Id. */
    int COMMENT_END = 10;
    /** RegularExpression Id. */
    int COMMENT_END_2 = 11;
    /** RegularExpression Id. */
    int DATE = 13;
    /** RegularExpression Id. */
    int PASSWORD = 14;
    /** RegularExpression Id. */
    int TEMPORARY = 15;
    /** RegularExpression Id. */
    int NO = 16;
    /** RegularExpression Id. */
    int BIT = 17;
    /** RegularExpression Id. */
    int DATA = 18;
    /** RegularExpression Id. */
    int HASH = 19;
    /** RegularExpression Id. */
    int DISK = 20;
    /** RegularExpression Id. */
    int FULL = 21;
    /** RegularExpression Id. */
    int ENUM = 22;
    /** RegularExpression Id. */
    int TIME = 23;
    /** RegularExpression Id. */
    int TYPE = 24;
    /** RegularExpression Id. */
    int YEAR = 25;
    /** RegularExpression Id. */
    int TEXT = 26;
    /** RegularExpression Id. */
    int LAST = 27;
    /** RegularExpression Id. */
    int FIXED = 28;
    /** RegularExpression Id. */
    int BTREE = 29;
    /** RegularExpression Id. */
    int FIRST = 30;
    /** RegularExpression Id. */
    int SIMPLE = 31;
    /** RegularExpression Id. */
    int ENGINE = 32;
    /** RegularExpression Id. */
    int ACTION = 33;
    /** RegularExpression Id. */
    int PARSER = 34;
    /** RegularExpression Id. */
    int DYNAMIC = 35;
    /** RegularExpression Id. */
    int STORAGE = 36;
    /** RegularExpression Id. */
    int PARTIAL = 37;
    /** RegularExpression Id. */
    int COMMENT = 38;
    /** RegularExpression Id. */
    int COMPACT = 39;
    /** RegularExpression Id. */
    int DATETIME = 40;
    /** RegularExpression Id. */
    int CHECKSUM = 41;
    /** RegularExpression Id. */
    int MAX_ROWS = 42;
    /** RegularExpression Id. */
    int MIN_ROWS = 43;
    /** RegularExpression Id. */
    int PARTITION = 44;
    /** RegularExpression Id. */
    int TIMESTAMP = 45;
    /** RegularExpression Id. */
    int PACK_KEYS = 46;
    /** RegularExpression Id. */
    int REDUNDANT = 47;
    /** RegularExpression Id. */
    int DIRECTORY = 48;
    /** RegularExpression Id. */
    int COMPRESSED = 49;
    /** RegularExpression Id. */
    int TABLESPACE = 50;
    /** RegularExpression Id. */
    int ROW_FORMAT = 51;
    /** RegularExpression Id. */
    int INSERT_METHOD = 52;
    /** RegularExpression Id. */
    int KEY_BLOCK_SIZE = 53;
    /** RegularExpression Id. */
    int AVG_ROW_LENGTH = 54;
    /** RegularExpression Id. */
    int AUTO_INCREMENT = 55;
    /** RegularExpression Id. */
    int DELAY_KEY_WRITE = 56;
    /** RegularExpression Id. */
    int AFTER = 57;
    /** RegularExpression Id. */
    int ENABLE = 58;
    /** RegularExpression Id. */
    int REMOVE = 59;
    /** RegularExpression Id. */
    int REPAIR = 60;
    /** RegularExpression Id. */
    int IMPORT = 61;
    /** RegularExpression Id. */
    int MODIFY = 62;
    /** RegularExpression Id. */
    int DISCARD = 63;
    /** RegularExpression Id. */
    int REBUILD = 64;
    /** RegularExpression Id. */
    int DISABLE = 65;
    /** RegularExpression Id. */
    int COALESCE = 66;
    /** RegularExpression Id. */
    int REORGANIZE = 67;
    /** RegularExpression Id. */
    int PARTITIONING = 68;
    /** RegularExpression Id. */
    int ACCESSIBLE = 69;
    /** RegularExpression Id. */
    int ADD = 70;
    /** RegularExpression Id. */
    int ALL = 71;
    /** RegularExpression Id. */
    int ALTER = 72;
    /** RegularExpression Id. */
    int ANALYZE = 73;
    /** RegularExpression Id. */
    int AND = 74;
    /** RegularExpression Id. */
    int AS = 75;
    /** RegularExpression Id. */
    int ASC = 76;
    /** RegularExpression Id. */
    int ASENSITIVE = 77;
    /** RegularExpression Id. */
    int BEFORE = 78;
    /** RegularExpression Id. */
    int BEGIN = 79;
    /** RegularExpression Id. */
    int BETWEEN = 80;
    /** RegularExpression Id. */
    int BIGINT = 81;
    /** RegularExpression Id. */
    int BINARY = 82;
    /** RegularExpression Id. */
    int BLOB = 83;
    /** RegularExpression Id. */
    int BOTH = 84;
    /** RegularExpression Id. */
    int BY = 85;
    /** RegularExpression Id. */
    int CALL = 86;
    /** RegularExpression Id. */
    int CASCADE = 87;
    /** RegularExpression Id. */
    int CASE = 88;
    /** RegularExpression Id. */
    int CHANGE = 89;
    /** RegularExpression Id. */
    int CHAR = 90;
    /** RegularExpression Id. */
    int CHARACTER = 91;
    /** RegularExpression Id. */
    int CHARSET = 92;
    /** RegularExpression Id. */
    int CHECK = 93;
    /** RegularExpression Id. */
    int COLLATE = 94;
    /** RegularExpression Id. */
    int COLUMN = 95;
    /** RegularExpression Id. */
    int CONDITION = 96;
    /** RegularExpression Id. */
    int CONNECTION = 97;
    /** RegularExpression Id. */
    int CONSTRAINT = 98;
    /** RegularExpression Id. */
    int CONTINUE = 99;
    /** RegularExpression Id. */
    int CONVERT = 100;
    /** RegularExpression Id. */
    int CREATE = 101;
    /** RegularExpression Id. */
    int CROSS = 102;
    /** RegularExpression Id. */
    int CURRENT_DATE = 103;
    /** RegularExpression Id. */
    int CURRENT_TIME = 104;
    /** RegularExpression Id. */
    int CURRENT_TIMESTAMP = 105;
    /** RegularExpression Id. */
    int CURRENT_USER = 106;
    /** RegularExpression Id. */
    int CURSOR = 107;
    /** RegularExpression Id. */
    int DATABASE = 108;
    /** RegularExpression Id. */
    int DATABASES = 109;
    /** RegularExpression Id. */
    int DAY_HOUR = 110;
    /** RegularExpression Id. */
    int DAY_MICROSECOND = 111;
    /** RegularExpression Id. */
    int DAY_MINUTE = 112;
    /** RegularExpression Id. */
    int DAY_SECOND = 113;
    /** RegularExpression Id. */
    int DEC = 114;
    /** RegularExpression Id. */
    int DECIMAL = 115;
    /** RegularExpression Id. */
    int DECLARE = 116;
    /** RegularExpression Id. */
    int DEFAULT = 117;
    /** RegularExpression Id. */
    int DEFINER = 118;
    /** RegularExpression Id. */
    int DELAYED = 119;
    /** RegularExpression Id. */
    int DELETE = 120;
    /** RegularExpression Id. */
    int DELIMITER = 121;
    /** RegularExpression Id. */
    int DESC = 122;
    /** RegularExpression Id. */
    int DESCRIBE = 123;
    /** RegularExpression Id. */
    int DETERMINISTIC = 124;
    /** RegularExpression Id. */
    int DISTINCT = 125;
    /** RegularExpression Id. */
    int DISTINCTROW = 126;
    /** RegularExpression Id. */
    int DIV = 127;
    /** RegularExpression Id. */
    int DOUBLE = 128;
    /** RegularExpression Id. */
    int DROP = 129;
    /** RegularExpression Id. */
    int DUAL = 130;
    /** RegularExpression Id. */
    int EACH = 131;
    /** RegularExpression Id. */
    int ELSE = 132;
    /** RegularExpression Id. */
    int ELSEIF = 133;
    /** RegularExpression Id. */
    int ENCLOSED = 134;
    /** RegularExpression Id. */
    int END = 135;
    /** RegularExpression Id. */
    int ESCAPED = 136;
    /** RegularExpression Id. */
    int EXISTS = 137;
    /** RegularExpression Id. */
    int EXIT = 138;
    /** RegularExpression Id. */
    int EXPLAIN = 139;
    /** RegularExpression Id. */
    int FALSE = 140;
    /** RegularExpression Id. */
    int FETCH = 141;
    /** RegularExpression Id. */
    int FLOAT = 142;
    /** RegularExpression Id. */
    int FLOAT4 = 143;
    /** RegularExpression Id. */
    int FLOAT8 = 144;
    /** RegularExpression Id. */
    int FOR = 145;
    /** RegularExpression Id. */
    int FORCE = 146;
    /** RegularExpression Id. */
    int FOREIGN = 147;
    /** RegularExpression Id. */
    int FROM = 148;
    /** RegularExpression Id. */
    int FULLTEXT = 149;
    /** RegularExpression Id. */
    int GRANT = 150;
    /** RegularExpression Id. */
    int GROUP = 151;
    /** RegularExpression Id. */
    int HAVING = 152;
    /** RegularExpression Id. */
    int HIGH_PRIORITY = 153;
    /** RegularExpression Id. */
    int HOUR_MICROSECOND = 154;
    /** RegularExpression Id. */
    int HOUR_MINUTE = 155;
    /** RegularExpression Id. */
    int HOUR_SECOND = 156;
    /** RegularExpression Id. */
    int IF = 157;
    /** RegularExpression Id. */
    int IGNORE = 158;
    /** RegularExpression Id. */
    int IN = 159;
    /** RegularExpression Id. */
    int INDEX = 160;
    /** RegularExpression Id. */
    int INFILE = 161;
    /** RegularExpression Id. */
    int INNER = 162;
    /** RegularExpression Id. */
    int INOUT = 163;
    /** RegularExpression Id. */
    int INSENSITIVE = 164;
    /** RegularExpression Id. */
    int INSERT = 165;
    /** RegularExpression Id. */
    int INT = 166;
    /** RegularExpression Id. */
    int INT1 = 167;
    /** RegularExpression Id. */
    int INT2 = 168;
    /** RegularExpression Id. */
    int INT3 = 169;
    /** RegularExpression Id. */
    int INT4 = 170;
    /** RegularExpression Id. */
    int INT8 = 171;
    /** RegularExpression Id. */
    int INTEGER = 172;
    /** RegularExpression Id. */
    int INTERVAL = 173;
    /** RegularExpression Id. */
    int INTO = 174;
    /** RegularExpression Id. */
    int IS = 175;
    /** RegularExpression Id. */
    int ITERATE = 176;
    /** RegularExpression Id. */
    int JOIN = 177;
    /** RegularExpression Id. */
    int KEY = 178;
    /** RegularExpression Id. */
    int KEYS = 179;
    /** RegularExpression Id. */
    int KILL = 180;
    /** RegularExpression Id. */
    int LEADING = 181;
    /** RegularExpression Id. */
    int LEAVE = 182;
    /** RegularExpression Id. */
    int LEFT = 183;
    /** RegularExpression Id. */
    int LIKE = 184;
    /** RegularExpression Id. */
    int LIMIT = 185;
    /** RegularExpression Id. */
    int LINEAR = 186;
    /** RegularExpression Id. */
    int LINES = 187;
    /** RegularExpression Id. */
    int LOAD = 188;
    /** RegularExpression Id. */
    int LOCALTIME = 189;
    /** RegularExpression Id. */
    int LOCALTIMESTAMP = 190;
    /** RegularExpression Id. */
    int LOCK = 191;
    /** RegularExpression Id. */
    int LONG = 192;
    /** RegularExpression Id. */
    int LONGBLOB = 193;
    /** RegularExpression Id. */
    int LONGTEXT = 194;
    /** RegularExpression Id. */
    int LOOP = 195;
    /** RegularExpression Id. */
    int LOW_PRIORITY = 196;
    /** RegularExpression Id. */
    int MATCH = 197;
    /** RegularExpression Id. */
    int MEDIUMBLOB = 198;
    /** RegularExpression Id. */
    int MEDIUMINT = 199;
    /** RegularExpression Id. */
    int MEDIUMTEXT = 200;
    /** RegularExpression Id. */
    int MIDDLEINT = 201;
    /** RegularExpression Id. */
    int MINUTE_MICROSECOND = 202;
    /** RegularExpression Id. */
    int MINUTE_SECOND = 203;
    /** RegularExpression Id. */
    int MOD = 204;
    /** RegularExpression Id. */
    int MODIFIES = 205;
    /** RegularExpression Id. */
    int NATURAL = 206;
    /** RegularExpression Id. */
    int NOT = 207;
    /** RegularExpression Id. */
    int NO_WRITE_TO_BINLOG = 208;
    /** RegularExpression Id. */
    int NULL = 209;
    /** RegularExpression Id. */
    int NUMERIC = 210;
    /** RegularExpression Id. */
    int ON = 211;
    /** RegularExpression Id. */
    int OPTIMIZE = 212;
    /** RegularExpression Id. */
    int OPTION = 213;
    /** RegularExpression Id. */
    int OPTIONALLY = 214;
    /** RegularExpression Id. */
    int OR = 215;
    /** RegularExpression Id. */
    int ORDER = 216;
    /** RegularExpression Id. */
    int OUT = 217;
    /** RegularExpression Id. */
    int OUTER = 218;
    /** RegularExpression Id. */
    int OUTFILE = 219;
    /** RegularExpression Id. */
    int PRECISION = 220;
    /** RegularExpression Id. */
    int PRIMARY = 221;
    /** RegularExpression Id. */
    int PROCEDURE = 222;
    /** RegularExpression Id. */
    int PURGE = 223;
    /** RegularExpression Id. */
    int RANGE = 224;
    /** RegularExpression Id. */
    int READ = 225;
    /** RegularExpression Id. */
    int READS = 226;
    /** RegularExpression Id. */
    int READ_ONLY = 227;
    /** RegularExpression Id. */
    int READ_WRITE = 228;
    /** RegularExpression Id. */
    int REAL = 229;
    /** RegularExpression Id. */
    int REFERENCES = 230;
    /** RegularExpression Id. */
    int REGEXP = 231;
    /** RegularExpression Id. */
    int RELEASE = 232;
    /** RegularExpression Id. */
    int RENAME = 233;
    /** RegularExpression Id. */
    int REPEAT = 234;
    /** RegularExpression Id. */
    int REPLACE = 235;
    /** RegularExpression Id. */
    int REQUIRE = 236;
    /** RegularExpression Id. */
    int RESTRICT = 237;
    /** RegularExpression Id. */
    int RETURN = 238;
    /** RegularExpression Id. */
    int REVOKE = 239;
    /** RegularExpression Id. */
    int RIGHT = 240;
    /** RegularExpression Id. */
    int RLIKE = 241;
    /** RegularExpression Id. */
    int ROW = 242;
    /** RegularExpression Id. */
    int SCHEMA = 243;
    /** RegularExpression Id. */
    int SCHEMAS = 244;
    /** RegularExpression Id. */
    int SECOND_MICROSECOND = 245;
    /** RegularExpression Id. */
    int SELECT = 246;
    /** RegularExpression Id. */
    int SENSITIVE = 247;
    /** RegularExpression Id. */
    int SEPARATOR = 248;
    /** RegularExpression Id. */
    int SET = 249;
    /** RegularExpression Id. */
    int SHOW = 250;
    /** RegularExpression Id. */
    int SMALLINT = 251;
    /** RegularExpression Id. */
    int SPATIAL = 252;
    /** RegularExpression Id. */
    int SPECIFIC = 253;
    /** RegularExpression Id. */
    int SQL = 254;
    /** RegularExpression Id. */
    int SQLEXCEPTION = 255;
    /** RegularExpression Id. */
    int SQLSTATE = 256;
    /** RegularExpression Id. */
    int SQLWARNING = 257;
    /** RegularExpression Id. */
    int SQL_BIG_RESULT = 258;
    /** RegularExpression Id. */
    int SQL_CALC_FOUND_ROWS = 259;
    /** RegularExpression Id. */
    int SQL_SMALL_RESULT = 260;
    /** RegularExpression Id. */
    int SSL = 261;
    /** RegularExpression Id. */
    int STARTING = 262;
    /** RegularExpression Id. */
    int STRAIGHT_JOIN = 263;
    /** RegularExpression Id. */
    int TABLE = 264;
    /** RegularExpression Id. */
    int TERMINATED = 265;
    /** RegularExpression Id. */
    int THEN = 266;
    /** RegularExpression Id. */
    int TINYBLOB = 267;
    /** RegularExpression Id. */
    int TINYINT = 268;
    /** RegularExpression Id. */
    int TINYTEXT = 269;
    /** RegularExpression Id. */
    int TO = 270;
    /** RegularExpression Id. */
    int TRAILING = 271;
    /** RegularExpression Id. */
    int TRIGGER = 272;
    /** RegularExpression Id. */
    int TRUE = 273;
    /** RegularExpression Id. */
    int UNDO = 274;
    /** RegularExpression Id. */
    int UNION = 275;
    /** RegularExpression Id. */
    int UNIQUE = 276;
    /** RegularExpression Id. */
    int UNLOCK = 277;
    /** RegularExpression Id. */
    int UNSIGNED = 278;
    /** RegularExpression Id. */
    int UPDATE = 279;
    /** RegularExpression Id. */
    int USAGE = 280;
    /** RegularExpression Id. */
    int USE = 281;
    /** RegularExpression Id. */
    int USING = 282;
    /** RegularExpression Id. */
    int UTC_DATE = 283;
    /** RegularExpression Id. */
    int UTC_TIME = 284;
    /** RegularExpression Id. */
    int UTC_TIMESTAMP = 285;
    /** RegularExpression Id. */
    int VALUES = 286;
    /** RegularExpression Id. */
    int VARBINARY = 287;
    /** RegularExpression Id. */
    int VARCHAR = 288;
    /** RegularExpression Id. */
    int VARCHARACTER = 289;
    /** RegularExpression Id. */
    int VARYING = 290;
    /** RegularExpression Id. */
    int WHEN = 291;
    /** RegularExpression Id. */
    int WHERE = 292;
    /** RegularExpression Id. */
    int WHILE = 293;
    /** RegularExpression Id. */
    int WITH = 294;
    /** RegularExpression Id. */
    int WRITE = 295;
    /** RegularExpression Id. */
    int X509 = 296;
    /** RegularExpression Id. */
    int XOR = 297;
    /** RegularExpression Id. */
    int YEAR_MONTH = 298;
    /** RegularExpression Id. */
    int ZEROFILL = 299;
    /** RegularExpression Id. */
    int INTEGER_LITERAL = 300;
    /** RegularExpression Id. */
    int DECIMAL_LITERAL = 301;
    /** RegularExpression Id. */
    int HEX_LITERAL = 302;
    /** RegularExpression Id. */
    int OCTAL_LITERAL = 303;
    /** RegularExpression Id. */
    int FLOATING_POINT_LITERAL = 304;
    /** RegularExpression Id. */
    int DECIMAL_FLOATING_POINT_LITERAL = 305;
    /** RegularExpression Id. */
    int DECIMAL_EXPONENT = 306;
    /** RegularExpression Id. */
    int HEXADECIMAL_FLOATING_POINT_LITERAL = 307;
    /** RegularExpression Id. */
    int HEXADECIMAL_EXPONENT = 308;
    /** RegularExpression Id. */
    int SINGLE_QUOTE_STRING_LITERAL = 309;
    /** RegularExpression Id. */
    int DOUBLE_QUOTE_STRING_LITERAL = 310;
    /** RegularExpression Id. */
    int REVERSED_QUOTE_STRING_LITERAL = 311;
    /** RegularExpression Id. */
    int IDENTIFIER = 312;
    /** RegularExpression Id. */
    int LETTER = 313;
    /** RegularExpression Id. */
    int PART_LETTER = 314;
    /** RegularExpression Id. */
    int LPAREN = 315;
    /** RegularExpression Id. */
    int RPAREN = 316;
    /** RegularExpression Id. */
    int SEMICOLON = 317;
    /** RegularExpression Id. */
    int COMMA = 318;
    /** RegularExpression Id. */
    int AT = 319;
    /** RegularExpression Id. */
    int EQ = 320;
    /** RegularExpression Id. */
    int CONCAT_OP = 321;
    /** RegularExpression Id. */
    int AND_OP = 322;
    /** RegularExpression Id. */
    int PLUS = 323;
    /** RegularExpression Id. */
    int MINUS = 324;
    /** RegularExpression Id. */
    int STAR = 325;
    /** RegularExpression Id. */
    int SLASH = 326;
    /** RegularExpression Id. */
    int AMP = 327;
    /** RegularExpression Id. */
    int PIPE = 328;
    /** RegularExpression Id. */
    int CARET = 329;
    /** RegularExpression Id. */
    int PERCENT = 330;
    /** RegularExpression Id. */
    int BANG = 331;
    /** RegularExpression Id. */
    int TILDE = 332;
    /** RegularExpression Id. */
    int LT = 333;
    /** RegularExpression Id. */
    int GT = 334;
    /** RegularExpression Id. */
    int NE = 335;
    /** RegularExpression Id. */
    int LE = 336;
    /** RegularExpression Id. */
    int GE = 337;
    /** RegularExpression Id. */
    int NULL_SAFE_EQ = 338;
    /**
     * Same value as EOF; both names match kind 0.
     */
    int END_OF_INPUT = 0;
    /**
     * Token kinds index TOKEN_IMAGES directly: SPACE 1 has the image of a single space, and
     * SEMICOLON 317 has ";".
     */
    int SPACE = 1;
    /**
     * Kinds 3 to 7 and 12 have no named constant, nor does ".", the last image at index 339.
     */
    int TAB = 2;

    /** Literal token values. */
    String[] TOKEN_IMAGES = {
        "<EOF>",
        "\" \"",
        "\"\\t\"",
        "\"\\n\"",
        "\"\\r\"",
        "\"\\f\"",
        "<token of kind 6>",
        "\"/*\"",
        "<SINGLE_LINE_COMMENT>",
        "<SINGLE_LINE_COMMENT2>",
        "\"*/\"",
        "\"*/\"",
        "<token of kind 12>",
        "\"date\"",
        "\"password\"",
        "\"temporary\"",
        "\"no\"",
        "\"bit\"",
        "\"data\"",
        "\"hash\"",
        "\"disk\"",
        "\"full\"",
        "\"enum\"",
        "\"time\"",
        "\"type\"",
        "\"year\"",
        "\"text\"",
        "\"last\"",
        "\"fixed\"",
        "\"btree\"",
        "\"first\"",
        "\"simple\"",
        "\"engine\"",
        "\"action\"",
        "\"parser\"",
        "\"dynamic\"",
        "\"storage\"",
        "\"partial\"",
        "\"comment\"",
        "\"compact\"",
        "\"datetime\"",
        "\"checksum\"",
        "\"max_rows\"",
        "\"min_rows\"",
        "\"partition\"",
        "\"timestamp\"",
        "\"pack_keys\"",
        "\"redundant\"",
        "\"directory\"",
        "\"compressed\"",
        "\"tablespace\"",
        "\"row_format\"",
        "\"insert_method\"",
        "\"key_block_size\"",
        "\"avg_row_length\"",
        "\"auto_increment\"",
        "\"delay_key_write\"",
        "\"after\"",
        "\"enable\"",
        "\"remove\"",
        "\"repair\"",
        "\"import\"",
        "\"modify\"",
        "\"discard\"",
        "\"rebuild\"",
        "\"disable\"",
        "\"coalesce\"",
        "\"reorganize\"",
        "\"partitioning\"",
        "\"accessible\"",
        "\"add\"",
        "\"all\"",
        "\"alter\"",
        "\"analyze\"",
        "\"and\"",
        "\"as\"",
        "\"asc\"",
        "\"asensitive\"",
        "\"before\"",
        "\"begin\"",
        "\"between\"",
        "\"bigint\"",
        "\"binary\"",
        "\"blob\"",
        "\"both\"",
        "\"by\"",
        "\"call\"",
        "\"cascade\"",
        "\"case\"",
        "\"change\"",
        "\"char\"",
        "\"character\"",
        "\"charset\"",
        "\"check\"",
        "\"collate\"",
        "\"column\"",
        "\"condition\"",
        "\"connection\"",
        "\"constraint\"",
        "\"continue\"",
        "\"convert\"",
        "\"create\"",
        "\"cross\"",
        "\"current_date\"",
        "\"current_time\"",
        "\"current_timestamp\"",
        "\"current_user\"",
        "\"cursor\"",
        "\"database\"",
        "\"databases\"",
        "\"day_hour\"",
        "\"day_microsecond\"",
        "\"day_minute\"",
        "\"day_second\"",
        "\"dec\"",
        "\"decimal\"",
        "\"declare\"",
        "\"default\"",
        "\"definer\"",
        "\"delayed\"",
        "\"delete\"",
        "\"delimiter\"",
        "\"desc\"",
        "\"describe\"",
        "\"deterministic\"",
        "\"distinct\"",
        "\"distinctrow\"",
        "\"div\"",
        "\"double\"",
        "\"drop\"",
        "\"dual\"",
        "\"each\"",
        "\"else\"",
        "\"elseif\"",
        "\"enclosed\"",
        "\"end\"",
        "\"escaped\"",
        "\"exists\"",
        "\"exit\"",
        "\"explain\"",
        "\"false\"",
        "\"fetch\"",
        "\"float\"",
        "\"float4\"",
        "\"float8\"",
        "\"for\"",
        "\"force\"",
        "\"foreign\"",
        "\"from\"",
        "\"fulltext\"",
        "\"grant\"",
        "\"group\"",
        "\"having\"",
        "\"high_priority\"",
        "\"hour_microsecond\"",
        "\"hour_minute\"",
        "\"hour_second\"",
        "\"if\"",
        "\"ignore\"",
        "\"in\"",
        "\"index\"",
        "\"infile\"",
        "\"inner\"",
        "\"inout\"",
        "\"insensitive\"",
        "\"insert\"",
        "\"int\"",
        "\"int1\"",
        "\"int2\"",
        "\"int3\"",
        "\"int4\"",
        "\"int8\"",
        "\"integer\"",
        "\"interval\"",
        "\"into\"",
        "\"is\"",
        "\"iterate\"",
        "\"join\"",
        "\"key\"",
        "\"keys\"",
        "\"kill\"",
        "\"leading\"",
        "\"leave\"",
        "\"left\"",
        "\"like\"",
        "\"limit\"",
        "\"linear\"",
        "\"lines\"",
        "\"load\"",
        "\"localtime\"",
        "\"localtimestamp\"",
        "\"lock\"",
        "\"long\"",
        "\"longblob\"",
        "\"longtext\"",
        "\"loop\"",
        "\"low_priority\"",
        "\"match\"",
        "\"mediumblob\"",
        "\"mediumint\"",
        "\"mediumtext\"",
        "\"middleint\"",
        "\"minute_microsecond\"",
        "\"minute_second\"",
        "\"mod\"",
        "\"modifies\"",
        "\"natural\"",
        "\"not\"",
        "\"no_write_to_binlog\"",
        "\"null\"",
        "\"numeric\"",
        "\"on\"",
        "\"optimize\"",
        "\"option\"",
        "\"optionally\"",
        "\"or\"",
        "\"order\"",
        "\"out\"",
        "\"outer\"",
        "\"outfile\"",
        "\"precision\"",
        "\"primary\"",
        "\"procedure\"",
        "\"purge\"",
        "\"range\"",
        "\"read\"",
        "\"reads\"",
        "\"read_only\"",
        "\"read_write\"",
        "\"real\"",
        "\"references\"",
        "\"regexp\"",
        "\"release\"",
        "\"rename\"",
        "\"repeat\"",
        "\"replace\"",
        "\"require\"",
        "\"restrict\"",
        "\"return\"",
        "\"revoke\"",
        "\"right\"",
        "\"rlike\"",
        "\"row\"",
        "\"schema\"",
        "\"schemas\"",
        "\"second_microsecond\"",
        "\"select\"",
        "\"sensitive\"",
        "\"separator\"",
        "\"set\"",
        "\"show\"",
        "\"smallint\"",
        "\"spatial\"",
        "\"specific\"",
        "\"sql\"",
        "\"sqlexception\"",
        "\"sqlstate\"",
        "\"sqlwarning\"",
        "\"sql_big_result\"",
        "\"sql_calc_found_rows\"",
        "\"sql_small_result\"",
        "\"ssl\"",
        "\"starting\"",
        "\"straight_join\"",
        "\"table\"",
        "\"terminated\"",
        "\"then\"",
        "\"tinyblob\"",
        "\"tinyint\"",
        "\"tinytext\"",
        "\"to\"",
        "\"trailing\"",
        "\"trigger\"",
        "\"true\"",
        "\"undo\"",
        "\"union\"",
        "\"unique\"",
        "\"unlock\"",
        "\"unsigned\"",
        "\"update\"",
        "\"usage\"",
        "\"use\"",
        "\"using\"",
        "\"utc_date\"",
        "\"utc_time\"",
        "\"utc_timestamp\"",
        "\"values\"",
        "\"varbinary\"",
        "\"varchar\"",
        "\"varcharacter\"",
        "\"varying\"",
        "\"when\"",
        "\"where\"",
        "\"while\"",
        "\"with\"",
        "\"write\"",
        "\"x509\"",
        "\"xor\"",
        "\"year_month\"",
        "\"zerofill\"",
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
        "<REVERSED_QUOTE_STRING_LITERAL>",
        "<IDENTIFIER>",
        "<LETTER>",
        "<PART_LETTER>",
        "\"(\"",
        "\")\"",
        "\";\"",
        "\",\"",
        "\"@\"",
        "\"=\"",
        "\"||\"",
        "\"&&\"",
        "\"+\"",
        "\"-\"",
        "\"*\"",
        "\"/\"",
        "\"&\"",
        "\"|\"",
        "\"^\"",
        "\"%\"",
        "\"!\"",
        "\"~\"",
        "\"<\"",
        "\">\"",
        "\"!=\"",
        "\"<=\"",
        "\">=\"",
        "\"<=>\"",
        "\".\""
    };

}
