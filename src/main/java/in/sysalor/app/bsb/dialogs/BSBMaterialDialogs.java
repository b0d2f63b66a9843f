/*
 * Builds a plain Dialog showing the progress layout with a caller-supplied message; the caller
 * must show and later dismiss it.
 */
package in.sysalor.app.bsb.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import in.sysalor.app.bsb.databinding.MaterialProgressDialogBinding;

public class BSBMaterialDialogs {

    public static Dialog getProgressDialog(Context context, LayoutInflater layoutInflater, String message, boolean cancellable) {
        Dialog dialog = new Dialog(context);
        MaterialProgressDialogBinding binding = MaterialProgressDialogBinding.inflate(layoutInflater);
        binding.message.setText(message);
        dialog.setContentView(binding.getRoot());
        // With cancellable false the back key cannot cancel the dialog.
        dialog.setCancelable(cancellable);
        return dialog;
    }

}
