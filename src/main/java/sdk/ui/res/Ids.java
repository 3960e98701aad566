package sdk.ui.res;

import com.twsbeegame.rummy.R;

public class Ids
{
    public static final int messageText = R.id.messageText;
    public static final int confirmButton = R.id.confirmButton;
    public static final int progressView = R.id.progressView;
    public static final int displayView = R.id.displayView;
}
