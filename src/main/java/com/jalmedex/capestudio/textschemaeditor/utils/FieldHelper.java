/*
 * Infers and revises the type, length, format, alignment and quoting of text schema fields from
 * sample text, and builds candidate lists of start tags, endings, formats and paddings for a
 * sample. updateFieldType first calls getTextToHandle, which strips the field's tags, separators,
 * padding and quotes, may adjust fixed length, align and quoted on the field, and returns the
 * length before padding was trimmed while writing the stripped text into a buffer. In inference
 * mode the stripped text is tried as date, time, date-time, integer and decimal in that order,
 * falling back to string. In regress mode the field's current type is kept when the text still
 * fits, and is otherwise changed to decimal (from integer) or to string. The candidate list
 * methods read only the string passed in and share the limits and default lists held in static
 * fields.
 */
package com.jalmedex.capestudio.textschemaeditor.utils;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.textschemaeditor.types.Field;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.serialization.textschema.attributes.Align;
import com.jalmedex.serialization.textschema.attributes.Quoted;
import com.jalmedex.serialization.textschema.schema.TextSchemaConstants;
import com.jalmedex.xml.schema.SchemaConstants;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

/**
 * This is a helper class that contains various utility methods for working with text schema fields.
 */
public class FieldHelper {
    
    /**
     * Receives debug messages when a parse attempt fails; such failures are the normal way the
     * type probes say no.
     */
    private static final Logger logger = LogControl.getLogger(FieldHelper.class);
    
    public static final int DATE = 0;
    public static final int DATE_TIME = 1;
    public static final int TIME = 2;
    /**
     * Caps generated candidates: at most this many prefixes or suffixes in the tag lists, and at
     * most this many single-character formats added by getFormatList.
     */
    private static final int MAX_LIST_SIZE = 8;
    /**
     * Only this many characters at the start (start tags) or end (endings) of a sample are split
     * on SEPARATOR_CHARS when looking for separator-based candidates.
     */
    private static final int MAX_SEARCH_SIZE = 12;
    /**
     * The Java literal holds four characters: backslash, the letter n, comma and space; a sample
     * character among these is never offered as its own format or padding candidate.
     */
    private static final String FORMAT_CHARS = "\\n, ";
    /**
     * Characters at which separator-based start tag and ending candidates are cut.
     */
    private static final String SEPARATOR_CHARS = ";:,=";
    /**
     * Number locale in which '.' groups digits and ',' marks decimals, matching the separators
     * updateFieldType writes to the field when this locale parses the text.
     */
    private static final Locale GERMAN_LOCALE = new Locale("de", "DE");
    /**
     * Regex formats offered before sample-specific ones for any non-empty sample: runs free of
     * newline, of comma, or of space.
     */
    private static final List DEFAULT_FORMATS;
    /**
     * Padding regexes offered first in the non-preferred padding list, each with a + quantifier.
     */
    private static final List DEFAULT_PADDINGS;
    /**
     * The same three paddings as single literals, offered first in the preferred padding list.
     */
    private static final List DEFAULT_PREFERRED_PADDINGS;
    /**
     * Tried in order when inferring a date; the first pattern that round-trips the text wins, so
     * earlier entries take precedence.
     */
    public static final String[] DATE_PRIMARY_FORMATS = {"yy-MM-dd", "yyyy-MM-dd", "MM/dd/yyyy", "ddMMMyyyy", "dd MMM yyyy"};
    /**
     * Used in regress mode and by isSecondaryDateFormat; the primary patterns plus separator-free
     * digit layouts.
     */
    public static final String[] DATE_SECONDARY_FORMATS = {"yy-MM-dd", "yyyy-MM-dd", "MM/dd/yyyy", "ddMMMyyyy", "dd MMM yyyy", "yyMMdd", "yyyyMMdd", "MMddyyyy", "ddMMyyyy", "MMddyy", "ddMMyy"};
    /**
     * Primary date-time patterns, tried after the date and time lists during inference.
     */
    public static final String[] DATE_TIME_PRIMARY_FORMATS = {"yy-MM-dd HH:mm:ss", "yy-MM-ddHH:mm:ss", "yy-MM-ddHH:mm:ss.S", "MM/dd/yyyyHH:mm:ss", "ddMMMyyyyHH:mm:ss", "dd MMM yyyy HH:mm:ss"};
    /**
     * Wider date-time list for regress checks and isSecondaryDateTimeFormat, adding digit-only
     * layouts with and without a milliseconds field.
     */
    public static final String[] DATE_TIME_SECONDARY_FORMATS = {"yy-MM-dd HH:mm:ss", "yy-MM-ddHH:mm:ss", "yy-MM-ddHH:mm:ss.S", "MM/dd/yyyyHH:mm:ss", "ddMMMyyyyHH:mm:ss", "dd MMM yyyy HH:mm:ss", "yyMMddHHmmss", "yyyyMMddHHmmss", "MMddyyyyHHmmss", "ddMMyyyyHHmmss", "MMddyyHHmmss", "ddMMyyHHmmss", "yyMMddHHmmssS", "yyyyMMddHHmmssS", "MMddyyyyHHmmssS", "ddMMyyyyHHmmssS", "MMddyyHHmmssS", "ddMMyyHHmmssS"};
    /**
     * Primary time patterns; tried after dates but before date-times during inference.
     */
    public static final String[] TIME_PRIMARY_FORMATS = {"HH:mm:ss", "HH:mm:ss.S"};
    /**
     * Wider time list for regress checks and isSecondaryTimeFormat, adding separator-free layouts.
     */
    public static final String[] TIME_SECONDARY_FORMATS = {"HH:mm:ss", "HH:mm:ss.S", "HHmmss", "HHmmssS"};
    
