package com.jalmedex.capestudio.common.gui.util;

import javax.swing.SwingUtilities;

/**
 * The classic SwingWorker: construct() runs on its own thread after start(), then finished()
 * runs on the event thread; get() waits for construct()'s value.
 */
public abstract class SwingWorker
{
	private Object value;
	private Thread thread;

	/** The work to do off the event thread; its result is what get() returns. */
	public abstract Object construct();

	/** Called on the event thread once construct() has returned. */
	public void finished()
	{
	}

	protected synchronized Object getValue()
	{
		return value;
	}

	private synchronized void setValue(Object value)
	{
		this.value = value;
	}

	public SwingWorker()
	{
		thread = new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					setValue(construct());
				}
				finally
				{
					// This is cleared in finally so get() stops waiting even when construct()
					// throws. In that case value stays unset and finished() is never scheduled.
					synchronized (SwingWorker.this)
					{
						thread = null;
					}
				}
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						finished();
					}
				});
			}
		});
	}

	public void start()
	{
		// Once the work has finished, thread is null and this does nothing.
		Thread t = getThread();
		if (t != null)
			t.start();
	}

	public void interrupt()
	{
		Thread t = getThread();
		if (t != null)
			t.interrupt();
	}

	/** Waits for construct() to finish and returns its value (null if this thread is interrupted). */
	public Object get()
	{
		// By the time join() returns, the finally block has cleared thread, so the next pass
		// returns the value.
		while (true)
		{
			Thread t = getThread();
			if (t == null)
				return getValue();
			try
			{
				t.join();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return null;
			}
		}
	}

	private synchronized Thread getThread()
	{
		return thread;
	}
}
