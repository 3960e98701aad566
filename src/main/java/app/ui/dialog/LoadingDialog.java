package app.ui.dialog;

import android.content.Context;
import android.view.View;

import sdk.ui.res.Ids;
import sdk.ui.res.Layouts;

public class LoadingDialog extends BaseDialog
{
    public LoadingDialog(Context context)
    {
        super(context);
    }

    @Override
    public View createView()
    {
        // This runs from the BaseDialog constructor, where only dialog is set. It shows the
        // progress view and hides displayView.
        View view = dialog.getLayoutInflater().inflate(Layouts.loadingDialog, null);
        View processView = view.findViewById(Ids.progressView);
        View displayView = view.findViewById(Ids.displayView);
        processView.setVisibility(View.VISIBLE);
        displayView.setVisibility(View.INVISIBLE);
        return view;
    }
}
