package com.jalmedex.capestudio.common.xml.validation;

/**
 * A validation error.
 */
public class ValidationError
{
    /**
     * NOT_SET marks a line, character position or code that was never given; callers should test
     * for -1 rather than treat it as position zero.
     */
    private static final int NOT_SET = -1; // default value

    private String message;
    /**
     * Stays null until setParameters is called, because no constructor sets it, so getParameters
     * can return null.
     */
    private Object[] parameters;
    private ValidationErrorType type;
    private int lineNumber = NOT_SET;
    private int characterPosition = NOT_SET;
    private int code = NOT_SET;

    /**
     * Create an empty ValidationError.
     */
    public ValidationError()
    {
        // The three-argument call resolves to (String, int, int) with line and charPos, not
        // (String, type, code), since null cannot be a ValidationErrorType here without a cast;
        // all fields end up NOT_SET either way.
        this(null, null, NOT_SET);
    }

    /**
     * Create a ValidationError with the specified message.
     *
     * @param message The error message.
     */
    public ValidationError(String message)
    {
        // The null is cast-free and matches (String, ValidationErrorType), so the type defaults to
        // WARNING.
        this(message, null);
    }

    /**
     * Create a ValidationError with the specified message and code.
     */
    public ValidationError(String message, int code)
    {
        // Passes a null type, so an error built with only a message and code is a WARNING, not an
        // ERROR.
        this(message, null, code);
    }

    /**
     * Create a ValidationError with the specified line and character
     * positions.
     */
    public ValidationError(String message, int line, int charPos)
    {
        this(message, null, line, charPos);
    }

    /**
     * Create a ValidationError with the specified code and line and character
     * positions.
     */
    public ValidationError(String message, int code, int line, int charPos)
    {
        this(message, null, code, line, charPos);
    }

    /**
     * Create a ValidationError with the specified message and type.
     *
     * @param message The error message.
     * @param type The error type.
     */
    public ValidationError(String message, ValidationErrorType type)
    {
        this(message, type, NOT_SET);
    }

    /**
     * Create a ValidationError with the specified message, type and code.
     *
     * @param message The error message.
     * @param type The error type.
     */
    public ValidationError(String message, ValidationErrorType type, int code)
    {
        this(message, type, code, NOT_SET, NOT_SET);
    }
    /**
     * Create a ValidationError with the specified message, type, line
     * number and character positon.
     *
     * @param message The error message.
     * @param type The error type.
     */
    public ValidationError(String message, ValidationErrorType type,
            int line, int charPos)
    {
        this(message, type, NOT_SET, line, charPos);
    }

    /**
     * Create a ValidationError with the specified message, type, code, line
     * number and character positon.
     *
     * @param message The error message.
     * @param type The error type.
     */
    public ValidationError(String message, ValidationErrorType type,
            int code, int line, int charPos)
    {
        // Every constructor chains here, so message and type are never null after construction.
        setMessage(message);
        setType(type);
        setCode(code);
        setLineNumber(line);
        setCharacterPosition(charPos);
    }

    /**
     * Get the error code.
     *
     * @return The code.
     */
    public int getCode()
    {
        return code;
    }

    /**
     * Get the error message.
     *
     * @return The message.
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * Get the error message parameters.
     *
     * @return The parameters.
     */
    public Object[] getParameters()
    {
        return parameters;
    }

    /**
     * Get the error type.
     *
     * @return The error type.
     */
    public ValidationErrorType getType()
    {
        return type;
    }

    /**
     * Set the error code.
     */
    public void setCode(int code)
    {
        this.code = code;
    }

    /**
     * Set the error messgae.
     *
     * @param message The error message.
     */
    public void setMessage(String message)
    {
        // A null message becomes the empty string so getMessage and toString never yield null.
        if (message == null)
        {
            // ensure the message is not null
            this.message = new String();
        }
        else
        {
            this.message = message;
        }
    }


    /**
     * Set the error messgae parameters.
     *
     * @param parameters The parameters.
     */
    public void setParameters(Object[] parameters)
    {
        // A null array becomes an empty one, so once this setter has run, callers can iterate
        // without a null check.
        if (parameters == null)
        {
            // ensure the parameters is not null
            this.parameters = new Object[0];
        }
        else
        {
            this.parameters = parameters;
        }
    }

    /**
     * Set the error type.
     *
     * @param type The type of the error.
     */
    public void setType(ValidationErrorType type)
    {
        // A null type falls back to WARNING, so an error without an explicit type does not count
        // as serious in ValidationResult.hasSeriousErrors.
        if (type == null)
        {
            // ensure the type is not null
            this.type = ValidationErrorType.WARNING;
        }
        else
        {
            this.type = type;
        }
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
     *
     * @param charPos The character position.
     */
    public void setCharacterPosition(int charPos)
    {
        characterPosition = charPos;
    }

    /**
     * Set the line number.
     *
     * @param line The line number.
     */
    public void setLineNumber(int line)
    {
        lineNumber = line;
    }

    /**
     * Convert the error to a string.
     *
     * @return The error as a string.
     */
    public String toString()
    {
        // Line and character position are left out; for example a WARNING with code 102 and
        // message "bad" gives "Warning : 102 : bad".
        return new StringBuffer().
                append(getType().toString()).
                append(" : ").
                append(getCode()).
                append(" : ").
                append(getMessage()).toString();
    }
}
