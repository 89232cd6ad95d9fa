/*
 * Lets a signed-in user pick a bukti and a barang from two spinners filled by the API, scan a QR
 * code into a text field, and submit the result. onCreate binds the views and loads the bukti
 * spinner; choosing a bukti then loads the barang spinner. Each request shows the progress dialog
 * first, runs on an IO thread, delivers on the main thread, and dismisses the dialog in onError or
 * onComplete, whichever ends the stream. The session user name goes with each request.
 */
package com.solnelix.aiis2.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.solnelix.aiis2.R;
import com.solnelix.aiis2.model.BasicResponse;
import com.solnelix.aiis2.model.DataRequest;
import com.solnelix.aiis2.model.ListResponse;
import com.solnelix.aiis2.model.SingleString;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class HomeActivity extends BaseActivity {
    /**
     * scanResult holds the last scanned text, selectedBukti starts empty so a submit before any
     * choice sends an empty string, and selectedBarang stays null until a barang is picked.
     */
    private String scanResult, selectedBukti = "", selectedBarang;
    @BindView(R.id.spinnerBukti)
    Spinner mSpinnerBukti;

    @OnItemSelected(R.id.spinnerBukti)
    public void spinnerBuktiSelected(Spinner spinner, int position) {
        // Position 0 is the placeholder label added by setSpinerBukti, so picking it keeps the
        // previous choice and sends no request; any other position loads the barang list for the
        // chosen text.
        if (position != 0) {
            selectedBukti = spinner.getSelectedItem().toString();
            getbarangBukti(selectedBukti);
        }
    }

    @BindView(R.id.spinnerBarang)
    Spinner mSpinnerBarang;

    @OnItemSelected(R.id.spinnerBarang)
    public void spinnerBarangSelected(Spinner spinner, int position) {
        // Same placeholder rule as the bukti spinner: position 0 leaves the previous value in
        // place.
        if (position != 0) {
            selectedBarang = spinner.getSelectedItem().toString();
        }
    }

    @BindView(R.id.edtQrcode)
    EditText mScanResult;

    @OnClick(R.id.btnScan)
    void scan() {
        // The scan result comes back through onActivityResult, not here.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.initiateScan();
    }

    @OnClick(R.id.btnOpenWeb)
    void openWeb() {
        // Opens the fixed web address in whatever app handles view intents; startActivity throws
        // if no such app exists.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/aiis/"));
        startActivity(i);
    }

    @OnClick(R.id.btn_set_server)
    void openSetServer() {
        Intent i = new Intent(this, ServerActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.btnSubmit)
    void submit() {
        // The payload is the session user name, the chosen bukti text and whatever is in the QR
        // field at click time, whether it was scanned or typed.
        DataRequest dataRequest = new DataRequest(getSessionManager().getUserName(), selectedBukti, mScanResult.getText().toString());
        getDialogHelper().initProgressDialog();
        getDialogHelper().showProgressDialog();
        // subscribeOn moves the network call off the main thread and observeOn brings results back
        // to it, which the toasts and dialog calls need.
        getApiService().submitData(dataRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BasicResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BasicResponse> basicResponseResponse) {
                        // An error status has no body, so it gets its own toast.
                        if (basicResponseResponse.isSuccessful()) {
                            // Any 2xx status counts as success here, and the server's message is
                            // shown as it arrives.
                            Toast.makeText(HomeActivity.this, basicResponseResponse.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(HomeActivity.this, "Gagal mengirim data", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(HomeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        // A stream ends in either onError or onComplete, so each of these two
                        // paths closes the dialog once.
                        getDialogHelper().dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        getDialogHelper().dismissProgressDialog();
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // The bukti list is fetched on every creation of this activity, including after a
        // rotation.
        getBukti();
    }

    @Override
    public void onBackPressed() {
        // Back asks for exit confirmation instead of closing the screen, and through BaseActivity
        // the up arrow does the same.
        getDialogHelper().exitAppConfirm();
    }

    public void doLogout() {
        // Finishing removes this screen so back from the login screen doesn't return to it.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //retrieve scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for results that don't come from the scanner, and those
        // go on to the superclass.
        if (scanningResult != null) {
            //we have a result
            if (scanningResult.getContents() == null) {
                // Null contents means the scanner returned without a code, for example when the
                // user backs out of it.
                Toast.makeText(HomeActivity.this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(HomeActivity.this, "Scanned: " + scanningResult.getContents(), Toast.LENGTH_LONG).show();
                //display it on screen
                scanResult = scanningResult.getContents();
                // Writing into the field means submit picks up the scanned text, and the user can
                // still edit it before sending.
                mScanResult.setText(scanResult);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void getBukti() {
        getDialogHelper().initProgressDialog();
        getDialogHelper().showProgressDialog();
        getApiService().getAllBukti(getSessionManager().getUserName()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ListResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ListResponse> listResponseResponse) {
                        // Unlike submit, only exactly 200 counts as success here; a 201 or 204
                        // shows the failure toast.
                        if (listResponseResponse.code() == 200) {
                            Toast.makeText(HomeActivity.this, "Berhasil mengambil data bukti", Toast.LENGTH_SHORT).show();
                            // The records replace the whole spinner list, with the placeholder
                            // back at position 0.
                            setSpinerBukti(listResponseResponse.body().getRecords());
                        } else {
                            Toast.makeText(HomeActivity.this, "gagal mengambil data bukti", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(HomeActivity.this, "gagal mengambil data bukti", Toast.LENGTH_SHORT).show();
                        getDialogHelper().dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        getDialogHelper().dismissProgressDialog();
                    }
                });
    }

    /**
     * id is the bukti text shown in the spinner, not a numeric key, and the result replaces the
     * barang spinner's entries.
     */
    private void getbarangBukti(String id) {
        getDialogHelper().initProgressDialog();
        getDialogHelper().showProgressDialog();
        getApiService().getBarangBukti(id, getSessionManager().getUserName()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ListResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ListResponse> listResponseResponse) {
                        if (listResponseResponse.code() == 200) {
                            Toast.makeText(HomeActivity.this, "Berhasil mengambil data barang", Toast.LENGTH_SHORT).show();
                            // A fresh adapter resets the barang spinner, so an earlier barang
                            // choice is no longer shown, though selectedBarang keeps its old value
                            // until another pick.
                            setSpinerBarang(listResponseResponse.body().getRecords());
                        } else {
                            Toast.makeText(HomeActivity.this, "Gagal mengambil data barang", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(HomeActivity.this, "Gagal mengambil data barang", Toast.LENGTH_SHORT).show();
                        getDialogHelper().dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        getDialogHelper().dismissProgressDialog();
                    }
                });
    }

    /**
     * Builds an array one longer than the records with the placeholder first; for three records
     * the array has four slots, items[1] to items[3] holding records 0 to 2. An empty list yields
     * only the placeholder, and a null list throws on size().
     */
    private void setSpinerBukti(List<SingleString> values) {
        String []items=new String[values.size()+1];
        items[0] = "Pilih Bukti";
        for (int i = 1; i < items.length; i++) {
            items[i] = values.get(i-1).getItem();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        mSpinnerBukti.setAdapter(adapter);
    }

    /**
     * Same layout as setSpinerBukti with its own placeholder text, so the position 0 checks in
     * both selection handlers match both lists.
     */
    private void setSpinerBarang(List<SingleString> values) {
        String []items=new String[values.size()+1];
        items[0] = "Pilih Barang";
        for (int i = 1; i < items.length; i++) {
            items[i] = values.get(i-1).getItem();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        mSpinnerBarang.setAdapter(adapter);
    }
}
