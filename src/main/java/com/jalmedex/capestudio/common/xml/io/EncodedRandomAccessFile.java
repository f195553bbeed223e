package com.jalmedex.capestudio.common.xml.io;

import com.jalmedex.capestudio.common.xml.util.EncodingUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Allows for random access to files which may have different byte encodings.
 */
class EncodedRandomAccessFile extends RandomAccessFile {

    /**
     * Defines a character encoding of 1 byte (i.e. 8 bits) per character.
     */
    public static final int ONE_BYTE_ENCODING = 1;

    /**
     * Defines the character encoding of 2 bytes (i.e. 16 bits) per character
     * defined with the least significant byte first.
     */
    public static final int TWO_BYTE_ENCODING_LITTLE_ENDIAN = 2;

    /**
     * Defines the character encoding of 2 bytes (i.e. 16 bits) per character
     * defined with the most significant byte first.
     */
    public static final int TWO_BYTE_ENCODING_BIG_ENDIAN = 3;

    /**
     * Defines that we couldn't detect the character encoding used in a file.
     */
    public static final int UNKNOWN_ENCODING = -1;

    // The encoding of the characters in the file (if any).
    private int _characterEncoding;

    // The number of control bytes at the start of the file.
    private int _numberOfControlBytes = 0;

    // The start of the XML declaration in the file.
    private String _startOfXMLDeclaration;

    // The character set used within the XML file..
    private String _characterSet;

    // the name of the file associated to this AccessFile for information only.
    private String _filename;


    /**
     * Constructs a random access file stream to read from the File.
     *
     * @param file The file object used for the access file.
     * @exception XMLIOException Exception thrown if an error occurs while
     * detecting the encoding attribute of the file.
     */
    public EncodedRandomAccessFile(File file) throws IOException, XMLIOException {
        // The file is opened read-only. Encoding detection in init() runs once here, so the
        // pointer starts just past any leading control bytes.
        super(file, "r");
        _filename = file.getAbsolutePath();
        // Ready the instance to allow for reading of files.
        init();
    }


    /**
     * Constructs a random access file stream to read from the named file.
     *
     * @param filename The file name from which we return the instance.
     * @exception XMLIOException Exception thrown if an error occurs while
     * detecting the encoding attribute of the file.
     */
    public EncodedRandomAccessFile(String filename) throws IOException, XMLIOException {
        // Same as the File constructor: read-only, and init() leaves the pointer past any leading
        // control bytes.
        super(filename, "r");
        _filename = filename;
        // Ready the instance to allow for reading of files.
        init();
    }


    /**
     * Performs the required actions to correctly initialise the state of
     * an instance of an encoded random access file.
     *
     * @exception IOException Exception thrown if we run into an
     * Input/Output error.
     * @exception XMLIOException XMLIOExcepion thrown if an error occurs while
     * detecting the encoding attribute of the file.
     */
    private void init() throws IOException, XMLIOException {
        // Detect the type of encoding used within the file.
        _characterEncoding = detectCharacterEncoding();

        // The character set is only searched for when a known layout was matched, because read()
        // skips padding bytes according to the detected encoding.
        if (_characterEncoding != UNKNOWN_ENCODING) {
            // Dectected the character encoding and it's valid so now pull out
            // the character set used within the XML declaration (if present).
            _characterSet = detectCharacterSet();
        }
        else {
            // Character encoding was not recognised so set the character set to
            // an empty String.
            _characterSet = "";
        }
    }


