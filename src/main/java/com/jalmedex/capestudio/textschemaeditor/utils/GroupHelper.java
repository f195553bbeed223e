package com.jalmedex.capestudio.textschemaeditor.utils;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.xpath.XPathUtils;
import com.jalmedex.capestudio.textschemaeditor.types.Field;
import com.jalmedex.capestudio.textschemaeditor.types.RecurringGroup;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This is a helper class for the RecurringGroup class.
 */
public class GroupHelper {
  private static final Logger logger = LogControl.getLogger(GroupHelper.class);

  /**
   * Indicates whether the RecurringGroup will generate Excel documents.
   */
  public static final boolean EXCEL = true;

  /**
   * Indicates whether the RecurringGroup will generate non-Excel documents.
   */
  public static final boolean NOT_EXCEL = false;

  /**
   * Indicates that nothing affected by the addition/removal.
   */
  public static final int DO_NOTHING = 0;

  /**
   * Indicates that something has been added.
   */
  public static final int ADDING = 1;

  /**
   * Indicates that something has been removed.
   */
  public static final int REMOVING = 2;

  /**
   * Indicates that something has been moved.
   */
  public static final int MOVING = 3;

  /**
   * Evaluate the addition or removal at the given pos, for the specified field.
   * @return DO_NOTHING, REMOVING, ADDING, and MOVING.
   */
  public static int evaluatePosition(RecurringGroup group, int pos){
    return evaluatePosition(group, pos, -1);
  }


  /**
   * Evaluate the addition or removal at the given pos, for the specified field.
   * @return DO_NOTHING, REMOVING, ADDING, and MOVING.
   */
  public static int evaluatePosition(RecurringGroup group, int pos, int
    oldPos){
    // Positions are inner column boundaries, so 0 and the fixed length itself are rejected.
    if (group == null || pos <= 0 || pos >= group.getFixedLength()) return DO_NOTHING;

    Integer newPos = new Integer(pos);
    // When oldPos is -1, the call toggles: an existing boundary is removed, otherwise one is
    // added.
    if(oldPos == -1){
      if (group.getPositionsList().contains(newPos)) {
        group.removePosition(newPos);
        if (GroupHelper.logger.isDebugEnabled()) {
          GroupHelper.logger.debug("Removing Position : " + newPos);
          GroupHelper.logger.debug(group.getPositionsList().toString());
        }
        return REMOVING;
      } else {
        group.addPosition(newPos);
        if (GroupHelper.logger.isDebugEnabled()) {
          GroupHelper.logger.debug("Adding Position : " + newPos);
          GroupHelper.logger.debug(group.getPositionsList().toString());
        }
        return ADDING;
      }
    }else{
      Integer tempPos = new Integer(oldPos);
      // A move always adds the new position, even when oldPos was not in the list.
      if (group.getPositionsList().contains(tempPos)){
        group.removePosition(tempPos);
      }
      group.addPosition(newPos);
      if (GroupHelper.logger.isDebugEnabled()) {
        GroupHelper.logger.debug("Moving Position : "+newPos+" to position : "+tempPos);
        GroupHelper.logger.debug(group.getPositionsList().toString());
      }
      return MOVING;
    }
  }


  /**
   * @return a new RecurringGroup configured for the given text.
   */
  public static RecurringGroup createRecurringGroup(String text){
    return createRecurringGroup(text, false);
  }