    static {
        DEFAULT_FORMATS = new ArrayList();
        DEFAULT_FORMATS.add("[^\\n]+");
        DEFAULT_FORMATS.add("[^,]+");
        DEFAULT_FORMATS.add("[^ ]+");
        
        DEFAULT_PADDINGS = new ArrayList();
        DEFAULT_PADDINGS.add(" +");
        DEFAULT_PADDINGS.add(",+");
        DEFAULT_PADDINGS.add("\\n+");
        
        DEFAULT_PREFERRED_PADDINGS = new ArrayList();
        DEFAULT_PREFERRED_PADDINGS.add(" ");
        DEFAULT_PREFERRED_PADDINGS.add(",");
        DEFAULT_PREFERRED_PADDINGS.add("\\n");
    }
    
    /**
     * Passes null names on to TextSchemaHelper.createFieldName.
     */
    public static Field createField(String text) {
        return createField(null, text);
    }
    
    public static Field createField(Collection names, String text) {
        return createField(names, text, false);
    }
    
    /**
     * A new field starts as a string whose fixed length is the sample's character count, e.g. ABC
     * gives 3; updateFieldType can later refine both. A null text throws NullPointerException at
     * the length call.
     */
    public static Field createField(Collection names, String text, boolean isGlobal) {
        Field field = new Field(TextSchemaHelper.createFieldName(names), isGlobal);
        field.setType(SchemaConstants.TYPE_STRING);
        field.setFixedLength(text.length());
        
        return field;
    }
    
    /**
     * Inference mode: regress is false, so the field may be given a new type from scratch.
     */
    public static void updateFieldType(Field field, String text, Properties schemaProps) {
        updateFieldType(field, text, schemaProps, false);
    }
    
