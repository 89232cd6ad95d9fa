/*
 * Connects LoginActivity's email, password and form fields to their views by id and routes login
 * button clicks to doLogin; unbind clears the fields and the click listener and throws if called
 * twice.
 */
package com.solnelix.aiis2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.aiis2.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailTextView'", TextView.class);
    target.passwordTextView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordTextView'", EditText.class);
    // Every lookup is required, so a layout without any of these ids fails at bind time.
    target.loginFormView = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'loginFormView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'doLogin'");
    btnLoginView = view;
    // The debouncing listener drops repeat taps that come right after a handled one, which keeps a
    // double tap from starting two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTextView = null;
    target.passwordTextView = null;
    target.loginFormView = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
