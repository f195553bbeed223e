package com.jalmedex.capestudio.common.xml.validation;

/**
 * A validation exception.
 *
 */
public class ValidationException extends Exception
{
    /**
     * -1 means the position is unknown, the same marker ValidationError uses.
     */
    private int lineNumber = -1;
    private int characterPosition = -1;

    /**
     * Create an empty ValidationException.
     */
    public ValidationException()
    {
    }

    /**
     * Create a ValidationException with the specified message.
     * @param message The error message.
     */
    public ValidationException(String message)
    {
        super(message);
    }

    /**
     * Create a ValidationException with the specified message, line
     * number and character position.
     * @param message The error message.
     */
    public ValidationException(String message, int line, int charPos)
    {
        // This constructor is the only one that sets a position; the others leave both values at
        // -1.
        super(message);
        setLineNumber(line);
        setCharacterPosition(charPos);
    }

    /**
     * Get the character position.
     */
    public int getCharacterPosition()
    {
        return characterPosition;
    }

    /**
     * Get the line number.
     */
    public int getLineNumber()
    {
        return lineNumber;
    }

    /**
     * Set the character position.
     * @param charPos The character position.
     */
    public void setCharacterPosition(int charPos)
    {
        characterPosition = charPos;
    }

    /**
     * Set the line number.
     * @param line The line number.
     */
    public void setLineNumber(int line)
    {
        lineNumber = line;
    }
}