  /**
   * @return a new RecurringGroup configured for the given text.
   */
  public static RecurringGroup createRecurringGroup(String text, boolean isExcel){
    RecurringGroup group = new RecurringGroup();
    String line = GroupHelper.getLine(text, TextSchemaEditorConstants.FIRST_ROW);

    int lineLength = line.length();
    boolean finished = false;
    int lastLinePos = 0;
    int newLineLength = 0;
    int numberLines = TextSchemaEditorConstants.FIRST_ROW;
    // Evaluate whether using fixed-width or delimited format here
    while (!group.isDelimited() || !finished) {
      newLineLength = text.indexOf(TextSchemaEditorConstants.NEWLINE, lastLinePos);

      if (newLineLength == -1) {
        newLineLength = text.substring(lastLinePos).length();
        finished = true;
      } else {
        newLineLength -= lastLinePos;
      }

      // An empty last line (text ending in a newline) or a last line as long as the first does not
      // count as a discrepancy.
      if ((newLineLength == 0 || newLineLength == lineLength) && finished) break;

      if (newLineLength != lineLength) {
        // The first pass is measured against itself, so at least two lines are needed to detect
        // delimited text.
        if (numberLines != TextSchemaEditorConstants.FIRST_ROW) {
          // Line length discrepancy, must be delimited
          group.setDelimited(TextSchemaEditorConstants.DELIMITED);
        }
      }

      // +1 for NL
      lastLinePos += newLineLength+1;
      numberLines++;
    }

    // Try separators here
    char sep = TextSchemaEditorConstants.NEWLINE;
    // Separators are also tried when the text has only one line, because line lengths cannot be
    // compared then.
    if (group.isDelimited() || numberLines < TextSchemaEditorConstants.FIRST_ROW+1) {
      // Check commas
      sep = TextSchemaEditorConstants.SEPARATOR_COMMA.charAt(0);
      // More than 2 tokens, meaning at least two separators, are needed before a separator is
      // accepted. Comma wins over tab, and tab over semicolon.
      if (StringUtils.countTokens(line, sep) > TextSchemaEditorConstants.FIRST_ROW+1) {
        group.addSeparator(sep+"");
        group.setDelimited(TextSchemaEditorConstants.DELIMITED);
      }

      if (!group.hasSeparators()) {
        // Check Tabs
        sep = TextSchemaEditorConstants.TAB;
        if (StringUtils.countTokens(line, sep) > TextSchemaEditorConstants.FIRST_ROW+1) {
          group.addSeparator(TextSchemaEditorConstants.SEPARATOR_TAB);
          group.setDelimited(TextSchemaEditorConstants.DELIMITED);
        }
      }

      if (!group.hasSeparators()) {
        // Check semicolons
        sep = TextSchemaEditorConstants.SEPARATOR_SEMICOLON.charAt(0);
        if (StringUtils.countTokens(line, sep) > TextSchemaEditorConstants.FIRST_ROW+1) {
          group.addSeparator(sep+"");
          group.setDelimited(TextSchemaEditorConstants.DELIMITED);
        }
      }
    }

    if (!group.isDelimited()) {
      // Fall back to fixed-width format
      Field field = new Field("field"+TextSchemaEditorConstants.FIRST_ROW);
      field.setType(TextSchemaEditorConstants.DEFAULT_TYPE);
      if (!isExcel) {
        field.setFixedLength(lineLength);
      } else {
        // For Excel output, a single field that matches anything up to a comma is used, and the
        // group is made comma-delimited instead of fixed-width.
        field.setFormat("[^,]+");
      }
      group.addField(field);

      if (!isExcel) {
        group.setFixedLength(lineLength);
        group.setDelimited(!TextSchemaEditorConstants.DELIMITED);
      } else {
        group.addSeparator(TextSchemaEditorConstants.SEPARATOR_COMMA);
        group.setDelimited(TextSchemaEditorConstants.DELIMITED);
      }
    } else {
      if (isExcel && !group.containsSeparator(TextSchemaEditorConstants.SEPARATOR_COMMA)) {
        group.addSeparator(TextSchemaEditorConstants.SEPARATOR_COMMA);
      }
      group.setFields(GroupHelper.evaluateFields(group, GroupHelper.getLines(text, group.getImportFrom(), group.getFooterStartTag()),
          group.getSeparators()));
    }

    return group;
  }


