package sdk.ui.res;

import com.twsbeegame.rummy.R;

public class Layouts
{
    public static final int confirmDialog = R.layout.confirm_dialog;
    public static final int loadingDialog = R.layout.loading_dialog;
}
