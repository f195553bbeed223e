package com.jalmedex.capestudio.textschemaeditor.utils;

import com.jalmedex.xml.schema.SchemaConstants;

import javax.xml.namespace.QName;

/**
 * Text schema editor constants.
 */
public interface TextSchemaEditorConstants {
  /**
   * The first row.
   */
  int FIRST_ROW = 1;

  /**
   * The date type name.
   */
  String TYPE_DATE = "date";

  /**
   * Indicates whether the RecurringGroup will generate delimited documents.
   */
  boolean DELIMITED = true;

  /**
   * Indicates whether the RecurringGroup will generate non-delimited documents.
   */
  boolean FIXED_WIDTH = false;

  /**
   * Indicates whether the RecurringGroup will have newlines at the end of records.
   */
  boolean USE_NEWLINE = true;

  /**
   * Indicates whether the RecurringGroup will not have newlines at the end of records.
   */
  boolean NO_NEWLINE = false;

  /**
   * The default number format.
   */
  String DEFAULT_NUMBER_FORMAT = "#,###.#";

  /**
   * The default instance namespace prefix NO to include the ':'
   */
  String DEFAULT_INSTANCE_PREFIX_NO_COLON = "ns0";

  /**
   * The default namespace prefix NO to include the ':'
   */
  String DEFAULT_PREFIX_NO_COLON = "tns";

  /**
   * The default namespace prefix.
   */
  String DEFAULT_PREFIX = DEFAULT_PREFIX_NO_COLON + ":";

  /**
   * The default field type.
   */
  QName DEFAULT_TYPE = SchemaConstants.TYPE_STRING;

  /**
   * The display prefix for fields.
   */
  String DISPLAY_FIELD = "Field";

  /**
   * The default name.
   */
  String DEFAULT_NAME = "Untitled";

  /**
   * The field name.
   */
  String FIELD_NAME = "field";

  /**
   * The file category.
   */
  String FILE = "File";

  /**
   * The footer text.
   */
  String FOOTER = "footer";

  /**
   * The guess align text.
   */
  String GUESS_ALIGN = "guessAlign";

  /**
   * The record name.
   */
  String RECORD = "record";

  /**
   * The records name.
   */
  String RECORDS = "records";

  /**
   * Used to strip extra newline out of text.
   */
  String EOF_STRIP = "\n";

  /**
   * Used in validation, to escape the quotes.
   */
  String ESCAPED_SLASH = "\\";

  /**
   * Used in validation, to escape regular expression tokens.
   */
  String ESCAPED_REGEX = "$()*+.[]?\\/^{}|";

  /**
   * The Text Schema action title.
   */
  String ACTION_TEXT_SCHEMA = "Text Schema";

  /**
   * The Sample File action title.
   */
  String ACTION_SAMPLE_TEXT = "Sample File";

  /**
   * The Sample XML action title.
   */
  String ACTION_SAMPLE_XML = "Sample XML";

  /**
   * For convenience, that this can be changed if necessary.
   */
  char NEWLINE = '\n';

  /**
   * For convenience, that this can be changed if necessary.
   */
  char TAB = '\t';

  /**
   * For convenience, to deal with pretty message formatting.
   */
  String PADDING_SPACE = " ";

  /**
   * For convenience, to deal with pretty message formatting.
   */
  String PADDING_SPACE_PLUS = " +";

  /**
   * The default comma separator action.
   */
  String SEPARATOR_COMMA = ",";

  /**
   * The default newline separator action.
   */
  String SEPARATOR_NEWLINE = "\\n";

  /**
   * The repeatable newline separator action.
   */
  String SEPARATOR_NEWLINE_PLUS = "\\n+";

  /**
   * The default semicolon separator action.
   */
  String SEPARATOR_SEMICOLON = ";";

  /**
   * The default space separator action.
   */
  String SEPARATOR_SPACE = " ";

  /**
   * The default tab separator action.
   */
  String SEPARATOR_TAB = "\\t";

  /**
   * Used with message views.
   */
  String STEP_DELIMIT = "DELIMIT";

  /**
   * Used with message views.
   */
  String STEP_IDENTIFY = "IDENTIFY";

  /**
   * Used with message views.
   */
  String STEP_INTERPRET = "INTERPRET";

  /**
   * Used to represent newlines in tables, so that tooltips can be used to display fuller
   * information.
   */
  char UNICODE_NEWLINE = (char)172;

  /**
   * Used to represent newlines in tables, so that tooltips can be used to display fuller
   * information.
   */
  String UNICODE_NEWLINE_STRING = UNICODE_NEWLINE+"";

  /**
   * Qualified name for '{}targetNamespace'.
   */
  QName QNAME_TARGET_NAMESPACE = new QName(null, "targetNamespace");
}
