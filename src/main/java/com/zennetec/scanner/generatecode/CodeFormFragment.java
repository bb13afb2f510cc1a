/*
 * Collects what the user wants to encode as a barcode or QR code and hands it to
 * DisplayCodeActivity. Tapping either type row opens a picker activity for a result, and
 * onActivityResult passes the returned value to showCodeType or showQrCodeType. Those methods show
 * the matching input, set its hint, length cap and allowed characters, and store the choice in
 * codeType, qrCodeType and hintText. The Generate button runs onClick's checks against that shared
 * state. It then either opens a contact intent directly or goes through showResult, which may show
 * an interstitial ad first.
 */
package com.zennetec.scanner.generatecode;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.zxing.BarcodeFormat;
import com.zennetec.scanner.R;
import com.zennetec.scanner.utility.ClipboardHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeFormFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Request codes tell onActivityResult which picker returned: 101 for the barcode format list,
     * 102 for the QR subtype list.
     */
    private final int codeTypeRequestCode = 101;
    private final int qrCodeTypeRequestCode = 102;
    /**
     * Character sets used to build DigitsKeyListener whitelists; the Code 39 whitelist starts from
     * the upper-case letters and digits.
     */
    String upperCaseLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String lowerCaseLetters = "abcdefghijklmnopqrstuvwxyz";
    String digits = "0123456789";
    String nonZeroDigits = "123456789";
    private LinearLayout codeTypeLayout;
    private LinearLayout qrCodeTypeLayout;
    private LinearLayout contactLayout;
    private Button generateButton;
    private TextView codeTypeView;
    private TextView qrCodeTypeView;
    private TextInputLayout otherInputLayout;
    /**
     * Selected format and QR subtype, compared against BarcodeFormat names and QrCodeTypes
     * constants. Each is empty until a picker returns, and onClick treats empty as nothing chosen.
     * DisplayAfterAdListener also reads them when the ad closes.
     */
    String codeType = "";
    String qrCodeType = "";
    private EditText otherInput;
    /**
     * Hint of the visible single input, reused as the prefix of its blank-field error.
     */
    private String hintText = "";
    private ClipboardHelper helper;
    private EditText nameInput;
    private EditText titleInput;
    private EditText organizationInput;
    private EditText phoneInput;
    private EditText emailInput;
    private EditText addressInput;
    private EditText webInput;
    /**
     * One interstitial and one request, reused for every reload here and by
     * DisplayAfterAdListener.
     */
    InterstitialAd interstitialAd;
    AdRequest adRequest;

    public CodeFormFragment() {

    }

    /**
     * Binds the views and routes the two type rows and the Generate button to onClick. It also
     * starts loading the first interstitial so one may be ready by the first Generate tap. Every
     * other method relies on these fields, so this must run before any click or picker result.
     */
    private void initViews(View view) {
        helper = new ClipboardHelper(getActivity());
        otherInputLayout = (TextInputLayout) view.findViewById(R.id.ilOther);
        // The text field is looked up inside its TextInputLayout, whose hint later carries the
        // prompt.
        otherInput = (EditText) otherInputLayout.findViewById(R.id.etOther);
        contactLayout = (LinearLayout) view.findViewById(R.id.llContact);
        codeTypeLayout = (LinearLayout) view.findViewById(R.id.llCodeType);
        qrCodeTypeLayout = (LinearLayout) view.findViewById(R.id.llQRCodeType);
        generateButton = (Button) view.findViewById(R.id.btnGenerate);
        codeTypeView = (TextView) view.findViewById(R.id.tvCodeType);
        qrCodeTypeView = (TextView) view.findViewById(R.id.tvQrCodeType);
        nameInput = (EditText) view.findViewById(R.id.etName);
        titleInput = (EditText) view.findViewById(R.id.etTitle);
        organizationInput = (EditText) view.findViewById(R.id.etOrganization);
        phoneInput = (EditText) view.findViewById(R.id.etPhone);
        emailInput = (EditText) view.findViewById(R.id.etEmail);
        addressInput = (EditText) view.findViewById(R.id.etAddress);
        webInput = (EditText) view.findViewById(R.id.etWeb);
        generateButton.setOnClickListener(this);
        codeTypeLayout.setOnClickListener(this);
        qrCodeTypeLayout.setOnClickListener(this);

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.add_init_id));

        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_code, container, false);
        initViews(view);
        return view;
    }

    /**
     * Shows the input for the chosen format and records it in codeType; value is a BarcodeFormat
     * name and text is its display title.
     */
    private void showCodeType(String value, String text) {
        // Resets everything before branching: the error and text are cleared, the contact and QR
        // subtype views are hidden, length filters are dropped and plain text keys are restored.
        // This stops a cap or digit whitelist from the previous format carrying over.
        otherInput.setError(null);
        codeTypeView.setText(text);
        codeType = value;
        contactLayout.setVisibility(View.GONE);
        qrCodeTypeLayout.setVisibility(View.GONE);
        otherInput.setVisibility(View.GONE);
        otherInput.setText("");
        otherInput.setFilters(new InputFilter[0]);
        otherInput.setKeyListener(new InputTypeKeyListener(this));
        // QR only reveals the subtype row; the text input stays hidden until showQrCodeType picks
        // a subtype.
        if (BarcodeFormat.QR_CODE.toString().equals(value)) {
            qrCodeTypeLayout.setVisibility(View.VISIBLE);
        } else if (BarcodeFormat.CODE_39.toString().equals(value) || BarcodeFormat.PDF_417.toString().equals(value) || BarcodeFormat.CODABAR.toString().equals(value) || BarcodeFormat.DATA_MATRIX.toString().equals(value)
                || BarcodeFormat.AZTEC.toString().equals(value) || BarcodeFormat.CODE_128.toString().equals(value)) {
            // Code 39 input is capped at 43 characters and limited to upper-case letters, digits
            // and - . space $ / + % *; the other formats in this group keep free text with no cap.
            if (BarcodeFormat.CODE_39.toString().equals(value)) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(43);
                otherInput.setFilters(FilterArray);
                otherInput.setKeyListener(DigitsKeyListener.getInstance(upperCaseLetters + digits + "-. $/+%*"));
            }
            // Example: a title of "Aztec" gives the hint "Aztec Text".
            hintText = text + " Text";
            otherInput.setVisibility(View.VISIBLE);
            otherInputLayout.setHint(hintText);
        } else if (BarcodeFormat.ITF.toString().equals(value) || BarcodeFormat.EAN_8.toString().equals(value) || BarcodeFormat.EAN_13.toString().equals(value) || BarcodeFormat.UPC_A.toString().equals(value)) {
            // LengthFilter only caps the length. A 5-digit EAN-13 entry still reaches showResult,
            // because onClick only checks for an empty field.
            if (BarcodeFormat.EAN_8.toString().equals(value)) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(8);
                otherInput.setFilters(FilterArray);
            } else if (BarcodeFormat.EAN_13.toString().equals(value)) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(13);
                otherInput.setFilters(FilterArray);
            } else if (BarcodeFormat.UPC_A.toString().equals(value)) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(12);
                otherInput.setFilters(FilterArray);
            } else if (BarcodeFormat.ITF.toString().equals(value)) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(40);
                otherInput.setFilters(FilterArray);
            }
            // All four numeric formats accept digits only, whatever cap was set above.
            otherInput.setKeyListener(DigitsKeyListener.getInstance(digits));
            hintText = text + " Digits";
            otherInput.setVisibility(View.VISIBLE);
            otherInputLayout.setHint(hintText);
        }
    }

    /**
     * Shows the input for a QR subtype. Unlike showCodeType, it does not clear the text or the
     * length filters.
     */
    private void showQrCodeType(String value) {
        otherInput.setError(null);
        contactLayout.setVisibility(View.GONE);
        otherInput.setVisibility(View.GONE);
        qrCodeType = value;
        contactLayout.setVisibility(View.GONE);
        // Restores free text entry after the digits-only listener of the phone subtype.
        otherInput.setKeyListener(new InputTypeKeyListener(this));
        // Each text-like subtype shows the single input with its own hint. Contact instead shows
        // the multi-field layout and leaves the single input hidden.
        if (value.equals(QrCodeTypes.textType)) {
            otherInput.setVisibility(View.VISIBLE);
            hintText = "QR-Code Text";
            otherInputLayout.setHint(hintText);
        } else if (value.equals(QrCodeTypes.emailType)) {
            otherInput.setVisibility(View.VISIBLE);
            hintText = "Email";
            otherInputLayout.setHint(hintText);
        } else if (value.equals(QrCodeTypes.phoneType)) {
            otherInput.setVisibility(View.VISIBLE);
            hintText = "Phone Number";
            // Phone numbers allow digits and a plus sign.
            otherInput.setKeyListener(DigitsKeyListener.getInstance(digits + "+"));
            otherInputLayout.setHint(hintText);
        } else if (value.equals(QrCodeTypes.smsType)) {
            otherInput.setVisibility(View.VISIBLE);
            hintText = "SMS";
            otherInputLayout.setHint(hintText);
        } else if (value.equals(QrCodeTypes.urlType)) {
            otherInput.setVisibility(View.VISIBLE);
            hintText = "URL";
            otherInputLayout.setHint(hintText);
        } else if (value.equals(QrCodeTypes.contactType)) {
            contactLayout.setVisibility(View.VISIBLE);
        }

    }

    private void showResult(String text) {

        // When the ad is shown, the listener opens the code screen after it closes
        interstitialAd.setAdListener(new DisplayAfterAdListener(this, text));

        // The ad is shown only when a network is connected and an ad has finished loading, and a
        // new load is requested right after show. Otherwise the display screen opens at once with
        // the same extras the ad listener would send.
        if (isNetworkAvailable() && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        } else {
            Intent intent = new Intent(getActivity(), DisplayCodeActivity.class);
            intent.putExtra("type", codeType);
            intent.putExtra("QrCodeType", qrCodeType);
            intent.putExtra("text", text);
            startActivity(intent);
        }
    }

    /**
     * Tell if user has internet connection
     *
     * @return A boolean. True if connected to internet
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network (null info); otherwise the active network
        // must report both available and connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public boolean isValidEmail(String enteredEmail) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(enteredEmail);
        return matcher.matches();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice leaves the form unchanged.
        if (resultCode != getActivity().RESULT_OK) return;

        if (requestCode == codeTypeRequestCode) {
            // Both results carry the machine value under "type" and the display title under
            // "text". showCodeType sets codeTypeView itself, while the QR title is set here before
            // showQrCodeType runs.
            showCodeType(data.getExtras().getString("type"), data.getExtras().getString("text"));
        } else if (requestCode == qrCodeTypeRequestCode) {
            qrCodeTypeView.setText(data.getExtras().getString("text"));
            showQrCodeType(data.getExtras().getString("type"));
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click before routing.
        helper.hideKeyboard();
        if (v == codeTypeLayout) {
            startActivityForResult(new Intent(getActivity(), SelectCodeTypeActivity.class), codeTypeRequestCode);
        } else if (v == qrCodeTypeLayout) {
            startActivityForResult(new Intent(getActivity(), SelectQRCodeTypeActivity.class), qrCodeTypeRequestCode);
        } else if (v == generateButton) {
            // Checks run in order and stop at the first failure: format chosen, QR subtype chosen,
            // then either the contact fields or the single input.
            final Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            if (codeType.equals("")) {
                Toast.makeText(getActivity(), "Select code type", Toast.LENGTH_SHORT).show();
            } else if (BarcodeFormat.QR_CODE.toString().equals(codeType) && qrCodeType.equals("")) {
                Toast.makeText(getActivity(), "Select Qr-code type", Toast.LENGTH_SHORT).show();
            } else if (BarcodeFormat.QR_CODE.toString().equals(codeType) && qrCodeType.equals(QrCodeTypes.contactType)) {
                // Contact needs a name. Email is optional, but when given it must pass
                // isValidEmail after trimming.
                if (nameInput.getText().toString().equals("")) {
                    nameInput.requestFocus();
                    nameInput.setError("Name can not be blank");
                    nameInput.startAnimation(shake);
                } else if (!emailInput.getText().toString().equals("") && !isValidEmail(emailInput.getText().toString().trim())) {
                    emailInput.requestFocus();
                    emailInput.setError("Enter valid email");
                    emailInput.startAnimation(shake);
                } else {

                    // Name, title and organization are joined by newlines, skipping empty ones,
                    // and only the name is trimmed. Example: name " Alex ", title "Editor" and an
                    // empty organization give "Alex\nEditor".
                    String name = nameInput.getText().toString().trim();
                    if (!titleInput.getText().toString().equals("")) {
                        name = name + "\n" + titleInput.getText().toString();
                    }
                    if (!organizationInput.getText().toString().equals("")) {
                        name = name + "\n" + organizationInput.getText().toString();
                    }
                    // Contact intents skip showResult and so never show the interstitial. Each
                    // field goes as its own trimmed extra, with empty fields sent as empty
                    // strings.
                    Intent intent = new Intent(getActivity(), DisplayCodeActivity.class);
                    intent.putExtra("type", codeType);
                    intent.putExtra("QrCodeType", qrCodeType);
                    intent.putExtra("text", hintText);
                    intent.putExtra("name", name);
                    intent.putExtra("email", emailInput.getText().toString().trim());
                    intent.putExtra("web", webInput.getText().toString().trim());
                    intent.putExtra("phone", phoneInput.getText().toString().trim());
                    intent.putExtra("address", addressInput.getText().toString().trim());

                    startActivity(intent);
                }
            } else if (otherInput.getText().toString().equals("")) {
                otherInput.requestFocus();
                otherInput.setError(hintText + " can not be blank");
                otherInput.startAnimation(shake);
            } else if (BarcodeFormat.QR_CODE.toString().equals(codeType) && QrCodeTypes.emailType.equals(qrCodeType) && !otherInput.getText().toString().equals("") && !isValidEmail(otherInput.getText().toString().trim())) {
                otherInput.requestFocus();
                otherInput.setError("Enter valid email");
                otherInput.startAnimation(shake);
            } else {
                // The text is passed on untrimmed.
                showResult(otherInput.getText().toString());
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