    /**
     * With regress false a type is inferred; with regress true the current type is checked against
     * new sample text and kept when it still fits. A null field is ignored.
     */
    public static void updateFieldType(Field field, String text, Properties schemaProps, boolean regress) {
        if (field == null) {
            return;
        }
        
        // A string field never changes type in regress mode, so only the side effects of
        // getTextToHandle on fixed length, align and quoted are wanted; the stripped text is
        // discarded.
        if (regress && SchemaConstants.TYPE_STRING.equals(field.getType())) {
            // An empty sample means the element may be absent, so non-global fields become
            // optional; global fields keep their minOccurs.
            if ((text == null || text.length() == 0) && !field.isGlobal()) {
                field.setMinOccurs(0);
            }
            
            StringBuffer handledText = new StringBuffer();
            getTextToHandle(field, text, schemaProps, handledText, regress);
            
            return;
        }
        
        // Null or empty raw text: inference only sets string when no type exists yet, and any
        // non-global field becomes optional.
        if (text == null || text.length() == 0) {
            if (!regress) {
                if (field.getType() == null) {
                    field.setType(SchemaConstants.TYPE_STRING);
                }
                
                updateFormat(field);
            }
            if (!field.isGlobal()) {
                field.setMinOccurs(0);
            }
            
            return;
        }
        
        // prePaddedLength is measured after tags and separators are stripped but before padding is
        // trimmed; it is the value later written as fixed length.
        StringBuffer handledText = new StringBuffer();
        int prePaddedLength = getTextToHandle(field, text, schemaProps, handledText, regress);
        String textToHandle = handledText.toString();
        
        // Text that consisted only of tags, separators or padding is handled like empty input.
        if (textToHandle == null || textToHandle.length() == 0) {
            if (!regress) {
                if (field.getType() == null) {
                    field.setType(SchemaConstants.TYPE_STRING);
                }
                
                updateFormat(field);
            }
            if (!field.isGlobal()) {
                field.setMinOccurs(0);
            }
            
            return;
        }
        
        // The date, time and date-time steps share one pattern: regress returns only when the text
        // still matches the field's recorded pattern from the wider secondary list, while
        // inference commits to the first matching primary pattern and returns.
        if (regress) {
            if (SchemaConstants.TYPE_DATE.equals(field.getType())) {
                String format = getDateFormat(DATE_SECONDARY_FORMATS, textToHandle, prePaddedLength);
                
                if (format != null && format.equals(field.getDateFormat())) {
                    return;
                }
            }
        } else {
            // The match already set type, date format and fixed length; updateFormat then adds a
            // separator-based format if the field has separators.
            if (isPrimaryDateFormat(field, textToHandle, prePaddedLength)) {
                updateFormat(field);
                
                return;
            }
        }
        
        if (regress) {
            if (SchemaConstants.TYPE_TIME.equals(field.getType())) {
                String format = getDateFormat(TIME_SECONDARY_FORMATS, textToHandle, prePaddedLength);
                
                if (format != null && format.equals(field.getDateFormat())) {
                    return;
                }
            }
        } else {
            // Time is tried before date-time, so text matching a time pattern never reaches the
            // date-time patterns.
            if (isPrimaryTimeFormat(field, textToHandle, prePaddedLength)) {
                updateFormat(field);
                
                return;
            }
        }
        
        if (regress) {
            if (SchemaConstants.TYPE_DATETIME.equals(field.getType())) {
                String format = getDateFormat(DATE_TIME_SECONDARY_FORMATS, textToHandle, prePaddedLength);
                
                if (format != null && format.equals(field.getDateFormat())) {
                    return;
                }
            }
        } else {
            if (isPrimaryDateTimeFormat(field, textToHandle, prePaddedLength)) {
                updateFormat(field);
                return;
            }
        }
        
        // Integer parsing is bounded by the int range, so 3000000000 fails here and is typed
        // decimal by the BigDecimal step below.
        if (!regress) {
            try {
                Integer i = new Integer(textToHandle);
                
                field.setType(SchemaConstants.TYPE_INTEGER);
                
                // A field with an end tag is delimited rather than fixed-width, so -1 is written,
                // the value used for delimited fields across this class.
                if (field.getEndTag() == null) {
                    field.setFixedLength(prePaddedLength);
                } else {
                    field.setFixedLength(-1);
                }
                
                updateFormat(field);
                
                return;
            } catch (Exception ex) {
                logger.debug("This field is not an integer format one.");
            }
        } else if (SchemaConstants.TYPE_INTEGER.equals(field.getType())) {
            try {
                Integer i = new Integer(textToHandle);
                
                return;
            } catch (Exception ex) {
                logger.debug("This field is no longer an integer format one.");
            }
        }
        
        // BigDecimal accepts plain notation such as -12.5 or 1E3 but no grouping characters;
        // grouped numbers reach the locale parsers in the catch block.
        if (!regress) {
            try {
                BigDecimal bd = new BigDecimal(textToHandle);
                
                field.setType(SchemaConstants.TYPE_DECIMAL);
                
                if (field.getEndTag() == null) {
                    field.setFixedLength(prePaddedLength);
                } else {
                    field.setFixedLength(-1);
                }
                
                updateFormat(field);
                
                return;
            } catch (Exception ex) {
                try {
                    // Uses the JVM default locale; NumberFormat.parse stops at the first character
                    // it cannot use, so only a parse position at the end of the text counts as a
                    // number. For 12abc the index stops at 2 and the check fails.
                    NumberFormat numberFormatter = NumberFormat.getNumberInstance();
                    numberFormatter.setGroupingUsed(true);
                    ParsePosition parsePosition = new ParsePosition(0);
                    numberFormatter.parse(textToHandle, parsePosition);
                    
                    if (parsePosition.getIndex() == textToHandle.length()) {
                        field.setType(SchemaConstants.TYPE_DECIMAL);
                        
                        updateFormat(field);
                        
                        return;
                    } else {
                        NumberFormat format = numberFormatter;
                        // Second attempt with German conventions for text the default locale could
                        // not fully consume; a full parse, as for 1.234,56, records '.' grouping
                        // and ',' decimal separators on the field.
                        numberFormatter = NumberFormat.getInstance(GERMAN_LOCALE);
                        
                        numberFormatter.setGroupingUsed(true);
                        parsePosition = new ParsePosition(0);
                        
                        numberFormatter.parse(textToHandle, parsePosition);
                        if (parsePosition.getIndex() == textToHandle.length()) {
                            field.setType(SchemaConstants.TYPE_DECIMAL);
                            field.setGroupingSeparator(".");
                            field.setDecimalSeparator(",");
                            
                            updateFormat(field);
                            
                            return;
                        }
                    }
                } catch (Exception e) {
                    logger.debug("This field is not a number format one.");
                }
            }
        } else if (SchemaConstants.TYPE_DECIMAL.equals(field.getType())) {
            try {
                BigDecimal bd = new BigDecimal(textToHandle);
                
                return;
            } catch (Exception ex) {
                NumberFormat numberFormatter = NumberFormat.getNumberInstance();
                ParsePosition parsePosition = new ParsePosition(0);
                
                if ((field.getDecimalSeparator() == null && field.getGroupingSeparator() == null) || (".".equals(field.getDecimalSeparator()) && ",".equals(field.getGroupingSeparator()))) {
                    numberFormatter.setGroupingUsed(true);
                    parsePosition = new ParsePosition(0);
                    numberFormatter.parse(textToHandle, parsePosition);
                    
                    if (parsePosition.getIndex() == textToHandle.length()) {
                        return;
                    }
                } else if (",".equals(field.getDecimalSeparator()) && ".".equals(field.getGroupingSeparator())) {
                    NumberFormat format = numberFormatter;
                    numberFormatter = NumberFormat.getInstance(GERMAN_LOCALE);
                    
                    numberFormatter.setGroupingUsed(true);
                    parsePosition = new ParsePosition(0);
                    numberFormatter.parse(textToHandle, parsePosition);
                    
                    if (parsePosition.getIndex() == textToHandle.length()) {
                        return;
                    }
                }
            }
        } else if (SchemaConstants.TYPE_INTEGER.equals(field.getType())) {
            try {
                BigDecimal bd = new BigDecimal(textToHandle);
                
                field.setType(SchemaConstants.TYPE_DECIMAL);
                
                return;
            } catch (Exception ex) {
                logger.debug("This field is not a decimal format one.");
            }
        }
        
        // Reached when no date, time or numeric type applies, including each regress case whose
        // type no longer fits.
        field.setType(SchemaConstants.TYPE_STRING);
        
        String parentSeparator = field.getParentSeparator();
        String occurrenceSeparator = field.getOccurrenceSeparator();
        String endTag = field.getEndTag();
        String format = field.getFormat();
        
        // An undelimited field gets the pre-padding length as fixed width, except an always-quoted
        // one, which gets -1.
        if (parentSeparator == null && occurrenceSeparator == null && endTag == null && format == null) {
            if (Quoted.ALWAYS.toString().equals(field.getQuoted())) {
                field.setFixedLength(-1);
            } else {
                field.setFixedLength(prePaddedLength);
            }
        } else {
            // A delimited field without a format gets one built from its separators; with a
            // format, only the fixed length is cleared.
            if (format == null) {
                updateFormat(field);
            } else {
                field.setFixedLength(-1);
                
                if (parentSeparator != null && format.indexOf(parentSeparator) == -1) {
                    
                }
                
                if (occurrenceSeparator != null && format.indexOf(occurrenceSeparator) == -1) {
                    
                }
            }
        }
        
        return;
    }
    