  /**
   * Takes the given text, and updates the existing RecurringGroup on this
   * fact, by correcting the names of existing fields, or adding new fields.
   */
  public static void updateRecurringGroup(RecurringGroup group, String text){

    // Work is done only when the group is flagged as updated; the flag is cleared at the end.
    if (!group.isGroupUpdated()) return;

    int importFrom = group.getImportFrom();

    // Re-evaluate fields
    if (group.isDelimited()) {
      List lines = getLines(text, importFrom, group.getFooterStartTag());
      if (lines != null && lines.size() > 0) {
        group.setFields(evaluateFields(group, lines, group.getSeparators()));
      }
    } else {
      List lines = getLines(text, importFrom, group.getFooterStartTag());
      if (lines != null && lines.size() > 0) {
        group.setFields(evaluateFields(group, lines, group.getPositions()));
      }
    }

    String line = null;

    // A header row is expected only when data starts after row 1 and importFrom lies within the
    // text.
    if (importFrom > TextSchemaEditorConstants.FIRST_ROW && importFrom <= getNumberLines(text)) {
      // Must have headers - find them on the line before 'importFrom'
      line = getLine(text, importFrom-1);
      String[] data = null;

      if (group.isDelimited()) {
        data = parseLine(line, createSeparatorList(group.getSeparators()));
      } else {
        data = parseLine(line, group.getPositions());
      }

      // When the header line is blank, one blank line between header and data is allowed, so the
      // line two rows up is tried.
      if ((data.length == 0 || data[0] == null || data[0].length() == 0) &&
          importFrom > TextSchemaEditorConstants.FIRST_ROW+TextSchemaEditorConstants.FIRST_ROW) {
        // See if the headers are on the importFrom-2 position
        // i.e. blank line between the two
        if (group.isDelimited()) {
          line = getLine(text, importFrom-2);
          data = parseLine(line, createSeparatorList(group.getSeparators()));
        } else {
          line = getLine(text, importFrom-2);
          data = parseLine(line, group.getPositions());
        }
      }

      Field field = null;
      String newName = null;
      int numFields = group.getFieldCount();

      // Take field names from the headers
      for (int i = 0; i < data.length && i < numFields; i++) {
        if (data[i] != null && data[i].trim().length() > 0) {
          // Only rename fields that still have their default name
          field = group.getField(i);
          // Only fields still named field1, field2, and so on are renamed, so names the user
          // edited are kept.
          if (field != null && field.getName().equals(TextSchemaEditorConstants.FIELD_NAME+
              (i+TextSchemaEditorConstants.FIRST_ROW))) {
            newName = GroupHelper.createName(data[i]);
            if (newName != null) field.setName(newName);
          }
        }
      }

      // Header columns beyond the known fields add new optional string fields that copy the first
      // field's format.
      while (numFields < data.length) {
        newName = GroupHelper.createName(data[numFields]);

        if (newName != null && newName.trim().length() > 0) {
          field = new Field(newName);
        } else {
          field = new Field(TextSchemaEditorConstants.FIELD_NAME +
              (numFields+TextSchemaEditorConstants.FIRST_ROW));
        }

        field.setMinOccurs(0);
        field.setType(TextSchemaEditorConstants.DEFAULT_TYPE);
        field.setFormat(group.getField(0).getFormat());

        group.addField(field);
        numFields++;
      }
    }

    group.setHeaders(null);
    Field headerField = null;
    // The properties are cloned, so removing the align hint for header fields leaves the group's
    // own properties unchanged.
    Properties headerProps = (Properties) group.getSchemaProperties().clone();
    headerProps.remove(TextSchemaEditorConstants.GUESS_ALIGN);

    // Headers will be on all preceding lines to importFrom
    for (int i = TextSchemaEditorConstants.FIRST_ROW;
         i < importFrom; i++) {
      line = GroupHelper.getLine(text, i);

      headerField = new Field("header" + i);
      headerField.setParentSeparator(TextSchemaEditorConstants.SEPARATOR_NEWLINE);

      FieldHelper.updateFieldType(headerField, line, headerProps);
      headerField.setMinOccurs(0);

      group.addHeader(headerField);
    }

    group.setGroupUpdated(false);
  }


