/*
 * Dialog button handler that only dismisses the dialog; the menu listener passed in is ignored.
 */
package app.nativeads;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(MenuItemClickListener menuItemClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