    /**
     * Writes the stripped text into buf and returns the length after tag and separator removal but
     * before padding trimming; null text returns 0 and leaves buf untouched. With end tag \n and
     * space padding, AB followed by three spaces and a newline gives buf AB and returns 5.
     */
    public static int getTextToHandle(Field field, String text, Properties schemaProps, StringBuffer buf, boolean regress) {
        if (text == null) {
            return 0;
        }
        
        String textToHandle = text;
        
        String startTag = field.getStartTag();
        
        // Before matching, updateTag turns escaped \n, \r and \t in each marker into control
        // characters; a marker is removed only if found in its expected place.
        if (startTag != null) {
            startTag = updateTag(startTag);
            
            if (textToHandle.startsWith(startTag)) {
                if (startTag.length() < textToHandle.length()) {
                    textToHandle = textToHandle.substring(startTag.length());
                } else {
                    textToHandle = "";
                }
            }
        }
        
        // End tag, then parent separator, then occurrence separator are each cut from the end
        // once, which matches text laid out as value, occurrence separator, parent separator, end
        // tag; a marker in another position stays in the text.
        String endTag = field.getEndTag();
        
        if (endTag != null) {
            endTag = updateTag(endTag);
            
            if (textToHandle.endsWith(endTag)) {
                int textLength = textToHandle.length() - endTag.length();
                
                // Text that was nothing but the marker becomes empty.
                if (textLength > 0) {
                    textToHandle = textToHandle.substring(0, textLength);
                } else {
                    textToHandle = "";
                }
            }
        }
        
        String parentSeparator = field.getParentSeparator();
        
        if (parentSeparator != null) {
            parentSeparator = updateTag(parentSeparator);
            
            if (textToHandle.endsWith(parentSeparator)) {
                int textLength = textToHandle.length() - parentSeparator.length();
                
                if (textLength > 0) {
                    textToHandle = textToHandle.substring(0, textLength);
                } else {
                    textToHandle = "";
                }
            }
        }
        
        String occurrenceSeparator = field.getOccurrenceSeparator();
        
        if (occurrenceSeparator != null) {
            occurrenceSeparator = updateTag(occurrenceSeparator);
            
            if (textToHandle.endsWith(occurrenceSeparator)) {
                int textLength = textToHandle.length() - occurrenceSeparator.length();
                
                if (textLength > 0) {
                    textToHandle = textToHandle.substring(0, textLength);
                } else {
                    textToHandle = "";
                }
            }
        }
        
        String format = field.getFormat();
        // Measured here, after tags and separators are gone, so padding still counts toward the
        // width returned to the caller.
        int prePaddedLength = textToHandle.length();
        String schemaPadding = null;
        // Padding comes from the field, else from the schema's padding property with a trailing +
        // or * dropped, so a property of space plus becomes a single space; each remaining
        // character is treated as a padding character.
        char[] padding = field.getPaddingChars();
        
        if (padding != null && padding.length > 0) {
            schemaPadding = new String(padding);
        } else if (schemaProps != null) {
            schemaPadding = (String) schemaProps.get(TextSchemaConstants.QNAME_PADDING);
                
            if (schemaPadding != null && (schemaPadding.endsWith("+") || schemaPadding.endsWith("*"))) {
                schemaPadding = schemaPadding.substring(0, schemaPadding.length() - 1);
            }
        }
        
        if (schemaPadding != null && schemaPadding.length() > 0) {
            boolean guessAlign = false;
            boolean leftAlign = false;
            boolean rightAlign = false;
            String schemaAlign = null;
            
            // A fixed-width field's width is reset to the pre-padding length; -1 means delimited
            // and is kept.
            if (field.getFixedLength() != -1) {
                field.setFixedLength(prePaddedLength);
            }
            
            // guessAlign is read as a Boolean property; a missing or non-Boolean value throws
            // inside the try, is logged, and leaves guessing off.
            if (schemaProps != null) {
                try {
                    guessAlign = ((Boolean) schemaProps.get("guessAlign")).booleanValue();
                } catch (Exception ex) {
                    logger.debug("Guess Align attribute does not exist.", ex);
                }
                
                schemaAlign = (String) schemaProps.get(TextSchemaConstants.QNAME_ALIGN);
            }
            
            // The field's own align wins over the schema's; origAlign is kept to tell later
            // whether the field had none.
            String origAlign = field.getAlign();
            String align = origAlign;
            
            if (align == null) {
                align = schemaAlign;
            }
            
            // Left, center or unspecified alignment means padding follows the value, so trailing
            // padding characters are trimmed one at a time.
            if (align == null || align.equals(Align.LEFT.toString()) || align.equals(Align.CENTER.toString())) {
                boolean updated = false;
                
                while (textToHandle.length() > 0 && schemaPadding.indexOf(textToHandle.charAt(textToHandle.length() - 1)) != -1) {
                    textToHandle = textToHandle.substring(0, textToHandle.length() - 1);
                    
                    updated = true;
                }
                
                if (updated && guessAlign) {
                    leftAlign = true;
                }
            } else if (regress) {
                boolean updated = false;
                
                while (textToHandle.length() > 0 && schemaPadding.indexOf(textToHandle.charAt(textToHandle.length() - 1)) != -1) {
                    textToHandle = textToHandle.substring(0, textToHandle.length() - 1);
                    
                    updated = true;
                }
                
                if (updated) {
                    field.setAlign("center");
                }
            }
            
            // Right or center alignment trims leading padding; in regress mode leading padding on
            // a left or unspecified field is also trimmed and makes it center.
            if (align != null && (align.equals(Align.RIGHT.toString()) || align.equals(Align.CENTER.toString()))) {
                boolean updated = false;
                
                while (textToHandle.length() > 0 && schemaPadding.indexOf(textToHandle.charAt(0)) != -1) {
                    textToHandle = textToHandle.substring(1, textToHandle.length());
                    
                    updated = true;
                }
                
                if (updated && guessAlign) {
                    rightAlign = true;
                }
            } else if (regress) {
                boolean updated = false;
                
                while (textToHandle.length() > 0 && schemaPadding.indexOf(textToHandle.charAt(0)) != -1) {
                    textToHandle = textToHandle.substring(1, textToHandle.length());
                    
                    updated = true;
                }
                
                if (updated) {
                    field.setAlign("center");
                }
            }
            
            // Guessing applies only when the field had no align of its own and exactly one side
            // was trimmed: trailing padding alone gives left, leading padding alone gives right.
            if (origAlign == null && guessAlign) {
                if (leftAlign && !rightAlign) {
                    field.setAlign("left");
                } else if (rightAlign && !leftAlign) {
                    field.setAlign("right");
                }
            }
        }

        // Any format, separator or end tag marks the field delimited, so its fixed length is
        // cleared even after the reset above.
        if (format != null || parentSeparator != null || occurrenceSeparator != null || endTag != null) {
            field.setFixedLength(-1);
        }
        
        // The field is marked always quoted and one character is removed from each end, so the
        // type checks see the unquoted value.
        if (StringUtils.isQuoted(textToHandle)) {
            field.setQuoted(Quoted.ALWAYS.toString());
            textToHandle = textToHandle.substring(1, textToHandle.length() - 1);
        }
        
        buf.append(textToHandle);
        
        return prePaddedLength;
    }
    