    /**
     * Detects the type of file encoding used in the file.
     *
     * @return Returns an int from one of the following to signify the type
     * of encoding used =>
     *         ONE_BYTE_ENCODING, UNKNOWN_ENCODING,
     *         TWO_BYTE_ENCODING_LITTLE_ENDIAN,
     *         TWO_BYTE_ENCODING_BIG_ENDIAN.
     * @exception IOException Exception thrown if we encounter
     * an Input/Output error.
     */
    private int detectCharacterEncoding() throws IOException {
        // How many bytes to try at reading to detect the file encoding.
        byte[] buf = new byte[20];
        // This reads the first 20 raw bytes without any padding skipping. If the file is shorter
        // than 20 bytes, the unread tail of buf stays zero, so the longer patterns below simply
        // fail to match.
        super.read(buf);

        // Tracks the start of the XML declaration.
        StringBuffer sb = new StringBuffer()
                .append((char) buf[0])
                .append((char) buf[1])
                .append((char) buf[2])
                .append((char) buf[3])
                .append((char) buf[4]);
        // This records the first five raw bytes, control bytes included, each widened to a char.
        _startOfXMLDeclaration = sb.toString();

        /*
         * Try several different encoding types in turn to read in the start of
         * the XML file. The first one to match is assumed to be the encoding
         * used.
         */
		byte[] pattern;
        // Every check below also repositions the pointer, so after detection the next read()
        // starts at the first character after any control bytes.
        pattern = new byte[]{0x3C, 0x3F, 0x78, 0x6D, 0x6C};
        if (arrayStartsWith(buf, pattern)) {
            /*
             * Characters are stored as 1 byte.
             */
            seek(0);
            return ONE_BYTE_ENCODING;
        }

        // This is checked after the plain pattern but before the two-byte ones. The first three
        // bytes are control bytes, so a match records 3 and starts reading at offset 3.
        pattern = new byte[]
                {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 0x3C, 0x3F, 0x78, 0x6D, 0x6C};
        if (arrayStartsWith(buf, pattern)) {
            /*
             * Characters are stored as 1 byte.  3 control bytes at starting of
             * the file which should be ignored.  These bytes represent the
             * "Byte Order Mark" a sequence of bytes which is sometimes present
             * to explicitly say that the encoding is UTF-8.
             */
            _numberOfControlBytes = 3;
            seek(3);
            // skip over the 3 control bytes i.e. handle the BOM correctly
            return ONE_BYTE_ENCODING;
        }

        // This must be tested before the two-byte FF FE fallback below, since that fallback is a
        // prefix of this pattern.
        pattern = new byte[]
                {(byte) 0xFF, (byte) 0xFE, 0x3C, 0x00, 0x3F, 0x00, 0x78, 0x00,
                 0x6D, 0x00, 0x6C, 0x00};
        if (arrayStartsWith(buf, pattern)) {
            /*
             * Characters are stored as 2 bytes.  There are 2 control bytes at
             * the start of the file which should be ignored.  Least Significant
             * byte is stored first within the character.
             */
            seek(2);
            return TWO_BYTE_ENCODING_LITTLE_ENDIAN;
        }

        // Big-endian counterpart of the pattern above. Here too the 2 leading control bytes are
        // skipped by seeking to offset 2.
        pattern = new byte[]
                {(byte) 0xFE, (byte) 0xFF, 0x00, 0x3C, 0x00, 0x3F, 0x00, 0x78,
                 0x00, 0x6D, 0x00, 0x6C};
        if (arrayStartsWith(buf, pattern)) {
            /*
             * Characters are stored as 2 bytes.  There are 2 control bytes at
             * the start of the file which should be ignored.  Most Significant
             * byte is stored first within the character.
             */
            seek(2);
            return TWO_BYTE_ENCODING_BIG_ENDIAN;
        }

        // These two-byte patterns have no control bytes, so reading starts at offset 0.
        pattern = new byte[]
                {0x3C, 0x00, 0x3F, 0x00, 0x78, 0x00, 0x6D, 0x00, 0x6C, 0x00};
        if (arrayStartsWith(buf, pattern)) {
            /*
             * Characters are stored as 2 bytes.  Least Significant byte is
             * stored first within the character.
             */
            seek(0);
            return TWO_BYTE_ENCODING_LITTLE_ENDIAN;
        }

        pattern = new byte[]
                {0x00, 0x3C, 0x00, 0x3F, 0x00, 0x78, 0x00, 0x6D, 0x00, 0x6C};
        if (arrayStartsWith(buf, pattern)) {
            /*
             * Characters are stored as 2 bytes.  Most Significant byte is
             * stored first within the character.
             */
            seek(0);
            return TWO_BYTE_ENCODING_BIG_ENDIAN;
        }

        // This stays last among the FF FE checks so that a full two-byte match above takes
        // priority. Note that _numberOfControlBytes is not set here, even though 2 bytes are
        // skipped.
        pattern = new byte[] {(byte) 0xFF, (byte) 0xFE};
        if (arrayStartsWith(buf, pattern)) {
            /*
             * The file starts with the control bytes (FF FE) but no XML
             * declaration was recognised.  Skip the control bytes and report
             * the encoding as unknown.
             */
            seek(2);
            return UNKNOWN_ENCODING;
        }

        /*
         * Could not match the files content to any of the encoding mechansims
         * supported so report the encoding as unknown.
         */
        seek(0);
        return UNKNOWN_ENCODING;
    }