  /**
   * @return a set of Fields representing the text in all the lines,
   * using the given positions.
   */
  private static Field[] evaluateFields(RecurringGroup group, List lines,
                                        Integer[] positions){

    if (lines == null || lines.size() == 0) return new Field[0];

    List fields = new ArrayList();
    int maxLineLength = 0;
    int column = TextSchemaEditorConstants.FIRST_ROW;
    Field field = null;
    String text = null;

    int lastPos = 0;
    int nextPos = 0;

    String line = null;
    for (int i = 0, linesSize = lines.size(); i < linesSize; i++) {
      column = 0;
      lastPos = 0;
      nextPos = 0;

      line = (String)lines.get(i);
      if (maxLineLength < line.length())
        maxLineLength = line.length();

      for (int j = 0; j < positions.length; j++) {
        nextPos = positions[j].intValue();

        // Positions past the end of the line give an empty value, but fixedLength still uses the
        // full gap nextPos - lastPos.
        if (nextPos > line.length()) {
          text = "";
        } else {
          text = line.substring(lastPos, nextPos);
        }

        // The first line that reaches a column creates its field; later lines only widen the
        // guessed type. Fields created after line 0 are optional.
        if (column >= fields.size()) {
          field = new Field(TextSchemaEditorConstants.FIELD_NAME + ++column);

          if (i > 0)
            field.setMinOccurs(0);

          FieldHelper.updateFieldType(field, text, group.getSchemaProperties());
          field.setFixedLength((nextPos - lastPos));
          fields.add(field);
        } else {
          field = (Field)fields.get(column++);
          FieldHelper.updateFieldType(field, text.toString(),
                                      group.getSchemaProperties(), true);
        }

        lastPos = nextPos;
      }

      if (lastPos < line.length()) {
        text = line.substring(lastPos);
      } else {
        text = "";
      }

      if (column >= fields.size()) {
        field = new Field(TextSchemaEditorConstants.FIELD_NAME +
                          ++column);

        FieldHelper.updateFieldType(field, text, group.getSchemaProperties());
        // The last field spans from the final position to the longest line seen so far, so it is
        // sized when a line first reaches it.
        field.setFixedLength((maxLineLength - lastPos));

        fields.add(field);
      } else {
        field = (Field)fields.get(column++);
        FieldHelper.updateFieldType(field, text.toString(),
                                    group.getSchemaProperties(), true);
      }
    }

    Field[] fieldArray = new Field[fields.size()];
    fields.toArray(fieldArray);

    return fieldArray;
  }


  /**
   * @return a set of Fields representing the text in all the lines,
   * using the given separators.
   */
  private static Field[] evaluateFields(RecurringGroup group, List lines,
                                        String[] separators){

    if (lines == null || lines.size() == 0) return new Field[0];

    String sepString = createSeparatorExpression(separators);
    String sepList = createSeparatorList(separators);

    List fields = new ArrayList();
    int column = 0;
    int pos = 0;
    Field field = null;
    StringBuffer text = null;

    String line = null;
    for (int i = 0, linesSize = lines.size(); i < linesSize; i++) {
      column = 0;
      pos = 0;

      line = (String)lines.get(i);
      // Unlike parseLine and createData, this loop allows pos to equal line.length(), but
      // getFieldText returns -1 there, so a trailing separator produces no empty last field.
      while (pos != -1 && pos < line.length()+1) {
        text = new StringBuffer();
        pos = getFieldText(line, sepList, text, pos);

        if (column >= fields.size()) {
          field = new Field(TextSchemaEditorConstants.FIELD_NAME + ++column);
          field.setFormat(sepString);

          if (i > 0)
            field.setMinOccurs(0);

          FieldHelper.updateFieldType(field, text.toString(), group.getSchemaProperties());
          fields.add(field);
        } else {
          field = (Field)fields.get(column++);
          FieldHelper.updateFieldType(field, text.toString(),
                                      group.getSchemaProperties(), true);
        }
      }

      // Columns this line did not reach become optional, so shorter rows stay valid against fields
      // found on longer rows.
      for (int j = column; j < fields.size(); j++) {
        field = (Field)fields.get(j);
        field.setMinOccurs(0);
      }
    }

    Field[] fieldArray = new Field[fields.size()];
    fields.toArray(fieldArray);

    return fieldArray;
  }


