/*
 * A process-wide list of Handlers that all receive the same message code when sendToAll is called.
 * Handlers are added once each, compared by identity, and stay registered until unregister removes
 * them.
 */
package com.ixnetro.llgj.util;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public final class HandlerRegistry
{

	private static HandlerRegistry instance = null;

	/**
	 * The registry is created on the first call and shared after that.
	 */
	public static HandlerRegistry getInstance()
	{
		if (instance == null)
		{
			instance = new HandlerRegistry();
		}
		return instance;
	}

	private List<Handler> handlers = null;

	private boolean contains(Handler handler)
	{
		if (handlers != null)
		{
			for (Handler h : handlers)
			{
				// Identity comparison, so the same Handler is never added twice, even if its
				// equals is overridden.
				if (h == handler)
				{
					return true;
				}
			}
		}
		return false;
	}

	public void sendToAll(int msgWhat)
	{
		if (handlers != null)
		{
			for (Handler h : handlers)
			{
				// Each handler gets its own Message from obtainMessage, because one Message
				// instance can sit in only one queue.
				Message msg = h.obtainMessage(msgWhat);
				h.sendMessage(msg);
			}
		}
	}

	public boolean register(Handler handler)
	{
		if (handlers == null)
		{
			handlers = new ArrayList<Handler>();
		}
		if (!contains(handler))
		{
			handlers.add(handler);
		}
		// Always true, whether or not the handler was already present.
		return true;
	}

	public void unregister(Handler handler)
	{
		if (handlers != null)
		{
			handlers.remove(handler);
		}
	}
}