    /**
     * Builds a negated character class from the separators, e.g. parent ; and occurrence , give
     * [^;,]+, and marks the field delimited; with neither separator the format and fixed length
     * are left unchanged.
     */
    private static void updateFormat(Field field) {
        boolean added = false;
        String formatString = "[^";
        
        if (field.getParentSeparator() != null && field.getParentSeparator().length() > 0) {
            formatString = new StringBuffer().append(formatString).append(field.getParentSeparator()).toString();
            added = true;
        }
        
        if (field.getOccurrenceSeparator() != null && field.getOccurrenceSeparator().length() > 0) {
            formatString = new StringBuffer().append(formatString).append(field.getOccurrenceSeparator()).toString();
            added = true;
        }
        
        formatString = new StringBuffer().append(formatString).append("]+").toString();
        
        if (added) {
            field.setFormat(formatString);
            field.setFixedLength(-1);
        }
    }
    
    /**
     * End tags and occurrence separators share one candidate list built from the end of the
     * sample.
     */
    public static String[] getEndTagList(String text) {
        return getEndingList(text);
    }
    
    /**
     * Offers the three defaults, then one [^c]+ format per distinct character c, scanning from the
     * end of the text, adding at most MAX_LIST_SIZE; null or empty text gives an empty array.
     */
    public static String[] getFormatList(String text) {
        if (text == null || text.length() == 0) {
            return new String[0];
        }
        
        int textLength = text.length();
        List values = new ArrayList();
        
        values.addAll(DEFAULT_FORMATS);
        
        int i = 0;
        int pos = 0;
        char ch = '\0';
        
        while ((i < MAX_LIST_SIZE) && (pos < textLength)) {
            pos++;
            ch = text.charAt(textLength - pos);
            
            // A character is added only at its first occurrence in the text, so repeats are
            // skipped; a;b; yields [^b]+, [^;]+ and [^a]+ after the defaults.
            if ((text.indexOf(ch) == textLength - pos) && FORMAT_CHARS.indexOf(ch) == -1) {
                values.add(new StringBuffer().append("[^").append(ch).append("]+").toString());
                i++;
            }
        }
        
        String[] strs = new String[values.size()];
        values.toArray(strs);
        
        return strs;
    }
    