  /**
   * @return the field names for the given RecurringGroup.
   */
  public static String[] getFieldNames(RecurringGroup group){
    Field[] fields = group.getFields();
    String[] names = new String[fields.length];
    for (int i = 0; i < fields.length; i++) {
      names[i] = fields[i].getName();
    }
    return names;
  }


  /**
   * @return the text data from the lines and columns in the fullText, as specified
   * by the given RecurringGroup.
   */
  public static Object[][] createData(RecurringGroup group, String text){
    List dataList = new ArrayList();

    String line = null;
    int numberLines = getNumberLines(text);
    String sepList = createSeparatorList(group.getSeparators());
    Integer[] positions = group.getPositions();
    StringBuffer buf = null;

    for (int i = TextSchemaEditorConstants.FIRST_ROW; i <= numberLines; i++) {
      line = getLine(text, i);
      List innerList = new ArrayList();

      if (group.isDelimited()) {
        int pos = 0;
        while (pos != -1 && pos < line.length()) {
          buf = new StringBuffer();
          pos = getFieldText(line, sepList, buf, pos);
          
          add(innerList, buf.toString());
        }
      } else {
        int lastPos = 0;
        int nextPos = 0;
        for (int j = 0; j < positions.length; j++) {
          nextPos = positions[j].intValue();
          // A boundary at or beyond the end of the line gives the rest of the line, and then empty
          // strings.
          if (nextPos < line.length()) {
            add(innerList, line.substring(lastPos, nextPos));
          } else if (lastPos < line.length()){
            add(innerList, line.substring(lastPos));
          } else {
            add(innerList, "");
          }
          lastPos = nextPos;
        }
        if (lastPos < line.length())
          add(innerList, line.substring(lastPos));
      }
      dataList.add(innerList);
    }

    List tempList = null;
    Object[][] retData = new Object[dataList.size()][];
    for (int i = 0; i < retData.length; i++) {
      tempList = (ArrayList)dataList.get(i);
      retData[i] = tempList.toArray();
    }

    return retData;
  }


  /**
   * @return a String representing the String[], for use in String tokenizing,
   * for example, or expressions.
   * @see #createSeparatorList(String[])
   */
  private static String createSeparatorExpression(String[] separators){
    StringBuffer formatString = new StringBuffer("[^");
    if (separators != null) {
      for (int i = 0; i < separators.length; i++) {
        if (separators[i].length()==1 && separators[i].charAt(0) ==
            TextSchemaEditorConstants.TAB) {
          // A real tab is written as "\\t" inside the regex character class, so tab-delimited
          // fields get the format [^\t\n]+.
          formatString.append(TextSchemaEditorConstants.SEPARATOR_TAB);
        } else {
          formatString.append(separators[i]);
        }
      }
    }

    formatString.append(TextSchemaEditorConstants.SEPARATOR_NEWLINE);

    formatString.append("]+");

    return formatString.toString();
  }


  /**
   * @return a String representing the String[] contents, for use in String tokenizing.
   */
  private static String createSeparatorList(String[] separators){
    if (separators == null || separators.length == 0){
      return new String();
    }
    // The escaped tab "\\t" is turned into a real tab character, so the list can be checked one
    // character at a time.
    StringBuffer sepBuf = new StringBuffer(StringUtils.toString(separators, ""));
    
    StringUtils.replaceText(sepBuf, 
        TextSchemaEditorConstants.SEPARATOR_TAB, 
        TextSchemaEditorConstants.TAB+"");

    return sepBuf.toString();
  }


