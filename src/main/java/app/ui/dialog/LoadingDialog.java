/*
 * Builds a loading dialog from a fixed layout, showing its progress element and hiding its display
 * element when the view is created.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.twsbeegame.rummy.R;

public class LoadingDialog extends BaseDialog
{
    public LoadingDialog(Context context)
    {
        super(context);
    }

    @Override
    public View createView()
    {
        View view = dialog.getLayoutInflater().inflate(R.layout.loading_dialog, null);
        View progressView = view.findViewById(R.id.progressView);
        View displayView = view.findViewById(R.id.displayView);
        progressView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the hidden view's space in the layout, unlike GONE.
        displayView.setVisibility(View.INVISIBLE);
        return view;
    }
}
