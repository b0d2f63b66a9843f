/*
 * Gives the splash screen's controls typed fields: three cards, a relative panel, four spinners
 * and three buttons. Callers get a binding from either inflate overload, which passes the inflated
 * root to bind, or bind a root they already hold. bind looks up all eleven children in a fixed
 * order and throws at the first one that is missing. Because the constructor is private and only
 * bind calls it, every field of a returned binding refers to a view that was found.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

/**
 * Typed handles to the views of R.layout.activity_splash: the permission, area and year/season
 * cards and their controls.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The splash layout's root; bind requires it to be a RelativeLayout and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGivePermission;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSyncData;

  @NonNull
  public final CardView cvChooseYearSeason;

  @NonNull
  public final CardView cvPermission;

  @NonNull
  public final CardView cvSelectArea;

  @NonNull
  public final RelativeLayout rlAskPermission;

  @NonNull
  public final Spinner spDistrict;

  @NonNull
  public final Spinner spSeason;

  @NonNull
  public final Spinner spState;

  @NonNull
  public final Spinner spYear;

  /**
   * Private, so bind is the only way to build a binding, and every argument it passes has already
   * been null-checked.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGivePermission, @NonNull Button btnNext, @NonNull Button btnSyncData,
      @NonNull CardView cvChooseYearSeason, @NonNull CardView cvPermission,
      @NonNull CardView cvSelectArea, @NonNull RelativeLayout rlAskPermission,
      @NonNull Spinner spDistrict, @NonNull Spinner spSeason, @NonNull Spinner spState,
      @NonNull Spinner spYear) {
    this.rootView = rootView;
    this.btnGivePermission = btnGivePermission;
    this.btnNext = btnNext;
    this.btnSyncData = btnSyncData;
    this.cvChooseYearSeason = cvChooseYearSeason;
    this.cvPermission = cvPermission;
    this.cvSelectArea = cvSelectArea;
    this.rlAskPermission = rlAskPermission;
    this.spDistrict = spDistrict;
    this.spSeason = spSeason;
    this.spState = spState;
    this.spYear = spYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // The root of this binding has no parent, so the caller must set it as content or add it
    // somewhere before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachment off and then added by hand if asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The lookup order decides which id the error names when several views are missing; if both
    // btnNext and spYear are absent, only btnNext is reported, since the block is left at the
    // first null.
    missingId: {
      id = R.id.btnGivePermission;
      Button btnGivePermission = ViewBindings.findChildViewById(rootView, id);
      if (btnGivePermission == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSyncData;
      Button btnSyncData = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncData == null) {
        break missingId;
      }

      id = R.id.cvChooseYearSeason;
      CardView cvChooseYearSeason = ViewBindings.findChildViewById(rootView, id);
      if (cvChooseYearSeason == null) {
        break missingId;
      }

      id = R.id.cvPermission;
      CardView cvPermission = ViewBindings.findChildViewById(rootView, id);
      if (cvPermission == null) {
        break missingId;
      }

      id = R.id.cvSelectArea;
      CardView cvSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectArea == null) {
        break missingId;
      }

      id = R.id.rlAskPermission;
      RelativeLayout rlAskPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlAskPermission == null) {
        break missingId;
      }

      id = R.id.spDistrict;
      Spinner spDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spDistrict == null) {
        break missingId;
      }

      id = R.id.spSeason;
      Spinner spSeason = ViewBindings.findChildViewById(rootView, id);
      if (spSeason == null) {
        break missingId;
      }

      id = R.id.spState;
      Spinner spState = ViewBindings.findChildViewById(rootView, id);
      if (spState == null) {
        break missingId;
      }

      id = R.id.spYear;
      Spinner spYear = ViewBindings.findChildViewById(rootView, id);
      if (spYear == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, btnGivePermission, btnNext,
          btnSyncData, cvChooseYearSeason, cvPermission, cvSelectArea, rlAskPermission, spDistrict,
          spSeason, spState, spYear);
    }
    // getResourceName turns the kept id into its full resource name, so the exception text shows
    // which view in the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