    /**
     * Returns the default character set used to represent the file.
     *
     * @return Returns a String containing the default character set used to
     * represent the file.
     */
    public String getDefaultCharacterSet() {
        // UNKNOWN_ENCODING falls through to the final return, so it also reports UTF-8.
        if (_characterEncoding == ONE_BYTE_ENCODING) {
            return "UTF-8";
        } else if (_characterEncoding == TWO_BYTE_ENCODING_BIG_ENDIAN) {
            return "UTF-16";
        }
        else if (_characterEncoding == TWO_BYTE_ENCODING_LITTLE_ENDIAN) {
            return "UTF-16";
        }
        return "UTF-8";
    }


    /**
     * Returns the character set detected in the file.  If no character set was
     * detected an empty String is returned.
     *
     * @return Returns a String containing the character set used within the
     * XML file defined by the XML declaration.
     */
    public String getCharacterSet() {
        return _characterSet;
    }


    /**
     * Searches the XML declaration of the file to find the character set used
     * within it.  If the character set can't be found an empty String is
     * returned.
     *
     * @return Returns a String defining the character set used within the
     * XML file.
     * @exception IOException Exception thrown I/O error occurs.
     * @exception XMLIOException Exception thrown if an I/O error occurs while
     * detecting the encoding attribute.
     */
    private String detectCharacterSet() throws IOException, XMLIOException {
        // Scanning starts wherever detection left the pointer. Any IOException, including a
        // negative seek from a pushback near the start of the file, is rethrown as an
        // XMLIOException.
        try {
            /*
             * Looks at the section of the declaration where
             * character encoding information is stored.
             */
            int ch = 0;
            // read() skips padding bytes, so in two-byte files each value here is one character's
            // significant byte.
            while ((ch = read()) != -1) {
                if (ch == '\"' || ch == '\'') {
                    /*
                     * We found the first part of the character encoding
                     * string.
                     */
                    /*
                     * Check to see if we read the expected data.  Restore the
                     * files original position whether we succeed or fail.
                     */
                    String pattern = "encoding=" + (char) ch;

                    // The pattern is 10 characters long and ends with the quote just read. It is
                    // compared against the 10 characters ending at the current position, and the
                    // check leaves the pointer where it was. For example, after reading the quote
                    // in encoding="UTF-8", the text that follows up to the matching quote is
                    // returned.
                    if (matchPrecedingPattern(pattern)) {
                        /*
                         * The next char read represents the character set of
                         * the XML file.  Read all bytes until we reach the
                         * matching encoding string quotes.
                         */
                        return readUntilFindChar((char) ch);
                    }
                }
                else if (ch == '>') {
                    // Reached the end of the declaration
                    return "";
                }
            }
            // End of file was reached without a '>' or an encoding attribute, so the empty string
            // is returned.
            return "";
        } catch (IOException ioe) {
            // This wraps the failure so that callers see it as an XMLIOException with the
            // detecting-encoding key.
            throw new XMLIOException(
                    XMLIOException.XML_IO_ERROR_DETECTING_ENCODING_ATTRIBUTE_EXCEPTION,
                    ioe);
        }
    }


