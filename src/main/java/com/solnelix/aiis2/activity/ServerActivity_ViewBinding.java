/*
 * Binds a ServerActivity's server URL field and save button. The constructor finds both views
 * under the given root, stores the field on the activity and routes button clicks to saveUrl. The
 * one-argument form uses the window's decor view as that root. unbind reverses all of this and may
 * run only once, because the second call finds target null and throws.
 */
package com.solnelix.aiis2.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.aiis2.R;

public class ServerActivity_ViewBinding implements Unbinder {
  private ServerActivity target;

  /**
   * Kept so unbind can detach the click listener after the target is cleared.
   */
  private View btnSaveUrlView;

  public ServerActivity_ViewBinding(ServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServerActivity_ViewBinding(final ServerActivity target, View source) {
    this.target = target;

    View view;
    target.mServerUrl = Utils.findRequiredViewAsType(source, R.id.edtServerUrl, "field 'mServerUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSaveUrl, "method 'saveUrl'");
    btnSaveUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveUrl();
      }
    });
  }

  @Override
  public void unbind() {
    ServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServerUrl = null;

    btnSaveUrlView.setOnClickListener(null);
    btnSaveUrlView = null;
  }
}