    public static String[] getOccurrenceSeparatorList(String text) {
        return getEndingList(text);
    }
    
    public static String[] getPaddingList(String text) {
        return getPaddingList(text, false);
    }
    
    public static String[] getPreferredPaddingList(String text) {
        return getPaddingList(text, true);
    }
    
    public static String[] getStartTagList(String text) {
        return getBeginningList(text);
    }
    
    /**
     * Returns prefixes of length 1 up to MAX_LIST_SIZE, preceded by prefixes ending at separators
     * in the first MAX_SEARCH_SIZE characters, each passed through TextSchemaHelper.escapeRegex.
     * Empty text gives no prefixes and no tokens, hence an empty array.
     */
    private static String[] getBeginningList(String text) {
        if (text == null) {
            return new String[0];
        }
        
        int textLength = text.length();
        int size = textLength;
        
        if (size > MAX_LIST_SIZE) {
            size = MAX_LIST_SIZE;
        }
        
        List values = new ArrayList();
        int i = 0;
        
        for (; i < size; i++) {
            values.add(text.substring(0, i + 1));
        }
        
        StringTokenizer strtok = null;
        
        if (textLength > MAX_SEARCH_SIZE) {
            strtok = new StringTokenizer(text.substring(0, MAX_SEARCH_SIZE), SEPARATOR_CHARS);
        } else {
            strtok = new StringTokenizer(text, SEPARATOR_CHARS);
        }
        
        int numTokens = strtok.countTokens();
        
        // For each token but the last, a prefix one character longer than that token is inserted
        // at the front in token order. For ID=42 the tokens are ID and 42, so ID= comes before I,
        // ID, ID=, ID=4 and ID=42.
        if (numTokens > 1) {
            int token = 0;
            
            while (strtok.hasMoreTokens()) {
                if (token < numTokens - 1) {
                    values.add(token++, text.substring(0, strtok.nextToken().length() + 1));
                } else {
                    break;
                }
            }
        }
        
        String[] strs = new String[values.size()];
        values.toArray(strs);
        
        for (i = 0; i < strs.length; i++) {
            strs[i] = TextSchemaHelper.escapeRegex(strs[i]);
        }
        
        return strs;
    }
    
