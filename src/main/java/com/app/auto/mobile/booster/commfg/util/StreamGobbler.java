/*
 * Thread that reads a stream line by line to its end and throws every line away, so a producer
 * writing to the other end does not stall once the pipe buffer fills. It then always closes the
 * stream, ignoring close errors. The tag is stored but not read here.
 */
package com.app.auto.mobile.booster.commfg.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamGobbler extends Thread
{
	InputStream stream;
	String tag;
	
	/**
	 * Package-private, so only classes in this package can create it. start() must be called, and
	 * the caller keeps ownership of the process that produces the stream.
	 */
	StreamGobbler(InputStream stream, String tag)
	{
		this.stream = stream;
		this.tag = tag;
	}
	
	@Override
	public final void run()
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			while (reader.readLine() != null)
			{
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				stream.close();
			}
			catch (Exception e)
			{
			}
			
		}
	}
}