    /**
     * Returns the type of character encoding used in the file.
     *
     * @return Returns an int representing one of the following =>
     *         ONE_BYTE_ENCODING, UNKNOWN_ENCODING,
     *         TWO_BYTE_ENCODING_LITTLE_ENDIAN,
     *         TWO_BYTE_ENCODING_BIG_ENDIAN
     */
    public int getCharacterEncoding() {
        return _characterEncoding;
    }


    /**
     * Reads a single byte of data from the file skipping over any padding
     * bytes if it needs to (i.e. for characters which are represented with 2
     * bytes)
     *
     * @return Returns an int representing the next byte in the file. Returns
     * -1 if the end of the file has been reached.
     * @exception IOException Exception thrown an Input/Output error occurs.
     */
    public int read() throws IOException {
        // This returns a value from 0 to 255, or -1. In two-byte files the padding byte of each
        // character is consumed and skipped.
        int ch = 0;
        do {
            ch = super.read();
            if (ch == -1) {
                // end of file reached
                return -1;
            }
        } while (shouldSkipChar());

        return ch;
    }


    /**
     * Reads an array of data from the file skipping over any padding
     * bytes if it needs to (i.e. for characters which are represented with 2
     * bytes)
     *
     * @param buffer The buffer to read the data into.
     * @exception IOException Exception thrown an Input/Output error occurs.
     */
    public int read(byte[] buffer) throws IOException {
        // Each element goes through the skipping read(), so one buffer slot holds one character.
        for (int i = 0; i < buffer.length; i++) {
            int ch = read();
            if (ch == -1) {
                // When end of file comes before the buffer is full, this returns -1, but the bytes
                // already stored in the buffer remain.
                return -1;
            }
            else {
                buffer[i] = (byte) ch;
            }
        }
        return buffer.length;
    }


    /**
     * Determines whether the file currently starts with a particular pattern.
     *
     * @param pattern An array of bytes defining the pattern to match.
     * @return Returns a boolean indicating whether the files current position
     * starts with the specified pattern.
     * @exception IOException Exception thrown an Input/Output error occurs.
     */
    public boolean matchPattern(byte[] pattern) throws IOException {
        // Read enough bytes from file to test against the pattern passed in
        byte[] buf = new byte[pattern.length];
        // This reads pattern.length characters and then moves back the same number of characters,
        // leaving the pointer unchanged.
        read(buf);
        boolean match = arrayStartsWith(buf, pattern);
        pushbackFilePointer(pattern.length);
        return match;
    }


    /**
     * Determines whether the file currently starts with a particular pattern.
     *
     * @param pattern A String defining the pattern to match.
     * @return Returns a boolean indicating whether the files current position
     * starts with the specified pattern.
     * @exception IOException Exception thrown an Input/Output error occurs.
     */
    public boolean matchPattern(String pattern) throws IOException {
        // Each char is narrowed to its low 8 bits, so only single-byte characters compare as
        // expected.
        char[] charArray = pattern.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }

        return matchPattern(byteArray);
    }


    /**
     * Determines whether the end of the file previously ended with a
     * particular pattern.
     *
     * @param pattern An array of bytes defining the pattern to match.
     * @return Returns a boolean indicating whether the data just before the
     * files current position matches the specified pattern.
     * @exception IOException Exception thrown an Input/Output error occurs.
     */
    public boolean matchPrecedingPattern(byte[] pattern) throws IOException {
        // This steps back over the pattern's characters, then reads them again. The read returns
        // the pointer to its starting position.
        pushbackFilePointer(pattern.length);
        // Read enough bytes from file to teset against the pattern passed in.
        byte[] buf = new byte[pattern.length];
        read(buf);
        return arrayStartsWith(buf, pattern);
    }


    /**
     * Determines whether the end of the file previously ended with a
     * particular pattern.
     *
     * @param pattern A String defining the pattern to match.
     * @return Returns a boolean indicating whether the data just before the
     * files current position matches the specified pattern.
     * @exception IOException Exception thrown an Input/Output error occurs.
     */
    public boolean matchPrecedingPattern(String pattern) throws IOException {
        // As in matchPattern(String), each char is narrowed to its low byte.
        char[] charArray = pattern.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }

        return matchPrecedingPattern(byteArray);
    }


    /**
     * Moves the file pointer the specified distance where one unit represents
     * one character in the file's encoding.
     *
     * @param distance The number of units to move backwards through the file.
     * @exception IOException Exception thrown an Input/Output error occurs.
     */
    public void pushbackFilePointer(int distance) throws IOException {
        moveFilePointer(distance, false);
    }


    /**
     * Moves the file pointer the specified distance where one unit represents
     * one character in the file's encoding.
     *
     * @param distance The number of units to move forwards through the file.
     * @exception IOException Exception thrown an Input/Output error occurs.
     */
    public void pushforwardFilePointer(int distance) throws IOException {
        moveFilePointer(distance, true);
    }


    /**
     * Returns the start of the file XML declaration.
     * (i.e "<?xml is what should be returned")
     *
     * @return Returns the start of the file XML declaration.
     */
    public String getStartOfXMLDeclaration() {
        return _startOfXMLDeclaration;
    }


    /**
     * Returns whether the character set passed in is supported based on the
     * encoding of characters used in the file.
     *
     * @param characterSet The character set to test.
     * @return Returns a boolean indicating whether the character set passed
     * in is compatible with the file based on the encoding used in the file.
     */
    public boolean isCompatibleCharacterSet(String characterSet) {
        if (_characterEncoding == ONE_BYTE_ENCODING) {
            for (int i = 0; i < EncodingUtils.ONE_BYTE_CHARACTER_SETS.length; i++) {
                if (EncodingUtils.ONE_BYTE_CHARACTER_SETS[i].equalsIgnoreCase(characterSet)) {
                    return true;
                }
            }
        }
        else if (_characterEncoding == TWO_BYTE_ENCODING_LITTLE_ENDIAN ||
                _characterEncoding == TWO_BYTE_ENCODING_BIG_ENDIAN) {
            for (int i = 0; i < EncodingUtils.TWO_BYTE_CHARACTER_SETS.length; i++) {
                if (EncodingUtils.TWO_BYTE_CHARACTER_SETS[i].equalsIgnoreCase(characterSet)) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Moves the file pointer the specified distance and direction where one
     * unit represents one character in the file's encoding.
     *
     * @param distance The number of units to move in the file.
     * @param moveAhead A boolean indicating whether to move the file pointer
     * ahead in the file (true) or drag it back (false).
     * @exception IOException Exception thrown an Input/Output error occurs.
     */
    private void moveFilePointer(int distance, boolean moveAhead) throws IOException {
        // One unit is 2 bytes in either two-byte encoding. For example, a distance of 3 moves 6
        // bytes. Otherwise one unit is 1 byte.
        int multiplier = 1;
        if (_characterEncoding == TWO_BYTE_ENCODING_LITTLE_ENDIAN) {
            multiplier = 2;
        }
        else if (_characterEncoding == TWO_BYTE_ENCODING_BIG_ENDIAN) {
            multiplier = 2;
        }

        if (moveAhead) {
            seek(getFilePointer() + (multiplier * distance));
        }
        else {
            seek(getFilePointer() - (multiplier * distance));
        }
    }


    /**
     * Returns a String built up from all chars read from the files current
     * position up to the point where the byte passed in is first found
     * (exclusive).  If for whatever reason the end of nthe file is reached, the
     * string will be built from the byte in the file starting from it's
     * current position up to it's end.
     *
     * @param stopByte The stop byte to look for in the file.
     * @return Returns a String containing the chars represented in the bytes
     * up to the stop byte passed in.
     * @exception IOException Exception thrown if an Input/Output error occurs.
     */
    public String readUntilFindByte(byte stopByte) throws IOException {
        // The stop byte is consumed but not included in the result. End of file ends the string
        // without an error.
        StringBuffer sb = new StringBuffer();
        int ch;
        while (true) {
            ch = read();
            if (ch == stopByte) {
                break;
            }
            else if (ch == -1) {
                break;
            }
            else {
                sb.append((char) ch);
            }
        }

        return sb.toString();
    }


    /**
     * Returns a String built up from all chars read from the files current
     * position up to the point where the char passed in is first found
     * (exclusive).  If for whatever reason the end of the file is reached,
     * the string will be built from the char in the file starting from it's
     * current position up to it's end.
     *
     * @param stopChar The first occurrence of this char in the file signifies
     * the end of the data read into the return String type.
     * @return Returns a String containing the chars represented in the bytes
     * up to the stop char passed in.
     * @exception IOException Exception thrown if an Input/Output error occurs.
     */
    public String readUntilFindChar(char stopChar) throws IOException {
        // Only the low byte of stopChar is compared.
        return readUntilFindByte((byte) stopChar);
    }


    /**
     * Gathers character data from file starting from it's current position
     * until we reach whitespace, greater than (>) symbol or the end of the
     * file.
     *
     * @return Returns a String containing all character information collected.
     * @exception IOException Exception thrown if an Input/Output error occurs.
     */
    public String readUntilWhitespaceOrGT() throws IOException {
        // A whitespace or '>' terminator is consumed but not appended.
        StringBuffer sb = new StringBuffer();
        while (true) {
            int next = read();
            // Casting -1 gives a char that is neither whitespace nor '>', so the explicit -1 check
            // below still ends the loop.
            char ch = (char) next;
            if (Character.isWhitespace(ch) || ch == '>') {
                break;
            }
            else if (next == -1) {
                break;
            }
            else {
                sb.append(ch);
            }
        }

        return sb.toString();
    }


    /**
     * Returns the number of control bytes detected in the file.
     *
     * @return Returns the number of control bytes detected in the file.
     */
    public int getNumberOfControlBytes() {
        return _numberOfControlBytes;
    }


    /**
     * Defines whether the file pointer should skip the next character in the
     * file currently pointed to.
     *
     * @return Returns a boolean indicating whether the file pointer should
     * skip the next character in the file currently pointed to.
     * @exception IOException Exception thrown if an Input/Output error occurs.
     */
    private boolean shouldSkipChar() throws IOException {
        /*
         * Current character pointed to is represented as 1 byte so don't
         * skip it.
         */
        if (_characterEncoding == ONE_BYTE_ENCODING) {
            // One-byte and unknown encodings never skip bytes.
            return false;
        }

        // File is encoded using an unrecognised character encoding.
        if (_characterEncoding == UNKNOWN_ENCODING) {
            return false;
        }

        /*
         * Based on the position of the file pointer ahead of the last read()
         * call work out whether to skip the next byte or not.
         */
        long mod2 = (getFilePointer()-1) % 2;

        // Little-endian files keep bytes at even offsets.
        if (_characterEncoding == TWO_BYTE_ENCODING_LITTLE_ENDIAN && mod2 == 0) {
            return false;
        }

        // Big-endian files keep bytes at odd offsets. For example, the byte at offset 3 is kept
        // and the byte at offset 2 is skipped.
        if (_characterEncoding == TWO_BYTE_ENCODING_BIG_ENDIAN && mod2 == 1) {
            return false;
        }

        return true;
    }


    /**
     * Returns whether the array of bytes starts with the pattern passed in.
     *
     * @param array The array of bytes to search.
     * @param pattern The pattern to search for.
     * @return Returns whether the array starts with the pattern passed in.
     */
    private boolean arrayStartsWith(byte[] array, byte[] pattern) {
        // When the pattern is longer than the array, the result is false rather than an
        // out-of-bounds read.
        if (pattern.length > array.length) {
            return false;
        }

        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i] != array[i]) {
                return false;
            }
        }

        return true;
    }


    /**
     * Returns the content of the byte array as a String
     */
    private String byteArrayToString(byte[] array) {
        // Each byte is widened to a char and the values are joined with ", ".
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < array.length; i++) {
            sb.append((char) array[i]);

            if (i != array.length - 1) {
                sb.append(", ");
            }
        }

        return sb.toString();
    }
}