    /**
     * Mirrors getBeginningList: suffixes of length 1 up to MAX_LIST_SIZE, preceded by endings that
     * start at a separator within the last MAX_SEARCH_SIZE characters, each regex-escaped.
     */
    private static String[] getEndingList(String text) {
        if (text == null || text.length() == 0) {
            return new String[0];
        }
        
        int textLength = text.length();
        int size = textLength;
        
        if (size > MAX_LIST_SIZE) {
            size = MAX_LIST_SIZE;
        }
        
        List values = new ArrayList();
        
        for (int i = 0; i < size; i++) {
            values.add(text.substring(textLength - i - 1));
        }
        
        String subText = text;
        StringTokenizer strtok = null;
        
        if (textLength > MAX_SEARCH_SIZE) {
            subText = text.substring(textLength - MAX_SEARCH_SIZE);
            strtok = new StringTokenizer(subText, SEPARATOR_CHARS);
        } else {
            strtok = new StringTokenizer(subText, SEPARATOR_CHARS);
        }
        
        int numTokens = strtok.countTokens();
        int prevLength = subText.length();
        
        // Walks tokens from last to second, stepping back over each token plus one separator and
        // inserting that ending at the front, so longer endings come first. A;B=12 yields ;B=12
        // and =12, then the suffixes 2, 12, =12, B=12, ;B=12 and A;B=12.
        if (numTokens > 1) {
            List tokens = new ArrayList();
            
            while (strtok.hasMoreTokens()) {
                tokens.add(strtok.nextToken());
            }
            
            int i = numTokens;
            
            for (; i > 1; i--) {
                prevLength -= ((String) tokens.get(i - 1)).length() + 1;
                values.add(0, subText.substring(prevLength));
            }
        } else if (SEPARATOR_CHARS.indexOf(subText.charAt(0)) != -1) {
            values.add(0, subText);
        }
        
        String[] strs = new String[values.size()];
        values.toArray(strs);
        
        for (int i = 0; i < strs.length; i++) {
            strs[i] = TextSchemaHelper.escapeRegex(strs[i]);
        }
        
        return strs;
    }
        
    /**
     * Defaults first, then the sample's first and last characters unless they are in FORMAT_CHARS;
     * non-preferred entries get a + quantifier. For *x# the non-preferred list is the three
     * defaults, then *+ and #+.
     */
    private static String[] getPaddingList(String text, boolean preferred) {
        if (text == null || text.length() == 0) {
            return new String[0];
        }
        
        String ending = new String();
        
        if (!preferred) {
            ending = new StringBuffer().append(ending).append("+").toString();
        }
        
        int textLength = text.length();
        List values = new ArrayList();
        
        if (!preferred) {
            values.addAll(DEFAULT_PADDINGS);
        } else {
            values.addAll(DEFAULT_PREFERRED_PADDINGS);
        }
        
        char ch = text.charAt(0);
        
        if (FORMAT_CHARS.indexOf(ch) == -1) {
            values.add(new StringBuffer().append(ch).append(ending).toString());
        }
        
        ch = text.charAt(textLength - 1);
        
        if (FORMAT_CHARS.indexOf(ch) == -1) {
            values.add(new StringBuffer().append(ch).append(ending).toString());
        }
        
        String[] strs = new String[values.size()];
        values.toArray(strs);
        
        return strs;
    }
    