  /**
   * Appends the field text starting at pos to buf.
   * @return the position immediately after the field data and its separator,
   * or -1 when the end of the line is reached.
   */
  public static int getFieldText(String line, String sepList, StringBuffer buf, int pos){
    if (line == null || pos >= line.length())
      return -1;

    int tempPos = -1;

    boolean hasQuotes = true;
    if (line.charAt(pos) != '\"' && line.charAt(pos) != '\'') {
      hasQuotes = false;
    } else {
      // Try to find next quote
      if (line.charAt(pos) == '\"') {
        tempPos = line.indexOf('\"', pos+1);
      } else {
        tempPos = line.indexOf('\'', pos+1);
      }

      // Without a closing quote the field is read as unquoted text.
      if (tempPos == -1) hasQuotes = false;

      // A closing quote counts only when it is the last character of the line or is followed by
      // one of the separators.
      if (tempPos != -1 && line.length() > tempPos+1 &&
          (sepList.indexOf(line.charAt(tempPos+1)) == -1))
      {
        // Case where delimiter does not immediately follow quote
        // take next arbitrary delimiter as the field delimiter,
        // hope this works for all cases.
        hasQuotes = false;
        // The field is taken to run up to the next separator, with the opening quote kept in the
        // text; for example, "ab"c,d at pos 0 gives a field of "ab"c.
        tempPos = pos + new StringTokenizer(line.substring(pos),
            sepList).nextToken().length();
      }
    }

    if (!hasQuotes) {
      // No quotes, or quotes are not followed by a delimiter, take next
      // delimiter pos
      String tempLine = line.substring(pos);
      tempPos = -1;
      for (int i = 0; tempPos == -1 && i < tempLine.length(); i++) {
        if (sepList.indexOf(tempLine.charAt(i)) != -1)
          tempPos = pos+i;
      }

      if (tempPos == -1) {
        buf.append(line.substring(pos));
      } else {
        buf.append(line.substring(pos, tempPos));
        tempPos++; // Skip the separator
      }
    } else {
      // In the quoted case the quotes are dropped and the return value skips the closing quote and
      // the separator after it, so "ab",c returns 5. A closing quote has always been found here.
      buf.append(line.substring(pos+1, tempPos));
      tempPos += 2;
    }

    return tempPos;
  }


  /**
   * @return the number of lines in the text.
   */
  public static int getNumberLines(String text){
    return StringUtils.countTokens(text, TextSchemaEditorConstants.NEWLINE);
  }


  /**
   * @return the relevant body of text, from the given row and importFrom position.
   */
  public static String getRelevantText(String text, int number,
                                       String footer){
    int start = 0;

    for (int i = 1; i < number; i++) {
      start = text.indexOf(TextSchemaEditorConstants.NEWLINE, start) + 1;

      // indexOf returning -1 plus 1 gives 0, never -1, so this check never fires; when newlines
      // run out, the search wraps to the start of the text.
      if (start == -1) return null;
    }

    String tempText = text.substring(start);

    if (footer != null && footer.length() > 2) {
      // The first two characters of the footer tag are skipped when searching. finish-1 also drops
      // the character just before the footer.
      int finish = tempText.indexOf(footer.substring(2));
      if (finish > 0) {
        tempText = tempText.substring(0, finish-1);
      }
    }

    // Strip newline at end, if necessary
    if (!tempText.endsWith(TextSchemaEditorConstants.EOF_STRIP)) {
      return tempText;
    } else {
      return tempText.substring(0, tempText.length()-1);
    }
  }


  /**
   * @return a  List containing the relevant lines, from the given row and importFrom position.
   */
  public static List getLines(String fullText, int number, String footer) {
    String text = getRelevantText(fullText, number, footer);
    int start = 0;
    int end = text.indexOf(TextSchemaEditorConstants.NEWLINE, start);
    List lines = new ArrayList();
    String retText = null;
    boolean eof = false;

    while (!eof) {
      if (end == -1) {
        retText = text.substring(start);
        eof = true;
      } else {
        retText = text.substring(start, end);
      }

      // Take CR out where localised files
      if (retText.endsWith("\r"))
        retText = retText.substring(0, retText.length()-1);

      lines.add(retText);

      if (!eof) {
        start = end+1;
        end = text.indexOf(TextSchemaEditorConstants.NEWLINE, start);
      }
    }

    return lines;
  }


