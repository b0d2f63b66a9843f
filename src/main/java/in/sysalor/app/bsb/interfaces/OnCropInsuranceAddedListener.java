/*
 * Callbacks report a crop insurance being added or deleted, and let callers start an activity for
 * a result.
 */
package in.sysalor.app.bsb.interfaces;

import android.content.Intent;

import in.sysalor.app.bsb.models.CropInsurance;

public interface OnCropInsuranceAddedListener {
    void onCropInsuranceAdded(CropInsurance cropInsurance);

    void onCropInsuranceDeleted(CropInsurance cropInsurance);

    void startOnActivityForResult(Intent intent, int requestCode);
}