    private static boolean isPrimaryDateFormat(Field field, String textToHandle, int prePaddedLength) {
        return isDateFormat(DATE_PRIMARY_FORMATS, field, textToHandle, prePaddedLength, SchemaConstants.TYPE_DATE);
    }
    
    /**
     * Tries patterns in order and commits the first match: sets type and pattern, and fixed length
     * as for the numeric types, the pre-padding length unless an end tag forces -1.
     */
    private static boolean isDateFormat(String[] formats, Field field, String textToHandle, int prePaddedLength, QName type) {
        for (int i = 0; i < formats.length; i++) {
            if (isDateFormat(formats[i], textToHandle)) {
                field.setType(type);
                field.setDateFormat(formats[i]);
                
                if (field.getEndTag() == null) {
                    field.setFixedLength(prePaddedLength);
                } else {
                    field.setFixedLength(-1);
                }
                
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Regress lookup: returns the first matching pattern without touching the field, or null when
     * none match.
     */
    private static String getDateFormat(String[] formats, String textToHandle, int prePaddedLength) {
        for (int i = 0; i < formats.length; i++) {
            if (isDateFormat(formats[i], textToHandle)) {
                return formats[i];
            }
        }
        
        return null;
    }
    
    /**
     * Commits a match from the wider secondary date list, including separator-free layouts.
     */
    public static boolean isSecondaryDateFormat(Field field, String textToHandle, int prePaddedLength) {
        return isDateFormat(DATE_SECONDARY_FORMATS, field, textToHandle, prePaddedLength, SchemaConstants.TYPE_DATE);
    }
    
    private static boolean isPrimaryDateTimeFormat(Field field, String textToHandle, int prePaddedLength) {
        return isDateFormat(DATE_TIME_PRIMARY_FORMATS, field, textToHandle, prePaddedLength, SchemaConstants.TYPE_DATETIME);
    }
    
    public static boolean isSecondaryDateTimeFormat(Field field, String textToHandle, int prePaddedLength) {
        return isDateFormat(DATE_TIME_SECONDARY_FORMATS, field, textToHandle, prePaddedLength, SchemaConstants.TYPE_DATETIME);
    }
    
    private static boolean isPrimaryTimeFormat(Field field, String textToHandle, int prePaddedLength) {
        return isDateFormat(TIME_PRIMARY_FORMATS, field, textToHandle, prePaddedLength, SchemaConstants.TYPE_TIME);
    }
    
    public static boolean isSecondaryTimeFormat(Field field, String textToHandle, int prePaddedLength) {
        return isDateFormat(TIME_SECONDARY_FORMATS, field, textToHandle, prePaddedLength, SchemaConstants.TYPE_TIME);
    }
    
    /**
     * A match needs an exact round trip: parse, format back, compare. This rejects text
     * SimpleDateFormat accepts leniently, such as a one-digit month under MM, which formats back
     * with a leading zero; parse failures are logged and give false.
     */
    private static boolean isDateFormat(String format, String textToHandle) {
        try {
            // No locale is passed, so MMM patterns use the default locale's month names.
            SimpleDateFormat df = new SimpleDateFormat(format);
            String text = df.format(df.parse(textToHandle));
            
            if (textToHandle.equals(text)) {
                return true;
            }
            
            return false;
        } catch (Exception ex) {
            logger.debug(new StringBuffer().append("This is not a date format : ").append(ex.getMessage()).toString());
            
            return false;
        }
    }
    
    /**
     * Converts the two-character escapes backslash-n, backslash-r and backslash-t into newline,
     * carriage return and tab; a tag without a backslash is returned as is, skipping the copy.
     */
    private static String updateTag(String tag) {
        if (tag.indexOf('\\') == -1) {
            return tag;
        }
        
        StringBuffer buf = new StringBuffer(tag);
        
        StringUtils.replaceText(buf, "\\n", "\n");
        StringUtils.replaceText(buf, "\\r", "\r");
        StringUtils.replaceText(buf, "\\t", "\t");
        
        return buf.toString();
    }

}