  /**
   * @return the text at the indexed position, ignoring newlines.
   */
  public static String getLine(String text, int number){
    int start = 0;
    int end = -1;
    // Lines are numbered from 1. Null is returned when the text has fewer lines than number.
    for (int i = 0; i < number ; i++) {
      start = end+1;
      end = text.indexOf(TextSchemaEditorConstants.NEWLINE, start);

      if (end == -1 && i != number-1)
        return null;
    }

    String retText = null;

    if (end == -1) {
      retText = text.substring(start);
    } else {
      retText = text.substring(start, end);
    }

    // Take CR out where localised files
    if (retText.endsWith("\r"))
      retText = retText.substring(0, retText.length()-1);

    return retText;
  }


  /**
   * @return an array of Strings, representing the line broken up by
   * the separator list.
   */
  private static String[] parseLine(String line, String sepList){
    if (line == null)
      return new String[0];

    List data = new ArrayList();

    StringBuffer text = null;
    int pos = 0;

    while (pos != -1 && pos < line.length()) {
      text = new StringBuffer();
      pos = getFieldText(line, sepList, text, pos);

      data.add(text.toString());
    }

    String[] dataArray = new String[data.size()];
    data.toArray(dataArray);

    return dataArray;
  }


  /**
   * @return an array of Strings, representing the line broken up by
   * the positions.
   */
  private static String[] parseLine(String line, Integer[] positions){
    if (line == null)
      return new String[0];

    List data = new ArrayList();

    int lastPos = 0;
    int pos = 0;

    for (int i = 0; i < positions.length; i++) {
      pos = positions[i].intValue();
      if (pos > line.length())
        pos = line.length();

      data.add(line.substring(lastPos, pos));
      lastPos = pos;
    }

    if (lastPos > line.length())
        lastPos = line.length();

    data.add(line.substring(lastPos));

    String[] dataArray = new String[data.size()];
    data.toArray(dataArray);

    return dataArray;
  }


  /**
   * @return a fixed version of the given string, to pass on for use with a Field
   * name.
   */
  public static String createName(String name){
    // Null is returned when the name cannot be made into a valid NCName even after the
    // substitutions.
    if (XPathUtils.isValidNCName(name)) return name;

    String tempName = name.trim();
    StringBuffer buf = new StringBuffer(tempName);
    // NCNames cannot start with a digit, so "1st" becomes "_1st".
    if (buf.length() > 0 && Character.isDigit(buf.charAt(0)))
      buf.insert(0, "_");

    StringUtils.replaceText(buf, " ", "_");
    StringUtils.replaceText(buf, "\"", "");
    StringUtils.replaceText(buf, "\'", "");
    StringUtils.replaceText(buf, ",", "");
    StringUtils.replaceText(buf, "&", "");
    StringUtils.replaceText(buf, "/", "");
    StringUtils.replaceText(buf, "(", "");
    StringUtils.replaceText(buf, ")", "");

    if (XPathUtils.isValidNCName(buf.toString())) {
      return buf.toString();
    } else {
      if (logger.isDebugEnabled())
        logger.debug("Still invalid name : " + buf.toString());

      return null;
    }
  }


  /**
   * Adds the text to the list as an Integer, a BigDecimal or a String,
   * whichever it parses as first.
   */
  private static void add(List innerList, String text){
    // Integer is tried before BigDecimal, so "12" is stored as an Integer, "1.5" as a BigDecimal,
    // and "abc" as a String.
    try {
      innerList.add(new Integer(text));
    } catch (Exception ex) {
      logger.debug("This field is not an integer format one.");

      try {
        innerList.add(new BigDecimal(text));
      } catch (Exception ex1) {
        logger.debug("This field is not a decimal format one.");

        innerList.add(text);
      }
    }
  }
}
