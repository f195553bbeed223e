package com.jalmedex.capestudio.textschemaeditor.utils;

/**
 * <p>
 * A TokenPosition.
 * </p>
 * 
 */
public class TokenPosition
{
	/**
	 * A value of -1 means the position is unset; getPosition keeps the start and finish as -1 when
	 * no token matches.
	 */
	private int start = -1;
	private int finish = -1;
	
	/**
	 * This is true only when the final token in the array belongs to the matched range.
	 */
	private boolean lastToken;

	/**
	 * Initialize the start and finish position for a token.
	 */
	public TokenPosition()
	{
		super();
	}

	/**
	 * Initialize the start and finish position for a token.
	 */
	public TokenPosition(int start, int finish)
	{
		super();
		// The finish is exclusive, so a token starting at 10 with length 5 ends at 15.
		this.start = start;
		this.finish = finish;
	}
	

	/**
	 * <p>
	 * Returns the finish.
	 * </p>
	 */
	public int getFinish()
	{
		return finish;
	}

	/**
	 * <p>
	 * Returns the start.
	 * </p>
	 */
	public int getStart()
	{
		return start;
	}

	/**
	 * <p>
	 * Is the last token on the page?
	 * </p>
	 */
	public boolean isLastToken()
	{
		return lastToken;
	}

	/**
	 * <p>
	 * Sets the finish.
	 * </p>
	 *
	 * @param finish The finish to set
	 */
	public void setFinish(int finish)
	{
		this.finish = finish;
	}

	/**
	 * <p>
	 * Set if the last token on the page?
	 * </p>
	 */
	public void setLastToken(boolean lastToken)
	{
		this.lastToken = lastToken;
	}

	/**
	 * <p>
	 * Sets the start.
	 * </p>
	 *
	 * @param start The start to set
	 */
	public void setStart(int start)
	{
		this.start = start;
	}

}
