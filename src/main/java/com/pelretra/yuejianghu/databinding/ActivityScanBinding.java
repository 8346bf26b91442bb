/*
 * Holds typed references to the views of the activity_scan layout: a LinearLayout root, a title
 * bar bound through BarTitleBinding, and a DecoratedBarcodeView. Callers either inflate the
 * layout, which then calls bind, or call bind on an existing root. Both paths reach the private
 * constructor only after every view is found.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.pelretra.yuejianghu.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final DecoratedBarcodeView vBarcode;

  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull DecoratedBarcodeView vBarcode) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.vBarcode = vBarcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root without attaching it. Attaching is done by hand below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id holds the
    // first view not found. For example, a layout lacking v_barcode yields a message naming that
    // resource.
    missingId: {
      View barTitle;
      id = R.id.bar_title;
      barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.v_barcode;
      DecoratedBarcodeView vBarcode = rootView.findViewById(id);
      if (vBarcode == null) {
        break missingId;
      }

      return new ActivityScanBinding((LinearLayout) rootView, binding_barTitle, vBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
