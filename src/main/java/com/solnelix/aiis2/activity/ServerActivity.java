/*
 * Lets the user edit the server address: the field starts with the value Initializer loaded at
 * startup, and saving writes the text to the session store and closes the screen.
 */
package com.solnelix.aiis2.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.aiis2.Initializer;
import com.solnelix.aiis2.R;

public class ServerActivity extends BaseActivity {

    @BindView(R.id.edtServerUrl)
    EditText mServerUrl;

    @OnClick(R.id.btnSaveUrl)
    void saveUrl() {
        // The text is saved as typed, with no trimming or format check, and Initializer keeps its
        // old value until its next onCreate.
        getSessionManager().saveServerUrl(mServerUrl.getText().toString());
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        ButterKnife.bind(this);

        // The up arrow goes through BaseActivity.onSupportNavigateUp, which closes this screen
        // like back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mServerUrl.setText(Initializer.getServerUrl());
    }
}
