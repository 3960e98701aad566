package app.common.core.log;

import android.util.Log;

public class Logger
{
    public static class Tag
    {
        public final String name;

        public Tag(String name)
        {
            this.name = name;
        }
    }

    public static void error(Tag tag, String message)
    {
        // An exception's message may be null, which Log does not take.
        Log.e(tag.name, String.valueOf(message));
    }
}
