/*
 * Connects HomeActivity's annotated fields and handlers to its layout: the constructor looks up
 * each view by id, stores it in the activity field and installs listeners that forward to the
 * activity's methods, while unbind undoes all of it. Binding has to happen after setContentView,
 * since each lookup throws when its view is missing.
 */
package com.solnelix.aiis2.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.aiis2.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Each view that gets a listener is kept here so unbind can detach that listener after the
   * activity fields are cleared.
   */
  private View spinnerBuktiView;

  private View spinnerBarangView;

  private View btnScanView;

  private View btnOpenWebView;

  private View btnSetServerView;

  private View btnSubmitView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.spinnerBukti, "field 'mSpinnerBukti' and method 'spinnerBuktiSelected'");
    target.mSpinnerBukti = Utils.castView(view, R.id.spinnerBukti, "field 'mSpinnerBukti'", Spinner.class);
    spinnerBuktiView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // The AdapterView is cast to Spinner for the handler, and p2 is the selected position that
        // the handler compares to 0; the row view and row id are dropped.
        target.spinnerBuktiSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerBuktiSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerBarang, "field 'mSpinnerBarang' and method 'spinnerBarangSelected'");
    target.mSpinnerBarang = Utils.castView(view, R.id.spinnerBarang, "field 'mSpinnerBarang'", Spinner.class);
    spinnerBarangView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerBarangSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerBarangSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.mScanResult = Utils.findRequiredViewAsType(source, R.id.edtQrcode, "field 'mScanResult'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnScan, "method 'scan'");
    btnScanView = view;
    // The debouncing listener drops clicks that arrive right after one it has handled, which keeps
    // a fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenWeb, "method 'openWeb'");
    btnOpenWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_server, "method 'openSetServer'");
    btnSetServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws rather than doing nothing, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners lets the activity be released even if these views outlive
    // it.
    target.mSpinnerBukti = null;
    target.mSpinnerBarang = null;
    target.mScanResult = null;

    ((AdapterView<?>) spinnerBuktiView).setOnItemSelectedListener(null);
    spinnerBuktiView = null;
    ((AdapterView<?>) spinnerBarangView).setOnItemSelectedListener(null);
    spinnerBarangView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnOpenWebView.setOnClickListener(null);
    btnOpenWebView = null;
    btnSetServerView.setOnClickListener(null);
    btnSetServerView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
