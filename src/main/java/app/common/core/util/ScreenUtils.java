package app.common.core.util;

public class ScreenUtils
{
    // 0 until the screen has been looked up.
    public static int screenWidth;
    public static int screenHeight;
}
