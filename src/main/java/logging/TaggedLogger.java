package logging;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.Locale;

/**
 * Represents a logger that automatically prefix its messages with some tags.
 */
public final class TaggedLogger
{
	public final String prefix;
	public final String tag;
	public final int minLevel;

	/**
	 * Initializes a new instance using the specified tags.
	 * @param tag The log tag.
	 * @param tags The tags used to identify the logger.
	 */
	public TaggedLogger(String tag, String... tags)
	{
		// The prefix is built once so each message needs only one concatenation.
		this.prefix = buildTags(tags);
		this.tag = tag;
		new GmsLogger(tag, null);
		// Finds the lowest level that is loggable for the tag.
		int level;
		// Stops at the first level the tag allows; if none is loggable, level ends one past ASSERT
		// and debug output is dropped.
		for (level = Log.VERBOSE; level <= Log.ASSERT && !Log.isLoggable(this.tag, level); level++) { }
		// Read once, so later changes to the tag's log level are not seen by this instance.
		this.minLevel = level;
	}

	/**
	 * Logs an ERROR message using the specified template data and exception.
	 *
	 * @param template The message template.
	 * @param throwable The exception to log.
	 * @param args The template arguments.
	 */
	public void errorWithThrowable(String template, Exception throwable, Object... args)
	{
		Log.e(this.tag, this.formatMessage(template, args), throwable);
	}

	/**
	 * Logs an ERROR message using the specified template data.
	 *
	 * @param template The message template.
	 * @param args The template arguments.
	 */
	public void error(String template, Object... args)
	{
		Log.e(this.tag, this.formatMessage(template, args));
	}

	/**
	 * @param template The message template.
	 * @param args The template arguments.
	 * @return The formatted template.
	 */
	public String formatMessage(String template, Object... args)
	{
		// Without arguments the template is used verbatim, so a '%' in it is never parsed;
		// Locale.US keeps 1.5 from becoming 1,5.
		if (args.length > 0)
			template = String.format(Locale.US, template, args);
		return this.prefix.concat(template);
	}

	/**
	 * Logs a VERBOSE message using the specified template data.
	 *
	 * @param template The message template.
	 * @param args The template arguments.
	 */
	public void debug(String template, Object... args)
	{
		// Only debug checks minLevel, and it writes at VERBOSE; error and warn always log.
		if (this.minLevel <= Log.VERBOSE)
			Log.v(this.tag, this.formatMessage(template, args));
	}

	/**
	 * Logs a WARN message using the specified template data.
	 *
	 * @param template The message template.
	 * @param args The template arguments.
	 */
	public void warn(String template, Object... args)
	{
		Log.w(this.tag, this.formatMessage(template, args));
	}

	/**
	 * Builds the prefix that should included in all logs of the current instance.
	 * @return The prefix containing the identifiers that are included in logs.
	 */
	private static String buildTags(String[] tags)
	{
		final int length = tags.length;
		// No tags gives an empty prefix rather than "[] ".
		if (length == 0)
			return "";

		final StringBuilder builder = new StringBuilder();
		builder.append('[');
		for (int i = 0; i < length; i++)
		{
			final String tag = tags[i];
			// A comma goes before every tag but the first; e.g. "a", "b" gives "[a,b] ". An empty
			// first tag leaves no comma before the next.
			if (builder.length() > 1)
				builder.append(",");

			builder.append(tag);
		}
		return builder.append("] ").toString();
	}
}
